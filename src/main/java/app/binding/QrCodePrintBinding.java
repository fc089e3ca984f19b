/*
 * Concrete binding for a QR print layout with no variables or observed fields: it locates nine
 * views and hands eight of them to CommonItemBinding. Binding work reduces to one dirty flag that
 * invalidateAll sets, executeBindings clears and hasPendingBindings reports while non-zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

public class QrCodePrintBinding extends CommonItemBinding {
  @Nullable
  private static final IncludedLayouts includes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is the root, so mapBindings is
   * asked for 9 slots.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.ll_print_qr, 1);
    viewIdMap.put(R.id.iv_code_qr, 2);
    viewIdMap.put(R.id.iv_anh_logo, 3);
    viewIdMap.put(R.id.iv_url_qr, 4);
    viewIdMap.put(R.id.tv_Code, 5);
    viewIdMap.put(R.id.tv_url, 6);
    viewIdMap.put(R.id.tv_mobile, 7);
    viewIdMap.put(R.id.tv_name, 8);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;
  // dirty bit 0x1: full rebind
  private long pendingFlags = -1L;

  public QrCodePrintBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIdMap));
  }

  private QrCodePrintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go to the superclass out of id order, e.g. slot 3 (iv_anh_logo) is the first ImageView
    // and slot 2 (iv_code_qr) the second, so this argument order decides which field each view
    // lands in.
    super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[4], (LinearLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[6]
    );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks a full rebind and schedules it, so the first frame runs executeBindings once.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable fields are registered, so no field change ever triggers
    // a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only clears the flag; no view is written here.
      pendingFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (pendingFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      pendingFlags = 0x1L;
    }
    requestRebind();
  }
}
