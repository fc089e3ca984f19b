/*
 * Binds a retailer order summary screen: a total-amount line, a total-volume line, and a block
 * that switches between the order content and an included no-data layout depending on the view
 * model's LiveData list of orders by product. Each setter and each observed change sets its own
 * bit in dirtyFlags and requests a rebind, and executeBindings reads the bits once and updates
 * only the views whose inputs changed. The included binding shares the lifecycle owner, is
 * invalidated along with this one and is rebound at the end of every pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import app.order3.OrderSummaryViewModel;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.RetailerOrderByProductDto;
import com.dalveno.robiSfa.R;

import java.util.List;

public class RetailerOrderSummaryBinding extends DealerSelectionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 included binding changed, 0x2 list changed, 0x4 selectedId, 0x10 optionId, 0x20
     * viewModel, 0x40 full rebind. 0x1 matches no mask in executeBindings; it only keeps
     * hasPendingBindings true until a pass rebinds the included layout.
     */
    private long dirtyFlags;
    private final ScrollView scrollView;
    private final ConstraintLayout contentLayout;
    private final LinearLayout summaryLayout;

    public RetailerOrderSummaryBinding(DataBindingComponent bindingComponent, View _root) {
        // Seven slots: the root scroll view at 0 and the included no-data binding at 6, with every
        // other view found by its tag because sViewsWithIds is null.
        this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 7, sIncludes, sViewsWithIds));
    }

    private RetailerOrderSummaryBinding(DataBindingComponent bindingComponent, View _root, Object[] bindings) {
        // The 2 reserves two observed-field slots, which onFieldChange routes as 0 for the
        // included binding and 1 for the order list LiveData.
        super(bindingComponent, _root, 2, (LinearLayout)bindings[5], (EmptyStateBinding)bindings[6], (TextView)bindings[3], (TextView)bindings[2]);
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        this.setContainedBinding(this.includedLayout);
        this.scrollView = (ScrollView)bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (ConstraintLayout)bindings[1];
        this.contentLayout.setTag(null);
        this.summaryLayout = (LinearLayout)bindings[4];
        this.summaryLayout.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.setRootTag(_root);
        this.invalidateAll();
    }

    private boolean onSummaryChanged(EmptyStateBinding emptyStateBinding, int i) {
        // field id 0 means the whole object changed
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    private boolean onListChanged(LiveData<List<RetailerOrderByProductDto>> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int n, Object o, int n2) {
        switch (n) {
            case 0: {
                return this.onSummaryChanged((EmptyStateBinding)o, n2);
            }

            case 1: {
                return this.onListChanged((LiveData<List<RetailerOrderByProductDto>>)o, n2);
            }

            default: {
                return false;
            }
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets LiveData used inside the included layout be observed with the
        // same lifecycle as this screen.
        this.includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setOptionId(Integer totalVolume) {
        this.optionId = totalVolume;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(191);
        this.requestRebind();
    }

    @Override
    public void setDefaultId(Integer itemCount) {
        this.defaultId = itemCount;
    }

    @Override
    public void setSelectedId(Integer totalAmount) {
        this.selectedId = totalAmount;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(202);
        this.requestRebind();
    }

    @Override
    public void setViewModel(OrderSummaryViewModel order) {
        this.viewModel = order;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(216);
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer totalAmount = this.selectedId;
        Integer totalVolume = this.optionId;
        OrderSummaryViewModel order = this.viewModel;
        String totalAmountString = null;
        boolean b = false;
        String totalVolumeString = null;
        boolean b2 = false;
        boolean hasData = false;
        if ((dirtyFlags & 0x44L) != 0L) {
            // safeUnbox turns a null Integer into 0, so before selectedId is set the label shows
            // the total-amount string formatted with 0.
            final int unboxInt = ViewDataBinding.safeUnbox(totalAmount);
            totalAmountString = UiHelper.formatWithResolved(this.getRoot().getContext(), this.firstLabel.getResources().getString(R.string.order_summary_total_amount), unboxInt);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            final int unboxInt2 = ViewDataBinding.safeUnbox(totalVolume);
            totalVolumeString = UiHelper.formatWithResolved(this.getRoot().getContext(), this.secondLabel.getResources().getString(R.string.order_summary_total_volume_colon_tv), unboxInt2);
        }
        // Taken on a list change (0x2), a new view model (0x20) or a full rebind (0x40); for
        // example, setViewModel alone leaves 0x20, and 0x20 & 0x62 is non-zero.
        if ((dirtyFlags & 0x62L) != 0L) {
            LiveData<List<RetailerOrderByProductDto>> retailerOrdersByProduct = null;
            if (order != null) {
                retailerOrdersByProduct = order.getRetailerOrdersByProduct();
            }
            // Moves slot 1 to the current view model's list LiveData; with a null view model the
            // slot is cleared and the list value stays null.
            this.updateLiveDataRegistration(1, retailerOrdersByProduct);
            List<RetailerOrderByProductDto> value = null;
            if (retailerOrdersByProduct != null) {
                value = retailerOrdersByProduct.getValue();
            }
            hasData = AppUtils.isNotEmpty(value);
            // summaryLayout, which holds the included no-data layout, gets b2 from
            // AppUtils.isEmpty, while the two content views get hasData from AppUtils.isNotEmpty.
            b2 = AppUtils.isEmpty(value);
            // On a list change alone b stays false, but the 0x60 check further down also fails, so
            // secondLabel's visibility is left as it was.
            if ((dirtyFlags & 0x60L) != 0x0L && order != null) {
                b = order.isShowVolumeWithAmount();
            }
        }
        // the summary is shown when there are orders, the no-data layout otherwise
        if ((dirtyFlags & 0x62L) != 0x0L) {
            ViewBinder.setVisibleIfTrue(this.container, hasData);
            ViewBinder.setVisibleIfTrue(this.contentLayout, hasData);
            ViewBinder.setVisibleIfTrue(this.summaryLayout, b2);
        }
        if ((dirtyFlags & 0x44L) != 0x0L) {
            this.firstLabel.setText(totalAmountString);
        }
        if ((dirtyFlags & 0x60L) != 0x0L) {
            ViewBinder.setVisibleIfTrue(this.secondLabel, b);
        }
        if ((dirtyFlags & 0x50L) != 0x0L) {
            this.secondLabel.setText(totalVolumeString);
        }
        // Runs after this layout's own updates on every pass, so pending changes in the included
        // no-data layout are applied as well.
        ViewDataBinding.executeBindingsOn(this.includedLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Also reports pending work when only the included binding has some, since this binding's
        // pass is what runs it.
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set rather than OR-ed: the 0x40 bit is in every mask, so one full pass covers any
            // earlier bits.
            this.dirtyFlags = 64L;
        }
        this.includedLayout.invalidateAll();
        super.requestRebind();
    }

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(7)).setIncludes(4, new String[]{"summary_no_data_layout"}, new int[]{6}, new int[]{R.layout.summary_no_data_layout});
        sViewsWithIds = null;
    }
}
