/*
 * Binds an InvoiceSummaryViewModel's product summaries to an included no-data layout. The list is
 * re-read when the view model is set, when the LiveData's value changes, or when all bindings are
 * invalidated, and the include's flag is then set from whether that list is empty. Dirty bits
 * record what changed: 0x1 for the LiveData value, 0x2 for a new item and 0x4 for a full
 * invalidate. executeBindings takes and clears those bits under the object's lock, then runs the
 * include's own pending bindings in the same pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.invoice.InvoiceSummaryViewModel;
import app.model.SalesContext;
import app.util2.AppUtils;

import com.dalveno.robiSfa.R;

import java.util.List;

public class DataListBinding extends PanelBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Four binding slots: 0 is the root ScrollView, 1 is the LinearLayout holding the
    // no_data_layout include, 2 is that include's binding and 3 is the ll_data view found by id.
    sIncludes = new IncludedLayouts(4);
    sIncludes.setIncludes(1, new String[] {"no_data_layout"}, new int[] {2}, new int[] {R.layout.no_data_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_data, 3);
  }

  private final ScrollView scrollView;

  private final LinearLayout listContainer;

  private final FlagBinding noDataLayout;

  private long mDirtyFlags = -1;

  public DataListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  /**
   * localFieldCount is 1 because only the product summaries LiveData is observed, in registration
   * slot 0.
   */
  private DataListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[3]
        );
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.listContainer = (LinearLayout) bindings[1];
    this.listContainer.setTag(null);
    this.noDataLayout = (FlagBinding) bindings[2];
    // Registering the include as a contained binding ties its rebinds to this binding.
    setContainedBinding(this.noDataLayout);
    setRootTag(root);
    // Called last, after every field is assigned, so the first pass has bit 0x4 set and evaluates
    // everything.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because 0x4 alone already passes the 0x7 mask in executeBindings.
      mDirtyFlags = 0x4L;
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
    if (noDataLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    noDataLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setItem(InvoiceSummaryViewModel Item) {
    this.mItem = Item;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(216);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeItemProductSummaries((LiveData<List<SalesContext>>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeItemProductSummaries(LiveData<List<SalesContext>> ProductSummaries, int fieldId) {
    // Only fieldId 0, the whole-value change, marks the list dirty; any other id returns false and
    // requests no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<List<SalesContext>> itemProductSummaries = null;
    List<SalesContext> itemProductSummariesGet = null;
    InvoiceSummaryViewModel item = mItem;
    boolean androidDatabindingCollectionsIsEmptyItemProductSummariesGet = false;

    // Any of the three bits triggers a full re-read. For example, with dirty flags 0x1 the
    // LiveData is fetched again from item and its current value is tested.
    if ((dirtyFlags & 0x7L) != 0) {

        if (item != null) {
            // read item.productSummaries
            itemProductSummaries = item.getProductSummaries();
        }

        // Moves observation slot 0 to the current LiveData, so a replaced item's old list no
        // longer reaches onFieldChange; this runs even when item is null.
        updateLiveDataRegistration(0, itemProductSummaries);

        if (itemProductSummaries != null) {
            // read item.productSummaries.getValue()
            itemProductSummariesGet = itemProductSummaries.getValue();
        }

        // The list is still null here when item, its LiveData or its value is null, and that null
        // is what gets passed to AppUtils.isEmpty.
        androidDatabindingCollectionsIsEmptyItemProductSummariesGet = AppUtils.isEmpty(itemProductSummariesGet);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        this.noDataLayout.setFlag(androidDatabindingCollectionsIsEmptyItemProductSummariesGet);
    }
    // Runs the include's pending bindings in the same pass, after setFlag has marked it dirty.
    executeBindingsOn(noDataLayout);
  }
}
