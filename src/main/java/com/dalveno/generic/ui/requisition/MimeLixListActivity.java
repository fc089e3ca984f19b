/*
 * Shows a searchable list of requisitions fetched by MimeLixListLoader, limited by a
 * ProjectReportFilter built from the launching intent's extras. The filter starts with a status
 * code (all, or pending when opened from the pending flow) and a range covering the last 15 days.
 * It may also carry a distributor, customer or project. onDataRefresh picks one of three loader
 * modes and sends the filter; the loader reports back through onResult, which builds a new
 * adapter. The filter icon opens MimeLixListFilterActivity under request code 1001, whose returned
 * filter replaces the current one and starts another load, while tapping a row opens its details.
 */
package com.dalveno.generic.ui.requisition;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MimeLixDTO;
import com.dalveno.generic.response.MimeLixListResponseData;
import com.dalveno.robiSfa.R;

import app.base.ToolbarActivity;
import app.exception.EmptyResponseException;
import app.mapper.ProjectMapper;
import app.model2.Record;
import app.network.ResultListener;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.order3.MimeLixAdapter;
import app.permission.ApprovalStatus;
import app.dashboard.filter.ProjectReportFilter;
import app.mimelix.MimeLixListLoader;
import app.util2.AppUtils;

import java.util.Calendar;
import java.util.List;

/**
 * Lists sample requisitions for a distributor, customer or project, reloading through
 * MimeLixListLoader whenever the filter changes.
 */
public class MimeLixListActivity extends ToolbarActivity
    implements ResultListener {

  private EditText searchEditText;
  private ImageView filterIcon;
  private ListView listView;

  /**
   * Criteria sent with every load; passed to the filter screen as a serializable extra and
   * replaced as a whole by what it returns.
   */
  private ProjectReportFilter filterDetails;

  /**
   * Last list delivered by the loader; null until the first successful result, yet already used to
   * build the adapter in initStageExtra.
   */
  private List<? extends MimeLixDTO> requisitions;
  private MimeLixAdapter adapter;
  String orderType = "";
  /**
   * Read from intent extras in onInitHeader; these flags choose the loader mode and are forwarded
   * to the adapter and the details screen.
   */
  boolean isPrimaryOrder = false, isForProject = false, isFromPending = false;
  private String orderStatus;
  private Calendar fromDate;
  private Calendar toDate;
  private DistributorDTO distributor;
  private CustomerDTO customer;
  private Record site;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void setupContent() {
    setContentView(R.layout.activity_sample_requisition_list);
  }

  @Override
  protected void onInitHeader() {
    super.onInitHeader();
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // initStageBase may also create the filter; this guard keeps whichever instance already
      // exists so its earlier settings are not lost.
      if (filterDetails == null) {
        filterDetails = new ProjectReportFilter();
      }
      isPrimaryOrder = bundle.getBoolean("IS_PRIMARY_ORDER", false);
      isForProject = bundle.getBoolean("IS_FOR_PROJECT", false);
      isFromPending = bundle.getBoolean("REQUISITION_HISTORY_FROM_PENDING", false);
      orderType = bundle.getString("ORDER_TYPE", "");
      // A distributor is attached only for primary orders launched with the distributor order
      // type, and a customer only for non-primary orders with the customer order type; any other
      // combination leaves both unset.
      if (isPrimaryOrder) {
        if (AppUtils.equalsText(orderType, "ORDER_HISTORY_FROM_DISTRIBUTOR")) {
          distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
          filterDetails.setDistributor(distributor);
        }
      } else {
        if (AppUtils.equalsText(orderType, "ORDER_HISTORY_FROM_CUSTOMER")) {
          customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
          filterDetails.setCustomer(customer);
        }
      }
      // Applied apart from the branches above, so a project can sit in the filter alongside a
      // distributor or customer.
      if (isForProject) {
        site = (Record) bundle.getSerializable("site");
        filterDetails.setProject(ProjectMapper.toDto(site));
      }
    }
  }

  @Override
  protected void onInitData() {
    super.onInitData();
    // Uses views found in onInitLayout, which must have run first or these calls hit null fields.
    listView.setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            openDetails(position);
          }
        });
    searchEditText.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Typing before any adapter exists does nothing; search narrows the loaded rows
            // through the adapter's own Filter rather than sending a new request.
            if (adapter != null) {
              adapter.getFilter().filter(s.toString());
            }
          }

          @Override
          public void afterTextChanged(Editable s) {}
        });
    filterIcon.setOnClickListener(MimeLixListActivity.this::onFilterClicked);
  }

  @Override
  protected void onDataRefresh() {
    super.onDataRefresh();
    // Project mode wins: with both isForProject and isPrimaryOrder true, only the project loader
    // runs. Otherwise primary orders load by distributor and all others by customer.
    if (!isForProject) {
      if (isPrimaryOrder) {
        showPrimaryOrderFilter();
      } else {
        showDateFilter();
      }
    } else {
      showProjectFilter();
    }
  }

  @Override
  public void onResult(ResultEvent event) {
    if (event == null) {
      return;
    }
    // Events carrying any other request id are ignored, so only MimeLixListLoader results reach
    // the parsing below.
    if (AppUtils.isIntegerEqual(event.getRequestId(), MimeLixListLoader.requestKey)) {
      try {
        // An error result, a null payload and a null list all end in the catch below, which only
        // logs, so the list already shown stays in place.
        if (event.getData() instanceof ErrorInfo) {
          throw new Exception();
        }
        MimeLixListResponseData responseData =
            (MimeLixListResponseData) event.getData();
        if (responseData == null) {
          throw new EmptyResponseException("Data");
        }
        List<MimeLixDTO> list = responseData.getContent();
        if (list == null) {
          throw new EmptyResponseException("No Data");
        }
        // An empty list still replaces the adapter after the dialog, so rows from an earlier load
        // are cleared.
        if (list.size() == 0) {
          showResourceMessageDialog(R.string.dialog_title_success, R.string.common_no_data);
        }
        requisitions = list;
        setupAdapter();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  protected void initStageBase() {
    super.initStageBase();
    if (filterDetails == null) {
      filterDetails = new ProjectReportFilter();
    }
    // Defaults to all statuses; launches from the pending flow narrow it to pending only.
    orderStatus = ApprovalStatus.ALL.name();
    if (isFromPending) {
      orderStatus = ApprovalStatus.PENDING.name();
    }
    filterDetails.setCode(orderStatus);
    // 15 days before current date
    fromDate = Calendar.getInstance();
    // Example: run on the 20th, fromDate becomes the 5th of the same month; Calendar rolls back
    // across month and year boundaries as needed.
    fromDate.add(Calendar.DAY_OF_MONTH, -15);

    // Current date
    toDate = Calendar.getInstance();
    // The earlier date goes in through setEndDate and today through setStartDate;
    // MimeLixListFilterActivity reads and writes the dates with the same pairing, so they pass
    // between the screens unchanged.
    filterDetails.setEndDate(fromDate);
    filterDetails.setStartDate(toDate);
  }

  @Override
  protected void onInitLayout() {
    super.onInitLayout();
    searchEditText = findViewById(R.id.et_search);
    filterIcon = findViewById(R.id.iv_filter);
    listView = findViewById(R.id.list);
  }

  @Override
  protected void initStageExtra() {
    super.initStageExtra();
    // Builds an adapter over requisitions, which is still null here unless a result has already
    // arrived; onResult rebuilds it with loaded data.
    setupAdapter();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 1001 matches the code used in openFilter. A cancelled result or one without extras keeps the
    // current filter and skips the reload.
    if (requestCode == 1001) {
      if (resultCode == Activity.RESULT_OK) {
        if (data != null) {
          Bundle bundle = data.getExtras();
          if (bundle != null) {
            // A missing extra resets to an empty filter, dropping the status, dates and scope set
            // earlier.
            filterDetails = (ProjectReportFilter) bundle.getSerializable("FILTER_DETAILS");
            if (filterDetails == null) {
              filterDetails = new ProjectReportFilter();
            }
            onDataRefresh();
          }
        }
      }
    }
  }

  private void openFilter() {
    Intent intent = new Intent(MimeLixListActivity.this, MimeLixListFilterActivity.class);
    if (filterDetails == null) {
      filterDetails = new ProjectReportFilter();
    }
    intent.putExtra("FILTER_DETAILS", filterDetails);
    startActivityForResult(intent, 1001);
  }

  private void openDetails(int position) {
    if (adapter != null) {

      Intent intent = new Intent(MimeLixListActivity.this, MimeLixDetailsActivity.class);
      intent.putExtra("IS_PRIMARY_ORDER", isPrimaryOrder);
      intent.putExtra("IS_FOR_PROJECT", isForProject);
      // The row position comes from the list view and is resolved through the current adapter.
      intent.putExtra("REQUISITION", adapter.getItem(position));
      startActivity(intent);
    }
  }

  /*
   * Event handler: When filter button clicked
   * */
  private void onFilterClicked(View view) {
    openFilter();
  }

  private void setupAdapter() {
    adapter =
        new MimeLixAdapter(
            MimeLixListActivity.this, requisitions, isPrimaryOrder, isForProject);
    listView.setAdapter(adapter);
  }

  private void showDateFilter() {
    // Each load builds a fresh loader that reports back to this activity through onResult; the
    // three show methods differ only in the scope flag they set.
    MimeLixListLoader loader = new MimeLixListLoader(this, this);
    loader.setForCustomer(true);
    loader.setFilter(filterDetails);
    loader.execute();
  }

  private void showPrimaryOrderFilter() {
    MimeLixListLoader loader = new MimeLixListLoader(this, this);
    loader.setForDistributor(true);
    loader.setFilter(filterDetails);
    loader.execute();
  }

  private void showProjectFilter() {
    MimeLixListLoader loader = new MimeLixListLoader(this, this);
    loader.setForProject(true);
    loader.setFilter(filterDetails);
    loader.execute();
  }
}
