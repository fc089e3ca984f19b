/*
 * Edits a MarketFilter holding a market, a distributor and an optional enabled flag, then returns
 * it under "FILTER_DETAILS" when the user is done. The SingleButtonActivity hooks split the work.
 * onInitHeader reads the passed filter or creates one, onInitLayout finds the views and onInitData
 * wires the buttons. initStageExtra refreshes both rows and, with the VIEW_ASSET permission, shows
 * the asset spinner. Market and distributor come from picker activities started with request codes
 * 1006 and 1012 and are read back in onActivityResult, which writes them into the filter and
 * refreshes the matching row.
 */
package com.dalveno.generic.ui.customer;

import app.base.SingleButtonActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dashboard.filter.MarketFilter;
import app.permission.BooleanFilter;
import permission.ActionPermission;
import app.support.PermissionUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.generic.ui.market.MarketActivity;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick market, distributor and asset filters for the customer list.
 */
public class CustomerListFilterActivity extends SingleButtonActivity {

  private TextView marketNameView;
  private ImageView addMarketButton;
  private ImageView removeMarketButton;
  private TextView distributorNameView;
  private ImageView addDistributorButton;
  private ImageView removeDistributorButton;
  /**
   * onInitHeader leaves this non-null, and every change below is written into it before onDone
   * returns it.
   */
  private MarketFilter filter;
  private Spinner assetSpinner;
  private LinearLayout assetLayout;

  /**
   * Wired to the add-market button; it opens the market picker.
   */
  private void onDoneClicked(View view) {
    // open market list
    openMarketPicker();
  }

  /**
   * Passes "SELECT_ONLY" as true and uses request code 1012, which onActivityResult matches to
   * read "DISTRIBUTOR_DETAILS_KEY".
   */
  private void openDistributorPicker() {
    Intent intent = new Intent(CustomerListFilterActivity.this, DistributorListActivity.class);
    intent.putExtra("SELECT_ONLY", true);
    startActivityForResult(intent, 1012);
  }

  /**
   * Sets the distributor to null and refreshes the row, which shows the add button again in place
   * of the remove button.
   */
  private void clearDistributor() {
    if (this.filter != null) {
      filter.setDistributor(null);
    }
    // update distributor
    updateDistributorView();
  }

  /**
   * Request code 1006 is the one onActivityResult matches to read "MARKET_DETAILS_KEY".
   */
  private void openMarketPicker() {
    Intent intent = new Intent(
      CustomerListFilterActivity.this,
      MarketActivity.class
    );
    startActivityForResult(
      intent,
      1006
    );
  }

  private void clearMarket() {
    if (this.filter != null) {
      filter.setMarket(null);
    }
    // update market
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

  /**
   * update distributor view
   */
  private void updateDistributorView() {
    // A missing filter or distributor gives a null name, shown as the blank-resource text. Exactly
    // one of the two buttons is shown: add when nothing is selected, remove otherwise.
    DistributorDTO distributor =
      this.filter != null ? filter.getDistributor() : null;
    String distributorName = distributor != null ? distributor.getName() : null;
    // show distributor name
    distributorNameView.setText(UiHelper.blankToResourceString(this, distributorName));
    // show/hide add/remove buttons
    setViewShown(addDistributorButton, distributor == null);
    setViewShown(removeDistributorButton, distributor != null);
  }

  /**
   * Labels are built in the same order as BooleanFilter.getAll, so a spinner position indexes
   * straight into filters.
   */
  private void setupAssetSpinner() {
    final List<BooleanFilter> filters = BooleanFilter.getAll();
    List<String> items = new ArrayList<>();
    for (BooleanFilter item : filters) {
      items.add(UiHelper.blankToResourceString(this, item.getDisplayName()));
    }
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(
      this,
      android.R.layout.simple_spinner_dropdown_item,
      items
    );
    this.assetSpinner.setAdapter(adapter);
    // Preselects the first entry whose value equals the filter's enabled flag, staying at 0 when
    // the flag is null or nothing matches. For example, if the values were null, true and false
    // and the flag is false, the selection is 2.
    int selection = 0;
    Boolean value = filter != null ? filter.getEnabled() : null;
    if (value != null) {
      int i = 0;
      for (BooleanFilter item : filters) {
        if (item.getValue() != null && item.getValue().equals(value)) {
          selection = i;
          break;
        }
        i++;
      }
    }
    // set selection for spinner
    assetSpinner.setSelection(selection);
    // set listener for spinner change
    assetSpinner.setOnItemSelectedListener(
      new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(
          AdapterView<?> parent,
          View view,
          int position,
          long id
        ) {
          // Writes the chosen entry's value, which may be null, back into the filter.
          filter.setEnabled(filters.get(position).getValue());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
          // do nothing
        }
      }
    );
  }

  /**
   * Same rule as the distributor row: the market name or the blank-resource text, with the add
   * button shown only while no market is set.
   */
  private void updateMarketView() {
    MarketDTO market = this.filter != null ? filter.getMarket() : null;
    String marketName = market != null ? filter.getMarket().getMarketName() : null;
    // show market name
    marketNameView.setText(UiHelper.blankToResourceString(this, marketName));
    // show/hide add/remove buttons
    setViewShown(addMarketButton, market == null);
    setViewShown(removeMarketButton, market != null);
  }

  @Override
  protected void setupContent() {
    setContentView(R.layout.activity_customer_list_filter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Creates an empty filter if none exists, so the result always carries "FILTER_DETAILS", then
   * finishes with RESULT_OK.
   */
  @Override
  protected void onDone() {
    // return selected filters
    Intent intent = new Intent();
    if (filter == null) {
      filter = new MarketFilter();
    }
    intent.putExtra("FILTER_DETAILS", filter);
    setResult(AppCompatActivity.RESULT_OK, intent);
    finish();
  }

  /**
   * A missing extra or a missing "FILTER_DETAILS" key falls back to a new empty filter.
   */
  @Override
  protected void onInitHeader() {
    super.onInitHeader();
    // get passed filter
    Bundle args = getIntent().getExtras();
    if (args != null) {
      filter = (MarketFilter) args.getSerializable("FILTER_DETAILS");
    }
    if (filter == null) {
      // filter not passed create a new one
      filter = new MarketFilter();
    }
  }

  /**
   * The add and remove handlers change the selection and refresh the view, which switches which
   * button of each pair is visible.
   */
  @Override
  protected void onInitData() {
    super.onInitData();
    // set on click listener for add button
    addMarketButton.setOnClickListener(v -> onDoneClicked(v));

    removeMarketButton.setOnClickListener(this::onMarketRemoveClick);

    addDistributorButton.setOnClickListener(this::onDistributorAddClick);
    removeDistributorButton.setOnClickListener(this::onDistributorRemoveClick);
  }

  @Override
  protected void onInitLayout() {
    super.onInitLayout();
    marketNameView = findViewById(R.id.tv_market);
    addMarketButton = findViewById(R.id.iv_market_add);
    removeMarketButton = findViewById(R.id.iv_market_remove);
    distributorNameView = findViewById(R.id.tv_distributor);
    addDistributorButton = findViewById(R.id.iv_distributor_add);
    removeDistributorButton = findViewById(R.id.iv_distributor_remove);
    assetSpinner = findViewById(R.id.spinnerHasAsset);
    assetLayout = findViewById(R.id.llHasAsset);
  }

  /**
   * The asset row is made visible and its spinner set up only with the VIEW_ASSET permission;
   * otherwise the layout's own visibility stays.
   */
  @Override
  protected void initStageExtra() {
    super.initStageExtra();
    updateMarketView();
    updateDistributorView();
    // Asset
    // check permission to view asset
    if (PermissionUtils.hasAnyOfPermissions(this, ActionPermission.VIEW_ASSET)) {
      assetLayout.setVisibility(View.VISIBLE);
      this.setupAssetSpinner();
    }
  }

  /**
   * Cancelled results or missing extras leave the filter unchanged. An OK result with extras
   * stores the returned market or distributor (null if the key is absent) and refreshes its row.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1006) {
      if (resultCode == AppCompatActivity.RESULT_OK && data != null) {
        Bundle args = data.getExtras();
        if (args != null) {
          MarketDTO selectedMarket = (MarketDTO) args.getSerializable("MARKET_DETAILS_KEY");
          if (filter == null) {
            filter = new MarketFilter();
          }
          filter.setMarket(selectedMarket);
          // update market
          updateMarketView();
        }
      }
    } else if (
      requestCode == 1012
    ) {
      if (resultCode == AppCompatActivity.RESULT_OK && data != null) {
        Bundle args = data.getExtras();
        if (args != null) {
          DistributorDTO selectedDistributor =
            (DistributorDTO) args.getSerializable(
              "DISTRIBUTOR_DETAILS_KEY"
            );
          if (filter == null) {
            filter = new MarketFilter();
          }
          filter.setDistributor(selectedDistributor);
          // update distributor
          updateDistributorView();
        }
      }
    }
  }
}
