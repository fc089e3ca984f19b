/*
 * Shows a product list for building an order, takes per-product quantities and discounts through
 * OrderProductAdapter, and passes the finished cart on to the order-add destination. Arguments
 * supply the customer, distributor, primary flag and any existing details. The activity-scoped
 * OrderViewModel holds the filter selection and the product list that loadPriceItems produces; the
 * fragment-scoped OrderSettingsViewModel holds pricing switches, the chosen customer and
 * distributor, and campaigns. Filter choices made in dialogs go into a shared ProductSelection,
 * which reloads the list and relabels the chips. The adapter reports cart changes back through
 * onDetailsChanged, and the cart must pass discount-range and whole-quantity checks before it
 * leaves the screen.
 */
package com.dalveno.generic.rtm.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.akijFlour.ui.order.ProductFilterDialog;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.campaign.CampaignListActivity;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.robiSfa.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;

import app.binding.RtmOrderProductListFragmentBinding;
import app.cache.ProductBrandCache;
import app.cache.ProductGroupCache;
import app.cache.ProductLineCache;
import app.cache.ProductTypeRepository;
import app.campaign.ui.CampaignListPresenter;
import app.dao.CustomerDistributorDao;
import app.dashboard.filter.ProductSelection;
import app.model.IdentifiedEntity;
import app.model.Site;
import app.model2.ChildLabelRecord;
import app.model2.DescribedNameRecord;
import app.model2.ParentLabelRecord;
import app.model2.SlottedLabelRecord;
import app.model2.WeightedGroupRecord;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.offer.OnIdSelectedListener;
import app.offer.OrderDetailsChangeListener;
import app.offer.ProductOfferDialogFragment;
import app.order6.OrderProductAdapter;
import app.order6.OrderSettingsViewModel;
import app.order6.OrderViewModel;
import app.order6.ReturnViewModel;
import app.permission.OrganizationCode;
import app.permission.PackagingType;
import permission.ActionPermission;
import app.support.PermissionUtils;
import app.support.ProductUtils;
import app.util2.AppUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * The fragment serves as its own listener for adapter callbacks (detail changes and selected ids),
 * for campaign request results, and for Google API client connection events.
 */
public class OrderProductListFragment extends Fragment implements OrderDetailsChangeListener, OnIdSelectedListener, ResultListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Tags the distributor picker launch so onActivityResult can recognise its result among any
     * others the fragment receives.
     */
    private final int requestCode = 101;

    /**
     * Holds the data-bound layout from onCreateView; every method that touches views assumes it is
     * already set.
     */
    private RtmOrderProductListFragmentBinding binding;
    /**
     * Activity-scoped and observed for a validation flag; a true value makes this screen navigate
     * up.
     */
    private ReturnViewModel navigationViewModel;

    /**
     * Fragment-scoped, so its pricing switches, customer, distributor and campaign list start
     * fresh with each new fragment instance.
     */
    private OrderSettingsViewModel selectionViewModel;
    /**
     * Activity-scoped, so the filter selection and product list are shared with other fragments of
     * the same activity and outlive this view.
     */
    private OrderViewModel orderViewModel;

    /**
     * Set in onAttach and used for resources, dialogs, DAO access and intents; it must be an
     * Activity for openAddOrder's cast.
     */
    private Context context;
    private OrderProductAdapter productAdapter;
    private List<OrderDetailsBaseDTO> pendingOrderDetails = new ArrayList<>();

    private boolean forDealerOrder;
    private boolean isPrimary;

    private CustomerDTO customer;
    private DistributorDTO distributor;
    private boolean distributorPreselected;
    private List<DistributorDTO> distributors = new ArrayList<>();
    /**
     * The current cart. It starts from the "ORDER" argument, is replaced wholesale by
     * onDetailsChanged, and is what validation and openAddOrder read.
     */
    private List<OrderDetailsBaseDTO> orderDetails;
    private GoogleApiClient apiClient;
    private LocationCallback locationCallback;
    private FusedLocationProviderClient locationClient;
    /**
     * Guards initOrderFilterState so that only its first call on this fragment instance creates a
     * ProductSelection.
     */
    private boolean initialized = false;

    public OrderProductListFragment() {
    }

    /**
     * Must run after the view models exist and readArguments has run, because the adapter is built
     * from the settings view model's switches and seeded with the argument cart.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        // Only API 21 and above get the custom separator drawable; older devices keep the
        // decoration's default divider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dividerItemDecoration.setDrawable(context.getDrawable(R.drawable.grey_line_separator));
        }
        binding.recyclerList.setLayoutManager(layoutManager);
        binding.recyclerList.addItemDecoration(dividerItemDecoration);
        productAdapter = new OrderProductAdapter(context, this, this, isPrimary,
                selectionViewModel.isPercentageDiscount(),
                selectionViewModel.isVatOnDeclaredPrice(),
                selectionViewModel.isVatOnDiscountedPrice(),
                selectionViewModel.isApplyCampaign(),
                selectionViewModel.isOrderQuantityNotFractional(),
                selectionViewModel.isSubTotalWithDiscount(),
                selectionViewModel.isProductFilterHierarchyView());
        binding.recyclerList.setAdapter(productAdapter);
        // Seeds the adapter's per-product maps before the details themselves, so rows for products
        // already in the cart show their saved values.
        updateAdapterMaps();
        productAdapter.setOrderDetails(orderDetails);
    }

    /**
     * Sums the total amount of each detail, skipping null entries and null totals, and shows the
     * sum with a taka sign. For example, totals 120.5, null and 30 give 150.5, and the count text
     * is "3", because the count uses the list size, which includes entries whose total is null. A
     * null list hides the summary and shows a zero sum.
     */
    private void updateTotal(List<OrderDetailsBaseDTO> orderDetails) {
        double totalAmount = 0;
        if (orderDetails != null) {
            binding.setShowAll(true);
            for (OrderDetailsBaseDTO model : orderDetails) {
                if (model == null) {
                    continue;
                }
                if (model.getTotalAmount() != null) {
                    totalAmount += model.getTotalAmount();
                }
                if (model.getSubTotal() != null) {
                    double subTotal = model.getSubTotal();
                }
            }
            binding.setQuery(String.valueOf(orderDetails.size()));
        } else {
            binding.setShowAll(false);
        }
        binding.textEmpty.setText("৳" + String.format(NumberFormatUtils.formatCurrency(totalAmount)));
    }

    /**
     * Campaigns for one product arrive asynchronously through onResult. The list is cleared first,
     * so an empty or failed reply leaves it null and no offer dialog appears for the earlier
     * product.
     */
    private void requestProductList(Long productId) {
        selectionViewModel.setCampaignList(null);
        // Team scope follows the primary flag and self scope follows forDealerOrder; the presenter
        // reports back to this fragment as its ResultListener.
        new CampaignListPresenter(context, this)
                .setTeamScope(isPrimary)
                .setSelfScope(forDealerOrder)
                .setProductId(productId)
                .execute();
    }


    /**
     * Builds product-id keyed maps of quantity, discount and total from the cart. Each detail is
     * read through getProduct without a null check, so every cart entry is expected to carry a
     * product. If two details share a product id, the later one's values win.
     */
    private void updateAdapterMaps() {
        HashMap<Long, Double> quantities = new HashMap<>();
        HashMap<Long, Double> discounts = new HashMap<>();
        HashMap<Long, Double> totalAmounts = new HashMap<>();
        if (AppUtils.isNotEmpty(orderDetails)) {
            for (OrderDetailsBaseDTO dto : orderDetails) {
                quantities.put(dto.getProduct().getId(), dto.getQuantity());
                discounts.put(dto.getProduct().getId(), dto.getDiscount());
                totalAmounts.put(dto.getProduct().getId(), dto.getTotalAmount());
            }
        }
        productAdapter.setTotalAmounts(totalAmounts);
        // The adapter receives discounts through its extra-amounts setter.
        productAdapter.setExtraAmounts(discounts);
        productAdapter.setQuantities(quantities);
    }

    /**
     * Opens a ProductFilterDialog as a child fragment, with the full option list and the current
     * choice. The tag tells the four filter dialogs apart in the child fragment manager.
     */
    private void showFilterDialog(
            String tag,
            List<IdentifiedEntity> items,
            List<IdentifiedEntity> selected,
            ProductFilterDialog.FilterConfirmListener listener
    ) {
        final FragmentTransaction ft =
                getChildFragmentManager().beginTransaction();

        ProductFilterDialog dialog =
                ProductFilterDialog.newInstance(items, selected, true);

        dialog.show(ft, tag);
        // The listener is attached after show; it is called with the confirmed list and a
        // position, and each caller forwards only the list to the view model.
        dialog.setConfirmListener(listener);
    }

    /**
     * Observed on the campaign list, so it also runs when the list is reset to null; the empty
     * check keeps those updates from opening a dialog.
     */
    private void showOfferDialog(List<CampaignDTO> campaignDTOList) {
        if (!AppUtils.isNotEmpty(campaignDTOList)) return;
        final FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ProductOfferDialogFragment.newInstance(campaignDTOList).show(ft, "offer");
    }

    /**
     * With a non-empty cart the user must confirm before leaving, and the "no" button has no
     * listener, so it just closes the dialog. With an empty or null cart the screen goes back at
     * once.
     */
    private void confirmDiscardOrder() {
        if (AppUtils.isNotEmpty(orderDetails)) {
            UiHelper.showYesNoDialog(
                    context,
                    R.string.dialog_title_warning,
                    R.string.cart_discard_order,
                    (dialog, which) -> onDiscardConfirmed(dialog, which),
                    null);
        } else {
            navigateBack();
        }
    }

    /**
     * Opens the campaign browser with the same primary and dealer flags that scope campaign
     * requests here.
     */
    private void openCampaignList() {
        Intent intent = new Intent(context, CampaignListActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimary);
        intent.putExtra("FOR_DEALER_ORDER", forDealerOrder);
        startActivity(intent);
    }

    /**
     * Wires each LiveData to its handler on the view lifecycle. The four option lists feed the
     * filter dialogs; the four chosen-value lists feed the matching slot of the ProductSelection;
     * the visit summary holds that selection and drives reloading; and the price items fill the
     * adapter. It must run after setupRecyclerView so that product updates find an adapter.
     */
    private void observeViewModels() {
        observeAdapterItems(orderViewModel.getPriceItems());
        observeFilterState(orderViewModel.getVisitSummary());
        observeDistributorFilter(orderViewModel.getPendingItems());
        observeCategoryFilter(orderViewModel.getDistributorStocks());
        observeGroupFilter(orderViewModel.getDealerStocks());
        observeLineFilter(orderViewModel.getRetailerStocks());
        observeBrandSelection(orderViewModel.getZalsaTec());
        observeGroupSelection(orderViewModel.getRetailerStock());
        observeLineSelection(orderViewModel.getProductStock());
        observeTypeSelection(orderViewModel.getReturnStock());
        observeCampaigns(selectionViewModel.getCampaignListLiveData());
        observeNavigation(navigationViewModel.getValidation());
    }

    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        navigateBack();
    }

    /**
     * Swaps the search view's icons and text colours for dark variants by finding its internal
     * views by the appcompat ids.
     */
    private void styleSearchView(SearchView searchView) {
        ImageView searchIcon =
                searchView.findViewById(R.id.search_button);
        searchIcon.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_search_black));
        EditText editText = searchView.findViewById(R.id.search_src_text);
        editText.setHintTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        editText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        ImageView closeIcon = searchView.findViewById(R.id.search_close_btn);
        closeIcon.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_close_black));
    }

    /**
     * Offers the brand options built from the pending items, with the current brand choice
     * preselected. The options are read with getValue when the dialog opens, so they appear only
     * once the view model has loaded them.
     */
    private void showBrandDialog() {
        showFilterDialog(
                "product_brand",
                ProductBrandCache.toItemList(orderViewModel.getPendingItems().getValue()),
                orderViewModel.getZalsaTec().getValue(),
                (list, pos) -> applyBrandFilter(list, pos));
    }

    /**
     * Group options come from the distributor stocks list; the current choice is held in the
     * retailer stock LiveData.
     */
    private void showGroupDialog() {
        showFilterDialog(
                "product_group",
                ProductGroupCache.toItemList(orderViewModel.getDistributorStocks().getValue()),
                orderViewModel.getRetailerStock().getValue(),
                (list, pos) -> applyGroupFilter(list, pos));
    }

    /**
     * Line options come from the dealer stocks list; the current choice is held in the product
     * stock LiveData.
     */
    private void showLineDialog() {
        showFilterDialog(
                "product_line",
                ProductLineCache.toItemList(orderViewModel.getDealerStocks().getValue()),
                orderViewModel.getProductStock().getValue(),
                (list, pos) -> applyLineFilter(list, pos));
    }

    /**
     * Type options come from the retailer stocks list; the current choice is held in the return
     * stock LiveData.
     */
    private void showTypeDialog() {
        showFilterDialog(
                "product_type",
                ProductTypeRepository.toDtoList(orderViewModel.getRetailerStocks().getValue()),
                orderViewModel.getReturnStock().getValue(),
                (list, pos) -> applyTypeFilter(list, pos));
    }

    /**
     * Storing the confirmed list triggers applyBrandSelection through its observer, which updates
     * the shared selection.
     */
    private void applyBrandFilter(List<IdentifiedEntity> list, int pos) {
        orderViewModel.setZalsaTec(list);
    }

    private void applyGroupFilter(List<IdentifiedEntity> list, int pos) {
        orderViewModel.setRetailerStock(list);
    }

    private void applyLineFilter(List<IdentifiedEntity> list, int pos) {
        orderViewModel.setProductStock(list);
    }

    private void applyTypeFilter(List<IdentifiedEntity> list, int pos) {
        orderViewModel.setReturnStock(list);
    }

    /**
     * Each of the four selection observers maps its chosen list into one slot of the
     * ProductSelection: brand to the first slot, group to the second, line to the third, type to
     * the fourth.
     */
    private void observeBrandSelection(LiveData<List<IdentifiedEntity>> data) {
        data.observe(
                getViewLifecycleOwner(),
                this::applyBrandSelection);
    }

    private void observeGroupSelection(LiveData<List<IdentifiedEntity>> data) {
        data.observe(
                getViewLifecycleOwner(),
                this::applyGroupSelection);
    }

    private void observeLineSelection(LiveData<List<IdentifiedEntity>> data) {
        data.observe(
                getViewLifecycleOwner(),
                this::applyLineSelection);
    }

    private void observeTypeSelection(LiveData<List<IdentifiedEntity>> data) {
        data.observe(
                getViewLifecycleOwner(),
                this::applyTypeSelection);
    }

    /**
     * Tapping layoutFilters starts the checkout path, which is validated in openAddOrder.
     */
    private void onAddOrderClick(View v) {
        openAddOrder();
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

    private void onCampaignChipClick(View v) {
        toggleCampaignFilter();
    }

    /**
     * Relabels the chips and asks the view model to reload products for the new selection; the
     * reload comes back through the price items observer. A null selection is ignored.
     */
    private void applyFilterState(ProductSelection state) {
        if (state != null) {
            updateFilterLabels(state);
            orderViewModel.loadPriceItems(state);
        }
    }

    private void observeFilterState(LiveData<ProductSelection> data) {
        data.observe(
                getViewLifecycleOwner(),
                this::applyFilterState);
    }

    /**
     * Flips the campaign-only switch on the held selection and sets it back so the list reloads,
     * for example from false to true. Before the first selection exists, the tap does nothing.
     */
    private void toggleCampaignFilter() {
        if (orderViewModel.getVisitSummary().getValue() != null) {
            ProductSelection state = orderViewModel.getVisitSummary().getValue();
            state.setEnabled(!state.isEnabled());
            orderViewModel.setVisitSummary(state);
        }

    }

    private void navigateBackOnDone(Boolean validation) {
        // The flag is reset to false before navigating. The activity-scoped LiveData replays its
        // last value to new observers, so a value left true would trigger navigateUp() again when a view
        // re-observes it.
        if (validation) {
            navigationViewModel.setValidation(false);
            Navigation
                    .findNavController(binding.getRoot())
                    .navigateUp();
        }
    }

    private void observeNavigation(LiveData<Boolean> data) {
        data.observe(
                getViewLifecycleOwner(),
                this::navigateBackOnDone);
    }

    /**
     * Products may arrive before the adapter exists; in that case the update is dropped rather
     * than queued.
     */
    private void updateAdapterItems(List<WeightedGroupRecord> items) {
        if (productAdapter != null) {
            productAdapter.setProducts(items);
        }
    }

    private void observeAdapterItems(LiveData<List<WeightedGroupRecord>> data) {
        data.observe(
                getViewLifecycleOwner(),
                this::updateAdapterItems);
    }

    private void observeCampaigns(LiveData<List<CampaignDTO>> data) {
        data.observe(
                getViewLifecycleOwner(),
                this::showOfferDialog);
    }

    /**
     * Registered for the four option lists, these handlers take no action on updates; the dialogs
     * read the current values directly when they open.
     */
    private void onDistributorFilterChanged(List<DescribedNameRecord> items) {
    }

    private void onCategoryFilterChanged(List<SlottedLabelRecord> items) {
    }

    private void onGroupFilterChanged(List<ChildLabelRecord> items) {
    }

    private void onLineFilterChanged(List<ParentLabelRecord> items) {
    }

    private void observeDistributorFilter(LiveData<List<DescribedNameRecord>> data) {
        data.observe(
                getViewLifecycleOwner(),
                this::onDistributorFilterChanged);
    }

    private void observeCategoryFilter(LiveData<List<SlottedLabelRecord>> data) {
        data.observe(
                getViewLifecycleOwner(),
                this::onCategoryFilterChanged);
    }

    private void observeGroupFilter(LiveData<List<ChildLabelRecord>> data) {
        data.observe(
                getViewLifecycleOwner(),
                this::onGroupFilterChanged);
    }

    private void observeLineFilter(LiveData<List<ParentLabelRecord>> data) {
        data.observe(
                getViewLifecycleOwner(),
                this::onLineFilterChanged);
    }

    private void applyBrandSelection(List<IdentifiedEntity> list) {
        // This changes the held selection in place and sets it back on the view model, so
        // observers of the visit summary are notified. Nothing happens while no selection exists
        // yet.
        if (orderViewModel.getVisitSummary().getValue() != null) {
            orderViewModel
                    .getVisitSummary()
                    .getValue()
                    .setFirstItem(
                            ProductBrandCache.toBrand(list));
            orderViewModel.setVisitSummary(orderViewModel.getVisitSummary().getValue());
        }
    }

    /**
     * Works like applyBrandSelection, but fills the second slot with a product group built from
     * the list.
     */
    private void applyGroupSelection(List<IdentifiedEntity> list) {
        if (orderViewModel.getVisitSummary().getValue() != null) {
            orderViewModel
                    .getVisitSummary()
                    .getValue()
                    .setSecondItem(
                            ProductGroupCache.toProductGroup(list));
            orderViewModel.setVisitSummary(orderViewModel.getVisitSummary().getValue());
        }
    }

    /**
     * Works like applyBrandSelection, but fills the third slot with a product line built from the
     * list.
     */
    private void applyLineSelection(List<IdentifiedEntity> list) {
        if (orderViewModel.getVisitSummary().getValue() != null) {
            orderViewModel
                    .getVisitSummary()
                    .getValue()
                    .setThirdItem(
                            ProductLineCache.toProductLine(list));
            orderViewModel.setVisitSummary(orderViewModel.getVisitSummary().getValue());
        }
    }

    /**
     * Works like applyBrandSelection, but fills the fourth slot with the model made from the
     * list's first type.
     */
    private void applyTypeSelection(List<IdentifiedEntity> list) {
        if (orderViewModel.getVisitSummary().getValue() != null) {
            orderViewModel
                    .getVisitSummary()
                    .getValue()
                    .setFourthItem(
                            ProductTypeRepository.firstToModel(list));
            orderViewModel.setVisitSummary(orderViewModel.getVisitSummary().getValue());
        }
    }

    private void navigateBack() {
        Navigation
                .findNavController(binding.getRoot())
                .navigateUp();
    }

    /**
     * Discounts are checked before fractions, and the check stops at the first failure, so only
     * one toast appears per attempt. The order object carries the cart, customer and distributor,
     * with the latitude stored through setWeight and the longitude through setVolume. Navigation
     * goes through the activity's nav host rather than this fragment's root.
     */
    private void openAddOrder() {
        if (validateDiscounts() && validateFractionalQuantities()) {
            Site order = new Site();
            order.setDetails(orderDetails);
            order.setCustomer(selectionViewModel.getCustomer());
            order.setDistributor(selectionViewModel.getDistributor());
            order.setWeight(selectionViewModel.getLatitude());
            order.setVolume(selectionViewModel.getLongitude());
            Bundle argOrderData = new Bundle();
            argOrderData.putSerializable("ORDER", order);
            argOrderData.putBoolean("IS_PRIMARY", isPrimary);
            Navigation.findNavController(
                            ((Activity) context).findViewById(R.id.my_nav_host_fragment)
                    )
                    .navigate(R.id.dest_rtm_order_add, argOrderData);
        }
    }

    /**
     * A quantity is checked only when the global no-fraction switch is on or the product's order
     * quantity type is the unit packaging type. The decimal digits in the quantity's string form
     * are scanned: 12.0 passes, because only zeros follow the point, while 12.5 fails at the 5 and
     * shows a toast. The first failing detail stops the scan.
     */
    private boolean validateFractionalQuantities() {
        if (AppUtils.isNotEmpty(orderDetails)) {
            String qtyInString;
            for (OrderDetailsBaseDTO dto : orderDetails) {
                if (selectionViewModel.isOrderQuantityNotFractional() || AppUtils.equalsIgnoreCase(
                        ProductUtils.getOrderQuantityType(dto.getProduct(), selectionViewModel.isDistributorOrder(), false),
                        PackagingType.UNIT.getName())) {
                    qtyInString = dto.getQuantity().toString();
                    int index = qtyInString.indexOf(".");
                    if (index != -1) {
                        // any non-zero digit after the decimal point makes the quantity fractional
                        for (int i = index + 1; i < qtyInString.length(); i++) {
                            if (qtyInString.charAt(i) != '0') {
                                UiHelper.showLongToastRes(context, R.string.order_quantity_can_not_be_fractional);
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Each detail with both a product and a discount must fall within the product's limits for the
     * current order kind and discount mode. A missing limit counts as 0, so a product with no
     * maximum allows only a zero discount. For example, with min null and max 10, a discount of 12
     * fails with a toast and 5 passes. Details without a discount are not checked.
     */
    private boolean validateDiscounts() {
        if (AppUtils.isNotEmpty(orderDetails)) {
            for (OrderDetailsBaseDTO dto : orderDetails) {
                if (dto.getProduct() != null && dto.getDiscount() != null) {
                    ProductDTO product = dto.getProduct();
                    Double minDiscount = null;
                    Double maxDiscount = null;
                    // limits depend on order kind (distributor or retailer) and discount mode (percentage or amount)
                    if (isPrimary) {
                        if (selectionViewModel.isPercentageDiscount()) {
                            minDiscount = product.getMinDiscountForDistributor();
                            maxDiscount = product.getMaxDiscountForDistributor();
                        } else {
                            minDiscount = product.getMinDiscountAmountForDistributor();
                            maxDiscount = product.getMaxDiscountAmountForDistributor();
                        }
                    } else {
                        if (selectionViewModel.isPercentageDiscount()) {
                            minDiscount = product.getMinDiscount();
                            maxDiscount = product.getMaxDiscount();
                        } else {
                            minDiscount = product.getMinDiscountAmountForRetailer();
                            maxDiscount = product.getMaxDiscountAmountForRetailer();
                        }
                    }
                    minDiscount = minDiscount != null ? minDiscount : 0;
                    maxDiscount = maxDiscount != null ? maxDiscount : 0;
                    if (dto.getDiscount() < minDiscount || dto.getDiscount() > maxDiscount) {
                        UiHelper.showLongToast(context, "Please set Discount between " + minDiscount + "-" + maxDiscount + "For Product" + product.getName());
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Keeps the attached context for later use; every context-dependent helper here relies on this
     * having run.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Must run after the view models are obtained, because the primary flag, customer and
     * distributor are copied into them. Missing arguments leave the defaults, and a missing cart
     * passes null to updateTotal, which hides the summary.
     */
    private void readArguments() {
        Bundle argData = getArguments();
        if (argData != null) {
            isPrimary = argData.getBoolean("IS_PRIMARY", false);
            selectionViewModel.setDistributorOrder(isPrimary);
            orderViewModel.setPrimaryOrder(isPrimary);
            customer = (CustomerDTO) argData.getSerializable("CUSTOMER_DETAILS_KEY");
            selectionViewModel.setCustomer(customer);
            distributor = (DistributorDTO) argData.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            selectionViewModel.setDistributor(distributor);
            // The serialized cart is cast without a check, so the "ORDER" argument must hold a
            // list of order details.
            orderDetails = (List<OrderDetailsBaseDTO>) argData.getSerializable("ORDER");
            updateTotal(orderDetails);
        }
    }

    /**
     * The picker only selects, and is narrowed by the current customer; its result comes back to
     * onActivityResult under requestCode.
     */
    private void openDistributorPicker() {
        Intent intent = new Intent(context, DistributorListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Applies only to non-primary orders whose customer has an id. Exactly one distributor mapped
     * to the customer is chosen automatically. With zero or several, and with no distributor
     * already supplied, the picker opens. For example, a customer with three distributors and no
     * distributor argument leads to the picker.
     */
    private void autoSelectDistributor() {
        distributorPreselected = false;
        if (AppUtils.isNotTrue(isPrimary)) {
            if (selectionViewModel.getCustomer() != null
                    && selectionViewModel.getCustomer().getId() != null) {
                CustomerDistributorDao distributorDao = new CustomerDistributorDao(context);
                distributors = distributorDao.getByCustomerId(selectionViewModel.getCustomer());
                if (distributors != null && distributors.size() == 1) {
                    distributor = distributors.get(0);
                    selectionViewModel.setDistributor(distributor);
                    distributorPreselected = true;
                } else if (selectionViewModel.getDistributor() == null) {
                    openDistributorPicker();
                }
            }
        }
    }

    /**
     * Shows each chosen filter's name on its chip, or a default title when the slot is empty. The
     * first chip's default depends on the organization code: the category title for the matched
     * organization, otherwise the brand title. The campaign chip is blue with white text when the
     * switch is on and white with black text when it is off.
     */
    private void updateFilterLabels(ProductSelection state) {

        String firstLabel =
                OrganizationCode.isOrgCodeMatched(
                        context,
                        OrganizationCode.AKIJ_FLOUR)
                        ? state.getFirstItem() == null
                        ? getResources().getString(R.string.product_category_title)
                        : state.getFirstItem().getName()
                        :
                        state.getFirstItem() == null
                                ? getResources().getString(R.string.product_brand_title)
                                : state.getFirstItem().getName();
        binding.chipAll.setText(firstLabel);

        String secondLabel =
                state.getSecondItem() != null
                        ? state.getSecondItem().getLabel()
                        : getResources().getString(R.string.product_group_title);
        binding.chipActive.setText(secondLabel);

        String thirdLabel =
                state.getThirdItem() != null
                        ? state.getThirdItem().getLabel()
                        : getResources().getString(R.string.product_line_title);
        binding.chipInactive.setText(thirdLabel);

        String fourthLabel =
                state.getFourthItem() != null
                        ? state.getFourthItem().getLabel()
                        : getResources().getString(R.string.product_type_title);
        binding.chipClosed.setText(fourthLabel);

        if (state.isEnabled()) {
            binding.chipPending.setChipBackgroundColorResource(R.color.colorBlue);
            binding.chipPending.setTextColor(getResources().getColor(R.color.colorWhite));
        } else {
            binding.chipPending.setChipBackgroundColorResource(R.color.colorWhite);
            binding.chipPending.setTextColor(getResources().getColor(R.color.colorBlack));
        }
    }

    /**
     * Because OrderViewModel is activity-scoped, a selection created here is shared. Creating it
     * starts the observer chain, which relabels the chips and loads the first product list with
     * the campaign switch off.
     */
    private void initOrderFilterState() {
        if (!initialized) {
            ProductSelection state = new ProductSelection();
            state.setEnabled(false);
            orderViewModel.setVisitSummary(state);
        }
        initialized = true;
    }

    /**
     * Each chip opens its own filter dialog, except the pending chip, which toggles the
     * campaign-only switch.
     */
    private void bindClickListeners() {
        binding.layoutFilters.setOnClickListener(
                v -> onAddOrderClick(v));

        binding.chipAll.setOnClickListener(
                v -> onBrandClick(v));

        binding.chipActive.setOnClickListener(
                v -> onGroupClick(v));

        binding.chipInactive.setOnClickListener(
                v -> onLineClick(v));

        binding.chipClosed.setOnClickListener(
                v -> onTypeClick(v));

        binding.chipPending.setOnClickListener(
                v -> onCampaignChipClick(v));
    }

    /**
     * Receives an id through OnIdSelectedListener and asks for campaigns on that product.
     */
    @Override
    public void onIdSelected(Long id) {
        requestProductList(id);
    }

    /**
     * Only replies tagged with the campaign presenter's class id are handled, and only a non-empty
     * list whose first element is a CampaignDTO is stored. Storing it triggers the offer dialog
     * through the campaign observer. Any exception while reading the reply is printed and ignored.
     */
    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) return;
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), CampaignListPresenter.classId)) {
            try {
                Object data = resultEvent.getData();
                if (data instanceof List && !((List<?>) data).isEmpty() && ((List<?>) data).get(0) instanceof CampaignDTO) {
                    List<CampaignDTO> responseList = (List<CampaignDTO>) data;
                    selectionViewModel.setCampaignList(responseList);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated unattached; the options menu is enabled so the search and
        // campaign items appear.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.rtm_order_product_list_fragment,
                container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    /**
     * The order of steps matters: view models first, since readArguments writes into them;
     * arguments before autoSelectDistributor, which reads the customer; the selection and adapter
     * before observers, so first deliveries find both in place. The second initOrderFilterState
     * call makes no change, because the initialized flag is already set.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // The home-as-up icon is replaced with a dark back arrow; the activity must provide a
            // support action bar, or requireNonNull throws.
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        selectionViewModel = new ViewModelProvider(this).get(OrderSettingsViewModel.class);
        orderViewModel = new ViewModelProvider(requireActivity()).get(OrderViewModel.class);
        navigationViewModel = new ViewModelProvider(requireActivity()).get(ReturnViewModel.class);
        binding.setFilter(selectionViewModel);
        readArguments();
        autoSelectDistributor();
        initOrderFilterState();
        setupRecyclerView();
        observeViewModels();


        initOrderFilterState();

        bindClickListeners();

        // Back presses are tied to the view lifecycle and routed through the discard confirmation,
        // the same as the toolbar home button.
        requireActivity()
                .getOnBackPressedDispatcher()
                .addCallback(getViewLifecycleOwner(),
                        new androidx.activity.OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        confirmDiscardOrder();
                    }
                });
    }


    /**
     * If the picker is cancelled or returns no data, the whole host activity is finished. If data
     * comes back, the distributor in its extras replaces the current one. Results with other
     * request codes are ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            if (resultCode != Activity.RESULT_OK || data == null) {
                requireActivity().finish();
            } else {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    distributor = (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                    selectionViewModel.setDistributor(distributor);
                    distributorPreselected = true;
                }
            }
        }
    }

    @Override
    public void onDetailsChanged(List<OrderDetailsBaseDTO> orderDetails) {
        // Every list replaces the held details and the total. An empty or null list also hides
        // the summary.
        if (AppUtils.isNotEmpty(orderDetails)) {
            binding.setShowAll(true);
            this.orderDetails = orderDetails;
            updateTotal(this.orderDetails);
        } else {
            this.orderDetails = orderDetails;
            updateTotal(this.orderDetails);
            binding.setShowAll(false);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Each keystroke in the search view filters the adapter's list; returning false from both
     * callbacks leaves the search view's default handling in place.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.product_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) item.getActionView();
        styleSearchView(searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                if (productAdapter != null) productAdapter.getFilter().filter(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
    }

    /**
     * The campaign item opens the campaign browser, and the toolbar home button goes through the
     * discard confirmation. Any other item is left unhandled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_campaign) {
            openCampaignList();
            return true;
        } else if (itemId == android.R.id.home) {
            confirmDiscardOrder();
            return true;
        }
        return false;
    }

    /**
     * The campaign menu item is shown only with the campaign-view permission that matches the
     * order kind: the distributor permission for primary orders and the customer permission
     * otherwise.
     */
    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        MenuItem campaignMenu = menu.findItem(R.id.action_campaign);
        campaignMenu.setVisible(PermissionUtils.hasPermission(context, isPrimary ? ActionPermission.VIEW_DISTRIBUTOR_CAMPAIGN : ActionPermission.VIEW_CUSTOMER_CAMPAIGN));
    }

    /**
     * The host must be a HomeActivity, because the cast throws otherwise; the bottom navigation is
     * hidden each time this screen resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomNav();
    }

    /**
     * Stops location updates and disconnects the API client if they were set up, so neither
     * outlives the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
        }
    }
}
