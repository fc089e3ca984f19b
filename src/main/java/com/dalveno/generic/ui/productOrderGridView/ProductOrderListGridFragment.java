/*
 * Runs an order screen made of a two-column product grid with a search field, a footer of up to
 * six brand cards plus an extra card for longer lists, a row of category chips, and a total of the
 * current order rows. onActivityCreated wires it in a fixed order: listeners, start cart state,
 * arguments, distributor preselection, LiveData observers, and last the grid adapter, which needs
 * the flags and rows read before it. Brand and chip choices go into the activity-scoped
 * OrderViewModel, whose observers copy them into the visit summary. Tapping the header checks
 * quantities and then navigates to the order form.
 */
package com.dalveno.generic.ui.productOrderGridView;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProductBrandItemLayoutBinding;
import app.binding.ProductOrderListGridFragmentBinding;
import app.cache.ProductBrandCache;
import app.cache.ProductGroupCache;
import app.campaign.ui.CampaignListPresenter;
import app.dao.CustomerDistributorDao;
import app.dashboard.filter.ProductSelection;
import app.offer.OnIdSelectedListener;
import app.offer.OrderDetailsChangeListener;
import app.mapper.ProductGroupMapper;
import app.model.IdentifiedEntity;
import app.model.Site;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.order6.OrderViewModel;
import app.order6.ReturnViewModel;
import app.permission.PackagingType;
import permission.ActionPermission;
import app.order.product.ProductOrderGridAdapter;
import app.order.product.ProductOrderViewModel;
import app.model2.DescribedNameRecord;
import app.model2.SlottedLabelRecord;
import app.model2.WeightedGroupRecord;
import app.support.PermissionUtils;
import app.support.ProductUtils;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;
import app.util2.AppUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.campaign.CampaignListActivity;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ProductOrderListGridFragment extends Fragment implements
        OrderDetailsChangeListener, OnIdSelectedListener, ResultListener {

    /**
     * Ties the picker started in openDistributorPicker to its result in onActivityResult.
     */
    private final int REQUEST_CODE_DISTRIBUTOR = 101;
    private ProductOrderViewModel viewModel;
    private OrderViewModel cartViewModel;
    private ReturnViewModel progressViewModel;
    private ProductOrderListGridFragmentBinding binding;
    /**
     * Host context saved in onAttach and used for dialogs, the DAO, chips, inflation and
     * navigation.
     */
    private Context context;
    private boolean distributorPreselected;

    private ProductOrderGridAdapter productAdapter;
    private List<OrderDetailsBaseDTO> orderDetails;
    private boolean isPrimary;
    private boolean forDealerOrder;
    private CustomerDTO customer;
    private DistributorDTO distributor;
    /**
     * Binding of the footer card currently highlighted, or null. onProductClick compares it by
     * identity to decide whether a click turns a card off.
     */
    private ProductBrandItemLayoutBinding selectedBrandItem = null;
    private Chip selectedChip = null;
    /**
     * This is a field of the fragment instance, so it survives view recreation and the start cart
     * state is set only once per instance.
     */
    private boolean initialized = false;
    private List<DistributorDTO> distributors = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This model is scoped to the fragment, while the next two are scoped to the activity, so
        // their values are shared with other fragments of the same activity.
        this.viewModel = new ViewModelProvider(this).get(ProductOrderViewModel.class);
        this.cartViewModel = new ViewModelProvider(requireActivity()).get(OrderViewModel.class);
        this.progressViewModel = new ViewModelProvider(requireActivity()).get(ReturnViewModel.class);
        if (getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar())
                    .setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        // setupListeners needs the binding made in onCreateView. readArguments must run before
        // preselectDistributor and setupRecyclerView, which read isPrimary, the customer and
        // orderDetails.
        setupListeners();
        initCart();
        readArguments();
        preselectDistributor();
        observeViewModels();
        setupRecyclerView();
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                confirmExit();
            }
        };
        // The callback is tied to the view lifecycle, so it goes away with the view. Back, like
        // the up arrow, goes through confirmExit.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ProductOrderListGridFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        // Without this call, none of the options menu callbacks below would run.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DISTRIBUTOR) {
            // Any result other than OK with data, including a cancelled picker, closes the whole
            // activity. An OK result with missing extras changes nothing.
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                    viewModel.setDistributor(distributor);
                    distributorPreselected = true;
                }
            } else {
                requireActivity().finish();
            }
        }
    }

    @Override
    public void onResume() {
        // The cast below requires the host activity to be a HomeActivity.
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomNav();
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) return;
        // Only results of the campaign request are handled. A list is passed on only when it is
        // non-empty and its first element is a CampaignDTO; the other elements are not checked,
        // and any exception is printed and dropped.
        if (AppUtils.isIntegerEqual(event.getRequestId(), CampaignListPresenter.classId)) {
            try {
                Object data = event.getData();
                if (data != null && data instanceof List) {
                    List list = ((List) data);
                    if (!list.isEmpty() && list.get(0) instanceof CampaignDTO) {
                        viewModel.setCampaigns(list);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onIdSelected(Long id) {
        selectDistributor(id);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        MenuItem campaignItem = menu.findItem(R.id.action_campaign);
        // Primary orders check the distributor campaign permission, and all other orders check the
        // customer one.
        campaignItem.setVisible(
                PermissionUtils.hasPermission(
                        context,
                        isPrimary
                                ? ActionPermission.VIEW_DISTRIBUTOR_CAMPAIGN
                                : ActionPermission.VIEW_CUSTOMER_CAMPAIGN
                )
        );
    }

    @Override
    public void onDetailsChanged(List<OrderDetailsBaseDTO> details) {
        // A non-empty list replaces orderDetails and recomputes totals. An empty or null list also
        // replaces orderDetails and recomputes totals, and clears the loading flag.
        if (AppUtils.isNotEmpty(details)) {
            binding.setLoadingFlag(true);
            this.orderDetails = details;
            updateTotals(details);
        } else {
            this.orderDetails = details;
            updateTotals(details);
            // This must follow updateTotals, which sets the flag to true for any non-null list,
            // including an empty one.
            binding.setLoadingFlag(false);
        }
    }

    /**
     * Adds getTotalAmount over the non-null rows and skips null amounts. For rows totalling 100.0,
     * null and 20.5, the label shows the currency sign followed by the formatted 120.5. A null
     * list shows 0 and leaves query unchanged.
     */
    private void updateTotals(List<OrderDetailsBaseDTO> orderDetails) {
        double totalAmt = 0;
        if (orderDetails != null) {
            binding.setLoadingFlag(true);
            for (OrderDetailsBaseDTO dto : orderDetails) {
                if (dto == null) continue;
                if (dto.getTotalAmount() != null) {
                    totalAmt += dto.getTotalAmount();
                }
                if (dto.getSubTotal() != null) {
                    dto.getSubTotal().doubleValue();
                }
            }
            // query receives the row count, and null rows are counted too.
            binding.setQuery(String.valueOf(orderDetails.size()));
        } else {
            binding.setLoadingFlag(false);
        }

        binding.emptyText.setText("৳" + String.format(NumberFormatUtils.formatCurrency(totalAmt)));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_campaign:
                openCampaigns();
                return true;
            case android.R.id.home:
                confirmExit();
                return true;
            default:
                // Returning false lets the host activity handle any other item.
                return false;
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.product_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // Hide the menu search item; the screen has its own search field
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setVisible(false);
    }

    private void openCampaigns() {
        Intent intent = new Intent(context, CampaignListActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimary);
        intent.putExtra("FOR_DEALER_ORDER", forDealerOrder);
        startActivity(intent);
    }

    private void readArguments() {
        // Without arguments every field keeps its default: not primary, and no customer,
        // distributor or rows.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isPrimary = bundle.getBoolean("IS_PRIMARY", false);
            viewModel.setDistributorMode(isPrimary);
            cartViewModel.setPrimaryOrder(isPrimary);
            customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
            viewModel.setCustomer(customer);
            distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            viewModel.setDistributor(distributor);
            // Unchecked cast. The rows stay null when the key is absent, and updateTotals then
            // shows a total of 0.
            orderDetails = (List<OrderDetailsBaseDTO>) bundle.getSerializable("ORDER");
            updateTotals(orderDetails);
        }
    }

    /**
     * Only non-primary orders whose customer has an id look up that customer's distributors.
     * Exactly one match is selected at once. With none or several, the picker opens only when the
     * arguments gave no distributor, and its choice comes back through onActivityResult.
     */
    private void preselectDistributor() {
        distributorPreselected = false;
        if (AppUtils.isNotTrue(this.isPrimary)) {
            if (viewModel.getCustomer() != null && viewModel.getCustomer().getId() != null) {
                CustomerDistributorDao customerDistributorDao =
                        new CustomerDistributorDao(context);
                distributors = customerDistributorDao.getByCustomerId(viewModel.getCustomer());
                if (distributors != null && distributors.size() == 1) {
                    distributor = distributors.get(0);
                    viewModel.setDistributor(distributor);
                    distributorPreselected = true;
                } else if (viewModel.getDistributor() == null) {
                    openDistributorPicker();
                }
            }
        }
    }

    private void initCart() {
        // Puts a ProductSelection with enabled false into the visit summary. The observer added
        // later in observeCart receives this value once the view is started and asks for price
        // items.
        if (!initialized) {
            ProductSelection visitCart = new ProductSelection();
            visitCart.setEnabled(false);
            cartViewModel.setVisitSummary(visitCart);
        }
        initialized = true;
    }

    private void setupListeners() {
        // The header opens the order form, and the sort icon clears the search field.
        binding.headerLayout.setOnClickListener(this::onCartClick);
        binding.sortIcon.setOnClickListener(this::onClearSearchClick);

        // Add TextWatcher for search functionality
        binding.searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Show/hide the sort icon based on text
                binding.sortIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);

                if (productAdapter != null) {
                    // productAdapter is null until setupRecyclerView runs, so any text change
                    // before then is not filtered.
                    productAdapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // Clears the search text
    private void onClearSearchClick(View view) {
        // Setting empty text fires onTextChanged, which hides the icon and filters the grid with
        // an empty query.
        binding.searchText.setText("");
    }

    // Opens the order form
    private void onCartClick(View view) {
        navigateToAddOrder();
    }

    // Handles a click on a brand item
    private void onProductClick(DescribedNameRecord item, ProductBrandItemLayoutBinding currentViewBinding, View view) {
        if (item.getParentId() == null) {
            // Items without a parent open the brand picker
            showBrandDialog(currentViewBinding);
            return;
        }

        // Handle product items (select/deselect)
        boolean wasAlreadySelected = (selectedBrandItem == currentViewBinding);

        // Always clear existing selection first
        clearBrandSelection();

        // Clear search text
        binding.searchText.setText("");

        // If this item wasn't already selected, select it
        if (!wasAlreadySelected) {
            // So a click on the highlighted card leaves nothing selected, and a click on another
            // card moves the highlight there.
            selectBrandItem(currentViewBinding, item);
        }
    }

    private void onCategoryChipClick(Chip chip, View view) {
        selectCategoryChip(chip);
    }

    private void clearBrandSelection() {
        if (selectedBrandItem == null) {
            return;
        }
        // Reset background and elevation
        selectedBrandItem.leftBox.setSelected(false);
        // 1 dp is the resting elevation; selectBrandItem raises a card to 6 dp.
        selectedBrandItem.card.setCardElevation(UiHelper.dpToPx(context, 1));
        selectedBrandItem = null;

        // Clear the selection.
        viewModel.setSelection(null);
        // The brand list is reset only when it holds entries, so an already empty list does not
        // notify onCampaignsChanged again.
        if (AppUtils.isNotEmpty(cartViewModel.getZalsaTec().getValue())) {
            cartViewModel.setZalsaTec(new ArrayList<>());
        }
    }

    private void selectBrandItem(ProductBrandItemLayoutBinding item, DescribedNameRecord product) {
        // Highlight selected item
        item.leftBox.setSelected(true);
        item.card.setCardElevation(UiHelper.dpToPx(context, 6));
        selectedBrandItem = item;

        // Update cart view model with selected product
        IdentifiedEntity productItem = ProductBrandCache.toItem(product);
        // The one-element list reaches onCampaignsChanged through observeCampaigns, which writes
        // the brand into the visit summary's first item.
        cartViewModel.setZalsaTec(Collections.singletonList(productItem));
    }

    private void selectCategoryChip(Chip chip) {
        // Clear search text
        binding.searchText.setText("");

        // Reset previous selected chip
        if (selectedChip != null) {
            // These restore the style that addCategoryChip gives every new chip.
            selectedChip.setChipBackgroundColorResource(R.color.colorWhite);
            selectedChip.setElevation(4);
            selectedChip.setTextColor(Color.BLUE);
        }

        // Set new selected chip
        chip.setChipBackgroundColorResource(R.color.orderProductListSelectedChip);
        chip.setTextColor(Color.WHITE);
        selectedChip = chip;

        // Apply filter
        SlottedLabelRecord category = (SlottedLabelRecord) chip.getTag();

        List<IdentifiedEntity> items =
                ProductGroupMapper.toIdNamePairs(Collections.singletonList(category));

        // Only a category with an owner id sends its pairs. Otherwise null is posted, and it still
        // reaches onSubBrandsChanged through observeSubBrands.
        List<IdentifiedEntity> retailerStock = category.getOwnerId() != null ? items : null;
        cartViewModel.setRetailerStock(retailerStock);
    }

    private void navigateToAddOrder() {
        // If validation fails nothing happens here; the toast comes from validateQuantities.
        if (validateQuantities()) {
            Site order = new Site();
            order.setDetails(this.orderDetails);
            order.setCustomer(viewModel.getCustomer());
            order.setDistributor(viewModel.getDistributor());
            // Total and discount come from the fragment's view model and are carried as the Site
            // weight and volume.
            order.setWeight(viewModel.getTotalAmount());
            order.setVolume(viewModel.getDiscountAmount());
            Bundle orderBundle = new Bundle();
            orderBundle.putSerializable("ORDER", order);
            orderBundle.putBoolean("IS_PRIMARY", this.isPrimary);

            // The nav controller is found from a view of the host activity, so context must be
            // that Activity for the cast to succeed.
            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                    .navigate(R.id.dest_rtm_order_add, orderBundle);
        }

    }

    /**
     * A row is checked when the no-fraction setting is on or its order quantity type is UNIT;
     * other rows may keep fractions. The test reads the decimal text: 3.0 passes because only
     * zeros follow the point, while 2.5 shows the toast and stops at that first bad row.
     */
    private boolean validateQuantities() {
        if (AppUtils.isNotEmpty(orderDetails)) {
            for (OrderDetailsBaseDTO dto : orderDetails) {
                if (!viewModel.isQuantityNotFractional() && !AppUtils.equalsIgnoreCase(ProductUtils.getOrderQuantityType(dto.getProduct(), viewModel.isDistributor(), false), PackagingType.UNIT.getName())) {
                    continue;
                }
                String quantityStr = dto.getQuantity().toString();
                int index = quantityStr.indexOf(".");
                if (index != -1) {
                    for (int i = index + 1; i < quantityStr.length(); ++i) {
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

    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        navigateBack();
    }

    private void onProductsChanged(List<DescribedNameRecord> list) {
        if (AppUtils.isNotEmpty(list)) {
            showProducts(list);
        }
    }

    private void onCartChanged(ProductSelection cart) {
        if (cart != null) {
            cartViewModel.loadPriceItems(cart);
        }
    }

    /**
     * The flag is reset before leaving, so a true value that LiveData would hand to a new observer
     * does not send the screen back again.
     */
    private void onLoadingChanged(Boolean flag) {
        if (flag) {
            progressViewModel.setValidation(false);
            navigateBack();
        }
    }

    private void onCampaignsChanged(List<IdentifiedEntity> campaigns) {
        // No new value is set on the visit summary LiveData here, so observeCart does not fire for
        // this change.
        if (cartViewModel.getVisitSummary().getValue() != null) {
            cartViewModel.getVisitSummary().getValue().setFirstItem(ProductBrandCache.toBrand(campaigns));
        }
    }

    /**
     * Works like onCampaignsChanged, but fills the second item from the retailer stock posted in
     * selectCategoryChip.
     */
    private void onSubBrandsChanged(List<IdentifiedEntity> campaigns) {
        if (cartViewModel.getVisitSummary().getValue() != null) {
            cartViewModel.getVisitSummary().getValue().setSecondItem(ProductGroupCache.toProductGroup(campaigns));
        }
    }

    private void navigateBack() {
        Navigation.findNavController(binding.getRoot()).navigateUp();
    }

    private void observeViewModels() {
        // Each LiveData feeds one handler. Pending items fill the footer cards, price items feed
        // the grid, and the visit summary reloads prices. The brand list and retailer stock fill
        // the summary's first and second items, distributor stocks become chips, and the
        // validation flag sends the screen back. All observers use the view lifecycle.
        observeProducts(cartViewModel.getPendingItems());
        observeBrands(cartViewModel.getPriceItems());
        observeCart(cartViewModel.getVisitSummary());
        observeCampaigns(cartViewModel.getZalsaTec());
        observeCategories(cartViewModel.getDistributorStocks());
        observeSubBrands(cartViewModel.getRetailerStock());
        observeLoading(progressViewModel.getValidation());
    }

    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(context, layoutManager.getOrientation());
        // Set the divider drawable
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Drawable dividerDrawable = context.getDrawable(R.drawable.grey_line_separator);
            dividerItemDecoration.setDrawable(dividerDrawable);
        }
        binding.productList.setLayoutManager(layoutManager);
        binding.productList.addItemDecoration(dividerItemDecoration);
        // The view model flags are passed as values, so the adapter keeps the settings it had when
        // it was built.
        productAdapter =
                new ProductOrderGridAdapter(context, this, this,
                        isPrimary, viewModel.isDiscountInPercentage(), viewModel.isVatOnDeclaredPrice(),
                        viewModel.isVatOnDiscountedPrice(), viewModel.isCampaignEnabled(),
                        viewModel.isQuantityNotFractional(),
                        viewModel.isSubTotalWithDiscount(), viewModel.isProductFilterHierarchy()
                );
        binding.productList.setAdapter(productAdapter);
        updateProductMaps();
        productAdapter.setOrderDetails(orderDetails);
    }

    /**
     * Keys are product ids, so a product in two rows keeps the values of the later row. For rows
     * (7, quantity 2) then (7, quantity 3), the quantity map maps 7 to 3.
     */
    private void updateProductMaps() {
        HashMap<Long, Double> quantities = new HashMap<>();
        HashMap<Long, Double> discounts = new HashMap<>();
        HashMap<Long, Double> amounts = new HashMap<>();
        if (AppUtils.isNotEmpty(orderDetails)) {
            for (OrderDetailsBaseDTO orderDetail : this.orderDetails) {
                quantities.put(orderDetail.getProduct().getId(), orderDetail.getQuantity());
                discounts.put(orderDetail.getProduct().getId(), orderDetail.getDiscount());
                amounts.put(orderDetail.getProduct().getId(), orderDetail.getTotalAmount());
            }
        }
        productAdapter.setAmounts(amounts);
        productAdapter.setQuantities(quantities);
    }

    private void observeProducts(LiveData<List<DescribedNameRecord>> data) {
        data.observe(getViewLifecycleOwner(), this::onProductsChanged);
    }

    private void observeCart(LiveData<ProductSelection> data) {
        data.observe(getViewLifecycleOwner(), this::onCartChanged);
    }

    private void observeLoading(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), this::onLoadingChanged);
    }

    private void observeBrands(LiveData<List<WeightedGroupRecord>> data) {
        data.observe(getViewLifecycleOwner(), this::filterBrands);
    }

    private void observeCategories(LiveData<List<SlottedLabelRecord>> data) {
        data.observe(getViewLifecycleOwner(), this::showCategories);
    }

    private void observeCampaigns(LiveData<List<IdentifiedEntity>> data) {
        data.observe(getViewLifecycleOwner(), this::onCampaignsChanged);
    }

    private void observeSubBrands(LiveData<List<IdentifiedEntity>> data) {
        data.observe(getViewLifecycleOwner(), this::onSubBrandsChanged);
    }

    private void filterBrands(List<WeightedGroupRecord> list) {
        if (productAdapter != null) {
            // Price items replace the grid adapter's full list, and they are ignored until the
            // adapter exists.
            productAdapter.setAllItems(list);
        }
    }

    private void showCategories(List<SlottedLabelRecord> categories) {
        // Chips are rebuilt on every update with an All chip first, so three categories give four
        // chips.
        binding.chipGroup.removeAllViews();
        SlottedLabelRecord record = new SlottedLabelRecord();
        record.setLabel("All");
        addCategoryChip(record);

        if (AppUtils.isNotEmpty(categories)) {
            for (SlottedLabelRecord category : categories) {
                addCategoryChip(category);
            }
        }
    }

    private void addCategoryChip(SlottedLabelRecord category) {
        Chip chip = new Chip(context);
        chip.setText(category.getLabel());
        // The tag carries the record that selectCategoryChip reads back.
        chip.setTag(category);
        chip.setElevation(4);
        chip.setChipBackgroundColorResource(R.color.colorWhite);
        chip.setTextColor(Color.BLUE);
        chip.setTypeface(chip.getTypeface(), Typeface.BOLD);
        chip.setOnClickListener((view) -> onCategoryChipClick(chip, view));
        binding.chipGroup.addView(chip);
    }

    private void showProducts(List<DescribedNameRecord> list) {
        // Only the first six positions are used, and null entries among them are skipped. An extra
        // card follows when the list holds more than six entries: eight entries give six cards
        // plus the extra one, while six give six cards alone.
        binding.footerLayout.removeAllViews();
        if (AppUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); ++i) {
                if (i < 6) { // First 6 items
                    DescribedNameRecord product = list.get(i);
                    if (product != null) {
                        addProductItem(product);
                    }
                } else { // Only the first 6 items are shown
                    break;
                }
            }
            // Add "See More" if more than 6 items
            if (list.size() > 6) {
                DescribedNameRecord seeMoreItem = new DescribedNameRecord();
                seeMoreItem.setName(context.getString(R.string.order_product_list_grid_see_more));
                addProductItem(seeMoreItem);
            }
        }
    }

    private void addProductItem(DescribedNameRecord product) {
        ProductBrandItemLayoutBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.product_brand_item_layout, binding.footerLayout, false);
        itemBinding.setCardTitle(product.getName());

        Picasso.get().load(AppUtils.normalizeText(product.getDescription())).placeholder(R.drawable.ic_product_order).error(R.drawable.baseline_sync_problem_24).transform(new RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL)).into(itemBinding.image);
        // Cards without a parent id hide the image. These are the same cards that open the brand
        // picker in onProductClick.
        if (product.getParentId() == null) {
            itemBinding.image.setVisibility(View.GONE);
        }

        itemBinding.leftBox.setOnClickListener((view) -> onProductClick(product, itemBinding, view));
        binding.footerLayout.addView(itemBinding.getRoot());
    }

    private void confirmExit() {
        // With rows present the user must confirm; only the Yes answer leaves, through
        // onDiscardConfirmed.
        if (AppUtils.isNotEmpty(orderDetails)) {
            UiHelper.showYesNoDialog(context, R.string.dialog_title_warning, R.string.cart_discard_order, this::onDiscardConfirmed, null);
        } else {
            navigateBack();
        }
    }

    private void openDistributorPicker() {
        Intent intent = new Intent(context, DistributorListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        intent.putExtra("CUSTOMER_DETAILS_KEY", this.customer);
        startActivityForResult(intent, REQUEST_CODE_DISTRIBUTOR);
    }

    /**
     * Campaigns are cleared first so old ones are not shown while the request runs. The result
     * arrives in onResult.
     */
    private void selectDistributor(Long id) {
        viewModel.setCampaigns(null);
        new CampaignListPresenter(context, this)
                .setTeamScope(isPrimary)
                .setProductId(id)
                .execute();
    }

    private void showBrandDialog(ProductBrandItemLayoutBinding item) {
        // Pending items are converted for the dialog and the current brand list is passed as the
        // preselection. The clicked card is captured so onBrandSelected can highlight it.
        showBrandPicker("product_brand",viewModel.toUiList(cartViewModel.getPendingItems().getValue()), cartViewModel.getZalsaTec().getValue(), (label, index) -> onBrandSelected(item, label, index));
    }

    private void showBrandPicker(
            final String tag, final List<IdentifiedEntity> items, final List<IdentifiedEntity> selectedItems,
            ProductOrderGridDialogFragment.OnSelectionConfirmedListener listener) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ProductOrderGridDialogFragment dialog = ProductOrderGridDialogFragment.newInstance(items, selectedItems, true);
        dialog.show(ft, tag);
        dialog.setSelectionListener(listener);
    }

    private void onBrandSelected(ProductBrandItemLayoutBinding brandItem, List label, int index) {
        // Single selection - replace current selection
        cartViewModel.setZalsaTec(label);
        if (selectedBrandItem != null) {
            selectedBrandItem.leftBox.setSelected(false);
        }
        // Add new selection
        if (AppUtils.isNotEmpty(label)) {
            // The clicked card is highlighted only when the dialog returned entries. An empty
            // result just empties the brand list and removes the old highlight.
            selectedBrandItem = brandItem;
            selectedBrandItem.leftBox.setSelected(true);
            binding.searchText.setText("");
        }
    }
}
