package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import app.model.IdentifiedEntity;

import com.dalveno.robiSfa.R;

/**
 * Row with a checkbox, a title and a subtitle bound from an IdentifiedEntity. Bit 0x1 marks
 * setItem, 0x2 marks setChecked, and 0x4 marks a full rebind.
 */
public class CommonDialogListItemBindingImpl extends CommonDialogListItemBinding {
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No views are mapped by id. All four slots, 0 to 3, are found by tag, which matches the array
   * size of 4.
   */
  @Nullable private static final SparseIntArray sViewsWithIds = null;

  @NonNull private final LinearLayout llRoot;

  private long mDirtyFlags = -1L;

  public CommonDialogListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CommonDialogListItemBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(
        bindingComponent,
        root,
        0,
        (CheckBox) bindings[1],
        (TextView) bindings[3],
        (TextView) bindings[2]);
    // checkBox is the field the parent assigned, so this line must come after the super call.
    this.checkBox.setTag(null);
    this.llRoot = (LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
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
    return false;
  }

  @Override
  public void setChecked(boolean Checked) {
    this.mChecked = Checked;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(171);
    super.requestRebind();
  }

  @Override
  public void setItem(@Nullable IdentifiedEntity Item) {
    this.mItem = Item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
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
    app.model.IdentifiedEntity item = this.mItem;
    java.lang.String itemCode = null;
    boolean NotChecked = false;
    java.lang.String itemDescription = null;
    boolean Checked = this.mChecked;
    // 0x6 is 0x2 | 0x4, so the inverse is recomputed only after setChecked or a full rebind.
    if ((dirtyFlags & 0x6L) != 0) {
      // The checkbox's visibility follows the inverse of checked. For example, checked true gives
      // NotChecked false.
      NotChecked = !Checked;
    }
    // 0x5 is 0x1 | 0x4. A null item leaves the code and the description null, and both views are
    // still rebound with those nulls.
    if ((dirtyFlags & 0x5L) != 0) {
      if (item != null) {
        // read item.code
        itemCode = item.getCode();
        // read item.description
        itemDescription = item.getDescription();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      ViewBinder.setVisibleIfTrue(this.checkBox, NotChecked);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      ViewBinder.setOptionalLabeled(
          this.titleText,
          this.titleText.getResources().getString(R.string.common_code_tv),
          itemDescription);
      ViewBinder.setResourceText(this.subtitleText, itemCode);
    }
  }
}
