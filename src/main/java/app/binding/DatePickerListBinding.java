/*
 * Binds a calendar view model's selected date into the text view of a date-picker list layout, on
 * top of a tour-plan binding that holds the scroll view, recycler view and text view. Setting the
 * view model, or a change in the observed date, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, re-registers the date LiveData and writes its
 * formatted value. The first pass always runs because the flags start as all ones and the
 * constructor calls invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewBinder;

import com.dalveno.robiSfa.R;

import pjp.ZaltaRoCalendarViewModel;

import java.util.Calendar;

public class DatePickerListBinding extends PjpMonthlyTourPlanFragmentBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nested_scroll_view, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
  }

  // views
  private final RelativeLayout rootLayout;

  /**
   * Bit 0x1 marks a date change, 0x2 a new view model and 0x4 a full invalidation; starting at -1
   * sets every bit.
   */
  private long mDirtyFlags = -1L;

  public DatePickerListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DatePickerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is declared: the date LiveData, watched as field 0.
    super(bindingComponent, root, 1
        ,
        (NestedScrollView) bindings[2]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.emptyText.setTag(null);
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
      case 0 :
        return onChangeDataDate((LiveData<Calendar>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDataDate(LiveData<Calendar> DataDate, int fieldId) {
    // Only field id 0 marks the date dirty; any other id reports no change.
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setData(ZaltaRoCalendarViewModel Data) {
    this.data = Data;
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
    ZaltaRoCalendarViewModel data = this.data;
    Calendar dataDateValue = null;
    // Any of the three bits triggers a rebind; for example, a date change alone gives 0x1, and 0x1
    // & 0x7 is nonzero.
    if ((dirtyFlags & 0x7L) != 0) {
      LiveData<Calendar> dataDate = null;
      if (data != null) {
        // read data.date
        dataDate = data.getSelectedDate();
      }
      // Runs even when data is null, so a null view model drops observation of the previous date
      // LiveData.
      updateLiveDataRegistration(0, dataDate);

      if (dataDate != null) {
        // read data.date.getValue()
        dataDateValue = dataDate.getValue();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      ViewBinder.setFullDateText(this.emptyText, dataDateValue);
    }
  }
}
