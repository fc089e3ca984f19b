package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.base.ViewBinder;

public class ChipFilterBindingImpl extends ChipFilterBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized to the nine slots; the summary_no_data_layout included inside slot 1 is bound into
    // slot 3.
    sIncludes = new IncludedLayouts(9);
    sIncludes.setIncludes(1, new String[]{"summary_no_data_layout"}, new int[]{3}, new int[]{R.layout.summary_no_data_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_cancel, 4);
    sViewsWithIds.put(R.id.tv_customer_name, 5);
    sViewsWithIds.put(R.id.cgStatus, 6);
    sViewsWithIds.put(R.id.chipSku, 7);
    sViewsWithIds.put(R.id.chipBrand, 8);
  }

  // views
  private final LinearLayout rootLayout;
  private final LinearLayout llStatus;

  private long mDirtyFlags = -1L;

  public ChipFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ChipFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: the included layout binding, watched as field 0.
    super(bindingComponent, root, 1
        , (ChipGroup) bindings[6]
        , (Chip) bindings[8]
        , (Chip) bindings[7]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[2]
        , (app.binding.EmptyStateBinding) bindings[3]
        , (TextView) bindings[5]
        );
    this.container.setTag(null);
    // Registers the include as a child so its bindings are run from this binding.
    setContainedBinding(content);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.llStatus = (LinearLayout) bindings[1];
    this.llStatus.setTag(null);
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
    // Bindings pending in the include count as pending here too.
    if (content.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x40L;
    }
    // Invalidation passes down so the include also refreshes fully.
    content.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeNoDataLayout((app.binding.EmptyStateBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeNoDataLayout(app.binding.EmptyStateBinding NoDataLayout, int fieldId) {
    switch (fieldId) {
      // Any property change in the include raises 0x1; returning true makes the framework schedule
      // a rebind.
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
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so LiveData used by the include observes the same lifecycle.
    this.content.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean notSelected = false;
    boolean selected = this.selected;
    // 0x60 covers the selected bit 0x20 and the refresh-all bit 0x40.
    if ((dirtyFlags & 0x60L) != 0) {
      // read !selected
      notSelected = !selected;
    }
    if ((dirtyFlags & 0x60L) != 0) {
      // Exactly one of the two is visible: container when nothing is selected, llStatus when
      // something is.
      ViewBinder.setVisibleIfTrue(this.container, notSelected);
      ViewBinder.setVisibleIfTrue(this.llStatus, selected);
    }
    // The include is bound after this binding's own views, on every pass.
    executeBindingsOn(content);
  }
}
