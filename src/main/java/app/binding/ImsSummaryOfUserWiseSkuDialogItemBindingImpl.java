package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.robiSfa.R;

/**
 * Dirty bits: 0x1 amount, 0x2 total, 0x4 synced, 0x8 quantity, 0x10 summaryFrom, 0x20 count, 0x40
 * name, and 0x80 forces every view to refresh.
 */
public class ImsSummaryOfUserWiseSkuDialogItemBindingImpl extends ImsSummaryOfUserWiseSkuDialogItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  private final TextView summaryFromText;

  /**
   * All bits start set so no pass can skip a view before invalidateAll narrows the flags to 0x80.
   */
  private long mDirtyFlags = -1L;

  public ImsSummaryOfUserWiseSkuDialogItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root container and six TextViews, indexed in layout order.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ImsSummaryOfUserWiseSkuDialogItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 stays in this class as summaryFromText; the other slots go to the parent in its
    // parameter order, not slot order.
    super(bindingComponent, root, 0,
        (LinearLayout) bindings[0], (TextView) bindings[5],
        (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4],
        (TextView) bindings[6]);
    // Tags that mapBindings used to find bound views are cleared once each view is captured.
    this.container.setTag(null);
    this.summaryFromText = (TextView) bindings[2];
    this.summaryFromText.setTag(null);
    this.titleText.setTag(null);
    this.syncText.setTag(null);
    this.notSyncText.setTag(null);
    this.amountText.setTag(null);
    this.totalText.setTag(null);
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
      // Every mask tested in executeBindings includes 0x80, so after this call each view is
      // rewritten on the next pass.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setSynced(boolean Synced) {
    this.synced = Synced;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    // 68 is the property id reported to observers; the bit is raised and a rebind scheduled even
    // when the value is unchanged.
    notifyPropertyChanged(68);
    super.requestRebind();
  }

  @Override
  public void setName(String Name) {
    this.name = Name;
    synchronized (this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(92);
    super.requestRebind();
  }

  @Override
  public void setTotal(double Total) {
    this.amount = Total;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(111);
    super.requestRebind();
  }

  @Override
  public void setCount(Integer Count) {
    this.quantity = Count;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(112);
    super.requestRebind();
  }

  @Override
  public void setAmount(double Amount) {
    this.total = Amount;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(119);
    super.requestRebind();
  }

  @Override
  public void setQuantity(Integer Quantity) {
    this.count = Quantity;
    synchronized (this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(134);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Flags are read and cleared under the lock, so a setter that runs during this pass raises its
    // bit again and causes another pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    double amount = this.amount;
    double total = this.total;
    boolean synced = this.synced;
    Integer quantity = this.quantity;
    String summaryFrom = this.label;
    Integer count = this.count;
    String name = this.name;

    // Each mask is one field bit plus 0x80, e.g. 0x90 = summaryFrom 0x10 | 0x80.
    if ((dirtyFlags & 0x90L) != 0) {
      ViewBinder.setOptionalLabeled(this.summaryFromText, summaryFromText.getResources().getString(R.string.order_summary_from_tv), summaryFrom);
    }
    if ((dirtyFlags & 0x81L) != 0) {
      ViewBinder.setLabeledAmount(this.titleText, titleText.getResources().getString(R.string.common_taka_tv), amount);
    }
    if ((dirtyFlags & 0x88L) != 0) {
      ViewBinder.setLabeledValue(this.syncText, syncText.getResources().getString(R.string.ims_summary_ims_count_colon), quantity);
    }
    if ((dirtyFlags & 0xc0L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notSyncText, name);
    }
    if ((dirtyFlags & 0xa0L) != 0) {
      ViewBinder.setLabeledValue(this.amountText, amountText.getResources().getString(R.string.order_summary_qty_colon), count);
    }
    // totalText gets its visibility from synced here and its text below; the two masks are
    // separate, so changing one does not rewrite the other.
    if ((dirtyFlags & 0x84L) != 0) {
      ViewBinder.setVisibleIfTrue(this.totalText, synced);
    }
    if ((dirtyFlags & 0x82L) != 0) {
      ViewBinder.setLabeledAmount(this.totalText, totalText.getResources().getString(R.string.order_summary_total_volume_tv), total);
    }
  }
}
