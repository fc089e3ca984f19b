/*
 * Binds an invoice detail screen: it shows fields of a CustomerInvoiceDTO (customer, distributor,
 * market, creator, date, amounts, remarks and status) and toggles four blocks from three boolean
 * switches. Each setter records its value, sets one bit in mDirtyFlags under a lock, notifies
 * listeners and asks for a rebind. executeBindings takes and clears the bits. It recomputes and
 * writes the invoice texts only when the invoice bit or the invalidate-all bit is set, and each
 * visibility toggle only when its own bit or invalidate-all is set. The constructor maps the 35
 * views, clears their tags and invalidates everything, so the first pass fills all views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.UserDTO;

import java.util.Calendar;

public class InvoiceDetailsBinding extends RtmInvoiceDetailsFragmentBinding {

    /**
     * Slots 22 to 34 are for views without binding expressions, looked up by id; the lower slots
     * hold the root and the tagged views.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    // 0x2 showDiscount, 0x40 showTotal, 0x1000 showTax, 0x4000 invoice, 0x10000 invalidateAll
    private long mDirtyFlags = -1L;
    /**
     * Views kept only in this class; each is written solely in executeBindings.
     */
    private final ScrollView rootLayout;
    private final TextView tvCartTotalAmount;
    private final CardView cardStatus;
    private final CardView cardDiscount;
    private final CardView cardVat;
    private final CardView cardReturn;
    private final TextView tvCustomerName;
    private final TextView tvCustomerCodeCard;
    private final TextView tvCustomerCode;
    private final TextView tvDistributorName;
    private final TextView tvDistributorCode;
    private final TextView tvInvoiceDate;
    private final TextView tvMarketName;
    private final TextView tvCreatedBy;

    static {
        viewIdMap.put(com.dalveno.robiSfa.R.id.tvCustomerAddress, 22);
        viewIdMap.put(com.dalveno.robiSfa.R.id.ll_product_list, 23);
        viewIdMap.put(com.dalveno.robiSfa.R.id.ll_campaign_new, 24);
        viewIdMap.put(com.dalveno.robiSfa.R.id.tvReturn, 25);
        viewIdMap.put(com.dalveno.robiSfa.R.id.llReturnProduct, 26);
        viewIdMap.put(com.dalveno.robiSfa.R.id.tvReturnReasonTitle, 27);
        viewIdMap.put(com.dalveno.robiSfa.R.id.tvReturnReason, 28);
        viewIdMap.put(com.dalveno.robiSfa.R.id.tv_title_total_bonus, 29);
        viewIdMap.put(com.dalveno.robiSfa.R.id.tv_title_total_quantity_with_bonus, 30);
        viewIdMap.put(com.dalveno.robiSfa.R.id.tv_title_total_price, 31);
        viewIdMap.put(com.dalveno.robiSfa.R.id.tv_title_total_discount, 32);
        viewIdMap.put(com.dalveno.robiSfa.R.id.tv_total_vat, 33);
        viewIdMap.put(com.dalveno.robiSfa.R.id.tv_vat_amount, 34);
    }

    public InvoiceDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // The 35 slots cover every index used in the private constructor, up to 34.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35,
                (IncludedLayouts) null, viewIdMap));
    }

    private InvoiceDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent constructor expects, so a slot holding another
        // view type fails here with ClassCastException.
        super(bindingComponent,
                root,
                0,
                (TextView) bindings[21],
                (LinearLayout) bindings[24],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[23],
                (LinearLayout) bindings[26],
                (TextView) bindings[18],
                (TextView) bindings[17],
                (TextView) bindings[22],
                (TextView) bindings[16],
                (TextView) bindings[7],
                (TextView) bindings[1],
                (TextView) bindings[25],
                (TextView) bindings[28],
                (TextView) bindings[27],
                (TextView) bindings[29],
                (TextView) bindings[32],
                (TextView) bindings[31],
                (TextView) bindings[30],
                (TextView) bindings[15],
                (TextView) bindings[33],
                (TextView) bindings[34]);
        // Clearing tags after mapping removes the binding markers that mapBindings used to locate
        // these views.
        this.labelTotal.setTag(null);
        this.layoutDiscount.setTag(null);
        this.rootLayout = (ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCartTotalAmount = (TextView) bindings[10];
        this.tvCartTotalAmount.setTag(null);
        this.cardStatus = (CardView) bindings[11];
        this.cardStatus.setTag(null);
        this.cardDiscount = (CardView) bindings[13];
        this.cardDiscount.setTag(null);
        this.cardVat = (CardView) bindings[14];
        this.cardVat.setTag(null);
        this.cardReturn = (CardView) bindings[19];
        this.cardReturn.setTag(null);
        this.tvCustomerName = (TextView) bindings[2];
        this.tvCustomerName.setTag(null);
        this.tvCustomerCodeCard = (TextView) bindings[20];
        this.tvCustomerCodeCard.setTag(null);
        this.tvCustomerCode = (TextView) bindings[3];
        this.tvCustomerCode.setTag(null);
        this.tvDistributorName = (TextView) bindings[4];
        this.tvDistributorName.setTag(null);
        this.tvDistributorCode = (TextView) bindings[5];
        this.tvDistributorCode.setTag(null);
        this.tvInvoiceDate = (TextView) bindings[6];
        this.tvInvoiceDate.setTag(null);
        this.tvMarketName = (TextView) bindings[8];
        this.tvMarketName.setTag(null);
        this.tvCreatedBy = (TextView) bindings[9];
        this.tvCreatedBy.setTag(null);
        this.textInvoiceNo.setTag(null);
        this.textDate.setTag(null);
        this.textDistributor.setTag(null);
        this.textRetailer.setTag(null);
        this.textAmount.setTag(null);
        this.textNote.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10000 alone is enough, because every mask tested in executeBindings (0x14000,
            // 0x10002, 0x11000, 0x10040) includes it.
            mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can report a change.
        return false;
    }

    @Override
    public void setShowDiscount(boolean showDiscount) {
        this.mShowDiscount = showDiscount;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setShowTax(boolean showTax) {
        this.mShowTax = showTax;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }

    @Override
    public void setShowTotal(boolean showTotal) {
        this.mShowTotal = showTotal;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(166);
        super.requestRebind();
    }

    @Override
    public void setInvoice(CustomerInvoiceDTO invoice) {
        // Any new invoice, including null, marks all invoice-derived texts for rewrite on the next
        // pass; the visibility toggles are not recomputed.
        this.mInvoice = invoice;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(217);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter racing with this pass keeps its bit
        // pending for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showDiscount = this.mShowDiscount;
        boolean showTotal = this.mShowTotal;
        boolean showTax = this.mShowTax;
        CustomerInvoiceDTO invoice = this.mInvoice;
        String invoiceDateString = null;
        String note = null;
        String customerName = null;
        String distributorName = null;
        String distributorCode = null;
        String subTotalString = null;
        String totalDiscountString = null;
        String userName = null;
        String invoiceIdTitle = null;
        boolean isStringHasNote = false;
        String cartTotalAmount = null;
        Double totalCreditNote = null;
        String customerCode = null;
        String totalAmountString = null;
        String marketName = null;
        String status = null;

        // Mask 0x14000 is the invoice bit plus invalidate-all. Under any other bits these strings
        // stay null and none of the invoice views are written.
        if ((dirtyFlags & 0x14000L) != 0) {
            Double subTotal = null;
            String createdAt = null;
            Double totalAmount = null;
            CustomerDTO customer = null;
            MarketDTO market = null;
            Long invoiceId = null;
            DistributorDTO distributor = null;
            Double discountTotal = null;
            UserDTO createdBy = null;

            // With a null invoice every value below stays null. The text views receive null, and
            // the helpers receive a null date, amount and note.
            if (invoice != null) {
                status = invoice.getStatus();
                subTotal = invoice.getSubTotal();
                totalCreditNote = invoice.getTotalReturnAmount();
                note = invoice.getRemarks();
                createdAt = invoice.getCreatedAt();
                totalAmount = invoice.getTotalAmount();
                customer = invoice.getCustomer();
                market = invoice.getMarket();
                invoiceId = invoice.getId();
                distributor = invoice.getDistributor();
                discountTotal = invoice.getDiscountTotal();
                createdBy = invoice.getCreatedBy();
            }

            // Amounts are shown with Double.toString, so 1250.5 becomes "1250.5" and 1250.0
            // becomes "1250.0". Only totalAmount also goes through formatCurrency, for the cart
            // total.
            subTotalString = subTotal != null ? subTotal.toString() : null;
            isStringHasNote = AppUtils.hasText(note);
            Calendar currentInvoiceDate = DateUtils.parseDateTime(createdAt);
            String cartString = NumberFormatUtils.formatCurrency(totalAmount);
            // safeUnbox turns a null id into 0, so a missing id still yields a title, formatted
            // with 0.
            long invoiceIdValue = ViewDataBinding.safeUnbox(invoiceId);
            totalAmountString = totalAmount != null ? totalAmount.toString() : null;

            // Customer, market, distributor and creator are each null-checked separately, so a
            // missing one leaves only its own texts null.
            if (customer != null) {
                customerCode = customer.getCustomerCode();
                customerName = customer.getCustomerName();
            }
            marketName = market != null ? market.getMarketName() : null;

            if (distributor != null) {
                distributorCode = distributor.getCode();
                distributorName = distributor.getName();
            }
            totalDiscountString = discountTotal != null ? discountTotal.toString() : null;
            userName = createdBy != null ? createdBy.getUserName() : null;

            String formattedDate = DateUtils.formatIsoDate(currentInvoiceDate);
            // Each label combines a format string resource with the derived value; the resources
            // come from views of this layout and the context from the root.
            cartTotalAmount = UiHelper.formatWithRef(getRoot().getContext(),
                    this.tvCartTotalAmount.getResources().getString(com.dalveno.robiSfa.R.string.cart_total_amount),
                    cartString);
            invoiceIdTitle = UiHelper.formatWithResolved(getRoot().getContext(),
                    this.textRetailer.getResources().getString(com.dalveno.robiSfa.R.string.invoice_id),
                    invoiceIdValue);
            invoiceDateString = UiHelper.formatWithRef(getRoot().getContext(),
                    this.tvInvoiceDate.getResources().getString(com.dalveno.robiSfa.R.string.invoice_invoice_date),
                    formattedDate);
        }

        // Note presence drives three views: labelTotal gets the remarks text, and labelTotal,
        // cardReturn and tvCustomerCodeCard all take isStringHasNote as their visibility flag.
        if ((dirtyFlags & 0x14000L) != 0) {
            ViewBinder.setVisibleIfTrue(this.labelTotal, isStringHasNote);
            ViewBinder.setResourceText(this.labelTotal, note);
            this.tvCartTotalAmount.setText(cartTotalAmount);
            ViewBinder.setVisibleIfTrue(this.cardReturn, isStringHasNote);
            this.tvCustomerName.setText(customerName);
            ViewBinder.setVisibleIfTrue(this.tvCustomerCodeCard, isStringHasNote);
            this.tvCustomerCode.setText(customerCode);
            this.tvDistributorName.setText(distributorName);
            this.tvDistributorCode.setText(distributorCode);
            this.tvInvoiceDate.setText(invoiceDateString);
            this.tvMarketName.setText(marketName);
            this.tvCreatedBy.setText(userName);
            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one. totalCreditNote, the invoice's total return amount, goes through setPercentText
            // instead of plain text.
            TextViewBindingAdapter.setText(this.textInvoiceNo, totalAmountString);
            ViewBinder.setPercentText(this.textDate, totalCreditNote);
            TextViewBindingAdapter.setText(this.textDistributor, totalDiscountString);
            this.textRetailer.setText(invoiceIdTitle);
            this.textAmount.setText(status);
            TextViewBindingAdapter.setText(this.textNote, subTotalString);
        }
        // showDiscount drives both layoutDiscount and cardStatus. Example: setShowDiscount(false)
        // sets 0x2, and the next pass passes false to both while leaving the invoice texts alone.
        if ((dirtyFlags & 0x10002L) != 0) {
            ViewBinder.setVisibleIfTrue(this.layoutDiscount, showDiscount);
            ViewBinder.setVisibleIfTrue(this.cardStatus, showDiscount);
        }
        // showTax controls cardDiscount and showTotal controls cardVat; each is rebound only when
        // its own bit or invalidate-all is set.
        if ((dirtyFlags & 0x11000L) != 0) {
            ViewBinder.setVisibleIfTrue(this.cardDiscount, showTax);
        }
        if ((dirtyFlags & 0x10040L) != 0) {
            ViewBinder.setVisibleIfTrue(this.cardVat, showTotal);
        }
    }
}
