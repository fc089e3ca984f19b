/*
 * A screen that lists orders and lets the user filter them. Each time the view is created, it
 * reads its arguments, applies the volume setting, and shows whatever orders it already holds.
 * Default filters and the first fetch happen only the first time the view is created. Only
 * non-primary orders are ever requested. FenroBexListTask reports back through onResult, which
 * replaces the order list, rebuilds the adapter and recomputes the summary. The filter activity
 * (request 1001) and a true value on the view model's loading LiveData both trigger a new fetch.
 * The search box filters only the rows already loaded into the adapter.
 */
package com.dalveno.generic.akijFlour.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.OrderListFragmentBinding;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.order.ProgressViewModel;
import app.permission.ApprovalStatus;
import app.permission.ConfigSetting;
import app.gartetia.FenroBexListTask;
import app.support.PreferenceAccessor;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.akijFlour.FenroBexListRequestDto;
import com.dalveno.generic.dto.microservice.FenroBexListDto;
import com.dalveno.generic.response.akijFlour.FenroBexListResponseData;
import com.dalveno.robiSfa.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Lists orders for the type it is given, with a filter screen and in-list search. Only secondary
 * orders are fetched, and their results arrive through onResult.
 */
public class OrderListFragment extends Fragment implements ResultListener {
    /**
     * Set in onAttach and used for the adapter, the network task, dialogs and preferences;
     * openOrderDetails also casts it to Activity.
     */
    private Context context;
    private ProgressViewModel viewModel;
    /**
     * Non-null only between onCreateView and onDestroyView; code that runs outside that window
     * reaches binding inside try blocks that swallow the exception.
     */
    private OrderListFragmentBinding binding;
    // adapter
    private FenroBexAdapter adapter;
    /**
     * The fragment instance outlives its view, so this stays true when the view is recreated;
     * filters picked earlier are kept and no automatic fetch is repeated.
     */
    private boolean viewInitialized;
    /**
     * While this is true, fetchIfSecondary never calls fetchOrders, so the list stays at whatever
     * orders already holds.
     */
    private boolean primaryOrder = true;
    private boolean forDealerOrder = false;
    private boolean waitingForInvoice = false;
    private boolean initialized = false;
    private boolean showVolume;
    private String listType = "";
    /**
     * Null until the first successful onResult; updateSummary treats null and empty alike via
     * isNotEmpty.
     */
    private List<FenroBexListDto> orders;
    /**
     * Holds an ApprovalStatus constant name; it is sent as the approve filter of each request.
     */
    private String approveStatus;
    private String orderTypeFilter;
    private Boolean waitingForInvoiceFilter;
    private DistributorDTO distributor;
    private DealerDTO dealer;
    private CustomerDTO customer;
    private Calendar startDate;
    private Calendar endDate;
    private MarketDTO market;
    private String paymentType;

    /**
     * Used when the framework re-creates the fragment; primaryOrder and listType then come from
     * the arguments read in readArguments.
     */
    public OrderListFragment() {
    }

    /**
     * readArguments overwrites both values whenever an arguments bundle is present.
     */
    public OrderListFragment(boolean primaryOrder, String listType) {
        this.primaryOrder = primaryOrder;
        this.listType = listType;
    }

    /**
     * Maps the list type to a starting approval status and date range; any type not matched falls
     * back to ALL. Example: PENDING_ORDER_HISTORY gives PENDING, from seven days ago up to now.
     */
    private void initDefaultFilters() {
        //status
        if (AppUtils.equalsText(listType, "ORDER_HISTORY")) {
            approveStatus = ApprovalStatus.ALL.name();
        } else if (AppUtils.equalsText(listType, "PENDING_ORDER_HISTORY")) {
            approveStatus = ApprovalStatus.PENDING.name();
        } else if (AppUtils.equalsText(listType, "APPROVED_ORDER_HISTORY")) {
            approveStatus = ApprovalStatus.APPROVED.name();
        } else if (AppUtils.equalsText(listType, "REJECTED_ORDER_HISTORY")) {
            approveStatus = ApprovalStatus.REJECTED.name();
        } else if (AppUtils.equalsText(listType, "ORDER_WAITING_FOR_INVOICE")) {
            // Invoice-waiting lists start from approved orders.
            approveStatus = ApprovalStatus.APPROVED.name();
            waitingForInvoiceFilter = false;
        } else if (AppUtils.equalsText(listType, "ORDER_HISTORY_FROM_REPORT")) {
            approveStatus = ApprovalStatus.ALL.name();
        } else {
            if (AppUtils.equalsText(listType, "ORDER_HISTORY_FROM_DISTRIBUTOR")) {

            } else if (AppUtils.equalsText(listType, "ORDER_HISTORY_FROM_CUSTOMER")) {

            }
            approveStatus = ApprovalStatus.ALL.name();
        }
        //order date
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        if (AppUtils.equalsText(listType, "PENDING_ORDER_HISTORY") || AppUtils.equalsText(listType, "ORDER_WAITING_FOR_INVOICE")) {
            startDate.add(Calendar.DATE, -7);
        }
    }

    private void initViewModel() {
        // Scoped to this fragment, so the same instance is returned across view re-creation.
        viewModel = new ViewModelProvider(this).get(ProgressViewModel.class);
    }

    private void onOrderClicked(Long orderId) {
        openOrderDetails(orderId);
    }

    /**
     * Resetting loading to false emits false, which this check ignores, so one true signal causes
     * exactly one fetch.
     */
    private void onRefreshChanged(Boolean refresh) {
        if (refresh != null && refresh) {
            fetchIfSecondary();
            viewModel.setLoading(false);
        }
    }

    /**
     * Requires the hosting Activity to contain my_nav_host_fragment; the details screen gets the
     * order ID and the primary flag.
     */
    private void openOrderDetails(Long orderId) {
        Bundle bundle = new Bundle();
        bundle.putLong("ORDER_DATA_KEY", orderId);
        bundle.putBoolean("IS_PRIMARY_ORDER", primaryOrder);

        NavController nav = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
        nav.navigate(R.id.dest_akij_flour_order_details, bundle);
    }

    /**
     * Builds a new adapter on every call, so an active search filter is dropped. It reads
     * showVolume, so updateVolumeVisibility must have run first.
     */
    private void setupList() {
        adapter = new FenroBexAdapter(context, orders, false);
        if (AppUtils.equalsText(listType, "SAVED_ORDER")) {
            adapter.setHideStatus(true);
        }
        adapter.setShowVolume(showVolume);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setClickListener((id) -> {
            onOrderClicked(id);
        });
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Recomputes the totals over the whole order list, not just the rows left after a search.
     * Example: volumes 1.234 and 2.0 sum to 3.234, which HALF_UP at scale 2 shows as 3.23. Any
     * exception, such as a null binding, is only printed.
     */
    private void updateSummary() {
        try {
            int totalItem = 0;
            double totalAmount = 0.0;
            double totalVolume = 0.0;
            if (AppUtils.isNotEmpty(orders)) {
                totalItem = orders.size();
                for (FenroBexListDto order : orders) {
                    totalAmount += order.getTotalAmount();
                    totalVolume += order.getVolume();
                }
            }
            binding.tvCount.setText(UiHelper.nullToResourceString(context, totalItem));
            binding.tvTotalAmount.setText(String.format(NumberFormatUtils.formatCurrency(totalAmount), R.string.common_double_tv));
            // new BigDecimal(double) keeps the exact binary value, so rounding is applied to that
            // value.
            BigDecimal roundOff = new BigDecimal(totalVolume).setScale(2, RoundingMode.HALF_UP);
            binding.tvTotalVolume.setText(String.valueOf(roundOff.doubleValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws from the orders already held, without a network call.
     */
    private void refreshAll() {
        updateSummary();
        setupList();
    }

    /**
     * Builds the request from the current filter fields; distributor, customer and market are
     * added only when set.
     */
    private void fetchOrders() {
            FenroBexListRequestDto request = new FenroBexListRequestDto();
            {
                request.setApproveFilter(approveStatus);
                if (distributor != null) {
                    request.setDistributorId(distributor.getId());
                }
                if (customer != null) {
                    request.setCustomerId(customer.getId());
                }
                request.setFromDate(DateUtils.formatIsoDate(startDate));
                request.setToDate(DateUtils.formatIsoDate(endDate));
                if (market != null) {
                    request.setMarketIds(Collections.singletonList(market.getId()));
                }
            }
            request.setRecordsPerPage(0);
            request.setPageNumber(0);
            // The task reports back to this fragment's onResult, where the reply is matched by
            // FenroBexListTask.requestCode.
            new FenroBexListTask(context, this).loadList(request);
    }

    private void observeViewModel() {
        LiveData<Boolean> refreshSignal = viewModel.getLoading();
        observeRefreshSignal(refreshSignal);
    }

    private void observeRefreshSignal(LiveData<Boolean> refreshSignal) {
        // Tied to the view lifecycle, so the observer is removed in onDestroyView, and registering
        // again in each onViewCreated does not stack observers.
        refreshSignal.observe(getViewLifecycleOwner(),
                this::onRefreshChanged);
    }

    /**
     * Replaces the SearchView's default icons and text colours with black ones; each lookup uses
     * the widget's built-in child IDs.
     */
    private void styleSearchView(SearchView searchView) {
        ImageView searchViewIcon = searchView.findViewById(R.id.search_button);
        searchViewIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_search_black));

        EditText textField = searchView.findViewById(R.id.search_src_text); //to change text color
        textField.setHintTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        textField.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));

        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close_black));
    }

    /**
     * Sends every current filter to the filter activity; the chosen values come back in
     * onActivityResult under request code 1001.
     */
    private void openFilterScreen() {
        Intent intent = new Intent(context, OrderListFilterActivity.class);
        {
            intent.putExtra("FILTER_APPROVE_STATUS", approveStatus);
            intent.putExtra("FILTER_ORDER_TYPE", orderTypeFilter);
            intent.putExtra("FILTER_START_DATE", startDate);
            intent.putExtra("FILTER_END_DATE", endDate);
            intent.putExtra("FILTER_MARKET", market);
            intent.putExtra("FILTER_PAYMENT_TYPE", paymentType);
            intent.putExtra("FILTER_DISTRIBUTOR", distributor);
            intent.putExtra("FILTER_DEALER", dealer);
            intent.putExtra("IS_PRIMARY", primaryOrder);
            intent.putExtra("FOR_DEALER_ORDER", forDealerOrder);
            intent.putExtra("FILTER_CUSTOMER", customer);
        }
        startActivityForResult(intent, 1001);
    }

    /**
     * Runs on each onViewCreated. Arguments override constructor values, and an entity is read
     * only for a matching combination. Example: a non-dealer, non-primary
     * ORDER_HISTORY_FROM_CUSTOMER list loads the customer, while a primary
     * ORDER_HISTORY_FROM_DISTRIBUTOR list loads the distributor.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            primaryOrder = bundle.getBoolean("IS_PRIMARY_ORDER", true);
            forDealerOrder = bundle.getBoolean("FOR_DEALER_ORDER", false);
            listType = bundle.getString("ORDER_TYPE", "");
            if (forDealerOrder) {
                if (primaryOrder) {
                    if (AppUtils.equalsText(listType, "ORDER_HISTORY_FROM_DEALER")) {
                        dealer = (DealerDTO) bundle.getSerializable("DEALER_DETAILS_KEY");
                    }
                } else {
                    if (AppUtils.equalsText(listType, "ORDER_HISTORY_FROM_CUSTOMER")) {
                        customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
                    }
                    if (AppUtils.equalsText(listType, "ORDER_WAITING_FOR_INVOICE")) {
                        waitingForInvoice = true;
                    }
                }
            } else {
                if (primaryOrder) {
                    if (AppUtils.equalsText(listType, "ORDER_HISTORY_FROM_DISTRIBUTOR")) {
                        distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                    }
                } else {
                    if (AppUtils.equalsText(listType, "ORDER_HISTORY_FROM_CUSTOMER")) {
                        customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
                    }
                    if (AppUtils.equalsText(listType, "ORDER_WAITING_FOR_INVOICE")) {
                        waitingForInvoice = true;
                    }
                }
            }
        }
    }

    /**
     * The preference controls both the total-volume row here and the per-row volume in setupList.
     */
    private void updateVolumeVisibility() {
        showVolume = PreferenceAccessor.getBooleanPref(context, ConfigSetting.FOR_SECONDARY_ORDER_SHOW_ORDER_VOLUME_WITH_ORDER_AMOUNT);
        binding.llTotalVolume.setVisibility(showVolume ? View.VISIBLE : View.GONE);
    }

    private void fetchIfSecondary() {
        if (!primaryOrder) {
            fetchOrders();
        }
    }

    @Override
    public void onResult(ResultEvent result) {
        if (result == null) {
            return;
        }
        if (AppUtils.isIntegerEqual(result.getRequestId(), FenroBexListTask.requestCode)) {
            try {
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                FenroBexListResponseData response = (FenroBexListResponseData) result.getData();
                List<FenroBexListDto> list = response.getList();
                // An empty reply still replaces orders, so the list and totals are cleared after
                // the dialog appears.
                if (list.size() == 0) {
                    UiHelper.showOkDialog(context, R.string.dialog_title_success, R.string.common_no_data);
                }
                orders = list;
                // If the view is already gone, binding is null here and the exception is
                // swallowed, but orders has already been updated for the next refreshAll.
                setupList();
                updateSummary();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    boolean actionOccurred = bundle.getBoolean("ACTION_OCCURRED", false);
                    if (actionOccurred) {
                        refreshAll();
                    }
                }
            }

        } else if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    approveStatus = bundle.getString("FILTER_APPROVE_STATUS");
                    orderTypeFilter = bundle.getString("FILTER_ORDER_TYPE");
                    startDate = (Calendar) bundle.getSerializable("FILTER_START_DATE");
                    endDate = (Calendar) bundle.getSerializable("FILTER_END_DATE");
                    market = ((MarketDTO) bundle.getSerializable("FILTER_MARKET"));
                    paymentType = bundle.getString("FILTER_PAYMENT_TYPE");
                    distributor = (DistributorDTO) bundle.getSerializable("FILTER_DISTRIBUTOR");
                    dealer = (DealerDTO) bundle.getSerializable("FILTER_DEALER");
                    customer = (CustomerDTO) bundle.getSerializable("FILTER_CUSTOMER");

                    fetchIfSecondary();
                }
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
        inflater.inflate(R.menu.filter_and_search_menu, menu);
        final MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        styleSearchView(searchView);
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
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //using custom menu in appbar
        setHasOptionsMenu(true);

        binding = OrderListFragmentBinding.inflate(inflater, container, false);
        // back icon color
        if (getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            openFilterScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        readArguments();
        updateVolumeVisibility();
        initViewModel();
        observeViewModel();
        refreshAll();
        if (!viewInitialized) {
            initDefaultFilters();
            fetchIfSecondary();
        }
        viewInitialized = true;
    }
}
