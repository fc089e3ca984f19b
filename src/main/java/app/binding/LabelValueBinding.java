/*
 * Binds a two-line item: a title shown through a label format string, and a plain subtitle.
 * Setters store the value, mark a dirty bit and request a rebind. executeBindings snapshots the
 * bits under the lock and updates only the affected text view. The two text views belong to the
 * superclass, and the root layout is kept here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.robiSfa.R;

public class LabelValueBinding extends DashboardMarketGridItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final android.widget.LinearLayout mboundView0;
  // variables
  private long mDirtyFlags = -1L;

  public LabelValueBinding(DataBindingComponent bindingComponent, View root) {
    // Uses three slots: the root at 0 and the two text views at 1 and 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LabelValueBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
    );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
  public void setTitle(java.lang.String Title) {
    this.title = Title;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(95);
    super.requestRebind();
  }

  @Override
  public void setSubtitle(java.lang.String Subtitle) {
    this.subtitle = Subtitle;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(103);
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
    java.lang.String title = this.title;
    java.lang.String subtitle = this.subtitle;

    // The format string is fetched from resources on each pass that touches the title. Example:
    // setSubtitle alone leaves 0x2, and 0x2 & 0x5 is zero, so the title is not reformatted.
    if ((dirtyFlags & 0x5L) != 0) {// read titleView.resources.getString(R.string.common_title_colon)
      java.lang.String independentTitleColonTitle = titleView.getResources().getString(R.string.common_title_colon);
      ViewBinder.setLabeledString(titleView,independentTitleColonTitle,title);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
    }
  }
}
