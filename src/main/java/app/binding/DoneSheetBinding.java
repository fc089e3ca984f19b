/*
 * Shows the brand currently selected in a SelectionViewModel. It observes the view model's
 * selection LiveData and the SelectedItemHolder inside it, and uses the holder's selected record
 * to toggle an empty icon and a selected icon and to fill a name label. Change callbacks,
 * setBrandViewModel and invalidateAll only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, then rebuilds the chain from
 * view model to name.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import app.model2.DescribedNameRecord;

import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;
import stock.SelectedItemHolder;
import stock.SelectionViewModel;

public class DoneSheetBinding extends BaseDoneSheetBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * iv_cancel and btn_done have ids but no bound values, so they get fixed slots 4 and 5. Slots 0
   * to 3 hold the root and the bound views.
   */
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_cancel, 4);
    sViewsWithIds.put(R.id.btn_done, 5);
  }

  // views
  @NonNull private final NestedScrollView scrollView;

  public DoneSheetBinding(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DoneSheetBinding(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    // Two observed local fields: id 0 is the selection LiveData and id 1 is the holder, matching
    // onFieldChange and the registrations in executeBindings.
    super(bindingComponent, root, 2,
        (Chip) bindings[5],
        (ImageView) bindings[2],
        (ImageView) bindings[3],
        (ImageView) bindings[4],
        (TextView) bindings[1]
        );
    // Clears the tags used to find these views while mapping, leaving the tags free for other use.
    this.ivEmpty.setTag(null);
    this.ivSelected.setTag(null);
    this.scrollView = (NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.tvSelected.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  // Invalidate all pending bindings.
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 16 is set nowhere else and lies inside the 0x1f mask, so a full invalidation makes
      // executeBindings redo every step.
      mDirtyFlags = 16L;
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

  /**
   * Field id 0, a change of the whole observed object, sets bit 1, and field id 10 sets bit 8. Any
   * other id returns false and requests nothing.
   */
  private boolean onChangeBrandLiveData(LiveData<SelectedItemHolder> BrandLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    if (fieldId == 10) {
      synchronized(this) {
        mDirtyFlags |= 8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same mapping as for the LiveData, except that a whole-object change sets bit 2.
   */
  private boolean onChangeBrandState(SelectedItemHolder BrandState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 2L;
      }
      return true;
    }
    if (fieldId == 10) {
      synchronized(this) {
        mDirtyFlags |= 8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeBrandLiveData((LiveData<SelectedItemHolder>) object, fieldId);
      case 1 :
        return onChangeBrandState((SelectedItemHolder) object, fieldId);
    }
    return false;
  }

  @Override
  public void setBrandViewModel(@Nullable SelectionViewModel BrandViewModel) {
    this.mBrandViewModel = BrandViewModel;
    synchronized(this) {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(216);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SelectionViewModel brandViewModel = this.mBrandViewModel;
    boolean BrandStateGetSelectedNull = false;
    String BrandStateGetSelectedName = null;
    boolean BrandStateGetSelectedNotNull = false;
    LiveData<SelectedItemHolder> BrandLiveData = null;
    SelectedItemHolder BrandState = null;
    DescribedNameRecord BrandStateGetSelected = null;

    // All five bits (1, 2, 4, 8, 16) lie in 0x1f, so any pending change re-reads the chain and
    // re-registers observers on the current LiveData and holder. Example: with no view model
    // everything stays null, so ivEmpty gets true, ivSelected gets false and tvSelected gets a
    // null name.
    if ((dirtyFlags & 0x1fL) != 0) {
      if (brandViewModel != null) {
        BrandLiveData = brandViewModel.getSelection();
      }
      updateLiveDataRegistration(0, BrandLiveData);
      if (BrandLiveData != null) {
        BrandState = BrandLiveData.getValue();
      }
      updateRegistration(1, BrandState);

      if (BrandState != null) {
        BrandStateGetSelected = BrandState.getSelected();
      }
      BrandStateGetSelectedNotNull = BrandStateGetSelected != null;
      BrandStateGetSelectedNull = BrandStateGetSelected == null;
      if (BrandStateGetSelected != null) {
        BrandStateGetSelectedName = BrandStateGetSelected.getName();
      }
    }
    if ((dirtyFlags & 0x1fL) != 0) {
      ViewBinder.setVisibleIfTrue(ivEmpty, BrandStateGetSelectedNull);
      ViewBinder.setVisibleIfTrue(ivSelected, BrandStateGetSelectedNotNull);
      ViewBinder.setResourceText(tvSelected, BrandStateGetSelectedName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
