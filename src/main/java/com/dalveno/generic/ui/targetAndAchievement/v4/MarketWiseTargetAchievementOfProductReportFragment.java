/*
 * Shows a drill-down report of target against achievement for each market, with a breadcrumb trail
 * of the markets opened so far. onViewCreated reads the chosen field from the arguments, sets the
 * current date and resets the trail to a single null root entry, then observes four LiveData
 * sources. A change to the market ID triggers fetchReport. The task answers through onResult,
 * which stores the reports. The report observer then rebuilds the list rows and totals. Drill-down
 * and breadcrumb clicks change the trail and the market ID. A signal from the year-month filter
 * sheet refetches for the current market with the newly picked date.
 */
package com.dalveno.generic.ui.targetAndAchievement.v4;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.BaseVelviRenBinding;
import app.binding.JobSummaryBinding;
import app.binding.BreadCrumbListItemBinding;
import app.filter.YearMonthFilterSheet;
import app.filter.YearMonthViewModel;
import app.model2.LinkedGroupRecord;
import app.mapper.MarketMapper;
import app.velviren.MarketWiseTargetViewModel;
import app.model.FormField;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.dialog.MarketWiseTargetAchievementTask;
import app.util2.AppUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.ItemDto;
import com.dalveno.generic.dto.microservice.MarketDto;
import com.dalveno.generic.dto.microservice.MarketWiseTargetAchievementReportDto;
import com.dalveno.generic.dto.microservice.TargetAchievementFieldDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Fragment to show market wise target achievement of specific product report
 */
public class MarketWiseTargetAchievementOfProductReportFragment extends Fragment
    implements ResultListener {

  /**
   * Holds the breadcrumb list, the current market ID, the expanded flag, the reports and the root
   * field. It is scoped to this fragment.
   */
  private MarketWiseTargetViewModel viewModel;
  /**
   * Holds the selected date and the refresh signal. It is scoped to this fragment, like viewModel.
   */
  private YearMonthViewModel filterViewModel;
  /**
   * Set in onAttach and used to inflate rows, resolve colors and start the task.
   */
  private Context context;
  private boolean initialized;
  private BaseVelviRenBinding binding;

  public MarketWiseTargetAchievementOfProductReportFragment() {
    // Required empty public constructor
  }

  /**
   * Calculates percentage
   *
   * @param total total
   * @param part subset
   * @return {@link Double}
   */
  private double computePercentage(double total, double part) {
    // Same rule as the adapter's percentage. A zero total gives 100, and results above 100 are
    // capped, so total 80 with part 20 gives 25.
    double result = 0d;
    if (total == 0) {
      result = 100;
    } else {
      result = (part / total) * 100;
    }
    if (result > 100) result = 100;
    return result;
  }

  /**
   * Retrieves, updates, and styles user names
   *
   * @param userList user list
   * @return {@link SpannableStringBuilder}
   */
  private SpannableStringBuilder buildUserNames(
      List<MarketWiseTargetAchievementReportDto.User> userList) {
    SpannableStringBuilder result = new SpannableStringBuilder();
    // Each user gives one styled role/name pair, and entries are separated by newlines. A null
    // user still gets its separator, so users u1, null, u2 give "u1\n\nu2".
    if (AppUtils.isNotEmpty(userList)) {
      for (int i = 0; i < userList.size(); i++) {
        MarketWiseTargetAchievementReportDto.User user = userList.get(i);
        // Checks null
        if (user != null) {
          result.append(
              UiHelper.styledPairStrings(context, user.getRoleName(), user.getUserName(), true));
        }
        if (i != userList.size() - 1) {
          result.append("\n");
        }
      }
    }
    return result;
  }

  /**
   * Adds linked group
   *
   * @param linkedGroupRecord linked group
   */
  private void addLinkedGroup(LinkedGroupRecord linkedGroupRecord) {
    // Validate input
    if (linkedGroupRecord == null) return;

    // Check duplication
    if (viewModel.isSelected(linkedGroupRecord)) return;

    // Adds item
    viewModel.setExpanded(true);
    // The current list is changed in place and then set again, so observers see the appended
    // record.
    List<LinkedGroupRecord> items = viewModel.getSelectedItems().getValue();
    if (items == null) {
      items = new ArrayList<>();
    }
    items.add(linkedGroupRecord);
    viewModel.setSelectedItems(items);

    // Setting the market ID triggers onMarketIdChanged, which fetches the report for the new
    // group.
    viewModel.setMarketIdLive(linkedGroupRecord.getGroupId());
  }

  private void readArguments() {
    // Return if there is no value to instantiate
    if (getArguments() == null) return;
    // The key must match the one TargetAndAchievementFragment uses when it opens this fragment.
    // Without it, the root market ID and field stay unset.
    if (!getArguments().containsKey("DETAILS_KEY")) return;
    // Reading arguments
    Serializable x = getArguments().getSerializable("DETAILS_KEY");
    TargetAchievementFieldDto field = (TargetAchievementFieldDto) x;
    if (field != null) {
      // The field's own ID is used as the root market ID for every later fetch.
      viewModel.setSelectedMarketId(field.getId());
      viewModel.setSelectedField(field);
    }
  }

  /** Initialize date */
  private void initDate() {
    // Starts on the current date. The filter sheet can change it later.
    Calendar date = Calendar.getInstance();
    filterViewModel.setSelectedDate(date);
    // Set initial date
    binding.setCalendar(date);
  }

  private void initEmpty() {}

  /** Resets selection */
  private void resetSelection() {
    // The trail starts as one null entry, which renderBreadCrumbs draws as the root crumb without
    // a title. A null market ID means the top level.
    List<LinkedGroupRecord> linkedGroupRecords = new ArrayList<>();
    linkedGroupRecords.add(null);
    viewModel.setMarketIdLive(null);
    viewModel.setSelectedItems(linkedGroupRecords);
  }

  /**
   * @param position position
   * @param size size
   * @param selectedItems selected items
   * @param linkedGroupRecord data
   * @param v view
   */
  private void onBreadCrumbClicked(
      int position,
      int size,
      List<LinkedGroupRecord> selectedItems,
      LinkedGroupRecord linkedGroupRecord,
      View v) {
    viewModel.setExpanded(true);
    // Clicking an earlier crumb keeps it and all crumbs before it. With crumbs root, A, B and a
    // click on A (position 1, size 3), the trail becomes root, A. Clicking the last crumb trims
    // nothing but still refetches.
    if (position < size - 1) {
      trimBreadCrumbs(position, selectedItems);
    }
    // The null root crumb resets the market ID to null, back to the top level.
    Long marketId = linkedGroupRecord != null ? linkedGroupRecord.getGroupId() : null;
    viewModel.setMarketIdLive(marketId);
  }

  /**
   * @param data data
   * @param v view
   */
  private void onVelviRenClicked(MarketWiseTargetAchievementReportDto data, View v) {
    showMarketTargets(data.getMarket());
  }

  /**
   * @param data data
   * @param v view
   */
  private void onMarketDrillDownClicked(MarketWiseTargetAchievementReportDto data, View v) {
    addLinkedGroup(MarketMapper.toMarketModelFromMicroservice(data.getMarket()));
  }

  private void onBreadCrumbsChanged(List<LinkedGroupRecord> list) {
    renderBreadCrumbs(list);
  }

  private void onSignalChanged(Boolean signal) {
    if (AppUtils.isTrue(signal)) {
      binding.setCalendar(filterViewModel.getSelectedDate());
      // The refetch keeps the current drill-down market and uses the date now held in
      // filterViewModel.
      fetchReport(viewModel.getMarketIdLive().getValue());
      // Resetting the signal to false means this refetch does not repeat on the next signal
      // update.
      filterViewModel.postSignal(false);
    }
  }

  private void onReportsChanged(List<MarketWiseTargetAchievementReportDto> list) {
    renderReports(list);
  }

  private void onMarketIdChanged(Long marketId) {
    // Fetches report
    fetchReport(marketId);
  }

  public static MarketWiseTargetAchievementOfProductReportFragment newInstance() {
    return new MarketWiseTargetAchievementOfProductReportFragment();
  }

  /**
   * Renders bread crumbs
   *
   * @param breadCrumbItems items
   */
  private void renderBreadCrumbs(List<LinkedGroupRecord> breadCrumbItems) {
    // The whole trail is rebuilt from the list on every change.
    binding.breadCrumbContainer.removeAllViews();
    if (AppUtils.isNotEmpty(breadCrumbItems)) {
      int size = breadCrumbItems.size();
      int position = 0;
      for (LinkedGroupRecord linkedGroupRecord : breadCrumbItems) {
        BreadCrumbListItemBinding listItemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.bread_crumb_list_item, null, false);

        if (linkedGroupRecord != null) {
          listItemBinding.setTitle(linkedGroupRecord.getTitle());
        } else {
          listItemBinding.setExpanded(true);
        }

        // Every crumb except the last is marked selected. The last crumb, the current level, gets
        // black subtitle text instead.
        boolean selected = position != breadCrumbItems.size() - 1;
        listItemBinding.setSelected(selected);

        if (selected == false) {
          listItemBinding.tvSubtitle.setTextColor(
              ContextCompat.getColor(context, R.color.colorTextBlack));
        }

        // The position is copied into a final variable so each click listener keeps its own crumb
        // index.
        final int p = position;
        listItemBinding.layoutContainer.setOnClickListener(
            v ->
                onBreadCrumbClicked(
                    p, size, breadCrumbItems, linkedGroupRecord, v));

        binding.breadCrumbContainer.addView(listItemBinding.getRoot());
        position++;
      }
    }
  }

  /**
   * Render reports
   *
   * @param reports reports
   */
  private void renderReports(List<MarketWiseTargetAchievementReportDto> reports) {
    // Rows are rebuilt from scratch. An empty or null list leaves no rows and totals of 0.
    binding.achievementLayout.removeAllViews();
    // Numbering starts at 1 and counts only non-null entries, so skipped nulls leave no gaps.
    int count = 1;
    double totalAchievement = 0d;
    double totalTarget = 0d;
    if (AppUtils.isNotEmpty(reports)) {
      for (MarketWiseTargetAchievementReportDto data : reports) {
        if (data == null) continue;
        JobSummaryBinding listItemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.market_wise_target_achievement_of_product_report_list_item,
                null,
                false);

        String subtitle = (count++) + ". ";
        // Add market name
        if (data.getMarket().getSolnoTo() != null) {
          subtitle += data.getMarket().getSolnoTo().getName() + ": ";
        }
        subtitle += data.getMarket().getName() + " (" + data.getMarket().getCode() + ")";
        listItemBinding.setSubtitle(subtitle);

        // Add user
        SpannableStringBuilder userStr = buildUserNames(data.getUsers());
        // When no user text is built, the selected flag is false and the footer text is not set.
        boolean selected = AppUtils.hasNonEmptyText(userStr.toString());
        listItemBinding.setSelected(selected);
        if (selected) {
          listItemBinding.footerView.setText(userStr);
        }

        // Add distributor
        SpannableStringBuilder distributorText = buildDistributorText(data.getDistributorList());
        boolean enabled = AppUtils.hasNonEmptyText(distributorText.toString());
        listItemBinding.setEnabled(enabled);
        if (enabled) {
          listItemBinding.amountView.setText(distributorText);
        }

        // The int casts below drop fractions only for display. The totals add up the full double
        // values before they are cut.
        double target = data.getTarget();
        double achievement = data.getAchievement();
        double rdt = data.getRdt();

        totalTarget += target;
        totalAchievement += achievement;

        // Capped at 100. The progress bar and count both show this whole-number value.
        double percentage = computePercentage(target, achievement);

        // Render data
        listItemBinding.setFooter(NumberFormatUtils.formatInteger((int) target));
        listItemBinding.setTitle(NumberFormatUtils.formatInteger((int) achievement));
        listItemBinding.setStatus(NumberFormatUtils.formatInteger((int) rdt));
        listItemBinding.setCount((int) percentage);

        listItemBinding.progressIndicator.setProgress((int) percentage);

        // The rank label names the next level down (levelRank + 1). The visible flag is true only
        // while that rank is below the view model's maximum rank.
        if (data.getMarket() != null && data.getMarket().getSolnoTo() != null) {
          listItemBinding.setCode(
              viewModel.getRankName(data.getMarket().getSolnoTo().getLevelRank() + 1));
          listItemBinding.setVisible(
              data.getMarket().getSolnoTo().getLevelRank() < viewModel.getMaxRank());
        }

        // Set click listener
        listItemBinding.primaryButton.setOnClickListener(v -> onVelviRenClicked(data, v));
        listItemBinding.secondaryButton.setOnClickListener(v -> onMarketDrillDownClicked(data, v));

        binding.achievementLayout.addView(listItemBinding.getRoot());
      }
    }
    // The totals are set on the view model: the total target through setFilterText and the total
    // achievement through setSearchText.
    String totalTargetStr = NumberFormatUtils.formatInteger((int) (totalTarget));
    String totalAchievementStr = NumberFormatUtils.formatInteger((int) (totalAchievement));

    // Set total target and achievement
    viewModel.setFilterText(totalTargetStr);
    viewModel.setSearchText(totalAchievementStr);
  }

  
  private void trimBreadCrumbs(
      int position, List<LinkedGroupRecord> selectedItems) {
    // Keeps the entries from index 0 up to and including position, then replaces the trail. The
    // position must be within the list.
    if (AppUtils.isNotEmpty(selectedItems)) {
      List<LinkedGroupRecord> items = new ArrayList<>();
      for (int i = 0; i <= position; i++) {
        items.add(selectedItems.get(i));
      }
      viewModel.setSelectedItems(items);
    }
  }

  
  private SpannableStringBuilder buildDistributorText(List<ItemDto> distributorList) {
    SpannableStringBuilder result = new SpannableStringBuilder();
    if (AppUtils.isNotEmpty(distributorList)) {
      // The list starts with a styled "distributor:" label. Each non-null name follows, with a
      // newline between entries.
      int size = distributorList.size();
      result.append(
          UiHelper.concatStyled(
              context,
              new FormField(context, R.string.distributor, R.color.colorTextBlack, false),
              new FormField(":", R.color.colorTextBlack, false)));
      for (int i = 0; i < size; i++) {
        ItemDto distributor = distributorList.get(i);
        if (distributor != null) {
          boolean lastPart = i > size - 1;
          result.append(
              UiHelper.concatStyled(
                  context,
                  new FormField(distributor.getName(), R.color.colorTextBlack, true),
                  new FormField(lastPart ? "," : "", R.color.colorTextBlack, lastPart)));
        }
        if (i != distributorList.size() - 1) {
          result.append("\n");
        }
      }
    }
    return result;
  }

  
  /**
   * Sends the root field's market ID, the selected date, the current drill-down market (null at
   * the top) and the expanded flag to the task. The answer comes back through onResult.
   */
  private void fetchReport(Long marketId) {
    // Gets expanded rule
    boolean expanded = viewModel.isExpanded();
    // Gets date
    Calendar date = filterViewModel.getSelectedDate();
    // Gets root market ID
    Long marketIdRoot = viewModel.getSelectedMarketId();
    // Calls API
    new MarketWiseTargetAchievementTask(context, this)
        .fetchMarketWiseTargetAchievement(marketIdRoot, date, marketId, expanded);
  }

  
  private void showMarketTargets(MarketDto market) {

    if (market != null) {
      // Shows market targets
      FragmentTransaction ft = getChildFragmentManager().beginTransaction();

      // The dialog gets the clicked market, the current filter date and the root field. It is
      // shown in the child fragment manager, so it belongs to this fragment.
      DialogFragment dialogFragment =
          MarketProductTargetAchievementListFragment.newInstance(market, filterViewModel.getSelectedDate(),viewModel.getSelectedField());
      dialogFragment.setCancelable(true);
      dialogFragment.show(ft, "tag");
    }
  }

  
  private void showFilterDialog() {
    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    // The sheet signals through filterViewModel when a new date is chosen, and onSignalChanged
    // then refetches.
    YearMonthFilterSheet modalBottomSheet = YearMonthFilterSheet.newInstance();
    // show dialog fragment
    modalBottomSheet.show(ft, "filter");
  }

  private void observeViewModel() {
    // All four observers are tied to the view lifecycle, so they are removed when the view is
    // destroyed.
    observeReports(viewModel.getReports());
    observeSignal(filterViewModel.getSignal());
    observeMarketId(viewModel.getMarketIdLive());
    observeBreadCrumbs(viewModel.getSelectedItems());
  }

  private void observeBreadCrumbs(
      LiveData<List<LinkedGroupRecord>> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::onBreadCrumbsChanged);
  }

  private void observeSignal(LiveData<Boolean> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::onSignalChanged);
  }

  private void observeReports(LiveData<List<MarketWiseTargetAchievementReportDto>> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::onReportsChanged);
  }

  private void observeMarketId(LiveData<Long> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::onMarketIdChanged);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.filter_and_search_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);

    // Only the filter action stays visible from the shared menu.
    menu.findItem(R.id.action_search).setVisible(false);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates layout and get view reference
    binding = BaseVelviRenBinding.inflate(inflater, container, false);

    // Lets layout bindings observe LiveData, for example the view model set in onViewCreated.
    binding.setLifecycleOwner(this);

    setHasOptionsMenu(true);

    // Add back button to action bar
    if (getActivity() != null) {
      Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar())
          .setHomeAsUpIndicator(R.drawable.ic_back_black);
    }
    return binding.getRoot();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    switch (id) {
      // The filter action is consumed here. Any other item returns false so other handlers can
      // take it.
      case R.id.action_filter:
        showFilterDialog();
        break;
      default:
        return false;
    }
    return true;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Shows bottom navigation
    HomeActivity activity = (HomeActivity) requireActivity();
    activity.showBottomNav();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Both view models are created before the init steps below, because those steps write into
    // them.
    viewModel = new ViewModelProvider(this).get(MarketWiseTargetViewModel.class);
    filterViewModel = new ViewModelProvider(this).get(YearMonthViewModel.class);

    binding.setViewModel(viewModel);

    // The order matters: the arguments set the root market ID and the date is set before the first
    // fetch, and resetSelection sets the market ID and trail before observing starts.
    initEmpty();
    readArguments();
    initDate();
    resetSelection();

    observeViewModel();

    // Sets initialized to true
    initialized = true;
  }

  @Override
  public void onResult(ResultEvent result) {
    if (result == null) return;

    // Results with any other request ID are ignored.
    if (AppUtils.isIntegerEqual(result.getRequestId(), MarketWiseTargetAchievementTask.requestCode)) {
      try {

        // Error
        if (result.getData() instanceof ErrorInfo) {
          // Error responses jump to the catch, which clears the displayed reports; the task has
          // already shown the error.
          throw new Exception();
        }

        // Success
        List<MarketWiseTargetAchievementReportDto>
            data = (List<MarketWiseTargetAchievementReportDto>) result.getData();

        // Set reports
        viewModel.setReports(data);

      } catch (Exception e) {
        e.printStackTrace();
        // Any failure or error result clears the rows, and the totals become 0.
        viewModel.setReports(new ArrayList<>());
      }
    }
  }
}
