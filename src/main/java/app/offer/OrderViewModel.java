/*
 * Holds the state of an order-entry screen as an Android ViewModel. That state is lookup lists
 * read through database-backed caches, configuration flags chosen for the current order kind, the
 * user's picks such as customer, distributor, credit option, distribution point, discount and
 * adjustment, and lists pushed in from outside such as stock items, campaigns and distribution
 * points. The constructor wires the cache LiveData and loads credit and transport options once.
 * The order flags are read from preferences and permissions only when setPrimaryOrder records the
 * order kind. loadProducts rebinds the product list to a new repository query on each call, and
 * the save methods write back through the caches that feed the LiveData getters.
 */
package app.offer;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CreditOptionDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributionCenterDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorDistributionPointDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.TransportModeDTO;
import com.dalveno.generic.dto.microservice.ValmeFenMicroDto;

import app.support.ModuleUtils;
import app.support.PermissionUtils;
import app.support.PreferenceAccessor;

import app.cache.DistributionCenterRepository;
import app.cache.ValmeFenCache;
import app.cache.ProductBrandCache;
import app.cache.ProductCache;
import app.cache.ProductGroupCache;
import app.cache.ProductLineCache;
import app.cache.ProductTypeRepository;

import java.util.ArrayList;
import java.util.List;

import app.permission.ConfigSetting;
import app.permission.FeatureModule;
import permission.ActionPermission;

import app.model.IdentifiedEntity;
import app.model.PhotoRecord;

import app.dashboard.filter.ProductSelection;

import app.dao.CreditOptionStore;
import app.dao.TransportModeSqliteDao;

import app.model2.ArticleRecord;
import app.model2.ChildLabelRecord;
import app.model2.DescribedNameRecord;
import app.model2.NamedToggleRecord;
import app.model2.ParentLabelRecord;
import app.model2.SlottedLabelRecord;
import app.model2.WeightedGroupRecord;

import app.util2.AppUtils;
import app.util2.BindingLiveData;

public class OrderViewModel extends AndroidViewModel {
   /**
    * The UI observes this mediator through getProducts. It has no source until loadProducts
    * attaches one, so observers receive nothing before the first load.
    */
   private MediatorLiveData<List<WeightedGroupRecord>> productList;
   /**
    * With its default of false, loadOrderPermissions takes the non-dealer branch of every
    * dealer-or-not key choice.
    */
   private boolean dealerOrder;
   private BindingLiveData<ProductSelection> orderSummary;
   /**
    * Starts as an empty list, so getOrderDetails returns non-null until setOrderDetails replaces
    * it. The setter stores the given reference as is, null included.
    */
   private List<OrderDetailsBaseDTO> orderDetails = new ArrayList<>();
   /**
    * Read once in the constructor. Like creditOptions, it is not reloaded when setPrimaryOrder
    * changes the order kind.
    */
   private List<TransportModeDTO> transportModes;
   private LiveData<List<DescribedNameRecord>> customers;
   /**
    * Chooses between primary and secondary preference keys in loadOrderPermissions, and between
    * the active and inactive product queries in loadProducts. It changes only through
    * setPrimaryOrder.
    */
   private boolean primaryOrder;
   /**
    * These stock lists are exposed read-only through their getters. Their setters use postValue,
    * so they may be called off the main thread, and observers get the value on a later main-thread
    * pass.
    */
   private MutableLiveData<List<IdentifiedEntity>> stockItems = new MutableLiveData<>();
   private MutableLiveData<List<IdentifiedEntity>> distributorStockItems = new MutableLiveData<>();
   private MutableLiveData<List<IdentifiedEntity>> zalsaTecItems = new MutableLiveData<>();
   private boolean additionalDiscountEnabled;
   private boolean adjustmentEnabled;
   private boolean additionalDiscountOnTotal;
   private boolean vatDeclaredPrice;
   private boolean vatDiscountedPrice;
   /**
    * Boxed, so it stays null until setAdditionalDiscount runs. The setter applies no range check,
    * and neither does setAdjustment for the field below.
    */
   private Double additionalDiscount;
   private Double adjustment;
   private LiveData<List<SlottedLabelRecord>> paymentTerms;
   private CreditOptionDTO selectedCreditOption;
   private List<CreditOptionDTO> creditOptions;
   private boolean calculateSubTotalWithDiscount;
   private boolean viewDistributorStock;
   private boolean assignDistributionPointPrimary;
   private boolean addCreditOption;
   private boolean fractionalQuantityBlocked;
   private boolean extraFlag;
   private boolean imageAddSecondary;
   private PhotoRecord orderSelection;
   private DistributorDistributionPointDTO selectedDistributionPoint;
   private ProductCache productRepository;
   private CustomerDTO customer;
   private DistributorDTO distributor;
   private boolean productFilterHierarchyView;
   private boolean saveSecondaryBeforeSubmit;
   private boolean discountPercentageSetting;
   private boolean viewPaymentCashCredit;
   private boolean valmeFenView;
   private LiveData<List<ChildLabelRecord>> brands;
   private ValmeFenCache valmeFenRepository;
   private LiveData<List<NamedToggleRecord>> primaryOrderTypes;
   private boolean tagTransportModeWithPrimary;
   private boolean campaignEnabled;
   private String companyId;
   private MutableLiveData<List<CampaignDTO>> campaigns = new MutableLiveData<>();
   private MutableLiveData<List<IdentifiedEntity>> retailerStockItems = new MutableLiveData<>();
   private MutableLiveData<List<DistributorDistributionPointDTO>> distributionPoints = new MutableLiveData<>();
   private boolean distributorDistributionPointView;
   private DistributionCenterRepository distributionCenterRepository;
   private LiveData<List<ArticleRecord>> articleRecords;
   private LiveData<List<ParentLabelRecord>> units;
   /**
    * The query LiveData currently attached to productList, kept so the next loadProducts call can
    * detach it before attaching a new one.
    */
   private LiveData<? extends List<WeightedGroupRecord>> productSource;

   /**
    * The database is reached through a cast to DalveNoApplication, so the Application must be
    * that class or a ClassCastException is thrown. Order flags are not loaded here and read false
    * until setPrimaryOrder runs.
    */
   public OrderViewModel(Application application) {
      super(application);
      // Computed once per ViewModel from the application context and returned unchanged by
      // getCompanyId.
      companyId = AppUtils.generateUniqueId(application.getApplicationContext());
      // Does not need the database handle fetched below, because the credit and transport stores
      // are built straight from the context.
      loadCreditAndTransportOptions(application.getApplicationContext());
      // Repositories and caches
      AppDatabase db = ((DalveNoApplication) getApplication()).getDatabase();
      // Each cache comes from getInstance(db). The LiveData taken from the caches here is what the
      // getters hand out for the whole life of this ViewModel.
      productRepository = ProductCache.getInstance(db);
      // getCustomers exposes the list from ProductBrandCache.getBrands. On the next lines,
      // getPaymentTerms, getBrands and getUnits expose the lists from the group, line and type
      // caches.
      customers = ProductBrandCache.getInstance(db).getBrands();
      paymentTerms = ProductGroupCache.getInstance(db).getGroups();
      brands = ProductLineCache.getInstance(db).getLines();
      units = ProductTypeRepository.getInstance(db).getAll();
      valmeFenRepository = ValmeFenCache.getInstance(db);
      primaryOrderTypes = valmeFenRepository.getOrderTypes();
      distributionCenterRepository = DistributionCenterRepository.getInstance(db);
      // getDistributionCenters returns this list, which comes from the same repository that
      // saveDistributionCenters refreshes.
      articleRecords = distributionCenterRepository.getAll();
      productList = new MediatorLiveData<>();
      // Initialize live data
      orderSummary = new BindingLiveData<>();
   }

   /**
    * Reads each order flag from preferences, picking the key by dealerOrder first and primaryOrder
    * second. For example, with dealerOrder false and primaryOrder true, additionalDiscountEnabled
    * comes from APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER, and with both false it comes from the
    * secondary-order key. Both fields must hold their final values before this runs.
    */
   private void loadOrderPermissions(Context context) {
      additionalDiscountEnabled = PreferenceAccessor.getBooleanPref(context,
            dealerOrder ? (primaryOrder ? ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_ORDER
                  : ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_ORDER)
                  : (primaryOrder ? ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER
                  : ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER));
      additionalDiscountOnTotal = PreferenceAccessor.getBooleanPref(context,
            dealerOrder ? (primaryOrder ? ConfigSetting.FOR_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL
                  : ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL)
                  : (primaryOrder ? ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL
                  : ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL));
      // There is a single dealer key for adjustment, so primaryOrder only matters outside the
      // dealer branch.
      adjustmentEnabled = PreferenceAccessor.getBooleanPref(context,
            dealerOrder ? ConfigSetting.APPLY_ADJUSTMENT_ON_DEALER_ORDER
                  : (primaryOrder ? ConfigSetting.APPLY_ADJUSTMENT_ON_PRIMARY_ORDER
                  : ConfigSetting.APPLY_ADJUSTMENT_ON_SECONDARY_ORDER));
      // Both non-primary branches read SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE, so a secondary
      // order and a retailer-to-dealer order share one setting.
      discountPercentageSetting = PreferenceAccessor.getBooleanPref(context,
            dealerOrder ? (primaryOrder ? ConfigSetting.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE
                  : ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE)
                  : (primaryOrder ? ConfigSetting.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE
                  : ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE));
      vatDeclaredPrice = PreferenceAccessor.getBooleanPref(context,
            dealerOrder ? (primaryOrder ? ConfigSetting.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
                  : ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE)
                  : (primaryOrder ? ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
                  : ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE));
      vatDiscountedPrice = PreferenceAccessor.getBooleanPref(context,
            dealerOrder ? (primaryOrder ? ConfigSetting.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
                  : ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE)
                  : (primaryOrder ? ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
                  : ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE));
      // This flag and the next two read one fixed key whatever the order kind.
      calculateSubTotalWithDiscount = PreferenceAccessor.getBooleanPref(context,
            ConfigSetting.CALCULATE_SUB_TOTAL_WITH_DISCOUNT);
      fractionalQuantityBlocked = PreferenceAccessor.getBooleanPref(context,
            ConfigSetting.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);
      addCreditOption = PreferenceAccessor.getBooleanPref(context,
            ConfigSetting.DISTRIBUTOR_ORDER_ADD_CREDIT_OPTION_WHEN_ORDER_BY_CREDIT);
      // For a non-dealer secondary order, the stock flag reads CHECK_STOCK_DURING_SECONDARY_ORDER
      // instead of a view-stock key.
      viewDistributorStock = PreferenceAccessor.getBooleanPref(context,
            dealerOrder ? (primaryOrder ? ConfigSetting.VIEW_DISTRIBUTOR_STOCK_DURING_DEALER_ORDER
                  : ConfigSetting.VIEW_DEALER_STOCK_DURING_RETAILER_TO_DEALER_ORDER)
                  : (primaryOrder ? ConfigSetting.VIEW_DISTRIBUTOR_STOCK_DURING_PRIMARY_ORDER
                  : ConfigSetting.CHECK_STOCK_DURING_SECONDARY_ORDER));
      // Ignores dealerOrder; only primaryOrder picks the key here.
      viewPaymentCashCredit = PreferenceAccessor.getBooleanPref(context,
            primaryOrder ? ConfigSetting.PRIMARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION
                  : ConfigSetting.SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION);

      // Updated only for secondary orders. When primaryOrder is true the field keeps what it held,
      // which is false on a fresh instance or the value read by an earlier secondary refresh.
      if (!primaryOrder)
         saveSecondaryBeforeSubmit = PreferenceAccessor.getBooleanPref(context,
               ConfigSetting.SAVE_SECONDARY_ORDER_BEFORE_SUBMITTING);
      // This and the three flags after it read fixed keys that do not depend on the order kind.
      tagTransportModeWithPrimary = PreferenceAccessor.getBooleanPref(context,
            ConfigSetting.TAG_TRANSPORT_MODE_WITH_PRIMARY_ORDER);
      assignDistributionPointPrimary = PreferenceAccessor.getBooleanPref(context,
            ConfigSetting.ASSIGN_DISTRIBUTION_POINT_DURING_PRIMARY_ORDER);
      productFilterHierarchyView = PreferenceAccessor.getBooleanPref(context,
            ConfigSetting.PRODUCT_FILTER_HIERARCHY_VIEW);
      imageAddSecondary = PreferenceAccessor.getBooleanPref(context,
            ConfigSetting.IMAGE_ADD_FOR_SECONDARY_ORDER);
   }

   /**
    * These come from module access and action permissions rather than preferences, and they ignore
    * primaryOrder and dealerOrder. They are still read only through setPrimaryOrder, so they stay
    * false until it runs.
    */
   private void loadFeatureFlags(Context context) {
      campaignEnabled = ModuleUtils.hasModuleAccess(context, FeatureModule.CAMPAIGN);
      valmeFenView = PermissionUtils.hasPermission(context, ActionPermission.VIEW_PRIMARY_ORDER_TYPE);
      distributorDistributionPointView = PermissionUtils.hasPermission(context,
            ActionPermission.VIEW_DISTRIBUTOR_DISTRIBUTION_POINT);
   }

   private void loadCreditAndTransportOptions(Context context) {
      creditOptions = new CreditOptionStore(context).getAll();
      transportModes = new TransportModeSqliteDao(context).getAll();
   }

   /**
    * Order flags are read first and feature flags second, both with the application context. Each
    * call overwrites every flag from its source, except saveSecondaryBeforeSubmit on primary
    * orders.
    */
   private void refreshPermissions() {
      loadOrderPermissions(getApplication().getApplicationContext());
      loadFeatureFlags(getApplication().getApplicationContext());
   }

   public DistributorDistributionPointDTO getSelectedDistributionPoint() {
      return selectedDistributionPoint;
   }

   public LiveData<List<IdentifiedEntity>> getDistributorStockItems() {
      return distributorStockItems;
   }

   public LiveData<List<IdentifiedEntity>> getZalsaTecItems() {
      return zalsaTecItems;
   }

   public LiveData<List<IdentifiedEntity>> getStockItems() {
      return stockItems;
   }

   public LiveData<List<IdentifiedEntity>> getRetailerStockItems() {
      return retailerStockItems;
   }

   public List<TransportModeDTO> getTransportModes() {
      return transportModes;
   }

   public boolean isExtraFlag() {
      return extraFlag;
   }

   public boolean isCampaignEnabled() {
      return campaignEnabled;
   }

   public boolean isDistributorDistributionPointView() {
      return distributorDistributionPointView;
   }

   public boolean isValmeFenView() {
      return valmeFenView;
   }

   public boolean isPrimaryOrder() {
      return primaryOrder;
   }

   public boolean isAdditionalDiscountEnabled() {
      return additionalDiscountEnabled;
   }

   public boolean isAdjustmentEnabled() {
      return adjustmentEnabled;
   }

   public boolean isAssignDistributionPointPrimary() {
      return assignDistributionPointPrimary;
   }

   public boolean isAdditionalDiscountOnTotal() {
      return additionalDiscountOnTotal;
   }

   public boolean isCalculateSubTotalWithDiscount() {
      return calculateSubTotalWithDiscount;
   }

   public boolean isVatDeclaredPrice() {
      return vatDeclaredPrice;
   }

   public boolean isVatDiscountedPrice() {
      return vatDiscountedPrice;
   }

   public boolean isViewDistributorStock() {
      return viewDistributorStock;
   }

   public boolean isAddCreditOption() {
      return addCreditOption;
   }

   public boolean isImageAddSecondary() {
      return imageAddSecondary;
   }

   public boolean isFractionalQuantityBlocked() {
      return fractionalQuantityBlocked;
   }

   public boolean isProductFilterHierarchyView() {
      return productFilterHierarchyView;
   }

   public boolean isSaveSecondaryBeforeSubmit() {
      return saveSecondaryBeforeSubmit;
   }

   public boolean isDiscountPercentageSetting() {
      return discountPercentageSetting;
   }

   public boolean isTagTransportModeWithPrimary() {
      return tagTransportModeWithPrimary;
   }

   public boolean isViewPaymentCashCredit() {
      return viewPaymentCashCredit;
   }

   /**
    * Turns the filter selection into four ids and an enabled filter. The ids are read crosswise
    * from the first item's parent id and the third, second and fourth items' owner ids. They are
    * passed to the repository in the order second-item owner, first-item parent, third-item owner,
    * fourth-item owner. A null selection or a null item leaves the matching id null.
    */
   public void loadProducts(ProductSelection selection) {
      Long firstId = null;
      Long secondId = null;
      Long thirdId = null;
      Long fourthId = null;
      Boolean onlyEnabled = null;
      if (selection != null) {
         firstId = selection.getFirstItem() != null ? selection.getFirstItem().getParentId() : null;
         secondId = selection.getThirdItem() != null ? selection.getThirdItem().getOwnerId() : null;
         thirdId = selection.getSecondItem() != null ? selection.getSecondItem().getOwnerId() : null;
         fourthId = selection.getFourthItem() != null ? selection.getFourthItem().getOwnerId() : null;
         // Set to true only when isEnabled passes AppUtils.isTrue. Otherwise it stays null rather
         // than false, so a false flag and a missing selection reach the repository alike.
         onlyEnabled = AppUtils.isTrue(selection.isEnabled()) ? true : null;
      }
      // Primary orders query active products with true; other orders query inactive products with
      // false. The source added by the previous call is removed first, so only the latest query
      // posts into productList.
      if (productSource != null)
         productList.removeSource(productSource);
      if (primaryOrder)
         productSource = productRepository.getActiveProducts(thirdId, firstId, secondId, fourthId, true, onlyEnabled);
      else
         productSource = productRepository.getInactiveProducts(thirdId, firstId, secondId, fourthId, false,
               onlyEnabled);
      // postValue hands each emission to the main thread, so productList updates after the source
      // emits. If several emissions arrive before that pass, observers see only the last.
      productList.addSource(productSource, productList::postValue);
   }

   public void saveDistributionCenters(List<DistributionCenterDTO> distributionCenters) {
      // Writes through the repository instance whose getAll LiveData backs getDistributionCenters.
      distributionCenterRepository.refresh(distributionCenters);
   }

   public void savePrimaryOrderTypes(List<ValmeFenMicroDto> valmeFenList) {
      // Writes through the same ValmeFenCache instance whose getOrderTypes LiveData is returned by
      // getPrimaryOrderTypes.
      valmeFenRepository.saveOrderTypes(valmeFenList);
   }

   public LiveData<List<CampaignDTO>> getCampaigns() {
      return campaigns;
   }

   public List<CreditOptionDTO> getCreditOptions() {
      return creditOptions;
   }

   public void setCampaigns(List<CampaignDTO> campaignList) {
      // Posted like the stock lists, so getCampaigns observers receive the list after a
      // main-thread hop. A null list is posted as is. setDistributionPoints below follows the same
      // pattern.
      campaigns.postValue(campaignList);
   }

   public CustomerDTO getCustomer() {
      return customer;
   }

   public void setCustomer(CustomerDTO customer) {
      this.customer = customer;
   }

   public LiveData<List<ArticleRecord>> getDistributionCenters() {
      return articleRecords;
   }

   public void setDistributor(DistributorDTO distributor) {
      this.distributor = distributor;
   }

   public DistributorDTO getDistributor() {
      return distributor;
   }

   public void setDistributionPoints(List<DistributorDistributionPointDTO> distributionPointList) {
      distributionPoints.postValue(distributionPointList);
   }

   public LiveData<List<DistributorDistributionPointDTO>> getDistributionPoints() {
      return distributionPoints;
   }

   public void setOrderSummary(ProductSelection orderSummary) {
      this.orderSummary.setValue(orderSummary);
   }

   public LiveData<ProductSelection> getOrderSummary() {
      return orderSummary;
   }

   public void setOrderSelection(PhotoRecord orderSelection) {
      this.orderSelection = orderSelection;
   }

   public String getCompanyId() {
      return this.companyId;
   }

   public void setAdditionalDiscount(Double additionalDiscount) {
      this.additionalDiscount = additionalDiscount;
   }

   public PhotoRecord getOrderSelection() {
      return orderSelection;
   }

   public void setAdjustment(Double adjustment) {
      this.adjustment = adjustment;
   }

   public Double getAdditionalDiscount() {
      return additionalDiscount;
   }

   public void setOrderDetails(List<OrderDetailsBaseDTO> orderDetails) {
      // Replaces the stored reference. getOrderDetails then returns this same list, so changes
      // made through either caller's reference are seen by the other.
      this.orderDetails = orderDetails;
   }

   public LiveData<List<WeightedGroupRecord>> getProducts() {
      return productList;
   }

   public void setPrimaryOrder(boolean primaryOrder) {
      this.primaryOrder = primaryOrder;
      // The field must be assigned before this refresh, because every order-kind key choice reads
      // it. Calling setPrimaryOrder again with the other value rereads all flags for the new kind.
      refreshPermissions();
   }

   public Double getAdjustment() {
      return adjustment;
   }

   public void setSelectedCreditOption(CreditOptionDTO selectedCreditOption) {
      // Stored as given. The option is not checked against the list from getCreditOptions.
      this.selectedCreditOption = selectedCreditOption;
   }

   public List<OrderDetailsBaseDTO> getOrderDetails() {
      return orderDetails;
   }

   public void setSelectedDistributionPoint(DistributorDistributionPointDTO selectedDistributionPoint) {
      this.selectedDistributionPoint = selectedDistributionPoint;
   }

   public LiveData<List<NamedToggleRecord>> getPrimaryOrderTypes() {
      return primaryOrderTypes;
   }

   public void setDistributorStockItems(List<IdentifiedEntity> distributorStockItems) {
      this.distributorStockItems.postValue(distributorStockItems);
   }

   public LiveData<List<DescribedNameRecord>> getCustomers() {
      return customers;
   }

   public void setZalsaTecItems(List<IdentifiedEntity> zalsaTecItems) {
      this.zalsaTecItems.postValue(zalsaTecItems);
   }

   public LiveData<List<SlottedLabelRecord>> getPaymentTerms() {
      return paymentTerms;
   }

   public void setStockItems(List<IdentifiedEntity> viewStockItems) {
      this.stockItems.postValue(viewStockItems);
   }

   public LiveData<List<ChildLabelRecord>> getBrands() {
      return brands;
   }

   public void setRetailerStockItems(List<IdentifiedEntity> retailerStockItems) {
      this.retailerStockItems.postValue(retailerStockItems);
   }

   public LiveData<List<ParentLabelRecord>> getUnits() {
      return units;
   }

   public CreditOptionDTO getSelectedCreditOption() {
      return selectedCreditOption;
   }

}
