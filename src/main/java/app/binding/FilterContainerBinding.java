/*
 * Binds a scrollable filter panel built from two included layouts, a top bar and a date range. It
 * feeds the date-range child the start and end dates of the view model's selected ReportDateRange.
 * The parent observes both child bindings, the selection LiveData and the range object, and marks
 * bits in mDirtyFlags for each change. executeBindings pushes new dates to the date child, then
 * runs both children's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner
 * all forward to the children, so the three bindings stay in step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.dashboard.filter.ReportDateRange;
import app.income2.SelectedIncomeViewModel;

import com.dalveno.robiSfa.R;

import java.util.Calendar;

public class FilterContainerBinding extends BaseFilterContainerBinding {
  // Included layouts
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 1, the content LinearLayout, includes the two layouts, and their bindings land in slots
    // 2 and 3 of the mapped array.
    sIncludes = new IncludedLayouts(4);
    sIncludes.setIncludes(
      1,
      new String[] {"filter_top_layout", "filter_date_range_layout"},
      new int[] {2, 3},
      new int[] {R.layout.filter_top_layout, R.layout.filter_date_range_layout});
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final ScrollView scrollRoot;
  @NonNull
  private final LinearLayout contentLayout;

  public FilterContainerBinding(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FilterContainerBinding(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    // Four observed local fields: 0 is the top layout, 1 the selection LiveData, 2 the date layout
    // and 3 the range object, matching onFieldChange.
    super(bindingComponent, root, 4,
        (DateRangeBinding) bindings[3],
        (FilterTopLayoutBinding) bindings[2]
        );
    // Makes this binding the container of each child, so a child's rebind requests run through the
    // parent.
    setContainedBinding(dateRangeLayout);
    setContainedBinding(topLayout);
    this.scrollRoot = (ScrollView) bindings[0];
    this.scrollRoot.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  // Invalidate all pending bindings.
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x80 is set only here and lies in every mask of executeBindings, so all dates are
      // refreshed. The children are invalidated too, because this binding's flags do not cover the
      // children's own expressions.
      mDirtyFlags = 0x80L;
    }
    topLayout.invalidateAll();
    dateRangeLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (topLayout.hasPendingBindings()) {
      return true;
    }
    if (dateRangeLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }


  private boolean onChangeTopLayout(FilterTopLayoutBinding TopLayout, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDateRangeLayout(DateRangeBinding DateRangeLayout, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeDateFilterLiveData(LiveData<ReportDateRange> DateFilterLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 175 sets 0x20 and field 48 sets 0x40. executeBindings maps these to the end-date update
   * and the start-date update respectively.
   */
  private boolean onChangeDateFilterState(ReportDateRange DateFilterState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 175) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 48) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTopLayout((FilterTopLayoutBinding) object, fieldId);
      case 1 :
        return onChangeDateFilterLiveData((LiveData<ReportDateRange>) object, fieldId);
      case 2 :
        return onChangeDateRangeLayout((DateRangeBinding) object, fieldId);
      case 3 :
        return onChangeDateFilterState((ReportDateRange) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    topLayout.setLifecycleOwner(lifecycleOwner);
    dateRangeLayout.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  public void setViewModel(@Nullable SelectedIncomeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(216);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SelectedIncomeViewModel ViewModel = this.mViewModel;
    Calendar DateFilterStateGetToDate = null;
    Calendar DateFilterStateGetFromDate = null;
    LiveData<ReportDateRange> DateFilterLiveData = null;
    ReportDateRange DateFilterState = null;

    // 0xfa covers every bit except the child-layout bits 0x1 and 0x4, so a change inside a child
    // alone skips the view-model reads but still reaches executeBindingsOn below. Example: a
    // field-175 change sets 0x20; 0x20 & 0xba is nonzero and 0x20 & 0xda is zero, so only
    // setToDate runs.
    if ((dirtyFlags & 0xfaL) != 0) {
      if (ViewModel != null) {
        DateFilterLiveData = ViewModel.getSelected();
      }
      updateLiveDataRegistration(1, DateFilterLiveData);
      if (DateFilterLiveData != null) {
        DateFilterState = DateFilterLiveData.getValue();
      }
      updateRegistration(3, DateFilterState);

      if ((dirtyFlags & 0xbaL) != 0 && DateFilterState != null) {
        DateFilterStateGetToDate = DateFilterState.getEndDate();
      }
      if ((dirtyFlags & 0xdaL) != 0 && DateFilterState != null) {
        DateFilterStateGetFromDate = DateFilterState.getStartDate();
      }
    }
    // With no view model, LiveData or range, a null date is passed to the child.
    if ((dirtyFlags & 0xbaL) != 0) {
      this.dateRangeLayout.setToDate(DateFilterStateGetToDate);
    }
    if ((dirtyFlags & 0xdaL) != 0) {
      this.dateRangeLayout.setFromDate(DateFilterStateGetFromDate);
    }
    // The children run their own pending bindings last, after receiving the new dates, so the
    // dates are drawn in this same pass.
    ViewDataBinding.executeBindingsOn(topLayout);
    ViewDataBinding.executeBindingsOn(dateRangeLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
