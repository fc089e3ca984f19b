package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;
import com.dalveno.robiSfa.R;

/**
 * This class provides the functionality of the layout
 * {@code res/layout/fragment_customer_invoice_details.xml}.
 * It extends the abstract class {@link ViewDataBinding ViewDataBinding}.
 */
public abstract class CustomerInvoiceDetailsBinding extends ViewDataBinding {
    // widgets
    @NonNull
    public final TextView tvInvoiceNumber;
    @NonNull
    public final LinearLayout llDetails;
    @NonNull
    public final TextView tvInvoiceDate;
    @NonNull
    public final TextView tvCustomerName;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvDiscount;
    @NonNull
    public final TextView tvVat;
    @NonNull
    public final TextView tvNetAmount;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvRemarks;
    @NonNull
    public final TextView tvPaidAmount;
    @NonNull
    public final TextView tvDueAmount;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvTotal;
    // variables
    @Bindable
    protected CustomerInvoiceListDTO invoice;

    /**
     * Views arrive already resolved from the subclass's binding map, and each is assigned once
     * into a final field.
     */
    protected CustomerInvoiceDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull TextView tvInvoiceNumber, @NonNull LinearLayout llDetails, @NonNull TextView tvInvoiceDate, @NonNull TextView tvCustomerName, @NonNull TextView tvAmount, @NonNull TextView tvDiscount, @NonNull TextView tvVat, @NonNull TextView tvNetAmount, @NonNull TextView tvStatus, @NonNull TextView tvRemarks, @NonNull TextView tvPaidAmount, @NonNull TextView tvDueAmount, @NonNull TextView tvBalance, @NonNull TextView tvTotal) {
        // The parent records the component, root and local field count before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvInvoiceNumber = tvInvoiceNumber;
        this.llDetails = llDetails;
        this.tvInvoiceDate = tvInvoiceDate;
        this.tvCustomerName = tvCustomerName;
        this.tvAmount = tvAmount;
        this.tvDiscount = tvDiscount;
        this.tvVat = tvVat;
        this.tvNetAmount = tvNetAmount;
        this.tvStatus = tvStatus;
        this.tvRemarks = tvRemarks;
        this.tvPaidAmount = tvPaidAmount;
        this.tvDueAmount = tvDueAmount;
        this.tvBalance = tvBalance;
        this.tvTotal = tvTotal;
    }

    /**
     * The subclass decides which dirty bit this sets and which views it rebinds.
     */
    public abstract void setInvoice(@Nullable CustomerInvoiceListDTO invoice);

    /**
     * Inflates the layout using the default binding component.
     *
     * @param inflater An inflater to inflate a new layout for data binding.
     * @return The new binding.
     */
    @Nullable
    public static CustomerInvoiceDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the component registered through DataBindingUtil, which may be null if none was
        // set.
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout using the given binding component.
     *
     * @param inflater An inflater to inflate a new layout for data binding.
     * @param bindingComponent The bindingComponent to provide binding adapters.
     * @return The new binding.
     */
    @Nullable
    @Deprecated
    public static CustomerInvoiceDetailsBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast holds only if the binding registered for fragment_customer_invoice_details is
        // this class or a subclass. Otherwise it throws ClassCastException.
        return (CustomerInvoiceDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_customer_invoice_details, parent, attachToParent, bindingComponent);
    }
}
