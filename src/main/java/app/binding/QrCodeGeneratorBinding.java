/*
 * Concrete binding for a QR code form; executeBindings writes nothing to the views, so the class
 * only finds views and keeps the rebind bookkeeping consistent. The public constructor maps the
 * root into a seven-slot array, with slot 0 the LinearLayout root and slots 1 to 6 taken from the
 * id table, and hands those views to FormBaseBinding in the order it expects. invalidateAll sets
 * dirtyFlag, executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

public class QrCodeGeneratorBinding extends FormBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each value is the slot in the mapBindings array where that view is stored; the private
    // constructor reads the same slots, so table and constructor must change together.
    sViewsWithIds.put(R.id.et_code_input, 1);
    sViewsWithIds.put(R.id.et_url_input, 2);
    sViewsWithIds.put(R.id.btn_generate, 3);
    sViewsWithIds.put(R.id.iv_code_qr, 4);
    sViewsWithIds.put(R.id.iv_url_qr, 5);
    sViewsWithIds.put(R.id.btn_generate_pdf, 6);
  }

  // views
  @NonNull
  private final LinearLayout root;

  // state
  private long dirtyFlag = -1;

  public QrCodeGeneratorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
  }

  private QrCodeGeneratorBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        );
    this.root = (android.widget.LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so no change is ever handled
    // here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlag = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (dirtyFlag != 0) {
              return true;
          }
          return false;
      }
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
              // Replaces the flag rather than adding to it, so any nonzero value means a rebind is
              // pending; requestRebind then schedules a pass that runs executeBindings.
              dirtyFlag = 0x2L;
      }
      requestRebind();
  }
}
