/*
 * Concrete data binding that shows a retailer filter summary. It reads the
 * RetailerFilterViewModel's filter LiveData, pushes the from and to dates into an included
 * date-range binding, and shows the chosen customer and distributor with their icons and names.
 * Setters and observed objects OR bits into a single dirtyFlags word. executeBindings takes and
 * clears that word under a lock, then recomputes only the values whose bit masks overlap it. The
 * two included layouts are contained bindings, so lifecycle owner, invalidation, pending checks
 * and execution are all forwarded to them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.robiSfa.R;
import retailer.returns.RetailerFilterViewModel;
import retailer.returns.AlviRoFilter;

import java.util.Calendar;

public class MarketSummaryBinding extends OrderDashboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // There are seventeen binding slots. Slot 1 contains two included layouts placed at slots
        // 8 and 9, which the constructor casts to FilterTopLayoutBinding and DateRangeBinding.
        INCLUDES = new ViewDataBinding.IncludedLayouts(17);
        INCLUDES.setIncludes(
                1,
                new String[]{"filter_top_layout", "filter_date_range_layout"},
                new int[]{8, 9},
                new int[]{R.layout.filter_top_layout, R.layout.filter_date_range_layout});
        // Views found by id rather than by binding tag get slots 10 to 16; these indices must
        // match the casts in the private constructor.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.market_fragment_container, 10);
        VIEW_IDS.put(R.id.glFirst, 11);
        VIEW_IDS.put(R.id.glSecond, 12);
        VIEW_IDS.put(R.id.tvDistributorTitle, 13);
        VIEW_IDS.put(R.id.llDistributorIcon, 14);
        VIEW_IDS.put(R.id.tvCustomerTitle, 15);
        VIEW_IDS.put(R.id.llCustomerIcon, 16);
    }

    @NonNull
    private final NestedScrollView scrollContainer;
    @NonNull
    private final LinearLayout contentLayout;
    private long dirtyFlags;

    public MarketSummaryBinding(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 17, INCLUDES, VIEW_IDS));
    }

    private MarketSummaryBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 4 is the number of observed local fields: 0 is the top filter include, 1 the filter
        // LiveData, 2 the date-range include and 3 the filter value, matching the cases in
        // onFieldChange.
        super(
                bindingComponent,
                root,
                4,
                (DateRangeBinding) bindings[9],
                (FilterTopLayoutBinding) bindings[8],
                (Guideline) bindings[11],
                (Guideline) bindings[12],
                (ImageView) bindings[6],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (ImageView) bindings[7],
                (LinearLayout) bindings[16],
                (LinearLayout) bindings[14],
                (FragmentContainerView) bindings[10],
                (TextView) bindings[5],
                (TextView) bindings[15],
                (TextView) bindings[2],
                (TextView) bindings[13]);
        // Starts with all bits set; invalidateAll at the end then replaces this with bit 512
        // alone.
        this.dirtyFlags = -1L;
        setContainedBinding(this.includedSummary);
        setContainedBinding(this.includedDelivery);
        this.imageView1.setTag(null);
        this.imageView2.setTag(null);
        this.imageView3.setTag(null);
        this.imageView4.setTag(null);
        this.scrollContainer = (NestedScrollView) bindings[0];
        this.scrollContainer.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.textView1.setTag(null);
        this.textView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Both include handlers react only to field id 0: this one sets bit 4 and onChangeTopFilter
     * sets bit 1. No value mask in executeBindings contains 1 or 4, so their effect is the rebind
     * request, after which the includes are executed at its end.
     */
    private boolean onChangeDateRange(DateRangeBinding dateRangeBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeTopFilter(final FilterTopLayoutBinding filterTopLayoutBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Field id 0 (the LiveData itself) sets bit 2. Ids 38 and 19 set 32 and 64, the same bits
     * onChangeState uses for them, so either source triggers the distributor or customer refresh.
     */
    private boolean onChangeRangeData(LiveData<AlviRoFilter> rangeData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        if (fieldId == 38) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        if (fieldId == 19) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps changes on the filter value to bits. Id 0 gives 8; 175 gives 128 (from date only, mask
     * 666); 48 gives 256 (to date only, mask 794); 38 gives 32 (distributor, mask 570); 19 gives
     * 64 (customer, mask 602). Any other id returns false, so no rebind is requested.
     */
    private boolean onChangeState(AlviRoFilter alviRoFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        if (fieldId == 175) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        }
        if (fieldId == 48) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }
            return true;
        }
        if (fieldId == 38) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        if (fieldId == 19) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return switch (localFieldId) {
            case 0 -> onChangeTopFilter((FilterTopLayoutBinding) object, fieldId);
            case 1 -> onChangeRangeData((LiveData<AlviRoFilter>) object, fieldId);
            case 2 -> onChangeDateRange((DateRangeBinding) object, fieldId);
            case 3 -> onChangeState((AlviRoFilter) object, fieldId);
            default -> false;
        };
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarding the owner to both includes lets any LiveData they observe follow the same
        // lifecycle as this layout.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedDelivery.setLifecycleOwner(lifecycleOwner);
        this.includedSummary.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(RetailerFilterViewModel viewModel) {
        // Bit 16 is in every value mask (1018, 666, 570, 794 and 602), so a new view model
        // recomputes everything derived from it.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        RetailerFilterViewModel viewModel;
        Calendar from = null;
        Calendar to = null;
        boolean distributorNameHidden = false;
        String distributorName = null;
        boolean customerNameHidden = false;
        String customerName = null;
        DistributorDTO distributorDTO = null;
        CustomerDTO customerDTO = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        viewModel = this.viewModel;
        LiveData<AlviRoFilter> rangeData = null;
        // 1018 is every bit except 1 and 4, the two include bits. For example, a change reported
        // only by the top filter include (bit 1) skips this block, and only the includes are
        // re-executed below.
        if ((dirtyFlags & 1018L) != 0L) {
            if (viewModel != null) {
                rangeData = viewModel.getFilterData();
            }
            // Re-registering on each pass moves the observer from the previous LiveData to the
            // current one, or drops it when the view model or its LiveData is null.
            updateLiveDataRegistration(1, rangeData);
            AlviRoFilter alviRoFilter = rangeData != null ? rangeData.getValue() : null;
            // The current filter value is observed as local field 3, so its own property changes
            // arrive through onChangeState.
            updateRegistration(3, alviRoFilter);
            if ((dirtyFlags & 666L) != 0L && alviRoFilter != null) {
                from = alviRoFilter.getFromDate();
            }
            if ((dirtyFlags & 570L) != 0L) {
                // Worked case: with no distributor chosen, distributorDTO is null, so
                // distributorNameHidden is true and distributorName is null. A chosen distributor
                // gives false and its name.
                distributorDTO = alviRoFilter != null ? alviRoFilter.getDistributor() : null;
                distributorNameHidden = distributorDTO == null;
                distributorName = distributorDTO != null ? distributorDTO.getName() : null;
            }
            if ((dirtyFlags & 794L) != 0L && alviRoFilter != null) {
                to = alviRoFilter.getToDate();
            }
            if ((dirtyFlags & 602L) != 0L) {
                customerDTO = alviRoFilter != null ? alviRoFilter.getCustomer() : null;
                customerNameHidden = customerDTO == null;
                customerName = customerDTO != null ? customerDTO.getCustomerName() : null;
            }
        }
        // Each setter runs only when its mask is hit. On the first pass after invalidateAll (bit
        // 512) every one of them runs, pushing nulls when no filter value exists yet.
        if ((dirtyFlags & 666L) != 0L) {
            this.includedSummary.setFromDate(from);
        }
        if ((dirtyFlags & 794L) != 0L) {
            this.includedSummary.setToDate(to);
        }
        if ((dirtyFlags & 602L) != 0L) {
            ViewBinder.setVisibility(this.imageView1, customerNameHidden);
            ViewBinder.setSelectionIcon(this.imageView4, customerDTO);
            ViewBinder.setText(this.textView1, customerName);
        }
        if ((dirtyFlags & 570L) != 0L) {
            ViewBinder.setVisibility(this.imageView2, distributorNameHidden);
            ViewBinder.setSelectionIcon(this.imageView3, distributorDTO);
            ViewBinder.setText(this.textView3, distributorName);
        }
        // Both includes are executed on every pass regardless of flags; this is how the bit 1 and
        // bit 4 rebinds take effect.
        ViewDataBinding.executeBindingsOn(this.includedDelivery);
        ViewDataBinding.executeBindingsOn(this.includedSummary);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includedDelivery.hasPendingBindings()) {
            return true;
        }
        return this.includedSummary.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 512 rather than OR-ing replaces any pending bits; 512 falls inside every
            // value mask, so the next pass recomputes all values.
            this.dirtyFlags = 512L;
        }
        this.includedDelivery.invalidateAll();
        this.includedSummary.invalidateAll();
        requestRebind();
    }

}
