/*
 * Binds a schedule form to a ScheduleViewModel. Six boolean getters show or hide individual
 * fields, and the current value of the searchQuery LiveData, compared with the PJP, route and tour
 * plan type values, chooses which of three sections is visible. Setting the filter or invalidating
 * marks bits in mDirtyFlags and requests a rebind, while a LiveData change arrives through
 * onFieldChange as local field 0. executeBindings then reads and applies only the groups whose
 * bits are set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.BR;
import com.dalveno.robiSfa.R;
import com.google.android.material.chip.ChipGroup;

import app.base.ViewBinder;
import app.permission.PlanType;
import app.workschedule.ScheduleViewModel;

@SuppressWarnings("unchecked")
public class RoutePlanBinding extends ProductFilterBinding {

    /**
     * No included layouts, so mapBindings receives null and finds only the views of this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each entry fixes the index where mapBindings stores the view with that id. For example,
        // btnCancel at 23 and btnDone at 24 become the first two arguments passed to the
        // superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_tabs, 13);
        sViewsWithIds.put(R.id.tv_market_level_label, 14);
        sViewsWithIds.put(R.id.spinner_market_level, 15);
        sViewsWithIds.put(R.id.tv_market_label, 16);
        sViewsWithIds.put(R.id.spinner_market, 17);
        sViewsWithIds.put(R.id.tvDestinationLabel, 18);
        sViewsWithIds.put(R.id.tvDestinationValue, 19);
        sViewsWithIds.put(R.id.tvPurposeLabel, 20);
        sViewsWithIds.put(R.id.spinnerPurpose, 21);
        sViewsWithIds.put(R.id.llActions, 22);
        sViewsWithIds.put(R.id.btnCancel, 23);
        sViewsWithIds.put(R.id.btnDone, 24);
    }

    @NonNull
    private final LinearLayout rootLayout;
    // one bit per observed value that needs rebinding; -1 marks everything dirty
    private long mDirtyFlags = -1L;

    public RoutePlanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the total number of views, indices 0 to 24, resolved in one walk of the hierarchy.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private RoutePlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field is the searchQuery LiveData, handled as case 0 in onFieldChange.
        // Each cast must agree with the layout; for example, bindings[19], where
        // tvDestinationValue is mapped, is passed as an EditText.
        super(bindingComponent, root, 1
                , (Button) bindings[23]
                , (Button) bindings[24]
                , (ChipGroup) bindings[7]
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[12]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[22]
                , (RecyclerView) bindings[4]
                , (Spinner) bindings[17]
                , (Spinner) bindings[15]
                , (Spinner) bindings[21]
                , (TextView) bindings[18]
                , (EditText) bindings[19]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
                , (TextView) bindings[16]
                , (TextView) bindings[14]
                , (TextView) bindings[2]
                , (TextView) bindings[11]
                , (TextView) bindings[9]
                , (TextView) bindings[20]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
        );
        this.valueView.setTag(null);
        this.contentLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.selectedView.setTag(null);
        this.amountView.setTag(null);
        this.labelView.setTag(null);
        this.countView.setTag(null);
        this.dateView.setTag(null);
        this.hintView.setTag(null);
        this.chipGroup.setTag(null);
        this.sortView.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with bit 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both masks 0x6 and 0x7, so a full invalidation re-reads every flag and
            // the search query.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelData((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelData(LiveData<String> ViewModelData, int fieldId) {
        // Only a whole-value change of the LiveData counts, and it sets 0x1. That bit is in mask
        // 0x7 but not in 0x6, so a new query updates the three sections without touching the six
        // flag-driven views.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setFilter(@Nullable ScheduleViewModel filter) {
        // Bit 0x2 is in both masks, so a new filter re-reads all six flags and re-registers the
        // observer on the new filter's searchQuery. A null filter leaves every flag false and the
        // query null.
        this.mFilter = filter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Bits are taken and cleared under the lock, so changes made during the pass set new bits
        // for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final String viewModelDataGetValue;
        boolean viewModelDataEqualsPLANTYPEPJPGetValue = false;
        boolean viewModelDataEqualsPLANTYPEROUTEGetValue = false;
        boolean viewModelDataEqualsPLANTYPETOURGetValue = false;
        boolean viewTourTypeFlag = false;
        boolean viewProjectFlag = false;
        boolean updateByPjpFlag = false;
        boolean updateByRoutePlanFlag = false;
        boolean viewDistributorFlag = false;
        boolean updateByTourFlag = false;
        final ScheduleViewModel filter = this.mFilter;

        if ((dirtyFlags & 0x6L) != 0) {
            if (filter != null) {
                // read filter.viewTourType
                viewTourTypeFlag = filter.getViewTourType();
                // read filter.viewProject
                viewProjectFlag = filter.getViewProject();
                // read filter.updateByPjp
                updateByPjpFlag = filter.getUpdateByPjp();
                // read filter.updateByRoutePlan
                updateByRoutePlanFlag = filter.getUpdateByRoutePlan();
                // read filter.viewDistributor
                viewDistributorFlag = filter.getViewDistributor();
                // read filter.updateByTour
                updateByTourFlag = filter.getUpdateByTour();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // read filter.searchQuery
            final LiveData<String> viewModelData = filter != null ? filter.getSearchQuery() : null;
            // Moves local field 0 to whichever LiveData the current filter returns, or clears it
            // when there is none, so later query changes reach onChangeViewModelData.
            updateLiveDataRegistration(0, viewModelData);
            // read ViewModelData.getValue()
            viewModelDataGetValue = viewModelData != null ? viewModelData.getValue() : null;

            // Example: with a null query all three comparisons stay false, so the PJP, tour and
            // route sections all receive false. With a query equal to PlanType.TOUR.getValue(),
            // bottomLayout receives true.
            if (viewModelDataGetValue != null) {
                // read ViewModelData.getValue().equals(PlanType.PJP.getValue())
                viewModelDataEqualsPLANTYPEPJPGetValue = viewModelDataGetValue.equals(PlanType.PJP.getValue());
            }
            if (viewModelDataGetValue != null) {
                // read ViewModelData.getValue().equals(PlanType.ROUTE.getValue())
                viewModelDataEqualsPLANTYPEROUTEGetValue = viewModelDataGetValue.equals(PlanType.ROUTE.getValue());
            }
            if (viewModelDataGetValue != null) {
                // read ViewModelData.getValue().equals(PlanType.TOUR.getValue())
                viewModelDataEqualsPLANTYPETOURGetValue = viewModelDataGetValue.equals(PlanType.TOUR.getValue());
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Some flags drive two views: viewDistributorFlag sets selectedView and amountView,
            // viewProjectFlag sets countView and dateView, and viewTourTypeFlag sets valueView and
            // chipGroup.
            ViewBinder.setVisibleIfTrue(this.valueView, viewTourTypeFlag);
            ViewBinder.setVisibleIfTrue(this.selectedView, viewDistributorFlag);
            ViewBinder.setVisibleIfTrue(this.amountView, viewDistributorFlag);
            ViewBinder.setVisibleIfTrue(this.labelView, updateByPjpFlag);
            ViewBinder.setVisibleIfTrue(this.countView, viewProjectFlag);
            ViewBinder.setVisibleIfTrue(this.dateView, viewProjectFlag);
            ViewBinder.setVisibleIfTrue(this.hintView, updateByRoutePlanFlag);
            ViewBinder.setVisibleIfTrue(this.chipGroup, viewTourTypeFlag);
            ViewBinder.setVisibleIfTrue(this.sortView, updateByTourFlag);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // PJP drives contentLayout, tour drives bottomLayout and route drives recyclerView,
            // each from its own equals test on the same query value.
            ViewBinder.setVisibleIfTrue(this.contentLayout, viewModelDataEqualsPLANTYPEPJPGetValue);
            ViewBinder.setVisibleIfTrue(this.bottomLayout, viewModelDataEqualsPLANTYPETOURGetValue);
            ViewBinder.setVisibleIfTrue(this.recyclerView, viewModelDataEqualsPLANTYPEROUTEGetValue);
        }
    }

}
