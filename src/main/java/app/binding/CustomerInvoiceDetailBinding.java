/*
 * Binds one customer invoice onto a scrolling detail screen: customer, distributor, market,
 * creator, amounts, status and remarks. setInvoice stores the invoice, raises the 0x1000 bit in
 * dirtyFlags and asks for a rebind. invalidateAll resets dirtyFlags to 0x4000 and also asks for a
 * rebind. executeBindings reads and clears dirtyFlags under the instance lock, builds every
 * display string from the invoice, then writes them all to the views. dirtyFlags is shared with
 * hasPendingBindings, which reports whether a rebind is still due.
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
import com.dalveno.generic.dto.CustomerInvoiceListDTO;
import com.dalveno.robiSfa.R;

import java.util.Calendar;

public class CustomerInvoiceDetailBinding
        extends CustomerInvoiceDetailsBinding {
    /**
     * Starts as all bits set. The constructor's call to invalidateAll replaces this with 0x4000
     * before any binding runs.
     */
    private long dirtyFlags = -1L;
    private final ScrollView scrollRoot;
    private final TextView cartTotalView;
    private final CardView summaryCard;
    private final TextView remarksLabelView;
    private final TextView customerNameText;
    private final TextView customerCodeText;
    private final TextView customerNameView;
    private final TextView addressView;
    private final TextView assetCountView;
    private final TextView customerCodeView;
    private final TextView customerTypeView;


    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps ids of views that the binding keeps but never writes to their slots 17 to 24 in the
     * mapped view array. Slots 0 to 16 hold the tagged views that executeBindings fills.
     */
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tvCustomerAddress, 17);
        viewIds.put(R.id.ll_product_list, 18);
        viewIds.put(R.id.tv_title_total_bonus, 19);
        viewIds.put(R.id.tv_title_total_quantity_with_bonus, 20);
        viewIds.put(R.id.tv_title_total_price, 21);
        viewIds.put(R.id.tv_title_total_discount, 22);
        viewIds.put(R.id.tv_total_vat, 23);
        viewIds.put(R.id.tv_vat_amount, 24);
    }

    public CustomerInvoiceDetailBinding(DataBindingComponent dataBindingComponent, View view) {
        // The array has 25 slots, which covers the tagged slots 0 to 16 and the id slots 17 to 24
        // listed in viewIds.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 25, includedLayouts, viewIds));
    }

    private CustomerInvoiceDetailBinding(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        // The superclass receives its views in a fixed slot order, so changing an index here
        // changes which view each inherited field refers to.
        super(dataBindingComponent, view, 0, (TextView) objectArray[16], (LinearLayout) objectArray[18], (TextView) objectArray[13], (TextView) objectArray[17], (TextView) objectArray[12], (TextView) objectArray[7], (TextView) objectArray[1], (TextView) objectArray[19], (TextView) objectArray[22], (TextView) objectArray[21], (TextView) objectArray[20], (TextView) objectArray[11], (TextView) objectArray[23], (TextView) objectArray[24]);
        // Each mapped view's tag is cleared after mapping, so the markers the binding used to
        // locate it do not remain on the view.
        this.tvInvoiceNumber.setTag(null);
        this.scrollRoot = (ScrollView) objectArray[0];
        this.scrollRoot.setTag(null);
        this.cartTotalView = (TextView) objectArray[10];
        this.cartTotalView.setTag(null);
        this.summaryCard = (CardView) objectArray[14];
        this.summaryCard.setTag(null);
        this.remarksLabelView = (TextView) objectArray[15];
        this.remarksLabelView.setTag(null);
        this.customerNameText = (TextView) objectArray[2];
        this.customerNameText.setTag(null);
        this.customerCodeText = (TextView) objectArray[3];
        this.customerCodeText.setTag(null);
        this.customerNameView = (TextView) objectArray[4];
        this.customerNameView.setTag(null);
        this.addressView = (TextView) objectArray[5];
        this.addressView.setTag(null);
        this.assetCountView = (TextView) objectArray[6];
        this.assetCountView.setTag(null);
        this.customerCodeView = (TextView) objectArray[8];
        this.customerCodeView.setTag(null);
        this.customerTypeView = (TextView) objectArray[9];
        this.customerTypeView.setTag(null);
        this.tvInvoiceDate.setTag(null);
        this.tvAmount.setTag(null);
        this.tvDiscount.setTag(null);
        this.tvVat.setTag(null);
        this.tvDueAmount.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        // The binding observes no fields, so no change notification can mark it dirty.
        return false;
    }

    @Override
    public void setInvoice(CustomerInvoiceListDTO customerInvoiceListDTO) {
        this.invoice = customerInvoiceListDTO;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings and hasPendingBindings use,
            // so a set that races with a running bind is not lost.
            this.dirtyFlags |= 0x1000L;
        }
        this.notifyPropertyChanged(217);
        // The rebind is scheduled rather than run, so several setter calls in a row produce a
        // single executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long l;
        // The flags are snapshotted and zeroed together. A setInvoice call that arrives during the
        // rest of this method sets a fresh bit and triggers another pass.
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean bl = false;
        CustomerInvoiceListDTO customerInvoiceListDTO = this.invoice;
        // 0x5000 combines the setInvoice bit 0x1000 and the invalidateAll bit 0x4000. For example,
        // l = 0x1000 gives l2 = 0x1000, which is non-zero, so every view below is refreshed.
        long l2 = l & 0x5000L;
        String remarks = null;
        String discountText = null;
        String createdByName = null;
        String totalAmountText = null;
        String customerCode = null;
        String customerName = null;
        String marketName = null;
        String distributorName = null;
        String distributorCode = null;
        String invoiceDateText = null;
        String subTotalText = null;
        String invoiceIdText = null;
        String cartTotalText = null;
        String status = null;
        if (l2 != 0L) {
            Double subTotal = null;
            CustomerInvoiceListDTO.UserDto invoiceCreatedByDto = null;
            String createdAt = null;
            Double totalAmount = null;
            CustomerInvoiceListDTO.EntityDto customerEntityDto = null;
            CustomerInvoiceListDTO.EntityDto marketEntityDto = null;
            Long id = null;
            CustomerInvoiceListDTO.EntityDto distributorEntityDto = null;
            Double discountTotal = null;
            // With a null invoice every getter is skipped and each display string stays null. The
            // formatted strings are still built from null or zero inputs.
            if (customerInvoiceListDTO != null) {
                status = customerInvoiceListDTO.getStatus();
                subTotal = customerInvoiceListDTO.getSubTotal();
                remarks = customerInvoiceListDTO.getRemarks();
                invoiceCreatedByDto = customerInvoiceListDTO.getInvoiceCreatedBy();
                createdAt = customerInvoiceListDTO.getCreatedAt();
                totalAmount = customerInvoiceListDTO.getTotalAmount();
                customerEntityDto = customerInvoiceListDTO.getCustomer();
                marketEntityDto = customerInvoiceListDTO.getMarket();
                id = customerInvoiceListDTO.getId();
                distributorEntityDto = customerInvoiceListDTO.getDistributor();
                discountTotal = customerInvoiceListDTO.getDiscountTotal();
            }
            // These raw amounts use Double.toString, so 1250.5 shows as "1250.5". Only the cart
            // total goes through the currency formatter.
            subTotalText = subTotal != null ? subTotal.toString() : null;
            bl = AppUtils.hasText(remarks);
            Calendar calendar = DateUtils.parseDateTime(createdAt);
            String totalAmountFormatted = NumberFormatUtils.formatCurrency(totalAmount);
            // safeUnbox turns a null id into 0, so a missing id still produces an invoice-id
            // string.
            long invoiceId = ViewDataBinding.safeUnbox(id);
            createdByName = invoiceCreatedByDto != null ? invoiceCreatedByDto.getName() : null;
            totalAmountText = totalAmount != null ? totalAmount.toString() : null;
            if (customerEntityDto != null) {
                customerCode = customerEntityDto.getCode();
                customerName = customerEntityDto.getName();
            }
            marketName = marketEntityDto != null ? marketEntityDto.getName() : null;
            if (distributorEntityDto != null) {
                distributorCode = distributorEntityDto.getCode();
                distributorName = distributorEntityDto.getName();
            }
            if (discountTotal != null) {
                discountText = discountTotal.toString();
            }
            String createdAtText = DateUtils.formatIsoDate(calendar);
            // Each template is read from a view's resources and filled in by UiHelper. The
            // resources come from the same context whichever view supplies them.
            cartTotalText = UiHelper.formatWithRef(this.getRoot().getContext(), this.cartTotalView.getResources().getString(R.string.cart_total_amount), totalAmountFormatted);
            invoiceIdText = UiHelper.formatWithResolved(this.getRoot().getContext(), this.tvDiscount.getResources().getString(R.string.invoice_id), invoiceId);
            invoiceDateText = UiHelper.formatWithRef(this.getRoot().getContext(), this.assetCountView.getResources().getString(R.string.invoice_invoice_date), createdAtText);
        }
        if (l2 != 0L) {
            // remarks views are only shown when remarks are present
            ViewBinder.setVisibleIfTrue(this.tvInvoiceNumber, bl);
            // tvInvoiceNumber receives the remarks text, and the same flag bl also toggles the
            // summary card and the remarks label.
            ViewBinder.setResourceText(this.tvInvoiceNumber, remarks);
            this.cartTotalView.setText(cartTotalText);
            ViewBinder.setVisibleIfTrue(this.summaryCard, bl);
            ViewBinder.setVisibleIfTrue(this.remarksLabelView, bl);
            this.customerNameText.setText(customerName);
            this.customerCodeText.setText(customerCode);
            // These views take distributor, market and creator values, not customer values. The
            // written view is the one that decides what the screen shows.
            this.customerNameView.setText(distributorName);
            this.addressView.setText(distributorCode);
            this.assetCountView.setText(invoiceDateText);
            this.customerCodeView.setText(marketName);
            this.customerTypeView.setText(createdByName);
            // The raw total, discount and subtotal strings go through
            // TextViewBindingAdapter.setText, while the other views use setText directly.
            TextViewBindingAdapter.setText(this.tvInvoiceDate, totalAmountText);
            TextViewBindingAdapter.setText(this.tvAmount, discountText);
            this.tvDiscount.setText(invoiceIdText);
            this.tvVat.setText(status);
            TextViewBindingAdapter.setText(this.tvDueAmount, subTotalText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                // Any bit still set, including one raised after the last executeBindings snapshot,
                // counts as pending.
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced rather than ORed. 0x4000 lies inside the 0x5000 mask, so the
            // next pass rebinds every view.
            this.dirtyFlags = 0x4000L;
        }
        this.requestRebind();
    }
}
