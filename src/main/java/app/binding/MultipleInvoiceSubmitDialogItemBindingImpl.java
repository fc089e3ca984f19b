package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.robiSfa.R;

/**
 * Dirty bits: 0x1 item and 0x2 forces a full refresh; every block tests 0x3.
 */
public class MultipleInvoiceSubmitDialogItemBindingImpl extends MultipleInvoiceSubmitDialogItemBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views that have ids but no bound expressions take slots 5 to 8, after bound slots 0 to 4,
    // giving the nine slots mapped below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_distributor, 5);
    sViewsWithIds.put(R.id.tv_total, 6);
    sViewsWithIds.put(R.id.ivIconTick, 7);
    sViewsWithIds.put(R.id.ivIconCross, 8);
  }

  // views
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public MultipleInvoiceSubmitDialogItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private MultipleInvoiceSubmitDialogItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order.
    super(bindingComponent, root, 0,
        (ImageView) bindings[8], (ImageView) bindings[7],
        (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3],
        (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[6]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Tags are cleared only on views with bound expressions; the id-only views in slots 5 to 8 are
    // left as they are.
    this.nameText.setTag(null);
    this.codeText.setTag(null);
    this.quantityText.setTag(null);
    this.dateText.setTag(null);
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
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setItem(FenroBexDTO Item) {
    this.item = Item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // 216 is the property id reported to observers for item.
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
    FenroBexDTO item = this.item;
    String itemCreatedByUserName = null;
    String itemCreatedAt = null;
    String itemCustomerCustomerName = null;
    String itemStatus = null;
    UserDTO itemCreatedBy = null;
    CustomerDTO itemCustomer = null;
    if ((dirtyFlags & 0x3L) != 0) {
      // A null item, creator or customer leaves the matching strings null, so those texts are
      // cleared rather than throwing.
      if (item != null) {
        // read item.createdAt
        itemCreatedAt = item.getCreatedAt();
        // read item.status
        itemStatus = item.getStatus();
        // read item.createdBy
        itemCreatedBy = item.getCreatedBy();
        // read item.customer
        itemCustomer = item.getCustomer();
      }

      if (itemCreatedBy != null) {
        // read item.createdBy.userName
        itemCreatedByUserName = itemCreatedBy.getUserName();
      }
      if (itemCustomer != null) {
        // read item.customer.customerName
        itemCustomerCustomerName = itemCustomer.getCustomerName();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The view names do not describe their content: nameText gets the creator's user name,
      // codeText the customer name, quantityText the creation time and dateText the status.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemCreatedByUserName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, itemCustomerCustomerName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantityText, itemCreatedAt);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, itemStatus);
    }
  }
}
