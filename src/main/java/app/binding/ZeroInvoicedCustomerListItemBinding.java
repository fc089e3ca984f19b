/*
 * Holds the views of one customer list row, a photo, a status icon and text fields for customer
 * and invoice details, and declares four bindable values. The static inflate methods inflate the
 * zero_invoiced_customer_list_item layout through the data binding runtime, which returns the
 * concrete binding for it. Address, code and name then enter through the abstract setters, which a
 * subclass implements.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.robiSfa.R;

public abstract class ZeroInvoicedCustomerListItemBinding extends ViewDataBinding {

    /**
     * customer is bindable but has no setter declared here, unlike the three strings.
     */
    @Bindable
    protected String customerAddress;
    @Bindable
    protected String customerCode;
    @Bindable
    protected String customerName;
    @Bindable
    protected CustomerDTO customer;
    public final ImageView ivCustomerPhoto;
    public final ImageView ivStatus;
    public final TextView tvCustomerName;
    public final TextView tvCustomerCode;
    public final TextView tvCustomerAddress;
    public final TextView tvCustomerPhone;
    public final TextView tvInvoiceCount;
    public final TextView tvInvoiceAmount;
    public final TextView tvInvoiceDate;

    protected ZeroInvoicedCustomerListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCustomerPhoto, ImageView ivStatus, TextView tvCustomerName, TextView tvCustomerCode, TextView tvCustomerAddress, TextView tvCustomerPhone, TextView tvInvoiceCount, TextView tvInvoiceAmount, TextView tvInvoiceDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCustomerPhoto = ivCustomerPhoto;
        this.ivStatus = ivStatus;
        this.tvCustomerName = tvCustomerName;
        this.tvCustomerCode = tvCustomerCode;
        this.tvCustomerAddress = tvCustomerAddress;
        this.tvCustomerPhone = tvCustomerPhone;
        this.tvInvoiceCount = tvInvoiceCount;
        this.tvInvoiceAmount = tvInvoiceAmount;
        this.tvInvoiceDate = tvInvoiceDate;
    }

    @NonNull
    public static ZeroInvoicedCustomerListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                              @NonNull ViewGroup root,
                                                              boolean attachToParent) {
        // Uses the app-wide default binding component, so callers need not supply one.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ZeroInvoicedCustomerListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                              @NonNull ViewGroup root,
                                                              boolean attachToParent,
                                                              @Nullable Object component) {
        // Delegates to inflateInternal with the layout id; attachToParent decides whether the
        // inflated row is added to root at once, as with LayoutInflater.inflate.
        return ViewDataBinding.inflateInternal(inflater, R.layout.zero_invoiced_customer_list_item, root, attachToParent, component);
    }

    /**
     * Each string setter accepts null; how the value reaches the text views is left to the
     * subclass.
     */
    public abstract void setCustomerAddress(@Nullable String customerAddress);

    public abstract void setCustomerCode(@Nullable String customerCode);

    public abstract void setCustomerName(@Nullable String customerName);
}
