/*
 * Keeps the state of an order-entry screen: the chosen customer and distributor, discount and
 * adjustment values, the credit option, the order lines, stock and product lookups, and a set of
 * boolean order rules read from preferences. The constructor loads credit options and transport
 * modes once and takes product lookup lists from singleton caches on the app database.
 * setPrimaryOrder records whether the order is primary and re-reads every rule through
 * refreshSettings, so it has to run before the is* getters give meaningful values.
 * loadDiscountedItems then attaches the product query for the current filter and order kind to the
 * single orderList that the screen observes.
 */
package app.order2;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CreditOptionDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.TransportModeDTO;

import app.cache.ProductBrandCache;
import app.cache.ProductCache;
import app.cache.ProductGroupCache;
import app.cache.ProductLineCache;
import app.cache.ProductTypeRepository;

import java.util.ArrayList;
import java.util.List;

import app.permission.ConfigSetting;

import app.permission.FeatureModule;

import app.model.IdentifiedEntity;

import app.dashboard.filter.FilterSelection;

import app.dao.CreditOptionStore;
import app.dao.TransportModeSqliteDao;

import app.model2.ChildLabelRecord;
import app.model2.DescribedNameRecord;
import app.model2.ParentLabelRecord;
import app.model2.SlottedLabelRecord;
import app.model2.WeightedGroupRecord;

import app.support.ModuleUtils;
import app.support.PreferenceAccessor;

import app.util2.AppUtils;
import app.util2.BindingLiveData;

public class OrderDetailsViewModel extends AndroidViewModel {

    /**
     * Chooses between primary and secondary preference keys and between the two product queries;
     * change it only through setPrimaryOrder so the rules are reloaded to match.
     */
    private boolean primaryOrder;
    /**
     * Starts as an empty list, not null; setOrderDetails replaces the reference without copying
     * the list.
     */
    private List<OrderDetailsBaseDTO> orderDetails = new ArrayList<>();
    /**
     * The four stock lists are written with postValue by their setters, so worker threads can
     * publish them; observers see the latest posted list.
     */
    private MutableLiveData<List<IdentifiedEntity>> zalsaTec = new MutableLiveData<>();
    private MutableLiveData<List<IdentifiedEntity>> primaryStock = new MutableLiveData<>();
    private MutableLiveData<List<IdentifiedEntity>> distributorStock = new MutableLiveData<>();
    private MutableLiveData<List<IdentifiedEntity>> retailerStock = new MutableLiveData<>();
    private MutableLiveData<List<CampaignDTO>> campaigns = new MutableLiveData<>();
    private CustomerDTO customer;
    private DistributorDTO distributor;
    /**
     * Carries the current filter selection from postDetail to the observers of getEvent.
     */
    private BindingLiveData<FilterSelection> detailEvent;
    private String deviceId;
    /**
     * Discount and adjustment values are boxed Doubles and stay null until their setters run.
     */
    private Double discountValue;
    private Double adjustmentValue;
    /**
     * Set by setSelectedCreditOption; nothing here checks that it is one of creditOptions.
     */
    private CreditOptionDTO selectedCreditOption;
    private List<CreditOptionDTO> creditOptions;
    private List<TransportModeDTO> transportModes;

    /**
     * Each loadDiscountedItems call replaces the previous source here, so only the latest query
     * delivers results.
     */
    private MediatorLiveData<List<WeightedGroupRecord>> orderList = new MediatorLiveData<>();
    /**
     * The query currently attached to orderList, kept so the next loadDiscountedItems call can
     * detach it.
     */
    private LiveData<? extends List<WeightedGroupRecord>> orderSource;
    /**
     * Product cache that backs the filtered queries in loadDiscountedItems.
     */
    private ProductCache repository;
    private LiveData<List<DescribedNameRecord>> categoryList;
    private LiveData<List<SlottedLabelRecord>> brandList;
    private LiveData<List<ChildLabelRecord>> unitList;
    private LiveData<List<ParentLabelRecord>> creditList;
    /**
     * Combined with primaryOrder in applyOrderSettings to pick preference keys.
     */
    private boolean dealerOrder;
    /**
     * Most of the rule flags below are filled by applyOrderSettings and hold false until
     * setPrimaryOrder first triggers it.
     */
    private boolean adjustmentEnabled;
    private boolean discountInPercentage;
    private boolean additionalDiscountOnOrder;
    private boolean additionalDiscountCalc;
    private boolean vatOnDeclaredPrice;
    private boolean vatOnDiscountedPrice;
    private boolean quantityFractionBlocked;
    private boolean creditOptionAdd;
    private boolean stockViewEnabled;
    private boolean paymentOptionsEnabled;
    private boolean saveBeforeSubmit;
    private boolean tagTransportMode;
    private boolean subTotalWithDiscount;
    private boolean productFilterEnabled;
    private boolean campaignEnabled;
    private boolean priceOptionEnabled;

    public OrderDetailsViewModel(@NonNull Application application) {
        super(application);
        // The device id is generated once here; setDeviceId can replace it later.
        this.deviceId = AppUtils.generateUniqueId(application.getApplicationContext());
        // Reads credit options and transport modes synchronously, once per view model; nothing in
        // this class reloads them.
        loadLists(application.getApplicationContext());
        // The cast assumes the application class is DalveNoApplication; any other Application type
        // throws ClassCastException here.
        AppDatabase db = ((DalveNoApplication) this.getApplication()).getDatabase();
        repository = ProductCache.getInstance(db);
        ProductBrandCache categoryRepository = ProductBrandCache.getInstance(db);
        // The four lookup lists are fetched once and kept as the same LiveData objects for the
        // view model's life; the category list comes from the brand cache and the brand list from
        // the group cache.
        categoryList = categoryRepository.getSortedBrands();
        ProductGroupCache brandRepository = ProductGroupCache.getInstance(db);
        brandList = brandRepository.getSortedGroups();
        ProductLineCache unitRepository = ProductLineCache.getInstance(db);
        unitList = unitRepository.getSortedLines();
        ProductTypeRepository creditOptionRepository = ProductTypeRepository.getInstance(db);
        creditList = creditOptionRepository.getActive();
        detailEvent = new BindingLiveData<>();
    }

    /**
     * Most rules pick one of four keys from the pair dealerOrder and primaryOrder: dealer and
     * primary gives the dealer key, dealer only gives the retailer-to-dealer key, primary only
     * gives the primary-order key, and neither gives the secondary-order key. For example, with
     * both false, additionalDiscountOnOrder reads APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER.
     */
    private void applyOrderSettings(Context context) {
        if (dealerOrder) {
            additionalDiscountOnOrder =
                    PreferenceAccessor.getBooleanPref(
                            context,
                            primaryOrder
                                    ? ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_ORDER
                                    : ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_ORDER);
        } else {
            additionalDiscountOnOrder =
                    PreferenceAccessor.getBooleanPref(
                            context,
                            primaryOrder
                                    ? ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER
                                    : ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER);
        }
        if (dealerOrder) {
            additionalDiscountCalc =
                    PreferenceAccessor.getBooleanPref(
                            context,
                            primaryOrder
                                    ? ConfigSetting
                                    .FOR_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL
                                    : ConfigSetting
                                    .FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL);
        } else {
            additionalDiscountCalc =
                    PreferenceAccessor.getBooleanPref(
                            context,
                            primaryOrder
                                    ? ConfigSetting
                                    .FOR_PRIMARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL
                                    : ConfigSetting
                                    .FOR_SECONDARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL);
        }
        // For dealer orders the adjustment rule reads the same key whether or not the order is
        // primary.
        if (dealerOrder) {
            adjustmentEnabled =
                    PreferenceAccessor.getBooleanPref(
                            context, ConfigSetting.APPLY_ADJUSTMENT_ON_DEALER_ORDER);
        } else {
            adjustmentEnabled =
                    PreferenceAccessor.getBooleanPref(
                            context,
                            primaryOrder
                                    ? ConfigSetting.APPLY_ADJUSTMENT_ON_PRIMARY_ORDER
                                    : ConfigSetting.APPLY_ADJUSTMENT_ON_SECONDARY_ORDER);
        }
        // The percentage rule uses the customer key for both non-primary cases; only primary
        // orders get the dealer or distributor key.
        if (dealerOrder) {
            discountInPercentage =
                    PreferenceAccessor.getBooleanPref(
                            context,
                            primaryOrder
                                    ? ConfigSetting.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE
                                    : ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE);
        } else {
            discountInPercentage =
                    PreferenceAccessor.getBooleanPref(
                            context,
                            primaryOrder
                                    ? ConfigSetting.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE
                                    : ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE);
        }
        if (dealerOrder) {
            vatOnDeclaredPrice =
                    PreferenceAccessor.getBooleanPref(
                            context,
                            primaryOrder
                                    ? ConfigSetting.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
                                    : ConfigSetting
                                    .FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE);
        } else {
            vatOnDeclaredPrice =
                    PreferenceAccessor.getBooleanPref(
                            context,
                            primaryOrder
                                    ? ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
                                    : ConfigSetting
                                    .FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE);
        }
        if (dealerOrder) {
            vatOnDiscountedPrice =
                    PreferenceAccessor.getBooleanPref(
                            context,
                            primaryOrder
                                    ? ConfigSetting.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
                                    : ConfigSetting
                                    .FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE);
        } else {
            vatOnDiscountedPrice =
                    PreferenceAccessor.getBooleanPref(
                            context,
                            primaryOrder
                                    ? ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
                                    : ConfigSetting
                                    .FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE);
        }
        // This rule and the next two ignore both order-kind flags.
        subTotalWithDiscount =
                PreferenceAccessor.getBooleanPref(
                        context, ConfigSetting.CALCULATE_SUB_TOTAL_WITH_DISCOUNT);
        quantityFractionBlocked =
                PreferenceAccessor.getBooleanPref(
                        context, ConfigSetting.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);
        creditOptionAdd =
                PreferenceAccessor.getBooleanPref(
                        context, ConfigSetting.DISTRIBUTOR_ORDER_ADD_CREDIT_OPTION_WHEN_ORDER_BY_CREDIT);
        // For a non-dealer secondary order the stock rule is the check-stock key rather than a
        // view-stock key.
        if (dealerOrder) {
            stockViewEnabled =
                    PreferenceAccessor.getBooleanPref(
                            context,
                            primaryOrder
                                    ? ConfigSetting.VIEW_DISTRIBUTOR_STOCK_DURING_DEALER_ORDER
                                    : ConfigSetting.VIEW_DEALER_STOCK_DURING_RETAILER_TO_DEALER_ORDER);
        } else {
            stockViewEnabled =
                    PreferenceAccessor.getBooleanPref(
                            context,
                            primaryOrder
                                    ? ConfigSetting.VIEW_DISTRIBUTOR_STOCK_DURING_PRIMARY_ORDER
                                    : ConfigSetting.CHECK_STOCK_DURING_SECONDARY_ORDER);
        }
        // Payment options depend only on primaryOrder.
        paymentOptionsEnabled =
                PreferenceAccessor.getBooleanPref(
                        context,
                        primaryOrder
                                ? ConfigSetting.PRIMARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION
                                : ConfigSetting.SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION);
        // Only non-primary orders refresh saveBeforeSubmit; after switching to primary it keeps
        // whatever value it last had.
        if (!primaryOrder) {
            saveBeforeSubmit =
                    PreferenceAccessor.getBooleanPref(
                            context, ConfigSetting.SAVE_SECONDARY_ORDER_BEFORE_SUBMITTING);
        }
        // Transport tagging and the product filter view are read from fixed keys for every order
        // kind.
        tagTransportMode =
                PreferenceAccessor.getBooleanPref(
                        context, ConfigSetting.TAG_TRANSPORT_MODE_WITH_PRIMARY_ORDER);
        productFilterEnabled =
                PreferenceAccessor.getBooleanPref(context, ConfigSetting.PRODUCT_FILTER_HIERARCHY_VIEW);
    }

    /**
     * Campaign access comes from module permissions, not from preferences.
     */
    private void loadCampaignSetting(Context context) {
        campaignEnabled = ModuleUtils.hasModuleAccess(context, FeatureModule.CAMPAIGN);
    }

    /**
     * Both stores are created from the context and read in full; the lists are handed out by
     * reference through their getters.
     */
    private void loadLists(Context context) {
        CreditOptionStore creditOptionStore = new CreditOptionStore(context);
        creditOptions = creditOptionStore.getAll();
        TransportModeSqliteDao transportModeSqliteDao = new TransportModeSqliteDao(context);
        transportModes = transportModeSqliteDao.getAll();
    }

    /**
     * Re-reads all order rules and campaign access from the application context; setPrimaryOrder
     * calls it on every change.
     */
    private void refreshSettings() {
        applyOrderSettings(getApplication().getApplicationContext());
        loadCampaignSetting(getApplication().getApplicationContext());
    }

    public void setSelectedCreditOption(CreditOptionDTO selectedCreditOption) {
        this.selectedCreditOption = selectedCreditOption;
    }

    public List<CreditOptionDTO> getCreditOptions() {
        return creditOptions;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    /**
     * Exposes the same BindingLiveData that postDetail writes, typed as read-only LiveData.
     */
    public LiveData<FilterSelection> getEvent() {
        return detailEvent;
    }

    public void postDetail(FilterSelection detail) {
        detailEvent.setValue(detail);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Double getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(Double discountValue) {
        this.discountValue = discountValue;
    }

    /**
     * Returns the mediator itself, so one observer keeps receiving results across every
     * loadDiscountedItems call.
     */
    public LiveData<List<WeightedGroupRecord>> getOrderList() {
        return orderList;
    }

    public Double getAdjustmentValue() {
        return adjustmentValue;
    }

    public void setAdjustmentValue(Double adjustmentValue) {
        this.adjustmentValue = adjustmentValue;
    }

    public List<OrderDetailsBaseDTO> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<OrderDetailsBaseDTO> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public LiveData<List<DescribedNameRecord>> getCategoryList() {
        return categoryList;
    }

    public LiveData<List<SlottedLabelRecord>> getBrandList() {
        return brandList;
    }

    public LiveData<List<ChildLabelRecord>> getUnitList() {
        return unitList;
    }

    public LiveData<List<ParentLabelRecord>> getCreditList() {
        return creditList;
    }

    public boolean isPrimaryOrder() {
        return primaryOrder;
    }

    /**
     * The flag is assigned before refreshSettings so the reload reads the new value; preferences
     * are reloaded on every call, even when the value is unchanged.
     */
    public void setPrimaryOrder(boolean primaryOrder) {
        this.primaryOrder = primaryOrder;
        refreshSettings();
    }

    public boolean isAdjustmentEnabled() {
        return adjustmentEnabled;
    }

    public boolean isDiscountInPercentage() {
        return discountInPercentage;
    }

    public boolean isSubTotalWithDiscount() {
        return subTotalWithDiscount;
    }

    public boolean isVatOnDeclaredPrice() {
        return vatOnDeclaredPrice;
    }

    public boolean isVatOnDiscountedPrice() {
        return vatOnDiscountedPrice;
    }

    public boolean isQuantityFractionBlocked() {
        return quantityFractionBlocked;
    }

    public boolean isCreditOptionAdd() {
        return creditOptionAdd;
    }

    public CreditOptionDTO getSelectedCreditOption() {
        return selectedCreditOption;
    }

    public LiveData<List<IdentifiedEntity>> getPrimaryStock() {
        return primaryStock;
    }

    public void setPrimaryStock(List<IdentifiedEntity> primaryStock) {
        this.primaryStock.postValue(primaryStock);
    }

    public LiveData<List<IdentifiedEntity>> getDistributorStock() {
        return distributorStock;
    }

    public void setDistributorStock(List<IdentifiedEntity> distributorStock) {
        this.distributorStock.postValue(distributorStock);
    }

    public LiveData<List<IdentifiedEntity>> getZalsaTec() {
        return zalsaTec;
    }

    public void setZalsaTec(List<IdentifiedEntity> zalsaTec) {
        this.zalsaTec.postValue(zalsaTec);
    }

    public LiveData<List<IdentifiedEntity>> getRetailerStock() {
        return retailerStock;
    }

    public void setRetailerStock(List<IdentifiedEntity> retailerStock) {
        this.retailerStock.postValue(retailerStock);
    }

    public List<TransportModeDTO> getTransportModes() {
        return transportModes;
    }

    public boolean isProductFilterEnabled() {
        return productFilterEnabled;
    }

    // Re-queries the product list using the ids picked in the filter selection
    public void loadDiscountedItems(FilterSelection filterSelection) {
        // Each id stays null when the selection or the matching item is missing, and null ids are
        // passed on to the repository as they are.
        Long categoryId = null;
        Long brandId = null;
        Long unitId = null;
        Long creditId = null;
        Boolean discountEnabled = null;
        if (filterSelection != null) {
            // Item slots map to ids as first to category, second to unit, third to brand and
            // fourth to credit. For example, a selection whose first item has owner id 5 and whose
            // second has owner id 7 gives categoryId 5, unitId 7, and null brandId and creditId.
            categoryId = filterSelection.getFirstItem() != null ? filterSelection.getFirstItem().getOwnerId() : null;
            brandId = filterSelection.getThirdItem() != null ? filterSelection.getThirdItem().getOwnerId() : null;
            unitId = filterSelection.getSecondItem() != null ? filterSelection.getSecondItem().getOwnerId() : null;
            creditId = filterSelection.getFourthItem() != null ? filterSelection.getFourthItem().getOwnerId() : null;
            // The discount filter is TRUE only when the selection is enabled; otherwise it is
            // null, never FALSE.
            discountEnabled = AppUtils.isTrue(filterSelection.isEnabled()) ? Boolean.TRUE : null;
        }
        // Detaching the previous query first stops its results from reaching orderList and keeps
        // the mediator at one source.
        if (orderSource != null) {
            orderList.removeSource(orderSource);
        }
        // Primary orders use getActiveProducts with TRUE and others use getInactiveProducts with
        // FALSE; the argument order starts with unitId, not categoryId.
        if (primaryOrder) {
            orderSource = repository.getActiveProducts(unitId, categoryId, brandId, creditId, Boolean.TRUE, discountEnabled);
        } else {
            orderSource = repository.getInactiveProducts(unitId, categoryId, brandId, creditId, Boolean.FALSE, discountEnabled);
        }
        // Each emission of the new query is reposted to orderList through postValue, so observers
        // receive it on the main thread.
        orderList.addSource(orderSource, orderList::postValue);
    }

    public boolean isPriceOptionEnabled() {
        return priceOptionEnabled;
    }

    /**
     * Posted, so it can be called from a worker thread.
     */
    public void setCampaigns(List<CampaignDTO> campaigns) {
        this.campaigns.postValue(campaigns);
    }


}
