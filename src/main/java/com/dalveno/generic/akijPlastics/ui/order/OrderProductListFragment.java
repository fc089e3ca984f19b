/*
 * Builds an order cart from a product list. Customer, distributor, primary flag and any existing
 * order lines come from the arguments; for non-primary orders a distributor is then chosen
 * automatically or through a picker activity. Lines changed in OrderProductAdapter come back
 * through onDetailsChanged, which refreshes the total bar. The four filter chips open
 * FilterDialogFragment, and each chosen list is written to the activity-scoped view model, folded
 * into the shared FilterSelection and posted again, which redraws the chips and reloads items. The
 * offer bar validates the lines and navigates on with a Site bundle.
 */
package com.dalveno.generic.akijPlastics.ui.order;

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
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.robiSfa.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;

import app.cache.ProductBrandCache;
import app.cache.ProductGroupCache;
import app.cache.ProductLineCache;
import app.cache.ProductTypeRepository;
import app.filter.FilterDialogFragment;

import app.offer.OnIdSelectedListener;
import app.offer.OrderDetailsChangeListener;
import app.offer.ProductOfferDialogFragment;

import app.order2.OrderDetailsViewModel;
import app.order2.FlagViewModel;
import app.order2.OrderProductAdapter;
import app.order2.OrderSettingsViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.network.ResultListener;
import app.network.ResultEvent;

import app.permission.OrganizationCode;

import app.model.Site;
import app.model.IdentifiedEntity;

import app.dashboard.filter.FilterSelection;

import app.model2.DescribedNameRecord;
import app.model2.WeightedGroupRecord;
import app.model2.SlottedLabelRecord;
import app.model2.ChildLabelRecord;
import app.model2.ParentLabelRecord;

import app.util2.UiHelper;
import app.util2.AppUtils;
import app.util2.NumberFormatUtils;

import app.binding.OrderCartBaseBinding;

import app.dao.CustomerDistributorDao;
import app.campaign.ui.CampaignListPresenter;

/**
 * The fragment is passed twice to OrderProductAdapter, so the adapter can reach it through its
 * listener interfaces; campaign results arrive through ResultListener, and the GoogleApiClient
 * callbacks have empty bodies.
 */
public class OrderProductListFragment extends Fragment
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        OrderDetailsChangeListener,
        OnIdSelectedListener,
        ResultListener {

    /**
     * Created in setupRecyclerView and null before that, which is why the search listener and the
     * product observer check it first.
     */
    private OrderProductAdapter productAdapter;

    private OrderCartBaseBinding binding;
    /**
     * Scoped to the activity, so the filter selection and the source lists are shared with other
     * fragments of the same activity and outlive this view.
     */
    private OrderDetailsViewModel filterViewModel;
    /**
     * Scoped to this fragment; holds customer, distributor, campaigns and the settings flags that
     * setupRecyclerView hands to the adapter.
     */
    private OrderSettingsViewModel orderViewModel;
    /**
     * Activity-scoped flag; another screen sets it to true to make this fragment navigate up.
     */
    private FlagViewModel navigationViewModel;

    private DistributorDTO distributor;
    private CustomerDTO customer;
    /**
     * Set to true only when a distributor comes from a single linked match or from a successful
     * picker result.
     */
    private boolean distributorSelected;
    private boolean isPrimary;

    /**
     * Disconnected in onDestroy, and only when it is non-null and connected.
     */
    private GoogleApiClient googleApiClient;

    private Context context;

    /**
     * When non-null, its updates for locationCallback are removed in onDestroy.
     */
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;

    private List<OrderDetailsBaseDTO> pendingOrderDetails = new ArrayList<>();

    /**
     * Current cart lines: first read from the "ORDER" argument, then replaced by every
     * onDetailsChanged call; may be null.
     */
    private List<OrderDetailsBaseDTO> orderDetails;

    /**
     * Distributors linked to the customer, as loaded by CustomerDistributorDao in
     * loadDistributors.
     */
    private List<DistributorDTO> distributors = new ArrayList<>();

    /**
     * Request code for the distributor picker; onActivityResult only handles results carrying this
     * value.
     */
    private final int requestCode = 101;

    /**
     * Ensures the default FilterSelection is posted only once per fragment instance, even though
     * initFilterState runs more than once.
     */
    private boolean initialized = false;

    public OrderProductListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        // The stored context is used later for the adapter, the DAO, dialogs, toasts and the
        // picker intent.
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.akij_order_product_list_fragment, container, false);
        // With a lifecycle owner set, LiveData used in the layout's bindings updates the view;
        // setHasOptionsMenu makes onCreateOptionsMenu run.
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        orderViewModel = new ViewModelProvider(this).get(OrderSettingsViewModel.class);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // requireNonNull throws if the host activity has no support action bar.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        filterViewModel = new ViewModelProvider(requireActivity()).get(OrderDetailsViewModel.class);
        navigationViewModel = new ViewModelProvider(requireActivity()).get(FlagViewModel.class);

        binding.setViewModel(orderViewModel);

        // Order matters: the view models must exist before readArguments, and readArguments must
        // run before setupRecyclerView, because the adapter takes isPrimary, the settings flags
        // and orderDetails when it is created.
        readArguments();
        loadDistributors();
        initFilterState();
        setupRecyclerView();
        observeViewModels();
        initFilterState();
        setClickListeners();
        // Registered with the view's lifecycle, so the callback is removed with the view; every
        // back press goes through confirmDiscardOrder.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        confirmDiscardOrder();
                    }
                });
        initialized = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the distributor picker's result is handled here. RESULT_OK with an intent stores
        // the chosen distributor; any other result code, or RESULT_OK without an intent, finishes
        // the whole host activity. RESULT_OK with an intent but no extras changes nothing.
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                    orderViewModel.setDistributor(distributor);
                    distributorSelected = true;
                }
            } else {
                requireActivity().finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomNav();
    }

    @Override
    public void onDestroy() {
        // Releases the location updates and the API client connection when they exist.
        super.onDestroy();
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.akij_order_product_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // Every keystroke in the search box filters the adapter's list; submitting does nothing
        // extra.
        MenuItem searchViewItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchViewItem.getActionView();
        styleSearchView(searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                if (productAdapter != null) {
                    productAdapter.getFilter().filter(query);
                }
                // Returning false leaves the SearchView to its default handling.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }
        });
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button follows the same discard confirmation as the back button; other
        // items return false so the activity can handle them.
        if (item.getItemId() == android.R.id.home) {
            confirmDiscardOrder();
            return true;
        }
        return false;
    }

    @Override
    public void onResult(ResultEvent result) {
        // Only results whose request id matches CampaignListPresenter.classId are used, and only
        // when the data is a non-empty list whose first element is a CampaignDTO; later elements
        // are not checked. Storing the list makes showCampaignOffers open the offer dialog. Any
        // exception is printed and swallowed.
        if (result == null) return;
        if (AppUtils.isIntegerEqual(result.getRequestId(), CampaignListPresenter.classId)) {
            try {
                Object data = result.getData();
                if (data instanceof List) {
                    List dtos = (List) data;
                    if (dtos.isEmpty() || !(dtos.get(0) instanceof CampaignDTO)) {
                        return;
                    }
                    orderViewModel.setCampaigns((List<CampaignDTO>) dtos);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onDetailsChanged(List<OrderDetailsBaseDTO> details) {
        // Every list replaces orderDetails and the summary; an empty or null list also hides the
        // summary bar.
        if (AppUtils.isNotEmpty(details)) {
            binding.setVisible(true);
            this.orderDetails = details;
            updateSummary(details);
        } else {
            this.orderDetails = details;
            updateSummary(details);
            // For an empty but non-null list, updateSummary has just made the bar visible, so it
            // must be hidden again after that call.
            binding.setVisible(false);
        }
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

    @Override
    public void onIdSelected(Long id) {
        // The selected id is passed on, but any selection clears the stored campaigns; the null
        // that this posts is ignored by showCampaignOffers, so no dialog opens again.
        clearOfferSelection(id);
    }

    private void observeViewModels() {
        // All observers are tied to the view lifecycle. The selection lists map to the chips as
        // follows: primary stock to brand, distributor stock to group, zalsaTec to line, retailer
        // stock to type.
        observeProducts(filterViewModel.getOrderList());
        observeFilterState(filterViewModel.getEvent());
        observeCategories(filterViewModel.getCategoryList());
        observeGroups(filterViewModel.getBrandList());
        observeTypes(filterViewModel.getUnitList());
        observeOffers(filterViewModel.getCreditList());
        observeBrandSelection(filterViewModel.getPrimaryStock());
        observeGroupSelection(filterViewModel.getDistributorStock());
        observeLineSelection(filterViewModel.getZalsaTec());
        observeTypeSelection(filterViewModel.getRetailerStock());
        observeCampaigns(orderViewModel.getCampaigns());
        observeNavigation(navigationViewModel.getFlag());
    }

    private void observeFilterState(LiveData<FilterSelection> data) {
        data.observe(getViewLifecycleOwner(), this::bindFilterState);
    }

    private void observeNavigation(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), this::onNavigateRequested);
    }

    private void observeProducts(LiveData<List<WeightedGroupRecord>> data) {
        data.observe(getViewLifecycleOwner(), this::updateProductList);
    }

    private void observeCampaigns(LiveData<List<CampaignDTO>> data) {
        data.observe(getViewLifecycleOwner(), this::showCampaignOffers);
    }

    private void observeCategories(LiveData<List<DescribedNameRecord>> data) {
        data.observe(getViewLifecycleOwner(), this::onCategoriesLoaded);
    }

    private void observeGroups(LiveData<List<SlottedLabelRecord>> data) {
        data.observe(getViewLifecycleOwner(), this::onGroupsLoaded);
    }

    private void observeTypes(LiveData<List<ChildLabelRecord>> data) {
        data.observe(getViewLifecycleOwner(), this::onLinesLoaded);
    }

    private void observeOffers(LiveData<List<ParentLabelRecord>> data) {
        data.observe(getViewLifecycleOwner(), this::onTypesLoaded);
    }

    private void observeBrandSelection(LiveData<List<IdentifiedEntity>> data) {
        data.observe(getViewLifecycleOwner(), this::applyBrandIds);
    }

    private void observeGroupSelection(LiveData<List<IdentifiedEntity>> data) {
        data.observe(getViewLifecycleOwner(), this::applyGroupIds);
    }

    private void observeLineSelection(LiveData<List<IdentifiedEntity>> data) {
        data.observe(getViewLifecycleOwner(), this::applyLineIds);
    }

    private void observeTypeSelection(LiveData<List<IdentifiedEntity>> data) {
        data.observe(getViewLifecycleOwner(), this::applyTypeIds);
    }

    private void setClickListeners() {
        // Tapping the offer bar validates the cart and moves on to the add-order screen.
        binding.offerLayout.setOnClickListener(this::onAddOrderClick);
        binding.chipProductBrand.setOnClickListener(this::onBrandClick);
        binding.chipProductGroup.setOnClickListener(this::onGroupClick);
        binding.chipProductLine.setOnClickListener(this::onLineClick);
        binding.chipProductType.setOnClickListener(this::onTypeClick);
    }

    /**
     * Stores the dialog's selection; the observer then calls applyBrandIds, which folds it into
     * the FilterSelection.
     */
    private void applyBrandFilter(List list, int requestId) {
        filterViewModel.setPrimaryStock(list);
    }

    /**
     * Goes to the distributor-stock list, which the applyGroupIds observer reads.
     */
    private void applyGroupFilter(List list, int requestId) {
        filterViewModel.setDistributorStock(list);
    }

    /**
     * Goes to the zalsaTec list, which the applyLineIds observer reads.
     */
    private void applyLineFilter(List list, int requestId) {
        filterViewModel.setZalsaTec(list);
    }

    /**
     * Goes to the retailer-stock list, which the applyTypeIds observer reads.
     */
    private void applyTypeFilter(List list, int requestId) {
        filterViewModel.setRetailerStock(list);
    }

    private void onAddOrderClick(View v) {
        navigateToAddOrder();
    }

    private void onBrandClick(View v) {
        showBrandDialog();
    }

    private void onGroupClick(View v) {
        showGroupDialog();
    }

    private void onLineClick(View v) {
        showLineDialog();
    }

    private void onTypeClick(View v) {
        showTypeDialog();
    }

    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        navigateUp();
    }

    private void bindFilterState(FilterSelection selection) {
        // A null selection is skipped. Otherwise the chips are redrawn first, then the view model
        // is asked to load discounted items for the same selection.
        if (selection == null) {
            return;
        }
        renderFilterState(selection);
        filterViewModel.loadDiscountedItems(selection);
    }

    private void onNavigateRequested(Boolean shouldNavigate) {
        // The flag is reset before navigating, because LiveData hands its latest value to new
        // observers and would otherwise repeat the navigation when the view is recreated.
        if (shouldNavigate) {
            navigationViewModel.setFlag(Boolean.FALSE);
            Navigation.findNavController(binding.getRoot()).navigateUp();
        }
    }

    /**
     * Does nothing until a FilterSelection has been posted. The selection is changed in place
     * and set again, so the chips and items are redrawn.
     */
    private void applyBrandIds(List list) {
        if (filterViewModel.getEvent().getValue() != null) {
            filterViewModel.getEvent().getValue().setFirstItem(ProductBrandCache.toBrand(list));
            filterViewModel.postDetail(filterViewModel.getEvent().getValue());
        }
    }

    /**
     * Same pattern as applyBrandIds, for the selection's second item.
     */
    private void applyGroupIds(List list) {
        if (filterViewModel.getEvent().getValue() != null) {
            filterViewModel.getEvent().getValue().setSecondItem(ProductGroupCache.toProductGroup(list));
            filterViewModel.postDetail(filterViewModel.getEvent().getValue());
        }
    }

    /**
     * Same pattern as applyBrandIds, for the selection's third item.
     */
    private void applyLineIds(List list) {
        if (filterViewModel.getEvent().getValue() != null) {
            filterViewModel.getEvent().getValue().setThirdItem(ProductLineCache.toProductLine(list));
            filterViewModel.postDetail(filterViewModel.getEvent().getValue());
        }
    }

    /**
     * Same pattern as applyBrandIds, for the selection's fourth item, converted with
     * ProductTypeRepository.firstToModel.
     */
    private void applyTypeIds(List list) {
        if (filterViewModel.getEvent().getValue() != null) {
            filterViewModel.getEvent().getValue().setFourthItem(ProductTypeRepository.firstToModel(list));
            filterViewModel.postDetail(filterViewModel.getEvent().getValue());
        }
    }

    private void navigateUp() {
        Navigation.findNavController(binding.getRoot()).navigateUp();
    }

    private void updateProductList(List<WeightedGroupRecord> products) {
        // Ignored until the adapter exists.
        if (productAdapter != null) {
            productAdapter.setProductList(products);
        }
    }

    private void openDistributorPicker() {
        // Opens the picker with the customer and "SELECT_ONLY" set; the pick comes back through
        // onActivityResult under requestCode 101.
        Intent intent = new Intent(context, DistributorListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
        startActivityForResult(intent, requestCode);
    }

    private void styleSearchView(SearchView searchView) {
        // Looks up the SearchView's inner icon, text field and close button by id and sets black
        // icons and text colours.
        ImageView searchIcon = searchView.findViewById(R.id.search_button);
        searchIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_search_black));
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(
                ContextCompat.getColor(context, R.color.colorBlack));
        searchEditText.setTextColor(
                ContextCompat.getColor(context, R.color.colorBlack));
        ImageView closeButton =
                searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close_black));
    }

    /**
     * Builds three maps keyed by product id from orderDetails. For example, one line with product
     * 5, quantity 2.0 and subtotal 100.0 gives quantities {5=2.0} and subTotals {5=100.0}. If two
     * lines share a product id, the later one wins. A null or empty list sends empty maps. The
     * adapter must already exist.
     */
    private void updateAdapterMaps() {
        HashMap<Long, Double> quantities = new HashMap<>();
        HashMap<Long, Double> subTotals = new HashMap<>();
        HashMap<Long, Double> offerPrices = new HashMap<>();
        if (AppUtils.isNotEmpty(this.orderDetails)) {
            for (OrderDetailsBaseDTO orderDetail : this.orderDetails) {
                quantities.put(orderDetail.getProduct().getId(), orderDetail.getQuantity());
                offerPrices.put(orderDetail.getProduct().getId(), orderDetail.getOfferPrice());
                subTotals.put(orderDetail.getProduct().getId(), orderDetail.getSubTotal());
            }

        }
        productAdapter.setSubTotals(subTotals);
        productAdapter.setQuantities(quantities);
        productAdapter.setOfferPrices(offerPrices);
    }

    /**
     * The title is used as the dialog's fragment tag. Setting the listener right after show is
     * enough, because show commits the transaction asynchronously, so no pick can arrive before
     * then.
     */
    private void showFilterDialog(
            String title,
            List<IdentifiedEntity> allItems,
            List<IdentifiedEntity> selectedItems,
            FilterDialogFragment.OnFilterSelectedListener listener) {
        FragmentTransaction fragmentManager = getChildFragmentManager().beginTransaction();
        FilterDialogFragment barcodeScanBaseBinding =
                FilterDialogFragment.newInstance(allItems, selectedItems, true);
        barcodeScanBaseBinding.show(fragmentManager, title);
        barcodeScanBaseBinding.setListener(listener);
    }

    private void clearOfferSelection(Long id) {
        orderViewModel.setCampaigns(null);
    }

    private void showCampaignOffers(List<CampaignDTO> list) {
        // A null or empty list is ignored, so clearing campaigns opens nothing; each non-empty
        // list opens a new dialog tagged "offer".
        if (AppUtils.isNotEmpty(list)) {
            FragmentTransaction fragmentManager = getChildFragmentManager().beginTransaction();
            ProductOfferDialogFragment offerDialog = ProductOfferDialogFragment.newInstance(list);
            offerDialog.show(fragmentManager, "offer");
        }
    }

    private void updateSummary(List<OrderDetailsBaseDTO> details) {
        // Sums the subtotals, skipping null lines and null subtotals, while the count uses the
        // full list size. For example, subtotals 120.5, null and 30 give a total of 150.5 and a
        // count of "3". A null list hides the bar, shows a zero total and leaves the count
        // unchanged.
        double subTotal = 0;
        if (details != null) {
            binding.setVisible(true);
            for (OrderDetailsBaseDTO entry : details) {
                if (entry == null || entry.getSubTotal() == null) continue;
                subTotal += entry.getSubTotal();
            }
            binding.setItemCount(String.valueOf(details.size()));
        } else {
            binding.setVisible(false);
        }
        binding.tvTotal.setText("৳" + String.format(NumberFormatUtils.formatCurrency(subTotal)));
    }

    /**
     * Sets up a vertical list. From API 21 the divider uses a grey line drawable; on older
     * versions the decoration keeps its default drawable.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(context, layoutManager.getOrientation());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable horizontalDivider = context.getDrawable(R.drawable.grey_line_separator);
            dividerItemDecoration.setDrawable(horizontalDivider);
        }
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        // The settings flags are read from orderViewModel at this point, so the view model and
        // readArguments must be set up before this call.
        productAdapter = new OrderProductAdapter(context, this, this,
                isPrimary, orderViewModel.isDiscountPercentage(),
                orderViewModel.isVatOnDeclaredPrice(),
                orderViewModel.isVatOnDiscountedPrice(),
                orderViewModel.isCampaignEnabled(),
                orderViewModel.isQuantityNotFractional(),
                orderViewModel.isSubTotalWithDiscount(),
                orderViewModel.isProductFilterHierarchyView());
        binding.recyclerView.setAdapter(productAdapter);
        // The maps are set before the order lines are handed to the adapter.
        updateAdapterMaps();
        productAdapter.setOrderDetails(orderDetails);
    }

    private void readArguments() {
        // Without arguments, isPrimary stays false and customer, distributor and orderDetails stay
        // null. A missing key gives false for the flag and null for the serializable values. The
        // binding already exists here, so updateSummary can draw the total at once.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isPrimary = bundle.getBoolean("IS_PRIMARY", false);
            orderViewModel.setPrimaryMode(isPrimary);
            filterViewModel.setPrimaryOrder(isPrimary);
            customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
            orderViewModel.setCustomer(customer);
            distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            orderViewModel.setDistributor(distributor);
            orderDetails = (List<OrderDetailsBaseDTO>) bundle.getSerializable("ORDER");
            updateSummary(orderDetails);
        }
    }

    /**
     * Runs only for non-primary orders whose customer has an id. Exactly one linked distributor is
     * chosen automatically. Zero, several or a null list open the picker, unless a distributor
     * already came in the arguments. For example, three linked distributors open the picker; one
     * is selected directly.
     */
    private void loadDistributors() {
        distributorSelected = false;
        if (AppUtils.isNotTrue(isPrimary)) {
            if (orderViewModel.getCustomer() != null && orderViewModel.getCustomer().getId() != null) {
                CustomerDistributorDao dao = new CustomerDistributorDao(context);
                distributors = dao.getByCustomerId(orderViewModel.getCustomer());
                if (distributors == null || distributors.size() != 1) {
                    if (orderViewModel.getDistributor() == null) {
                        openDistributorPicker();
                    }
                } else {
                    distributor = distributors.get(0);
                    orderViewModel.setDistributor(distributor);
                    distributorSelected = true;
                }
            }
        }
    }

    private void confirmDiscardOrder() {
        // A non-empty cart asks for confirmation, and only "yes" navigates up; no action is passed
        // for the other answer. An empty or null cart navigates up at once.
        if (AppUtils.isNotEmpty(orderDetails)) {
            UiHelper.showYesNoDialog(
                    context,
                    R.string.dialog_title_warning,
                    R.string.cart_discard_order,
                    (dialog, which) -> onDiscardConfirmed(dialog, which),
                    null);
        } else {
            navigateUp();
        }
    }

    private void initFilterState() {
        // The default selection has offers turned off; posting it makes the observers draw the
        // default chip titles.
        if (!initialized) {
            // Initialize with default filter state
            FilterSelection selection = new FilterSelection();
            selection.setEnabled(false);
            filterViewModel.postDetail(selection);
        }
        initialized = true;
    }

    /**
     * The offer prices are checked before the quantities; the first failure shows a toast and
     * stops. The Site carries the lines, customer and distributor, with the view model's subtotal
     * as weight and its total amount as volume. The nav controller is found from the activity's
     * nav host view, not from this fragment's root.
     */
    private void navigateToAddOrder() {
        if (!validateOfferPrices()) {
            return;
        }
        if (!validateQuantities()) {
            return;
        }
        Site order = new Site();
        order.setDetails(orderDetails);
        order.setCustomer(orderViewModel.getCustomer());
        order.setDistributor(orderViewModel.getDistributor());
        order.setWeight(orderViewModel.getSubTotal());
        order.setVolume(orderViewModel.getTotalAmount());

        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDER", order);
        bundle.putBoolean("IS_PRIMARY", isPrimary);
        View view = ((Activity) context).findViewById(R.id.my_nav_host_fragment);
        Navigation.findNavController(view).navigate(R.id.dest_akij_order_add, bundle);
    }

    /**
     * A quantity counts as fractional when any character after the '.' in its string form is not
     * '0'. For example, 3.0 passes, while 2.5 shows a toast and returns false. Lists without a '.'
     * pass.
     */
    private boolean validateQuantities() {
        if (AppUtils.isNotEmpty(orderDetails)) {
            for (OrderDetailsBaseDTO orderDetail : orderDetails) {
                String temp = orderDetail.getQuantity().toString();
                int idx = temp.indexOf(".");
                if (idx != -1) {
                    for (int j = idx + 1; j < temp.length(); j++) {
                        if (temp.charAt(j) != '0') {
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
     * Lines without a product or a discount are skipped. Otherwise the offer price must not exceed
     * the product's retailer price. For example, offer 110 against retailer 100 fails with a
     * toast, while an equal price passes.
     */
    private boolean validateOfferPrices() {
        if (AppUtils.isNotEmpty(orderDetails)) {
            for (OrderDetailsBaseDTO orderDetail : orderDetails) {
                if (orderDetail.getProduct() == null || orderDetail.getDiscount() == null) {
                    continue;
                }
                ProductDTO dto = orderDetail.getProduct();
                if (orderDetail.getOfferPrice() > dto.getRetailerPrice()) {
                    UiHelper.showLongToastRes(context, R.string.akij_order_offer_price_can_not_be_grater_than_trade_price);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Each chip shows the selected item's name or label, or its default title when nothing is
     * chosen. For the brand chip, the default title is the category title when the
     * organization-code check matches, and the brand title otherwise. The offer chip turns blue
     * with white text when the selection is enabled, and white with black text when it is not.
     */
    private void renderFilterState(FilterSelection selection) {
        String brandText;
        if (OrganizationCode.isOrgCodeMatched(context, OrganizationCode.AKIJ_FLOUR)) {
            brandText = selection.getFirstItem() == null
                    ? getResources().getString(R.string.product_category_title)
                    : selection.getFirstItem().getName();
        } else {
            brandText = selection.getFirstItem() == null
                    ? getResources().getString(R.string.product_brand_title)
                    : selection.getFirstItem().getName();
        }
        binding.chipProductBrand.setText(brandText);

        // Group
        String groupText = selection.getSecondItem() != null
                ? selection.getSecondItem().getLabel()
                : getResources().getString(R.string.product_group_title);
        binding.chipProductGroup.setText(groupText);

        // Line
        String lineText = selection.getThirdItem() != null
                ? selection.getThirdItem().getLabel()
                : getResources().getString(R.string.product_line_title);
        binding.chipProductLine.setText(lineText);

        // Type
        String typeText = selection.getFourthItem() != null
                ? selection.getFourthItem().getLabel()
                : getResources().getString(R.string.product_type_title);
        binding.chipProductType.setText(typeText);

        // Offer
        if (selection.isEnabled()) {
            binding.chipOffer.setChipBackgroundColorResource(R.color.colorBlue);
            binding.chipOffer.setTextColor(getResources().getColor(R.color.colorWhite));
        } else {
            binding.chipOffer.setChipBackgroundColorResource(R.color.colorWhite);
            binding.chipOffer.setTextColor(getResources().getColor(R.color.colorBlack));
        }
    }

    private void onCategoriesLoaded(List<DescribedNameRecord> list) {
    }

    private void onGroupsLoaded(List<SlottedLabelRecord> list) {
    }

    private void onLinesLoaded(List<ChildLabelRecord> list) {
    }

    private void onTypesLoaded(List<ParentLabelRecord> list) {
    }

    /**
     * The lists are read from LiveData when the chip is tapped, so they are null if nothing has
     * loaded yet. The category list feeds the brand choices, and the primary-stock list gives the
     * current selection.
     */
    private void showBrandDialog() {
        showFilterDialog(
                "product_brand",
                ProductBrandCache.toItemList(filterViewModel.getCategoryList().getValue()),
                filterViewModel.getPrimaryStock().getValue(),
                (list, requestId) -> applyBrandFilter(list, requestId)
        );
    }

    /**
     * Choices come from the brand list, the current selection from the distributor-stock list.
     */
    private void showGroupDialog() {
        showFilterDialog(
                "product_group",
                ProductGroupCache.toItemList(filterViewModel.getBrandList().getValue()),
                filterViewModel.getDistributorStock().getValue(),
                (list, requestId) -> applyGroupFilter(list, requestId)
        );
    }

    /**
     * Choices come from the unit list, the current selection from the zalsaTec list.
     */
    private void showLineDialog() {
        showFilterDialog(
                "product_line",
                ProductLineCache.toItemList(filterViewModel.getUnitList().getValue()),
                filterViewModel.getZalsaTec().getValue(),
                (list, requestId) -> applyLineFilter(list, requestId)
        );
    }

    /**
     * Choices come from the credit list, the current selection from the retailer-stock list.
     */
    private void showTypeDialog() {
        showFilterDialog(
                "product_type",
                ProductTypeRepository.toDtoList(filterViewModel.getCreditList().getValue()),
                filterViewModel.getRetailerStock().getValue(),
                (list, requestId) -> applyTypeFilter(list, requestId)
        );
    }
}
