package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import app.model.SalesQuery;

import com.dalveno.generic.dto.CustomerDTO;

/**
 * Dirty bits: 0x1 item and 0x2 forces a full refresh; both blocks test 0x3.
 */
public class OrderSummaryByCustomerListItemBindingImpl extends OrderSummaryByCustomerListItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public OrderSummaryByCustomerListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root layout and three TextViews.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private OrderSummaryByCustomerListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent receives slots 3, 2, 1 in that order, so its first TextView is slot 3.
    super(bindingComponent, root, 0,
        (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameText.setTag(null);
    this.codeText.setTag(null);
    this.valueText.setTag(null);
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
  public void setItem(SalesQuery Item) {
    this.item = Item;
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
    CustomerDTO itemCustomer = null;
    // These primitives default to 0, so a null item shows zero in both number views rather than
    // clearing them.
    double itemQuantity = 0;
    String itemCustomerCustomerName = null;
    double itemAmount = 0;
    SalesQuery item = this.item;
    if ((dirtyFlags & 0x3L) != 0) {
      if (item != null) {
        // read item.amount
        itemAmount = item.getAmount();
        // read item.quantity
        itemQuantity = item.getQuantity();
        // read item.customer
        itemCustomer = item.getCustomer();
      }

      // The customer name stays null when the customer is missing, which clears valueText.
      if (itemCustomer != null) {
        // read item.customer.customerName
        itemCustomerCustomerName = itemCustomer.getCustomerName();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // nameText shows the quantity with a currency sign, codeText shows the amount and valueText
      // the customer name.
      ViewBinder.setAmountWithCurrency(this.nameText, itemQuantity);
      ViewBinder.setAmountText(this.codeText, itemAmount);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, itemCustomerCustomerName);
    }
  }
}
