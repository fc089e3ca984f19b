package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.robiSfa.R;

import java.util.Calendar;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.retailer.returns.ReturnFormState;
import app.retailer.returns.ReturnFormViewModel;
import app.base.ViewBinder;
import app.util2.AppUtils;

public class DistributorCustomerFilterBinding extends ReturnListFilterBinding {

    /**
     * Thirteen binding slots, 0-12. Slots 8 and 9 hold the included top and date range layouts,
     * which are cast in the private constructor.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(13);
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts.setIncludes(1, new String[]
                {"filter_top_layout", "filter_date_range_layout"}, new int[]
                {8, 9}, new int[]
                {R.layout.filter_top_layout, R.layout.filter_date_range_layout});
        viewsWithIds = new SparseIntArray();
        // Indexes 10-12 must match the FragmentContainerView and LinearLayout casts in the private
        // constructor.
        viewsWithIds.put(R.id.market_fragment_container, 10);
        viewsWithIds.put(R.id.ll_distributor, 11);
        viewsWithIds.put(R.id.ll_customer, 12);
    }

    private final NestedScrollView rootScroll;
    private final LinearLayout rootLayout;
    /**
     * Bit 0x1 marks the top layout, 0x2 the form state LiveData, 0x4 the date range layout, 0x8
     * the state object, and 0x10 a new filter. 0x20 is fieldId 38, 0x40 fieldId 19, 0x80 fieldId
     * 175, 0x100 fieldId 48, and 0x200 (512) the full refresh from invalidateAll().
     */
    private long dirtyFlags = -1L;

    public DistributorCustomerFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
    }

    private DistributorCustomerFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, matching cases 0-3 in onFieldChange().
        super(bindingComponent, root, 4, (DateRangeBinding) bindings[9], (FilterTopLayoutBinding) bindings[8], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[3], (ImageView) bindings[4], (LinearLayout) bindings[12], (LinearLayout) bindings[11], (FragmentContainerView) bindings[10], (TextView) bindings[5], (TextView) bindings[2]);
        this.setContainedBinding(this.dateRangeLayout);
        this.setContainedBinding(this.topLayout);
        this.ivFirst.setTag(null);
        this.ivSecond.setTag(null);
        this.ivThird.setTag(null);
        this.ivFourth.setTag(null);
        this.rootScroll = (NestedScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.tvFirst.setTag(null);
        this.tvSecond.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending changes in either included layout also count.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.topLayout.hasPendingBindings()) {
            return true;
        }

        if (this.dateRangeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // 512 is 0x200, a bit that every mask in executeBindings() contains, so the next pass rebinds
            // everything. Both included layouts are reset too.
            this.dirtyFlags = 512L;
        }
        this.topLayout.invalidateAll();
        this.dateRangeLayout.invalidateAll();
        this.requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onTopFilterChanged((FilterTopLayoutBinding) object, fieldId);
            case 1:
                return this.onFilterDataChanged((LiveData) object, fieldId);
            case 2:
                return this.onDateRangeChanged((DateRangeBinding) object, fieldId);
            case 3:
                return this.onFilterItemChanged((ReturnFormState) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onTopFilterChanged(FilterTopLayoutBinding lbinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Determines if the filter data has changed and updates the dirty flags accordingly.
     *
     * @param state The live data object containing the filter state.
     * @param brId  The ID of the field that has changed.
     * @return true if the filter data has changed, false otherwise.
     */
    private boolean onFilterDataChanged(LiveData<ReturnFormState> state, int brId) {
        // fieldId 38 and 19 set the same bits as in onFilterItemChanged. A change reported by the
        // LiveData or by the state object therefore has the same effect.
        if (brId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }

        if (brId == 38) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }

        if (brId == 19) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }

        return false;
    }

    private boolean onDateRangeChanged(DateRangeBinding dateRangeBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets the dirty flags and returns true if the item has been changed.
     *
     * @param filterState The filter state object.
     * @param fieldId     The field ID.
     * @return true if the item has been changed, false otherwise.
     */
    private boolean onFilterItemChanged(ReturnFormState filterState, int fieldId) {
        // fieldId 175 and 48 are handled only here, not in onFilterDataChanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 175) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == 48) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == 38) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 19) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        this.topLayout.setLifecycleOwner(lifecycleOwner);

        this.dateRangeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setFilter(ReturnFormViewModel suborder) {
        this.mFilter = suborder;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ReturnFormViewModel filter = this.mFilter;
        LiveData<ReturnFormState> formState = null;
        ReturnFormState state = null;
        Calendar fromDate = null;
        Calendar toDate = null;
        String isDistributorShow = null;
        boolean isDistributorVisible = false;
        boolean isDistributorBlank = false;
        String isCustomerShow = null;
        boolean isCustomerBlank = false;
        boolean isCustomerVisible = false;
        // 0x3fa is every bit except 0x1 and 0x4, so changes confined to the included layouts skip
        // all work here.
        long annotatedExpr1 = 0x3faL & dirtyFlagsLocal;
        if (annotatedExpr1 != 0) {


            if (filter != null) {

                formState = filter.getFormState();
            }

            // Slot 1 matches case 1 in onFieldChange(). This call is made even when filter is null.
            updateLiveDataRegistration(1, formState);


            if (formState != null) {

                state = formState.getValue();
            }

            // Slot 3 matches case 3 in onFieldChange(), so changes on the state object arrive through
            // onFilterItemChanged.
            updateRegistration(3, state);


            // Each mask below is 0x21a (full refresh, new filter, new state or LiveData change)
            // plus one bit. Here 0x29a adds 0x80 (fieldId 175) for the return date, which becomes
            // fromDate.
            if ((dirtyFlagsLocal & 0x29aL) != 0) {
                if (state != null) {

                    fromDate = state.getReturnDate();
                }
            }

            // 0x23a adds 0x20 (fieldId 38), so the distributor name follows that field only.
            if ((dirtyFlagsLocal & 0x23aL) != 0) {
                DistributorDTO customer = null;
                if (state != null) {

                    customer = state.getDistributor();
                }

                if (customer != null) {

                    isDistributorShow = customer.getName();
                }

                isDistributorVisible = AppUtils.hasNonEmptyText(isDistributorShow);
                isDistributorBlank = AppUtils.isBlank(isDistributorShow);
            }

            // 0x31a adds 0x100 (fieldId 48), and the delivery date becomes toDate.
            if ((dirtyFlagsLocal & 0x31aL) != 0) {

                if (state != null) {

                    toDate = state.getDeliveryDate();
                }
            }

            // 0x25a adds 0x40 (fieldId 19) for the customer name.
            if ((dirtyFlagsLocal & 0x25aL) != 0) {
                CustomerDTO customerDTO = null;
                if (state != null) {

                    customerDTO = state.getCustomer();
                }

                if (customerDTO != null) {

                    isCustomerShow = customerDTO.getCustomerName();
                }

                isCustomerBlank = AppUtils.isBlank(isCustomerShow);
                isCustomerVisible = AppUtils.hasNonEmptyText(isCustomerShow);
            }
        }


        // Each write below uses the same mask as its computation above. A value is only filled in
        // when that mask matched and is otherwise null or false.
        if ((dirtyFlagsLocal & 0x29aL) != 0) {

            this.dateRangeLayout.setFromDate(fromDate);
        }

        if ((dirtyFlagsLocal & 0x31aL) != 0) {

            this.dateRangeLayout.setToDate(toDate);
        }


        if ((dirtyFlagsLocal & 0x25aL) != 0) {

            // ivFirst follows isBlank and ivSecond follows hasNonEmptyText of the same name. With
            // no state or customer, that name is null.
            ViewBinder.setVisibleIfTrue(this.ivFirst, isCustomerBlank);

            ViewBinder.setVisibleIfTrue(this.ivSecond, isCustomerVisible);

            TextViewBindingAdapter.setText(this.tvFirst, isCustomerShow);
        }


        if ((dirtyFlagsLocal & 0x23aL) != 0) {

            // The distributor name uses the same pairing, with ivThird on isBlank and ivFourth on
            // hasNonEmptyText.
            ViewBinder.setVisibleIfTrue(this.ivThird, isDistributorBlank);

            ViewBinder.setVisibleIfTrue(this.ivFourth, isDistributorVisible);

            TextViewBindingAdapter.setText(this.tvSecond, isDistributorShow);
        }
        executeBindingsOn(topLayout);
        executeBindingsOn(dateRangeLayout);
    }
}
