/*
 * Binds a progress row in which a progress indicator, a subtitle, an amount and a count view are
 * refreshed from four stored values. Each setter writes one field, sets its own dirty bit,
 * notifies property observers and requests a rebind. executeBindings then applies only the fields
 * whose bit, or the full-refresh bit, is set. One extra text view is found by id alone and never
 * receives bound data.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DownloadProgressBinding extends LoadingStatusBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Maps that view's id to slot 5 so mapBindings can find it without a binding tag.
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_downloading, 5);
  }

  /**
   * Bits are 0x1 hint, 0x2 label, 0x4 progress, 0x8 value and 0x10 full refresh. The -1 start
   * marks everything pending before invalidateAll narrows it to 0x10.
   */
  private long mDirtyFlags = -1L;

  public DownloadProgressBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DownloadProgressBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
    );
    // Clears the tags mapBindings used to find the bound views; the id-only view in slot 5 is left
    // as it is.
    this.progressIndicator.setTag(null);
    this.containerLayout.setTag(null);
    this.subtitleView.setTag(null);
    this.amountView.setTag(null);
    this.countView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x10L;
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

  /**
   * Each setter below changes one field and one bit, so a later pass touches only the view fed by
   * that field.
   */
  @Override
  public void setValue(java.lang.String Value) {
    this.hint = Value;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(192);
    super.requestRebind();
  }

  @Override
  public void setLabel(java.lang.String Label) {
    this.value = Label;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  @Override
  public void setHint(java.lang.String Hint) {
    this.label = Hint;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  public void setProgress(java.lang.Integer Progress) {
    this.progress = Progress;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(132);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String hint = this.hint;
    java.lang.String value = this.value;
    java.lang.Integer progress = this.progress;
    java.lang.String label = this.label;

    int progressJavaLangObjectNull = 0;
    // A null progress becomes 0 only when the progress bit or the full-refresh bit is set;
    // otherwise the local stays 0 and is never used.
    if ((dirtyFlags & 0x14L) != 0) {
      // read progress == null ? 0 : progress
      progressJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(progress);
    }

    // Example: setProgress(40) marks 0x4, and 0x4 & 0x14 is non-zero, so the indicator gets 40.
    // The three text views, whose masks 0x12, 0x18 and 0x11 lack 0x4, are skipped.
    if ((dirtyFlags & 0x14L) != 0) {
      this.progressIndicator.setProgress(progressJavaLangObjectNull);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, label);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, value);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, hint);
    }
  }
}
