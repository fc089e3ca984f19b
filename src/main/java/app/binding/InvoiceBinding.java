/*
 * Abstract data-binding base for an invoice row: it keeps seven text views and a divider, and a
 * subclass decides how a CustomerInvoiceDTO and a selected flag are stored and shown.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.CustomerInvoiceDTO;

public abstract class InvoiceBinding extends ViewDataBinding {

    protected boolean selected;
    protected CustomerInvoiceDTO invoice;
    public final View divider;
    public final TextView tvFirst;
    public final TextView tvSecond;
    public final TextView tvThird;
    public final TextView tvFourth;
    public final TextView tvFifth;
    public final TextView tvSixth;
    public final TextView tvSeventh;

    /**
     * The divider is the last argument although it is declared first, so subclasses must follow
     * this order.
     */
    protected InvoiceBinding(Object bindingComponent, View root, int localFieldCount
            , TextView tvFirst
            , TextView tvSecond
            , TextView tvThird
            , TextView tvFourth
            , TextView tvFifth
            , TextView tvSixth
            , TextView tvSeventh
            , View divider) {
        super(bindingComponent, root, localFieldCount);
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvFourth = tvFourth;
        this.tvFifth = tvFifth;
        this.tvSixth = tvSixth;
        this.tvSeventh = tvSeventh;
        this.divider = divider;
    }

    /**
     * The invoice field stays null and selected stays false until the subclass stores them.
     */
    public abstract void setSelected(boolean selected);
    public abstract void setInvoice(CustomerInvoiceDTO invoice);

}
