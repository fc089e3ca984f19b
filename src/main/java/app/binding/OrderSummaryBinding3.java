package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.dto.microservice.RetailerOrderByProductDto;
import com.dalveno.robiSfa.R;

import java.util.List;

import app.order3.OrderSummaryViewModel;
import app.util2.AppUtils;
import app.util2.UiHelper;
import app.base.ViewBinder;

public class OrderSummaryBinding3 extends DealerSelectionBinding {

    /**
     * Seven binding slots, 0-6. Slot 6 holds the included summary_no_data_layout, which the
     * private constructor casts to EmptyStateBinding.
     */
    private static final IncludedLayouts includedLayouts = new IncludedLayouts(7);
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts.setIncludes(4, new String[]{"summary_no_data_layout"},
                new int[]{6}, new int[]{R.layout.summary_no_data_layout});
        viewsWithIds = null;
    }

    private final ScrollView rootScroll;
    private final ConstraintLayout rootLayout;
    private final LinearLayout summaryLayout;
    /**
     * Bit 0x1 marks an included layout change, 0x2 the order list LiveData, 0x4 selectedId (the
     * amount), 0x10 optionId (the volume), 0x20 the view model, and 0x40 the full refresh from invalidateAll().
     */
    private long dirtyFlags = -1L;

    public OrderSummaryBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    private OrderSummaryBinding3(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // 2 is the number of observed local fields, matching cases 0 and 1 in onFieldChange().
        super(bindingComponent, root, 2, (LinearLayout) bindings[5],
                (EmptyStateBinding) bindings[6], (TextView) bindings[3], (TextView) bindings[2]);
        this.container.setTag(null);
        setContainedBinding(includedLayout);
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.summaryLayout = (LinearLayout) bindings[4];
        this.summaryLayout.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Also reports pending changes when only the included layout has them.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to just 0x40, which every mask in executeBindings() contains, and refreshes the included
            // layout as well.
            this.dirtyFlags = 0x40L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFilterNoDataChanged((EmptyStateBinding) object, fieldId);
            case 1:
                return onChangeViewModelRetailerOrdersByProducts((LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Checks if the included no data layout has changed and updates the dirty flags accordingly
     *
     * @param notData The data object for no data present
     * @param fieldId The field id
     * @return true if the no data layout has changed, false otherwise
     */
    private boolean onFilterNoDataChanged(EmptyStateBinding notData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * <p>
     * This method is used to determine if the retailer orders by product data has changed.
     *
     * @param retailerOrdersByProductsLiveData The live data of the retailer orders by product.
     * @param fieldId                          The field id.
     * @return true if the data has changed, false otherwise.
     */
    private boolean onChangeViewModelRetailerOrdersByProducts(LiveData<List<RetailerOrderByProductDto>> retailerOrdersByProductsLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The included layout is given the same argument as super.setLifecycleOwner, so both are tied to one owner.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(OrderSummaryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    public void setSelectedId(Integer selectedId) {
        this.selectedId = selectedId;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }

    @Override
    public void setDefaultId(Integer defaultId) {
        this.defaultId = defaultId;
    }

    @Override
    public void setOptionId(Integer optionId) {
        this.optionId = optionId;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer amount = this.selectedId;
        Integer totalVolume = this.optionId;
        LiveData<List<RetailerOrderByProductDto>> retailerOrdersByProductsLiveData = null;
        OrderSummaryViewModel viewModel = this.viewModel;
        // 0x44 = 0x40 | 0x4, so the amount label is rebuilt on a full refresh or when selectedId
        // changes.
        long annotatedExpr0 = 0x44L & dirtyFlagsLocal;
        String label_order_summary_total_amount = null;
        // 0x50 = 0x40 | 0x10, so the volume label follows optionId.
        long annotatedExpr1 = 0x50L & dirtyFlagsLocal;
        String label_order_summary_total_volume_colon_tv = null;
        // 0x62 = 0x40 | 0x20 | 0x2, so the list is reread on a full refresh, a new view model or a
        // LiveData change. A change to 0x4 or 0x10 alone leaves it as it was.
        long annotatedExpr4 = 0x62L & dirtyFlagsLocal;
        boolean productCountAndAmountBoolean = false;
        boolean productCountAndVolumeBoolean = false;
        boolean areOrderSummariesPresent = false;
        int value;
        int value1;
        List<RetailerOrderByProductDto> retailerOrdersByProduct = null;
        if (annotatedExpr0 != 0) {
            // Format order summary total amount
            value = safeUnbox(amount);
            label_order_summary_total_amount = UiHelper.formatWithResolved(getRoot().getContext(),
                    this.firstLabel.getResources().getString(R.string.order_summary_total_amount),
                    value);

        }
        if (annotatedExpr1 != 0) {
            // Format order summary total volume
            value1 = safeUnbox(totalVolume);
            label_order_summary_total_volume_colon_tv = UiHelper.formatWithResolved(getRoot().getContext(),
                    this.secondLabel.getResources().getString(R.string.order_summary_total_volume_colon_tv),
                    value1);
        }
        if (annotatedExpr4 != 0) {
            if (viewModel != null) {
                // Get retailer orders by product
                retailerOrdersByProductsLiveData = viewModel.getRetailerOrdersByProduct();

            }

            // Slot 1 matches case 1 in onFieldChange(). This call is made even when the view model is null.
            updateLiveDataRegistration(1, retailerOrdersByProductsLiveData);


            if (retailerOrdersByProductsLiveData != null) {
                retailerOrdersByProduct = retailerOrdersByProductsLiveData.getValue();
            }

            areOrderSummariesPresent = AppUtils.isNotEmpty(retailerOrdersByProduct);
            productCountAndAmountBoolean = AppUtils.isEmpty(retailerOrdersByProduct);
            // 0x60 = 0x40 | 0x20, so the show-volume flag is read only on a full refresh or a new
            // view model, not on list changes. With no view model it stays false.
            if ((dirtyFlagsLocal & 0x60L) != 0) {

                if (viewModel != null) {
                    // Apply logic to set value for show volume with amount
                    productCountAndVolumeBoolean = viewModel.isShowVolumeWithAmount();
                }


            }
        }


        if (annotatedExpr4 != 0) {

            // container and rootLayout follow isNotEmpty of the list, while summaryLayout follows
            // isEmpty of the same list.
            ViewBinder.setVisibleIfTrue(this.container, areOrderSummariesPresent);
            ViewBinder.setVisibleIfTrue(this.rootLayout, areOrderSummariesPresent);
            ViewBinder.setVisibleIfTrue(this.summaryLayout, productCountAndAmountBoolean);
        }

        if (annotatedExpr0 != 0) {
            // Set text for first label
            this.firstLabel.setText(label_order_summary_total_amount);
        }

        // Must use the same 0x60 mask as above, because productCountAndVolumeBoolean is only
        // computed under it and otherwise holds false.
        if ((dirtyFlagsLocal & 0x60L) != 0) {

            ViewBinder.setVisibleIfTrue(this.secondLabel, productCountAndVolumeBoolean);
        }

        if (annotatedExpr1 != 0) {

            this.secondLabel.setText(label_order_summary_total_volume_colon_tv);
        }
        executeBindingsOn(includedLayout);
    }
}
