/*
 * Renders the top part of a market dashboard from a fragment-scoped MarketDashboardViewModel. The
 * parts are a two-column summary grid, distributor labels in the left section, per-market count
 * rows in the right section and a customer-type list in the right recycler. onCreateView inflates
 * the binding. onActivityCreated then creates and binds the view model, sets its subordinate flag
 * and subscribes to its LiveData before initViews builds the grid, adds distributors and observes
 * sales info. Each LiveData update rebuilds its own part of the UI. Taps open distributor details,
 * a customer list filtered by market, or the field-force list destination in the navigation host.
 */
package com.dalveno.generic.ui.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.generic.ui.distributor.DistributorDetailsActivity;
import com.dalveno.robiSfa.R;

import app.support.UserSession;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import app.dashboard2.CustomerTypeCount;
import app.dashboard2.MarketDashboardViewModel;
import app.dashboard2.MarketGridAdapter;
import app.dashboard2.RetailerTypeGridAdapter;

import app.dashboard.filter.MarketFilter;
import app.dao.DistributorDao;
import app.model.RowData;
import app.model2.DatedTitleRecord;

import app.util2.AppUtils;
import app.util2.DateUtils;

import app.binding.BaseDualValueBinding;
import app.binding.DashboardTopInfoBinding;

public class DashboardTopInfoFragment extends Fragment {

  private DashboardTopInfoBinding binding;

  private MarketDashboardViewModel viewModel;

  /**
   * Set in onAttach and used for inflating, starting activities and opening the distributor
   * database; navigation casts it to Activity.
   */
  private Context context;

  /**
   * Created in setupSummaryGrid; onSummaryChanged skips updates while it is still null.
   */
  private MarketGridAdapter summaryAdapter;

  private void onSyvaNorClick(View v) {
    navigateToSyvaNorList();
  }

  /**
   * Picks which customer-type counts to show. If the record's due date falls on today, counts are
   * loaded for the record's label. Otherwise, and also for a null record or null date, the
   * tour-plan list is used. For example, a record dated today with label X loads
   * loadZaltaRoDetails(X), while one dated yesterday falls back to getTourPlans().
   */
  private void onSalesInfoChanged(DatedTitleRecord record) {
    List<CustomerTypeCount> typeList;
    if (record != null) {
      String partyTypeCode = record.getLabel();
      Calendar timeStamp = record.getDueDate();
      Calendar now = Calendar.getInstance();
      if (timeStamp != null && DateUtils.isSameDay(timeStamp, now)) {
        typeList = viewModel.loadZaltaRoDetails(partyTypeCode);
      } else {
        typeList = viewModel.getTourPlans();
      }
    } else {
      typeList = viewModel.getTourPlans();
    }
    showMarketList(typeList);
  }

  private void openDistributorDetails(DistributorDTO distributorDTO, View v) {
    // Only an Activity context starts the details screen; with any other context the tap does
    // nothing.
    if (context instanceof Activity) {
      Intent detailsActivity = new Intent(context, DistributorDetailsActivity.class);
      // The DTO travels as an intent extra under this key, so the details screen has to read it
      // back with the same key.
      detailsActivity.putExtra("DISTRIBUTOR_DETAILS_KEY", distributorDTO);
      context.startActivity(detailsActivity);
    }
  }

  private static void onSalesCountChanged(Integer primary) {
  }

  private void onSummaryChanged(List<DatedTitleRecord> titleRecordList) {
    if (summaryAdapter != null) {
      summaryAdapter.setItemsAndMarkets(titleRecordList, viewModel.getMarketsById());
    }
  }

  private void onMarketClick(MarketDTO marketDTO, View view) {
    openCustomerList(marketDTO);
  }

  private void showMarketCounts(List<RowData> dataList) {
    // Earlier rows are cleared first, because each update rebuilds the whole list rather than
    // patching it.
    binding.rightSection.removeAllViews();
    for (RowData data : dataList) {
      BaseDualValueBinding dualValueBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
          R.layout.market_customer_count_layout, null, false);
      // For example, label Zone, code M1 and name North give the title "Zone: M1(North)".
      dualValueBinding.setTitle(data.getLabel() + ": " + data.getCode() + "(" + data.getName() + ")");
      dualValueBinding.setCount(data.getRank());
      // The market handed to the customer list holds only the row's id, plus the row's code as its
      // name.
      MarketDTO marketDTO = new MarketDTO();
      marketDTO.setId(data.getId());
      marketDTO.setMarketName(data.getCode());
      dualValueBinding.container.setOnClickListener(v -> onMarketClick(marketDTO, v));
      binding.rightSection.addView(dualValueBinding.getRoot());
    }
  }

  private void openCustomerList(MarketDTO marketDTO) {
    Intent intent = new Intent(context, CustomerListActivity.class);
    MarketFilter filter = new MarketFilter();
    filter.setMarket(marketDTO);
    intent.putExtra("FILTER", filter);
    context.startActivity(intent);
  }

  private void navigateToSyvaNorList() {
    NavController navController =
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
    navController.navigate(R.id.dest_field_force_list);
  }

  private void observeSalesInfo() {
    LiveData<DatedTitleRecord> liveData = viewModel.getZaltaRoDateTime();
    liveData.observe(this.getViewLifecycleOwner(), this::onSalesInfoChanged);
  }

  private void loadDistributors() {
    // Distributors are shown only when market and party info is enabled. The secondary count is
    // then set to the full list size, null entries included.
    if (!viewModel.isMarketAndPartyInfoEnabled()) {
      return;
    }
    DistributorDao distributorDao = new DistributorDao(context);
    List<DistributorDTO> distributorDTOList = distributorDao.getAll();
    if (distributorDTOList == null) {
      return;
    }
    viewModel.setSecondaryCount(distributorDTOList.size());
    int total = distributorDTOList.size();
    for (DistributorDTO distributorDTO : distributorDTOList) {
      // Null or unnamed entries are not displayed, though they were already counted above.
      if (distributorDTO == null || distributorDTO.getName() == null) {
        continue;
      }
      TextView textView = new TextView(context);
      Drawable background = ContextCompat.getDrawable(context, R.drawable.rounded_border_4);
      textView.setBackground(background);
      String label = distributorDTO.getName();
      textView.setText(label);
      textView.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorWhite));
      textView.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
      textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
      // Padding and margins are raw pixel values rather than dp, so their on-screen size depends
      // on screen density.
      textView.setPadding(16, 16, 16, 16);
      ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.setMargins(0, 10, 0, 0);
      textView.setLayoutParams(params);
      textView.setOnClickListener(view -> openDistributorDetails(distributorDTO, view));
      binding.leftSection.addView(textView);
    }
  }

  private void setupSummaryGrid() {
    RecyclerView recyclerView = binding.leftRecycler;
    // Two columns per row.
    recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
    summaryAdapter = new MarketGridAdapter(context);
    recyclerView.setAdapter(summaryAdapter);
  }

  private void showMarketList(List<CustomerTypeCount> typeList) {
    // Blank types are relabelled "No Type" before display; a null list is handed to the adapter
    // unchanged.
    if (typeList != null) {
      for (CustomerTypeCount item : typeList) {
        if (AppUtils.isBlankText(item.getType())) {
          item.setType("No Type");
        }
      }
    }
    RecyclerView recyclerView = binding.rightRecycler;
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    // Each update creates a fresh layout manager and adapter rather than reusing the previous
    // ones.
    RetailerTypeGridAdapter adapter = new RetailerTypeGridAdapter(context);
    adapter.setItems(typeList);
    recyclerView.setAdapter(adapter);
  }

  /**
   * Runs after observeData. LiveData delivers values only once the view lifecycle is started, so
   * the summary adapter exists by the first update.
   */
  private void initViews() {
    setupSummaryGrid();
    loadDistributors();
    observeSalesInfo();
  }

  private void observeData() {
    observeSalesCount(viewModel.getPrimaryCount());
    observeSummary(viewModel.getMarketLevels());
    observeMarketCounts(viewModel.getPartyList());
  }

  private void observeSalesCount(LiveData<Integer> liveData) {
    liveData.observe(this.getViewLifecycleOwner(), DashboardTopInfoFragment::onSalesCountChanged);
  }

  private void observeSummary(LiveData<List<DatedTitleRecord>> liveData) {
    liveData.observe(this.getViewLifecycleOwner(), this::onSummaryChanged);
  }

  private void observeMarketCounts(LiveData<List<RowData>> liveData) {
    liveData.observe(this.getViewLifecycleOwner(), this::showMarketCounts);
  }

  private void setupClickListeners() {
    binding.rootLayout.setOnClickListener(this::onSyvaNorClick);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Scoped to this fragment, so this dashboard state lives and dies with the fragment.
    viewModel = new ViewModelProvider(this).get(MarketDashboardViewModel.class);
    binding.setDashboard(viewModel);
    viewModel.setZaltaRoEnabled(AppUtils.isTrue(UserSession.hasSubordinate(context)));
    setupClickListeners();
    // Now it's safe to observe the view model fields
    observeData();
    // Update UI
    initViews();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without a parent; the fragment attaches the returned root itself.
    binding = DashboardTopInfoBinding.inflate(getLayoutInflater());
    //very important for data binding and livedata
    binding.setLifecycleOwner(getViewLifecycleOwner());
    // set appbar
    if (getActivity() != null) {
      AppCompatActivity activity = (AppCompatActivity) getActivity();
      // requireNonNull throws if the activity has no support action bar, and the cast requires an
      // AppCompatActivity host.
      Objects.requireNonNull(activity.getSupportActionBar())
          .setHomeAsUpIndicator(R.drawable.ic_back_black);
    }
    return binding.getRoot();
  }
}
