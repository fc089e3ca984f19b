/*
 * Binds the order-versus-delivery-by-brand layout. Four brand strings fill labelled text views,
 * and the order list of a view model decides whether the content container or an included
 * empty-state layout is shown. Setters store a value, set a bit in mDirtyFlags and request a
 * rebind, while the LiveData observer and the included binding set their bits through
 * onFieldChange. executeBindings takes and clears the bits, refreshes only the views whose mask
 * matches, and always runs the included binding's pending work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.dto.OrderVsDeliveryByBrandDto;
import com.dalveno.robiSfa.R;

import java.util.List;

import app.orderdelivery.OrderVsDeliveryByBrandViewModel;
import app.util2.AppUtils;
import app.base.ViewBinder;

public class OrderVsDeliveryBinding extends OrderVsDeliveryByBrandFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS;

    static {
        // The array has twelve slots. Slot 5 (emptyLayout) includes summary_no_data_layout, whose
        // binding lands in slot 7, and VIEWS places four views found by id in slots 8 to 11.
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
        INCLUDES.setIncludes(5, new String[]{"summary_no_data_layout"}, new int[]{7}, new int[]{R.layout.summary_no_data_layout});
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.imgFilter, 8);
        VIEWS.put(R.id.glCenter, 9);
        VIEWS.put(R.id.tvOrderTitle, 10);
        VIEWS.put(R.id.tvDeliveryTitle, 11);
    }

    // views
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final LinearLayout emptyLayout;
    private long mDirtyFlags = -1;

    public OrderVsDeliveryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS));
    }

    private OrderVsDeliveryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: field 0 is the order LiveData and field 1 is the
        // empty-state binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2, (Guideline) bindings[9], (ImageView) bindings[8], (LinearLayout) bindings[6], (EmptyStateBinding) bindings[7], (TextView) bindings[3], (TextView) bindings[11], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[10], (TextView) bindings[2]);
        this.container.setTag(null);
        // Links the included empty-state binding to this one as its parent binding.
        setContainedBinding(this.emptyState);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.emptyLayout = (LinearLayout) bindings[5];
        this.emptyLayout.setTag(null);
        this.amountView.setTag(null);
        this.footerView.setTag(null);
        this.headerView.setTag(null);
        this.totalLabelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only this method sets 0x80, and every mask in executeBindings includes it, so a full
            // invalidate refreshes every view. The included binding keeps its own flags, which is
            // why it is invalidated separately.
            mDirtyFlags = 0x80L;
        }
        this.emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included layout observes LiveData with the same lifecycle owner as
        // this binding.
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDeliveryList((LiveData<List<OrderVsDeliveryByBrandDto>>) object, fieldId);
            case 1:
                return onChangeNoDataLayout((EmptyStateBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDeliveryList(LiveData<List<OrderVsDeliveryByBrandDto>> deliveryList, int fieldId) {
        // fieldId 0 means the whole LiveData value changed. Any other id is ignored and reports no
        // change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNoDataLayout(EmptyStateBinding noDataLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // No mask in executeBindings tests 0x2, so this bit only triggers a rebind, and
                // during that rebind executeBindingsOn refreshes the included binding.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setBrandName(@Nullable String brandSubtitle) {
        // Setter names and stored fields differ here: setBrandName fills mBrandSubtitle (0x20),
        // setBrandCode fills mBrandTotal (0x4), setBrandSubtitle fills mBrandName (0x8) and
        // setBrandTotal fills mBrandCode (0x10).
        this.mBrandSubtitle = brandSubtitle;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    @Override
    public void setBrandCode(@Nullable String brandTotal) {
        this.mBrandTotal = brandTotal;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(195);
        super.requestRebind();
    }

    @Override
    public void setBrandSubtitle(@Nullable String brandName) {
        this.mBrandName = brandName;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    public void setBrandTotal(@Nullable String brandCode) {
        this.mBrandCode = brandCode;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }

    @Override
    public void setBrand(@Nullable OrderVsDeliveryByBrandViewModel brand) {
        this.mBrand = brand;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding marks its bit for the next pass and the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String brandTotal = this.mBrandTotal;
        String brandName = this.mBrandName;
        String brandCode = this.mBrandCode;
        String brandSubtitle = this.mBrandSubtitle;
        OrderVsDeliveryByBrandViewModel brand = this.mBrand;
        List<OrderVsDeliveryByBrandDto> androidxLifecycleLiveDataGetValueDeliveryList = null;
        boolean boxBooleanDeliveryListSize = false;
        boolean boxBooleanDeliveryListSize0 = false;
        LiveData<List<OrderVsDeliveryByBrandDto>> deliveryList = null;

        // 0xc1 combines a full invalidate (0x80), a new view model (0x40) and a new LiveData value
        // (0x1). For example, after setBrand the flags hold 0x40, and 0x40 & 0xc1 is non-zero, so
        // the list is read again.
        if ((dirtyFlags & 0xc1L) != 0) {
            // The LiveData is taken from brand.getOrders(), and when there is no view model it
            // stays null.
            if (brand != null) {
                // read brand.getDeliveryList()
                deliveryList = brand.getOrders();
            }
            // Registering under local field 0 makes later LiveData updates arrive in
            // onFieldChange, and passing null when there is no view model drops the earlier
            // registration.
            updateLiveDataRegistration(0, deliveryList);
            if (deliveryList != null) {
                // read brand.getDeliveryList().getValue()
                androidxLifecycleLiveDataGetValueDeliveryList = deliveryList.getValue();
            }
            boxBooleanDeliveryListSize = AppUtils.isNotEmpty(androidxLifecycleLiveDataGetValueDeliveryList);
            boxBooleanDeliveryListSize0 = AppUtils.isEmpty(androidxLifecycleLiveDataGetValueDeliveryList);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The container is shown when AppUtils.isNotEmpty holds for the list, and emptyLayout
            // is shown when AppUtils.isEmpty holds.
            ViewBinder.setVisibleIfTrue(this.container, boxBooleanDeliveryListSize);
            ViewBinder.setVisibleIfTrue(this.emptyLayout, boxBooleanDeliveryListSize0);
        }
        // Mask 0xa0 fires on setBrandName (0x20) or on a full invalidate, and the text shown is
        // brandSubtitle.
        if ((dirtyFlags & 0xa0L) != 0) {
            // The sub-total label is shared with headerView. The total label is
            // shared by footerView and totalLabelView.
            ViewBinder.setVisibleText(this.amountView, this.amountView.getResources().getString(R.string.order_vs_delivery_sub_total), brandSubtitle, true);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // Mask 0x84 fires on setBrandCode or on a full invalidate, and shows brandTotal.
            ViewBinder.setVisibleText(this.footerView, this.footerView.getResources().getString(R.string.order_vs_delivery_total), brandTotal, true);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // Mask 0x88 follows setBrandSubtitle, which fills brandName.
            ViewBinder.setVisibleText(this.headerView, this.headerView.getResources().getString(R.string.order_vs_delivery_sub_total), brandName, true);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // Mask 0x90 follows setBrandTotal, which fills brandCode.
            ViewBinder.setVisibleText(this.totalLabelView, this.totalLabelView.getResources().getString(R.string.order_vs_delivery_total), brandCode, true);
        }
        // Runs whatever the flags hold, so any pending work in the included empty-state binding is
        // applied in the same pass.
        ViewDataBinding.executeBindingsOn(this.emptyState);
    }
}
