package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import app.mapper.ProductMapper;
import app.model2.WeightedGroupRecord;
import app.support.ProductUtils;
import app.util2.UiHelper;

/**
 * Dirty bits: 0x1 visible, 0x2 text, 0x4 enabled, 0x8 selectedItem, and 0x10 means everything.
 * Derived masks: 0x11 for visibility, 0x12 for text, 0x18 for the item fields, and 0x1c for the
 * measurement text, which reads both enabled and selectedItem.
 */
public class CustomerFormBindingImpl extends CustomerFormBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 9 to 22 are found by id. Slots 0 to 8 come from layout tags, giving the 23 passed to
    // mapBindings.
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.fl_rounded, 9);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.iv_product, 10);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_badge, 11);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_code, 12);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_pack_size, 13);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.et_unit, 14);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_unit_measurement, 15);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.et_pack, 16);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_pack_measurement, 17);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.et_volume, 18);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_volume_measurement, 19);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.ll_type_discount, 20);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_discount, 21);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_sub_total, 22);
  }

  // views
  private final android.widget.LinearLayout mboundView0;
  /**
   * Bound views that the superclass does not expose as fields.
   */
  private final android.widget.TextView mboundView1;
  private final android.widget.TextView mboundView3;
  private final android.widget.TextView mboundView4;
  private final android.widget.LinearLayout mboundView7;
  // variables
  private long mDirtyFlags = -1L;

  public CustomerFormBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private CustomerFormBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments go by slot number, not in order. Many are TextViews or EditTexts, so a wrong index
    // compiles and binds the wrong view.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[8]
        , (android.widget.EditText) bindings[16]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[14]
        , (android.widget.EditText) bindings[18]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[19]
    );
    this.nameInput.setTag(null);
    this.phoneInput.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView7 = (android.widget.LinearLayout) bindings[7];
    this.mboundView7.setTag(null);
    this.phoneLabel.setTag(null);
    this.dateLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 alone passes all four masks, so the first pass sets every view.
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

  @Override
  public void setVisible(boolean Visible) {
    this.visible = Visible;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(215);
    super.requestRebind();
  }

  @Override
  public void setSelectedItem(WeightedGroupRecord SelectedItem) {
    this.selectedItem = SelectedItem;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(216);
    super.requestRebind();
  }

  @Override
  public void setText(java.lang.String Text) {
    this.text = Text;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(129);
    super.requestRebind();
  }

  @Override
  public void setEditable(boolean Enabled) {
    this.editable = Enabled;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(88);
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
    // Snapshot and clear atomically, so a setter called mid-pass is either applied now or kept for
    // the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean visible = this.visible;
    java.lang.String text = this.text;
    boolean enabled = this.editable;
    WeightedGroupRecord selectedItem = this.selectedItem;

    boolean visibleNot;
    // visibleNot is only read under the same 0x11 mask, so the false default never reaches a view.
    if ((dirtyFlags & 0x11L) != 0) {
      visibleNot = !visible;
    } else {
      visibleNot = false;
    }
    java.lang.Double selectedItemWeightC = null;
    java.lang.String selectedItemTitleText;
    java.lang.String selectedItemNameLabel;
    java.lang.String measurementText;
    // Example: after only setEnabled, dirty = 0x4. This block runs, but 0x4 & 0x18 is 0, so the
    // item fields stay null here and are not applied below. Only the measurement text is
    // refreshed.
    if ((dirtyFlags & 0x1cL) != 0) {
      // A null selectedItem leaves the weight, title and name label null, and those nulls are then
      // applied to their views.
      if ((dirtyFlags & 0x18L) != 0 && selectedItem != null) {
        selectedItemWeightC = selectedItem.getWeightC();
        selectedItemTitleText = selectedItem.getTitleText();
        selectedItemNameLabel = selectedItem.getNameLabel();
      } else {
        selectedItemTitleText = null;
        selectedItemNameLabel = null;
      }
      // the unit text depends on both the selected item and the enabled flag
      java.lang.String measurementUnit = ProductUtils.getMeasurementUnit(ProductMapper.toProductDTO(selectedItem), enabled, false);
      measurementText = UiHelper.blankToResourceString(getRoot().getContext(), measurementUnit);
    } else {
      selectedItemWeightC = null;
      selectedItemTitleText = null;
      selectedItemNameLabel = null;
      measurementText = null;
    }

    if ((dirtyFlags & 0x18L) != 0) {
      ViewBinder.setAmountWithCurrency(this.nameInput, selectedItemWeightC);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, selectedItemTitleText);
      ViewBinder.setResourceText(this.phoneLabel, selectedItemNameLabel);
    }
    // The phone input, mboundView4 and dateLabel show when visible is false; mboundView7 shows
    // when it is true.
    if ((dirtyFlags & 0x11L) != 0) {
      ViewBinder.setVisibleIfTrue(this.phoneInput, visibleNot);
      ViewBinder.setVisibleIfTrue(this.mboundView4, visibleNot);
      ViewBinder.setVisibleIfTrue(this.mboundView7, visible);
      ViewBinder.setVisibleIfTrue(this.dateLabel, visibleNot);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      ViewBinder.setResourceText(this.mboundView3, text);
    }
    // dateLabel also gets its visibility above. This runs after that block and sets only its text.
    if ((dirtyFlags & 0x1cL) != 0) {
      ViewBinder.setResourceText(this.dateLabel, measurementText);
    }
  }
}
