/*
 * Binds one order line's details and an editable switch into an order item row. setEditable and
 * setDetails store their value, set a dirty bit and request a rebind; executeBindings then takes
 * and clears the bits and updates only the views those bits affect. The editable flag toggles
 * visibility between the read-only views and the discount row, while details supply the product
 * code, the name and the amount shown in the price input. No observable fields are declared, so
 * the row refreshes only through these setters or invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.robiSfa.R;

public class OrderDetailsItemBinding2 extends OrderDetailsBinding4 {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 7 to 18 of the binding array come from these ids; slot 0 is the root and slots 1 to 6
    // hold the tagged views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_remove, 7);
    sViewsWithIds.put(R.id.tv_pack_size, 8);
    sViewsWithIds.put(R.id.tv_product_price, 9);
    sViewsWithIds.put(R.id.et_unit, 10);
    sViewsWithIds.put(R.id.tv_unit_measurement, 11);
    sViewsWithIds.put(R.id.et_pack, 12);
    sViewsWithIds.put(R.id.tv_pack_measurement, 13);
    sViewsWithIds.put(R.id.et_volume, 14);
    sViewsWithIds.put(R.id.tv_volume_measurement, 15);
    sViewsWithIds.put(R.id.ll_type_discount, 16);
    sViewsWithIds.put(R.id.tv_sub_total, 17);
    sViewsWithIds.put(R.id.view_line, 18);
  }

  // views
  private final LinearLayout rootLayout;
  private final TextView tvProductCode;
  private final TextView tvProductName;
  private final TextView tvPackMeasurement;
  private final LinearLayout llTypeDiscount;

  /**
   * Bit 0x1 marks editable, 0x4 marks details and 0x8 a full invalidation; -1 sets every bit, so
   * the first pass binds everything.
   */
  private long mDirtyFlags = -1L;

  public OrderDetailsItemBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private OrderDetailsItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (EditText) bindings[12], (EditText) bindings[4], (EditText) bindings[10],
        (EditText) bindings[14], (ImageView) bindings[7], (LinearLayout) bindings[16],
        (TextView) bindings[5], (TextView) bindings[13], (TextView) bindings[8],
        (TextView) bindings[9], (TextView) bindings[17], (TextView) bindings[11],
        (TextView) bindings[15], (View) bindings[18]);
    this.priceInput.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvProductCode = (TextView) bindings[1];
    this.tvProductCode.setTag(null);
    this.tvProductName = (TextView) bindings[2];
    this.tvProductName.setTag(null);
    this.tvPackMeasurement = (TextView) bindings[3];
    this.tvPackMeasurement.setTag(null);
    this.llTypeDiscount = (LinearLayout) bindings[6];
    this.llTypeDiscount.setTag(null);
    this.titleText.setTag(null);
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
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setEditable(boolean Editable) {
    this.editable = Editable;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(70);
    super.requestRebind();
  }

  @Override
  public void setDetails(OrderDetailsBaseDTO Details) {
    this.details = Details;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(216);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means a setter called during binding marks a
    // fresh pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean notEditable = false;
    ProductDTO detailsProduct = null;
    String detailsProductName = null;
    String detailsProductCode = null;
    boolean editable = this.editable;
    OrderDetailsBaseDTO details = this.details;
    Double detailsQuantity = null;
    // Mask 0x9 covers editable or a full invalidation; for example, setEditable alone gives 0x1,
    // which passes here but fails the 0xc test, so the text views keep their content.
    if ((dirtyFlags & 0x9L) != 0) {
      // read !editable
      notEditable = !editable;
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // A null details object leaves quantity and product null, so the texts below are cleared
      // rather than skipped.
      if (details != null) {
        // read details.quantity
        detailsQuantity = details.getQuantity();
        // read details.product
        detailsProduct = details.getProduct();
      }

      if (detailsProduct != null) {
        // read details.product.name
        detailsProductName = detailsProduct.getName();
        // read details.product.code
        detailsProductCode = detailsProduct.getCode();
      }
    }
    if ((dirtyFlags & 0x9L) != 0) {
      ViewBinder.setVisibleIfTrue(this.priceInput, notEditable);
      ViewBinder.setVisibleIfTrue(this.tvPackMeasurement, notEditable);
      // The discount row gets the raw flag while the other three views get its negation, so the
      // two sides always receive opposite values.
      ViewBinder.setVisibleIfTrue(this.llTypeDiscount, editable);
      ViewBinder.setVisibleIfTrue(this.titleText, notEditable);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // Fills the price input from the quantity value.
      ViewBinder.setAmountText(this.priceInput, detailsQuantity);
      this.tvProductCode.setText(detailsProductCode);
      this.tvProductName.setText(detailsProductName);
    }
  }
}
