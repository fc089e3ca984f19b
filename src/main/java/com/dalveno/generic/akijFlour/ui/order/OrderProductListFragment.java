/*
 * Shows a product catalogue for building an order. The user can filter it by four product
 * attributes or search it, and it keeps a running cart total before passing the cart to the next
 * navigation destination. Set-up runs in onActivityCreated in a fixed order: read the arguments
 * into the fragment-scoped OrderViewModel, resolve a distributor for non-primary orders, seed the
 * filter state, then wire the adapter and LiveData observers. Filter choices go from a dialog into
 * the activity-scoped OrderConfigViewModel, then into its shared FilterSelection, which triggers a
 * reload of the order items the adapter shows. Cart lines arrive through onDetailsChanged, while
 * stock and campaign data come back later through onResult into OrderViewModel LiveData.
 */
package com.dalveno.generic.akijFlour.ui.order;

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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.binding.FragmentProductListBinding;
import app.cache.ProductBrandCache;
import app.cache.ProductGroupCache;
import app.cache.ProductLineCache;
import app.cache.ProductTypeRepository;
import app.campaign.ui.CampaignListPresenter;
import app.dao.CustomerDistributorDao;
import app.dashboard.filter.FilterSelection;
import app.model.IdentifiedEntity;
import app.model.Site;
import app.model2.ChildLabelRecord;
import app.model2.DescribedNameRecord;
import app.model2.ParentLabelRecord;
import app.model2.SlottedLabelRecord;
import app.model2.WeightedGroupRecord;
import app.offer.OnIdSelectedListener;
import app.offer.OrderDetailsChangeListener;
import app.offer.ProductOfferDialogFragment;
import app.order.OrderConfigViewModel;
import app.order.OrderViewModel;
import app.order.ProductOrderAdapter;
import app.order.ProgressViewModel;
import app.permission.OrganizationCode;
import permission.ActionPermission;
import app.stock.DistributorStockTask;
import app.support.PermissionUtils;
import app.util2.AppUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * The Google API connection callbacks have empty bodies here. Behaviour sits in the order-details,
 * id-selected and result listener roles, and the adapter and DistributorStockTask are handed this
 * fragment as their listener.
 */
public class OrderProductListFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, OrderDetailsChangeListener, OnIdSelectedListener, ResultListener {

    /**
     * Host context captured in onAttach and used for every UI helper, DAO and resource lookup
     * below, so it is only valid from attach onward.
     */
    private Context context;
    private ProductOrderAdapter adapter;
    /**
     * Current cart lines, null until the arguments or onDetailsChanged supply a list. It is
     * replaced as a whole, never edited here, and the total, the back prompt, validation and
     * submission all read it.
     */
    private List<OrderDetailsBaseDTO> orderDetails;
    private FragmentProductListBinding binding;
    private OrderViewModel orderViewModel;
    private OrderConfigViewModel productFilterViewModel;
    private ProgressViewModel stockViewModel;
    /**
     * Read from the IS_PRIMARY argument and false when absent. Primary orders skip the distributor
     * lookup, and the flag goes to both view models and the adapter.
     */
    private boolean isPrimary;
    private GoogleApiClient googleApiClient;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    /**
     * -1 means no destination was passed, and submitOrder then falls back to the
     * dest_akij_flour_order_add destination.
     */
    private int destinationId = -1;
    /**
     * Matched in onActivityResult to recognise the distributor picker's answer.
     */
    private final int distributorRequestCode = 101;
    private CustomerDTO customer;
    private DistributorDTO distributor;
    /**
     * Reset at the start of loadDistributors and set when a distributor is chosen automatically or
     * returned by the picker.
     */
    private boolean distributorSelected;
    private List<OrderDetailsBaseDTO> orderDetailsList = new ArrayList<>();
    private List<ProductStockDTO> productStocks = new ArrayList<>();
    private List<DistributorDTO> distributors = new ArrayList<>();
    /**
     * Lets initFilterState seed the shared filter selection only once per fragment instance; it is
     * also set once set-up has finished.
     */
    private boolean initialized = false;
    private List<DistributorStockDTO> distributorStocks =  new ArrayList<>();
    private boolean stockLoading = false;

    public OrderProductListFragment() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // OrderViewModel belongs to this fragment, while the two below belong to the activity and
        // so keep their state across fragments of the same host.
        orderViewModel = new ViewModelProvider(this).get(OrderViewModel.class);
        if (getActivity() != null) {
            // Requires the host to be an AppCompatActivity with a support action bar;
            // requireNonNull fails at once otherwise.
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        productFilterViewModel = new ViewModelProvider(requireActivity()).get(OrderConfigViewModel.class);
        stockViewModel = new ViewModelProvider(requireActivity()).get(ProgressViewModel.class);
        binding.setFilterItem(orderViewModel);
        // Order matters here. The arguments supply isPrimary, customer, distributor and cart
        // lines, which loadDistributors and setupRecyclerView then use, and the adapter must exist
        // before the observers push data into it.
        readArguments();
        loadDistributors();
        initFilterState();
        setupRecyclerView();
        observeLiveData();
        initFilterState();
        bindClickListeners();

        // Tied to the view lifecycle owner so the callback goes away with the view. The system
        // back button and the toolbar up arrow both end in handleBack.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBack();
            }
        });
        initialized = true;
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        // Context.getDrawable exists from API 21, so older devices keep the default divider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dividerItemDecoration.setDrawable(context.getDrawable(R.drawable.grey_line_separator));
        }
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        // The fragment is passed for two listener arguments, and the pricing, discount and VAT
        // switches are read from OrderViewModel once, when the adapter is built.
        adapter = new ProductOrderAdapter(context, this, this, isPrimary,
                orderViewModel.isDiscountInPercentage(),
                orderViewModel.isCalculateVatOnDeclaredPrice(),
                orderViewModel.isCalculateVatOnDiscountedPrice(),
                orderViewModel.isDiscountAllowed(),
                orderViewModel.isOrderQuantityCanNotBeFractional(),
                orderViewModel.isCalculateSubTotalWithDiscount(),
                orderViewModel.isProductFilterHierarchyView());
        binding.recyclerView.setAdapter(adapter);
        // The quantity, price and subtotal maps go in before the lines, so the adapter already has
        // them when the cart from the arguments arrives.
        updateAdapterMaps();
        adapter.setOrderDetails(orderDetails);
    }

    /**
     * Each observer uses the view lifecycle owner, so it stops with the view and a recreated view
     * registers afresh.
     */
    private void observeLiveData() {
        observeProductList(productFilterViewModel.getOrderItems());
        observeFilterState(productFilterViewModel.getSelectedOrder());
        observeBrands(productFilterViewModel.getBrands());
        observeGroups(productFilterViewModel.getGroups());
        observeLines(productFilterViewModel.getLines());
        observeTypes(productFilterViewModel.getTypes());
        observeBrandSelection(productFilterViewModel.getSelectedBrands());
        observeGroupSelection(productFilterViewModel.getSelectedGroups());
        observeLineSelection(productFilterViewModel.getSelectedLines());
        observeTypeSelection(productFilterViewModel.getSelectedTypes());
        observeCampaigns(orderViewModel.getCampaigns());
        // The progress view model's loading flag is used as the close signal handled by
        // onCloseRequested.
        observeCloseRequest(stockViewModel.getLoading());
        observeProductStocks(orderViewModel.getProductStocks());
    }

    private void observeProductStocks(LiveData<List<ProductStockDTO>> productStocks) {
        productStocks.observe(getViewLifecycleOwner(), this::setProductStocks);
    }

    /**
     * Stock reaches this point after onResult has turned distributor stock into ProductStockDTO
     * entries and stored them in OrderViewModel.
     */
    private void setProductStocks(List<ProductStockDTO> productStocks) {
        adapter.setProductStocks(productStocks);
    }

    /**
     * Sums every non-null subtotal and binds the line count to query. For example, subtotals
     * 120.5, null and 79.5 give a total of 200.0 with a count of 3, since the count includes every
     * line. A null list sets selected to false and shows a zero total.
     */
    private void updateTotal(List<OrderDetailsBaseDTO> orderDetails) {
        double total = 0.0;
        if (orderDetails != null) {
            binding.setSelected(true);
            for (OrderDetailsBaseDTO item : orderDetails) {
                if (item != null && item.getSubTotal() != null) {
                    total += item.getSubTotal();
                }
            }
            binding.setQuery(String.valueOf(orderDetails.size()));
        } else {
            binding.setSelected(false);
        }
        // The formatted total is shown after the taka sign.
        String totalTxt = "৳";
        totalTxt += String.format(NumberFormatUtils.formatCurrency(total));
        binding.labelSecond.setText(totalTxt);
    }

    /**
     * Seeds the shared selection with a disabled FilterSelection only while initialized is false.
     * Once it is true, later calls leave whatever selection the activity-scoped view model already
     * holds.
     */
    private void initFilterState() {
        if (!initialized) {
            FilterSelection filterState = new FilterSelection();
            filterState.setEnabled(false);
            productFilterViewModel.setSelectedOrder(filterState);
        }
        initialized = true;
    }

    /**
     * The dialog is shown on the child fragment manager under the given tag, and the listener is
     * attached just after show. Every caller here passes true to newInstance.
     */
    private void showFilterDialog(String tag, List<IdentifiedEntity> vailable, List<IdentifiedEntity> selected, ProductFilterDialog.FilterConfirmListener listener) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        ProductFilterDialog filterDialog = ProductFilterDialog.newInstance(vailable, selected, true);
        filterDialog.show(fragmentTransaction, tag);
        filterDialog.setConfirmListener(listener);
    }

    private void showBrandFilter() {
        // The available items come from the current brand list and the preselected ones from the
        // current selection, both read once when the dialog opens.
        showFilterDialog("product_brand", ProductBrandCache.toItemList(productFilterViewModel.getBrands().getValue()),
                productFilterViewModel.getSelectedBrands().getValue(), this::applyBrandFilter);
    }

    private void showGroupFilter() {
        showFilterDialog("product_group", ProductGroupCache.toItemList(productFilterViewModel.getGroups().getValue()),
                productFilterViewModel.getSelectedGroups().getValue(), this::applyGroupFilter);
    }

    private void showLineFilter() {
        showFilterDialog("product_line", ProductLineCache.toItemList(productFilterViewModel.getLines().getValue()),
                productFilterViewModel.getSelectedLines().getValue(), this::applyLineFilter);
    }

    private void showTypeFilter() {
        showFilterDialog("product_type", ProductTypeRepository.toDtoList(productFilterViewModel.getTypes().getValue()),
                productFilterViewModel.getSelectedTypes().getValue(), this::applyTypeFilter);
    }

    /**
     * The four chips map in order to the brand, group, line and type filters, and the list
     * container acts as the submit control.
     */
    private void bindClickListeners() {
        binding.listContainer.setOnClickListener(this::onSubmitClick);
        binding.chipAll.setOnClickListener(this::onBrandFilterClick);
        binding.chipActive.setOnClickListener(this::onGroupFilterClick);
        binding.chipInactive.setOnClickListener(this::onLineFilterClick);
        binding.chipClosed.setOnClickListener(this::onTypeFilterClick);
    }

    /**
     * Runs on every change to the OrderViewModel campaigns; a null or empty list, such as the one
     * clearCampaigns sets, opens nothing.
     */
    private void showCampaignOffers(List<CampaignDTO> campaigns) {
        if (AppUtils.isNotEmpty(campaigns)) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            ProductOfferDialogFragment filterDialog = ProductOfferDialogFragment.newInstance(campaigns);
            filterDialog.show(fragmentTransaction, "offer");
        }
    }

    /**
     * Setting null makes the campaign observer open nothing on its next emission.
     */
    private void clearCampaigns(Long productId) {
        orderViewModel.setCampaigns(null);
    }

    /**
     * Every map is keyed by product id, and a later line for the same product overwrites an
     * earlier one. Every line must have a product.
     */
    private void updateAdapterMaps() {
        HashMap<Long, Double> quantities = new HashMap<>();
        HashMap<Long, Double> offerPrices = new HashMap<>();
        HashMap<Long, Double> subTotals = new HashMap<>();
        // With no lines, the adapter still receives three empty maps, which clears any earlier
        // values.
        if (AppUtils.isNotEmpty(orderDetails)) {
            for (OrderDetailsBaseDTO orderDetails : orderDetails) {
                quantities.put(orderDetails.getProduct().getId(), orderDetails.getQuantity());
                offerPrices.put(orderDetails.getProduct().getId(), orderDetails.getOfferPrice());
                subTotals.put(orderDetails.getProduct().getId(), orderDetails.getSubTotal());
            }
        }
        adapter.setSubTotals(subTotals);
        adapter.setQuantities(quantities);
        adapter.setSalePrices(offerPrices);
    }

    /**
     * The count from the dialog is ignored. Storing the selection triggers applyBrandSelection
     * through its observer, which rebuilds the filter state and reloads the product list.
     */
    private void applyBrandFilter(List<IdentifiedEntity> selection, int all) {
        productFilterViewModel.setSelectedBrands(selection);
    }

    private void applyGroupFilter(List<IdentifiedEntity> selection, int active) {
        productFilterViewModel.setSelectedGroups(selection);
    }

    private void applyLineFilter(List<IdentifiedEntity> selection, int inactive) {
        productFilterViewModel.setSelectedLines(selection);
    }

    private void applyTypeFilter(List<IdentifiedEntity> selection, int closed) {
        productFilterViewModel.setSelectedTypes(selection);
    }

    /**
     * Runs on every emission of the shared FilterSelection, including the disabled one seeded at
     * start. It relabels the chips and asks the view model to reload the order items for that
     * selection.
     */
    private void onFilterStateChanged(FilterSelection filterSelection) {
        if (filterSelection != null) {
            updateFilterLabels(filterSelection);
            productFilterViewModel.refreshOrderItems(filterSelection);
        }
    }

    private void updateFilterLabels(FilterSelection filterSelection) {
        String tab1Txt;
        // Under the AKIJ_FLOUR organisation code, the first chip defaults to the category title;
        // elsewhere it defaults to the brand title. A chosen first item shows its name instead.
        if (OrganizationCode.isOrgCodeMatched(context, OrganizationCode.AKIJ_FLOUR)) {
            if (filterSelection.getFirstItem() == null) {
                String a = getResources().getString(R.string.product_category_title);
                tab1Txt = a;
            } else {
                tab1Txt = filterSelection.getFirstItem().getName();
            }
        } else {
            if (filterSelection.getFirstItem() == null) {
                String a = getResources().getString(R.string.product_brand_title);
                tab1Txt = a;
            } else {
                tab1Txt = filterSelection.getFirstItem().getName();
            }
        }

        binding.chipAll.setText(tab1Txt);

        // The other chips show the chosen item's label, or their default title when nothing is
        // chosen.
        String tab2Txt = filterSelection.getSecondItem() != null ? filterSelection.getSecondItem().getLabel() : getResources().getString(R.string.product_group_title);
        binding.chipActive.setText(tab2Txt);

        String tab3Txt = filterSelection.getThirdItem() != null ? filterSelection.getThirdItem().getLabel() : getResources().getString(R.string.product_line_title);
        binding.chipInactive.setText(tab3Txt);

        String tab4Txt = filterSelection.getFourthItem() != null ? filterSelection.getFourthItem().getLabel() : getResources().getString(R.string.product_type_title);
        binding.chipClosed.setText(tab4Txt);

        // The pending chip is blue with white text while the filter is enabled, and white with
        // black text otherwise.
        if (filterSelection.isEnabled()) {
            binding.chipPending.setChipBackgroundColorResource(R.color.colorBlue);
            binding.chipPending.setTextColor(getResources().getColor(R.color.colorWhite));
        } else {
            binding.chipPending.setChipBackgroundColorResource(R.color.colorWhite);
            binding.chipPending.setTextColor(getResources().getColor(R.color.colorBlack));
        }
    }

    /**
     * The flag is reset before navigating up because the progress view model belongs to the
     * activity. A later observer would otherwise receive the old true value and close at once.
     */
    private void onCloseRequested(Boolean shouldClose) {
        if (shouldClose) {
            stockViewModel.setLoading(false);
            Navigation.findNavController(binding.getRoot()).navigateUp();
        }
    }

    /**
     * Changes the current FilterSelection in place, then sets it again so LiveData notifies
     * onFilterStateChanged; the in-place change alone notifies no one. A null current selection is
     * left alone.
     */
    private void applyBrandSelection(List<IdentifiedEntity> items) {
        if (productFilterViewModel.getSelectedOrder().getValue() != null) {
            productFilterViewModel.getSelectedOrder().getValue().setFirstItem(ProductBrandCache.toBrand(items));
            productFilterViewModel.setSelectedOrder(productFilterViewModel.getSelectedOrder().getValue());
        }
    }

    private void applyGroupSelection(List<IdentifiedEntity> items) {
        if (productFilterViewModel.getSelectedOrder().getValue() != null) {
            productFilterViewModel.getSelectedOrder().getValue().setSecondItem(ProductGroupCache.toProductGroup(items));
            productFilterViewModel.setSelectedOrder(productFilterViewModel.getSelectedOrder().getValue());
        }
    }

    private void applyLineSelection(List<IdentifiedEntity> items) {
        if (productFilterViewModel.getSelectedOrder().getValue() != null) {
            productFilterViewModel.getSelectedOrder().getValue().setThirdItem(ProductLineCache.toProductLine(items));
            productFilterViewModel.setSelectedOrder(productFilterViewModel.getSelectedOrder().getValue());
        }
    }

    private void applyTypeSelection(List<IdentifiedEntity> items) {
        if (productFilterViewModel.getSelectedOrder().getValue() != null) {
            productFilterViewModel.getSelectedOrder().getValue().setFourthItem(ProductTypeRepository.firstToModel(items));
            productFilterViewModel.setSelectedOrder(productFilterViewModel.getSelectedOrder().getValue());
        }
    }

    /**
     * The catalogue lists are observed without a reaction here; the filter dialogs read their
     * current values when they open.
     */
    private void onBrandsChanged(List<DescribedNameRecord> brands) { }

    private void onTypesChanged(List<ParentLabelRecord> types) { }

    private void onLinesChanged(List<ChildLabelRecord> lines) { }

    private void onGroupsChanged(List<SlottedLabelRecord> groups) { }

    /**
     * Ignored until setupRecyclerView has created the adapter.
     */
    private void updateProductList(List<WeightedGroupRecord> schemes) {
        if (adapter != null) {
            adapter.setAllProducts(schemes);
        }
    }

    private void observeProductList(LiveData<List<WeightedGroupRecord>> products) {
        products.observe(getViewLifecycleOwner(), this::updateProductList);
    }

    private void observeCampaigns(LiveData<List<CampaignDTO>> campaigns) {
        campaigns.observe(getViewLifecycleOwner(), this::showCampaignOffers);
    }

    private void observeCloseRequest(LiveData<Boolean> closeRequest) {
        closeRequest.observe(getViewLifecycleOwner(), this::onCloseRequested);
    }

    private void observeFilterState(LiveData<FilterSelection> data) {
        data.observe(getViewLifecycleOwner(), this::onFilterStateChanged);
    }

    private void observeBrands(LiveData<List<DescribedNameRecord>> products) {
        products.observe(getViewLifecycleOwner(), this::onBrandsChanged);
    }

    private void observeGroups(LiveData<List<SlottedLabelRecord>> groups) {
        groups.observe(getViewLifecycleOwner(), this::onGroupsChanged);
    }

    private void observeLines(LiveData<List<ChildLabelRecord>> lines) {
        lines.observe(getViewLifecycleOwner(), this::onLinesChanged);
    }

    private void observeTypes(LiveData<List<ParentLabelRecord>> payments) {
        payments.observe(getViewLifecycleOwner(), this::onTypesChanged);
    }

    private void observeBrandSelection(LiveData<List<IdentifiedEntity>> items) {
        items.observe(getViewLifecycleOwner(), this::applyBrandSelection);
    }

    private void observeGroupSelection(LiveData<List<IdentifiedEntity>> items) {
        items.observe(getViewLifecycleOwner(), this::applyGroupSelection);
    }

    private void observeLineSelection(LiveData<List<IdentifiedEntity>> items) {
        items.observe(getViewLifecycleOwner(), this::applyLineSelection);
    }

    private void observeTypeSelection(LiveData<List<IdentifiedEntity>> items) {
        items.observe(getViewLifecycleOwner(), this::applyTypeSelection);
    }

    private void onSubmitClick(View v) {
        submitOrder();
    }

    private void onBrandFilterClick(View v) {
        showBrandFilter();
    }

    private void onGroupFilterClick(View v) {
        showGroupFilter();
    }

    private void onLineFilterClick(View v) {
        showLineFilter();
    }

    private void onTypeFilterClick(View v) {
        showTypeFilter();
    }

    private void handleBack() {
        // Ask before discarding a cart that already has items
        if (AppUtils.isNotEmpty(orderDetails)) {
            // Confirming goes through onDiscardConfirmed, and no handler is passed for the
            // negative choice.
            UiHelper.showYesNoDialog(context, R.string.dialog_title_warning, R.string.cart_discard_order,
                    this::onDiscardConfirmed,
                    null);
        } else {
            navigateBack();
        }
    }

    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        navigateBack();
    }

    /**
     * Offer prices are checked before quantities, and && stops at the first failure, so at most
     * one toast shows. The view model's discount goes into setWeight and its VAT into setVolume,
     * and the order travels as a Serializable under ORDER.
     */
    private void submitOrder() {
        if (validateOfferPrices() && validateQuantities()) {
            Site salesOrder = new Site();
            salesOrder.setDetails(orderDetails);
            salesOrder.setCustomer(orderViewModel.getCustomer());
            salesOrder.setDistributor(orderViewModel.getDistributor());
            salesOrder.setWeight(orderViewModel.getDiscount());
            salesOrder.setVolume(orderViewModel.getVat());
            Bundle bundle = new Bundle();
            bundle.putSerializable("ORDER", salesOrder);
            bundle.putBoolean("IS_PRIMARY", isPrimary);
            if (destinationId == -1) {
                this.destinationId = R.id.dest_akij_flour_order_add;
            }
            // Looks up the nav controller through the activity's nav host view, so context must be
            // the hosting Activity.
            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(destinationId, bundle);
        }
    }

    private void navigateBack() {
        Navigation.findNavController(binding.getRoot()).navigateUp();
    }

    /**
     * Only lines with both a product and a discount are checked. The first whose offer price is
     * above the product's retailer price shows a toast and fails the check; for example, 105
     * against 100 fails, while 100 against 100 passes.
     */
    private boolean validateOfferPrices() {
        if (AppUtils.isNotEmpty(orderDetails)) {
            for (OrderDetailsBaseDTO orderDetails : orderDetails) {
                if (orderDetails.getProduct() != null && orderDetails.getDiscount() != null) {
                    ProductDTO product = orderDetails.getProduct();
                    if (orderDetails.getOfferPrice() > product.getRetailerPrice()) {
                        UiHelper.showLongToastRes(context, R.string.akij_order_offer_price_can_not_be_grater_than_trade_price);
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Each line's quantity must be non-null. The check reads the Double.toString text: 2.0 gives
     * "2.0", whose only digit after the point is 0, so it passes, while 2.5 has a 5 there and
     * fails with a toast.
     */
    private boolean validateQuantities() {
        if (AppUtils.isNotEmpty(orderDetails)) {
            for (OrderDetailsBaseDTO orderDetails : orderDetails) {
                String number = orderDetails.getQuantity().toString();
                int decimalIndex = number.indexOf(".");
                if (decimalIndex != -1) {
                    // Any non-zero digit after the decimal point makes the quantity fractional
                    for (int i = decimalIndex+1; i < number.length(); i++) {
                        char digit = number.charAt(i);
                        if (digit != '0') {
                            UiHelper.showLongToastRes(context,R.string.order_quantity_can_not_be_fractional);
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Without arguments nothing is read, which leaves isPrimary false, destinationId -1 and
     * orderDetails null. Customer and distributor are stored in OrderViewModel, where
     * loadDistributors and submitOrder read them.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isPrimary = bundle.getBoolean("IS_PRIMARY", false);
            destinationId = bundle.getInt("DESTINATION_ID", -1);
            orderViewModel.setDealer(isPrimary);
            productFilterViewModel.setPrimaryOrder(isPrimary);
            customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
            orderViewModel.setCustomer(customer);
            distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            orderViewModel.setDistributor(distributor);
            orderDetails = (List<OrderDetailsBaseDTO>) bundle.getSerializable("ORDER");
            // Shows the total of the restored cart before the list is built.
            updateTotal(orderDetails);
        }
    }

    /**
     * Only non-primary orders whose customer has an id look up distributors. Exactly one
     * distributor is chosen automatically, while zero or several open the picker unless a
     * distributor already came in through the arguments.
     */
    private void loadDistributors() {
        distributorSelected = false;
        if (AppUtils.isNotTrue(isPrimary)) {
            if (orderViewModel.getCustomer()!= null && orderViewModel.getCustomer()!= null &&
                    orderViewModel.getCustomer().getId() != null) {
                distributors = new CustomerDistributorDao(context).getByCustomerId(orderViewModel.getCustomer());
                if (distributors != null && distributors.size() == 1) {
                    distributor = distributors.get(0);
                    orderViewModel.setDistributor(distributor);
                    distributorSelected = true;
                } else {
                    if (orderViewModel.getDistributor() == null) {
                        openDistributorList();
                    }
                }
            }
        }
    }

    /**
     * SELECT_ONLY and the customer go to the picker, and its answer comes back through
     * onActivityResult.
     */
    private void openDistributorList() {
        Intent intent = new Intent(context, DistributorListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
        startActivityForResult(intent, distributorRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result with extras stores the picked distributor, and a successful result
        // with null extras changes nothing. Any other result code finishes the whole host
        // activity.
        if (requestCode == distributorRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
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
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * The stock item gets a click handler only when the user holds VIEW_DISTRIBUTOR_STOCK. Without
     * that permission, a tap falls through to onOptionsItemSelected, which returns false for it.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.akij_order_product_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        MenuItem stockItem = menu.findItem(R.id.action_check_stock);
        SearchView searchView = (SearchView) searchItem.getActionView();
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
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }
        });
        if (PermissionUtils.hasPermission(getContext(), ActionPermission.VIEW_DISTRIBUTOR_STOCK)) {
            stockItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    loadDistributorStock();
                    return true;
                }
            });
        }
    }

    /**
     * Needs a distributor to be set. Stock columns turn on at once, and the data arrives later in
     * onResult.
     */
    private void loadDistributorStock() {
        if (distributor == null) {
            return;
        }
        stockLoading = true;
        adapter.setShowStock(true);
        // The task reports back to this fragment's onResult under DistributorStockTask.resultKey.
        DistributorStockTask distributorStockTask = new DistributorStockTask(getContext(),this);
        distributorStockTask.loadDistributorStock(distributor.getId());
    }

    /**
     * Finds the SearchView's inner views by their appcompat ids to swap in black icons and black
     * hint and query text.
     */
    private void styleSearchView(SearchView searchView) {
        ImageView searchIcon = searchView.findViewById(R.id.search_button);
        Drawable searchDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search_black);
        searchIcon.setImageDrawable(searchDrawable);

        EditText searchText = searchView.findViewById(R.id.search_src_text);
        int hintColor = ContextCompat.getColor(context, R.color.colorBlack);
        searchText.setHintTextColor(hintColor);
        int color = ContextCompat.getColor(context, R.color.colorBlack);
        searchText.setTextColor(color);

        ImageView closeIcon = searchView.findViewById(R.id.search_close_btn);
        Drawable closeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_close_black);
        closeIcon.setImageDrawable(closeDrawable);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.akij_flour_order_product_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Makes this fragment add the search and stock menu through onCreateOptionsMenu.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Location resources are released only when the fields were set; null fields are skipped.
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar up arrow gets the same discard prompt as the back button.
            case android.R.id.home:
                handleBack();
                return true;
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

    }

    /**
     * Requires the host to be HomeActivity; the cast fails for any other host.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomNav();
    }

    /**
     * Any product id clears the whole campaign list, so no offer dialog opens on the next
     * emission.
     */
    @Override
    public void onIdSelected(Long productId) {
        clearCampaigns(productId);
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null)return;
        // Campaign results are taken only as a non-empty list whose first element is a
        // CampaignDTO, and only that first element is type-checked before the cast. Storing them
        // makes the campaign observer open the offer dialog.
        if (AppUtils.isIntegerEqual(event.getRequestId(), CampaignListPresenter.classId)) {
            try {
                Object data = event.getData();
                if (data instanceof List && !((List<?>) data).isEmpty()) {
                    Object object = ((List<?>) data).get(0);
                    if (object instanceof CampaignDTO) {
                        List<CampaignDTO> campaigns = (List<CampaignDTO>) data;
                        orderViewModel.setCampaigns(campaigns);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), DistributorStockTask.resultKey)) {
            try {
                // An error payload is reported like any other failure
                if (event.getData() instanceof ErrorInfo) {
                    throw (new Exception());
                } else {
                    // A null payload fails requireNonNull and is caught like an error, so a failed
                    // load stores nothing, while the stock columns that loadDistributorStock
                    // switched on stay on.
                    List<DistributorStockDTO> distributorStockDTOS = (List<DistributorStockDTO>) event.getData();
                    Objects.requireNonNull(distributorStockDTOS);
                    List<ProductStockDTO> productStocks = new ArrayList<>();
                    // Each distributor stock entry becomes a ProductStockDTO with the same product
                    // and quantity, kept in order; three entries give three stocks.
                    for (DistributorStockDTO stock : distributorStockDTOS) {
                        ProductStockDTO productStock = new ProductStockDTO()
                                .setProduct(stock.getProduct())
                                .setQuantity(stock.getQuantity());
                        productStocks.add(productStock);
                    }
                    orderViewModel.setProductStocks(productStocks);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every list replaces orderDetails and recomputes the total. An empty or null list also clears
     * the selected flag.
     */
    @Override
    public void onDetailsChanged(List<OrderDetailsBaseDTO> details) {
        if (AppUtils.isNotEmpty(details)) {
            binding.setSelected(true);
            orderDetails = details;
            updateTotal(details);
        } else {
            // Selected is cleared after updateTotal because updateTotal sets it to true for an
            // empty but non-null list.
            orderDetails = details;
            updateTotal(details);
            binding.setSelected(false);
        }
    }
}
