package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;

import com.dalveno.generic.dto.ImsDetailsDTO;
import com.dalveno.robiSfa.R;

/**
 * Binds one ImsDetailsDTO product row. Bit 0x1 marks setSelected, 0x2 marks setProduct, and 0x4
 * marks a full rebind.
 */
public class ImsDetailsPrdouctItemLayoutBindingImpl extends ImsDetailsPrdouctItemLayoutBinding {
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The guidelines take slots 6 to 8. Slots 1 to 5 hold the text views and the divider, found by
    // tag.
    sViewsWithIds.put(R.id.glProductItem, 6);
    sViewsWithIds.put(R.id.glDeliveryQuantity, 7);
    sViewsWithIds.put(R.id.glVolume, 8);
  }

  @NonNull private final LinearLayout llRoot;

  @NonNull private final TextView tvAmount;

  private long mDirtyFlags = -1L;

  public ImsDetailsPrdouctItemLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the array size, one past slot 8.
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ImsDetailsPrdouctItemLayoutBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The guidelines reach the parent as slots 7, 6 and 8, not in slot order. Keep this mapping if
    // the slots change.
    super(
        bindingComponent,
        root,
        0,
        (Guideline) bindings[7],
        (Guideline) bindings[6],
        (Guideline) bindings[8],
        (TextView) bindings[4],
        (TextView) bindings[2],
        (TextView) bindings[1],
        (View) bindings[5]);
    this.llRoot = (LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    this.tvAmount = (TextView) bindings[3];
    this.tvAmount.setTag(null);
    this.nameText.setTag(null);
    this.priceText.setTag(null);
    this.quantityText.setTag(null);
    this.divider.setTag(null);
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
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setSelected(boolean Selected) {
    this.mSelected = Selected;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(85);
    super.requestRebind();
  }

  @Override
  public void setProduct(@Nullable ImsDetailsDTO.ProductItemDto Product) {
    this.mProduct = Product;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(216);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a setter called during the pass
    // schedules another one.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults are what a null product binds: zero amounts, zero quantity and null strings.
    double productDeliveryVolume = 0.0;
    double productValue = 0.0;
    boolean Selected = this.mSelected;
    int productDeliveryQuantity = 0;
    java.lang.String productProductMeasurementUnit = null;
    java.lang.String productProductName = null;
    com.dalveno.generic.dto.ImsDetailsDTO.ProductItemDto product = this.mProduct;
    com.dalveno.generic.dto.ImsDetailsDTO.ProductDto productProduct = null;
    // 0x6 is 0x2 | 0x4, so a change in selection alone does not recompute these values.
    if ((dirtyFlags & 0x6L) != 0) {
      if (product != null) {
        // read product.deliveryQuantity
        productDeliveryQuantity = product.getDeliveryQuantity();
        // read product.deliveryVolume
        productDeliveryVolume = product.getDeliveryVolume();
        // read product.product
        productProduct = product.getProduct();
        // read product.value
        productValue = product.getValue();
      }
      // If the nested ProductDto is null, the name and unit stay null while the row's own numbers
      // still show.
      if (productProduct != null) {
        // read product.product.name
        productProductName = productProduct.getName();
        // read product.product.measurementUnit
        productProductMeasurementUnit = productProduct.getMeasurementUnit();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // For example, a deliveryVolume of 2.5 with no nested product is passed as 2.5 with a null
      // unit.
      ViewBinder.setLabeledPair(
          this.tvAmount,
          this.tvAmount.getResources().getString(R.string.delivery_amount_and_measurement_unit),
          productDeliveryVolume,
          productProductMeasurementUnit);
      ViewBinder.setLabeledAmount(
          this.nameText,
          this.nameText.getResources().getString(R.string.common_taka_tv),
          productValue);
      ViewBinder.setCountAmount(this.priceText, productDeliveryQuantity);
      TextViewBindingAdapter.setText(this.quantityText, productProductName);
    }
    // 0x5 is 0x1 | 0x4, so only setSelected or a full rebind touches the divider.
    if ((dirtyFlags & 0x5L) != 0) {
      ViewBinder.setVisibleIfTrue(this.divider, Selected);
    }
  }
}
