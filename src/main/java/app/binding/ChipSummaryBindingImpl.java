package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import app.order3.OrderSummaryViewModel;
import app.util2.AppUtils;
import app.util2.UiHelper;
import app.base.ViewBinder;

import com.dalveno.generic.dto.microservice.RetailerOrderByRetailerDto;
import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;

import java.util.List;

public class ChipSummaryBindingImpl extends ChipSummaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots are used. summary_no_data_layout is included inside the view at slot
        // 5, and its binding occupies slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(5
            , new String[] {"summary_no_data_layout"}
            , new int[] {9}
            , new int[] {R.layout.summary_no_data_layout});
        // No id map is used. All other views are located by binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final ConstraintLayout summaryContainer;
    @NonNull
    private final LinearLayout listContainer;
    // dirty flags
    private long dirtyFlags = -1L;

    public ChipSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ChipSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are used. Slot 0 observes the retailer orders LiveData and slot 1 the
        // included summary binding.
        super(bindingComponent, root, 2
            , (Chip) bindings[7]
            , (Chip) bindings[8]
            , (LinearLayout) bindings[6]
            , (EmptyStateBinding) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.chipFirst.setTag(null);
        this.chipSecond.setTag(null);
        this.chipLayout.setTag(null);
        // Registers the included binding with this one as its container.
        setContainedBinding(includedSummary);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.summaryContainer = (ConstraintLayout) bindings[1];
        this.summaryContainer.setTag(null);
        this.listContainer = (LinearLayout) bindings[5];
        this.listContainer.setTag(null);
        this.labelView.setTag(null);
        this.amountView.setTag(null);
        this.volumeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Flags are snapshotted and cleared under the lock, so changes made during the pass are
        // kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer quantity = this.quantity;
        Integer price = this.price;
        Integer discount = this.discount;
        OrderSummaryViewModel order = this.order;
        String amount = null;
        String count = null;
        String volumeText = null;
        boolean dataEmpty = false;
        boolean dataNotEmpty = false;
        boolean orderVolumeVisible = false;
        // Flag bits are 0x1 LiveData value, 0x2 included binding, 0x4 setQuantity, 0x8 setPrice,
        // 0x10 setDiscount, 0x20 setOrder and 0x40 full invalidate. 0x61 refreshes everything that
        // depends on the order list.
        long dirtyFlags1 = dirtyFlags & 0x61L;
        long dirtyFlags2 = dirtyFlags & 0x44L;
        long dirtyFlags3 = dirtyFlags & 0x48L;
        long dirtyFlags4 = dirtyFlags & 0x50L;
        LiveData<List<RetailerOrderByRetailerDto>> data = null;
        List<RetailerOrderByRetailerDto> dataValue = null;

        if (dirtyFlags1 != 0) {

            if (order != null) {
                // read order.retailerOrders
                data = order.getRetailerOrdersByRetailer();
            }

            // Points observer slot 0 at the current LiveData. If order is null, this passes null
            // and the previous LiveData is no longer observed.
            this.updateLiveDataRegistration(0, data);

            if (data != null) {
                // read order.retailerOrders.value
                dataValue = data.getValue();
            }
            dataEmpty = AppUtils.isEmpty(dataValue);
            dataNotEmpty = AppUtils.isNotEmpty(dataValue);
            // Volume visibility is re-read only on setOrder or a full invalidate. A change in the
            // LiveData value alone leaves it as it was.
            if ((dirtyFlags & 0x60L) != 0 && order != null) {
                orderVolumeVisible = order.isShowVolumeWithAmount();
            }
        }

        if (dirtyFlags2 != 0) {
            // safeUnbox maps null to 0, so an unset value formats as 0.
            int priceValue = ViewDataBinding.safeUnbox(price);

            amount = UiHelper.formatWithResolved(this.getRoot().getContext(), this.amountView.getResources().getString(R.string.order_summary_total_amount), priceValue);
        }
        if (dirtyFlags3 != 0) {
            int quantityValue = ViewDataBinding.safeUnbox(quantity);

            count = UiHelper.formatWithResolved(this.getRoot().getContext(), this.labelView.getResources().getString(R.string.order_total_count), quantityValue);
        }
        if (dirtyFlags4 != 0) {
            int discountValue = ViewDataBinding.safeUnbox(discount);

            volumeText = UiHelper.formatWithResolved(this.getRoot().getContext(), this.volumeView.getResources().getString(R.string.order_summary_total_volume_colon_tv), discountValue);
        }
        if (dirtyFlags1 != 0) {

            // A non-empty list shows the chips and summary. An empty list shows listContainer,
            // which holds the no-data include. The two groups are driven by opposite booleans.
            ViewBinder.setVisibleIfTrue(this.chipFirst, dataNotEmpty);
            ViewBinder.setVisibleIfTrue(this.chipSecond, dataNotEmpty);
            ViewBinder.setVisibleIfTrue(this.chipLayout, dataNotEmpty);
            ViewBinder.setVisibleIfTrue(this.summaryContainer, dataNotEmpty);
            ViewBinder.setVisibleIfTrue(this.listContainer, dataEmpty);
        }
        if (dirtyFlags3 != 0) {

            this.labelView.setText(count);
        }
        if (dirtyFlags2 != 0) {

            this.amountView.setText(amount);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            ViewBinder.setVisibleIfTrue(this.volumeView, orderVolumeVisible);
        }
        if (dirtyFlags4 != 0) {

            this.volumeView.setText(volumeText);
        }
        // Flushes the included layout's pending bindings in the same pass.
        ViewDataBinding.executeBindingsOn(this.includedSummary);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included layout also counts as pending here.
        if (includedSummary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x40L;
        }
        // The included binding is invalidated too, so a full refresh reaches its views.
        includedSummary.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0 :
                return onDataChanged((LiveData<List<RetailerOrderByRetailerDto>>) variable, variableId);
            case 1 :
                return onSummaryChanged((EmptyStateBinding) variable, variableId);
        }
        return false;
    }
    private boolean onDataChanged(LiveData<List<RetailerOrderByRetailerDto>> data, int dirtyVariableId) {
        switch (dirtyVariableId) {
            // LiveData changes arrive with property id 0. Any other id is ignored and triggers no
            // rebind.
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x1L;
                }
                // Returning true makes the base class schedule a rebind.
                return true;
            }
        }
        return false;
    }
    private boolean onSummaryChanged(EmptyStateBinding summary, int dirtyVariableId) {
        switch (dirtyVariableId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes LiveData under the same lifecycle.
        // Without an owner, LiveData is not observed.
        this.includedSummary.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setQuantity(@Nullable Integer Quantity) {
        this.price = Quantity;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }
    @Override
    public void setPrice(@Nullable Integer Price) {
        this.quantity = Price;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }
    @Override
    public void setDiscount(@Nullable Integer Discount) {
        this.discount = Discount;
        synchronized(this) {
            // Sets 0x10, which drives the volume text.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }
    @Override
    public void setOrder(@Nullable OrderSummaryViewModel Order) {
        this.order = Order;
        synchronized(this) {
            // Sets 0x20, which re-reads the retailer orders and volume visibility.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

}
