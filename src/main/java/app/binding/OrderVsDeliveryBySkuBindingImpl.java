package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.dto.OrderVsDeliveryBySkuDto;
import com.dalveno.robiSfa.R;

import app.base.ViewBinder;
import app.orderdelivery.OrderVsDeliveryBySkuViewModel;
import app.util2.AppUtils;

import java.util.List;

/**
 * Binds the order-versus-delivery-by-SKU screen. The orders LiveData decides which of the content
 * and no-data panels is visible, and four setters each fill one labelled text view.
 */
public class OrderVsDeliveryBySkuBindingImpl extends OrderVsDeliveryBySkuBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve slots. The layout in slot 5 (llContent) includes summary_no_data_layout, held in
        // slot 7. Slots 8 to 11 come from ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(5, new String[]{"summary_no_data_layout"}, new int[]{7}, new int[]{R.layout.summary_no_data_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgFilter, 8);
        sViewsWithIds.put(R.id.glCenter, 9);
        sViewsWithIds.put(R.id.tvOrderTitle, 10);
        sViewsWithIds.put(R.id.tvDeliveryTitle, 11);
    }

    private long mDirtyFlags = -1;

    // Layout
    private final ScrollView scrollView;
    private final LinearLayout llContent;

    public OrderVsDeliveryBySkuBindingImpl(
            DataBindingComponent bindingComponent,
            View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 12,
                        sIncludes, sViewsWithIds
                )
        );
    }

    private OrderVsDeliveryBySkuBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Two local fields: 0 is the orders LiveData, 1 is the included no-data binding.
        super(
                bindingComponent, root, 2, (Guideline) bindings[9],
                (ImageView) bindings[8], (LinearLayout) bindings[6],
                (EmptyStateBinding) bindings[7], (TextView) bindings[3],
                (TextView) bindings[11], (TextView) bindings[4],
                (TextView) bindings[1], (TextView) bindings[10],
                (TextView) bindings[2]
        );
        this.contentLayout.setTag(null);
        // Links the included binding to this one so it rebinds along with it.
        setContainedBinding(this.summary);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.llContent = (LinearLayout) bindings[5];
        this.llContent.setTag(null);
        this.productName.setTag(null);
        this.deliveryQty.setTag(null);
        this.totalLabel.setTag(null);
        this.remarkText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeOrderList((LiveData<List<OrderVsDeliveryBySkuDto>>) object, fieldId);
            }
            case 1: {
                return onChangeNoDataLayout((EmptyStateBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeOrderList(LiveData<List<OrderVsDeliveryBySkuDto>> OrderList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bits: 0x1 orders emitted, 0x2 included layout changed, 0x4 setSubtitle, 0x8
                // setDeliveryDate, 0x10 setOrderDate, 0x20 setTitle, 0x40 setViewModel, 0x80 full
                // rebind.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNoDataLayout(EmptyStateBinding noDataLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // No mask below tests 0x2. This only makes a pass run, and that pass re-executes
                // the included binding.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.summary.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        // setSubtitle stores into orderDate. executeBindings reads that field as subtitle and
        // shows it in deliveryQty under bit 0x4.
        this.orderDate = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(195);
        super.requestRebind();
    }

    @Override
    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
        synchronized (this) {
            mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    public void setOrderDate(String orderDate) {
        // setOrderDate stores into subtitle. executeBindings reads that field as deliveryDate and
        // shows it in remarkText under bit 0x10.
        this.subtitle = orderDate;
        synchronized (this) {
            mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }

    @Override
    public void setViewModel(OrderVsDeliveryBySkuViewModel vm) {
        this.viewModel = vm;
        synchronized (this) {
            mDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean boolean_ = false;
        LiveData<List<OrderVsDeliveryBySkuDto>> dataList;
        boolean boolean1 = false;
        String subTotal = null;
        String localize = null;
        String stringValue4 = null;
        String total = null;
        OrderVsDeliveryBySkuViewModel oldViewModel = null;
        List<OrderVsDeliveryBySkuDto> data = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals take their values from the fields the setters fill, not the fields with the
        // same names. For example, orderDate here holds what setDeliveryDate stored.
        String subtitle = this.orderDate;
        String title = this.title;
        String deliveryDate = this.subtitle;
        String orderDate = this.deliveryDate;
        oldViewModel = this.viewModel;
        // 0xc1 is the full-rebind, view-model and orders bits, the only changes that can alter the
        // list.
        if ((dirtyFlags & 0xc1L) != 0) {
            if (oldViewModel != null) {
                dataList = oldViewModel.getOrders();
            } else {
                dataList = null;
            }
            // Called with null too, so replacing or clearing the view model drops the old orders
            // registration.
            updateLiveDataRegistration(0, dataList);

            if (dataList != null) {
                data = dataList.getValue();
            }
            // Both flags come from the same data, so exactly one panel is shown for any given
            // list. A null list is passed to the AppUtils checks as it is.
            boolean1 = AppUtils.isEmpty(data);
            boolean_ = AppUtils.isNotEmpty(data);
        } else {
            boolean_ = false;
            boolean1 = false;
        }

        // content is shown when there are rows, the no-data panel when there are none
        if ((dirtyFlags & 0xc1L) != 0) {
            ViewBinder.setVisibleIfTrue(this.contentLayout, boolean_);
            ViewBinder.setVisibleIfTrue(this.llContent, boolean1);
        }
        // 0xa0 is the title bit plus full rebind. Each label below is fetched from resources when
        // its bit is set, so it follows the current configuration.
        if ((dirtyFlags & 0xa0L) != 0) {
            subTotal = this.productName.getResources().getString(R.string.order_vs_delivery_sub_total);
            ViewBinder.setVisibleText(this.productName, subTotal, title, true);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            total = this.deliveryQty.getResources().getString(R.string.order_vs_delivery_total);
            ViewBinder.setVisibleText(this.deliveryQty, total, subtitle, true);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            stringValue4 = this.totalLabel.getResources().getString(R.string.order_vs_delivery_sub_total);
            ViewBinder.setVisibleText(this.totalLabel, stringValue4, orderDate, true);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            localize = this.remarkText.getResources().getString(R.string.order_vs_delivery_total);
            ViewBinder.setVisibleText(this.remarkText, localize, deliveryDate, true);
        }
        // The included binding runs its pending work on every pass.
        ViewDataBinding.executeBindingsOn(this.summary);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (summary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80;
        }
        // The included binding is invalidated as well, so a full rebind reaches it.
        summary.invalidateAll();
        requestRebind();
    }
}
