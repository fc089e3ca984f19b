package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.base.ViewBinder;
import app.calendar.CalendarViewModel;

import com.dalveno.robiSfa.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Shows the selected month of a CalendarViewModel in the title text. Bit 0x1 marks a new LiveData
 * value, 0x2 marks setItem, and 0x4 marks a full rebind.
 */
public class FlexboxPagerBindingImpl extends FlexboxPagerBinding {
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.vp_calendar_months, 2);
    sViewsWithIds.put(R.id.flexbox_selected_dates, 3);
  }

  @NonNull private final LinearLayout llRoot;

  private long mDirtyFlags = -1L;

  public FlexboxPagerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FlexboxPagerBindingImpl(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    // The local field count is 1 because slot 0 holds the selected-month LiveData that
    // executeBindings registers.
    super(
        bindingComponent,
        root,
        1,
        (FlexboxLayout) bindings[3],
        (TextView) bindings[1],
        (ViewPager2) bindings[2]);
    this.llRoot = (LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Local field 0 is the only registered field. Any other id falls through to false.
        return onChangeDates((androidx.lifecycle.LiveData<java.util.Calendar>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeDates(androidx.lifecycle.LiveData<java.util.Calendar> Dates, int fieldId) {
    // Only field id 0 marks the month dirty. Returning true makes ViewDataBinding request a
    // rebind.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable CalendarViewModel Item) {
    this.mItem = Item;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(216);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.calendar.CalendarViewModel item = this.mItem;
    androidx.lifecycle.LiveData<java.util.Calendar> Dates = null;
    java.util.Calendar itemDates = null;
    // 0x7 covers all three bits, so the LiveData is read again after a new value, a new item or a
    // full rebind.
    if ((dirtyFlags & 0x7L) != 0) {
      if (item != null) {
        // read item.selectedMonth
        Dates = item.getSelectedMonth();
      }
      // This runs even when item is null. Passing null clears the registration, and a new item
      // swaps the observed LiveData.
      updateLiveDataRegistration(0, Dates);
      // A LiveData with no value yet gives null, which is then passed on to the title.
      if (Dates != null) {
        // read item.selectedMonth.getValue()
        itemDates = Dates.getValue();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      ViewBinder.setFullDateText(this.titleText, itemDates);
    }
  }
}
