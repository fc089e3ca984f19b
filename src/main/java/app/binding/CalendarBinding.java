/*
 * Binds a screen with a scroll view, a list and an empty-state text to a
 * MonthlyRoutePlanViewModel, and shows its selected month as a full date in that text. Dirty bits
 * record what changed: 0x1 when the observed month LiveData fires, 0x2 when an item is set, and
 * 0x4 on full invalidation. Setters and LiveData callbacks set bits and request a rebind.
 * executeBindings then snapshots and clears the bits, re-registers the observer on the current
 * item's month, and writes the text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewBinder;
import routeplan.MonthlyRoutePlanViewModel;

import com.dalveno.robiSfa.R;

import java.util.Calendar;

public class CalendarBinding extends ScrollListBinding {
  @Nullable private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable private static final SparseIntArray SPARSE_VIEW_IDS;

  static {
    SPARSE_VIEW_IDS = new SparseIntArray();
    // Views found by id take slots 2 and 3 of the four-slot bindings array; slots 0 and 1 hold the
    // root and the text view.
    SPARSE_VIEW_IDS.put(R.id.nested_scroll_view, 2);
    SPARSE_VIEW_IDS.put(R.id.recycler_view, 3);
  }

  private final RelativeLayout rootLayout;


  /**
   * Starts with every bit set, until the constructor's invalidateAll narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;

  public CalendarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, SPARSE_VIEW_IDS));
  }

  private CalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local observable field: slot 0 holds the selected-month LiveData registered in
    // executeBindings.
    super(bindingComponent, root, 1
        , (NestedScrollView) bindings[2]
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
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 lies inside the 0x7 mask, so a full invalidation re-applies the date text.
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
      case 0 :
        return onChangeDate((LiveData<Calendar>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDate(LiveData<Calendar> Date, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          // Any notification from the observed LiveData marks bit 0x1, so the next pass re-reads
          // its value.
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setItem(@Nullable MonthlyRoutePlanViewModel Item) {
    super.item = Item;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(216);
    super.requestRebind();
  }

  @Override
  public void setFragment(androidx.fragment.app.Fragment fragment) {
    // Stores the fragment without setting a dirty bit, so no rebind is requested.
    this.mFragment = fragment;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing under the lock means a change that arrives during binding sets bits
      // for the next pass and is not lost.
      mDirtyFlags = 0;
    }
    Calendar dateEntityData = null;
    LiveData<Calendar> date = null;
    MonthlyRoutePlanViewModel item = this.item;

    if ((dirtyFlags & 0x7L) != 0) {

        if (item != null) {
          date = item.getSelectedMonth();
        }
        // Runs even when date is null, so clearing the item also drops the observer on the
        // previous month.
        updateLiveDataRegistration(0, date);


        if (date != null) {
          dateEntityData = date.getValue();
        }
    }
    // With no item or no value yet, null is passed to setFullDateText.
    if ((dirtyFlags & 0x7L) != 0) {
      ViewBinder.setFullDateText(this.emptyText, dateEntityData);
    }
  }
}
