/*
 * Collects filter choices for an order list and returns them to the caller. onInitHeader reads the
 * previous filter from the intent extras, initStageBase builds the fixed approval status, order
 * type and payment type lists, and onInitLayout finds the views. initStageExtra fills the spinners
 * and rows from all of these, so those three must run before it. Market, distributor, customer and
 * dealer are picked in other activities started for a result and written back in onActivityResult,
 * while the date range arrives through the DateRangeListener callback. onDone packs every choice
 * both as separate extras and as one SalesFilter, sets RESULT_OK and finishes.
 */
package com.dalveno.generic.ui.order;

import app.base.SingleButtonActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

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

public class OrderListFilterActivity extends SingleButtonActivity implements FilterDateRangeFragment.DateRangeListener {

    private Spinner approveStatusSpinner;
    private Spinner orderTypeSpinner;
    private FilterDateRangeFragment dateRangeFragment;
    private TextView marketText;
    private ImageView marketAddButton;
    private ImageView marketRemoveButton;
    private Spinner paymentTypeSpinner;
    private LinearLayout distributorLayout;
    private TextView distributorText;
    private ImageView distributorAddButton;
    private ImageView distributorRemoveButton;
    private LinearLayout customerLayout;
    private TextView customerText;
    private ImageView customerAddButton;
    private ImageView customerRemoveButton;
    private LinearLayout dealerLayout;
    private TextView dealerText;
    private ImageView dealerAddButton;
    private ImageView dealerRemoveButton;

    /**
     * Incoming filter names from the extras; they are used only to preselect the spinners, and
     * onDone reads the spinners instead.
     */
    private String approveStatus;
    private String orderType;
    /**
     * Start and end of the range; set from the extras and replaced whenever the date fragment
     * calls onDateRangeSet.
     */
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Current picks; null means none, which shows the add button and hides the remove button for
     * that row.
     */
    private MarketDTO market;
    private String paymentType;
    private DistributorDTO distributor;
    private DealerDTO dealer;
    private CustomerDTO customer;
    /**
     * Read from the TYPE extra and 0 when missing; only setupTitle reads it.
     */
    int type;

    /**
     * Fixed choices built in initStageBase; spinner positions index directly into these lists, so
     * the display lists built from them must keep the same order.
     */
    private List<ApprovalStatus> approveStatusList;
    private List<OrderType> orderTypeList;
    private List<PaymentType> paymentTypeList;
    /**
     * Row visibility flags from the extras: the customer row shows only when isPrimary is false,
     * and the dealer row only when forDealerOrder is true.
     */
    private boolean isPrimary = true;
    private boolean forDealerOrder = false;

    /**
     * Wired to the market add button in onInitData; it starts the market picker.
     */
    private void onDoneClicked(View view) {
        openMarketList();
    }

    private void openCustomerList() {
        Intent intent = new Intent(this, CustomerListActivity.class);
        // SELECT_ONLY is passed to the customer, dealer and distributor pickers but not to the
        // market picker.
        intent.putExtra("SELECT_ONLY", true);
        // Request code 1016 is matched in onActivityResult to read the chosen customer.
        startActivityForResult(intent, 1016);
    }

    private void clearCustomer() {
        // Clearing only resets the field and redraws; onDone then returns the null.
        customer = null;
        updateCustomerView();
    }

    private void openDealerList() {
        Intent intent = new Intent(this, DealerListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        // Answered under request code 1018 in onActivityResult.
        startActivityForResult(intent, 1018);
    }

    private void clearDealer() {
        dealer = null;
        updateDealerView();
    }

    private void openDistributorList() {
        Intent intent = new Intent(this, DistributorListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        // Answered under request code 1012 in onActivityResult.
        startActivityForResult(intent, 1012);
    }

    private void clearDistributor() {
        distributor = null;
        updateDistributorView();
    }

    private void openMarketList() {
        Intent intent = new Intent(this, MarketActivity.class);
        // Answered under request code 1006 in onActivityResult.
        startActivityForResult(intent, 1006);
    }

    private void clearMarket() {
        market = null;
        updateMarketView();
    }

    /**
     * Remove clicks clear the pick at once, but nothing leaves the screen until onDone.
     */
    private void onMarketRemoveClick(View v) {
        clearMarket();
    }

    private void onDistributorAddClick(View view) {
        openDistributorList();
    }

    private void onDistributorRemoveClick(View view) {
        clearDistributor();
    }

    private void onCustomerAddClick(View view) {
        openCustomerList();
    }

    private void onCustomerRemoveClick(View view) {
        clearCustomer();
    }

    private void onDealerAddClick(View view) {
        openDealerList();
    }

    private void onDealerRemoveClick(View view) {
        clearDealer();
    }

    private void updateCustomerView() {
        // With no customer the helper gets null and decides the text shown.
        String text = customer != null ? customer.getCustomerName() : null;
        customerText.setText(UiHelper.blankToResourceString(this, text));
        // Row visibility depends only on isPrimary, so the row stays hidden for primary orders; a
        // customer passed in the extras is still returned by onDone.
        setViewShown(customerLayout, !isPrimary);
        // Exactly one of the add and remove buttons is visible at any time.
        setViewShown(customerAddButton, customer == null);
        setViewShown(customerRemoveButton, customer != null);
    }

    private void updateDealerView() {
        String text = dealer != null ? dealer.getName() : null;
        dealerText.setText(UiHelper.blankToResourceString(this, text));
        // The dealer row shows only for dealer orders.
        setViewShown(dealerLayout, forDealerOrder);
        setViewShown(dealerAddButton, dealer == null);
        setViewShown(dealerRemoveButton, dealer != null);
    }

    private void updateDistributorView() {
        String text = distributor != null ? distributor.getName() : null;
        distributorText.setText(UiHelper.blankToResourceString(this, text));
        // The condition reduces to isPrimary || !forDealerOrder: with forDealerOrder true and
        // isPrimary false the row hides, and every other combination shows it, for example
        // isPrimary false with forDealerOrder false shows it.
        setViewShown(distributorLayout, (forDealerOrder && isPrimary) || (isPrimary && !forDealerOrder) || !forDealerOrder);
        setViewShown(distributorAddButton, distributor == null);
        setViewShown(distributorRemoveButton, distributor != null);
    }

    /**
     * Unlike the other rows, the market row's visibility is not changed here; only its buttons
     * switch.
     */
    private void updateMarketView() {
        String text = market != null ? market.getMarketName() : null;
        marketText.setText(UiHelper.blankToResourceString(this, text));
        setViewShown(marketAddButton, market == null);
        setViewShown(marketRemoveButton, market != null);
    }

    private void setupOrderTypeSpinner() {
        // Display texts fill the spinner, while the matching name list is searched for the
        // incoming value.
        List<String> orderTypeNameList = OrderType.getDisplayList(orderTypeList);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, orderTypeNameList);
        orderTypeSpinner.setAdapter(arrayAdapter);

        List<String> nameList = OrderType.getNameList(orderTypeList);
        // Selects the entry whose name equals the incoming orderType, so reopening the screen
        // restores the earlier choice.
        int position = UiHelper.indexOfStringOrZero(nameList, this.orderType);
        orderTypeSpinner.setSelection(position);
    }

    private void setupPaymentTypeSpinner() {
        List<String> paymentTypeNameList = PaymentType.getDisplayList(paymentTypeList);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, paymentTypeNameList);
        paymentTypeSpinner.setAdapter(arrayAdapter);

        List<String> nameList = PaymentType.getNameList(paymentTypeList);
        int position = UiHelper.indexOfStringOrZero(nameList, this.paymentType);
        paymentTypeSpinner.setSelection(position);
    }

    private void setupApproveStatusSpinner() {
        List<String> approveStatusNameList = ApprovalStatus.getDisplayList(approveStatusList);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, approveStatusNameList);
        approveStatusSpinner.setAdapter(arrayAdapter);

        List<String> nameList = ApprovalStatus.getNameList(approveStatusList);
        int position = UiHelper.indexOfStringOrZero(nameList, this.approveStatus);
        approveStatusSpinner.setSelection(position);
    }

    private void setupTitle() {
        // type 3 is the order summary list
        if (type == 3) {
            setTitle(R.string.title_order_summary_filter);
        }
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_order_list_filter);
    }

    @Override
    protected void onDone() {
        Intent resultIntent = new Intent();

        String approveStatusName = null;
        // The null check covers a layout without this spinner; the extra is then omitted and the
        // SalesFilter field stays null.
        if (approveStatusSpinner != null) {
            int position = approveStatusSpinner.getSelectedItemPosition();
            // Spinner returns -1 when nothing is selected, so the range check keeps get from
            // throwing; a valid position maps straight to the list entry, for example position 2
            // gives ApprovalStatus.APPROVED.
            if (AppUtils.isNotEmpty(approveStatusList) && (position >= 0 && position < approveStatusList.size())) {
                ApprovalStatus status = approveStatusList.get(position);
                approveStatusName = status.getName();
                resultIntent.putExtra("FILTER_APPROVE_STATUS", approveStatusName);
            }
        }

        String orderTypeName = null;
        if (orderTypeSpinner != null) {
            int position = orderTypeSpinner.getSelectedItemPosition();
            if (AppUtils.isNotEmpty(orderTypeList) && (position >= 0 && position < orderTypeList.size())) {
                OrderType status = orderTypeList.get(position);
                orderTypeName = status.getName();
                resultIntent.putExtra("FILTER_ORDER_TYPE", orderTypeName);
            }
        }

        // Dates and object picks are put even when null, unlike the spinner names, which are put
        // only when valid.
        resultIntent.putExtra("FILTER_START_DATE", startDate);
        resultIntent.putExtra("FILTER_END_DATE", endDate);
        resultIntent.putExtra("FILTER_MARKET", market);

        String paymentTypeName = null;
        if (paymentTypeSpinner != null) {
            int position = paymentTypeSpinner.getSelectedItemPosition();
            if (AppUtils.isNotEmpty(paymentTypeList) && (position >= 0 && position < paymentTypeList.size())) {
                PaymentType status = paymentTypeList.get(position);
                paymentTypeName = status.getName();
                resultIntent.putExtra("FILTER_PAYMENT_TYPE", paymentTypeName);
            }
        }

        resultIntent.putExtra("FILTER_DISTRIBUTOR", distributor);
        resultIntent.putExtra("FILTER_DEALER", dealer);
        resultIntent.putExtra("FILTER_CUSTOMER", customer);

        // The same choices in one object: the approval status name goes into name, the order type
        // name into code and the payment type name into description.
        SalesFilter salesFilter = new SalesFilter();
        salesFilter.setName(approveStatusName);
        salesFilter.setCode(orderTypeName);
        salesFilter.setStartDate(startDate);
        salesFilter.setEndDate(endDate);
        salesFilter.setMarket(market);
        salesFilter.setDescription(paymentTypeName);
        salesFilter.setDistributor(distributor);
        salesFilter.setDealer(dealer);
        salesFilter.setCustomer(customer);
        resultIntent.putExtra("FILTER_ORDER_LIST", salesFilter);

        // The caller receives RESULT_OK with both the separate extras and FILTER_ORDER_LIST.
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();

        Bundle bundle = getIntent().getExtras();
        // With no extras every field keeps its initializer: isPrimary true, forDealerOrder false,
        // type 0 and the rest null.
        if (bundle != null) {
            type = bundle.getInt("TYPE", 0);
            this.approveStatus = bundle.getString("FILTER_APPROVE_STATUS");
            this.orderType = bundle.getString("FILTER_ORDER_TYPE");
            this.startDate = (Calendar) bundle.getSerializable("FILTER_START_DATE");
            this.endDate = (Calendar) bundle.getSerializable("FILTER_END_DATE");
            this.market = (MarketDTO) bundle.getSerializable("FILTER_MARKET");
            this.paymentType = bundle.getString("FILTER_PAYMENT_TYPE");
            this.distributor = (DistributorDTO) bundle.getSerializable("FILTER_DISTRIBUTOR");
            this.dealer = (DealerDTO) bundle.getSerializable("FILTER_DEALER");
            // The defaults true and false apply when these keys are absent from a non-null bundle.
            this.isPrimary = bundle.getBoolean("IS_PRIMARY", true);
            this.forDealerOrder = bundle.getBoolean("FOR_DEALER_ORDER", false);
            this.customer = (CustomerDTO) bundle.getSerializable("FILTER_CUSTOMER");
        }
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        // Skipped when the layout has no date fragment, which leaves the incoming dates as they
        // are.
        if (dateRangeFragment != null) {
            dateRangeFragment.setDateRange(startDate, endDate);
        }
    }

    @Override
    protected void onInitData() {
        // Listeners are set on buttons found in onInitLayout, so that hook must already have run.
        super.onInitData();
        // on market add click
        marketAddButton.setOnClickListener(this::onDoneClicked);
        // on market remove click
        marketRemoveButton.setOnClickListener(this::onMarketRemoveClick);
        // on distributor add click
        distributorAddButton.setOnClickListener(this::onDistributorAddClick);
        // on distributor remove click
        distributorRemoveButton.setOnClickListener(this::onDistributorRemoveClick);
        // on customer add click
        customerAddButton.setOnClickListener(this::onCustomerAddClick);
        // on customer remove click
        customerRemoveButton.setOnClickListener(this::onCustomerRemoveClick);
        // on dealer add click
        dealerAddButton.setOnClickListener(this::onDealerAddClick);
        // on dealer remove click
        dealerRemoveButton.setOnClickListener(this::onDealerRemoveClick);
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        // ALL comes first in each list, so index 0 of every spinner is the ALL choice.
        approveStatusList = new ArrayList<>();
        approveStatusList.add(ApprovalStatus.ALL);
        approveStatusList.add(ApprovalStatus.PENDING);
        approveStatusList.add(ApprovalStatus.APPROVED);
        approveStatusList.add(ApprovalStatus.REJECTED);
        approveStatusList.add(ApprovalStatus.APPROVED_AND_REJECTED);
        approveStatusList.add(ApprovalStatus.FORWARDED);

        orderTypeList = new ArrayList<>();
        orderTypeList.add(OrderType.ALL);
        orderTypeList.add(OrderType.ORDER);
        orderTypeList.add(OrderType.RETURN_ORDER);

        paymentTypeList = new ArrayList<>();
        paymentTypeList.add(PaymentType.ALL);
        paymentTypeList.add(PaymentType.CASH);
        paymentTypeList.add(PaymentType.CREDIT);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        // Later hooks use these views without null checks, except onDone for the spinners and
        // onInitViews for the date fragment.
        approveStatusSpinner = (Spinner) findViewById(R.id.spinner_approve_status);
        orderTypeSpinner = (Spinner) findViewById(R.id.spinner_order_type);
        dateRangeFragment = (FilterDateRangeFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_filter_date_range);
        marketText = (TextView) findViewById(R.id.tv_market);
        marketAddButton = (ImageView) findViewById(R.id.iv_market_add);
        marketRemoveButton = (ImageView) findViewById(R.id.iv_market_remove);
        paymentTypeSpinner = (Spinner) findViewById(R.id.spinner_payment_type);
        distributorLayout = (LinearLayout) findViewById(R.id.ll_distributor);
        distributorText = (TextView) findViewById(R.id.tv_distributor);
        distributorAddButton = (ImageView) findViewById(R.id.iv_distributor_add);
        distributorRemoveButton = (ImageView) findViewById(R.id.iv_distributor_remove);

        customerLayout = (LinearLayout) findViewById(R.id.ll_customer);
        customerText = (TextView) findViewById(R.id.tv_customer);
        customerAddButton = (ImageView) findViewById(R.id.iv_customer_add);
        customerRemoveButton = (ImageView) findViewById(R.id.iv_customer_remove);

        dealerLayout = (LinearLayout) findViewById(R.id.ll_dealer);
        dealerText = (TextView) findViewById(R.id.tv_dealer);
        dealerAddButton = (ImageView) findViewById(R.id.iv_dealer_add);
        dealerRemoveButton = (ImageView) findViewById(R.id.iv_dealer_remove);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        // Runs after the extras, lists and views are ready: the spinners need the lists and
        // incoming names, and the rows need the picks and flags.
        setupTitle();
        setupApproveStatusSpinner();
        setupOrderTypeSpinner();
        updateMarketView();
        setupPaymentTypeSpinner();
        updateDistributorView();
        updateCustomerView();
        updateDealerView();
    }

    @Override
    public void onDateRangeSet(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each picker answers under its own request code; a cancelled pick or missing extras
        // leaves the previous choice.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1006) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // getSerializable returns null when the key is absent, which clears the
                    // market.
                    market = (MarketDTO) bundle.getSerializable("MARKET_DETAILS_KEY");
                    updateMarketView();
                }
            }
        } else if (requestCode == 1012) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // Same pattern as the market branch: a missing key clears the distributor.
                    distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                    updateDistributorView();
                }
            }
        } else if (requestCode == 1016) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
                    updateCustomerView();
                }
            }
        } else if (requestCode == 1018) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    dealer = (DealerDTO) bundle.getSerializable("DEALER_DETAILS_KEY");
                    updateDealerView();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
