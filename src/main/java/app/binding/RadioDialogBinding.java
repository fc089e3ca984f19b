/*
 * Binds a radio choice dialog on a linear layout root and exposes the radio group and the cancel
 * and done buttons through its base class. It binds no variables and observes nothing, so each
 * pass only clears the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

public class RadioDialogBinding extends ChoiceButtonsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.radioGroup, 1);
    sViewsWithIds.put(R.id.btn_cancel, 2);
    sViewsWithIds.put(R.id.btn_done, 3);
  }
  // views
  private final LinearLayout llRoot;

  private long mDirtyFlags = -1L;

  public RadioDialogBinding(final DataBindingComponent bindingComponent,
      final View root) {
    // Four slots: 0 is the root layout, 1 the radio group, and 2 and 3 the cancel and done
    // buttons.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RadioDialogBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Zero local fields, so no observable is ever registered.
    super(bindingComponent, root, 0
        , (Button) bindings[2]
        , (Button) bindings[3]
        , (RadioGroup) bindings[1]
        );
    // views initialize.
    this.llRoot = (LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 only marks the first pass as pending until executeBindings resets the bits to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so there is never a change to report.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
