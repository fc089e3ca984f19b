package com.dalveno.generic.ui.invoice;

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
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.generic.ui.fragment.filter.FilterDateRangeFragment;
import com.dalveno.generic.ui.market.MarketActivity;
import com.dalveno.robiSfa.R;

import java.util.Calendar;
import java.util.List;

import app.permission.OrderStatusFilter;

import app.dashboard.filter.CustomerReportFilter;

import app.util2.UiHelper;

/**
 * Filter screen for the invoice list. It edits a CustomerReportFilter received under
 * "FILTER_DETAILS" and returns it under the same key with RESULT_OK. The customer row is shown
 * only for secondary invoices (IS_PRIMARY false).
 */
public class InvoiceListFilterActivity
    extends SingleButtonActivity
    implements FilterDateRangeFragment.DateRangeListener {

  private Spinner statusSpinner;
  private FilterDateRangeFragment dateRangeFragment;
  private CustomerReportFilter filterDetails;
  private boolean isPrimary = true;

  private TextView marketText;
  private ImageView marketAddIcon;
  private ImageView marketRemoveIcon;

  private TextView distributorText;
  private ImageView distributorAddIcon;
  private ImageView distributorRemoveIcon;

  private LinearLayout customerLayout;
  private TextView customerText;
  private ImageView customerAddIcon;
  private ImageView customerRemoveIcon;

  /**
   * The request codes match the branches in onActivityResult, as in the payment list filter.
   */
  private void openMarketPicker(View view) {
    startActivityForResult(new Intent(this, MarketActivity.class), 1006);
  }

  private void openDistributorPicker(View view) {
    Intent intent = new Intent(this, DistributorListActivity.class);
    intent.putExtra("SELECT_ONLY", true);
    startActivityForResult(intent, 1012);
  }

  private void openCustomerPicker(View view) {
    Intent intent = new Intent(this, CustomerListActivity.class);
    intent.putExtra("SELECT_ONLY", true);
    startActivityForResult(intent, 1016);
  }

  private void clearMarket(View view) {
    filterDetails.setMarket(null);
    updateMarketView();
  }

  private void clearDistributor(View view) {
    filterDetails.setDistributor(null);
    updateDistributorView();
  }

  private void clearCustomer(View view) {
    filterDetails.setCustomer(null);
    updateCustomerView();
  }

  @Override
  protected void setupContent() {
    this.setContentView(R.layout.activity_invoice_list_filter);
  }

  @Override
  protected void onDone() {
    // Market, distributor, customer and dates are written into filterDetails as they change; only
    // the spinner value is read here. NONE means no status filter.
    int selectedPosition = statusSpinner.getSelectedItemPosition();
    List<String> names = OrderStatusFilter.getNameList();
    if (selectedPosition > 0 && selectedPosition < names.size()) {
      filterDetails.setName(names.get(selectedPosition));
    } else {
      filterDetails.setName(null);
    }
    Intent intent = new Intent();
    intent.putExtra("FILTER_DETAILS", filterDetails);
    setResult(Activity.RESULT_OK, intent);
    this.finish();
  }

  @Override
  protected void onInitHeader() {
    super.onInitHeader();
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      isPrimary = extras.getBoolean("IS_PRIMARY", true);
      filterDetails = (CustomerReportFilter) extras.getSerializable("FILTER_DETAILS");
    }
    if (filterDetails == null) {
      filterDetails = new CustomerReportFilter();
    }
  }

  @Override
  protected void onInitViews() {
    super.onInitViews();
    if (dateRangeFragment != null) {
      dateRangeFragment.setDateRange(filterDetails.getStartDate(), filterDetails.getEndDate());
    }
  }

  @Override
  protected void onInitData() {
    super.onInitData();
    marketAddIcon.setOnClickListener(this::openMarketPicker);
    marketRemoveIcon.setOnClickListener(this::clearMarket);
    distributorAddIcon.setOnClickListener(this::openDistributorPicker);
    distributorRemoveIcon.setOnClickListener(this::clearDistributor);
    customerAddIcon.setOnClickListener(this::openCustomerPicker);
    customerRemoveIcon.setOnClickListener(this::clearCustomer);
  }

  @Override
  public void onDateRangeSet(Calendar startDate, Calendar endDate) {
    filterDetails.setStartDate(startDate);
    filterDetails.setEndDate(endDate);
  }

  @Override
  protected void onInitLayout() {
    super.onInitLayout();
    statusSpinner = findViewById(R.id.spinner_status);
    dateRangeFragment =
        (FilterDateRangeFragment)
            getSupportFragmentManager().findFragmentById(R.id.fragment_filter_date_range);
    marketText = findViewById(R.id.tv_market);
    marketAddIcon = findViewById(R.id.iv_market_add);
    marketRemoveIcon = findViewById(R.id.iv_market_remove);
    distributorText = findViewById(R.id.tv_distributor);
    distributorAddIcon = findViewById(R.id.iv_distributor_add);
    distributorRemoveIcon = findViewById(R.id.iv_distributor_remove);
    customerLayout = findViewById(R.id.ll_customer);
    customerText = findViewById(R.id.tv_customer);
    customerAddIcon = findViewById(R.id.iv_customer_add);
    customerRemoveIcon = findViewById(R.id.iv_customer_remove);
  }

  @Override
  protected void initStageExtra() {
    super.initStageExtra();
    ArrayAdapter<String> dataAdapter =
        new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, OrderStatusFilter.getDisplayList());
    statusSpinner.setAdapter(dataAdapter);
    statusSpinner.setSelection(UiHelper.indexOfStringOrZero(OrderStatusFilter.getNameList(), filterDetails.getName()));
    setViewShown(customerLayout, !isPrimary);
    updateMarketView();
    updateDistributorView();
    updateCustomerView();
  }

  private void updateMarketView() {
    MarketDTO market = filterDetails.getMarket();
    marketText.setText(UiHelper.blankToResourceString(this, market != null ? market.getMarketName() : null));
    setViewShown(marketAddIcon, market == null);
    setViewShown(marketRemoveIcon, market != null);
  }

  private void updateDistributorView() {
    DistributorDTO distributor = filterDetails.getDistributor();
    distributorText.setText(UiHelper.blankToResourceString(this, distributor != null ? distributor.getName() : null));
    setViewShown(distributorAddIcon, distributor == null);
    setViewShown(distributorRemoveIcon, distributor != null);
  }

  private void updateCustomerView() {
    CustomerDTO customer = filterDetails.getCustomer();
    customerText.setText(UiHelper.blankToResourceString(this, customer != null ? customer.getCustomerName() : null));
    setViewShown(customerAddIcon, customer == null);
    setViewShown(customerRemoveIcon, customer != null);
  }

  @Override
  protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result other than RESULT_OK, such as a cancel, leaves the current selection untouched.
    if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
      return;
    }
    Bundle extras = data.getExtras();
    if (requestCode == 1006) {
      filterDetails.setMarket((MarketDTO) extras.getSerializable("MARKET_DETAILS_KEY"));
      updateMarketView();
    } else if (requestCode == 1012) {
      filterDetails.setDistributor((DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY"));
      updateDistributorView();
    } else if (requestCode == 1016) {
      filterDetails.setCustomer((CustomerDTO) extras.getSerializable("CUSTOMER_DETAILS_KEY"));
      updateCustomerView();
    }
  }
}
