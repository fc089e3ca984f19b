package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;
import com.dalveno.robiSfa.R;

/**
 * Base binding of customer_invoice_details_product_item: one product row of a customer invoice
 * with its name, code, pack size, prices, quantity and totals, and a footer divider.
 */
public abstract class InvoiceItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView etOfferPrice;

  @NonNull
  public final TextView etQuantity;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDiscountAmount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPackSize;

  @NonNull
  public final TextView tvProductType;

  @NonNull
  public final TextView tvRetailerPrice;

  @NonNull
  public final TextView tvSubTotal;

  @NonNull
  public final View footerView;

  @Bindable
  protected CustomerInvoiceListDTO customerInvoice;

  @Bindable
  protected boolean showFooter;

  protected InvoiceItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView etOfferPrice, TextView etQuantity, TextView tvCode, TextView tvDiscountAmount,
      TextView tvName, TextView tvPackSize, TextView tvProductType, TextView tvRetailerPrice,
      TextView tvSubTotal, View footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etOfferPrice = etOfferPrice;
    this.etQuantity = etQuantity;
    this.tvCode = tvCode;
    this.tvDiscountAmount = tvDiscountAmount;
    this.tvName = tvName;
    this.tvPackSize = tvPackSize;
    this.tvProductType = tvProductType;
    this.tvRetailerPrice = tvRetailerPrice;
    this.tvSubTotal = tvSubTotal;
    this.footerView = footerView;
  }

  public abstract void setCustomerInvoice(@Nullable CustomerInvoiceListDTO customerInvoice);

  public abstract void setShowFooter(boolean showFooter);

  @NonNull
  public static InvoiceItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates customer_invoice_details_product_item with the given binding component.
   */
  @NonNull
  @Deprecated
  public static InvoiceItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InvoiceItemBaseBinding>inflateInternal(inflater,
        R.layout.customer_invoice_details_product_item, root, attachToRoot, component);
  }

  public static InvoiceItemBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InvoiceItemBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (InvoiceItemBaseBinding) ViewDataBinding.bind(component, view,
        R.layout.customer_invoice_details_product_item);
  }
}
