/*
 * Edits a DealerReportFilter for a payment list and hands it back to the caller. The filter
 * arrives in the launching intent under "FILTER_DETAILS", or a new one is created, and is kept in
 * filterDetails, which every handler shares and rebuilds if it is null. Market, distributor,
 * customer and dealer are chosen in separate activities started for result; onActivityResult
 * stores the returned object and redraws that row. Remove icons clear one field and redraw its
 * row. The views must be bound in onInitLayout before onInitData wires the click listeners and
 * before initStageExtra fills the spinner and rows. onDone copies the spinner choice into the
 * filter and returns it with RESULT_OK under the same key.
 */
package com.dalveno.generic.ui.payment;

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

import app.dashboard.filter.DealerReportFilter;

import app.util2.AppUtils;
import app.util2.UiHelper;

public class PaymentListFilterActivity
    extends SingleButtonActivity
    implements FilterDateRangeFragment.DateRangeListener {

  private Spinner approveStatusSpinner;
  private FilterDateRangeFragment dateRangeFragment;

  /**
   * Approval statuses in spinner order; an index into this list is a spinner position, so onDone
   * maps a selection back to a status with get(position).
   */
  private List<ApprovalStatus> statusList;
  /**
   * Filter being edited and returned; once onInitHeader has run it is never null.
   */
  private DealerReportFilter filterDetails;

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

  private LinearLayout dealerLayout;
  private TextView dealerText;
  private ImageView dealerAddIcon;
  private ImageView dealerRemoveIcon;

  private void onMarketAddClick(View view) {
    openMarketPicker();
  }

  /**
   * Opens the customer list in select-only mode; request code 1016 is what onActivityResult
   * matches to read "CUSTOMER_DETAILS_KEY".
   */
  private void openCustomerPicker() {
    Intent intent = new Intent(this, CustomerListActivity.class);
    intent.putExtra("SELECT_ONLY", true);
    this.startActivityForResult(intent, 1016);
  }

  /**
   * Clears only the customer, then redraws the row so the add icon shows again and the remove icon
   * hides.
   */
  private void clearCustomer() {
    if (filterDetails != null) {
      filterDetails.setCustomer(null);
    }
    updateCustomerView();
  }

  /**
   * Opens the dealer list in select-only mode with request code 1018, matched in onActivityResult
   * to read "DEALER_DETAILS_KEY".
   */
  private void openDealerPicker() {
    Intent intent = new Intent(this, DealerListActivity.class);
    intent.putExtra("SELECT_ONLY", true);
    this.startActivityForResult(intent, 1018);
  }

  private void clearDealer() {
    if (filterDetails != null) {
      filterDetails.setDealer(null);
    }
    updateDealerView();
  }

  /**
   * Opens the distributor list in select-only mode with request code 1012, matched in
   * onActivityResult to read "DISTRIBUTOR_DETAILS_KEY".
   */
  private void openDistributorPicker() {
    Intent intent = new Intent(this, DistributorListActivity.class);
    intent.putExtra("SELECT_ONLY", true);
    this.startActivityForResult(intent, 1012);
  }

  private void clearDistributor() {
    if (filterDetails != null) {
      filterDetails.setDistributor(null);
    }
    updateDistributorView();
  }

  /**
   * Opens the market picker with request code 1006; unlike the other pickers it passes no
   * "SELECT_ONLY" extra.
   */
  private void openMarketPicker() {
    Intent intent = new Intent(this, MarketActivity.class);
    this.startActivityForResult(intent, 1006);
  }

  private void clearMarket() {
    if (filterDetails != null) {
      filterDetails.setMarket(null);
    }
    updateMarketView();
  }

  private void onMarketRemoveClick(View view) {
    clearMarket();
  }

  private void onDistributorAddClick(View view) {
    openDistributorPicker();
  }

  private void onDistributorRemoveClick(View view) {
    clearDistributor();
  }

  private void onCustomerAddClick(View view) {
    openCustomerPicker();
  }

  private void onCustomerRemoveClick(View view) {
    clearCustomer();
  }

  private void onDealerAddClick(View view) {
    openDealerPicker();
  }

  private void onDealerRemoveClick(View view) {
    clearDealer();
  }

  @Override
  protected void setupContent() {
    this.setContentView(R.layout.activity_payment_list_filter);
  }

  @Override
  protected void onDone() {
    Intent intent = new Intent();
    // Makes sure the result never carries a null filter, even if no earlier step created one.
    if (filterDetails == null) {
      filterDetails = new DealerReportFilter();
    }

    // APPROVE STATUS
    if (approveStatusSpinner != null) {
      int selectedPosition = approveStatusSpinner.getSelectedItemPosition();
      // The name is only overwritten for a valid position; an empty list or a position outside the
      // list (such as -1 when nothing is selected) keeps the name already in the filter. For
      // example, position 2 stores FORWARDED's name.
      if (AppUtils.isNotEmpty(statusList)
          && selectedPosition >= 0
          && selectedPosition < statusList.size()) {
        filterDetails.setName(statusList.get(selectedPosition).getName());
      }
    }
    intent.putExtra("FILTER_DETAILS", filterDetails);
    setResult(Activity.RESULT_OK, intent);
    // close the activity
    this.finish();
  }

  @Override
  protected void onInitHeader() {
    super.onInitHeader();
    // A missing extras bundle or a missing "FILTER_DETAILS" entry both leave filterDetails null,
    // and the fallback below replaces it with an empty filter. Later code depends on this:
    // setupStatusSpinner reads filterDetails without a null check.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      filterDetails = (DealerReportFilter) extras.getSerializable("FILTER_DETAILS");
    }
    if (filterDetails == null) {
      filterDetails = new DealerReportFilter();
    }
  }

  @Override
  protected void onInitViews() {
    super.onInitViews();
    // Shows the incoming date range in the date fragment. This only works if onInitLayout has
    // already found the fragment; otherwise the null check skips it.
    if (dateRangeFragment != null && filterDetails != null) {
      dateRangeFragment.setDateRange(filterDetails.getStartDate(), filterDetails.getEndDate());
    }
  }

  @Override
  protected void onInitData() {
    super.onInitData();
    marketAddIcon.setOnClickListener(view -> onMarketAddClick(view));
    marketRemoveIcon.setOnClickListener(view -> onMarketRemoveClick(view));
    distributorAddIcon.setOnClickListener(view -> onDistributorAddClick(view));
    distributorRemoveIcon.setOnClickListener(view -> onDistributorRemoveClick(view));
    customerAddIcon.setOnClickListener(view -> onCustomerAddClick(view));
    customerRemoveIcon.setOnClickListener(view -> onCustomerRemoveClick(view));
    dealerAddIcon.setOnClickListener(view -> onDealerAddClick(view));
    dealerRemoveIcon.setOnClickListener(view -> onDealerRemoveClick(view));
  }

  @Override
  public void onDateRangeSet(Calendar startDate, Calendar endDate) {
    // Called by the date fragment each time a range is chosen; both dates are replaced together,
    // so the latest choice wins.
    if (filterDetails == null) {
      filterDetails = new DealerReportFilter();
    }
    filterDetails.setStartDate(startDate);
    filterDetails.setEndDate(endDate);
  }

  @Override
  protected void initStageBase() {
    super.initStageBase();
    // The list is rebuilt from scratch each time, giving positions 0 to 4: ALL, PENDING,
    // FORWARDED, APPROVED, REJECTED.
    statusList = new ArrayList<>();
    statusList.add(ApprovalStatus.ALL);
    statusList.add(ApprovalStatus.PENDING);
    statusList.add(ApprovalStatus.FORWARDED);
    statusList.add(ApprovalStatus.APPROVED);
    statusList.add(ApprovalStatus.REJECTED);
  }

  @Override
  protected void onInitLayout() {
    super.onInitLayout();
    approveStatusSpinner = findViewById(R.id.spinner_approve_status);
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
    dealerLayout = findViewById(R.id.ll_dealer);
    dealerText = findViewById(R.id.tv_dealer);
    dealerAddIcon = findViewById(R.id.iv_dealer_add);
    dealerRemoveIcon = findViewById(R.id.iv_dealer_remove);
  }

  @Override
  protected void initStageExtra() {
    super.initStageExtra();
    // Setup spinner
    setupStatusSpinner();
    updateMarketView();
    updateDistributorView();
    updateCustomerView();
    updateDealerView();
  }

  private void updateCustomerView() {
    CustomerDTO customer = null;
    // The whole customer row is shown or hidden from the filter's isArchived value through
    // AppUtils.isFalse. The add and remove icons always show opposite states: add only when no
    // customer is set, remove only when one is.
    Boolean hideCustomer = null;
    if (filterDetails != null) {
      customer = filterDetails.getCustomer();
      hideCustomer = filterDetails.isArchived();
    }
    String customerName =
        UiHelper.blankToResourceString(this, customer != null ? customer.getCustomerName() : null);
    customerText.setText(customerName);
    setViewShown(customerLayout, AppUtils.isFalse(hideCustomer));
    setViewShown(customerAddIcon, (customer == null));
    setViewShown(customerRemoveIcon, (customer != null));
  }

  private void updateDealerView() {
    DealerDTO dealer = null;
    // The dealer row follows the filter's isActive value through AppUtils.isTrue, the reverse of
    // the customer row's test. The add and remove icons switch the same way as the customer's.
    Boolean showDealer = null;
    if (filterDetails != null) {
      dealer = filterDetails.getDealer();
      showDealer = filterDetails.isActive();
    }
    String dealerName = UiHelper.blankToResourceString(this, dealer != null ? dealer.getName() : null);
    dealerText.setText(dealerName);
    setViewShown(dealerLayout, AppUtils.isTrue(showDealer));
    setViewShown(dealerAddIcon, (dealer == null));
    setViewShown(dealerRemoveIcon, (dealer != null));
  }

  private void updateDistributorView() {
    // Distributor and market rows are always shown; only their text and the add/remove icons
    // change with the selection.
    DistributorDTO distributor = null;
    if (filterDetails != null) {
      distributor = filterDetails.getDistributor();
    }

    String distributorName =
        UiHelper.blankToResourceString(this, distributor != null ? distributor.getName() : null);
    distributorText.setText(distributorName);
    setViewShown(distributorAddIcon, (distributor == null));
    setViewShown(distributorRemoveIcon, (distributor != null));
  }

  private void updateMarketView() {
    MarketDTO market = null;
    if (filterDetails != null) {
      market = filterDetails.getMarket();
    }

    // When no market is set, null goes to blankToResourceString in place of a name.
    String marketName =
        UiHelper.blankToResourceString(
            this, (market != null ? filterDetails.getMarket().getMarketName() : null));
    marketText.setText(marketName);
    setViewShown(marketAddIcon, (market == null));
    setViewShown(marketRemoveIcon, (market != null));
  }

  private void setupStatusSpinner() {
    // The display labels and the stored names are both built from statusList, so the same index
    // refers to the same status in each. The preselected position is found by looking up the
    // filter's stored name in the name list.
    List<String> spinnerList = ApprovalStatus.getDisplayList(statusList);
    ArrayAdapter<String> dataAdapter =
        new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, spinnerList);
    approveStatusSpinner.setAdapter(dataAdapter);
    List<String> approveStatusNameList = ApprovalStatus.getNameList(statusList);
    int position = UiHelper.indexOfStringOrZero(approveStatusNameList, filterDetails.getName());
    approveStatusSpinner.setSelection(position);
  }

  @Override
  protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Each request code matches one picker. A cancelled result, a null intent or missing extras
    // leaves the filter unchanged. If extras exist but lack the expected key, getSerializable
    // returns null, and that null clears the current selection.
    if (requestCode == 1006) {
      if (resultCode == Activity.RESULT_OK && data != null) {
        Bundle extras = data.getExtras();
        if (extras != null) {
          final MarketDTO details = (MarketDTO) extras.getSerializable("MARKET_DETAILS_KEY");
          if (filterDetails == null) {
            filterDetails = new DealerReportFilter();
          }
          filterDetails.setMarket(details);
          updateMarketView();
        }
      }
    } else if (requestCode == 1012) {
      if (resultCode == Activity.RESULT_OK && data != null) {
        Bundle extras = data.getExtras();
        if (extras != null) {
          final DistributorDTO details =
              (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
          if (filterDetails == null) {
            filterDetails = new DealerReportFilter();
          }
          filterDetails.setDistributor(details);
          updateDistributorView();
        }
      }
    } else if (requestCode == 1016) {
      if (resultCode == Activity.RESULT_OK && data != null) {
        Bundle extras = data.getExtras();
        if (extras != null) {
          final CustomerDTO details = (CustomerDTO) extras.getSerializable("CUSTOMER_DETAILS_KEY");
          if (filterDetails == null) {
            filterDetails = new DealerReportFilter();
          }
          filterDetails.setCustomer(details);
          updateCustomerView();
        }
      }
    } else if (requestCode == 1018) {
      if (resultCode == Activity.RESULT_OK && data != null) {
        Bundle extras = data.getExtras();
        if (extras != null) {
          final DealerDTO details = (DealerDTO) extras.getSerializable("DEALER_DETAILS_KEY");
          if (filterDetails == null) {
            filterDetails = new DealerReportFilter();
          }
          filterDetails.setDealer(details);
          updateDealerView();
        }
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Adds nothing here; setup runs through the init hooks overridden above.
    super.onCreate(savedInstanceState);
  }
}
