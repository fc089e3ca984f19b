/*
 * Lets the user pick order-list filters and hands them back to the screen that opened it as an
 * activity result. The incoming intent extras seed the current filter state: approval status,
 * order type, payment type, date range, market, distributor, dealer and customer. The user then
 * edits that state through three spinners, a date-range fragment and four picker screens opened
 * for a result. onDone reads the spinners, copies every value into separate extras and into one
 * SalesFilter, sets RESULT_OK and finishes. The IS_PRIMARY and FOR_DEALER_ORDER extras decide
 * which of the distributor, customer and dealer sections are visible.
 */
package com.dalveno.generic.akijFlour.ui.order;

import app.base.SingleButtonActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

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

import app.permission.ApprovalStatus;
import app.permission.OrderType;
import app.permission.PaymentType;

import app.dashboard.filter.SalesFilter;

import app.util2.AppUtils;
import app.util2.UiHelper;

public class OrderListFilterActivity extends SingleButtonActivity implements
    FilterDateRangeFragment.DateRangeListener {

  /**
   * The request codes are distinct, so onActivityResult can tell which picker screen is returning
   * and which field to overwrite.
   */
  private static final int MARKET_ACTIVITY_REQUEST_CODE = 1006;
  private static final int DISTRIBUTOR_LIST_REQUEST_CODE = 1012;
  private static final int CUSTOMER_LIST_REQUEST_CODE = 1016;
  private static final int DEALER_LIST_REQUEST_CODE = 1018;

  // Approve status
  private Spinner approveStatusSpinner;
  // Order type
  private Spinner orderTypeSpinner;
  // Date range fragment
  private FilterDateRangeFragment dateRangeFragment;
  // Market
  private TextView marketText;
  // Add market button
  private ImageView marketAddButton;
  // Remove market button
  private ImageView marketRemoveButton;
  // Payment Type spinner
  private Spinner paymentTypeSpinner;
  // Distributor Section
  private LinearLayout distributorLayout;
  private ImageView distributorAddButton;
  private TextView distributorText;
  private ImageView distributorRemoveButton;
  // Customer Section
  private LinearLayout customerLayout;
  private TextView customerText;
  private ImageView customerAddButton;
  private ImageView customerRemoveButton;
  // Dealer Section
  private LinearLayout dealerLayout;
  private TextView dealerText;
  private ImageView dealerAddButton;
  private ImageView dealerRemoveButton;

  /**
   * These fields hold the current filter. onInitHeader seeds them from the launching intent, the
   * pickers and the date fragment change them, and onDone returns them. The three String fields
   * are used only to preselect the spinners; onDone reads the spinners again rather than these
   * strings.
   */
  private String approveStatusFilter;
  private String orderTypeFilter;
  private Calendar startDate;
  private Calendar endDate;
  private MarketDTO market;
  private String paymentTypeFilter;
  private DistributorDTO distributor;
  private DealerDTO dealer;
  private CustomerDTO customer;
  /**
   * It defaults to true and is overwritten only when the launching intent carries extras. It hides
   * the customer section and, together with forDealerOrder, decides whether the distributor
   * section is shown.
   */
  private boolean isPrimary = true;
  private boolean forDealerOrder = false;

  /**
   * The filter result is built and returned in onDone.
   */
  private void onMarketAddClicked(View view) {
    openMarketList();
  }

  /**
   * The chosen customer comes back through onActivityResult under CUSTOMER_DETAILS_KEY. The
   * distributor and dealer pickers below follow the same pattern with their own request codes and
   * keys.
   */
  private void openCustomerList() {
    Intent customerListIntent = new Intent(this, CustomerListActivity.class);
    customerListIntent.putExtra("SELECT_ONLY", true);
    startActivityForResult(customerListIntent, CUSTOMER_LIST_REQUEST_CODE);
  }

  /**
   * This removes the customer from the filter and refreshes the row, so the add button shows again
   * and onDone returns a null customer.
   */
  private void clearCustomer() {
    customer = null;
    updateCustomerView();
  }

  private void openDealerList() {
    Intent dealerListIntent = new Intent(this, DealerListActivity.class);
    dealerListIntent.putExtra("SELECT_ONLY", true);
    startActivityForResult(dealerListIntent, DEALER_LIST_REQUEST_CODE);
  }

  private void clearDealer() {
    dealer = null;
    updateDealerView();
  }

  private void openDistributorList() {
    Intent distributorListIntent = new Intent(this, DistributorListActivity.class);
    distributorListIntent.putExtra("SELECT_ONLY", true);
    startActivityForResult(distributorListIntent, DISTRIBUTOR_LIST_REQUEST_CODE);
  }

  private void clearDistributor() {
    distributor = null;
    updateDistributorView();
  }

  /**
   * Unlike the other pickers, the market screen is started without the SELECT_ONLY extra.
   */
  private void openMarketList() {
    startActivityForResult(new Intent(this,
            MarketActivity.class),
        MARKET_ACTIVITY_REQUEST_CODE);
  }

  private void clearMarket() {
    market = null;
    updateMarketView();
  }

  /**
   * These click handlers only forward to the open or clear helpers. The bindings are made in
   * onInitData.
   */
  private void onMarketRemoveClick(View view) {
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

  /**
   * The row text comes from UiHelper.orEmpty, which receives null when no customer is chosen.
   * Exactly one of the add and remove buttons is visible, depending on whether a customer is set.
   * It must run after onInitLayout, because it dereferences the views found there.
   */
  private void updateCustomerView() {
    String customerText = customer != null ? customer.getCustomerName() : null;
    this.customerText.setText(UiHelper.orEmpty(this, customerText));
    // The customer section is visible only when isPrimary is false.
    setViewShown(this.customerLayout, !isPrimary);
    setViewShown(this.customerAddButton, customer == null);
    setViewShown(this.customerRemoveButton, customer != null);

  }

  private void updateDealerView() {
    String dealerText = dealer != null ? dealer.getName() : null;
    this.dealerText.setText(UiHelper.orEmpty(this, dealerText));
    // The dealer section is visible only when the launching intent set FOR_DEALER_ORDER to true.
    setViewShown(this.dealerLayout, forDealerOrder);
    setViewShown(this.dealerAddButton, dealer == null);
    setViewShown(this.dealerRemoveButton, dealer != null);
  }

  private void updateDistributorView() {
    String distributorText = distributor != null ? distributor.getName() : null;
    this.distributorText.setText(UiHelper.orEmpty(this, distributorText));
    // The condition reduces to isPrimary || !forDealerOrder. For example, with forDealerOrder true
    // and isPrimary false, all three terms are false and the section is hidden. Every other
    // combination shows it.
    setViewShown(this.distributorLayout,
        (forDealerOrder && isPrimary) || (!forDealerOrder && isPrimary) || !forDealerOrder);
    setViewShown(this.distributorAddButton, distributor == null);
    setViewShown(this.distributorRemoveButton, distributor != null);
  }

  /**
   * The market row has no layout toggle, so it is always visible. Only the add and remove buttons
   * switch according to whether a market is set.
   */
  private void updateMarketView() {
    String marketText = market != null ? market.getMarketName() : null;
    this.marketText.setText(UiHelper.orEmpty(this, marketText));
    setViewShown(this.marketAddButton, market == null);
    setViewShown(this.marketRemoveButton, market != null);
  }

  /**
   * The display labels and the names are both derived from orderTypeList, so spinner position i
   * corresponds to orderTypeList element i. onDone depends on that mapping. The saved
   * orderTypeFilter name is located in the name list to preselect the previous choice. The
   * approval-status and payment-type setups below work the same way with their own lists.
   */
  private void setupOrderTypeSpinner() {
    List<String> orderTypeNameList = OrderType.getDisplayList(orderTypeList);
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
        android.R.layout.simple_spinner_dropdown_item,
        orderTypeNameList);
    orderTypeSpinner.setAdapter(dataAdapter);

    int index = UiHelper.indexOfStringOrZero(OrderType.getNameList(orderTypeList),
        orderTypeFilter);
    orderTypeSpinner.setSelection(index);
  }

  private void setupPaymentTypeSpinner() {
    List<String> paymentTypeNameList = PaymentType.getDisplayList(paymentTypeList);
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
        android.R.layout.simple_spinner_dropdown_item,
        paymentTypeNameList);
    paymentTypeSpinner.setAdapter(dataAdapter);

    int index = UiHelper.indexOfStringOrZero(PaymentType.getNameList(paymentTypeList),
        paymentTypeFilter);
    paymentTypeSpinner.setSelection(index);
  }

  private void setupApproveStatusSpinner() {
    List<String> approveStatusNameList = ApprovalStatus.getDisplayList(approveStatusList);
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
        android.R.layout.simple_spinner_dropdown_item,
        approveStatusNameList);
    approveStatusSpinner.setAdapter(dataAdapter);

    int index = UiHelper.indexOfStringOrZero(ApprovalStatus.getNameList(approveStatusList),
        approveStatusFilter);
    approveStatusSpinner.setSelection(index);
  }

  /**
   * This screen variant is read from the TYPE extra and defaults to 0. Only the value 3 changes
   * anything, namely the title in setupTitle.
   */
  int type;

  /**
   * For any type other than 3, the title is left as the base class or manifest sets it.
   */
  private void setupTitle() {
    if (type == 3) {
      setTitle(R.string.title_order_summary_filter);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void setupContent() {
    // The views and the date-range fragment looked up in onInitLayout come from this layout.
    setContentView(R.layout.activity_akij_plastics_order_list_filter);
  }

  /**
   * This collects the filter and returns it to the caller. Each spinner position is checked
   * against its backing list before use. If the position is out of range, including the -1 that
   * Spinner reports when nothing is selected, no extra is written for that spinner and the
   * SalesFilter field stays null.
   */
  @Override
  protected void onDone() {
    Intent returnIntent = new Intent();

    // Approve status
    String approveStatus = null;
    int approveStatusIndex = -1;
    if (approveStatusSpinner != null) {
      approveStatusIndex = approveStatusSpinner.getSelectedItemPosition();
      // For example, approveStatusList has 6 entries, so position 2 passes the check and yields
      // APPROVED's name, while position 6 or -1 is skipped.
      if (AppUtils.isNotEmpty(approveStatusList) && approveStatusIndex >= 0
          && approveStatusIndex < approveStatusList.size()) {
        approveStatus = approveStatusList.get(approveStatusIndex).getName();
        returnIntent.putExtra("FILTER_APPROVE_STATUS", approveStatus);
      }
    }

    // Order type
    String orderType = null;
    int orderTypeIndex = -1;
    if (orderTypeSpinner != null) {
      orderTypeIndex = orderTypeSpinner.getSelectedItemPosition();
      if (AppUtils.isNotEmpty(orderTypeList) && orderTypeIndex >= 0
          && orderTypeIndex < orderTypeList.size()) {
        orderType = orderTypeList.get(orderTypeIndex).getName();
        returnIntent.putExtra("FILTER_ORDER_TYPE", orderType);
      }
    }

    // Date range
    returnIntent.putExtra("FILTER_START_DATE", startDate);
    // The start and end dates are put even when they are null. The caller always receives both
    // keys with whatever the date fragment last reported, or whatever was passed in.
    returnIntent.putExtra("FILTER_END_DATE", endDate);

    // Market
    returnIntent.putExtra("FILTER_MARKET", market);

    // Payment type follows the same bounds-checked lookup as the two spinners above. Its name, or
    // null, is later stored as the SalesFilter description.
    String paymentType = null;
    int paymentTypeIndex = -1;
    if (paymentTypeSpinner != null) {
      paymentTypeIndex = paymentTypeSpinner.getSelectedItemPosition();
      if (AppUtils.isNotEmpty(paymentTypeList) && paymentTypeIndex >= 0
          && paymentTypeIndex < paymentTypeList.size()) {
        paymentType = paymentTypeList.get(paymentTypeIndex).getName();
        returnIntent.putExtra("FILTER_PAYMENT_TYPE", paymentType);
      }
    }

    // Distributor
    returnIntent.putExtra("FILTER_DISTRIBUTOR", distributor);
    // Dealer
    returnIntent.putExtra("FILTER_DEALER", dealer);
    // Customer
    returnIntent.putExtra("FILTER_CUSTOMER", customer);

    // The SalesFilter reuses general-purpose fields. The approval status goes into name, the order
    // type into code and the payment type into description. A caller reading FILTER_ORDER_LIST
    // must use that same mapping.
    SalesFilter orderFilter = new SalesFilter();
    orderFilter.setName(approveStatus);
    orderFilter.setCode(orderType);
    orderFilter.setStartDate(startDate);
    orderFilter.setEndDate(endDate);
    orderFilter.setMarket(market);
    orderFilter.setDescription(paymentType);
    orderFilter.setDistributor(distributor);
    orderFilter.setDealer(dealer);
    orderFilter.setCustomer(customer);

    returnIntent.putExtra("FILTER_ORDER_LIST", orderFilter);

    // The result is set before finish so that the caller's onActivityResult receives RESULT_OK
    // with these extras.
    setResult(RESULT_OK, returnIntent);
    finish();
  }

  /**
   * When the intent has no extras, every filter field keeps its declared default. The Serializable
   * values are cast directly to their types.
   */
  @Override
  protected void onInitHeader() {
    super.onInitHeader();
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      type = bundle.getInt("TYPE", 0);
      approveStatusFilter = bundle.getString("FILTER_APPROVE_STATUS");
      orderTypeFilter = bundle.getString("FILTER_ORDER_TYPE");
      startDate = (Calendar) bundle.getSerializable("FILTER_START_DATE");
      endDate = (Calendar) bundle.getSerializable("FILTER_END_DATE");
      market = (MarketDTO) bundle.getSerializable("FILTER_MARKET");
      paymentTypeFilter = bundle.getString("FILTER_PAYMENT_TYPE");
      distributor = (DistributorDTO) bundle.getSerializable("FILTER_DISTRIBUTOR");
      dealer = (DealerDTO) bundle.getSerializable("FILTER_DEALER");
      // A missing IS_PRIMARY is treated as true and a missing FOR_DEALER_ORDER as false. Together
      // these defaults show the distributor section and hide both the customer and dealer
      // sections.
      isPrimary = bundle.getBoolean("IS_PRIMARY", true);
      forDealerOrder = bundle.getBoolean("FOR_DEALER_ORDER", false);
      customer = (CustomerDTO) bundle.getSerializable("FILTER_CUSTOMER");
    }
  }

  @Override
  protected void onInitViews() {
    super.onInitViews();
    // The fragment is found by id in onInitLayout and can be null if the layout lacks it. In that
    // case the incoming dates are still kept and returned, but they are not displayed.
    if (dateRangeFragment != null) {
      dateRangeFragment.setDateRange(startDate, endDate);
    }
  }

  @Override
  protected void onInitData() {
    super.onInitData();

    // The market add button opens the market picker through onMarketAddClicked. It does not go through
    // onDone, so it never returns a result or finishes this screen.
    marketAddButton.setOnClickListener((View v) -> onMarketAddClicked(v));
    marketRemoveButton.setOnClickListener((View v) -> onMarketRemoveClick(v));
    distributorAddButton.setOnClickListener((View v) -> onDistributorAddClick(v));
    distributorRemoveButton.setOnClickListener((View v) -> onDistributorRemoveClick(v));
    customerAddButton.setOnClickListener((View v) -> onCustomerAddClick(v));
    customerRemoveButton.setOnClickListener((View v) -> onCustomerRemoveClick(v));
    dealerAddButton.setOnClickListener((View v) -> onDealerAddClick(v));
    dealerRemoveButton.setOnClickListener((View v) -> onDealerRemoveClick(v));

  }

  /**
   * This is the fragment's callback. It overwrites both dates together, so onDone returns the
   * fragment's latest range rather than the one passed in.
   */
  @Override
  public void onDateRangeSet(Calendar startDate, Calendar endDate) {
    this.startDate = startDate;
    this.endDate = endDate;
  }

  /**
   * These are built in initStageBase. Their order fixes both the spinner order and the
   * position-to-value mapping used in onDone. ALL is first in each list, so position 0 means no
   * restriction.
   */
  private List<ApprovalStatus> approveStatusList;
  private List<OrderType> orderTypeList;
  private List<PaymentType> paymentTypeList;

  /**
   * The three option lists must exist before initStageExtra sets up the spinners, and before
   * onDone indexes into them.
   */
  @Override
  protected void initStageBase() {
    super.initStageBase();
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

  /**
   * These lookups must run before onInitData attaches listeners and before the update methods
   * touch the views. Any of those steps would fail on a null view.
   */
  @Override
  protected void onInitLayout() {
    super.onInitLayout();
    approveStatusSpinner = findViewById(R.id.spinner_approve_status);
    orderTypeSpinner = findViewById(R.id.spinner_order_type);
    dateRangeFragment = (FilterDateRangeFragment) getSupportFragmentManager().findFragmentById(
        R.id.fragment_filter_date_range);
    marketText = findViewById(R.id.tv_market);
    marketAddButton = findViewById(R.id.iv_market_add);
    marketRemoveButton = findViewById(R.id.iv_market_remove);
    paymentTypeSpinner = findViewById(R.id.spinner_payment_type);
    distributorLayout = findViewById(R.id.ll_distributor);
    distributorText = findViewById(R.id.tv_distributor);
    distributorAddButton = findViewById(R.id.iv_distributor_add);
    distributorRemoveButton = findViewById(R.id.iv_distributor_remove);
    customerLayout = findViewById(R.id.ll_customer);
    customerText = findViewById(R.id.tv_customer);
    customerAddButton = findViewById(R.id.iv_customer_add);
    customerRemoveButton = findViewById(R.id.iv_customer_remove);
    dealerLayout = findViewById(R.id.ll_dealer);
    dealerText = findViewById(R.id.tv_dealer);
    dealerAddButton = findViewById(R.id.iv_dealer_add);
    dealerRemoveButton = findViewById(R.id.iv_dealer_remove);
  }

  @Override
  protected void initStageExtra() {
    super.initStageExtra();
    // This fills every spinner and row from the seeded state. It depends on the lists from
    // initStageBase and the views from onInitLayout.
    setupTitle();
    setupApproveStatusSpinner();
    setupOrderTypeSpinner();
    updateMarketView();
    setupPaymentTypeSpinner();
    updateDistributorView();
    updateCustomerView();
    updateDealerView();
  }

  /**
   * For each known request code, the picker's value replaces the current one only on RESULT_OK
   * with a non-null extras bundle. A cancelled picker leaves the selection unchanged. If the
   * bundle lacks the expected key, getSerializable returns null, which clears that selection.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case MARKET_ACTIVITY_REQUEST_CODE:
        if (resultCode == Activity.RESULT_OK) {
          if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
              // The row is refreshed right away so that the add and remove buttons match the new
              // market.
              market = (MarketDTO) bundle.getSerializable("MARKET_DETAILS_KEY");
              updateMarketView();
            }
          }
        }
        break;
      case DISTRIBUTOR_LIST_REQUEST_CODE:
        if (resultCode == Activity.RESULT_OK) {
          if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
              distributor = (DistributorDTO) bundle.getSerializable(
                  "DISTRIBUTOR_DETAILS_KEY");
              updateDistributorView();
            }
          }
        }
        break;
      case CUSTOMER_LIST_REQUEST_CODE:
        if (resultCode == Activity.RESULT_OK) {
          if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
              customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
              updateCustomerView();
            }
          }
        }
        break;
      case DEALER_LIST_REQUEST_CODE:
        if (resultCode == Activity.RESULT_OK) {
          if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
              dealer = (DealerDTO) bundle.getSerializable("DEALER_DETAILS_KEY");
              updateDealerView();
            }
          }
        }
        break;
    }
  }

}
