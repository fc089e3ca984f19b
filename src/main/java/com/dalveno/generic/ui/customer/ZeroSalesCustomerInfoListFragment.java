/*
 * Shows zero-sales figures per market as cards, with a breadcrumb trail for drilling down through
 * markets and a filter dialog opened from the options menu. Each request goes through a new
 * ZeroSalesPresenter built from the shared ZeroInvoicedFilterState. onResult stores the rows in
 * ZeroSalesMarketViewModel, whose LiveData redraws the cards, while its market list LiveData
 * redraws the trail. The filter state's market marks the current position: a card's positive
 * button pushes that market and fetches with digDown true, and a crumb click goes back to that
 * crumb. A card's negative button opens ZeroInvoicedCustomerListFragment as a child dialog for
 * that market, and that dialog reads the same ZeroInvoicedParentViewModel through its parent
 * fragment.
 */
package com.dalveno.generic.ui.customer;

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
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.ConfirmDialogBinding;
import app.binding.BreadCrumbListItemBinding;
import app.binding.ZeroSalesCustomerInfoBinding;
import app.data.requests.ZeroSalesPresenter;
import app.mapper.MarketMapper;
import app.model.FormField;
import app.model2.LinkedGroupRecord;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.order.viewmodel.ZeroInvoicedFilterFragment;
import app.order.viewmodel.ZeroInvoicedFilterState;
import app.order.viewmodel.ZeroInvoicedParentViewModel;
import app.order.viewmodel.ZeroSalesMarketViewModel;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.OrderVsDeliveryByUserRequest;
import com.dalveno.generic.dto.microservice.CustomerListFilterDto;
import com.dalveno.generic.dto.microservice.ZeroSalesInfoByMarketDto;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Implements ResultListener so that the presenter created in fetchData can answer through
 * onResult.
 */
public class ZeroSalesCustomerInfoListFragment extends Fragment implements ResultListener {

  private ZeroSalesCustomerInfoBinding binding;
  private ZeroSalesMarketViewModel viewModel;
  private ZeroInvoicedParentViewModel sharedViewModel;
  private Context context;
  /**
   * Lives on the fragment instance, so it outlasts view recreation and limits the crumb reset and
   * first load to the first onViewCreated.
   */
  private boolean viewCreated;

  // region helpers

  private CustomerListFilterDto buildFilter(boolean digDown) {
    // Unlike the customer dialog's filter, this one takes the market from the filter state, sends
    // no search key and adds digDown. getFilterState must already be set, which initDefaultFilter
    // ensures.
    Calendar startDate = sharedViewModel.getFilterState().getStartDate();
    Calendar endDate = sharedViewModel.getFilterState().getEndDate();

    Long distributorId = null;
    if (sharedViewModel.getFilterState().getDistributor() != null) {
      distributorId = sharedViewModel.getFilterState().getDistributor().getId();
    }
    Long marketId = null;
    if (sharedViewModel.getFilterState().getMarket() != null) {
      marketId = sharedViewModel.getFilterState().getMarket().getOwnerId();
    }
    Long groupId = null;
    if (sharedViewModel.getFilterState().getGroup() != null) {
      groupId = sharedViewModel.getFilterState().getGroup().getOwnerId();
    }
    Long productId = null;
    if (sharedViewModel.getFilterState().getProduct() != null) {
      productId = sharedViewModel.getFilterState().getProduct().getParentId();
    }
    Long productLineId = null;
    if (sharedViewModel.getFilterState().getRegion() != null) {
      productLineId = sharedViewModel.getFilterState().getRegion().getOwnerId();
    }

    // Same mapping as the customer dialog: group owner id as productIds, product parent id as
    // brandIds, region owner id as productLineIds; each unset part goes out as null rather than an
    // empty list.
    return new CustomerListFilterDto.Builder()
        .distributorId(distributorId)
        .marketIds((marketId == null) ? null : Collections.singletonList(marketId))
        .productIds((groupId == null) ? null : Collections.singletonList(groupId))
        .productLineIds((productLineId == null) ? null : Collections.singletonList(productLineId))
        .brandIds((productId == null) ? null : Collections.singletonList(productId))
        .fromDate(DateUtils.formatIsoDate(startDate))
        .toDate(DateUtils.formatIsoDate(endDate))
        .digDown(digDown)
        .build();
  }

  /**
   * One styled role and name pair per user, with newlines between entries. A null user adds no
   * text but still gets its separator, so [a, null, b] gives a, an empty line, then b.
   */
  private SpannableStringBuilder buildUserNames(List<ZeroSalesInfoByMarketDto.User> users) {
    SpannableStringBuilder sb = new SpannableStringBuilder();
    if (AppUtils.isNotEmpty(users)) {
      for (int i = 0; i < users.size(); i++) {
        ZeroSalesInfoByMarketDto.User user = users.get(i);
        if (user != null) {
          sb.append(
              UiHelper.styledPairStrings(context, user.getRoleName(), user.getUserName(), true));
        }
        if (i != (users.size() - 1)) {
          sb.append("\n");
        }
      }
    }
    return sb;
  }

  /**
   * When viewModel.isSelected reports the market, nothing happens. Otherwise the market becomes
   * the filter's market, is appended to the trail and a drill-down fetch runs.
   */
  private void addBreadCrumb(LinkedGroupRecord market) {
    final boolean isSelected = viewModel.isSelected(market);
    if (isSelected) {
      return;
    }
    sharedViewModel.getFilterState().setMarket(market);
    // The LiveData's current list is changed in place and then set back, so observers get the same
    // list object with the new crumb at its end.
    List<LinkedGroupRecord> crumbs = viewModel.getMarkets().getValue();
    if (crumbs == null) crumbs = new ArrayList<>();
    crumbs.add(market);
    viewModel.setSelectedMarkets(crumbs);
    fetchData(true);
  }

  /**
   * Same default as the customer dialog: created only when the shared view model has no state,
   * with both dates at the current moment.
   */
  private void initDefaultFilter() {
    if (sharedViewModel.getFilterState() == null) {
      final ZeroInvoicedFilterState filterState = new ZeroInvoicedFilterState();
      final Calendar startDate = Calendar.getInstance();
      final Calendar endDate = Calendar.getInstance();
      filterState.setStartDate(startDate);
      filterState.setEndDate(endDate);
      sharedViewModel.setFilterState(filterState);
    }
  }

  /**
   * Plain fetch without drill-down, used for the first load.
   */
  private void reload() {
    fetchData(false);
  }

  /**
   * The trail restarts as a single null crumb, which showBreadCrumbs draws as the expanded root
   * entry with no title.
   */
  private void resetBreadCrumbs() {
    List<LinkedGroupRecord> crumbs = new ArrayList<>();
    crumbs.add(null);
    viewModel.setSelectedMarkets(crumbs);
  }

  // endregion helpers

  // region listeners

  private void onCrumbClicked(
      LinkedGroupRecord crumb,
      int index,
      int size,
      List<LinkedGroupRecord> crumbs,
      View view) {
    // A null root crumb clears the market, so buildFilter then sends no market ids. Clicking the
    // last crumb only refetches; an earlier one also cuts the trail after it, so index 1 of 4
    // keeps crumbs 0 and 1.
    sharedViewModel.getFilterState().setMarket(crumb);
    if (index < size - 1) {
      trimBreadCrumbs(index, crumbs);
    }
    fetchData(true);
  }

  /**
   * Shows the customer dialog for the card's market; the positive button, handled below, drills
   * into the market instead.
   */
  private void onMarketClicked(ZeroSalesInfoByMarketDto item, View view) {
    showRetailers(item.getMarket());
  }

  private void onMarketRetailersClicked(ZeroSalesInfoByMarketDto item, View view) {
    // MarketMapper turns the card's market into the LinkedGroupRecord kept in the trail and the
    // filter.
    addBreadCrumb(MarketMapper.toMarketModelFromZeroSales(item.getMarket()));
  }


  // endregion listeners

  // region private methods

  private void onBreadCrumbsChanged(List<LinkedGroupRecord> crumbs) {
    showBreadCrumbs(crumbs);
  }

  /**
   * Null and false do nothing. On true, it refetches without drill-down and resets the flag so a
   * redelivered value does not repeat the fetch. It then asks the view model to load child markets
   * of the current market.
   */
  private void onLoadingChanged(Boolean refresh) {
    if (AppUtils.isTrue(refresh)) {
      fetchData(false);
      sharedViewModel.setFilterApplied(false);
      viewModel.loadChildMarkets(sharedViewModel.getFilterState().getMarket());
    }
  }

  private void onInfoLoaded(List<ZeroSalesInfoByMarketDto> info) {
    showMarketInfo(info);
  }

  private void showBreadCrumbs(List<LinkedGroupRecord> crumbs) {
    // The trail is rebuilt from scratch on each change. Each click handler captures its crumb's
    // position, the list size and the list itself as they were when drawn.
    binding.tagsLayout.removeAllViews();
    if (AppUtils.isNotEmpty(crumbs)) {
      int i = 0;
      int size = crumbs.size();
      for (LinkedGroupRecord crumb : crumbs) {
        BreadCrumbListItemBinding tagButtonBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.bread_crumb_list_item, null, false);
        if (crumb != null) {
          tagButtonBinding.setTitle(crumb.getTitle());
        } else {
          tagButtonBinding.setExpanded(true);
        }
        // every crumb but the last one is selectable
        final boolean isSelected = i != (crumbs.size() - 1);
        tagButtonBinding.setSelected(isSelected);
        // unselect color
        if (!isSelected) {
          tagButtonBinding.tvSubtitle.setTextColor(
              ContextCompat.getColor(context, R.color.colorTextBlack));
        }
        // on item clicked
        final int index = i;
        tagButtonBinding.layoutContainer.setOnClickListener(
                v -> onCrumbClicked(crumb, index, size, crumbs, v));
        binding.tagsLayout.addView(tagButtonBinding.getRoot());
        i++;
      }
    }
  }

  /**
   * Cards are numbered from 1, counting only non-null items, so [A, null, B] is labelled 1 and 2.
   * The cancel and confirm flags follow whether the users text and the distributor text are
   * non-empty.
   */
  private void showMarketInfo(List<ZeroSalesInfoByMarketDto> info) {
    binding.infoLayout.removeAllViews();
    if (AppUtils.isNotEmpty(info)) {
      int i = 1;
      for (ZeroSalesInfoByMarketDto item : info) {
        if (item == null) continue;
        ConfirmDialogBinding cardBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.zero_sales_customer_info_list_item,
                    null, false);
        cardBinding.setMessage(
            i + ". " + item.getMarket().getName());

        SpannableStringBuilder usersText = buildUserNames(item.getUsers());
        cardBinding.setCancelEnabled(AppUtils.hasNonEmptyText(usersText.toString()));
        cardBinding.footerView.setText(usersText);

        SpannableStringBuilder distributorText = buildDistributorText(item.getDistributors());
        cardBinding.setConfirmEnabled(AppUtils.hasNonEmptyText(distributorText.toString()));
        cardBinding.messageView.setText(distributorText);

        SpannableStringBuilder retailerCountText = buildRetailerCountText(item.getRetailerCount());
        cardBinding.titleView.setText(retailerCountText);

        cardBinding.negativeButton.setOnClickListener(
            v -> onMarketClicked(item, v));
        cardBinding.positiveButton.setOnClickListener(
            v -> onMarketRetailersClicked(item, v));
        binding.infoLayout.addView(cardBinding.getRoot());
        i++;
      }
    }
  }

  /**
   * Copies crumbs 0 through index into a new list and sets it, so the observer draws a shorter
   * trail; index must be below the list size.
   */
  private void trimBreadCrumbs(int index, List<LinkedGroupRecord> crumbs) {
    if (AppUtils.isNotEmpty(crumbs)) {
      List<LinkedGroupRecord> trimmedList = new ArrayList<>();
      for (int i = 0; i <= index; i++) {
        trimmedList.add(crumbs.get(i));
      }
      viewModel.setSelectedMarkets(trimmedList);
    }
  }

  /**
   * digDown is true for drill-downs from cards and crumbs, and false for the first load and for
   * filter refreshes.
   */
  private void fetchData(boolean digDown) {
    OrderVsDeliveryByUserRequest request = new OrderVsDeliveryByUserRequest();
    // startDate
    String startDate = DateUtils.formatIsoDate(sharedViewModel.getFilterState().getStartDate());
    request.setFromDate(startDate);
    // endDate
    String endDate = DateUtils.formatIsoDate(sharedViewModel.getFilterState().getEndDate());
    request.setToDate(endDate);
    request.setDigDown(digDown);
    // market
    if (sharedViewModel.getFilterState().getMarket() != null
        && sharedViewModel.getFilterState().getMarket().getOwnerId() != null) {
      request.setMarketId(sharedViewModel.getFilterState().getMarket().getOwnerId());
    }

    ZeroSalesPresenter presenter = new ZeroSalesPresenter(context, this);
    // Results return through onResult under ZeroSalesPresenter.requestCode.
    presenter.load(buildFilter(digDown));
  }

  /**
   * A null market opens nothing. The dialog goes through the child fragment manager, which makes
   * this fragment its parent for the shared view model lookup, and showOrderAdd is false.
   */
  private void showRetailers(ZeroSalesInfoByMarketDto.Market market) {
    if (market != null) {
      FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
      DialogFragment fragment = ZeroInvoicedCustomerListFragment.newInstance(market.getId(),
              false);
      fragment.setCancelable(true);
      fragment.show(transaction, "tag");
    }
  }

  private void openFilter() {
    // Shown as a child of this fragment as well.
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    DialogFragment fragment = ZeroInvoicedFilterFragment.newInstance();
    fragment.show(transaction, "filter");
  }

  // endregion private methods

  // region observers

  private void observeData() {
    // Registered after the first crumb reset, so on first creation the trail observer starts from
    // the root crumb.
    observeInfo(viewModel.getZeroSales());
    observeLoading(sharedViewModel.getFilterApplied());
    observeBreadCrumbs(viewModel.getMarkets());
  }

  private void observeBreadCrumbs(LiveData<List<LinkedGroupRecord>> crumbs) {
    crumbs.observe(getViewLifecycleOwner(), this::onBreadCrumbsChanged);
  }

  private void observeLoading(LiveData<Boolean> refresh) {
    refresh.observe(getViewLifecycleOwner(), this::onLoadingChanged);
  }

  private void observeInfo(LiveData<List<ZeroSalesInfoByMarketDto>> info) {
    info.observe(getViewLifecycleOwner(), this::onInfoLoaded);
  }

  // endregion observers

  // region text builders

  private SpannableStringBuilder buildRetailerCountText(int count) {
    // The count goes on one line and the common_retailers string on the next.
    SpannableStringBuilder sb = new SpannableStringBuilder();
    sb.append(UiHelper.concatStyled(context,
        new FormField(Integer.valueOf(count), R.color.colorTextBlack, true),
        new FormField("\n"),
        new FormField(context, R.string.common_retailers, R.color.colorTextBlack, false)));
    return sb;
  }

  private SpannableStringBuilder buildDistributorText(
      List<ZeroSalesInfoByMarketDto.Distributor> distributors) {
    // Starts with the distributor label and a colon, then one name per distributor joined by
    // newlines. A null or empty list gives empty text, which turns the card's confirm flag off in
    // showMarketInfo.
    SpannableStringBuilder sb = new SpannableStringBuilder();
    if (AppUtils.isNotEmpty(distributors)) {
      final int size = distributors.size();
      sb.append(UiHelper.concatStyled(context,
          new FormField(context, R.string.distributor, R.color.colorTextBlack, false),
          new FormField(":", R.color.colorTextBlack, false)));
      for (int i = 0; i < size; i++) {
        ZeroSalesInfoByMarketDto.Distributor distributor = distributors.get(i);
        if (distributor != null) {
          final boolean shouldShowSuffix = (i > (size - 1));
          sb.append(UiHelper.concatStyled(context,
              new FormField(distributor.getName(), R.color.colorTextBlack, true),
              new FormField(shouldShowSuffix ? "," : "", R.color.colorTextBlack, shouldShowSuffix)));
        }
        if (i != distributors.size() - 1) {
          sb.append("\n");
        }
      }
    }
    return sb;
  }

  // endregion text builders

  // region overrides

  @Override
  public void onResult(ResultEvent event) {
    // Only results under ZeroSalesPresenter.requestCode are used. An ErrorInfo, or a payload that
    // is not a List, is logged and leaves the current cards as they are; no binding check is
    // needed, since the data only goes to the view model.
    if (event == null) return;
    if (AppUtils.isIntegerEqual(event.getRequestId(), ZeroSalesPresenter.requestCode)) {
      try {
        if (event.getData() instanceof ErrorInfo) {
          throw new Exception();
        }
        final List<ZeroSalesInfoByMarketDto> info =
            (List<ZeroSalesInfoByMarketDto>) event.getData();
        viewModel.setZeroSales(info);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    // Called because onCreateView calls setHasOptionsMenu; the action_filter item in this menu
    // opens the filter dialog.
    inflater.inflate(R.menu.zero_sales_customer_info_list_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = ZeroSalesCustomerInfoBinding.inflate(inflater, container, false);
    binding.setLifecycleOwner(this);
    setHasOptionsMenu(true);
    if (getActivity() != null) {
      ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
      Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
    }
    return binding.getRoot();
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    if (item.getItemId() == R.id.action_filter) {
      openFilter();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The scopes are the reverse of the customer dialog's. The market view model belongs to the
    // parent fragment, so the trail and figures outlive this fragment's view. The
    // ZeroInvoicedParentViewModel belongs to this fragment, which is what child dialogs reach
    // through requireParentFragment.
    viewModel =
        new ViewModelProvider(requireParentFragment())
            .get(ZeroSalesMarketViewModel.class);
    sharedViewModel =
        new ViewModelProvider(this).get(ZeroInvoicedParentViewModel.class);
    binding.setViewModel(viewModel);
    initDefaultFilter();
    // The first view creation resets the trail to the root crumb, after the default filter exists.
    if (!viewCreated) {
      resetBreadCrumbs();
    }
    observeData();
    // Only the first creation loads; after view recreation, the stored LiveData values redraw the
    // cards and the trail.
    if (!viewCreated) {
      reload();
    }
    viewCreated = true;
  }

  // endregion overrides
}
