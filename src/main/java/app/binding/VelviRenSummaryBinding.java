/*
 * Binds a market target summary screen to a `MarketWiseTargetViewModel` and a `Calendar`. It shows
 * either the results layout or an included empty-state layout, plus search, filter and date texts.
 * Setters and LiveData callbacks OR bits into `mDirtyFlags` under the object's lock and request a
 * rebind. `executeBindings` takes and clears those bits, re-reads only the LiveData whose bits are
 * set, re-registers observers in local field slots 0, 1 and 3, and updates only the views
 * concerned. The included `emptyState` binding follows this one for lifecycle owner, invalidation
 * and pending state, and is executed at the end of every pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;
import app.velviren.MarketWiseTargetViewModel;
import app.util2.AppUtils;

import com.dalveno.generic.dto.microservice.MarketWiseTargetAchievementReportDto;
import com.dalveno.robiSfa.R;

import java.util.Calendar;
import java.util.List;

public class VelviRenSummaryBinding extends BaseVelviRenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 11 slots match the bindings array size. The view in slot 4 (the empty layout)
        // includes `summary_no_data_layout`, whose binding lands in slot 6 and is cast to
        // `EmptyStateBinding`.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(4, new String []{"summary_no_data_layout"},
            new int[]{6}, new int[]{R.layout.summary_no_data_layout});
        sViewsWithIds = new SparseIntArray();
        // These ids put views in slots 7 to 10, so the private constructor can fetch them by
        // index.
        sViewsWithIds.put(R.id.llMarketBreadCrumb, 7);
        sViewsWithIds.put(R.id.glMiddle, 8);
        sViewsWithIds.put(R.id.tvTotalTargetLabel, 9);
        sViewsWithIds.put(R.id.tvAchievementLabel, 10);
    }
    // views
    @NonNull
    private final LinearLayout summaryLayout;
    @NonNull
    private final LinearLayout emptyLayout;
    // status bits
    private long mDirtyFlags = -1L;

    public VelviRenSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VelviRenSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots back `onFieldChange` ids 0 to 3; each cast takes a view from its
        // slot in the mapped array.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.flexbox.FlexboxLayout) bindings[7]
            , (app.binding.EmptyStateBinding) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        this.achievementLayout.setTag(null);
        // Registers the included binding as a child of this one.
        this.setContainedBinding(emptyState);
        this.summaryLayout = (LinearLayout) bindings[0];
        this.summaryLayout.setTag(null);
        this.emptyLayout = (LinearLayout) bindings[4];
        this.emptyLayout.setTag(null);
        this.searchTextView.setTag(null);
        this.dateTextView.setTag(null);
        this.filterTextView.setTag(null);
        setRootTag(root);
        // Schedules the first pass so every view is set from the current (possibly null)
        // variables.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included empty-state binding also counts, because `executeBindings`
        // runs it at the end of this binding's pass.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 64 is 0x40, a bit every view-update mask in `executeBindings` includes, so the
                // next pass refreshes all views; the child is invalidated too.
                mDirtyFlags = 64L;
        }
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the slot that fired to its dirty bit: slot 0 (reports) sets 0x1, slot 1 (registered
        // with search text) sets 0x2, slot 2 sets 0x4 and slot 3 (registered with filter text)
        // sets 0x8. Each helper marks its bit and returns true only when `fieldId` is 0.
        switch (localFieldId) {
            case 0 :
                return onChangeAchievementList((androidx.lifecycle.LiveData<java.util.List<com.dalveno.generic.dto.microservice.MarketWiseTargetAchievementReportDto>>) object, fieldId);
            case 1 :
                return onChangeTotalTargetText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSummaryData((app.binding.EmptyStateBinding) object, fieldId);
            case 3 :
                return onChangeAchievementText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAchievementList(LiveData<List<MarketWiseTargetAchievementReportDto>> AchievementList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTotalTargetText(LiveData<String> TotalTargetText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummaryData(app.binding.EmptyStateBinding SummaryData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAchievementText(LiveData<String> AchievementText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards the owner to `emptyState` so LiveData in the included layout is observed with the
     * same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setCalendar(@Nullable Calendar Calendar) {
        this.mCalendar = Calendar;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MarketWiseTargetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take the bits and zero them under the lock, so changes made during this pass set bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Calendar calendar = mCalendar;
        MarketWiseTargetViewModel viewModel = mViewModel;
        boolean achievementListIsNotEmpty = false;
        boolean achievementListIsEmpty = false;
        java.lang.String viewModelSearchTextString = null;
        java.lang.String viewModelFilterTextString = null;

        final long dirtyFlagsLocal = dirtyFlags;
        // 0x6b is 0x40, 0x20, 0x8, 0x2 and 0x1 combined, so LiveData reads are skipped when only
        // the calendar bit 0x10 or the slot-2 bit 0x4 changed.
        if ((dirtyFlagsLocal & 0x6bL) != 0) {
            if ((dirtyFlagsLocal & 0x61L) != 0) {
                LiveData<List<MarketWiseTargetAchievementReportDto>> viewModelReports = null;
                if (viewModel != null) {
                    // read viewModel.reports
                    viewModelReports = viewModel.getReports();
                }
                // Re-registering slot 0 on each matching pass moves the observer to the current
                // view model's reports; with a null view model, null is registered and the list
                // value stays null.
                updateLiveDataRegistration(0, viewModelReports);
                List<MarketWiseTargetAchievementReportDto> achievementListValue = null;
                if (viewModelReports != null) {
                    achievementListValue = viewModelReports.getValue();
                }
                // Both flags come from the same snapshot of the list and drive the two visibility
                // calls below.
                achievementListIsNotEmpty = AppUtils.isNotEmpty(achievementListValue);
                achievementListIsEmpty = AppUtils.isEmpty(achievementListValue);
            }
            if ((dirtyFlagsLocal & 0x62L) != 0) {
                LiveData<String> viewModelSearchText = null;
                if (viewModel != null) {
                    // read viewModel.searchText
                    viewModelSearchText = viewModel.getSearchText();
                }
                // The search text is observed in slot 1, so its later changes arrive as bit 0x2.
                updateLiveDataRegistration(1, viewModelSearchText);
                if (viewModelSearchText != null) {
                    viewModelSearchTextString = viewModelSearchText.getValue();
                }
            }
            if ((dirtyFlagsLocal & 0x68L) != 0) {
                LiveData<String> viewModelFilterText = null;
                if (viewModel != null) {
                    // read viewModel.filterText
                    viewModelFilterText = viewModel.getFilterText();
                }
                // The filter text is observed in slot 3, so its later changes arrive as bit 0x8.
                updateLiveDataRegistration(3, viewModelFilterText);
                if (viewModelFilterText != null) {
                    viewModelFilterTextString = viewModelFilterText.getValue();
                }
            }
        }

        // Example: a reports update sets only 0x1. Then 0x1 & 0x61 is nonzero while 0x1 & 0x62,
        // 0x50 and 0x68 are zero, so only the two visibility calls run.
        if ((dirtyFlagsLocal & 0x61L) != 0) {
            ViewBinder.setVisibleIfTrue(this.achievementLayout, achievementListIsNotEmpty);
            ViewBinder.setVisibleIfTrue(this.emptyLayout, achievementListIsEmpty);
        }
        if ((dirtyFlagsLocal & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.searchTextView, viewModelSearchTextString);
        }
        // The calendar is a plain field, not LiveData, so the date refreshes on bit 0x10 or on a
        // full invalidate (0x40).
        if ((dirtyFlagsLocal & 0x50L) != 0) {
            ViewBinder.setFullDateText(this.dateTextView, calendar);
        }
        if ((dirtyFlagsLocal & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.filterTextView, viewModelFilterTextString);
        }
        // Runs the included empty-state binding's pending work inside this pass, which also clears
        // its pending state.
        ViewDataBinding.executeBindingsOn(this.emptyState);
    }
}
