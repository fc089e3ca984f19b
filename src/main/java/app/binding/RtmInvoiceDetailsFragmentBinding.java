/*
 * Declares the views and variables of the invoice details screen, which is inflated from the
 * rtm_invoice_details_fragment layout. A concrete subclass implements the four setters for the
 * discount, tax and total flags and the invoice. The static inflate methods hand creation to the
 * data binding runtime, which returns the binding registered for that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.robiSfa.R;

public abstract class RtmInvoiceDetailsFragmentBinding extends ViewDataBinding {

    public final TextView labelTotal;
    public final LinearLayout layoutItems;
    public final LinearLayout layoutDiscount;
    public final LinearLayout layoutTax;
    public final LinearLayout layoutSummary;
    public final TextView textInvoiceNo;
    public final TextView textDate;
    public final TextView textCustomer;
    public final TextView textDistributor;
    public final TextView textRetailer;
    public final TextView textAmount;
    public final TextView textStatus;
    public final TextView textDiscount;
    public final TextView textTax;
    public final TextView textNet;
    public final TextView textTotal;
    public final TextView textPaid;
    public final TextView textDue;
    public final TextView textNote;
    public final TextView textCode;
    public final TextView textRemarks;
    /**
     * Section flags. As primitive booleans they start false until assigned.
     */
    protected boolean mShowDiscount;
    protected boolean mShowTax;
    protected boolean mShowTotal;
    /**
     * Invoice variable of the layout. It is null until assigned and reachable only by subclasses.
     */
    protected CustomerInvoiceDTO mInvoice;

    /**
     * Stores all twenty-one view references as given. _localFieldCount is the number of observable
     * slots the superclass reserves.
     */
    protected RtmInvoiceDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView labelTotal, LinearLayout layoutItems, LinearLayout layoutDiscount, LinearLayout layoutTax, LinearLayout layoutSummary, TextView textInvoiceNo, TextView textDate, TextView textCustomer, TextView textDistributor, TextView textRetailer, TextView textAmount, TextView textStatus, TextView textDiscount, TextView textTax, TextView textNet, TextView textTotal, TextView textPaid, TextView textDue, TextView textNote, TextView textCode, TextView textRemarks) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelTotal = labelTotal;
        this.layoutItems = layoutItems;
        this.layoutDiscount = layoutDiscount;
        this.layoutTax = layoutTax;
        this.layoutSummary = layoutSummary;
        this.textInvoiceNo = textInvoiceNo;
        this.textDate = textDate;
        this.textCustomer = textCustomer;
        this.textDistributor = textDistributor;
        this.textRetailer = textRetailer;
        this.textAmount = textAmount;
        this.textStatus = textStatus;
        this.textDiscount = textDiscount;
        this.textTax = textTax;
        this.textNet = textNet;
        this.textTotal = textTotal;
        this.textPaid = textPaid;
        this.textDue = textDue;
        this.textNote = textNote;
        this.textCode = textCode;
        this.textRemarks = textRemarks;
    }

    public abstract void setShowDiscount(boolean showDiscount);

    public abstract void setShowTax(boolean showTax);

    public abstract void setShowTotal(boolean showTotal);

    public abstract void setInvoice(CustomerInvoiceDTO invoice);

    public static RtmInvoiceDetailsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil, so callers need not pass
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RtmInvoiceDetailsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true. Its generic result is returned as this type without an explicit cast.
        return ViewDataBinding.inflateInternal(inflater, R.layout.rtm_invoice_details_fragment, root, attachToRoot, bindingComponent);
    }
}
