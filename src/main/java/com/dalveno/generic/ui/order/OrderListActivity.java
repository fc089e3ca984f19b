package com.dalveno.generic.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.response.DealerOrderListResponseData;
import com.dalveno.robiSfa.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.base.ToolbarActivity;
import app.dashboard.filter.SalesFilter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.permission.ApprovalStatus;
import app.task.DealerOrderListTask;
import app.util2.AppUtils;
import app.util2.NumberFormatUtils;
import app.util2.PrefStore;
import order2.FenroBexListLoader;
import primaryorder.PrimaryOrderListPresenter;

/**
 * Lists primary (distributor), dealer or secondary (customer) orders from the server, depending on
 * the launch extras IS_PRIMARY_ORDER, FOR_DEALER_ORDER and ORDER_TYPE. A tap opens
 * OrderDetailsActivity; the filter menu opens OrderListFilterActivity; the summary link opens
 * OrderSummaryActivity with the loaded list.
 */
public class OrderListActivity extends ToolbarActivity implements ResultListener {

  private static final int FILTER_REQUEST_CODE = 1001;
  private static final int DETAILS_REQUEST_CODE = 102;

  private TextView tvCount;
  private TextView tvTotalAmount;
  private TextView tvViewSummary;
  private ListView listView;

  private OrderAdapter adapter;

  private boolean isPrimaryOrder = true;
  private boolean forDealerOrder = false;
  private String orderType = "";

  private DistributorDTO distributor;
  private DealerDTO dealer;
  private CustomerDTO customer;
  private String approveStatus;
  private String orderTypeFilter;
  private Calendar startDate;
  private Calendar endDate;
  private MarketDTO market;
  private Boolean isInvoiced;
  private String paymentType;

  private List<? extends OrderBaseDTO> orderList;

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.filter_and_search_menu, menu);
    MenuItem searchItem = menu.findItem(R.id.action_search);
    SearchView searchView = (SearchView) searchItem.getActionView();
    if (searchView != null) {
      searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String query) {
          if (adapter != null) {
            adapter.getFilter().filter(query);
          }
          return false;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
          return false;
        }
      });
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_filter) {
      openFilter();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void setupContent() {
    setContentView(R.layout.activity_akij_plastics_order_list);
  }

  @Override
  protected void onInitHeader() {
    super.onInitHeader();
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      isPrimaryOrder = bundle.getBoolean("IS_PRIMARY_ORDER", true);
      forDealerOrder = bundle.getBoolean("FOR_DEALER_ORDER", false);
      orderType = bundle.getString("ORDER_TYPE", "");
      if (AppUtils.equalsText(orderType, "ORDER_HISTORY_FROM_DISTRIBUTOR")) {
        distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
      }
      if (AppUtils.equalsText(orderType, "ORDER_HISTORY_FROM_DEALER")) {
        dealer = (DealerDTO) bundle.getSerializable("DEALER_DETAILS_KEY");
      }
      if (AppUtils.equalsText(orderType, "ORDER_HISTORY_FROM_CUSTOMER") || bundle.getBoolean("LOCK_CUSTOMER", false)) {
        customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
      }
    }
  }

  @Override
  protected void initStageBase() {
    super.initStageBase();
    if (AppUtils.equalsText(orderType, "PENDING_ORDER_HISTORY")) {
      approveStatus = ApprovalStatus.PENDING.name();
    } else if (AppUtils.equalsText(orderType, "APPROVED_ORDER_HISTORY")) {
      approveStatus = ApprovalStatus.APPROVED.name();
    } else if (AppUtils.equalsText(orderType, "REJECTED_ORDER_HISTORY")) {
      approveStatus = ApprovalStatus.REJECTED.name();
    } else if (AppUtils.equalsText(orderType, "ORDER_WAITING_FOR_INVOICE")) {
      approveStatus = ApprovalStatus.APPROVED.name();
      isInvoiced = false;
    } else {
      approveStatus = ApprovalStatus.ALL.name();
    }
    startDate = Calendar.getInstance();
    endDate = Calendar.getInstance();
    // Pending and waiting-for-invoice lists look back 7 days, the others 14.
    int days = -14;
    if (AppUtils.equalsText(orderType, "PENDING_ORDER_HISTORY")
        || AppUtils.equalsText(orderType, "ORDER_WAITING_FOR_INVOICE")) {
      days = -7;
    }
    startDate.add(Calendar.DATE, days);
  }

  @Override
  protected void onInitLayout() {
    super.onInitLayout();
    tvCount = findViewById(R.id.tv_count);
    tvTotalAmount = findViewById(R.id.tv_total_amount);
    tvViewSummary = findViewById(R.id.tv_view_summary);
    listView = findViewById(R.id.list);
  }

  @Override
  protected void onInitViews() {
    super.onInitViews();
    updateTotals();
    bindAdapter();
  }

  @Override
  protected void onInitData() {
    super.onInitData();
    listView.setOnItemClickListener((adapterView, view, position, id) -> openOrderDetails(position));
    tvViewSummary.setOnClickListener(this::onSummaryClick);
  }

  @Override
  protected void onDataRefresh() {
    super.onDataRefresh();
    loadOrders();
  }

  private SalesFilter buildFilter() {
    // SalesFilter fields carry this screen's filters: name the approval status, code the order
    // type, description the payment type and active the invoiced flag.
    SalesFilter filter = new SalesFilter();
    filter.setName(approveStatus);
    filter.setCode(orderTypeFilter);
    filter.setDescription(paymentType);
    filter.setActive(isInvoiced);
    filter.setStartDate(startDate);
    filter.setEndDate(endDate);
    filter.setMarket(market);
    filter.setDistributor(distributor);
    filter.setDealer(dealer);
    filter.setCustomer(customer);
    return filter;
  }

  private void loadOrders() {
    SalesFilter filter = buildFilter();
    if (forDealerOrder) {
      DealerOrderListTask task = new DealerOrderListTask(this, this);
      task.setFilter(filter);
      task.load();
    } else if (isPrimaryOrder) {
      PrimaryOrderListPresenter presenter = new PrimaryOrderListPresenter(this, this);
      presenter.setFilter(filter);
      presenter.loadData();
    } else {
      FenroBexListLoader loader = new FenroBexListLoader(this, this);
      loader.setFilter(filter);
      loader.load();
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onResult(ResultEvent resultEvent) {
    if (resultEvent == null || resultEvent.getData() instanceof ErrorInfo) return;
    Integer requestId = resultEvent.getRequestId();
    List<? extends OrderBaseDTO> orders = null;
    if (AppUtils.isIntegerEqual(requestId, DealerOrderListTask.requestCode)) {
      orders = ((DealerOrderListResponseData) resultEvent.getData()).getContent();
    } else if (AppUtils.isIntegerEqual(requestId, PrimaryOrderListPresenter.requestCode)
        || AppUtils.isIntegerEqual(requestId, FenroBexListLoader.requestCode)) {
      orders = (List<? extends OrderBaseDTO>) resultEvent.getData();
    } else {
      return;
    }
    if (AppUtils.isEmpty(orders)) {
      showResourceMessageDialog(R.string.dialog_title_success, R.string.common_no_data);
    }
    orderList = orders;
    bindAdapter();
    updateTotals();
  }

  private void bindAdapter() {
    adapter = new OrderAdapter(this, orderList, false);
    listView.setAdapter(adapter);
  }

  private void updateTotals() {
    int totalCount = 0;
    double totalAmount = 0;
    if (AppUtils.isNotEmpty(orderList)) {
      totalCount = orderList.size();
      for (OrderBaseDTO order : orderList) {
        if (order != null && order.getTotalAmount() != null) {
          totalAmount += order.getTotalAmount();
        }
      }
    }
    tvCount.setText(String.valueOf(totalCount));
    tvTotalAmount.setText(NumberFormatUtils.formatCurrency(totalAmount));
  }

  private void openFilter() {
    Intent intent = new Intent(this, OrderListFilterActivity.class);
    intent.putExtra("FILTER_APPROVE_STATUS", approveStatus);
    intent.putExtra("FILTER_ORDER_TYPE", orderTypeFilter);
    intent.putExtra("FILTER_START_DATE", startDate);
    intent.putExtra("FILTER_END_DATE", endDate);
    intent.putExtra("FILTER_MARKET", market);
    intent.putExtra("FILTER_PAYMENT_TYPE", paymentType);
    intent.putExtra("FILTER_DISTRIBUTOR", distributor);
    intent.putExtra("FILTER_DEALER", dealer);
    intent.putExtra("FILTER_CUSTOMER", customer);
    intent.putExtra("IS_PRIMARY", isPrimaryOrder);
    intent.putExtra("FOR_DEALER_ORDER", forDealerOrder);
    startActivityForResult(intent, FILTER_REQUEST_CODE);
  }

  private void openOrderDetails(int position) {
    if (adapter == null) return;
    OrderBaseDTO order = adapter.getItem(position);
    if (order == null) return;
    Intent intent = new Intent(this, OrderDetailsActivity.class);
    intent.putExtra("IS_PRIMARY_ORDER", isPrimaryOrder);
    intent.putExtra("FOR_DEALER_ORDER", forDealerOrder);
    intent.putExtra("ORDER", order);
    startActivityForResult(intent, DETAILS_REQUEST_CODE);
  }

  private void onSummaryClick(View view) {
    // The loaded list is handed over as JSON under "ORDER_LIST", which the summary reads back.
    PrefStore.putString(this, "ORDER_LIST", new Gson().toJson(orderList != null ? orderList : new ArrayList<>()));
    Intent intent = new Intent(this, OrderSummaryActivity.class);
    intent.putExtra("TYPE", 2);
    intent.putExtra("IS_PRIMARY", isPrimaryOrder);
    intent.putExtra("FOR_DEALER_ORDER", forDealerOrder);
    intent.putExtra("FILTER", buildFilter());
    startActivity(intent);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    if (resultCode != RESULT_OK || intent == null || intent.getExtras() == null) return;
    Bundle arguments = intent.getExtras();
    if (requestCode == DETAILS_REQUEST_CODE) {
      if (arguments.getBoolean("ACTION_OCCURRED", false)) onDataRefresh();
    } else if (requestCode == FILTER_REQUEST_CODE) {
      approveStatus = arguments.getString("FILTER_APPROVE_STATUS");
      orderTypeFilter = arguments.getString("FILTER_ORDER_TYPE");
      startDate = (Calendar) arguments.getSerializable("FILTER_START_DATE");
      endDate = (Calendar) arguments.getSerializable("FILTER_END_DATE");
      market = (MarketDTO) arguments.getSerializable("FILTER_MARKET");
      paymentType = arguments.getString("FILTER_PAYMENT_TYPE");
      distributor = (DistributorDTO) arguments.getSerializable("FILTER_DISTRIBUTOR");
      dealer = (DealerDTO) arguments.getSerializable("FILTER_DEALER");
      customer = (CustomerDTO) arguments.getSerializable("FILTER_CUSTOMER");
      onDataRefresh();
    }
  }
}
