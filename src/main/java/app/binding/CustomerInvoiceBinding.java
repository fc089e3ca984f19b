/*
 * Abstract binding holder for a layout of seven invoice text views. The constructor stores the
 * views it is handed after the base ViewDataBinding records the root, and subclasses supply
 * setInvoice to bind a CustomerInvoiceListDTO.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;

public abstract class CustomerInvoiceBinding extends ViewDataBinding {

    /**
     * Holds the last invoice given to the binding; nothing in this class assigns or reads it.
     */
    protected CustomerInvoiceListDTO mInvoice;
    public final TextView tvInvoiceNo;
    public final TextView tvInvoiceDate;
    public final TextView tvInvoiceAmount;
    public final TextView tvInvoiceDue;
    public final TextView tvInvoiceStatus;
    public final TextView tvInvoiceCustomer;
    public final TextView tvInvoiceNote;

    protected CustomerInvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvInvoiceNo
        , TextView tvInvoiceDate
        , TextView tvInvoiceAmount
        , TextView tvInvoiceDue
        , TextView tvInvoiceStatus
        , TextView tvInvoiceCustomer
        , TextView tvInvoiceNote
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvInvoiceNo = tvInvoiceNo;
        this.tvInvoiceDate = tvInvoiceDate;
        this.tvInvoiceAmount = tvInvoiceAmount;
        this.tvInvoiceDue = tvInvoiceDue;
        this.tvInvoiceStatus = tvInvoiceStatus;
        this.tvInvoiceCustomer = tvInvoiceCustomer;
        this.tvInvoiceNote = tvInvoiceNote;
    }

    /**
     * Implemented by the concrete binding, which writes the invoice's values into the text views.
     */
    public abstract void setInvoice(CustomerInvoiceListDTO Invoice);

}
