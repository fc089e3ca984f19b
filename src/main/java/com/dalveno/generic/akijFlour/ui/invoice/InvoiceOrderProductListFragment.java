/*
 * Shows a searchable, filterable product list where the user builds an order cart, then hands the
 * cart to an order-entry destination. Arguments supply the customer, the distributor, the primary
 * flag and any existing details, and onActivityCreated wires everything up in a fixed order. Four
 * filter chips open dialogs whose choices flow through the shared OrderConfigViewModel into one
 * FilterSelection, which relabels the chips and refreshes the product list. The adapter reports
 * cart edits back through onDetailsChanged, which keeps the running total. Campaign offers and
 * distributor stock arrive asynchronously through onResult and are pushed into OrderViewModel,
 * whose observers update the screen.
 */
package com.dalveno.generic.akijFlour.ui.invoice;

import static androidx.core.content.ContextCompat.getColor;
import static androidx.core.content.ContextCompat.getDrawable;
import static androidx.navigation.Navigation.findNavController;
import static app.util2.AppUtils.isEmpty;
import static app.util2.AppUtils.isIntegerEqual;
import static app.util2.AppUtils.isNotEmpty;
import static app.util2.AppUtils.isNotTrue;
import static app.util2.NumberFormatUtils.formatCurrency;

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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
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

import app.dao.CustomerDistributorDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.permission.OrganizationCode;
import permission.ActionPermission;

import app.model.IdentifiedEntity;
import app.model.Site;

import app.dashboard.filter.FilterSelection;

import app.stock.DistributorStockTask;

import app.campaign.ui.CampaignListPresenter;

import app.model2.ChildLabelRecord;
import app.model2.DescribedNameRecord;
import app.model2.ParentLabelRecord;
import app.model2.SlottedLabelRecord;
import app.model2.WeightedGroupRecord;

import app.util2.UiHelper;

import app.binding.FragmentProductListBinding;

import androidx.databinding.DataBindingUtil;

public class InvoiceOrderProductListFragment
    extends Fragment
    implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        OrderDetailsChangeListener,
        OnIdSelectedListener,
        ResultListener {

  /**
   * Scoped to this fragment, so its customer, distributor, campaign and stock state starts fresh
   * each time the screen is created.
   */
  private OrderViewModel orderViewModel;
  /**
   * Scoped to the activity, so the product lists, the four filter selections and the current
   * FilterSelection are shared with other fragments of the same activity.
   */
  private OrderConfigViewModel productViewModel;
  /**
   * Activity-scoped flag observed here: a true value pops this screen off the back stack.
   */
  private ProgressViewModel cardTextViewModel;
  private FragmentProductListBinding binding;

  private Context context;
  private ProductOrderAdapter adapter;
  private CustomerDTO customer;
  private DistributorDTO distributor;
  /**
   * Current cart lines: they come from the arguments, are replaced whenever the adapter reports a
   * change, and are what the validations check and what is sent on to the order-entry screen.
   */
  private List<OrderDetailsBaseDTO> orderDetails;
  private Long orderId;
  private boolean primaryOrder;
  /**
   * -1 means no destination was passed in; navigateToOrderAdd then falls back to the default
   * order-add destination.
   */
  private int destinationId = -1;
  private Site salesOrder;

  /**
   * A constant-initialised final int, so it can serve as a case label in onActivityResult.
   */
  private final int distributorRequestCode = 101;
  /**
   * True only once a distributor is fixed, either because the customer has exactly one or because
   * the picker returned one.
   */
  private boolean distributorChosen;
  private List<DistributorDTO> distributorList = new ArrayList<>();

  private FusedLocationProviderClient fusedLocationClient;
  private GoogleApiClient googleApiClient;
  private LocationCallback locationCallback;

  private List<DistributorStockDTO> distributorStocks = new ArrayList<>();
  private boolean stockRequested = false;
  /**
   * Guards initFilterSelection so a fresh, disabled FilterSelection is installed only the first
   * time in this fragment instance.
   */
  private boolean filtersLoaded = false;
  private List<ProductStockDTO> productStocks = new ArrayList<>();

  /**
   * Builds the adapter from the pricing and quantity flags held by orderViewModel, so
   * readArguments must run first to set orderDetails and primaryOrder.
   */
  private void setupRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,
        layoutManager.getOrientation());
    // The separator drawable is applied only on API 21 and above, where Context.getDrawable
    // exists; older devices keep the default divider.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      dividerItemDecoration.setDrawable(
          context.getDrawable(R.drawable.grey_line_separator));
    }
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.addItemDecoration(dividerItemDecoration);
    // This fragment is passed twice, once for each callback interface it implements, so the
    // adapter can report cart edits and selected ids back.
    adapter = new ProductOrderAdapter(context,
        this,
        this,
        primaryOrder,
        orderViewModel.isDiscountInPercentage(),
        orderViewModel.isCalculateVatOnDeclaredPrice(),
        orderViewModel.isCalculateVatOnDiscountedPrice(),
        orderViewModel.isDiscountAllowed(),
        orderViewModel.isOrderQuantityCanNotBeFractional(),
        orderViewModel.isCalculateSubTotalWithDiscount(),
        orderViewModel.isProductFilterHierarchyView()
    );
    binding.recyclerView.setAdapter(adapter);
    // Maps must be filled before the details are set so the adapter can show existing quantities
    // and prices on first bind.
    bindAdapterMaps();
    adapter.setOrderDetails(orderDetails);

  }

  private void updateProductStocks(List<ProductStockDTO> productStocks) {
    adapter.setProductStocks(productStocks);
  }

  /**
   * Sums every non-null line subtotal into the cart label and sets the cart count to the number of
   * lines, counting lines without a subtotal; for subtotals 100.5, null and 50 the label shows
   * 150.5 and the count 3.
   */
  private void updateSubTotal(List<OrderDetailsBaseDTO> orderDetails) {
    double subTotal = 0.000;
    if (orderDetails != null) {
      binding.setSelected(true);
      for (OrderDetailsBaseDTO item : orderDetails) {
        if (item != null && item.getSubTotal() != null) {
          subTotal = subTotal + item.getSubTotal();
        }
      }
      binding.setQuery(String.valueOf(orderDetails.size()));
    } else {
      // A null list hides the selected state, and the label still shows the formatted zero total.
      binding.setSelected(false);
    }
    // Prefixes the currency symbol character to the formatted total.
    String cartValue = "\u09F3" + String.format(formatCurrency(subTotal));
    binding.labelSecond.setText(cartValue);
  }

  /**
   * clears all campaigns
   *
   * @param customerId a {@link Long} value
   */
  private void clearCampaigns(Long customerId) {
    // The customerId argument is not used; the null value reaches the campaigns observer, which
    // shows nothing for an empty or null list.
    orderViewModel.setCampaigns(null);
  }

  /**
   * binds all maps required by adapter
   */
  private void bindAdapterMaps() {
    // All three maps are keyed by product id, so each detail must carry a product; if two lines
    // share a product, the later line's values win.
    HashMap<Long, Double> quantityMap = new HashMap<>();
    HashMap<Long, Double> subTotalMap = new HashMap<>();
    HashMap<Long, Double> offerPriceMap = new HashMap<>();
    if (isNotEmpty(orderDetails)) {
      for (OrderDetailsBaseDTO dto : orderDetails) {
        quantityMap.put(dto.getProduct().getId(), dto.getQuantity());
        offerPriceMap.put(dto.getProduct().getId(), dto.getOfferPrice());
        subTotalMap.put(dto.getProduct().getId(), dto.getSubTotal());
      }
    }
    adapter.setSubTotals(subTotalMap);
    adapter.setQuantities(quantityMap);
    adapter.setSalePrices(offerPriceMap);
  }

  /**
   * opens a product filter dialog
   *
   * @param filterTitle tag of the dialog
   * @param dataList    a list of {@link IdentifiedEntity} values
   * @param initialList a list of {@link IdentifiedEntity} values
   * @param listener    a {@link ProductFilterDialog.FilterConfirmListener} object
   */
  private void showFilterDialog(
      String filterTitle,
      List<IdentifiedEntity> dataList,
      List<IdentifiedEntity> initialList,
      ProductFilterDialog.FilterConfirmListener listener
  ) {
    // The dialog is added to the child fragment manager, so it is tied to this fragment's
    // lifetime; filterTitle doubles as its fragment tag.
    FragmentManager fragmentManager = getChildFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    ProductFilterDialog productFilterDialog = ProductFilterDialog.newInstance(dataList,
        initialList, true
    );
    productFilterDialog.show(fragmentTransaction, filterTitle);
    // The confirm listener is attached after show() is called.
    productFilterDialog.setConfirmListener(listener);
  }

  private void showCampaignOffers(List<CampaignDTO> campaigns) {
    // Null or empty campaign lists open nothing, which is how cleared campaigns are ignored.
    if (isNotEmpty(campaigns)) {
      FragmentManager fragmentManager = getChildFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      ProductOfferDialogFragment fragment = ProductOfferDialogFragment.newInstance(campaigns);
      fragment.show(fragmentTransaction, "offer");
    }
  }

  /**
   * Both the toolbar home button and the system back press come here, so a non-empty cart always
   * asks before it is discarded, and the negative button just closes the dialog.
   */
  private void confirmDiscardOrLeave() {
    if (isNotEmpty(orderDetails)) {
      UiHelper.showYesNoDialog(
          context,
          R.string.dialog_title_warning,
          R.string.cart_discard_order,
          (dialog, which) -> onDiscardConfirmed(dialog, which),
          null
      );
    } else {
      navigateBack();
    }
  }

  /**
   * Must run after setupRecyclerView: the stock observer calls the adapter without a null check,
   * and LiveData delivers any current value as soon as the view lifecycle is started.
   */
  private void observeViewModels() {

    observeOrderItems(productViewModel.getOrderItems());
    observeSelection(productViewModel.getSelectedOrder());
    observeProducts(productViewModel.getBrands());
    observeSchemes(productViewModel.getGroups());
    observeDealers(productViewModel.getLines());
    observePayments(productViewModel.getTypes());
    observeDealerItems(productViewModel.getSelectedBrands());
    observeRetailerItems(productViewModel.getSelectedGroups());
    observeStockItems(productViewModel.getSelectedLines());
    observeCustomerItems(productViewModel.getSelectedTypes());
    observeCampaigns(orderViewModel.getCampaigns());
    observeNavigateBack(cardTextViewModel.getLoading());
    observeProductStocks(orderViewModel.getProductStocks());
  }

  private void observeSelection(LiveData<FilterSelection> liveData) {
    liveData.observe(getViewLifecycleOwner(), selection -> {
      handleSelection(selection);
    });
  }

  private void observeNavigateBack(LiveData<Boolean> cardTextLiveData) {
    cardTextLiveData.observe(getViewLifecycleOwner(), navigate -> {
      handleNavigateBack(navigate);
    });
  }

  /**
   * Each emitted list is the full product set for the current filters, as refreshed by
   * handleSelection.
   */
  private void observeOrderItems(LiveData<List<WeightedGroupRecord>> liveData) {
    liveData.observe(getViewLifecycleOwner(), items -> {
      updateAllProducts(items);
    });
  }

  private void observeCampaigns(LiveData<List<CampaignDTO>> liveData) {
    liveData.observe(getViewLifecycleOwner(), campaigns -> {
      showCampaignOffers(campaigns);
    });
  }

  private void observeProducts(LiveData<List<DescribedNameRecord>> liveData) {
    liveData.observe(getViewLifecycleOwner(), items -> {
      onProductsChanged(items);
    });
  }

  private void observeSchemes(LiveData<List<SlottedLabelRecord>> liveData) {
    liveData.observe(getViewLifecycleOwner(), items -> {
      onSchemesChanged(items);
    });
  }

  private void observeDealers(LiveData<List<ChildLabelRecord>> liveData) {
    liveData.observe(getViewLifecycleOwner(), items -> {
      onDealersChanged(items);
    });
  }

  private void observePayments(LiveData<List<ParentLabelRecord>> liveData) {
    liveData.observe(getViewLifecycleOwner(), items -> {
      onPaymentsChanged(items);
    });
  }

  private void observeDealerItems(LiveData<List<IdentifiedEntity>> liveData) {
    liveData.observe(getViewLifecycleOwner(), items -> {
      applyBrandSelectionResult(items);
    });
  }

  private void observeRetailerItems(LiveData<List<IdentifiedEntity>> liveData) {
    liveData.observe(getViewLifecycleOwner(), items -> {
      applyGroupSelectionResult(items);
    });
  }

  private void observeStockItems(LiveData<List<IdentifiedEntity>> liveData) {
    liveData.observe(getViewLifecycleOwner(), items -> {
      applyLineSelectionResult(items);
    });
  }

  private void observeCustomerItems(LiveData<List<IdentifiedEntity>> liveData) {
    liveData.observe(getViewLifecycleOwner(), items -> {
      applyTypeSelectionResult(items);
    });
  }

  private void observeProductStocks(LiveData<List<ProductStockDTO>> liveData) {
    liveData.observe(getViewLifecycleOwner(), list -> {
      updateProductStocks(list);
    });
  }


  /**
   * Recolours the support SearchView's built-in search icon, text field and close button, found by
   * their library view ids, to black on this light toolbar.
   */
  private void styleSearchView(SearchView searchView) {
    ImageView searchIcon =
        searchView.findViewById(R.id.search_button);
    searchIcon.setImageDrawable(getDrawable(context, R.drawable.ic_search_black));
    EditText editText =
        searchView.findViewById(R.id.search_src_text);
    editText.setHintTextColor(getColor(context, R.color.colorBlack));
    editText.setTextColor(getColor(context, R.color.colorBlack));
    ImageView closeButtonIcon =
        searchView.findViewById(R.id.search_close_btn);
    closeButtonIcon.setImageDrawable(getDrawable(context, R.drawable.ic_close_black));
  }

  private void navigateToOrderAdd() {
    // Offer prices are checked first and whole quantities second; each check shows its own toast
    // and stops navigation on the first failure.
    if (validateOfferPrices() && validateWholeQuantities()) {
      // Reuses the order passed in the arguments when there is one, so its other data is kept and
      // only the details are replaced.
      if (salesOrder == null) {
        salesOrder = new Site();
      }
      salesOrder.setDetails(orderDetails);
      Bundle args = new Bundle();
      args.putSerializable("ORDER", salesOrder);
      args.putBoolean("IS_PRIMARY", primaryOrder);
      if (destinationId == -1) {
        destinationId = R.id.dest_akij_flour_order_add;
      }
      // The nav controller is taken from the activity's nav host view rather than from this
      // fragment's own root view.
      NavController navController =
          findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
      navController.navigate(destinationId, args);
    }
  }

  /**
   * The stock column is switched on before the result arrives. The data comes back through
   * onResult.
   */
  private void requestDistributorStock() {
    // The distributor must already be set; for primary orders it comes only from the arguments.
    stockRequested = true;
    adapter.setShowStock(true);
    // This fragment is the ResultListener, so the task reports back through onResult with
    // DistributorStockTask.resultKey as the request id.
    DistributorStockTask distributorStockTask = new DistributorStockTask(getContext(), this);
    distributorStockTask.loadDistributorStock(distributor.getId());
  }

  /**
   * The dialog lists every brand from the view model and starts with the currently selected brands
   * checked; confirming stores the new choice, which the brand observer then folds into the
   * FilterSelection.
   */
  private void openBrandFilter() {
    showFilterDialog(
        "product_brand", ProductBrandCache.toItemList(productViewModel.getBrands().getValue()),
        productViewModel.getSelectedBrands().getValue(), (list, position) -> {
          applyBrandFilter(list, position);
        }
    );
  }

  private void openGroupFilter() {
    showFilterDialog(
        "product_group", ProductGroupCache.toItemList(productViewModel.getGroups().getValue()),
        productViewModel.getSelectedGroups().getValue(), (list, position) -> {
          applyGroupFilter(list, position);
        }
    );
  }

  private void openLineFilter() {
    showFilterDialog(
        "product_line", ProductLineCache.toItemList(productViewModel.getLines().getValue()),
        productViewModel.getSelectedLines().getValue(), (list, position) -> {
          applyLineFilter(list, position);
        }
    );
  }

  /**
   * rejects quantities with a non-zero fractional part
   */
  private boolean validateWholeQuantities() {
    // Works on the decimal text of each quantity: 2.0 passes because only zeros follow the point,
    // while 2.5 fails on the '5'.
    if (isNotEmpty(orderDetails)) {
      for (OrderDetailsBaseDTO dto : orderDetails) {
        String qty = dto.getQuantity().toString();
        int decimalIndex = qty.indexOf(".");
        if (decimalIndex != -1) {
          for (int i = decimalIndex + 1; i < qty.length(); i++) {
            if (qty.charAt(i) != '0') {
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
   * The type list is converted with toDtoList rather than toItemList, unlike the other three
   * filters.
   */
  private void openTypeFilter() {
    showFilterDialog(
        "product_type", ProductTypeRepository.toDtoList(productViewModel.getTypes().getValue()),
        productViewModel.getSelectedTypes().getValue(), (list, position) -> {
          applyTypeFilter(list, position);
        }
    );
  }

  /**
   * A line is checked only when it has both a product and a discount; for example, an offer price
   * of 105 against a retailer price of 100 is rejected, while 100 passes.
   */
  private boolean validateOfferPrices() {
    if (isNotEmpty(orderDetails)) {
      for (OrderDetailsBaseDTO dto : orderDetails) {
        if (dto.getProduct() != null && dto.getDiscount() != null) {
          ProductDTO product = dto.getProduct();
          if (dto.getOfferPrice() > product.getRetailerPrice()) {
            UiHelper.showLongToastRes(context, R.string.akij_order_offer_price_can_not_be_grater_than_trade_price);
            return false;
          }
        }
      }
    }
    return true;
  }

  /**
   * Requires the view models to exist, since it pushes the primary flag, customer and distributor
   * into them; without arguments every field keeps its default.
   */
  private void readArguments() {
    Bundle args = getArguments();
    if (args != null) {
      primaryOrder = args.getBoolean("IS_PRIMARY", false);
      destinationId = args.getInt("DESTINATION_ID", -1);
      orderViewModel.setDealer(primaryOrder);
      productViewModel.setPrimaryOrder(primaryOrder);
      customer = (CustomerDTO) args.getSerializable("CUSTOMER_DETAILS_KEY");
      salesOrder = (Site) args.getSerializable("ORDER");
      orderViewModel.setCustomer(customer);
      distributor = (DistributorDTO) args.getSerializable("DISTRIBUTOR_DETAILS_KEY");
      orderViewModel.setDistributor(distributor);
      // getLong returns 0 when the key is absent.
      orderId = args.getLong("ORDER_ID");
      orderDetails = (List<OrderDetailsBaseDTO>) args.getSerializable("ORDER_PRODUCT_LIST");
      // Shows the total and count for any details carried in by the arguments before the list is
      // built.
      updateSubTotal(orderDetails);
    }
  }

  /**
   * Applies only to non-primary orders whose customer has an id. Exactly one linked distributor is
   * picked automatically; with none or several, and no distributor already set, the user is sent
   * to the picker.
   */
  private void resolveDistributor() {
    distributorChosen = false;
    if (isNotTrue(primaryOrder)) {
      if (orderViewModel.getCustomer() != null && orderViewModel.getCustomer().getId() != null) {
        CustomerDistributorDao customerDistributorDao = new CustomerDistributorDao(context);
        distributorList = customerDistributorDao.getByCustomerId(orderViewModel.getCustomer());
        if (distributorList != null && distributorList.size() == 1) {
          distributor = distributorList.get(0);
          orderViewModel.setDistributor(distributor);
          distributorChosen = true;
        } else if (orderViewModel.getDistributor() == null) {
          startDistributorSelection();
        }
      }
    }
  }

  /**
   * Installs a disabled selection so the four selection observers have a non-null FilterSelection
   * to update; without it their results would be dropped.
   */
  private void initFilterSelection() {
    if (!filtersLoaded) {
      FilterSelection initialSelection = new FilterSelection();
      initialSelection.setEnabled(false);
      productViewModel.setSelectedOrder(initialSelection);
    }
    // Set after the check, so the second call in onActivityCreated leaves the selection alone.
    filtersLoaded = true;
  }

  private void bindClickListeners() {
    // The list container acts as the submit button that proceeds to order entry.
    binding.listContainer.setOnClickListener(this::onSubmitClick);
    binding.chipAll.setOnClickListener(this::onBrandClick);
    binding.chipActive.setOnClickListener(this::onGroupClick);
    binding.chipInactive.setOnClickListener(this::onLineClick);
    binding.chipClosed.setOnClickListener(this::onTypeClick);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Kept for the dialogs, toasts, drawables and DAOs used later; it is the host activity.
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(
        inflater, R.layout.akij_flour_order_product_list_fragment, container, false);
    // Lets the data-bound layout observe LiveData, such as orderViewModel once it is bound as the
    // filter item.
    binding.setLifecycleOwner(this);
    setHasOptionsMenu(true);
    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The fragment-scoped provider comes first, then the activity-scoped ones below, so the two
    // kinds of view model have different lifetimes.
    ViewModelProvider viewModelProvider = new ViewModelProvider(this);
    orderViewModel = viewModelProvider.get(OrderViewModel.class);
    if (getActivity() != null) {
      Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar())
          .setHomeAsUpIndicator(R.drawable.ic_back_black);
    }
    viewModelProvider = new ViewModelProvider(requireActivity());
    productViewModel = viewModelProvider.get(OrderConfigViewModel.class);
    viewModelProvider = new ViewModelProvider(requireActivity());
    cardTextViewModel = viewModelProvider.get(ProgressViewModel.class);
    binding.setFilterItem(orderViewModel);
    // Order matters: arguments, then the distributor, then the initial filter, then the adapter,
    // then the observers, then the click handlers.
    readArguments();
    resolveDistributor();
    initFilterSelection();
    setupRecyclerView();
    observeViewModels();
    initFilterSelection();
    bindClickListeners();
    // Bound to the view lifecycle, so the callback is removed with the view and the back press
    // goes through the discard prompt while this screen is shown.
    requireActivity().getOnBackPressedDispatcher().addCallback(
        getViewLifecycleOwner(),
        new OnBackPressedCallback(true) {
          @Override
          public void handleOnBackPressed() {
            confirmDiscardOrLeave();
          }
        }
    );
    filtersLoaded = true;
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    inflater.inflate(R.menu.akij_order_product_list_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
    // The menu is inflated before the items are looked up, so both ids must exist in this menu
    // resource.
    MenuItem searchItem = menu.findItem(R.id.action_search);
    MenuItem actionCheckStock = menu.findItem(R.id.action_check_stock);
    SearchView searchView = (SearchView) searchItem.getActionView();
    styleSearchView(searchView);
    searchView.setOnQueryTextListener(
        new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextSubmit(String query) {
            if (adapter != null) {
              // Filtering happens only on submit; text changes alone do not filter the list.
              adapter.getFilter().filter(query);
            }
            return false;
          }

          @Override
          public boolean onQueryTextChange(String newText) {
            return false;
          }
        }
    );
    // Without the stock permission no listener is attached here, and the click falls through to
    // onOptionsItemSelected, which returns false for this id.
    if (PermissionUtils.hasPermission(getContext(), ActionPermission.VIEW_DISTRIBUTOR_STOCK)) {
      actionCheckStock.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
          requestDistributorStock();
          return true;
        }
      });
    }
  }

  @Override
  public void onPrepareOptionsMenu(@NonNull Menu menu) {}

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case distributorRequestCode:
        // A returned distributor replaces any earlier one in both the field and orderViewModel.
        if (resultCode == Activity.RESULT_OK && data != null) {
          Bundle extras = data.getExtras();
          if (extras != null) {
            distributor =
                (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            orderViewModel.setDistributor(distributor);
            distributorChosen = true;
          }
        } else {
          // Cancelling the picker or getting no data closes the hosting activity, because a
          // non-primary order cannot go on without a distributor.
          requireActivity().finish();
        }
        break;
    }
  }

  private void onSubmitClick(View view) {
    navigateToOrderAdd();
  }

  private void onBrandClick(View v) {
    openBrandFilter();
  }

  private void onGroupClick(View v) {
    openGroupFilter();
  }

  private void onLineClick(View v) {
    openLineFilter();
  }

  private void onTypeClick(View v) {
    openTypeFilter();
  }

  private void onDiscardConfirmed(DialogInterface arg0, int arg1) {
    navigateBack();
  }

  /**
   * Relabels the chips, then asks the view model to reload the products for this filter, which
   * comes back through the order-items observer.
   */
  private void handleSelection(FilterSelection selection) {
    if (selection != null) {
      updateFilterLabels(selection);
      productViewModel.refreshOrderItems(selection);
    }
  }

  private void handleNavigateBack(Boolean shouldNavigate) {
    // The activity-scoped flag is reset to false first so that this or any later observer does not
    // pop the back stack again on the same value.
    if (shouldNavigate) {
      cardTextViewModel.setLoading(false);
      findNavController(binding.getRoot()).popBackStack();
    }
  }

  /**
   * The dialog position is not used; only the chosen list is stored, and the selected-brands
   * observer applies it.
   */
  private void applyBrandFilter(List chosen, int position) {
    productViewModel.setSelectedBrands(chosen);
  }

  private void applyGroupFilter(List chosen, int position) {
    productViewModel.setSelectedGroups(chosen);
  }

  private void applyLineFilter(List chosen, int position) {
    productViewModel.setSelectedLines(chosen);
  }

  private void applyTypeFilter(List chosen, int position) {
    productViewModel.setSelectedTypes(chosen);
  }

  /**
   * These four methods change the current FilterSelection in place and set it again, so
   * handleSelection runs.
   */
  private void applyBrandSelectionResult(List<IdentifiedEntity> items) {
    if (productViewModel.getSelectedOrder().getValue() != null) {
      productViewModel.getSelectedOrder()
          .getValue()
          .setFirstItem(ProductBrandCache.toBrand(items));
      productViewModel.setSelectedOrder(productViewModel.getSelectedOrder().getValue());
    }
  }

  private void applyGroupSelectionResult(List<IdentifiedEntity> items) {
    if (productViewModel.getSelectedOrder().getValue() != null) {
      productViewModel.getSelectedOrder()
          .getValue()
          .setSecondItem(ProductGroupCache.toProductGroup(items));
      productViewModel.setSelectedOrder(productViewModel.getSelectedOrder().getValue());
    }
  }

  private void applyLineSelectionResult(List<IdentifiedEntity> items) {
    if (productViewModel.getSelectedOrder().getValue() != null) {
      productViewModel.getSelectedOrder()
          .getValue()
          .setThirdItem(ProductLineCache.toProductLine(items));
      productViewModel.setSelectedOrder(productViewModel.getSelectedOrder().getValue());
    }
  }

  private void applyTypeSelectionResult(List<IdentifiedEntity> items) {
    if (productViewModel.getSelectedOrder().getValue() != null) {
      productViewModel.getSelectedOrder().getValue().setFourthItem(ProductTypeRepository.firstToModel(items));
      productViewModel.setSelectedOrder(productViewModel.getSelectedOrder().getValue());
    }
  }

  private void navigateBack() {
    NavController navController = findNavController(binding.getRoot());
    navController.popBackStack();
  }

  private void startDistributorSelection() {
    Intent intent = new Intent(context, DistributorListActivity.class);
    intent.putExtra("SELECT_ONLY", true);
    intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
    startActivityForResult(intent, distributorRequestCode);
  }

  private void updateFilterLabels(FilterSelection selection) {
    String brandLabel, groupLabel, lineLabel, typeLabel;
    // Only the first chip's default title depends on the organisation code; under the flour
    // organisation it reads as a category rather than a brand.
    if (OrganizationCode.isOrgCodeMatched(context, OrganizationCode.AKIJ_FLOUR)) {
      if (selection.getFirstItem() == null) {
        brandLabel = getResources().getString(R.string.product_category_title);
      } else {
        brandLabel = selection.getFirstItem().getName();
      }
    } else {
      if (selection.getFirstItem() == null) {
        brandLabel = getResources().getString(R.string.product_brand_title);
      } else {
        brandLabel = selection.getFirstItem().getName();
      }
    }
    binding.chipAll.setText(brandLabel);
    if (selection.getSecondItem() == null) {
      groupLabel = getResources().getString(R.string.product_group_title);
    } else {
      // The brand slot uses getName while the other three slots use getLabel.
      groupLabel = selection.getSecondItem().getLabel();
    }
    binding.chipActive.setText(groupLabel);
    if (selection.getThirdItem() == null) {
      lineLabel = getResources().getString(R.string.product_line_title);
    } else {
      lineLabel = selection.getThirdItem().getLabel();
    }
    binding.chipInactive.setText(lineLabel);
    if (selection.getFourthItem() == null) {
      typeLabel = getResources().getString(R.string.product_type_title);
    } else {
      typeLabel = selection.getFourthItem().getLabel();
    }
    binding.chipClosed.setText(typeLabel);

    // The pending chip is highlighted blue with white text only when the selection is enabled; the
    // initial disabled selection shows it white with black text.
    if (selection.isEnabled()) {
      binding.chipPending.setChipBackgroundColorResource(R.color.colorBlue);
      binding.chipPending.setTextColor(getResources().getColor(R.color.colorWhite));
    } else {
      binding.chipPending.setChipBackgroundColorResource(R.color.colorWhite);
      binding.chipPending.setTextColor(getResources().getColor(R.color.colorBlack));
    }
  }

  private void updateAllProducts(List<WeightedGroupRecord> items) {
    // The products can arrive before the adapter exists, and any list sent in that case is
    // dropped.
    if (adapter != null) {
      adapter.setAllProducts(items);
    }
  }

  private void onProductsChanged(List<DescribedNameRecord> items) {}

  private void onSchemesChanged(List<SlottedLabelRecord> items) {}

  private void onDealersChanged(List<ChildLabelRecord> items) {}

  private void onPaymentsChanged(List<ParentLabelRecord> items) {}

  @Override
  public void onConnected(@Nullable Bundle bundle) {}

  @Override
  public void onConnectionSuspended(int i) {}

  @Override
  public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {}

  /**
   * Releases the location updates and the API client when they exist.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (fusedLocationClient != null) {
      fusedLocationClient.removeLocationUpdates(locationCallback);
    }
    if (googleApiClient != null && googleApiClient.isConnected()) {
      googleApiClient.disconnect();
    }
  }

  /**
   * A non-empty list replaces the stored cart and refreshes the total. An empty list also replaces
   * the stored cart and refreshes the total, then clears the selected flag.
   */
  @Override
  public void onDetailsChanged(List<OrderDetailsBaseDTO> orderDetails) {
    // Both branches replace the stored cart and refresh the total, so the validations and
    // navigation always see the adapter's latest list.
    if (isNotEmpty(orderDetails)) {
      binding.setSelected(true);
      this.orderDetails = orderDetails;
      updateSubTotal(orderDetails);
    } else {
      this.orderDetails = orderDetails;
      updateSubTotal(orderDetails);
      binding.setSelected(false);
    }
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar up arrow goes through the same discard prompt as the system back button.
      case android.R.id.home:
        confirmDiscardOrLeave();
        return true;
    }
    return false;
  }

  @Override
  public void onIdSelected(Long id) {
    // The id is passed on but not used; picking one clears the current campaigns.
    clearCampaigns(id);
  }

  @Override
  public void onResume() {
    super.onResume();
    ((HomeActivity) requireActivity()).hideBottomNav();
  }

  @Override
  public void onResult(ResultEvent event) {
    // Results are told apart by request id; ids that match neither campaigns nor stock are
    // ignored.
    if (event == null) {
      return;
    }

    if (isIntegerEqual(event.getRequestId(), CampaignListPresenter.classId)) {
      try {
        Object data = event.getData();
        // Campaign data is accepted only as a non-empty list whose first element is a CampaignDTO;
        // setting it fires the campaign observer, which opens the offer dialog.
        if (data instanceof List && !((List<?>) data).isEmpty() && ((List<?>) data).get(0) instanceof CampaignDTO) {
          @SuppressWarnings("unchecked")
          List<CampaignDTO> campaigns = (List<CampaignDTO>) data;
          orderViewModel.setCampaigns(campaigns);
        }
      } catch (Exception e) {
        // Any error is printed and the stored campaigns stay unchanged.
        e.printStackTrace();
      }
      return;
    }

    if (isIntegerEqual(event.getRequestId(), DistributorStockTask.resultKey)) {
      try {
        // An error result is turned into an exception so that it reaches the same catch as a bad
        // cast, leaving the shown stock unchanged.
        if (event.getData() instanceof ErrorInfo) {
          throw new Exception();
        }

        List<DistributorStockDTO> distributorStocks = (List<DistributorStockDTO>) event.getData();

        if (isEmpty(distributorStocks)) {
          // An empty result still replaces the stock list with an empty one after the dialog
          // opens.
          UiHelper.showOkDialog(getContext(), R.string.dialog_title_success, R.string.common_no_data);
        }

        List<ProductStockDTO> productStocks = new ArrayList<>();
        // Each distributor stock row becomes a product stock carrying only its product and
        // quantity; for example, three rows give three entries, pushed through orderViewModel to
        // the adapter's stock column.
        for (DistributorStockDTO dto : distributorStocks) {
          ProductStockDTO productStock =
              new ProductStockDTO().setProduct(dto.getProduct()).setQuantity(dto.getQuantity());
          productStocks.add(productStock);
        }

        orderViewModel.setProductStocks(productStocks);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
