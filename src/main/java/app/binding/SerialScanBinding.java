/*
 * Connects a barcode scanning layout to its superclass fields without binding any data. Eight
 * child views are located by id alone, and the root is passed as the content layout. With no
 * variables, invalidateAll marks one bit and executeBindings only clears it, so hasPendingBindings
 * turns false after the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

public class SerialScanBinding extends BarcodeScannerNewActivityBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 8 are filled by id lookup and slot 0 is the root, giving the nine-slot array
    // requested below.
    sViewsWithIds.put(R.id.ll_camera, 1);
    sViewsWithIds.put(R.id.ll_serial_add_or_discard, 2);
    sViewsWithIds.put(R.id.ll_serial_info, 3);
    sViewsWithIds.put(R.id.tv_barcode_result, 4);
    sViewsWithIds.put(R.id.iv_edit, 5);
    sViewsWithIds.put(R.id.et_serial, 6);
    sViewsWithIds.put(R.id.btn_discard, 7);
    sViewsWithIds.put(R.id.btn_add, 8);
  }

  private long mDirtyFlags = -1L;

  public SerialScanBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private SerialScanBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Array order differs from argument order: slot 8 goes first and the root in slot 0 goes
    // eighth, matching the superclass constructor's parameter list.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[7]
        , (android.widget.EditText) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
    );
    // Only the root has its tag cleared; the id-located views are left untouched.
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
