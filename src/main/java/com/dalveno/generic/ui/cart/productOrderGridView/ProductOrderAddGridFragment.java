/*
 * Runs the product ordering screen. It shows brand cards, filter chips, a searchable two-column
 * product grid and a running total, and its proceed control validates the order lines and
 * navigates to the cart details. onAttach stores the context and onCreateView inflates the
 * binding. onActivityCreated then gets the view models, wires listeners, seeds the order summary,
 * reads arguments, may pick a distributor, observes LiveData and finally builds the adapter, which
 * needs primary and orderDetails already read. The orderDetails list is shared state: the adapter
 * replaces it through onDetailsChanged, and totals, validation, cart navigation and the discard
 * prompt all read it.
 */
package com.dalveno.generic.ui.cart.productOrderGridView;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.campaign.CampaignListActivity;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.generic.ui.productOrderGridView.ProductOrderGridDialogFragment;
import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;
import com.squareup.picasso.Picasso;

import app.support.PermissionUtils;
import app.support.ProductUtils;

import app.cache.ProductBrandCache;
import app.cache.ProductGroupCache;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import app.offer.OnIdSelectedListener;
import app.offer.OrderDetailsChangeListener;
import app.offer.OrderViewModel;
import app.offer.ProductOfferStatusViewModel;

import order.OrderSettingsViewModel;

import app.network.ResultEvent;
import app.network.ResultListener;

import permission.ActionPermission;
import app.permission.PackagingType;

import app.model.IdentifiedEntity;
import app.model.Site;

import app.dashboard.filter.ProductSelection;

import app.order.product.ProductOrderGridAdapter;

import app.dao.CustomerDistributorDao;

import app.campaign.ui.CampaignListPresenter;

import app.model2.DescribedNameRecord;
import app.model2.SlottedLabelRecord;
import app.model2.WeightedGroupRecord;

import app.util2.AppUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

import app.mapper.ProductGroupMapper;

import app.binding.ProductBrandItemLayoutBinding;
import app.binding.ProductOrderAddGridBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ProductOrderAddGridFragment extends Fragment implements OrderDetailsChangeListener, OnIdSelectedListener, ResultListener {

    /**
     * Set in onAttach and used for inflation, the distributor DAO, toasts, dialogs and starting
     * activities, so nothing here may run before the fragment is attached.
     */
    private Context context;

    /**
     * Scoped to this fragment, while the two view models below are scoped to the activity and so
     * keep their values across views of the same activity.
     */
    private OrderSettingsViewModel customerOrderViewModel;
    private OrderViewModel cartViewModel;
    private ProductOfferStatusViewModel stateViewModel;

    /**
     * Read from IS_PRIMARY. It chooses distributor rather than retailer discount bounds, the
     * campaign permission checked for the menu, and whether a distributor is looked up for the
     * customer.
     */
    private boolean primary;
    private CustomerDTO customer;
    private DistributorDTO distributor;
    /**
     * Non-null only when the ORDER argument was a Site; openCartDetails then fills this object
     * instead of a new one, so its other fields are carried on.
     */
    private Site order;
    /**
     * The current order lines: set from arguments, then replaced by each onDetailsChanged call. It
     * can be null when no ORDER argument was given.
     */
    private List<OrderDetailsBaseDTO> orderDetails;
    private List<OrderDetailsBaseDTO> orderDetailsCache = new ArrayList<>();
    private List<DistributorDTO> distributors = new ArrayList<>();
    private boolean forDealerOrder;
    private boolean distributorAutoSelected;
    /**
     * Matched in onActivityResult to recognise the distributor picker result.
     */
    private final int distributorRequestCode = 101;
    private ProductOrderAddGridBinding binding;
    /**
     * Lets initOrderSettings seed the shared order summary only once per fragment instance, even
     * if onActivityCreated runs again for a recreated view.
     */
    private boolean initialized = false;
    private ProductOrderGridAdapter adapter;
    /**
     * The chip and brand card currently drawn as selected, so the previous one can be restyled
     * when the selection moves.
     */
    private Chip selectedChip = null;
    private ProductBrandItemLayoutBinding selectedBrandBinding = null;

    public ProductOrderAddGridFragment() {}

    /**
     * Stores the record as the chip's tag so selectChip can read it back. The white background,
     * elevation 4 and blue text here are the same unselected style that selectChip restores.
     */
    private void addChip(SlottedLabelRecord group) {
        Chip chip = new Chip(context);
        chip.setText(group.getLabel());
        chip.setTag(group);
        chip.setElevation(4);
        chip.setChipBackgroundColorResource(R.color.colorWhite);
        chip.setTextColor(Color.BLUE);
        chip.setTypeface(chip.getTypeface(), Typeface.BOLD);
        chip.setOnClickListener(v -> onChipClick(chip, v));
        binding.chipGroup.addView(chip);
    }

    private void addBrandItem(DescribedNameRecord brand) {
        // Inflated with attach set to false and added to listContainer by hand at the end, after
        // the card is filled and its click listener is set.
        ProductBrandItemLayoutBinding binding2 = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.product_brand_item_layout,
                binding.listContainer,
                false
        );
        binding2.setCardTitle(brand.getName());
        Picasso.get().load(AppUtils.normalizeText(brand.getDescription()))
                .placeholder(R.drawable.ic_product_order)
                .error(R.drawable.baseline_sync_problem_24)
                .transform(new RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(binding2.image);
        // A record without a parent id, such as the "see more" entry built in showBrandItems, gets
        // no image, and onBrandClick opens the picker for it instead of selecting it.
        if (brand.getParentId() == null) {
            binding2.image.setVisibility(View.GONE);
        }
        binding2.leftBox.setOnClickListener(v -> onBrandClick(brand, binding2, v));
        binding.listContainer.addView(binding2.getRoot());
    }

    /**
     * Undoes selectBrand: it drops the highlight, puts the elevation back from 6dp to 1dp and
     * clears the selected item in the settings model. It returns early when nothing is selected.
     */
    private void clearBrandSelection() {
        if (selectedBrandBinding == null) {
            return;
        }
        selectedBrandBinding.leftBox.setSelected(false);
        selectedBrandBinding.card.setCardElevation(UiHelper.dpToPx(context, 1));
        selectedBrandBinding = null;
        customerOrderViewModel.setSelectedItem(null);
        // The stock items are reset to an empty list only when they are not empty already, so an
        // empty selection is not set again.
        if (AppUtils.isNotEmpty(cartViewModel.getDistributorStockItems().getValue())) {
            cartViewModel.setDistributorStockItems(new ArrayList<>());
        }
    }

    private void openCartDetails() {
        // Discounts are checked before quantities. Each check shows a toast for the first bad line
        // and stops, so at most one message appears and nothing is navigated.
        if (!validateDiscounts() || !validateQuantities()) {
            return;
        }

        Site orderDetails;
        if (this.order == null) {
            orderDetails = new Site();
        } else {
            orderDetails = this.order;
        }
        orderDetails.setDetails(this.orderDetails);
        orderDetails.setCustomer(customerOrderViewModel.getCustomer());
        orderDetails.setDistributor(customerOrderViewModel.getDistributor());
        // The freight field receives the settings model's total amount, and the discount field
        // receives its discount amount.
        orderDetails.setFreight(customerOrderViewModel.getTotalAmount());
        orderDetails.setDiscount(customerOrderViewModel.getDiscountAmount());

        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDER", orderDetails);
        bundle.putBoolean("IS_PRIMARY", primary);
        // The nav controller is looked up through the activity's nav host view, so the context
        // must be the hosting Activity.
        NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
        navController.navigate(R.id.dest_cart_details, bundle);
    }

    private void showBrandPicker(ProductBrandItemLayoutBinding binding2) {
        // The dialog lists every brand record from the getCustomers LiveData (the same list that
        // feeds the brand cards) with the current stock items preselected; the confirmed choice
        // goes to onBrandPicked.
        showBrandDialog(
                "product_brand",
                customerOrderViewModel.mapList(cartViewModel.getCustomers().getValue()),
                cartViewModel.getDistributorStockItems().getValue(),
                (selected, position) -> onBrandPicked(binding2, selected, position)
        );
    }

    /**
     * Read arguments passed to the fragment
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        // With no arguments nothing is read, so primary stays false and orderDetails stays null.
        if (bundle != null) {
            primary = bundle.getBoolean("IS_PRIMARY", false);
            customerOrderViewModel.setDealer(primary);
            cartViewModel.setPrimaryOrder(primary);
            customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
            customerOrderViewModel.setCustomer(customer);
            distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            customerOrderViewModel.setDistributor(distributor);
            // ORDER may be a whole Site when an order is being edited, or a bare list of lines. In
            // any other case the value is cast to a list, so a missing ORDER gives a null
            // orderDetails.
            final Serializable serializable = bundle.getSerializable("ORDER");
            if (serializable instanceof Site) {
                order = (Site) serializable;
                orderDetails = order.getDetails();
            } else {
                orderDetails = (List<OrderDetailsBaseDTO>) serializable;
            }
            // Safe to call here because onCreateView has already created the binding; a null list
            // shows a zero total and turns loading off.
            updateTotals(orderDetails);
        }
    }

    /**
     * Select distributor automatically if only one distributor is assigned with a customer
     */
    private void autoSelectDistributor() {
        // The lookup runs only when AppUtils.isNotTrue(primary) holds. A customer with exactly one
        // linked distributor gets it chosen at once. With zero, several, or a null result, the
        // picker opens unless a distributor already came in the arguments. Example: three linked
        // distributors and no DISTRIBUTOR_DETAILS_KEY, so the picker activity is started.
        distributorAutoSelected = false;
        if (AppUtils.isNotTrue(primary)) {
            // A missing customer or customer id skips the lookup and never opens the picker.
            if (customerOrderViewModel.getCustomer() == null || customerOrderViewModel.getCustomer().getId() == null) {
                return;
            }
            CustomerDistributorDao dao = new CustomerDistributorDao(context);
            distributors = dao.getByCustomerId(customerOrderViewModel.getCustomer());
            if (distributors != null && distributors.size() == 1) {
                distributor = distributors.get(0);
                customerOrderViewModel.setDistributor(distributor);
                distributorAutoSelected = true;
            } else {
                if (customerOrderViewModel.getDistributor() == null) {
                    openDistributorPicker();
                }
            }
        }
    }

    /**
     * Initialize order settings
     */
    private void initOrderSettings() {
        if (!initialized) {
            // The disabled ProductSelection set as the order summary reaches onSettingsChanged
            // through observeSettings, which then asks the cart model to load products with it.
            ProductSelection searchCriteria = new ProductSelection();
            searchCriteria.setEnabled(false);
            cartViewModel.setOrderSummary(searchCriteria);
        }
        initialized = true;
    }

    private void setupListeners() {
        // The empty container acts as the proceed button; updateTotals writes the order total into
        // its text.
        binding.emptyContainer.setOnClickListener(this::onProceedClick);
        binding.viewIcon.setOnClickListener(this::onClearSearchClick);
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit shows the clear icon only while there is text and re-filters the grid
                // with the whole text. Before setupRecyclerView there is no adapter, so no
                // filtering happens.
                binding.viewIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (adapter != null) {
                    adapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void onChipClick(Chip chip, View v) {
        selectChip(chip);
    }

    private void onBrandClick(DescribedNameRecord brand, ProductBrandItemLayoutBinding binding2, View v) {
        boolean alreadySelected = false;
        // The "see more" entry has no parent id and opens the multi-select brand dialog instead of
        // toggling a card.
        if (brand.getParentId() == null) {
            showBrandPicker(binding2);
            return;
        }
        // Tapping the card that is already selected only clears it, so the card works as a toggle.
        // Example: A is selected and A is tapped again, so A is cleared and not selected again;
        // tapping B instead clears A and selects B.
        if (selectedBrandBinding == binding2) {
            alreadySelected = true;
        }

        clearBrandSelection();
        // Clearing the search text goes through the text watcher, which re-filters the grid with
        // an empty string.
        binding.searchInput.setText("");

        if (!alreadySelected) {
            selectBrand(binding2, brand);
        }
    }

    private void onBrandPicked(ProductBrandItemLayoutBinding binding2, List<IdentifiedEntity> selected, int position) {
        // The whole confirmed list becomes the stock items, so several brands can be active at
        // once.
        cartViewModel.setDistributorStockItems(selected);
        if (selectedBrandBinding != null) {
            selectedBrandBinding.leftBox.setSelected(false);
        }
        // Only a non-empty pick marks the "see more" card as the selected one; an empty pick
        // leaves the previous card unhighlighted but still recorded in selectedBrandBinding.
        if (AppUtils.isNotEmpty(selected)) {
            selectedBrandBinding = binding2;
            binding2.leftBox.setSelected(true);
            binding.searchInput.setText("");
        }
    }

    private void onProceedClick(View v) {
        openCartDetails();
    }

    private void onClearSearchClick(View v) {
        binding.searchInput.setText("");
    }

    private void onDiscardConfirmed(DialogInterface d, int w) {
        navigateBack();
    }

    private void onProductsChanged(List<DescribedNameRecord> list) {
        // An empty or null brand list leaves the cards already shown in place.
        if (AppUtils.isNotEmpty(list)) {
            showBrandItems(list);
        }
    }

    private void onSettingsChanged(ProductSelection settings) {
        if (settings != null) {
            cartViewModel.loadProducts(settings);
        }
    }

    private void onLoadingChanged(Boolean loading) {
        // The shared loading flag is posted back to false before navigating up, so the
        // activity-scoped value is not left at true for a later observer.
        if (loading) {
            stateViewModel.postLoading(false);
            NavController navController = Navigation.findNavController(binding.getRoot());
            navController.navigateUp();
        }
    }

    private void onCategoriesChanged(List<IdentifiedEntity> next) {
        // Changes the current summary object in place, setting its first item to the selected
        // brands; no new value is set on the order summary LiveData here.
        if (cartViewModel.getOrderSummary().getValue() != null) {
            cartViewModel.getOrderSummary().getValue().setFirstItem(ProductBrandCache.toBrand(next));
        }
    }

    private void onSchemesChanged(List<IdentifiedEntity> next) {
        // Same as onCategoriesChanged, but it puts the chip's product group into the summary's
        // second item.
        if (cartViewModel.getOrderSummary().getValue() != null) {
            cartViewModel.getOrderSummary().getValue().setSecondItem(ProductGroupCache.toProductGroup(next));
        }
    }

    private void navigateBack() {
        NavController navController = Navigation.findNavController(binding.getRoot());
        navController.navigateUp();
    }

    /**
     * Shows list of Brands (Item Groups)
     *
     * @param groups List of Brands
     */
    private void showBrandItems(List<DescribedNameRecord> groups) {
        // Rebuilds the list from scratch and shows at most six records. Null entries among the
        // first six are skipped but still use up a place.
        binding.listContainer.removeAllViews();
        int numItemsDisplayed = 6;
        if (AppUtils.isNotEmpty(groups)) {
            for (int i = 0; i < groups.size(); i++) {
                if (i < numItemsDisplayed) {
                    DescribedNameRecord group = groups.get(i);
                    if (group != null) {
                        addBrandItem(group);
                    }
                }
            }
            // Example: nine brands give six cards plus a "see more" card that has only a name.
            // Exactly six brands give six cards and no extra entry.
            if (groups.size() > numItemsDisplayed) {
                DescribedNameRecord group = new DescribedNameRecord();
                group.setName(context.getString(R.string.order_product_list_grid_see_more));
                addBrandItem(group);
            }
        }
    }

    /**
     * Open distributor picker activity
     */
    private void openDistributorPicker() {
        Intent intent = new Intent(context, DistributorListActivity.class);
        // The picker is asked to work in selection mode for this customer; its answer arrives in
        // onActivityResult under distributorRequestCode.
        intent.putExtra("SELECT_ONLY", true);
        intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
        startActivityForResult(intent, distributorRequestCode);
    }

    /**
     * Fill filter chips
     *
     * @param groups List of filter chips
     */
    private void showChips(List<SlottedLabelRecord> groups) {
        // An "All" chip without an owner id always comes first; selecting it sets the scheme
        // filter to null instead of to one group.
        SlottedLabelRecord allSlot = new SlottedLabelRecord();
        allSlot.setLabel("All");
        addChip(allSlot);
        if (AppUtils.isNotEmpty(groups)) {
            for (SlottedLabelRecord group : groups) {
                addChip(group);
            }
        }
    }

    /**
     * Setup recycler view
     */
    private void setupRecyclerView() {
        // Two columns scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                context, layoutManager.getOrientation());
        // Context.getDrawable(int) is only available from Lollipop, so older devices keep the
        // default divider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dividerItemDecoration.setDrawable(
                    context.getDrawable(R.drawable.grey_line_separator));
        }

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        // The settings flags are read once here and passed by value, so later changes to them in
        // the settings model do not reach this adapter.
        adapter = new ProductOrderGridAdapter(
                context,
                this,
                this,
                primary,
                customerOrderViewModel.isDiscountInPercentage(),
                customerOrderViewModel.isVatOnDeclaredPrice(),
                customerOrderViewModel.isVatOnDiscountedPrice(),
                customerOrderViewModel.isExtraFlag(),
                customerOrderViewModel.isFractionalQuantityDisabled(),
                customerOrderViewModel.isSubTotalWithDiscount(),
                customerOrderViewModel.isProductFilterHierarchyView()
        );

        binding.recyclerView.setAdapter(adapter);
        // The per-product maps are filled before the order lines are handed over.
        populateAdapterMaps();
        adapter.setOrderDetails(orderDetails);
    }

    private void updateTotals(List<OrderDetailsBaseDTO> orderDetails) {
        double totalAmount = 0;
        double totalSubTotalAmount = 0;
        // A list, even an empty one, turns loading on and shows its line count as the search text;
        // only null turns loading off. Lines with null amounts add nothing. Example: totals 100.5
        // and null across two lines give 100.5 and a count of "2".
        if (orderDetails != null) {
            binding.setLoading(true);
            for (OrderDetailsBaseDTO orderDetail : orderDetails) {
                if (orderDetail != null) {
                    if (orderDetail.getTotalAmount() != null) {
                        totalAmount += orderDetail.getTotalAmount();
                    }
                    if (orderDetail.getSubTotal() != null) {
                        totalSubTotalAmount += orderDetail.getSubTotal();
                    }
                }
            }
            binding.setSearchText(String.valueOf(orderDetails.size()));
        } else {
            binding.setLoading(false);
        }
        // The total is prefixed with the taka sign and shown in the proceed container.
        final String amount = "৳" + String.format(NumberFormatUtils.formatCurrency(totalAmount));
        binding.emptyText.setText(amount);
    }

    private void showCustomerSelector(Long groupId) {
        // The old campaigns are cleared first; the presenter reports back through onResult with
        // this fragment as its listener, and the search is limited to the given product id.
        customerOrderViewModel.setCampaigns(null);
        new CampaignListPresenter(context, this).setTeamScope(primary).setProductId(groupId).execute();
    }

    private void selectBrand(ProductBrandItemLayoutBinding binding2, DescribedNameRecord brand) {
        binding2.leftBox.setSelected(true);
        // 6dp marks the selected card; clearBrandSelection brings it back to 1dp.
        binding2.card.setCardElevation(UiHelper.dpToPx(context, 6));
        selectedBrandBinding = binding2;
        IdentifiedEntity group = ProductBrandCache.toItem(brand);
        // A single brand becomes the whole stock item list, replacing any brands picked in the
        // dialog.
        cartViewModel.setDistributorStockItems(Collections.singletonList(group));
    }

    private void selectChip(Chip chip) {
        // Clearing the search first means a chip change always starts from the unfiltered text.
        binding.searchInput.setText("");
        if (selectedChip != null) {
            selectedChip.setChipBackgroundColorResource(R.color.colorWhite);
            selectedChip.setElevation(4);
            selectedChip.setTextColor(Color.BLUE);
        }
        chip.setChipBackgroundColorResource(R.color.orderProductListSelectedChip);
        chip.setTextColor(Color.WHITE);
        selectedChip = chip;
        SlottedLabelRecord group = (SlottedLabelRecord) chip.getTag();
        List<IdentifiedEntity> list = ProductGroupMapper.toIdNamePairs(Collections.singletonList(group));
        // Only a chip with an owner id narrows the scheme items; the "All" chip has none, so it
        // sets null and removes the filter.
        if (group.getOwnerId() != null) {
            cartViewModel.setZalsaTecItems(list);
        } else {
            cartViewModel.setZalsaTecItems(null);
        }
    }

    private void populateAdapterMaps() {
        // Keyed by product id, so two lines for the same product leave only the later line's
        // values. Each line must have a product.
        HashMap<Long, Double> quantities = new HashMap<>();
        HashMap<Long, Double> discounts = new HashMap<>();
        HashMap<Long, Double> amounts = new HashMap<>();
        if (AppUtils.isNotEmpty(orderDetails)) {
            for (OrderDetailsBaseDTO orderDetailsDTO : orderDetails) {
                quantities.put(orderDetailsDTO.getProduct().getId(), orderDetailsDTO.getQuantity());
                discounts.put(orderDetailsDTO.getProduct().getId(), orderDetailsDTO.getDiscount());
                amounts.put(orderDetailsDTO.getProduct().getId(), orderDetailsDTO.getTotalAmount());
            }
        }
        adapter.setAmounts(amounts);
        adapter.setQuantities(quantities);
    }

    private boolean validateQuantities() {
        boolean validated = true;
        if (AppUtils.isNotEmpty(orderDetails)) {
            for (OrderDetailsBaseDTO detailsDTO : orderDetails) {
                // A line is checked when fractional quantities are turned off everywhere or its
                // product is ordered in units. Every digit after the decimal point must be '0'.
                // Example: 3.0 passes, 2.5 fails with a toast, and the loop stops at the first
                // failing line.
                if (customerOrderViewModel.isFractionalQuantityDisabled()
                        || AppUtils.equalsIgnoreCase(ProductUtils.getOrderQuantityType(detailsDTO.getProduct(), customerOrderViewModel.isDealer(), false), PackagingType.UNIT.getName())) {
                    String quantity = detailsDTO.getQuantity().toString();
                    int index = quantity.indexOf(".");
                    if (index != -1) {
                        for (int i = index + 1; i < quantity.length(); i++) {
                            if (quantity.charAt(i) != '0') {
                                validated = false;
                                break;
                            }
                        }
                    }
                    if (!validated) {
                        UiHelper.showLongToastRes(context, R.string.order_quantity_can_not_be_fractional);
                        break;
                    }
                }
            }
        }
        return validated;
    }

    private boolean validateDiscounts() {
        boolean validated = true;
        if (AppUtils.isNotEmpty(orderDetails)) {
            for (OrderDetailsBaseDTO detailsDTO : orderDetails) {
                // Lines without a product or a discount are not checked.
                if (detailsDTO.getProduct() != null && detailsDTO.getDiscount() != null) {
                    ProductDTO product = detailsDTO.getProduct();
                    Double min = 0d;
                    Double max = 0d;
                    // The bounds depend on two choices: distributor or retailer (primary) and
                    // percentage or amount mode.
                    if (primary) {
                        if (customerOrderViewModel.isDiscountInPercentage()) {
                            min = product.getMinDiscountForDistributor();
                            max = product.getMaxDiscountForDistributor();
                        } else {
                            min = product.getMinDiscountAmountForDistributor();
                            max = product.getMaxDiscountAmountForDistributor();
                        }
                    } else {
                        if (customerOrderViewModel.isDiscountInPercentage()) {
                            min = product.getMinDiscount();
                            max = product.getMaxDiscount();
                        } else {
                            min = product.getMinDiscountAmountForRetailer();
                            max = product.getMaxDiscountAmountForRetailer();
                        }
                    }
                    // A missing bound counts as 0, so with both bounds missing only a discount of
                    // 0 passes. Example: min 0, max 10, discount 12 fails and names the product in
                    // the toast.
                    min = min == null ? 0 : min;
                    max = max == null ? 0 : max;
                    if ((detailsDTO.getDiscount() < min || detailsDTO.getDiscount() > max)) {
                        validated = false;
                        UiHelper.showLongToast(context, "Please set Discount between " + min + "-" + max + "For Product" + product.getName());
                        break;
                    }
                }
            }
        }
        return validated;
    }

    @Override
    public void onIdSelected(Long id) {
        // The selected id is passed to showCustomerSelector, which starts a campaign lookup
        // limited to that product.
        showCustomerSelector(id);
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) {
            return;
        }
        // Only results of the campaign presenter are used. An empty list, or a list whose first
        // element is not a CampaignDTO, leaves the campaigns cleared by showCustomerSelector.
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), CampaignListPresenter.classId)) {
            try {
                Object result = resultEvent.getData();
                if (result instanceof List<?>) {
                    List<?> tempList = (List<?>) result;
                    if (!tempList.isEmpty() && tempList.get(0) instanceof CampaignDTO) {
                        List<CampaignDTO> campaignList = (List<CampaignDTO>) tempList;
                        customerOrderViewModel.setCampaigns(campaignList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the same list instance the caller passes in, so later changes to it are seen by
     * validation and by the discard prompt.
     */
    @Override
    public void onDetailsChanged(List<OrderDetailsBaseDTO> details) {
        // A null or empty list also replaces orderDetails and the totals, and turns loading off.
        if (AppUtils.isNotEmpty(details)) {
            binding.setLoading(true);
            this.orderDetails = details;
            updateTotals(details);
        } else {
            this.orderDetails = details;
            updateTotals(details);
            // Set after updateTotals, which turns loading on for any non-null list, so an empty
            // list ends with loading off.
            binding.setLoading(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The settings model belongs to this fragment, while the cart and loading models are
        // shared through the activity.
        customerOrderViewModel = new ViewModelProvider(this).get(OrderSettingsViewModel.class);
        cartViewModel = new ViewModelProvider(requireActivity()).get(OrderViewModel.class);
        stateViewModel = new ViewModelProvider(requireActivity()).get(ProductOfferStatusViewModel.class);
        binding.setViewModel(customerOrderViewModel);
        if (getActivity() != null) {
            final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Throws when a hosting AppCompatActivity has no support action bar.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        // Order matters. Arguments set primary and orderDetails before the distributor lookup and
        // the adapter use them, and the adapter is built after the observers are registered but
        // before they first deliver, which happens once the view is started.
        setupListeners();
        initOrderSettings();
        readArguments();
        autoSelectDistributor();
        observeViewModels();
        setupRecyclerView();
        // Bound to the view lifecycle so the callback is removed with the view; back goes through
        // the same discard check as the home button.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                confirmDiscard();
            }
        });
    }

    private void confirmDiscard() {
        // A non-empty order asks for confirmation, with no listener on the negative button; an
        // empty or null order leaves at once.
        if (AppUtils.isNotEmpty(orderDetails)) {
            UiHelper.showYesNoDialog(context, R.string.dialog_title_warning, R.string.cart_discard_order, this::onDiscardConfirmed, null);
        } else {
            navigateBack();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == distributorRequestCode) {
            // Cancelling, or OK without data, finishes the hosting activity, so no order goes on
            // without a distributor. OK with data but no extras changes nothing.
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                    customerOrderViewModel.setDistributor(distributor);
                    distributorAutoSelected = true;
                }
            } else {
                requireActivity().finish();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.product_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem itemSearch = menu.findItem(R.id.action_search);
        // The menu's own search action stays hidden; searching is done with searchInput.
        itemSearch.setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ProductOrderAddGridBinding.inflate(inflater, container, false);
        this.binding.setLifecycleOwner(this);
        // Needed for this fragment's menu callbacks to be called at all.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow asks for the same confirmation as the back button.
            case android.R.id.home:
                confirmDiscard();
                return true;
            case R.id.action_campaign:
                openCampaigns();
                return true;
            default:
                return false;
        }
    }

    private void openCampaigns() {
        Intent intent = new Intent(context, CampaignListActivity.class);
        // Starts the campaign list for the same primary mode; it is not started for a result.
        intent.putExtra("IS_PRIMARY", primary);
        intent.putExtra("FOR_DEALER_ORDER", forDealerOrder);
        startActivity(intent);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        MenuItem campaignMenuItem = menu.findItem(R.id.action_campaign);
        // The campaign action is shown only with the permission that fits the order type:
        // distributor campaigns for primary orders, customer campaigns otherwise.
        campaignMenuItem.setVisible(PermissionUtils.hasPermission(context,
                primary ? ActionPermission.VIEW_DISTRIBUTOR_CAMPAIGN : ActionPermission.VIEW_CUSTOMER_CAMPAIGN));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomNav();
    }

    private void observeViewModels() {
        // Brand records come from getCustomers and feed the cards, getProducts fills the grid, the
        // order summary starts product loading, stock items and the chip's scheme items are copied
        // into the summary, payment terms become chips, and loading triggers navigating up.
        observeProducts(cartViewModel.getCustomers());
        observeAdapterProducts(cartViewModel.getProducts());
        observeSettings(cartViewModel.getOrderSummary());
        observeCategories(cartViewModel.getDistributorStockItems());
        observeChips(cartViewModel.getPaymentTerms());
        observeSchemes(cartViewModel.getZalsaTecItems());
        observeLoading(stateViewModel.getLoading());
    }

    private void observeProducts(LiveData<List<DescribedNameRecord>> liveData) {
        liveData.observe(getViewLifecycleOwner(), list -> onProductsChanged(list));
    }

    private void observeSettings(LiveData<ProductSelection> liveData) {
        liveData.observe(getViewLifecycleOwner(), settings -> onSettingsChanged(settings));
    }

    private void observeLoading(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), loading -> onLoadingChanged(loading));
    }

    private void observeAdapterProducts(LiveData<List<WeightedGroupRecord>> liveData) {
        liveData.observe(getViewLifecycleOwner(), list -> onAdapterProductsChanged(list));
    }

    private void onAdapterProductsChanged(List<WeightedGroupRecord> next) {
        // Products that arrive before the adapter exists are dropped; the null check keeps this
        // from failing.
        if (adapter != null) {
            adapter.setAllItems(next);
        }
    }

    private void observeChips(LiveData<List<SlottedLabelRecord>> liveData) {
        liveData.observe(getViewLifecycleOwner(), list -> showChips(list));
    }

    private void observeCategories(LiveData<List<IdentifiedEntity>> liveData) {
        liveData.observe(getViewLifecycleOwner(), list -> onCategoriesChanged(list));
    }

    private void observeSchemes(LiveData<List<IdentifiedEntity>> liveData) {
        liveData.observe(getViewLifecycleOwner(), list -> onSchemesChanged(list));
    }

    private void showBrandDialog(String tag, List<IdentifiedEntity> customers, List<IdentifiedEntity> selected, ProductOrderGridDialogFragment.OnSelectionConfirmedListener listener) {
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The listener is attached after show() is called, and the third argument is passed as
        // true.
        final ProductOrderGridDialogFragment fragment = ProductOrderGridDialogFragment.newInstance(customers, selected, true);
        fragment.show(transaction, tag);
        fragment.setSelectionListener(listener);
    }
}
