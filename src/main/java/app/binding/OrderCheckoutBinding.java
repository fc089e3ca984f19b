/*
 * Binds an order checkout form to an OrderViewModel and to three inherited booleans: isEditable,
 * showHeader and showFilter. executeBindings takes and clears mDirtyFlags, then reads customer,
 * distributor and feature flags from the view model when mask 48 matches. Within its local copy of
 * the flags it derives extra bits (2048/1024, 512/256, 128/64) from those values and uses them to
 * decide what else to read and which cards and buttons to show. Nothing is observed, so later
 * changes inside the view model reach the screen only after another rebind is requested.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewBinder;
import app.order6.OrderViewModel;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;

public class OrderCheckoutBinding extends FormFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 14 to 36 come from this id table; mapBindings fills slots 0 to 13 from the views the
     * layout itself marks for binding.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.radio_group_payment_type, 14);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.radio_cash, 15);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.radio_credit, 16);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.ll_market, 17);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.spinner_market, 18);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.iv_add_product, 19);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_add_more_product, 20);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.recycler_view, 21);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.ll_campaign_new, 22);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.iv_campaign_ref, 23);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_sub_total, 24);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tvDiscountTotal, 25);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_total, 26);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.ll_transport_mode, 27);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.spinner_transport_mode, 28);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.ll_credit_option, 29);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.spinner_credit_option, 30);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_date_title, 31);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.ll_delivery_date_calendar, 32);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_delivery_date, 33);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.iv_calendar, 34);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.et_comment, 35);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.btn_save, 36);
    }

    // views
    private final androidx.core.widget.NestedScrollView scrollView;
    private final androidx.cardview.widget.CardView cardCustomer;
    private final androidx.cardview.widget.CardView cardCampaign;
    private final androidx.cardview.widget.CardView cardCreditInfo;

    private final TextView tvCustomerName;
    private final TextView tvCustomerCode;
    private final TextView tvDistributorName;
    private final TextView tvDistributorCode;
    private final androidx.cardview.widget.CardView cardPaymentInfo;
    private final androidx.cardview.widget.CardView cardDeliveryInfo;

    /**
     * All bits are set at construction, and invalidateAll replaces them with 0x20. Bits 64 to 2048
     * are only ever set in executeBindings' local copy, never in this field.
     */
    private long mDirtyFlags = -1L;

    public OrderCheckoutBinding(DataBindingComponent bindingComponent, View view) {
        this(
                bindingComponent,
                view,
                mapBindings(bindingComponent, view, 37, sIncludes, sViewsWithIds));
    }

    private OrderCheckoutBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Each cast must match the view type at that slot in the inflated layout, or construction
        // fails with a ClassCastException before any binding runs.
        super(
                bindingComponent,
                root,
                0,
                (Button) bindings[9],
                (Button) bindings[13],
                (Button) bindings[36],
                (Button) bindings[12],
                (EditText) bindings[35],
                (ImageView) bindings[19],
                (ImageView) bindings[34],
                (ImageView) bindings[23],
                (LinearLayout) bindings[22],
                (LinearLayout) bindings[8],
                (CardView) bindings[29],
                (LinearLayout) bindings[32],
                (LinearLayout) bindings[17],
                (LinearLayout) bindings[27],
                (RadioButton) bindings[15],
                (RadioButton) bindings[16],
                (RadioGroup) bindings[14],
                (RecyclerView) bindings[21],
                (Spinner) bindings[30],
                (Spinner) bindings[18],
                (Spinner) bindings[28],
                (TextView) bindings[20],
                (TextView) bindings[31],
                (TextView) bindings[33],
                (TextView) bindings[25],
                (TextView) bindings[24],
                (TextView) bindings[26]);
        this.button.setTag(null);
        this.button2.setTag(null);
        this.button4.setTag(null);
        this.linearLayout2.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.cardCustomer = (CardView) bindings[1];
        this.cardCustomer.setTag(null);
        this.cardCampaign = (CardView) bindings[10];
        this.cardCampaign.setTag(null);
        this.cardCreditInfo = (CardView) bindings[11];
        this.cardCreditInfo.setTag(null);
        this.tvCustomerName = (TextView) bindings[2];
        this.tvCustomerName.setTag(null);
        this.tvCustomerCode = (TextView) bindings[3];
        this.tvCustomerCode.setTag(null);
        this.tvDistributorName = (TextView) bindings[4];
        this.tvDistributorName.setTag(null);
        this.tvDistributorCode = (TextView) bindings[5];
        this.tvDistributorCode.setTag(null);
        this.cardPaymentInfo = (CardView) bindings[6];
        this.cardPaymentInfo.setTag(null);
        this.cardDeliveryInfo = (CardView) bindings[7];
        this.cardDeliveryInfo.setTag(null);
        // The root tag, followed by a full invalidate, queues the first bind, which runs with 0x20
        // and so sets every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits count, because it contains no included bindings.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask used in executeBindings (52, 48, 40 and 34), so a full
            // invalidate rebinds every view.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals once so every branch below works from the same values.
        final boolean isEditable = this.isEditable;
        final boolean showHeader = this.showHeader;
        final boolean showFilter = this.showFilter;
        final OrderViewModel viewModel = this.viewModel;

        java.lang.String viewModelCustomerCustomerName = null;
        java.lang.String viewModelCustomerCustomerCode = null;
        java.lang.String viewModelDistributorCode = null;
        boolean notViewModelIsPrimaryOrder = false;
        java.lang.String viewModelDistributorName = null;
        boolean viewModelIsCampaignEnabled = false;
        boolean viewModelIsPaymentCashCreditEnabled = false;
        boolean viewModelIsPrimaryOrder = false;
        boolean viewModelIsPrimaryOrder1 = false;
        boolean viewModelIsStockViewEnabled = false;
        DistributorDTO viewModelDistributor = null;
        CustomerDTO viewModelCustomer = null;

        // Mask 52 is 0x20, 0x10 and 0x4. The view model's own fields are read only under the
        // narrower mask 48, while the save-secondary flag below is re-read under all of 52.
        if ((dirtyFlags & 52L) != 0) {
            if ((dirtyFlags & 48L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isCampaignEnabled()
                    viewModelIsCampaignEnabled = viewModel.isCampaignEnabled();
                    // read viewModel.distributor
                    viewModelDistributor = viewModel.getDistributor();
                    // read viewModel.isPaymentCashCreditEnabled()
                    viewModelIsPaymentCashCreditEnabled = viewModel.isPaymentCashCreditEnabled();
                    // read viewModel.isPrimaryOrder()
                    viewModelIsPrimaryOrder = viewModel.isPrimaryOrder();
                    // read viewModel.isStockViewEnabled()
                    viewModelIsStockViewEnabled = viewModel.isStockViewEnabled();
                    // read viewModel.customer
                    viewModelCustomer = viewModel.getCustomer();
                }
                // The primary-order choice is recorded as bit 2048 when true or 1024 when false,
                // only in the local flags, so it lasts for this pass alone.
                if ((dirtyFlags & 48L) != 0) {
                    // read viewModel.isPrimaryOrder() ? true : false
                    viewModelIsPrimaryOrder1 = ((viewModelIsPrimaryOrder) ? (true) : (false));
                    if ((dirtyFlags & 48L) != 0) {
                        if (viewModelIsPrimaryOrder1) {
                            dirtyFlags |= 2048L;
                        } else {
                            dirtyFlags |= 1024L;
                        }
                    }
                }
                // The stock-view choice is recorded the same way, as bit 512 or 256 in the local
                // flags.
                if ((dirtyFlags & 48L) != 0) {
                    // read viewModel.isStockViewEnabled() ? true : false
                    viewModelIsStockViewEnabled = ((viewModelIsStockViewEnabled) ? (true) : (false));
                    if ((dirtyFlags & 48L) != 0) {
                        if (viewModelIsStockViewEnabled) {
                            dirtyFlags |= 512L;
                        } else {
                            dirtyFlags |= 256L;
                        }
                    }
                }
                // Without a distributor or customer, the four text values stay null and setText
                // receives null, which a TextView shows as empty.
                if (viewModelDistributor != null) {
                    // read viewModel.distributor.name
                    viewModelDistributorName = viewModelDistributor.getName();
                    // read viewModel.distributor.code
                    viewModelDistributorCode = viewModelDistributor.getCode();
                }
                // read viewModel.isPrimaryOrder() ? false : true
                notViewModelIsPrimaryOrder = !viewModelIsPrimaryOrder;
                if (viewModelCustomer != null) {
                    // read viewModel.customer.customerCode
                    viewModelCustomerCustomerCode = viewModelCustomer.getCustomerCode();
                    // read viewModel.customer.customerName
                    viewModelCustomerCustomerName = viewModelCustomer.getCustomerName();
                }
            }
            // read viewModel.isSaveSecondaryBeforeSubmit()
            boolean viewModelIsSaveSecondaryBeforeSubmit = false;
            // This sits outside the mask 48 block, so a pass with only bit 0x4 set still re-reads
            // the flag; with a null view model it stays false.
            if (viewModel != null) {
                viewModelIsSaveSecondaryBeforeSubmit = viewModel.isSaveSecondaryBeforeSubmit();
            }
            // read !viewModel.isSaveSecondaryBeforeSubmit()
            boolean showViewModelIsSaveSecondaryBeforeSubmit = false;
            showViewModelIsSaveSecondaryBeforeSubmit = !(viewModelIsSaveSecondaryBeforeSubmit);
            // Bit 128 is set when the flag is false and 64 when it is true, and the header
            // visibility below reads bit 128.
            if ((dirtyFlags & 52L) != 0) {
                if (showViewModelIsSaveSecondaryBeforeSubmit) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
        }
        boolean viewModelIsTransportModeTagged = false;
        // isTransportModeTagged is read only when bit 2048 was set above, that is, only for a
        // primary order under mask 48; otherwise it stays false.
        if ((dirtyFlags & 2048L) != 0) {
            // read viewModel.isTransportModeTagged()
            if (viewModel != null)
                viewModelIsTransportModeTagged = viewModel.isTransportModeTagged();
        }
        boolean showHeader1 = false;
        if ((dirtyFlags & 52L) != 0) {
            // flag 128 forces the header visible
            showHeader1 = showHeader ? true : false;
            // Example: with isSaveSecondaryBeforeSubmit false, bit 128 is set and button4 shows
            // even when showHeader is false. With it true, showHeader alone decides.
            showHeader1 = ((dirtyFlags & 128L) != 0) ? true : showHeader1;
        }
        // This parses as (bit 2048 && primary) ? tagged : false. Example: a primary order with
        // transport mode tagged gives true, so cardCampaign shows, while a non-primary order gives
        // false without reading the tag.
        final boolean viewModelIsPrimaryOrderTransportModeTagged = (dirtyFlags & 2048L) != 0 && viewModelIsPrimaryOrder
                ? viewModelIsTransportModeTagged : false;
        // Example: a null view model leaves every read flag false, so notViewModelIsPrimaryOrder
        // is true and cardCustomer shows, while button and the other four cards are passed false.
        if ((dirtyFlags & 48L) != 0) {
            ViewBinder.setVisibleIfTrue(this.button, viewModelIsStockViewEnabled);
            ViewBinder.setVisibleIfTrue(this.cardCustomer, notViewModelIsPrimaryOrder);
            ViewBinder.setVisibleIfTrue(this.cardCampaign, viewModelIsPrimaryOrderTransportModeTagged);
            ViewBinder.setVisibleIfTrue(this.cardCreditInfo, viewModelIsPrimaryOrder1);
            this.tvCustomerName.setText(viewModelCustomerCustomerName);
            this.tvCustomerCode.setText(viewModelCustomerCustomerCode);
            this.tvDistributorName.setText(viewModelDistributorName);
            this.tvDistributorCode.setText(viewModelDistributorCode);
            ViewBinder.setVisibleIfTrue(this.cardPaymentInfo, viewModelIsPaymentCashCreditEnabled);

            ViewBinder.setVisibleIfTrue(this.cardDeliveryInfo, viewModelIsCampaignEnabled);
        }
        // 40 = 0x20 | 0x8. Only a full invalidate or the bit for showFilter rebinds button2.
        if ((dirtyFlags & 40L) != 0) {
            ViewBinder.setVisibleIfTrue(this.button2, showFilter);
        }
        if ((dirtyFlags & 52L) != 0) {
            // Example: with a null view model the save-secondary flag reads false, so bit 128 is
            // set and button4 is passed true whatever showHeader holds.
            ViewBinder.setVisibleIfTrue(this.button4, showHeader1);
        }
        // 34 = 0x20 | 0x2. The mask ties linearLayout2's visibility to isEditable.
        if ((dirtyFlags & 34L) != 0) {
            ViewBinder.setVisibleIfTrue(this.linearLayout2, isEditable);
        }
    }

}
