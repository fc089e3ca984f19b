/*
 * Shows, in a dialog, the customers that a zero-invoiced lookup returns for one market, with
 * search, a link to customer details and a link to order creation. onViewCreated wires everything
 * up: it takes its own ZeroInvoicedCustomerViewModel and the parent fragment's
 * ZeroInvoicedParentViewModel, makes sure a filter state exists, reads the market id, observes
 * three LiveData values and starts the first fetch. Each fetch builds a CustomerListFilterDto from
 * the search query, the market id and the shared filter state, then hands it to a new
 * ZeroInvoicedCustomerTask. The task answers through onResult, which passes the rows to the view
 * model; the customer list LiveData then refills the adapter.
 */
package com.dalveno.generic.ui.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ZeroInvoicedCustomerListBinding;
import app.model.NavDestination;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.order.viewmodel.ZeroInvoicedCustomerViewModel;
import app.order.viewmodel.ZeroInvoicedFilterState;
import app.order.viewmodel.ZeroInvoicedParentViewModel;
import permission.ActionPermission;
import app.support.PermissionUtils;
import app.util2.AppUtils;
import app.util2.DateUtils;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.microservice.ZeroInvoicedCustomerInfo;
import com.dalveno.generic.dto.microservice.CustomerListFilterDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import invoices.ZeroInvoicedCustomerTask;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Dialog listing customers with no invoices for one market under the parent's filter. It reads the
 * filter from the parent fragment's shared view model and gets its results through onResult.
 */
public class ZeroInvoicedCustomerListFragment extends DialogFragment implements ResultListener {

  /**
   * Request code for the details screen; onActivityResult only reacts to results that carry it.
   */
  private final int detailsRequestCode;

  private ZeroInvoicedCustomerListBinding binding;
  private ZeroInvoicedParentViewModel sharedViewModel;
  private ZeroInvoicedCustomerViewModel viewModel;
  private Context context;
  private CustomerAdapter adapter;
  private Long marketId;
  private boolean showOrderAdd = true;
  private boolean viewCreated;

  public ZeroInvoicedCustomerListFragment() {
    detailsRequestCode = 45678;
  }

  /**
   * Waits for a result; a RESULT_OK answer whose extras hold COMMAND set to REFRESH makes
   * onActivityResult fetch the list again.
   */
  private void openCustomerDetails(CustomerDTO customer) {
    Intent intent = new Intent(context, CustomerDetailsActivity.class);
    intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
    startActivityForResult(intent, detailsRequestCode);
  }

  /**
   * Starts HomeActivity with a middleware bundle. A NavDestination wraps the chosen destination
   * id, the customer and IS_PRIMARY false, and AS_MIDDLEWARE marks the bundle.
   */
  private void openAddOrder(CustomerDTO customer) {
    // The permission checks run in order and the first match wins, so a user who also holds the
    // selling-price permission goes to the order product list. A user with none of the three stays
    // on the TP-discount grid set here.
    int destId = R.id.dest_order_product_list_grid_view_tp_discount;
    if (PermissionUtils.hasAnyOfPermissions(
        context, ActionPermission.SECONDARY_ORDER_SELLING_PRICE_CREATE_ORDER)) {
      destId = R.id.dest_akij_order_product_list;
    } else if (PermissionUtils.hasAnyOfPermissions(
        context, ActionPermission.SECONDARY_ORDER_TP_NO_DISCOUNT_CREATE_ORDER)) {
      destId = R.id.dest_product_order_list_grid_view_tp_no_discount;
    } else if (PermissionUtils.hasAnyOfPermissions(
        context, ActionPermission.SECONDARY_ORDER_TP_DISCOUNT_CREATE_ORDER)) {
      destId = R.id.dest_order_product_list_grid_view_tp_discount;
    }
    Intent homeIntent = new Intent(context, HomeActivity.class);
    Bundle args = new Bundle();
    args.putSerializable("CUSTOMER_DETAILS_KEY", customer);
    args.putBoolean("IS_PRIMARY", false);
    NavDestination navDestination =
        new NavDestination(
            R.string.customer_menu_add_order,
            R.drawable.ic_order_add,
            destId,
            args);
    Bundle bundle = new Bundle();
    bundle.putBoolean("AS_MIDDLEWARE", true);
    bundle.putSerializable("MIDDLEWARE_BUNDLE", navDestination);
    homeIntent.putExtras(bundle);
    // Started from the attached context rather than with startActivityForResult, so nothing comes
    // back to this dialog.
    this.context.startActivity(homeIntent);
  }

  /**
   * With no arguments, marketId stays null, so buildFilter sends no market restriction, and
   * showOrderAdd keeps its default of true.
   */
  private void readArguments() {
    final Bundle args = getArguments();
    if (args != null) {
      marketId = args.getLong("ID_KEY");
      showOrderAdd = args.getBoolean("SHOW_ORDER_ADD", true);
    }
  }

  /**
   * A state is created only when the shared view model has none, so a filter already chosen on the
   * parent screen is kept. Both ends of the default range start as the current moment.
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
   * Searching happens only on submit. The submitted text goes to viewModel.search, and the list is
   * fetched again through the search query observer set in observeMessage. Returning false leaves
   * the SearchView's default handling in place.
   */
  private void setupSearch() {
    binding.searchView.setOnClickListener(this::focusSearch);
    binding.searchView.setOnQueryTextListener(
        new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextSubmit(String query) {
            viewModel.search(query);
            return false;
          }

          @Override
          public boolean onQueryTextChange(String newText) {
            return false;
          }
        });
  }

  /**
   * Tapping the collapsed search view expands it, focuses it and asks for the keyboard on the
   * focused child; a null InputMethodManager just skips the keyboard.
   */
  private void focusSearch(View v) {
    binding.searchView.setIconified(false);
    binding.searchView.requestFocus();
    final InputMethodManager imm =
        (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.showSoftInput(binding.searchView.findFocus(), InputMethodManager.SHOW_IMPLICIT);
    }
  }

  /**
   * The empty-state view shows whenever AppUtils.isEmpty reports the list empty, and the adapter
   * is updated in every case so old rows are replaced.
   */
  private void showCustomers(List<CustomerDTO> customers) {
    binding.llNoData.setVisibility(AppUtils.isEmpty(customers) ? View.VISIBLE : View.GONE);
    updateAdapter(customers);
  }

  private void showMessage(String message) {
    // Runs on every change of the observed search query, including a value already set when
    // observing starts. The bar shown here is hidden when the result arrives in onResult.
    binding.progressBar.setVisibility(View.VISIBLE);
    fetchCustomers(false);
  }

  /**
   * On true, it fetches with the task's progress shown, then sets the parent's flag back to false.
   * That way a value redelivered to a new observer does not fetch again, and the false it triggers
   * does nothing.
   */
  private void onRefreshRequested(Boolean refresh) {
    if (refresh) {
      fetchCustomers(true);
      sharedViewModel.setFilterApplied(false);
    }
  }

  public static ZeroInvoicedCustomerListFragment newInstance(
      Long marketId, boolean showOrderAdd) {
    ZeroInvoicedCustomerListFragment fragment = new ZeroInvoicedCustomerListFragment();
    Bundle args = new Bundle();
    args.putLong("ID_KEY", marketId);
    args.putBoolean("SHOW_ORDER_ADD", showOrderAdd);
    fragment.setArguments(args);
    return fragment;
  }

  private void setupList() {
    // Row clicks open customer details, and the separate action listener opens order creation.
    // showOrderAdd is read here, so setupList must run after readArguments.
    adapter = new CustomerAdapter(context, showOrderAdd, this::openCustomerDetails);
    adapter.setActionListener(this::openAddOrder);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(context, layoutManager.getOrientation());
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.addItemDecoration(dividerItemDecoration);
    binding.recyclerView.setAdapter(adapter);
  }

  /**
   * showProgress goes to the task only; this dialog's own progress bar is shown only by
   * showMessage.
   */
  private void fetchCustomers(boolean showProgress) {
    // A new task is made per fetch. Its result comes back through onResult under
    // ZeroInvoicedCustomerTask.sourceId.
    ZeroInvoicedCustomerTask task = new ZeroInvoicedCustomerTask(context, this);
    task.setShowProgress(showProgress);
    task.loadZeroInvoicedCustomers(buildFilter());
  }

  private void observeCustomers(LiveData<List<CustomerDTO>> customers) {
    customers.observe(getViewLifecycleOwner(), this::showCustomers);
  }

  /**
   * Observers are tied to the view lifecycle. A LiveData that already holds a value delivers it
   * once the view starts, so the search query observer can fetch in addition to the fetch at the
   * end of onViewCreated.
   */
  private void observeData() {
    observeCustomers(viewModel.getCustomers());
    observeMessage(viewModel.getSearchQuery());
    observeRefresh(sharedViewModel.getFilterApplied());
  }

  private void observeMessage(LiveData<String> message) {
    message.observe(getViewLifecycleOwner(), this::showMessage);
  }

  private void observeRefresh(LiveData<Boolean> refresh) {
    refresh.observe(getViewLifecycleOwner(), this::onRefreshRequested);
  }

  /**
   * Rows are paired with viewModel.getLastSalesDates() as they are at the moment the customer list
   * changes.
   */
  private void updateAdapter(List<CustomerDTO> customers) {
    adapter.setCustomers(customers, viewModel.getLastSalesDates());
  }

  // region helpers

  private CustomerListFilterDto buildFilter() {
    // An empty or null query is sent as a null search key. The market comes from the arguments,
    // not from the filter state's market.
    final String query = viewModel.getSearchQuery().getValue();

    // getFilterState must be non-null here; initDefaultFilter runs before the first fetch to
    // ensure it.
    Calendar startDate = sharedViewModel.getFilterState().getStartDate();
    Calendar endDate = sharedViewModel.getFilterState().getEndDate();

    Long distributorId = null;
    if (sharedViewModel.getFilterState().getDistributor() != null) {
      distributorId = sharedViewModel.getFilterState().getDistributor().getId();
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
    // Values are mapped as written: the group's owner id goes out as productIds, the product's
    // parent id as brandIds and the region's owner id as productLineIds. Each is a one-element
    // list, or null when that part is unset; a group with owner id 7 gives productIds [7].
    return new CustomerListFilterDto.Builder()
        .searchKey(AppUtils.isEmpty(query) ? null : query)
        .fromDate(DateUtils.formatIsoDate(startDate))
        .toDate(DateUtils.formatIsoDate(endDate))
        .distributorId(distributorId)
        .marketIds((marketId == null) ? null : Collections.singletonList(marketId))
        .productIds((groupId == null) ? null : Collections.singletonList(groupId))
        .productLineIds((productLineId == null) ? null : Collections.singletonList(productLineId))
        .brandIds((productId == null) ? null : Collections.singletonList(productId))
        .build();
  }

  // endregion helpers

  // region overrides

  @Override
  public void onResult(ResultEvent event) {
    if (event == null) {
      return;
    }
    // Results with other request ids are ignored. An ErrorInfo payload (the task has shown its
    // message) jumps to the catch, which hides the progress bar.
    if (AppUtils.isIntegerEqual(event.getRequestId(), ZeroInvoicedCustomerTask.sourceId)) {
      // The view may be gone by the time the task answers; without the binding the result is
      // dropped, and the view model is not updated either.
      if (binding == null) {
        return;
      }
      try {
        if (event.getData() instanceof ErrorInfo) {
          throw new Exception();
        }
        // A payload that is not a List throws ClassCastException, which the catch handles by
        // hiding the progress bar, as it does for ErrorInfo.
        final List<ZeroInvoicedCustomerInfo> customers = (List<ZeroInvoicedCustomerInfo>) event.getData();
        binding.progressBar.setVisibility(View.GONE);
        viewModel.setInvoicedCustomers(customers);
      } catch (Exception e) {
        e.printStackTrace();
        binding.progressBar.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK from the details request counts; a missing intent, missing extras or any
    // COMMAND other than REFRESH leaves the list unchanged.
    if (requestCode == detailsRequestCode && resultCode == Activity.RESULT_OK) {
      if (data == null) {
        return;
      }
      Bundle args = data.getExtras();
      if (args == null) {
        return;
      }
      final String command = args.getString("COMMAND");
      if (AppUtils.equalsText(command, "REFRESH")) {
        fetchCustomers(true);
      }
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Kept for the adapter, the task and the intents; it is set before onViewCreated runs.
    this.context = context;
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The action bar lookup expects an AppCompatActivity host with a support action bar;
    // requireNonNull throws if there is none.
    binding = ZeroInvoicedCustomerListBinding.inflate(inflater, container, false);
    if (getActivity() != null) {
      ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
      Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
    }
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared so that a late task result finds null and returns early in onResult.
    binding = null;
  }

  @Override
  public void onStart() {
    // Runs after onViewCreated, so this width replaces the MATCH_PARENT set there: 95% of the
    // screen width, so 1080 px gives 1026 px. The transparent background lets the layout's own
    // shape show.
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null && dialog.getWindow() != null) {
      Window window = dialog.getWindow();

      final double widthRatio = 0.95;
      int width = (int) (requireContext().getResources().getDisplayMetrics().widthPixels * widthRatio);
      int height = WindowManager.LayoutParams.WRAP_CONTENT;

      window.setLayout(width, height);
      window.setBackgroundDrawableResource(android.R.color.transparent);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The own view model is scoped to this dialog. The shared one is scoped to the parent
    // fragment; when this dialog is opened by the zero-sales screen, that is the same
    // ZeroInvoicedParentViewModel the screen creates with ViewModelProvider(this), so both use one
    // filter state.
    viewModel =
        new ViewModelProvider(this).get(ZeroInvoicedCustomerViewModel.class);
    sharedViewModel =
        new ViewModelProvider(requireParentFragment()).get(ZeroInvoicedParentViewModel.class);
    if (getDialog() != null && getDialog().getWindow() != null) {
      getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    // Order matters: the filter state and arguments must exist before setupList, the observers and
    // the first fetch use them.
    initDefaultFilter();
    readArguments();
    setupSearch();
    setupList();
    observeData();
    fetchCustomers(true);
    viewCreated = true;
  }

  // endregion overrides

}
