/*
 * Binds a card that shows a label, a date and an icon. Each setter stores its value, marks one
 * dirty bit and asks for a rebind. executeBindings later copies only the marked values into the
 * views. The dirty-flag word is guarded by synchronizing on the binding, while the view writes run
 * after the lock is released.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

public class DateCardBinding extends DateFilterBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final androidx.cardview.widget.CardView mboundView0;
  private final android.widget.TextView mboundView1;
  private final android.widget.TextView mboundView3;
  private final android.widget.ImageView mboundView4;
  // variables
  private long mDirtyFlags = -1L;

  public DateCardBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a five-slot array from the root; slot 2 is the container handed to the
    // superclass.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DateCardBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
    );
    this.container.setTag(null);
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.ImageView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, because 0x8 is in every mask of executeBindings and alone forces
      // all three view groups to refresh.
      mDirtyFlags = 0x8L;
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
  public void setSelectedDate(java.util.Calendar SelectedDate) {
    this.selectedDate = SelectedDate;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    // Passes a fixed property id so listeners on this binding learn which variable changed before
    // the rebind is scheduled.
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public void setEnabled(boolean Enabled) {
    this.enabled = Enabled;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  public void setLabel(java.lang.String Label) {
    this.label = Label;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(183);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and clear happen under the lock. A setter that runs after this re-marks its bit,
      // so its change is picked up by the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String label = this.label;
    boolean enabled = this.enabled;
    java.util.Calendar selectedDate = this.selectedDate;

    // Example: after setEnabled(false) only 0x2 is dirty, so 0x2 & 0xa is non-zero and the
    // container and icon update. Meanwhile 0x2 & 0x9 and 0x2 & 0xc are zero, so the label and date
    // views are left alone.
    if ((dirtyFlags & 0xaL) != 0) {
      this.container.setClickable(enabled);
      ViewBinder.setVisibleIfTrue(this.mboundView4, enabled);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      ViewBinder.setResourceText(this.mboundView1, label);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      ViewBinder.setDateText(this.mboundView3, selectedDate);
    }
  }
}
