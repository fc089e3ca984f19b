/*
 * Lets the user choose filters for an order list and hands them back to the calling screen as an
 * activity result. Filter fields are seeded from the launching intent's extras in onInitHeader.
 * The spinners and the market, distributor, customer and dealer rows are then built from those
 * fields, which requires the option lists and views to be set up first. Picker screens started for
 * a result, and the date range fragment's callback, update the same fields. onDone reads the
 * spinners and fields and returns them twice: as separate extras and bundled into one SalesFilter.
 */
package com.dalveno.generic.akijPlastics.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.base.SingleButtonActivity;
import app.dashboard.filter.SalesFilter;
import app.permission.ApprovalStatus;
import app.permission.OrderType;
import app.permission.PaymentType;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.generic.ui.dealer.DealerListActivity;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.generic.ui.fragment.filter.FilterDateRangeFragment;
import com.dalveno.generic.ui.market.MarketActivity;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements the date range listener so the embedded fragment can push the chosen dates back
 * through onDateRangeSet.
 */
public class OrderListFilterActivity extends SingleButtonActivity implements FilterDateRangeFragment.DateRangeListener {
    // <editor-fold defaultstate="collapsed" desc="Data Members">
    private static final int RC_MARKET = 1006;
    /**
     * These request codes, together with RC_MARKET, tell onActivityResult which picker is
     * returning, so all four must stay distinct.
     */
    private static final int RC_DISTRIBUTOR = 1012;
    private static final int RC_CUSTOMER = 1016;
    private static final int RC_DEALER = 1018;

    /**
     * The selected position of each spinner is an index into the matching options list, so spinner
     * contents and lists must be built from the same list in the same order.
     */
    private Spinner approveStatusSpinner;
    private Spinner orderTypeSpinner;
    private FilterDateRangeFragment dateRangeFragment;
    private TextView marketTextView;
    private ImageView marketAddImage, marketRemoveImage;
    private Spinner paymentTypeSpinner;
    private LinearLayout distributorLayout;
    private ImageView distributorAddImage;
    private TextView distributorTextView;
    private ImageView distributorRemoveImage;
    private LinearLayout customerLayout;
    private TextView customerTextView;
    private ImageView customerAddImage, customerRemoveImage;
    private LinearLayout dealerLayout;
    private TextView dealerTextView;
    private ImageView dealerAddImage, dealerRemoveImage;


    //filter
    private String approveStatusFilter;
    /**
     * The string filters, with approveStatusFilter above, are only used to preselect spinner
     * entries. onDone reads the spinners themselves, not these fields.
     */
    private String orderTypeFilter;
    private Calendar startDate;
    private Calendar endDate;
    private MarketDTO marketFilter;
    private String paymentTypeFilter;
    private DistributorDTO distributorFilter;
    private DealerDTO dealerFilter;
    private CustomerDTO customerFilter;
    /**
     * Read from the "TYPE" extra, defaulting to 0; only the value 3 changes anything, switching
     * the screen title in updateTitle.
     */
    int filterType;

    //options
    private List<ApprovalStatus> approveStatusOptions;
    /**
     * Built in initStageBase; the order of entries here is the order shown in each spinner.
     */
    private List<OrderType> orderTypeOptions;
    private List<PaymentType> paymentTypeOptions;

    /**
     * Defaults apply when the caller sends no extras or omits these keys. Together they decide
     * which of the distributor, customer and dealer rows are visible.
     */
    private boolean isPrimary = true;
    private boolean forDealerOrder = false;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Content and Done">

    @Override
    protected void setupContent() {
        // Inflates the layout whose view ids onInitLayout looks up.
        setContentView(R.layout.activity_akij_plastics_order_list_filter);
    }

    @Override
    protected void onDone() {
        // Builds the result for the caller; every value comes from current state, so any untouched
        // filter is returned exactly as it arrived.
        Intent returnIntent = new Intent();

        String approveStatus = null;
        // A spinner extra is added only when a position is selected and inside its options list.
        // Android reports -1 when nothing is selected, and the extra is then left out rather than
        // set to null.
        if (approveStatusSpinner != null) {

            int indexApproveStatus = approveStatusSpinner.getSelectedItemPosition();
            if (AppUtils.isNotEmpty(approveStatusOptions) && indexApproveStatus >= 0 && indexApproveStatus < approveStatusOptions.size()) {
                ApprovalStatus approveStatusEnum = approveStatusOptions.get(indexApproveStatus);
                approveStatus = approveStatusEnum.getName();
                returnIntent.putExtra("FILTER_APPROVE_STATUS", approveStatus);
            }
        }
        String status = null;
        if (orderTypeSpinner != null) {

            int indexStatus = orderTypeSpinner.getSelectedItemPosition();
            if (AppUtils.isNotEmpty(orderTypeOptions) && indexStatus >= 0 && indexStatus < orderTypeOptions.size()) {
                OrderType statusEnum = orderTypeOptions.get(indexStatus);
                status = statusEnum.getName();
                returnIntent.putExtra("FILTER_ORDER_TYPE", status);
            }
        }

        // Dates, market, distributor, dealer and customer are put unconditionally, so a cleared
        // filter is returned as a null value under its key.
        returnIntent.putExtra("FILTER_START_DATE", startDate);
        returnIntent.putExtra("FILTER_END_DATE", endDate);

        returnIntent.putExtra("FILTER_MARKET", marketFilter);

        String paymentType = null;
        if (paymentTypeSpinner != null) {
            int indexPaymentType = paymentTypeSpinner.getSelectedItemPosition();
            if (AppUtils.isNotEmpty(paymentTypeOptions) && indexPaymentType >= 0 && indexPaymentType < paymentTypeOptions.size()) {
                PaymentType statusEnum = paymentTypeOptions.get(indexPaymentType);
                paymentType = statusEnum.getName();
                returnIntent.putExtra("FILTER_PAYMENT_TYPE", paymentType);
            }
        }
        returnIntent.putExtra("FILTER_DISTRIBUTOR", distributorFilter);
        returnIntent.putExtra("FILTER_DEALER", dealerFilter);
        returnIntent.putExtra("FILTER_CUSTOMER", customerFilter);

        // The SalesFilter reuses generic fields: name carries the approval status name, code the
        // order type name, and description the payment type name. Readers of FILTER_ORDER_LIST
        // must unpack it with the same mapping.
        SalesFilter filter = new SalesFilter();
        filter.setName(approveStatus);
        filter.setCode(status);
        filter.setStartDate(startDate);
        filter.setEndDate(endDate);
        filter.setMarket(marketFilter);
        filter.setDescription(paymentType);
        filter.setDistributor(distributorFilter);
        filter.setDealer(dealerFilter);
        filter.setCustomer(customerFilter);
        returnIntent.putExtra("FILTER_ORDER_LIST", filter);

        // The result is set before finish so the caller receives RESULT_OK with this intent.
        setResult(RESULT_OK, returnIntent);
        finish();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="OnInit">

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        // With no extras at all, every filter stays null and the booleans keep their field
        // defaults of true and false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            filterType = bundle.getInt("TYPE", 0);
            approveStatusFilter = bundle.getString("FILTER_APPROVE_STATUS");
            orderTypeFilter = bundle.getString("FILTER_ORDER_TYPE");
            startDate = (Calendar) bundle.getSerializable("FILTER_START_DATE");
            endDate = (Calendar) bundle.getSerializable("FILTER_END_DATE");
            marketFilter = (MarketDTO) bundle.getSerializable("FILTER_MARKET");
            paymentTypeFilter = bundle.getString("FILTER_PAYMENT_TYPE");
            distributorFilter = (DistributorDTO) bundle.getSerializable("FILTER_DISTRIBUTOR");
            dealerFilter = (DealerDTO) bundle.getSerializable("FILTER_DEALER");
            // The dealer and customer rows depend on these two flags, read here before
            // initStageExtra builds the rows.
            isPrimary = bundle.getBoolean("IS_PRIMARY", true);
            forDealerOrder = bundle.getBoolean("FOR_DEALER_ORDER", false);
            customerFilter = (CustomerDTO) bundle.getSerializable("FILTER_CUSTOMER");
        }
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        // Guarded because the fragment lookup in onInitLayout can yield null. When it exists, it
        // starts out showing the incoming dates.
        if (dateRangeFragment != null) {
            dateRangeFragment.setDateRange(startDate, endDate);
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Dereferences views found in onInitLayout, so that lookup must have run first or these
        // calls throw.
        marketAddImage.setOnClickListener(view -> onMarketAddClick(view));
        marketRemoveImage.setOnClickListener(view -> onMarketRemoveClick(view));
        distributorAddImage.setOnClickListener(view -> onDistributorAddClick(view));
        distributorRemoveImage.setOnClickListener(view -> onDistributorRemoveClick(view));
        customerAddImage.setOnClickListener(view -> onCustomerAddClick(view));
        customerRemoveImage.setOnClickListener(view -> onCustomerRemoveClick(view));
        dealerAddImage.setOnClickListener(view -> onDealerAddClick(view));
        dealerRemoveImage.setOnClickListener(view -> onDealerRemoveClick(view));
    }

    @Override
    public void onDateRangeSet(Calendar startDate, Calendar endDate) {
        // Both dates are replaced together, so the values returned by onDone are always the last
        // pair the fragment reported.
        this.startDate = startDate;
        this.endDate = endDate;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="InitStage">

    @Override
    protected void initStageBase() {
        super.initStageBase();
        // approve status
        approveStatusOptions = new ArrayList<>();
        // ALL is added first in each list, making it the first spinner entry; the other entries
        // follow in the order added.
        approveStatusOptions.add(ApprovalStatus.ALL);
        approveStatusOptions.add(ApprovalStatus.PENDING);
        approveStatusOptions.add(ApprovalStatus.APPROVED);
        approveStatusOptions.add(ApprovalStatus.REJECTED);
        approveStatusOptions.add(ApprovalStatus.APPROVED_AND_REJECTED);
        approveStatusOptions.add(ApprovalStatus.FORWARDED);

        // order type
        orderTypeOptions = new ArrayList<>();
        orderTypeOptions.add(OrderType.ALL);
        orderTypeOptions.add(OrderType.ORDER);
        orderTypeOptions.add(OrderType.RETURN_ORDER);

        // payment type
        paymentTypeOptions = new ArrayList<>();
        paymentTypeOptions.add(PaymentType.ALL);
        paymentTypeOptions.add(PaymentType.CASH);
        paymentTypeOptions.add(PaymentType.CREDIT);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        // Every view used later is looked up here once. The fragment is found through the support
        // fragment manager because it is declared in the layout, not created in code.
        approveStatusSpinner = findViewById(R.id.spinner_approve_status);
        orderTypeSpinner = findViewById(R.id.spinner_order_type);
        dateRangeFragment = (FilterDateRangeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_filter_date_range);

        // market
        marketTextView = findViewById(R.id.tv_market);
        marketAddImage = findViewById(R.id.iv_market_add);
        marketRemoveImage = findViewById(R.id.iv_market_remove);

        paymentTypeSpinner = findViewById(R.id.spinner_payment_type);

        // distributor
        distributorLayout = findViewById(R.id.ll_distributor);
        distributorTextView = findViewById(R.id.tv_distributor);
        distributorAddImage = findViewById(R.id.iv_distributor_add);
        distributorRemoveImage = findViewById(R.id.iv_distributor_remove);

        // customer
        customerLayout = findViewById(R.id.ll_customer);
        customerTextView = findViewById(R.id.tv_customer);
        customerAddImage = findViewById(R.id.iv_customer_add);
        customerRemoveImage = findViewById(R.id.iv_customer_remove);

        // dealer
        dealerLayout = findViewById(R.id.ll_dealer);
        dealerTextView = findViewById(R.id.tv_dealer);
        dealerAddImage = findViewById(R.id.iv_dealer_add);
        dealerRemoveImage = findViewById(R.id.iv_dealer_remove);

    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        // default value
        updateTitle();
        setupApproveStatusSpinner();
        setupOrderTypeSpinner();
        // market
        updateMarketView();
        setupPaymentTypeSpinner();
        //distributor
        updateDistributorView();
        // customer
        updateCustomerView();
        // Dealer
        updateDealerView();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="onActivityResult">

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result is applied only on RESULT_OK with extras. A cancelled picker, for
        // example the back button, leaves the current filter and its row unchanged.
        if (requestCode == RC_MARKET) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // If the returned bundle lacks this key, getSerializable yields null and the
                    // market filter is cleared. The same holds for the other three pickers below.
                    marketFilter = (MarketDTO) bundle.getSerializable("MARKET_DETAILS_KEY");
                    updateMarketView();
                }

            }
        } else if (requestCode == RC_DISTRIBUTOR) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    distributorFilter = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                    updateDistributorView();
                }

            }
        } else if (requestCode == RC_CUSTOMER) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    customerFilter = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
                    updateCustomerView();
                }

            }
        } else if (requestCode == RC_DEALER) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    dealerFilter = (DealerDTO) bundle.getSerializable("DEALER_DETAILS_KEY");
                    updateDealerView();
                }

            }
        }

    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Update Views">
    private void updateTitle() {
        // show specific title only for the order summary
        if (filterType == 3) {
            // Other filter types keep whatever title was already set.
            setTitle(R.string.title_order_summary_filter);
        }
    }

    private void setupApproveStatusSpinner() {
        // Two parallel lists come from the same options: display text for the adapter and names
        // for matching the incoming filter. Position i therefore means the same option in both.
        // For example, an incoming approval status matching the third name selects the third
        // displayed entry.
        List<String> list = ApprovalStatus.getDisplayList(approveStatusOptions);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, list);
        approveStatusSpinner.setAdapter(adapter);
        List<String> originalList = ApprovalStatus.getNameList(approveStatusOptions);
        approveStatusSpinner.setSelection(UiHelper.indexOfStringOrZero(originalList, approveStatusFilter));
    }

    private void setupOrderTypeSpinner() {
        List<String> orderTypeList = OrderType.getDisplayList(orderTypeOptions);
        ArrayAdapter<String> adapterOrderType = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, orderTypeList);
        orderTypeSpinner.setAdapter(adapterOrderType);
        List<String> orderTypeNameList = OrderType.getNameList(orderTypeOptions);
        orderTypeSpinner.setSelection(UiHelper.indexOfStringOrZero(orderTypeNameList, orderTypeFilter));
    }

    private void setupPaymentTypeSpinner() {
        List<String> list = PaymentType.getDisplayList(paymentTypeOptions);
        ArrayAdapter<String> adapterPaymentType = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, list);
        paymentTypeSpinner.setAdapter(adapterPaymentType);
        List<String> paymentTypeNameList = PaymentType.getNameList(paymentTypeOptions);
        paymentTypeSpinner.setSelection(UiHelper.indexOfStringOrZero(paymentTypeNameList, paymentTypeFilter));
    }

    private void updateMarketView() {
        // With no market, the text falls back to a resource string and only the add icon shows.
        // Once a market is set, only the remove icon shows, so exactly one of the two icons is
        // visible.
        String name = (marketFilter != null) ? marketFilter.getMarketName() : null;
        marketTextView.setText(UiHelper.blankToResourceString(this, name));
        setViewShown(marketAddImage, marketFilter == null);
        setViewShown(marketRemoveImage, marketFilter != null);
    }

    private void updateDistributorView() {
        String name = (distributorFilter != null) ? distributorFilter.getName() : null;
        distributorTextView.setText(UiHelper.blankToResourceString(this, name));
        // The condition reduces to isPrimary or not forDealerOrder. Trace: forDealerOrder true and
        // isPrimary false gives false || false || false, so the row hides. Every other combination
        // shows it, including the defaults (true, false).
        setViewShown(distributorLayout, (forDealerOrder && isPrimary) || (!forDealerOrder && isPrimary) || !forDealerOrder);
        setViewShown(distributorAddImage, distributorFilter == null);
        setViewShown(distributorRemoveImage, distributorFilter != null);
    }

    private void updateCustomerView() {
        String name = (customerFilter != null) ? customerFilter.getCustomerName() : null;
        customerTextView.setText(UiHelper.blankToResourceString(this, name));
        // The customer row appears only when isPrimary is false. Its filter is still returned by
        // onDone even while the row is hidden.
        setViewShown(customerLayout, !isPrimary);
        setViewShown(customerAddImage, customerFilter == null);
        setViewShown(customerRemoveImage, customerFilter != null);
    }

    private void updateDealerView() {
        String name = (dealerFilter != null) ? dealerFilter.getName() : null;
        dealerTextView.setText(UiHelper.blankToResourceString(this, name));
        // The dealer row appears only when FOR_DEALER_ORDER was passed as true. As with the
        // customer row, a hidden row does not stop its filter being returned.
        setViewShown(dealerLayout, forDealerOrder);
        setViewShown(dealerAddImage, dealerFilter == null);
        setViewShown(dealerRemoveImage, dealerFilter != null);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Market">

    private void onMarketAddClick(View view) {
        openMarketList();
    }

    private void openMarketList() {
        // Unlike the other three pickers, the market screen is opened without the SELECT_ONLY
        // extra.
        Intent intent = new Intent(this, MarketActivity.class);
        startActivityForResult(intent, RC_MARKET);
    }

    private void clearMarket() {
        // Clearing resets the field and refreshes the row, which swaps the remove icon back to the
        // add icon. onDone then returns a null market.
        marketFilter = null;
        updateMarketView();
    }

    private void onMarketRemoveClick(View view) {
        clearMarket();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Distributor">

    private void onDistributorAddClick(View view) {
        openDistributorList();
    }

    private void openDistributorList() {
        Intent intent = new Intent(this, DistributorListActivity.class);
        // SELECT_ONLY is passed as true so the list screen is opened for picking a distributor.
        // The choice comes back under DISTRIBUTOR_DETAILS_KEY.
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, RC_DISTRIBUTOR);
    }

    private void onDistributorRemoveClick(View view) {
        clearDistributor();
    }

    private void clearDistributor() {
        // Clearing sets the field to null and refreshes only the text and icons. Row visibility is
        // recomputed but unchanged, since it depends only on the two flags.
        distributorFilter = null;
        updateDistributorView();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Customer">

    private void onCustomerAddClick(View view) {
        openCustomerList();
    }

    private void openCustomerList() {
        Intent intent = new Intent(this, CustomerListActivity.class);
        // The customer list is opened with SELECT_ONLY like the distributor list. Its choice is
        // read back under CUSTOMER_DETAILS_KEY with request code RC_CUSTOMER.
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, RC_CUSTOMER);
    }

    private void onCustomerRemoveClick(View view) {
        clearCustomer();
    }

    private void clearCustomer() {
        // Resets the customer filter so onDone returns null for it, and shows the add icon again.
        customerFilter = null;
        updateCustomerView();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Dealer">

    private void onDealerAddClick(View view) {
        openDealerList();
    }

    private void openDealerList() {
        Intent intent = new Intent(this, DealerListActivity.class);
        // The dealer list is opened the same way, answering to RC_DEALER with DEALER_DETAILS_KEY.
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, RC_DEALER);
    }

    private void onDealerRemoveClick(View view) {
        clearDealer();
    }

    private void clearDealer() {
        // Resets the dealer filter and refreshes its row. As with the other clears, nothing is
        // sent back until the user presses done.
        dealerFilter = null;
        updateDealerView();
    }
    // </editor-fold>
}
