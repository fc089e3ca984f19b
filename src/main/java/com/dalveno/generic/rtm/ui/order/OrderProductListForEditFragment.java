/*
 * Shows an order's product lines in a list so the user can edit them, and moves the edited order
 * on to the next screen. The order, customer, distributor, line list and primary flag come in
 * through the fragment arguments. Four chips open multi-select dialogs; each picked list goes into
 * the activity-scoped OrderConfigViewModel, is folded back into one FilterSelection, and that
 * selection is re-posted so the shown items are refreshed. The adapter reports edits through
 * onDetailsChanged, which keeps orderDetails and the total bar current. The proceed action checks
 * the lines before navigating. A permission-gated menu item asks DistributorStockTask for stock,
 * and onResult turns the reply into stock rows for the adapter.
 */
package com.dalveno.generic.rtm.ui.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.akijFlour.ui.order.ProductFilterDialog;
import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorStockDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.robiSfa.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import app.support.PermissionUtils;

import app.cache.ProductBrandCache;
import app.cache.ProductGroupCache;
import app.cache.ProductLineCache;
import app.cache.ProductTypeRepository;

import app.order.ProgressViewModel;
import app.order.OrderConfigViewModel;

import app.offer.ProductOfferDialogFragment;
import app.offer.OnIdSelectedListener;
import app.offer.OrderDetailsChangeListener;

import app.network.ResultListener;
import app.network.ErrorInfo;
import app.network.ResultEvent;

import permission.ActionPermission;
import app.permission.OrganizationCode;

import app.model.IdentifiedEntity;
import app.model.Site;

import app.model2.DescribedNameRecord;
import app.model2.WeightedGroupRecord;
import app.model2.SlottedLabelRecord;
import app.model2.ChildLabelRecord;
import app.model2.ParentLabelRecord;

import app.util2.AppUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

import app.order6.OrderViewModel2;
import app.order6.OrderProductAdapter2;

import app.binding.RtmOrderProductListForEditFragmentBinding;

import app.dashboard.filter.FilterSelection;

import app.stock.DistributorStockTask;

import app.dao.CustomerDistributorDao;

import app.campaign.ui.CampaignListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * The GoogleApiClient callbacks have empty bodies here. setupRecyclerView passes this fragment to
 * the adapter twice, and a DistributorStockTask gets it as its ResultListener. onResult handles
 * both stock replies and campaign replies that carry CampaignListPresenter.classId.
 */
public class OrderProductListForEditFragment extends Fragment implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        OrderDetailsChangeListener,
        OnIdSelectedListener, ResultListener {

    /**
     * Tags the distributor picker launched by openDistributorPicker. onActivityResult has a
     * parameter with the same name, so the check there must read this.requestCode.
     */
    private final int requestCode = 101;
    /**
     * Set in onAttach. The adapter, the DAO, the dialogs, the toasts and the search view styling
     * all use it.
     */
    private Context context;
    /**
     * The current order lines. readArguments sets it, onDetailsChanged replaces it, and it may be
     * null. fillPriceMaps, the validators, confirmDiscard and goToOrderAdd all read it.
     */
    private List<OrderDetailsBaseDTO> orderDetails;
    private RtmOrderProductListForEditFragmentBinding binding;
    private OrderProductAdapter2 adapter;
    private Site order;
    private DistributorDTO distributor;
    private CustomerDTO customer;
    /**
     * Stays false when there are no arguments. When true, loadDistributors looks up or asks for a
     * distributor.
     */
    private boolean isPrimary;
    private OrderViewModel2 dataViewModel;
    private OrderConfigViewModel orderViewModel;
    private ProgressViewModel stockViewModel;
    private List<DistributorDTO> distributors = new ArrayList<>();
    /**
     * Guards loadFilters so the first, disabled FilterSelection is posted only once.
     * onActivityCreated also sets it true at its end.
     */
    private boolean filtersLoaded = false;
    private boolean stockRequested = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unlike the two view models below, which belong to the activity and keep their values
        // across fragments, this one belongs to this fragment.
        dataViewModel = new ViewModelProvider(this).get(OrderViewModel2.class);

        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Throws a NullPointerException if the host activity has no support action bar,
            // instead of failing later on the setter.
            Objects.requireNonNull(actionBar);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        orderViewModel = new ViewModelProvider(requireActivity()).get(OrderConfigViewModel.class);
        stockViewModel = new ViewModelProvider(requireActivity()).get(ProgressViewModel.class);

        binding.setFilter(dataViewModel);

        // readArguments must come first. It sets isPrimary, customer, distributor and
        // orderDetails, and both loadDistributors and the adapter setup read those.
        readArguments();
        loadDistributors();
        // Posts the first, disabled FilterSelection before any observer is added.
        // observeSelectedFilter then receives it as the current value, which sets the chip labels
        // and loads the first items.
        loadFilters();
        setupRecyclerView();
        observeViewModels();
        loadFilters();
        bindClickListeners();

        // Back presses go through confirmDiscard, the same path as the toolbar home button. The
        // callback is tied to the view lifecycle, so it is removed along with the view.
        requireActivity().getOnBackPressedDispatcher().addCallback(
                getViewLifecycleOwner(),
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        confirmDiscard();
                    }
                }
        );

        filtersLoaded = true;
    }

    /**
     * Needs readArguments to have run first. The adapter takes isPrimary, plus display flags read
     * from dataViewModel after setDistributorMode has run.
     */
    private void setupRecyclerView() {
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(context);
        verticalLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, verticalLayoutManager.getOrientation());

        // Below API 21 the divider keeps its default drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dividerItemDecoration.setDrawable(context.getDrawable(R.drawable.grey_line_separator));
        }

        binding.recyclerView.setLayoutManager(verticalLayoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        // The fragment goes in twice, once for each listener role the adapter constructor takes.
        adapter = new OrderProductAdapter2(
                context,
                this,
                this,
                isPrimary,
                dataViewModel.isDiscountEnabled(),
                dataViewModel.isVatOnDeclaredPrice(),
                dataViewModel.isVatOnDiscountedPrice(),
                dataViewModel.isQuantityEditable(),
                dataViewModel.isFractionalQuantityBlocked(),
                dataViewModel.isSubTotalWithDiscount(),
                dataViewModel.isHierarchyView());

        binding.recyclerView.setAdapter(adapter);

        // The price maps must reach the adapter before the detail list does. The adapter must also
        // already exist, since fillPriceMaps writes into it.
        fillPriceMaps();

        adapter.setOrderDetails(orderDetails);
    }

    /**
     * Every observer uses the view lifecycle owner. The shared LiveData therefore sends its latest
     * value again each time the view is recreated.
     */
    private void observeViewModels() {
        observeStockList(orderViewModel.getOrderItems());
        observeSelectedFilter(orderViewModel.getSelectedOrder());
        observeBrandList(orderViewModel.getBrands());
        observeGroupList(orderViewModel.getGroups());
        observeLineList(orderViewModel.getLines());
        observeTypeList(orderViewModel.getTypes());

        observeBrandSelection(orderViewModel.getSelectedBrands());
        observeGroupSelection(orderViewModel.getSelectedGroups());
        observeLineSelection(orderViewModel.getSelectedLines());
        observeTypeSelection(orderViewModel.getSelectedTypes());

        observeCampaigns(dataViewModel.getCampaigns());
        observeLoading(stockViewModel.getLoading());
        observeStockItems(dataViewModel.getProductStocks());
    }

    /**
     * productId is not used. Posting null campaigns to dataViewModel reaches showCampaignDialog
     * through observeCampaigns.
     */
    private void resetCampaigns(Long productId) {
        dataViewModel.setCampaigns(null);
    }

    /**
     * Builds three maps from the current lines, each keyed by product id, to prefill the adapter.
     * If two lines have the same product, the later one wins: lines for product 7 with quantities
     * 2 and then 5 leave 7 mapped to 5. With no lines, empty maps are still set.
     */
    private void fillPriceMaps() {
        HashMap<Long, Double> quantityMap = new HashMap<>();
        HashMap<Long, Double> subTotalMap = new HashMap<>();
        HashMap<Long, Double> offerPriceMap = new HashMap<>();

        if (AppUtils.isNotEmpty(orderDetails)) {
            for (OrderDetailsBaseDTO d : orderDetails) {
                quantityMap.put(d.getProduct().getId(), d.getQuantity());
                offerPriceMap.put(d.getProduct().getId(), d.getOfferPrice());
                subTotalMap.put(d.getProduct().getId(), d.getSubTotal());
            }
        }

        adapter.setSubTotals(subTotalMap);
        adapter.setQuantities(quantityMap);
        adapter.setOfferPrices(offerPriceMap);
    }

    private void updateStock(List<ProductStockDTO> stockList) {
        adapter.setProductStocks(stockList);
    }

    /**
     * Adds up every non-null subtotal and shows the line count. For example, subtotals 120.5, null
     * and 30 give 150.5, and the query is "3". A non-null but empty list still sets checked to
     * true; only null clears it.
     */
    private void updateSummary(List<OrderDetailsBaseDTO> orderDetails) {
        double totalAmount = 0.0;
        if (orderDetails != null) {
            binding.setChecked(true);
            for (OrderDetailsBaseDTO o : orderDetails) {
                if (o != null && o.getSubTotal() != null) {
                    totalAmount += o.getSubTotal();
                }
            }
            binding.setQuery(String.valueOf(orderDetails.size()));
        } else {
            binding.setChecked(false);
        }
        // The currency sign is a char, but it is followed by a String, so Java joins them as text
        // instead of adding numbers.
        binding.countText.setText('\u09F3' + String.format(NumberFormatUtils.formatCurrency(totalAmount)));
    }

    /**
     * The dialog is a child fragment of this one. The caller's current selection is passed in to
     * be preselected, and the confirm listener gets the new list.
     */
    private void showFilterDialog(String tag,
                                  List<IdentifiedEntity> items,
                                  List<IdentifiedEntity> selectedItems,
                                  ProductFilterDialog.FilterConfirmListener confirmListener) {
        FragmentTransaction fm = getChildFragmentManager().beginTransaction();
        ProductFilterDialog multiSelectDialog = ProductFilterDialog.newInstance(items, selectedItems, true);
        multiSelectDialog.show(fm, tag);
        // The listener is set right after show(). show() only commits a transaction, so this
        // happens before the user can confirm anything.
        multiSelectDialog.setConfirmListener(confirmListener);
    }

    /**
     * Called for each value of the campaigns LiveData. A dialog appears only when the list has
     * items.
     */
    private void showCampaignDialog(List<CampaignDTO> campaigns) {

        if (AppUtils.isNotEmpty(campaigns)) {
            FragmentTransaction tx = getChildFragmentManager().beginTransaction();
            ProductOfferDialogFragment dialog = ProductOfferDialogFragment.newInstance(campaigns);
            dialog.show(tx, "offer");
        }
    }

    /**
     * Asks before leaving only when there are lines that would be lost; with none, it goes
     * straight back. The dialog's negative button has no action.
     */
    private void confirmDiscard() {
        if (AppUtils.isNotEmpty(orderDetails)) {
            UiHelper.showYesNoDialog(context, R.string.dialog_title_warning, R.string.cart_discard_order,
                    this::onDiscardConfirmed, null);
        } else {
            navigateBack();
        }
    }

    /**
     * The flag is shared across the activity. navigateBackIfDone resets it to false before
     * leaving, so the stored true does not send a recreated view straight back again.
     */
    private void observeLoading(LiveData<Boolean> loading) {
        loading.observe(getViewLifecycleOwner(), this::navigateBackIfDone);
    }

    private void observeStockList(LiveData<List<WeightedGroupRecord>> stockList) {
        stockList.observe(getViewLifecycleOwner(), this::onStockListChanged);
    }

    private void observeSelectedFilter(LiveData<FilterSelection> selectedFilter) {
        selectedFilter.observe(getViewLifecycleOwner(), this::onFilterChanged);
    }

    private void observeCampaigns(LiveData<List<CampaignDTO>> campaigns) {
        campaigns.observe(getViewLifecycleOwner(), this::showCampaignDialog);
    }

    private void observeBrandList(LiveData<List<DescribedNameRecord>> brands) {
        brands.observe(getViewLifecycleOwner(), this::onBrandListChanged);
    }

    private void observeGroupList(LiveData<List<SlottedLabelRecord>> groups) {
        groups.observe(getViewLifecycleOwner(), this::onGroupListChanged);
    }

    private void observeLineList(LiveData<List<ChildLabelRecord>> lines) {
        lines.observe(getViewLifecycleOwner(), this::onLineListChanged);
    }

    private void observeTypeList(LiveData<List<ParentLabelRecord>> types) {
        types.observe(getViewLifecycleOwner(), this::onTypeListChanged);
    }

    private void observeBrandSelection(LiveData<List<IdentifiedEntity>> brandsInSelection) {
        brandsInSelection.observe(getViewLifecycleOwner(), this::applyBrandSelection);
    }

    private void observeGroupSelection(LiveData<List<IdentifiedEntity>> groupsInSelection) {
        groupsInSelection.observe(getViewLifecycleOwner(), this::applyGroupSelection);
    }

    private void observeLineSelection(LiveData<List<IdentifiedEntity>> linesInSelection) {
        linesInSelection.observe(getViewLifecycleOwner(), this::applyLineSelection);
    }

    private void observeTypeSelection(LiveData<List<IdentifiedEntity>> typesInSelection) {
        typesInSelection.observe(getViewLifecycleOwner(), this::applyTypeSelection);
    }

    private void observeStockItems(LiveData<List<ProductStockDTO>> productStocks) {
        productStocks.observe(getViewLifecycleOwner(), this::updateStock);
    }

    /**
     * Posts a disabled, empty FilterSelection only on the first call. That gives the
     * apply*Selection methods a non-null selection to fill in.
     */
    private void loadFilters() {
        if (!filtersLoaded) {
            FilterSelection selectedItem = new FilterSelection();
            selectedItem.setEnabled(false);
            orderViewModel.setSelectedOrder(selectedItem);
        }

        filtersLoaded = true;
    }

    /**
     * The chips map as follows: chipAll opens brand, chipApproved group, chipPending line and
     * chipDraft type. chipRejected only shows whether the filter is enabled.
     */
    private void bindClickListeners() {
        binding.container.setOnClickListener(this::onProceedClick);
        binding.chipAll.setOnClickListener(this::onBrandClick);
        binding.chipApproved.setOnClickListener(this::onGroupClick);
        binding.chipPending.setOnClickListener(this::onLineClick);
        binding.chipDraft.setOnClickListener(this::onTypeClick);
    }

    /**
     * selectType is not used. The list goes into the shared view model, and observeBrandSelection
     * then folds it into the FilterSelection.
     */
    private void applyBrandFilter(List<IdentifiedEntity> filtered, int selectType) {
        orderViewModel.setSelectedBrands(filtered);
    }

    private void applyGroupFilter(List<IdentifiedEntity> filtered, int selectType) {
        orderViewModel.setSelectedGroups(filtered);
    }

    private void applyLineFilter(List<IdentifiedEntity> filtered, int selectType) {
        orderViewModel.setSelectedLines(filtered);
    }

    private void applyTypeFilter(List<IdentifiedEntity> filtered, int selectType) {
        orderViewModel.setSelectedTypes(filtered);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomNav();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.rtm_order_product_list_for_edit_fragment,
                container, false);
        // The binding uses the fragment itself as its lifecycle owner, not the view lifecycle
        // owner that the observers use.
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    /**
     * The search filters the adapter only on submit; typing alone changes nothing. The stock item
     * gets a click listener only when the user has the distributor-stock permission. Without it,
     * the click falls through to onOptionsItemSelected, which returns false.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.rtm_order_product_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        MenuItem stockItem = menu.findItem(R.id.action_check_stock);

        SearchView searchView = (SearchView) searchItem.getActionView();
        styleSearchView(searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String q) {
                if (adapter != null) {
                    adapter.getFilter().filter(q);
                }
                // Returning false lets SearchView carry on with its default submit handling after
                // the adapter filter has run.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String q) {
                return false;
            }
        });

        if (PermissionUtils.hasPermission(getContext(), ActionPermission.VIEW_DISTRIBUTOR_STOCK)) {
            stockItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    requestDistributorStock();
                    return true;
                }
            });
        }
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
    }

    /**
     * Finds the search button, the text field and the close button by their appcompat view ids,
     * then gives them black icons and black text.
     */
    @SuppressLint("ResourceType")
    private void styleSearchView(SearchView searchView) {
        ImageView searchViewIcon = searchView.findViewById(R.id.search_button);
        Drawable vectorDrawableDone = ContextCompat.getDrawable(context, R.drawable.ic_search_black);
        searchViewIcon.setImageDrawable(vectorDrawableDone);
        EditText searchText = searchView.findViewById(R.id.search_src_text);
        searchText.setHintTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        searchText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        Drawable vectorDrawableClose = ContextCompat.getDrawable(context, R.drawable.ic_close_black);
        closeButton.setImageDrawable(vectorDrawableClose);
    }

    /**
     * Only the home button is handled, and it goes through the same discard check as a back press.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            confirmDiscard();
            return true;
        }

        return false;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * The && stops at the first failed check, so the user sees at most one toast. On success the
     * lines are put on the order, creating an empty Site if none came in, and the app navigates to
     * the add screen. orderProductFragment is removed from the back stack, so going back from
     * there skips this screen.
     */
    private void goToOrderAdd() {
        if (validateOfferPrices() && validateQuantities()) {
            if (order == null) {
                order = new Site();
            }
            order.setDetails(orderDetails);
            Bundle bundle = new Bundle();
            bundle.putSerializable("ORDER", order);
            bundle.putBoolean("IS_PRIMARY", isPrimary);

            NavOptions navOptions = new NavOptions.Builder()
                    .setPopUpTo(R.id.orderProductFragment, true)
                    .build();

            NavHostFragment.findNavController(this)
                    .navigate(R.id.action_orderProductFragment_to_orderAddFragment,
                            bundle,
                            navOptions);
        }
    }

    /**
     * Checks only lines that have both a product and a discount. The offer price may not exceed
     * the product's retailer price: 105 against 100 shows a toast and fails, while 100 against 100
     * passes.
     */
    private boolean validateOfferPrices() {
        if (AppUtils.isNotEmpty(orderDetails)) {
            for (OrderDetailsBaseDTO o : orderDetails) {
                if (o.getProduct() != null && o.getDiscount() != null) {
                    ProductDTO p = o.getProduct();
                    double tradePrice = o.getOfferPrice();
                    if (tradePrice > p.getRetailerPrice()) {
                        UiHelper.showLongToastRes(context, R.string.akij_order_offer_price_can_not_be_grater_than_trade_price);
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Works on the text of each Double quantity. 3.0 becomes "3.0" and passes, while 2.5 becomes
     * "2.5" and fails with a toast. Lines are checked in order, and the first fractional one stops
     * the check.
     */
    private boolean validateQuantities() {
        if (AppUtils.isNotEmpty(orderDetails)) {
            for (OrderDetailsBaseDTO o : orderDetails) {
                String quantityStr = o.getQuantity().toString();
                int startIndex = quantityStr.indexOf(".");
                if (startIndex != -1) {
                    // any non-zero digit after the decimal point means a fractional quantity
                    for (int i = startIndex + 1; i < quantityStr.length(); i++) {
                        if (quantityStr.charAt(i) != '0') {
                            UiHelper.showLongToastRes(context, R.string.order_quantity_can_not_be_fractional);
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * With no arguments, nothing here runs. isPrimary then stays false and orderDetails stays
     * null. The flag goes to both view models, so the adapter and the order config see the same
     * mode.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isPrimary = bundle.getBoolean("IS_PRIMARY", false);
            dataViewModel.setDistributorMode(isPrimary);
            orderViewModel.setPrimaryOrder(isPrimary);
            customer = (CustomerDTO) bundle
                    .getSerializable("CUSTOMER_DETAILS_KEY");
            order = (Site) bundle.getSerializable("ORDER");
            dataViewModel.setCustomer(customer);
            distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            dataViewModel.setDistributor(distributor);
            // An unchecked cast: the element type is not checked here.
            orderDetails = (List<OrderDetailsBaseDTO>) bundle
                    .getSerializable("ORDER_PRODUCT_LIST");
            // Called before the adapter exists, so the total bar is filled from the incoming lines
            // right away.
            updateSummary(orderDetails);
        }
    }

    /**
     * Only for primary orders whose customer has an id. If exactly one distributor is linked to
     * the customer, it is chosen automatically. With zero or several, the picker opens, but only
     * if no distributor came in through the arguments.
     */
    private void loadDistributors() {
        if (AppUtils.isTrue(isPrimary)) {
            if (dataViewModel.getCustomer() != null && dataViewModel.getCustomer().getId() != null) {
                CustomerDistributorDao customerDistributorDao = new CustomerDistributorDao(context);
                distributors = customerDistributorDao.getByCustomerId(dataViewModel.getCustomer());
                if (distributors != null && distributors.size() == 1) {
                    distributor = distributors.get(0);
                    dataViewModel.setDistributor(distributor);
                } else if (dataViewModel.getDistributor() == null) {
                    openDistributorPicker();
                }
            }
        }
    }

    /**
     * The picker gets the customer and the SELECT_ONLY flag, and its answer comes back in
     * onActivityResult.
     */
    private void openDistributorPicker() {
        Intent intent = new Intent(context, DistributorListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
        startActivityForResult(intent, requestCode);
    }

    /**
     * A result with no extras changes nothing. Cancelling the picker, or getting no data back,
     * closes the whole host activity and not just this fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                    dataViewModel.setDistributor(distributor);
                }
            } else {
                requireActivity().finish();
            }
        }
    }

    private void onProceedClick(View view) {
        goToOrderAdd();
    }

    private void onBrandClick(View view) {
        openBrandFilter();
    }

    private void onGroupClick(View view) {
        openGroupFilter();
    }

    private void onLineClick(View view) {
        openLineFilter();
    }

    private void onTypeClick(View view) {
        openTypeFilter();
    }

    private void onDiscardConfirmed(DialogInterface dialogInterface, int i) {
        navigateBack();
    }

    /**
     * A null selection is skipped. Otherwise the chip labels are set first, then the items are
     * reloaded; the new items arrive through onStockListChanged.
     */
    private void onFilterChanged(FilterSelection filter) {
        if (filter != null) {
            updateFilterLabels(filter);
            orderViewModel.refreshOrderItems(filter);
        }
    }

    /**
     * Reacts only to true. The flag is reset to false before navigating back.
     */
    private void navigateBackIfDone(Boolean loading) {
        if (loading) {
            stockViewModel.setLoading(false);
            navigateBack();
        }
    }

    /**
     * Replaces every item the adapter shows with the new filtered list.
     */
    private void onStockListChanged(List<WeightedGroupRecord> stockList) {
        if (adapter != null) {
            adapter.setAllItems(stockList);
        }
    }

    /**
     * The full brand, group, line and type lists are read with getValue only when a filter dialog
     * opens, so these four handlers have nothing to do.
     */
    private void onBrandListChanged(List<DescribedNameRecord> brandList) {
    }

    private void onGroupListChanged(List<SlottedLabelRecord> groupList) {
    }

    private void onLineListChanged(List<ChildLabelRecord> lineList) {
    }

    private void onTypeListChanged(List<ParentLabelRecord> typeList) {
    }

    /**
     * Updates the current FilterSelection and posts it again, so onFilterChanged refreshes the
     * labels and items. Does nothing until a selection exists.
     */
    private void applyBrandSelection(List<IdentifiedEntity> brands) {
        if (orderViewModel.getSelectedOrder().getValue() != null) {
            orderViewModel.getSelectedOrder().getValue()
                    .setFirstItem(ProductBrandCache.toBrand(brands));
            // setValue tells observers even when it gets the same object again, so re-posting the
            // changed selection is enough to fire onFilterChanged.
            orderViewModel.setSelectedOrder(orderViewModel.getSelectedOrder().getValue());
        }
    }

    /**
     * Same as the brand case, but fills the second slot, whose label goes on chipApproved.
     */
    private void applyGroupSelection(List<IdentifiedEntity> groups) {
        if (orderViewModel.getSelectedOrder().getValue() != null) {
            orderViewModel.getSelectedOrder().getValue()
                    .setSecondItem(ProductGroupCache.toProductGroup(groups));
            orderViewModel.setSelectedOrder(orderViewModel.getSelectedOrder().getValue());
        }
    }

    /**
     * Same pattern, filling the third slot, whose label goes on chipPending.
     */
    private void applyLineSelection(List<IdentifiedEntity> lines) {
        if (orderViewModel.getSelectedOrder().getValue() != null) {
            orderViewModel.getSelectedOrder().getValue()
                    .setThirdItem(ProductLineCache.toProductLine(lines));
            orderViewModel.setSelectedOrder(orderViewModel.getSelectedOrder().getValue());
        }
    }

    /**
     * Same pattern, filling the fourth slot, whose label goes on chipDraft.
     */
    private void applyTypeSelection(List<IdentifiedEntity> types) {
        if (orderViewModel.getSelectedOrder().getValue() != null) {
            orderViewModel.getSelectedOrder().getValue()
                    .setFourthItem(ProductTypeRepository.firstToModel(types));
            orderViewModel.setSelectedOrder(orderViewModel.getSelectedOrder().getValue());
        }
    }

    private void navigateBack() {
        // Finds the nav controller from the binding's root view and goes up one step.
        Navigation.findNavController(binding.getRoot()).navigateUp();
    }

    /**
     * Each chip shows the picked item's name or label, or a default title when that slot is null.
     * The brand chip's default title depends on the organization code. chipRejected turns blue
     * with white text while the filter is enabled, and white with black text while it is not, as
     * with the first selection from loadFilters.
     */
    private void updateFilterLabels(FilterSelection filter) {
        String brand;
        if (OrganizationCode.isOrgCodeMatched(context, OrganizationCode.AKIJ_FLOUR)) {
            if (filter.getFirstItem() == null) {
                brand = getResources().getString(R.string.product_category_title);
            } else {
                brand = filter.getFirstItem().getName();
            }
        } else {
            if (filter.getFirstItem() == null) {
                brand = getResources().getString(R.string.product_brand_title);
            } else {
                brand = filter.getFirstItem().getName();
            }
        }
        binding.chipAll.setText(brand);
        String group;
        if (filter.getSecondItem() != null) {
            group = filter.getSecondItem().getLabel();
        } else {
            group = getResources().getString(R.string.product_group_title);
        }
        binding.chipApproved.setText(group);
        String line;
        if (filter.getThirdItem() != null) {
            line = filter.getThirdItem().getLabel();
        } else {
            line = getResources().getString(R.string.product_line_title);
        }
        binding.chipPending.setText(line);
        String type;
        if (filter.getFourthItem() != null) {
            type = filter.getFourthItem().getLabel();
        } else {
            type = getResources().getString(R.string.product_type_title);
        }
        binding.chipDraft.setText(type);

        if (filter.isEnabled()) {
            binding.chipRejected.setChipBackgroundColorResource(R.color.colorBlue);
            binding.chipRejected.setTextColor(getResources().getColor(R.color.colorWhite));
        } else {
            binding.chipRejected.setChipBackgroundColorResource(R.color.colorWhite);
            binding.chipRejected.setTextColor(getResources().getColor(R.color.colorBlack));
        }
    }

    /**
     * Each open*Filter method builds the full list from the shared view model, preselects the
     * current choices and passes in the matching apply*Filter method.
     */
    private void openBrandFilter() {
        showFilterDialog("product_brand",
                ProductBrandCache.toItemList(orderViewModel.getBrands().getValue()),
                orderViewModel.getSelectedBrands().getValue(),
                this::applyBrandFilter);

    }

    private void openGroupFilter() {
        showFilterDialog("product_group",
                ProductGroupCache.toItemList(orderViewModel.getGroups().getValue()),
                orderViewModel.getSelectedGroups().getValue(),
                this::applyGroupFilter);
    }

    private void openLineFilter() {
        showFilterDialog("product_line",
                ProductLineCache.toItemList(orderViewModel.getLines().getValue()),
                orderViewModel.getSelectedLines().getValue(),
                this::applyLineFilter);
    }

    private void openTypeFilter() {
        // The type lists use ProductTypeRepository: toDtoList builds the dialog items here, and
        // firstToModel turns the choice back in applyTypeSelection.
        showFilterDialog("product_type",
                ProductTypeRepository.toDtoList(orderViewModel.getTypes().getValue()),
                orderViewModel.getSelectedTypes().getValue(),
                this::applyTypeFilter);
    }

    /**
     * Stock columns are shown before the result arrives. The result comes back through onResult
     * under DistributorStockTask.resultKey, and distributor must already be set.
     */
    private void requestDistributorStock() {
        // This flag is set only here.
        stockRequested = true;
        adapter.setShowStocks(true);
        DistributorStockTask distributorStockTask = new DistributorStockTask(getContext(), this);
        distributorStockTask.loadDistributorStock(distributor.getId());
    }

    /**
     * Every list replaces orderDetails and the summary; an empty or null list also clears the
     * checked flag.
     */
    @Override
    public void onDetailsChanged(List<OrderDetailsBaseDTO> list) {
        if (AppUtils.isNotEmpty(list)) {
            binding.setChecked(true);
            orderDetails = list;
            updateSummary(list);
        } else {
            orderDetails = list;
            updateSummary(list);
            binding.setChecked(false);
        }
    }

    @Override
    public void onIdSelected(Long id) {
        // The id is not used; any selection clears the campaigns.
        resetCampaigns(id);
    }

    /**
     * Dispatches on the request id. Campaign failures are only logged; stock failures hide the
     * stock columns.
     */
    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) {
            return;
        }
        // Tells replies apart by request id. Any other id is ignored.
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), CampaignListPresenter.classId)) {
            try {
                Object data = resultEvent.getData();
                // Checks only that the first element is a CampaignDTO. An empty list, or data of
                // another type, leaves the campaigns unchanged.
                if (data instanceof List && !((List<?>) data).isEmpty()
                        && ((List<?>) data).get(0) instanceof CampaignDTO) {
                    List<CampaignDTO> list = (List<CampaignDTO>) data;
                    dataViewModel.setCampaigns(list);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), DistributorStockTask.resultKey)) {
            try {
                // An ErrorInfo payload means the request failed; throwing sends it to the catch
                // block, which hides the stock columns.
                boolean isSuccefull = !(resultEvent.getData() instanceof ErrorInfo);
                if (!isSuccefull) {
                    throw new Exception();
                }
                // An unchecked cast. A list holding other element types would fail later, inside
                // the loop, and end up in the catch block.
                List<DistributorStockDTO> list = (List<DistributorStockDTO>) resultEvent.getData();
                // An empty result shows the no-data dialog. The code then carries on and posts an
                // empty stock list.
                if (AppUtils.isEmpty(list)) {
                    UiHelper.showOkDialog(getContext(), R.string.dialog_title_success, R.string.common_no_data);
                }
                // Keeps only the product and the quantity of each distributor stock row. The list
                // goes to dataViewModel, and observeStockItems passes it on to the adapter.
                List<ProductStockDTO> productStocks = new ArrayList<>();
                for (DistributorStockDTO d : list) {
                    ProductStockDTO productStock = new ProductStockDTO();
                    productStock.setProduct(d.getProduct());
                    productStock.setQuantity(d.getQuantity());
                    productStocks.add(productStock);
                }
                dataViewModel.setProductStocks(productStocks);
            } catch (Exception ex) {
                ex.printStackTrace();
                adapter.setShowStocks(false);
            }
        }
    }
}
