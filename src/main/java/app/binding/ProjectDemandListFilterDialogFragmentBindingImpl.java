package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.dashboard.filter.DateRangeFilter;
import app.selralia.DateRangeViewModel;

import com.dalveno.robiSfa.R;

import java.util.Calendar;

/**
 * Concrete binding for the market fragment. A scroll view holds a LinearLayout with two included
 * layouts (top filter and date range) and a fragment container. Date range changes from the view
 * model flow into the date range layout.
 */
public class ProjectDemandListFilterDialogFragmentBindingImpl extends ProjectDemandListFilterDialogFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Five slots: 0 is the scroll view, 1 is the LinearLayout, 2 and 3 are the included layouts,
    // and 4 is the fragment container.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Both includes sit inside slot 1 and are stored in slots 2 and 3.
    sIncludes.setIncludes(1, 
        new String[] {"filter_top_layout", "filter_date_range_layout"},
        new int[] {2, 3},
        new int[] {R.layout.filter_top_layout,
            R.layout.filter_date_range_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.market_fragment_container, 4);
  }

  // views
  @NonNull
  private final NestedScrollView mboundView0;

  @NonNull
  private final LinearLayout mboundView1;

  // dirty flag
  private  long mDirtyFlags;

  public ProjectDemandListFilterDialogFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      // The 5 passed here must equal the slot count above, or the bindings array is too short for
      // the casts below.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ProjectDemandListFilterDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four observed local fields, matching cases 0 to 3 in onFieldChange.
    super(bindingComponent, root, 4
        , (DateRangeBinding) bindings[3]
        , (FilterTopLayoutBinding) bindings[2]
        , (FragmentContainerView) bindings[4]
        );
    // -1 marks everything dirty. invalidateAll below then narrows it to the full-refresh bit 0x80.
    this.mDirtyFlags = -1L;
    // Registers the included layouts as children so rebinds and the lifecycle owner reach them.
    setContainedBinding(this.chipList);
    setContainedBinding(this.applyButton);
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Lets DataBindingUtil.getBinding find this object from the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x80 is in every mask in executeBindings, so both dates are recomputed. The included
        // layouts are invalidated too, so the whole tree rebinds.
        mDirtyFlags = 0x80L;
    }
    applyButton.invalidateAll();
    chipList.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // A pending change in either included layout also counts as pending here.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (applyButton.hasPendingBindings()) {
        return true;
    }
    if (chipList.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable DateRangeViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // 0x10 is the view model bit. It is in every date mask, so a new view model re-reads its
        // LiveData and both dates.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(216);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included layouts get the same owner, so any LiveData they observe follows this
    // fragment's lifecycle.
    applyButton.setLifecycleOwner(lifecycleOwner);
    chipList.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids: 0 is the top filter binding, 1 is the date range LiveData, 2 is the date range
    // binding, and 3 is its DateRangeFilter value. Any other id returns false and schedules no
    // rebind.
    switch (localFieldId) {
      case 0 :
        return onFilterTopChanged((FilterTopLayoutBinding) object, fieldId);
      case 1 :
        return onDataChanged((LiveData<DateRangeFilter>) object, fieldId);
      case 2 :
        return onFilterDateRangeChanged((DateRangeBinding) object, fieldId);
      case 3 :
        return onDetailsChanged((DateRangeFilter) object, fieldId);
    }
    return false;
  }
  private boolean onFilterTopChanged(FilterTopLayoutBinding filterTop, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onDataChanged(LiveData<DateRangeFilter> data, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onFilterDateRangeChanged(DateRangeBinding dateRange, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * fieldId 0 means the whole object changed: bit 0x8 refreshes both dates. 48 sets 0x20, which
   * only the fromDate mask contains. 175 sets 0x40, which only the toDate mask contains.
   */
  private boolean onDetailsChanged(DateRangeFilter details, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 48) {
      synchronized(this) {
              mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 175) {
      synchronized(this) {
              mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and cleared under the lock. A change that arrives during this pass sets
      // fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Calendar toDate = null;
    LiveData<DateRangeFilter> data = null;
    Calendar fromDate = null;
    DateRangeViewModel viewModel = this.viewModel;
    DateRangeFilter details = null;

    // 0xfa = 0x80|0x40|0x20|0x10|0x8|0x2. Bits 0x1 and 0x4 are not included. The included layouts
    // apply their own changes through executeBindingsOn at the end.
    if ((dirtyFlags & 0xfaL) != 0) {
        data = ((viewModel != null) ? viewModel.getDateRange() : null);
        // Re-registering on each pass moves the observers to the current LiveData and value, so a
        // replaced view model or filter stops routing changes here.
        updateLiveDataRegistration(1, data);
        details = (data != null) ? data.getValue() : null;
        updateRegistration(3, details);
        // 0xda is 0xfa without 0x20, so a field-48 change leaves toDate untouched.
        toDate = ((dirtyFlags & 0xdaL) != 0) ? ((details != null) ? details.getEndDate() : null) : null;
        // 0xba is 0xfa without 0x40. Both masks are subsets of 0xfa, so a date pushed below was
        // always computed here. A null view model, LiveData or value gives a null date.
        fromDate = ((dirtyFlags & 0xbaL) != 0) ? ((details != null) ? details.getStartDate() : null) : null;
    }

    if ((dirtyFlags & 0xbaL) != 0) {
        this.chipList.setFromDate(fromDate);
    }
    if ((dirtyFlags & 0xdaL) != 0) {
        this.chipList.setToDate(toDate);
    }
    // The children run after the dates are set, so they apply the new dates in this same pass.
    executeBindingsOn(applyButton);
    executeBindingsOn(chipList);
  }
}
