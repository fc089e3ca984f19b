/*
 * Shows the product list for building an invoice cart, with brand, group, line and type filters,
 * text search, an optional distributor stock column and a submit action that hands the cart to the
 * next screen. onActivityCreated does the wiring in order: view models, arguments, distributor
 * resolution, filter state, the recycler adapter, LiveData observers, then click and back
 * handlers. Filter dialogs write choices into the activity-scoped filter view model; those
 * observers fold each choice into the shared FilterSelection, whose own observer relabels the
 * chips and refreshes the product list that reaches the adapter. The adapter reports cart edits
 * back through onDetailsChanged, which keeps orderDetails and the total in step, and stock results
 * come in through onResult and flow to the adapter via orderViewModel.
 */
package com.dalveno.generic.rtm.ui.invoice;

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
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;

import app.support.PermissionUtils;

import app.cache.ProductBrandCache;
import app.cache.ProductGroupCache;
import app.cache.ProductLineCache;
import app.cache.ProductTypeRepository;

import app.order.ProgressViewModel;
import app.order.OrderViewModel;
import app.order.ProductOrderAdapter;
import app.order.OrderConfigViewModel;

import app.offer.OnIdSelectedListener;
import app.offer.OrderDetailsChangeListener;
import app.offer.ProductOfferDialogFragment;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.permission.OrganizationCode;
import permission.ActionPermission;

import app.model.IdentifiedEntity;
import app.model.Site;

import app.dashboard.filter.FilterSelection;

import app.stock.DistributorStockTask;

import app.dao.CustomerDistributorDao;

import app.campaign.ui.CampaignListPresenter;

import app.model2.DescribedNameRecord;
import app.model2.WeightedGroupRecord;
import app.model2.SlottedLabelRecord;
import app.model2.ChildLabelRecord;
import app.model2.ParentLabelRecord;

import app.util2.AppUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

import app.binding.BaseOrderCartBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * The three Google API connection callbacks have empty bodies here; cart edits, offer selection
 * and async task results are the interfaces that do work.
 */
public class InvoiceProductListFragment extends Fragment
    implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        OrderDetailsChangeListener, OnIdSelectedListener, ResultListener {

  private final int requestCode = 101;
  /**
   * Set in onAttach and used for the adapter, dialogs, toasts, the DAO and the distributor picker,
   * so it is null before the fragment is attached.
   */
  private Context context;
  /** view model */
  private OrderViewModel orderViewModel;

  /**
   * Scoped to the activity, unlike orderViewModel, so the filter choices and product items it
   * holds outlive this fragment's view and are shared with any other fragment of the same activity
   * that asks for it.
   */
  private OrderConfigViewModel filterViewModel;
  private ProgressViewModel stateViewModel;

  /** binding */
  private BaseOrderCartBinding binding;

  /** adapter */
  private ProductOrderAdapter adapter;

  /** arguments */
  private boolean isPrimary;

  /** destination id */
  private int destinationId;

  /** order details */
  private List<OrderDetailsBaseDTO> orderDetails;

  /** customer */
  private CustomerDTO customer;
  /** distributor */
  private DistributorDTO distributor;
  /** orderId */
  private Long orderId;

  /** sales order */
  private Site order;
  /** google api client */
  private GoogleApiClient apiClient;

  /** fused location provider client */
  private FusedLocationProviderClient locationClient;

  /** location callback */
  private LocationCallback locationCallback;

  private List<OrderDetailsBaseDTO> orderDetailsCache = new ArrayList<>();
  /** product stocks */
  private List<ProductStockDTO> productStocks = new ArrayList<>();
  /** distributors */
  private List<DistributorDTO> distributors = new ArrayList<DistributorDTO>();
  /** distributor chosen */
  private boolean distributorChosen;
  /** whether the filter state has already been initialized */
  private boolean initialized = false;
  /** distributor stock list */
  private List<DistributorStockDTO> distributorStocks = new ArrayList<>();
  /** stock check called */
  private boolean stockCheckRequested = false;

  /**
   * Must run after readArguments, because the adapter takes isPrimary and the starting
   * orderDetails, and before observeViewModels, because the product stock observer calls the
   * adapter without a null check.
   */
  private void setupRecycler() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(RecyclerView.VERTICAL);

    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(context, layoutManager.getOrientation());
    // Context.getDrawable exists only from API 21, so older devices keep the default divider
    // drawable of DividerItemDecoration.
    if (Build.VERSION.SDK_INT >= 21) {
      dividerItemDecoration.setDrawable(context.getDrawable(R.drawable.grey_line_separator));
    }
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.addItemDecoration(dividerItemDecoration);
    // set adapter
    adapter =
        new ProductOrderAdapter(
            context,
            InvoiceProductListFragment.this,
            this,
            isPrimary,
            orderViewModel.isDiscountInPercentage(),
            orderViewModel.isCalculateVatOnDeclaredPrice(),
            orderViewModel.isCalculateVatOnDiscountedPrice(),
            orderViewModel.isDiscountAllowed(),
            orderViewModel.isOrderQuantityCanNotBeFractional(),
            orderViewModel.isCalculateSubTotalWithDiscount(),
            orderViewModel.isProductFilterHierarchyView());
    binding.recyclerView.setAdapter(adapter);
    // Prices, quantities and subtotals go in before the details so an order reopened from
    // arguments shows its existing values.
    updateAdapterPrices();
    adapter.setOrderDetails(orderDetails);
  }

  /**
   * The adapter must already exist; setupRecycler runs before the observer that calls this is
   * registered.
   */
  private void setProductStocks(List<ProductStockDTO> productStocks) {
    adapter.setProductStocks(productStocks);
  }

  /* Change listener */
  @Override
  public void onDetailsChanged(List<OrderDetailsBaseDTO> details) {
    // An empty or null list also replaces orderDetails and the total, and hides the cart.
    if (AppUtils.isNotEmpty(details)) {
      // The binding's loading flag tracks whether the cart has items; setting it before
      // updateTotal keeps it true for a non-empty list.
      binding.setLoading(true);
      orderDetails = details;
      updateTotal(details);
    } else {
      orderDetails = details;
      updateTotal(details);
      // updateTotal marks any non-null list as loading, so this line runs after it to leave an
      // empty list with the flag false.
      binding.setLoading(false);
    }
  }

  @Override
  public void onIdSelected(Long productId) {
    // Clearing the campaigns makes the campaign observer receive null, for which
    // showCampaignOffers opens nothing.
    clearCampaigns(productId);
  }

  @Override
  public void onResult(ResultEvent resultEvent) {
    // Results are routed by request id: campaign lists from the campaign presenter and stock lists
    // from the distributor stock task; any other id is ignored.
    if (resultEvent == null) return;
    if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), CampaignListPresenter.classId)) {
      // Campaign list
      try {
        Object resultData = resultEvent.getData();
        // The element type cannot be checked on the list itself, so the first element is tested;
        // an empty list or any other payload leaves the current campaigns as they are.
        if (resultData instanceof List
            && !((List) resultData).isEmpty()
            && ((List) resultData).get(0) instanceof CampaignDTO) {
          List<CampaignDTO> campaigns = (List<CampaignDTO>) resultData;
          orderViewModel.setCampaigns(campaigns);
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }

    } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), DistributorStockTask.resultKey)) {
      // product stock
      try {
        // An error payload is thrown into the catch below, so a failed stock load is only logged
        // and the shown stocks stay unchanged.
        if (resultEvent.getData() instanceof ErrorInfo) {
          throw new Exception();
        }
        List<DistributorStockDTO> stocks = (List<DistributorStockDTO>) resultEvent.getData();
        // The dialog does not stop the flow; the loop below then yields an empty list, which
        // clears any stock already shown.
        if (AppUtils.isEmpty(stocks)) {
          UiHelper.showOkDialog(getContext(), R.string.dialog_title_success, R.string.common_no_data);
        }
        // Each distributor stock becomes a product stock with the same product and quantity;
        // setting it on orderViewModel reaches the adapter through observeProductStocks.
        List<ProductStockDTO> productStocks = new ArrayList<>();
        for (DistributorStockDTO stock : stocks) {
          productStocks.add(
              new ProductStockDTO()
                  .setProduct(stock.getProduct())
                  .setQuantity(stock.getQuantity()));
        }
        orderViewModel.setProductStocks(productStocks);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  /**
   * Sums only non-null subtotals of non-null details, while the title counts every entry:
   * subtotals 120.5, null and 30 give a total of 150.5 and a title of "3". A null list gives 0 and
   * clears loading without touching the title.
   */
  private void updateTotal(List<OrderDetailsBaseDTO> orderDetails) {
    double total = 0d;
    if (orderDetails != null) {
      binding.setLoading(true);
      for (OrderDetailsBaseDTO orderDetail : orderDetails) {
        if (orderDetail != null && orderDetail.getSubTotal() != null) {
          total += orderDetail.getSubTotal();
        }
      }
      binding.setTitle(String.valueOf(orderDetails.size()));
    } else {
      binding.setLoading(false);
    }
    // The total is formatted by NumberFormatUtils and prefixed with a fixed symbol.
    binding.tvTotal.setText(
        "\u09F3" + String.format(NumberFormatUtils.formatCurrency(total)));
  }

  private void clearCampaigns(Long productId) {
    orderViewModel.setCampaigns(null);
  }

  /**
   * Builds three maps keyed by product id, so if two details share a product the later one wins.
   * Each detail must have a non-null product. The maps are handed over even when empty, which
   * clears the adapter's previous values.
   */
  private void updateAdapterPrices() {
    HashMap<Long, Double> quantities = new HashMap<>();

    // creating a hashmap to store subtotal temporarily for each product.
    HashMap<Long, Double> subTotals = new HashMap<>();

    // creating a hashmap to store offerprice temporarily for each product.
    HashMap<Long, Double> offerPrices = new HashMap<>();

    if (AppUtils.isNotEmpty(this.orderDetails)) {
      for (OrderDetailsBaseDTO details : this.orderDetails) {
        quantities.put(details.getProduct().getId(), details.getQuantity());
        // put offerprice values to hashmap.
        offerPrices.put(details.getProduct().getId(), details.getOfferPrice());
        // put subtotal values to hashmap
        subTotals.put(details.getProduct().getId(), details.getSubTotal());
      }
    }
    adapter.setSubTotals(subTotals);
    adapter.setQuantities(quantities);
    adapter.setSalePrices(offerPrices);
  }

  /**
   * Opens the dialog as a child fragment under the given tag; the listener is attached after show
   * and later receives the confirmed items and an index.
   */
  private void showFilterDialog(
          String tag,
          List<IdentifiedEntity> items,
          List<IdentifiedEntity> selectedItems,
          ProductFilterDialog.FilterConfirmListener listener) {
    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    ProductFilterDialog productFilterDialog =
            ProductFilterDialog.newInstance(items, selectedItems, true);
    productFilterDialog.show(ft, tag);
    productFilterDialog.setConfirmListener(listener);
  }

  private void showCampaignOffers(List<CampaignDTO> campaigns) {
    // A null or empty list opens nothing and does not dismiss an offer dialog that is already
    // showing.
    if (AppUtils.isNotEmpty(campaigns)) {
      FragmentTransaction ft = getChildFragmentManager().beginTransaction();
      ProductOfferDialogFragment.newInstance(campaigns).show(ft, "offer");
    }
  }

  /**
   * Shared by the toolbar home button and the system back button. With items in the cart it asks
   * first, and only a yes leaves the screen; null is given as the negative handler. An empty or
   * null cart leaves at once.
   */
  private void confirmDiscardOrder() {
    if (AppUtils.isNotEmpty(orderDetails)) {
      UiHelper.showYesNoDialog(
          context,
          R.string.dialog_title_warning,
          R.string.cart_discard_order,
          this::onDiscardConfirmed,
          null);
    } else {
      exitScreen();
    }
  }

  /**
   * Every observer is bound to the view lifecycle, so it stops with the view and is registered
   * again on the next onActivityCreated.
   */
  private void observeViewModels() {
    observeProductList(filterViewModel.getOrderItems());
    observeFilterState(filterViewModel.getSelectedOrder());
    observeBrandOptions(filterViewModel.getBrands());
    observeGroupOptions(filterViewModel.getGroups());
    observeLineOptions(filterViewModel.getLines());
    observeTypeOptions(filterViewModel.getTypes());
    observeSelectedBrands(filterViewModel.getSelectedBrands());
    observeSelectedGroups(filterViewModel.getSelectedGroups());
    observeSelectedLines(filterViewModel.getSelectedLines());
    observeSelectedTypes(filterViewModel.getSelectedTypes());
    observeCampaigns(orderViewModel.getCampaigns());
    // The progress view model's loading flag is used as the exit signal: true means the order was
    // saved and the screen should close.
    observeExitSignal(stateViewModel.getLoading());
    observeProductStocks(orderViewModel.getProductStocks());
  }

  private void observeFilterState(LiveData<FilterSelection> data) {
    data.observe(getViewLifecycleOwner(), this::applyFilterState);
  }

  private void observeExitSignal(LiveData<Boolean> data) {
    data.observe(getViewLifecycleOwner(), this::onOrderSaved);
  }

  private void observeProductList(LiveData<List<WeightedGroupRecord>> data) {
    data.observe(getViewLifecycleOwner(), this::applyProducts);
  }

  private void observeCampaigns(LiveData<List<CampaignDTO>> data) {
    data.observe(getViewLifecycleOwner(), this::showCampaignOffers);
  }

  private void observeBrandOptions(LiveData<List<DescribedNameRecord>> data) {
    data.observe(getViewLifecycleOwner(), this::onBrandOptionsChanged);
  }

  private void observeGroupOptions(LiveData<List<SlottedLabelRecord>> data) {
    data.observe(getViewLifecycleOwner(), this::onGroupOptionsChanged);
  }

  /**
   * These four option observers do nothing; the filter dialogs read the option lists directly with
   * getValue() when they open.
   */
  private void onTypeOptionsChanged(List<ParentLabelRecord> records) {}

  private void onLineOptionsChanged(List<ChildLabelRecord> records) {}

  private void onGroupOptionsChanged(List<SlottedLabelRecord> records) {}

  private void onBrandOptionsChanged(List<DescribedNameRecord> records) {}

  private void observeLineOptions(LiveData<List<ChildLabelRecord>> data) {
    data.observe(getViewLifecycleOwner(), this::onLineOptionsChanged);
  }

  private void observeTypeOptions(LiveData<List<ParentLabelRecord>> data) {
    data.observe(getViewLifecycleOwner(), this::onTypeOptionsChanged);
  }

  /**
   * Looks up SearchView's internal views by their AppCompat ids and swaps in black icons and black
   * text and hint colors.
   */
  private void styleSearchView(SearchView searchView) {
    ImageView searchIcon = searchView.findViewById(androidx.appcompat.R.id.search_button);
    searchIcon.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.ic_search_black));

    EditText searchText = (EditText) searchView.findViewById(androidx.appcompat.R.id.search_src_text);
    searchText.setHintTextColor(ContextCompat.getColor(context, R.color.colorBlack));
    searchText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));

    ImageView closeIcon = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
    closeIcon.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.ic_close_black));
  }

  private void observeSelectedBrands(LiveData<List<IdentifiedEntity>> data) {
    data.observe(getViewLifecycleOwner(), this::onSelectedBrandsChanged);
  }

  private void observeSelectedGroups(LiveData<List<IdentifiedEntity>> data) {
    data.observe(getViewLifecycleOwner(), this::onSelectedGroupsChanged);
  }

  /**
   * Offer prices are checked first, and quantities only if prices pass, so at most one toast is
   * shown. A new Site is created when none came in the arguments, and it carries the current
   * details to the destination.
   */
  private void navigateToAddInvoice() {
    boolean validOfferPrice = validateOfferPrices();
    boolean validQuantity = validOfferPrice && validateQuantities();
    if (!validOfferPrice || !validQuantity) {
      return;
    }
    if (order == null) {
      order = new Site();
    }

    order.setDetails(orderDetails);
    Bundle bundle = new Bundle();
    bundle.putSerializable("ORDER", order);
    bundle.putBoolean("IS_PRIMARY", isPrimary);
    // -1 is the default readArguments uses when no destination id was passed; the invoice add
    // screen is then used.
    if (destinationId == -1) {
      destinationId = R.id.dest_rtm_invoice_add;
    }
    // The nav controller is taken from the activity's nav host view rather than from this
    // fragment's root.
    NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
    navController.navigate(destinationId, bundle);
  }

  /** validates if any product's order quantity is not integer */
  private boolean validateQuantities() {
    if (AppUtils.isNotEmpty(orderDetails)) {
      for (OrderDetailsBaseDTO orderDetail : orderDetails) {
        // Works on the decimal text of the quantity: 2.0 has only zeros after the point and
        // passes, while 2.50 hits '5' and fails with a toast.
        String strQnt = orderDetail.getQuantity().toString();
        int decimalPointIndex = strQnt.indexOf(".");
        if (decimalPointIndex != -1) {
          for (int i = decimalPointIndex + 1; i < strQnt.length(); i++) {
            if (strQnt.charAt(i) != '0') {
              UiHelper.showLongToastRes(
                  context, R.string.order_quantity_can_not_be_fractional);
              return false;
            }
          }
        }
      }
    }
    return true;
  }

  private void observeSelectedLines(LiveData<List<IdentifiedEntity>> data) {
    data.observe(getViewLifecycleOwner(), this::onSelectedLinesChanged);
  }

  /**
   * Needs a non-null distributor, which comes from the arguments, from resolveDistributor or from
   * the picker. The result comes back asynchronously to onResult under the task's result key.
   */
  private void requestDistributorStock() {
    stockCheckRequested = true;
    adapter.setShowStock(true);
    DistributorStockTask task = new DistributorStockTask(getContext(), this);
    task.loadDistributorStock(distributor.getId());
  }

  private void observeSelectedTypes(LiveData<List<IdentifiedEntity>> data) {
    data.observe(getViewLifecycleOwner(), this::onSelectedTypesChanged);
  }

  private void showBrandFilter() {
    // The cached brand records are turned into dialog items with the current selection
    // preselected; confirming writes the new selection, which onSelectedBrandsChanged folds into
    // the filter state.
    showFilterDialog(
        "product_brand",
        ProductBrandCache.toItemList(filterViewModel.getBrands().getValue()),
        filterViewModel.getSelectedBrands().getValue(),
        this::applyBrandFilter);
  }

  private void observeProductStocks(LiveData<List<ProductStockDTO>> data) {
    data.observe(getViewLifecycleOwner(), this::setProductStocks);
  }

  private void showGroupFilter() {
    showFilterDialog(
        "product_group",
        ProductGroupCache.toItemList(filterViewModel.getGroups().getValue()),
        filterViewModel.getSelectedGroups().getValue(),
        this::applyGroupFilter);
  }

  private void applyProducts(List<WeightedGroupRecord> products) {
    // Products may arrive before the adapter exists, and are dropped in that case.
    if (adapter != null) {
      adapter.setAllProducts(products);
    }
  }

  private void showLineFilter() {
    showFilterDialog(
        "product_line",
        ProductLineCache.toItemList(filterViewModel.getLines().getValue()),
        filterViewModel.getSelectedLines().getValue(),
        this::applyLineFilter);
  }

  private void showTypeFilter() {
    showFilterDialog(
        "product_type",
        ProductTypeRepository.toDtoList(filterViewModel.getTypes().getValue()),
        filterViewModel.getSelectedTypes().getValue(),
        this::applyTypeFilter);
  }

  /** validates all offer prices */
  private boolean validateOfferPrices() {
    // Only details that have both a product and a discount are checked. The first offer price
    // above the product's retailer price, for example 105 against 100, shows a toast and stops the
    // loop with false.
    boolean ok = true;
    if (AppUtils.isNotEmpty(orderDetails)) {
      for (OrderDetailsBaseDTO orderDetail : orderDetails) {
        if ((orderDetail.getProduct() != null) && (orderDetail.getDiscount() != null)) {
          ProductDTO product = orderDetail.getProduct();
          if (orderDetail.getOfferPrice() > product.getRetailerPrice()) {
            UiHelper.showLongToastRes(
                context, R.string.akij_order_offer_price_can_not_be_grater_than_trade_price);
            ok = false;
            break;
          }
        }
      }
    }
    return ok;
  }

  /** reads Bundle */
  private void readArguments() {
    // Needs the view models, because it pushes isPrimary, customer and distributor into them. A
    // missing order id reads as 0, and a missing product list leaves orderDetails null, so
    // updateTotal shows 0.
    Bundle bundle = getArguments();
    if (bundle != null) {
      isPrimary = bundle.getBoolean("IS_PRIMARY", false);
      destinationId = bundle.getInt("DESTINATION_ID", -1);
      orderViewModel.setDealer(isPrimary);
      filterViewModel.setPrimaryOrder(isPrimary);
      customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
      order = (Site) bundle.getSerializable("ORDER");
      orderViewModel.setCustomer(customer);
      distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
      orderViewModel.setDistributor(distributor);
      orderId = bundle.getLong("ORDER_ID");
      orderDetails = (List<OrderDetailsBaseDTO>) bundle.getSerializable("ORDER_PRODUCT_LIST");
      updateTotal(orderDetails);
    }
  }

  /**
   * Applies only to non-primary orders that have a customer with an id. Exactly one linked
   * distributor is chosen automatically. With none or several, the picker opens only if no
   * distributor is already set; for example, three linked distributors plus one from the arguments
   * keeps the one from the arguments.
   */
  private void resolveDistributor() {
    distributorChosen = false;
    if (AppUtils.isNotTrue(isPrimary)) {
      if (orderViewModel.getCustomer() == null || orderViewModel.getCustomer().getId() == null) {
        return;
      }
      CustomerDistributorDao dao = new CustomerDistributorDao(context);
      distributors = dao.getByCustomerId(orderViewModel.getCustomer());
      if (distributors != null && distributors.size() == 1) {
        distributor = distributors.get(0);
        orderViewModel.setDistributor(distributor);
        distributorChosen = true;
      } else if (orderViewModel.getDistributor() == null) {
        openDistributorPicker();
      }
    }
  }

  private void initFilterState() {
    // The flag lives on the fragment instance, so only the first call installs a fresh, disabled
    // selection. A recreated view keeps the user's filters, and the second call in
    // onActivityCreated does nothing.
    if (!initialized) {
      // clear product filtering
      FilterSelection state = new FilterSelection();
      state.setEnabled(false);
      filterViewModel.setSelectedOrder(state);
    }
    initialized = true;
  }

  private void bindClickListeners() {
    binding.ivAddOrder.setOnClickListener(this::onSubmitClick);
    binding.chipProductBrand.setOnClickListener(this::onBrandClick);
    binding.chipProductGroup.setOnClickListener(this::onGroupClick);
    binding.chipProductLine.setOnClickListener(this::onLineClick);
    binding.chipProductType.setOnClickListener(this::onTypeClick);
  }

  private void onSubmitClick(View view) {
    navigateToAddInvoice();
  }

  private void onBrandClick(View view) {
    showBrandFilter();
  }

  /**
   * The index is ignored; the whole confirmed list becomes the new brand selection. The other
   * three apply methods below do the same for their own level.
   */
  private void applyBrandFilter(List<IdentifiedEntity> items, int idx) {
    filterViewModel.setSelectedBrands(items);
  }

  private void onGroupClick(View view) {
    showGroupFilter();
  }

  private void applyGroupFilter(List<IdentifiedEntity> items, int idx) {
    filterViewModel.setSelectedGroups(items);
  }

  private void onLineClick(View view) {
    showLineFilter();
  }

  private void applyLineFilter(List<IdentifiedEntity> items, int idx) {
    filterViewModel.setSelectedLines(items);
  }

  private void onTypeClick(View view) {
    showTypeFilter();
  }

  private void applyTypeFilter(List<IdentifiedEntity> items, int idx) {
    filterViewModel.setSelectedTypes(items);
  }

  /**
   * Matches the dialog click-handler signature so it can be passed as a method reference; the
   * click details are not used.
   */
  private void onDiscardConfirmed(DialogInterface dialogInterface, int arg) {
    exitScreen();
  }

  private void applyFilterState(FilterSelection state) {
    // A null state is ignored; otherwise the chips are relabelled and the items are refreshed, and
    // the new items reach the adapter through applyProducts.
    if (state != null) {
      updateFilterLabels(state);
      filterViewModel.refreshOrderItems(state);
    }
  }

  /**
   * Each chip shows the chosen item's name or label, or a default title when that level has no
   * selection. The offer chip turns blue with white text when the state is enabled, and white with
   * black text when it is not.
   */
  private void updateFilterLabels(FilterSelection state) {
    String brandTitle;
    // For this organization code, the brand chip's default title is the category title instead of
    // the brand title.
    if (OrganizationCode.isOrgCodeMatched(context, OrganizationCode.AKIJ_FLOUR)) {
      // this organization labels brands as categories
      brandTitle =
          state.getFirstItem() == null
              ? getResources().getString(R.string.product_category_title)
              : state.getFirstItem().getName();
    } else {
      brandTitle =
          state.getFirstItem() == null
              ? getResources().getString(R.string.product_brand_title)
              : state.getFirstItem().getName();
    }
    binding.chipProductBrand.setText(brandTitle);
    String groupTitle =
        state.getSecondItem() != null
            ? state.getSecondItem().getLabel()
            : getResources().getString(R.string.product_group_title);
    binding.chipProductGroup.setText(groupTitle);
    String lineTitle =
        state.getThirdItem() != null
            ? state.getThirdItem().getLabel()
            : getResources().getString(R.string.product_line_title);
    binding.chipProductLine.setText(lineTitle);
    String typeTitle =
        state.getFourthItem() != null
            ? state.getFourthItem().getLabel()
            : getResources().getString(R.string.product_type_title);
    binding.chipProductType.setText(typeTitle);
    if (state.isEnabled()) {
      binding.chipsOffer.setChipBackgroundColorResource(R.color.colorBlue);
      binding.chipsOffer.setTextColor(getResources().getColor(R.color.colorWhite));
    } else {
      binding.chipsOffer.setChipBackgroundColorResource(R.color.colorWhite);
      binding.chipsOffer.setTextColor(getResources().getColor(R.color.colorBlack));
    }
  }

  private void onOrderSaved(Boolean orderSaved) {
    // The flag is reset before navigating up because the view model is scoped to the activity; if
    // it stayed true, the next observer of it would close its screen at once.
    if (orderSaved) {
      stateViewModel.setLoading(Boolean.FALSE);
      Navigation.findNavController(binding.getRoot()).navigateUp();
    }
  }

  /**
   * Mutates the current FilterSelection in place and sets it again, so observers of the selected
   * order are notified and the labels and product list are refreshed.
   */
  private void onSelectedBrandsChanged(List<IdentifiedEntity> items) {
    if (filterViewModel.getSelectedOrder().getValue() != null) {
      filterViewModel.getSelectedOrder().getValue().setFirstItem(ProductBrandCache.toBrand(items));
      filterViewModel.setSelectedOrder(filterViewModel.getSelectedOrder().getValue());
    }
  }

  /**
   * Follows the same pattern as brands for the second level; until initFilterState has set a
   * selection, the change is dropped.
   */
  private void onSelectedGroupsChanged(List<IdentifiedEntity> items) {
    if (filterViewModel.getSelectedOrder().getValue() != null) {
      filterViewModel.getSelectedOrder().getValue().setSecondItem(
          ProductGroupCache.toProductGroup(items));
      filterViewModel.setSelectedOrder(filterViewModel.getSelectedOrder().getValue());
    }
  }

  /**
   * Folds the chosen product lines into the third filter slot and sets the selection again to
   * notify its observer.
   */
  private void onSelectedLinesChanged(List<IdentifiedEntity> items) {
    if (filterViewModel.getSelectedOrder().getValue() != null) {
      filterViewModel.getSelectedOrder().getValue().setThirdItem(ProductLineCache.toProductLine(items));
      filterViewModel.setSelectedOrder(filterViewModel.getSelectedOrder().getValue());
    }
  }

  /**
   * Folds the first chosen type into the fourth filter slot and sets the selection again to notify
   * its observer.
   */
  private void onSelectedTypesChanged(List<IdentifiedEntity> items) {
    if (filterViewModel.getSelectedOrder().getValue() != null) {
      filterViewModel.getSelectedOrder().getValue().setFourthItem(ProductTypeRepository.firstToModel(items));
      filterViewModel.setSelectedOrder(filterViewModel.getSelectedOrder().getValue());
    }
  }

  private void exitScreen() {
    Navigation.findNavController(binding.getRoot()).navigateUp();
  }

  /**
   * Opens the distributor list in select-only mode for this customer; the choice comes back to
   * onActivityResult under request code 101.
   */
  private void openDistributorPicker() {
    Intent intent = new Intent(context, DistributorListActivity.class);
    intent.putExtra("SELECT_ONLY", true);
    intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
    startActivityForResult(intent, 101);
  }

  /* Google Api */
  @Override
  public void onConnected(@Nullable Bundle bundle) {}

  @Override
  public void onConnectionSuspended(int i) {}

  @Override
  public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {}

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    // Steps run in dependency order: view models, arguments, distributor, filter state, adapter,
    // observers. orderViewModel is scoped to this fragment, so cart state is per fragment, while
    // the filter and progress models are shared through the activity.
    super.onActivityCreated(savedInstanceState);
    orderViewModel =
        new ViewModelProvider(InvoiceProductListFragment.this).get(OrderViewModel.class);
    if (getActivity() != null) {
      ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
      // requireNonNull throws if the host activity has no support action bar.
      Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
    }
    filterViewModel = new ViewModelProvider(requireActivity()).get(OrderConfigViewModel.class);
    stateViewModel = new ViewModelProvider(requireActivity()).get(ProgressViewModel.class);
    binding.setCartHandler(orderViewModel);
    readArguments();
    resolveDistributor();
    initFilterState();
    setupRecycler();
    observeViewModels();
    initFilterState();
    bindClickListeners();
    // Bound to the view lifecycle, so back presses go to the discard check only while this view
    // exists.
    requireActivity()
        .getOnBackPressedDispatcher()
        .addCallback(
            getViewLifecycleOwner(),
            new OnBackPressedCallback(true) {
              @Override
              public void handleOnBackPressed() {
                confirmDiscardOrder();
              }
            });
    initialized = true;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A picked distributor is stored and marked as chosen; a cancel or an empty result finishes
    // the whole activity, so the screen is left when no distributor is picked.
    if (requestCode == 101) {
      if (resultCode == Activity.RESULT_OK && data != null) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {
          distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
          orderViewModel.setDistributor(distributor);
          distributorChosen = true;
        }
      } else {
        requireActivity().finish();
      }
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Kept so later work can use the host context without calling requireContext.
    this.context = context;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // The search field filters the adapter on every keystroke, and returning false lets SearchView
    // keep its default handling.
    inflater.inflate(R.menu.rtm_order_product_list_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);

    MenuItem searchMenuItem = menu.findItem(R.id.action_search);
    MenuItem stockMenuItem = menu.findItem(R.id.action_check_stock);

    SearchView searchView = (SearchView) searchMenuItem.getActionView();
    styleSearchView(searchView);
    searchView.setOnQueryTextListener(
            new SearchView.OnQueryTextListener() {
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

    // The stock item gets a listener only with the distributor stock permission; without it, taps
    // fall through to onOptionsItemSelected, which returns false.
    if (PermissionUtils.hasPermission(getContext(), ActionPermission.VIEW_DISTRIBUTOR_STOCK)) {
      stockMenuItem.setOnMenuItemClickListener(
              new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                  requestDistributorStock();
                  return true;
                }
              });
    }
  }

  @Nullable
  @Override
  public View onCreateView(
          @NonNull LayoutInflater inflater,
          @Nullable ViewGroup container,
          @Nullable Bundle savedInstanceState) {
    // The binding is created here, before onActivityCreated uses it. setHasOptionsMenu is what
    // makes onCreateOptionsMenu run for this fragment.
    binding = DataBindingUtil.inflate(inflater, R.layout.rtm_invoice_product_list_fragment, container, false);
    binding.setLifecycleOwner(this);
    setHasOptionsMenu(true);
    return binding.getRoot();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Location updates are removed and the API client is disconnected only when each exists and,
    // for the client, is connected.
    if (locationClient != null) locationClient.removeLocationUpdates(locationCallback);
    if (apiClient != null && apiClient.isConnected()) {
      apiClient.disconnect();
    }
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    // The home button goes through the same discard check as back; any other item returns false so
    // its own listener or the activity can handle it.
    if (item.getItemId() == android.R.id.home) {
      confirmDiscardOrder();
      return true;
    }
    return false;
  }

  @Override
  public void onPrepareOptionsMenu(@NonNull Menu menu) {}

  @Override
  public void onResume() {
    super.onResume();
    ((HomeActivity) requireActivity()).hideBottomNav();
  }
}
