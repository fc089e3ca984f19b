package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

import app.base.ViewBinder;

/**
 * Binds a title and a subtitle into a card. Flag bits: 0x1 is subtitle, 0x2 is title, 0x4 is a
 * full rebind.
 */
public class ItemSummaryBindingImpl extends ItemSummaryBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.ivScanBarcode, 3);
    viewsWithIds.put(R.id.fragmentContainer, 4);
  }
  private final CardView mboundView0;

  public ItemSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Maps 5 slots. Slot 0 is the card root and slots 1–2 are the text views. Slots 3–4 come
      // from the id table above.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  private ItemSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (FrameLayout) bindings[4]
      , (ImageView) bindings[3]
      , (TextView) bindings[2]
      , (TextView) bindings[1]
      );
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * No observable fields are registered (the field count is 0), so no change ever needs a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public void setTitle(String Title) {
    this.mTitle = Title;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(144);
    super.requestRebind();
  }

  @Override
  public void setSubtitle(String Subtitle) {
    this.mSubtitle = Subtitle;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(183);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String subtitle = this.mSubtitle;
    String title = this.mTitle;
    // 0x6 = title (0x2) | full rebind (0x4). The subtitle check below uses 0x5 = subtitle (0x1) |
    // full rebind.
    if ((dirtyFlags & 0x6L) != 0) {
      ViewBinder.setTextOrHide(this.titleView, title);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      ViewBinder.setResourceText(this.subtitleView, subtitle);
    }
  }
  /**
   * The constructor's invalidateAll replaces this with 0x4, so the first pass binds both texts.
   */
  private long dirtyFlags = 0xffffffffffffffffL;
}
