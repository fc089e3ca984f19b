package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.base.ViewBinder;
import app.util2.UiHelper;

public class AbstractSummaryBindingImpl extends AbstractSummaryBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are ten bound views in all. The linear layout at index 5 hosts the included no-data
    // layout, whose binding sits at index 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(5,
      new String[] {"summary_no_data_layout"},
      new int[] {7},
      new int[] {com.dalveno.robiSfa.R.layout.summary_no_data_layout});
    // Views 8 and 9 have ids but no expressions, so they are located once and never updated here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.iv_cancel, 8);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_customer_name, 9);
  }
  // views
  private final ConstraintLayout mboundView1;
  private final LinearLayout mboundView5;
  private final ScrollView mboundView0;
  private long mDirtyFlags = -1L;

  public AbstractSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private AbstractSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed slot: slot 0 watches the included no-data binding.
    super(bindingComponent, root, 1
        , (ImageView) bindings[8]
        , (LinearLayout) bindings[6]
        , (EmptyStateBinding) bindings[7]
        , (TextView) bindings[2]
        , (TextView) bindings[9]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    this.llContainer.setTag(null);
    setContainedBinding(this.noDataLayout);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView5 = (LinearLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.tvTitle.setTag(null);
    this.tvValue.setTag(null);
    this.tvNote.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is the full-refresh bit. Every mask in executeBindings contains it, so this rebinds
        // every view, and the included layout is refreshed as well.
        mDirtyFlags = 0x40L;
    }
    noDataLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included layout also counts as pending here.
    if (noDataLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout observes with the same owner as this binding.
    noDataLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSummary((EmptyStateBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSummary(EmptyStateBinding Summary, int fieldId) {
    // fieldId 0 is a change of the whole included binding. It sets bit 0x1, and returning true
    // asks for a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Dirty bits: 0x1 included layout, 0x2 minValue, 0x4 enabled, 0x8 maxValue, 0x10 defaultValue,
   * 0x40 full refresh.
   */
  @Override
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(68);
    super.requestRebind();
  }
  @Override
  public void setMinValue(Integer minValue) {
    this.minValue = minValue;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(191);
    super.requestRebind();
  }
  @Override
  public void setMaxValue(Integer maxValue) {
    this.maxValue = maxValue;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(193);
    super.requestRebind();
  }
  @Override
  public void setDefaultValue(Integer defaultValue) {
    this.defaultValue = defaultValue;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(202);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and clear under the lock. A setter that runs during binding then sets a fresh bit
      // and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer minValue = this.minValue;
    boolean enabled = this.enabled;
    Integer maxValue = this.maxValue;
    Integer defaultValue = this.defaultValue;
    boolean showHeader = this.showHeader;
    String totalAmountText = null;
    String itemCountText = null;
    String totalVolumeText = null;
    boolean notShowHeader = false;

    // Each text is built only when its own bit or the full-refresh bit is set. For example,
    // dirtyFlags 0x8 rebuilds only the item-count text from maxValue.
    if ((dirtyFlags & 0x42L) != 0) {
      // safeUnbox turns null into 0, so an unset minValue shows a total amount of 0.
      int totalAmount = safeUnbox(minValue);
      totalAmountText = UiHelper.formatWithResolved(getRoot().getContext(),
          tvValue.getResources().getString(com.dalveno.robiSfa.R.string.order_summary_total_amount), totalAmount);
    }
    if ((dirtyFlags & 0x48L) != 0) {
      int itemCount = safeUnbox(maxValue);
      itemCountText = UiHelper.formatWithResolved(getRoot().getContext(),
          tvTitle.getResources().getString(com.dalveno.robiSfa.R.string.order_summary_item_count), itemCount);
    }
    if ((dirtyFlags & 0x50L) != 0) {
      int totalVolume = safeUnbox(defaultValue);
      totalVolumeText = UiHelper.formatWithResolved(getRoot().getContext(),
          tvNote.getResources().getString(com.dalveno.robiSfa.R.string.order_summary_total_volume_colon_tv), totalVolume);
    }
    if ((dirtyFlags & 0x60L) != 0) {
      notShowHeader = !showHeader;
    }
    if ((dirtyFlags & 0x60L) != 0) {
        // The first two views show only when showHeader is false, and mboundView5 only when it is
        // true, so one side is visible at a time.
        ViewBinder.setVisibleIfTrue(this.llContainer, notShowHeader);
        ViewBinder.setVisibleIfTrue(this.mboundView1, notShowHeader);
        ViewBinder.setVisibleIfTrue(this.mboundView5, showHeader);
    }
    if ((dirtyFlags & 0x48L) != 0) {
        this.tvTitle.setText(itemCountText);
    }
    if ((dirtyFlags & 0x42L) != 0) {
        this.tvValue.setText(totalAmountText);
    }
    if ((dirtyFlags & 0x44L) != 0) {
        // The note's visibility follows enabled and its text follows defaultValue; the two update
        // independently.
        ViewBinder.setVisibleIfTrue(this.tvNote, enabled);
    }
    if ((dirtyFlags & 0x50L) != 0) {
        this.tvNote.setText(totalVolumeText);
    }
    // Runs last so the included layout's pending bindings are flushed in the same pass.
    executeBindingsOn(noDataLayout);
  }
}
