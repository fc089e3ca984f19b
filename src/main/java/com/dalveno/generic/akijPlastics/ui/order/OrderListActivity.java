/*
 * Shows a searchable list of orders fetched from a remote list call, with an order count and a
 * total amount, and opens order details, a filter screen and a summary screen. Launch extras set
 * the scope (distributor, dealer or customer), and initStageBase sets the default approval status
 * and date window from them. The filter screen can later replace these fields. Loading goes from
 * loadOrders through FenroBexList to onResult, which swaps orderList, rebuilds the adapter and
 * recomputes totals. Reloads go through onDataRefresh, which is triggered by the filter result or
 * the view model flag and fetches only when isPrimaryOrder is false.
 */
package com.dalveno.generic.akijPlastics.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.quadero.FenroBexList;
import app.base.ToolbarActivity;
import app.permission.ApprovalStatus;
import app.dashboard.filter.SalesFilter;
import app.model.NavDestination;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.order2.LoadingViewModel;
import app.order2.FenroBexListAdapter;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.NumberFormatUtils;
import app.util2.PrefStore;
import app.util2.UiHelper;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.akijPlastics.FenroBexListRequestDto;
import com.dalveno.generic.dto.microservice.FenroBexListDto;
import com.dalveno.generic.response.akijPlastics.FenroBexListResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.order.OrderSummaryActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Lists orders for the current user, a distributor, a dealer or a customer, depending on the
 * launch extras. Results arrive asynchronously through onResult, which replaces orderList and
 * redraws the list and totals.
 */
public class OrderListActivity extends ToolbarActivity implements ResultListener {

  // CONTROLS
  private TextView tvCount;
  private TextView tvTotalAmount;
  private LinearLayout llSynced;
  private TextView tvSyncCount;
  private LinearLayout llNotSynced;
  private TextView tvNotSyncCount;
  private TextView tvViewSummary;
  private ListView listView;

  // ADAPTERS
  private FenroBexListAdapter adapter;

  // PARAMETER
  private boolean isPrimaryOrder = true;
  private boolean forDealerOrder = false;
  private boolean isWaitingForInvoice = false;
  private boolean isLoaded = false;
  /**
   * Empty until onInitHeader reads ORDER_TYPE. It drives the scope, the default approval status,
   * the date window and whether status is hidden in rows.
   */
  private String orderType = "";

  //FILTER
  private DistributorDTO distributor;
  private DealerDTO dealer;
  private CustomerDTO customer;
  /**
   * Holds an ApprovalStatus name such as ALL or PENDING. It is sent as the request's approve
   * filter and passed to the summary as the filter name.
   */
  private String approveStatus;
  private String orderTypeFilter;
  /**
   * Together with endDate this defines the request date range. By default endDate is now and
   * startDate is 14 or 7 days earlier.
   */
  private Calendar startDate;
  private Calendar endDate;
  private MarketDTO market;
  /**
   * Stays null except for ORDER_WAITING_FOR_INVOICE, where it is false. It only reaches the
   * summary screen, as the filter's active flag.
   */
  private Boolean isInvoiced;
  private String paymentType;

  // VIEW MODEL
  private LoadingViewModel viewModel;
  /**
   * Null until the first successful result. bindAdapter and updateTotals both accept that state.
   */
  private List<FenroBexListDto> orderList;

  int syncedCount = 0;
  int notSyncedCount = 0;
  int totalCount = 0;
  List<Long> orderIds = null;

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.filter_and_search_menu, menu);
    MenuItem searchItem = menu.findItem(R.id.action_search);
    SearchView searchView = (SearchView) searchItem.getActionView();
    setSearchViewStyle(searchView);
    searchView.setOnQueryTextListener(
        new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextChange(String query) {
            // The adapter is rebuilt on every result, so the query always runs against the current
            // adapter.
            if (adapter != null) {
              adapter.getFilter().filter(query);
            }
            // Returning false lets the SearchView keep its default handling while the list filters
            // on each keystroke.
            return false;
          }

          @Override
          public boolean onQueryTextSubmit(String newText) {
            return false;
          }
        });
    return super.onCreateOptionsMenu(menu);
  }

  /*
   * (non-Javadoc)
   *
   * @see android.app.Activity#onCreate(android.os.Bundle)
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Sets the icons and text colors of the search view.
   *
   * @param searchView the search view to style
   */
  private void setSearchViewStyle(SearchView searchView) {
    // Looks up the SearchView's own child views by their framework ids, so this depends on that
    // layout containing search_button, search_src_text and search_close_btn.
    ImageView icon = (ImageView) searchView.findViewById(R.id.search_button);

    icon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_search_black));

    EditText et = (EditText) searchView.findViewById(R.id.search_src_text);
    et.setHintTextColor(ContextCompat.getColor(this, R.color.colorBlack));
    et.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));

    int searchCloseIconId = R.id.search_close_btn;
    ImageView closeIcon = (ImageView) searchView.findViewById(searchCloseIconId);

    closeIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_black));
  }

  /** Opens filter activity for additional filter */
  private void openFilter() {
    Intent gotoFilterActivity = new Intent(this, OrderListFilterActivity.class);
    // SET FILTER PARAMETERS
    gotoFilterActivity.putExtra("FILTER_APPROVE_STATUS", approveStatus);
    // The current filter state is sent out under the same keys that onActivityResult reads back
    // for request code 1001.
    gotoFilterActivity.putExtra("FILTER_ORDER_TYPE", orderTypeFilter);
    gotoFilterActivity.putExtra("FILTER_START_DATE", startDate);
    gotoFilterActivity.putExtra("FILTER_END_DATE", endDate);
    gotoFilterActivity.putExtra("FILTER_MARKET", market);
    gotoFilterActivity.putExtra("FILTER_PAYMENT_TYPE", paymentType);
    gotoFilterActivity.putExtra("FILTER_DISTRIBUTOR", distributor);
    gotoFilterActivity.putExtra("FILTER_DEALER", dealer);
    gotoFilterActivity.putExtra("IS_PRIMARY", isPrimaryOrder);
    gotoFilterActivity.putExtra("FOR_DEALER_ORDER", forDealerOrder);
    gotoFilterActivity.putExtra("FILTER_CUSTOMER", customer);
    // Request code 1001 routes the result to the filter branch of onActivityResult.
    startActivityForResult(gotoFilterActivity, 1001);
  }

  /** @see app.base.ToolbarActivity#onInitHeader() */
  @Override
  protected void onInitHeader() {
    super.onInitHeader();
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // A missing extra means a primary, non-dealer order list with an empty type.
      isPrimaryOrder = bundle.getBoolean("IS_PRIMARY_ORDER", true);
      forDealerOrder = bundle.getBoolean("FOR_DEALER_ORDER", false);
      orderType = bundle.getString("ORDER_TYPE", "");
      // The scope object is read only for a matching branch. For example, FOR_DEALER_ORDER false,
      // IS_PRIMARY_ORDER true and ORDER_HISTORY_FROM_DISTRIBUTOR load the distributor; any other
      // type leaves all scope fields null.
      if (forDealerOrder == false){
        if (isPrimaryOrder == true){
          if (AppUtils.equalsText(orderType, "ORDER_HISTORY_FROM_DISTRIBUTOR")){
            distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
          }
        }
        else {
          if (AppUtils.equalsText(orderType, "ORDER_HISTORY_FROM_CUSTOMER")){
            customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
          }
          if (AppUtils.equalsText(orderType, "ORDER_WAITING_FOR_INVOICE")){
            // Only marks the flag here; initStageBase separately sets APPROVED and isInvoiced
            // false for the same order type.
            isWaitingForInvoice = true;
          }
        }
      }
      else {
        if (isPrimaryOrder == true){
          if (AppUtils.equalsText(orderType, "ORDER_HISTORY_FROM_DEALER")){
            dealer = (DealerDTO) bundle.getSerializable("DEALER_DETAILS_KEY");
          }
        }
        else {
          if (AppUtils.equalsText(orderType, "ORDER_HISTORY_FROM_CUSTOMER")){
            customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
          }
          if (AppUtils.equalsText(orderType, "ORDER_WAITING_FOR_INVOICE")){
            isWaitingForInvoice = true;
          }
        }
      }

    }
  }

  /** @see app.base.ToolbarActivity#onInitData() */
  @Override
  protected void onInitData() {
    super.onInitData();
    listView.setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The clicked position is resolved through the adapter in openOrderDetails, not
            // through orderList.
            openOrderDetails(i);
          }
        });
    tvViewSummary.setOnClickListener(this::onSummaryClick);
  }

  /** @see app.base.ToolbarActivity#onDataRefresh() */
  @Override
  protected void onDataRefresh() {
    super.onDataRefresh();
    // Only non-primary lists fetch on refresh; for primary lists this leaves orderList unchanged.
    if(isPrimaryOrder == false){
      loadOrders();
    }
  }

  @Override
  public void onResult(ResultEvent resultEvent) {
    if (resultEvent == null) return;
    // Other results sent to this listener are ignored; only the order-list request tag is handled.
    if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), FenroBexList.resultTag)) {
      try {
        // An error payload jumps to the catch, so the shown list and totals stay as they were.
        if (resultEvent.getData() instanceof ErrorInfo) throw new Exception();

        FenroBexListResponseData responseData =
            (FenroBexListResponseData) resultEvent.getData();
        // If the list were null, size() would throw and the catch would keep the previous list.
        List<FenroBexListDto> orders = responseData.getList();
        // An empty list still replaces orderList below, so the screen clears and shows zero totals
        // after the dialog.
        if (orders.size() == 0)
          showResourceMessageDialog(R.string.dialog_title_success, R.string.common_no_data);
        orderList = orders;
        bindAdapter();
        updateTotals();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  /** @see app.base.ToolbarActivity#initStageBase() */
  @Override
  protected void initStageBase() {
    super.initStageBase();
    // Reads orderType, so it needs onInitHeader to have run first. With an empty type it falls to
    // the final else and uses ALL.
    if (AppUtils.equalsText(orderType, "ORDER_HISTORY") == true) {
      approveStatus = ApprovalStatus.ALL.name();
    } else if (AppUtils.equalsText(orderType, "PENDING_ORDER_HISTORY") == true) {
      approveStatus = ApprovalStatus.PENDING.name();
    } else if (AppUtils.equalsText(orderType, "APPROVED_ORDER_HISTORY") == true) {
      approveStatus = ApprovalStatus.APPROVED.name();
    } else if (AppUtils.equalsText(orderType, "REJECTED_ORDER_HISTORY") == true) {
      approveStatus = ApprovalStatus.REJECTED.name();
    } else if (AppUtils.equalsText(orderType, "ORDER_HISTORY_FROM_REPORT") == true) {
      approveStatus = ApprovalStatus.ALL.name();
    } else if (AppUtils.equalsText(orderType, "ORDER_WAITING_FOR_INVOICE") == true) {
      approveStatus = ApprovalStatus.APPROVED.name();
      isInvoiced = false;
    } else if (AppUtils.equalsText(orderType, "ORDER_HISTORY_FROM_DISTRIBUTOR") == true){
      approveStatus = ApprovalStatus.ALL.name();
    } else if (AppUtils.equalsText(orderType, "ORDER_HISTORY_FROM_CUSTOMER") == true){
      approveStatus = ApprovalStatus.ALL.name();
    } else {
      approveStatus = ApprovalStatus.ALL.name();
    }



    startDate = Calendar.getInstance();
    endDate = Calendar.getInstance();
    // For example, PENDING_ORDER_HISTORY gives a window from seven days ago to now; every other
    // type gives fourteen days.
    int days = -14;
    if (AppUtils.equalsText(orderType, "PENDING_ORDER_HISTORY") == true
        || AppUtils.equalsText(orderType, "ORDER_WAITING_FOR_INVOICE") == true) {
      days = -7;
    }
    startDate.add(Calendar.DATE, days);
  }

  /** @see app.base.ToolbarActivity#onInitPrepare() */
  @Override
  protected void onInitPrepare() {
    super.onInitPrepare();
    // Scoped to this activity, so anything holding the same view model can set its flag to trigger
    // onFlagChanged.
    viewModel = new ViewModelProvider(this).get(LoadingViewModel.class);
  }

  /** @see app.base.ToolbarActivity#onInitLayout() */
  @Override
  protected void onInitLayout() {
    super.onInitLayout();
    tvCount = (TextView) findViewById(R.id.tv_count);
    tvTotalAmount = (TextView) findViewById(R.id.tv_total_amount);
    llSynced = (LinearLayout) findViewById(R.id.ll_synced);
    tvSyncCount = (TextView) findViewById(R.id.tv_sync_count);
    llNotSynced = (LinearLayout) findViewById(R.id.ll_not_synced);
    tvNotSyncCount = (TextView) findViewById(R.id.tv_not_sync_count);
    tvViewSummary = (TextView) findViewById(R.id.tv_view_summary);
    listView = (ListView) findViewById(R.id.list);
  }

  /** @see app.base.ToolbarActivity#onInitViews() */
  @Override
  protected void onInitViews() {
    super.onInitViews();
    // orderList may still be null here, which gives an empty adapter and zero totals.
    updateTotals();
    bindAdapter();
  }

  /** @see app.base.ToolbarActivity#initStageExtra() */
  @Override
  protected void initStageExtra() {
    super.initStageExtra();
  }

  /** Binds the lists and adapters */
  private void bindAdapter() {
    // A new adapter is built each time, so a search query typed against the old adapter is not
    // reapplied.
    adapter = new FenroBexListAdapter(this, orderList, false);
    if (AppUtils.equalsText(orderType, "SAVED_ORDER") == true) {
      adapter.setHideStatus(true);
    }
    listView.setAdapter(adapter);
  }

  private void updateTotals() {
    try {
      int totalCount = 0;
      double totalAmount = 0;
      // A null or empty list leaves count and amount at zero. For example, orders of 150.0 and
      // 250.5 give a count of 2 and an amount of 400.5.
      if (AppUtils.isNotEmpty(orderList)) {
        // COMPUTE COUNT
        totalCount = orderList.size();

        // COMPUTE AMOUNT
        for (FenroBexListDto order : orderList) {
          totalAmount += order.getTotalAmount();
        }
      }
      tvCount.setText(UiHelper.nullToResourceString(this, totalCount));
      tvTotalAmount.setText(
          String.format(
              NumberFormatUtils.formatCurrency(totalAmount),
              R.string.common_double_tv));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void loadOrders() {
    // REQUEST PREPARATION
    FenroBexListRequestDto requestDto = new FenroBexListRequestDto();

    requestDto.setApproveFilter(approveStatus);
    // Distributor, customer and market are sent only when set; the date range and approve filter
    // are always sent.
    if (distributor != null) requestDto.setDistributorId(distributor.getId());
    if (customer != null) requestDto.setCustomerId(customer.getId());
    requestDto.setFromDate(DateUtils.formatIsoDate(startDate));
    requestDto.setToDate(DateUtils.formatIsoDate(endDate));
    // The request takes a list of market ids, so the single selected market is wrapped.
    if (market != null) requestDto.setMarketIds(Collections.singletonList(market.getId()));
    requestDto.setRecordsPerPage(0);
    requestDto.setPageNumber(0);

    // API CALL
    FenroBexList fenroBexList = new FenroBexList(this, this);
    // The response comes back through onResult on this activity, matched by
    // FenroBexList.resultTag.
    fenroBexList.loadList(requestDto);
  }

  /** @see app.base.ToolbarActivity#onInitListeners() */
  @Override
  protected void onInitListeners() {
    observeFlag(viewModel.getFlag());
  }

  private void observeFlag(LiveData<Boolean> liveData) {
    // Tied to the activity lifecycle, so updates arrive only while the activity is started.
    liveData.observe(this, item -> onFlagChanged(item));
  }

  /**
   * Reloads the data when the flag is set and resets the flag.
   *
   * @param flag the new flag value
   */
  private void onFlagChanged(Boolean flag) {
    if (flag != null && flag) {
      onDataRefresh();
      // Resetting to false notifies the observer again, but the null or false check makes that
      // call a no-op, which prevents repeated reloads.
      viewModel.setFlag(false);
    }
  }

  /** @see app.base.ToolbarActivity#setupContent() */
  @Override
  protected void setupContent() {
    setContentView(R.layout.activity_akij_plastics_order_list);
  }

  private void openOrderDetails(int index) {
    if (adapter != null) {
      // Opens HomeActivity as a middleware host that navigates to the order details destination
      // given in MIDDLEWARE_BUNDLE.
      Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
      Bundle args = new Bundle();

      intent.putExtra("IS_PRIMARY_ORDER", isPrimaryOrder);
      intent.putExtra("FOR_DEALER_ORDER", forDealerOrder);
      FenroBexListDto orderDto = adapter.getItem(index);
      // When the adapter returns no item, neither the intent nor the nav args carry
      // ORDER_DATA_KEY.
      if (orderDto != null) {
        intent.putExtra("ORDER_DATA_KEY", orderDto.getId());
        args.putLong("ORDER_DATA_KEY", orderDto.getId());
      }

      args.putBoolean("IS_PRIMARY_ORDER", isPrimaryOrder);
      NavDestination middlewareDestination =
          new NavDestination(
              R.string.dashboard_order_details,
              R.drawable.ic_order,
              R.id.dest_akij_plastics_order_details,
              args);

      Bundle bundle = new Bundle();
      bundle.putBoolean("AS_MIDDLEWARE", true);
      bundle.putSerializable("MIDDLEWARE_BUNDLE", middlewareDestination);
      intent.putExtras(bundle);
      // Request code 102 is matched in onActivityResult to redraw after an action on the order.
      startActivityForResult(intent, 102);
    }
  }

  private void openSummary() {
    // The full current orderList goes to the summary screen as JSON in preferences under
    // ORDER_LIST, not through the intent.
    PrefStore.putString(this, "ORDER_LIST", new Gson().toJson(orderList));
    SalesFilter salesFilter = new SalesFilter();
    salesFilter.setName(approveStatus);
    salesFilter.setCode(orderTypeFilter);
    salesFilter.setActive(isInvoiced);
    salesFilter.setStartDate(startDate);
    salesFilter.setEndDate(endDate);
    salesFilter.setMarket(market);
    salesFilter.setDistributor(distributor);
    salesFilter.setDealer(dealer);
    salesFilter.setCustomer(customer);
    Intent intent = new Intent(this, OrderSummaryActivity.class);
    intent.putExtra("TYPE", 2);
    intent.putExtra("IS_PRIMARY", isPrimaryOrder);
    intent.putExtra("FOR_DEALER_ORDER", forDealerOrder);
    intent.putExtra("FILTER", salesFilter);
    startActivity(intent);
  }

  /*
   * (non-Javadoc)
   *
   * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    if (requestCode == 102) {
      if (resultCode == RESULT_OK && intent != null) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
          boolean actionOccurred = bundle.getBoolean("ACTION_OCCURRED", false);
          // Redraws from the cached orderList by recomputing totals and rebinding; it does not
          // fetch again.
          if (actionOccurred) onInitViews();
        }
      }
    }
    else if (requestCode == 1001) {
      //CHECK VALUE OF INTENT
      if (resultCode == RESULT_OK && intent != null) {
        Bundle arguments = intent.getExtras();
        if (arguments != null) {
          //GET FILTER PARAMETERS
          approveStatus = arguments.getString("FILTER_APPROVE_STATUS");
          orderTypeFilter = arguments.getString("FILTER_ORDER_TYPE");
          startDate = (Calendar) arguments.getSerializable("FILTER_START_DATE");
          endDate = (Calendar) arguments.getSerializable("FILTER_END_DATE");
          market = (MarketDTO) arguments.getSerializable("FILTER_MARKET");
          paymentType = arguments.getString("FILTER_PAYMENT_TYPE");
          distributor = (DistributorDTO) arguments.getSerializable("FILTER_DISTRIBUTOR");
          dealer = (DealerDTO) arguments.getSerializable("FILTER_DEALER");
          customer = (CustomerDTO) arguments.getSerializable("FILTER_CUSTOMER");

          // Refetches with the new filter, but only for non-primary lists, as gated in
          // onDataRefresh.
          onDataRefresh();
        }
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_filter) {
      openFilter();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void onSummaryClick(View v) {
    openSummary();
  }
}
