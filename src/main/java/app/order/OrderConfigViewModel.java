/*
 * Holds configuration state for building an order: customer, distributor, discounts, credit and
 * transport options, selected filter entities, and a product list that follows the current filter.
 * Brand, group, line and type lists come as LiveData from singleton caches over the app database.
 * Credit options and transport modes are read once from local stores in the constructor.
 * Preference flags are read only when setPrimaryOrder runs, so they stay false until then, and
 * each later call rereads them for the new order type. refreshOrderItems swaps the query feeding
 * orderItems, so observers see the latest filter's result.
 */
package app.order;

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
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.TransportModeDTO;

import app.cache.ProductBrandCache;
import app.cache.ProductCache;
import app.cache.ProductGroupCache;
import app.cache.ProductLineCache;
import app.cache.ProductTypeRepository;
import app.dao.CreditOptionStore;
import app.dao.TransportModeSqliteDao;
import app.dashboard.filter.FilterSelection;
import app.model.IdentifiedEntity;
import app.model2.ChildLabelRecord;
import app.model2.DescribedNameRecord;
import app.model2.ParentLabelRecord;
import app.model2.SlottedLabelRecord;
import app.model2.WeightedGroupRecord;
import app.permission.ConfigSetting;
import app.permission.FeatureModule;
import app.support.ModuleUtils;
import app.support.PreferenceAccessor;
import app.util2.AppUtils;
import app.util2.BindingLiveData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OrderConfigViewModel extends AndroidViewModel {

    /**
     * Filled in the constructor from AppUtils.generateUniqueId and replaceable through setUserId.
     */
    private String userId;
    private CustomerDTO customer;
    private DistributorDTO distributor;
    private Double additionalDiscount;
    private Double adjustment;
    /**
     * Starts as an empty list, but setOrderDetails stores whatever it is given, including null, so
     * callers cannot assume a list after a set.
     */
    private List<OrderDetailsBaseDTO> orderDetails = new ArrayList<OrderDetailsBaseDTO>();
    private List<CreditOptionDTO> creditOptions;
    private CreditOptionDTO selectedCreditOption;
    private List<TransportModeDTO> transportModeList;
    /**
     * The selected* lists, campaigns and date are changed with setValue, so their setters must run
     * on the main thread.
     */
    private MutableLiveData<List<IdentifiedEntity>> selectedLines = new MutableLiveData<List<IdentifiedEntity>>();
    private MutableLiveData<List<IdentifiedEntity>> selectedBrands = new MutableLiveData<List<IdentifiedEntity>>();
    private MutableLiveData<List<IdentifiedEntity>> selectedGroups = new MutableLiveData<List<IdentifiedEntity>>();
    private MutableLiveData<List<IdentifiedEntity>> selectedTypes = new MutableLiveData<List<IdentifiedEntity>>();
    private MutableLiveData<List<CampaignDTO>> campaigns = new MutableLiveData<List<CampaignDTO>>();
    private MutableLiveData<Calendar> date = new MutableLiveData<Calendar>();
    /**
     * Product query source that refreshOrderItems calls for active or inactive products.
     */
    private ProductCache orderDao;
    private LiveData<List<DescribedNameRecord>> brands;
    private LiveData<List<SlottedLabelRecord>> groups;
    private LiveData<List<ChildLabelRecord>> lines;
    private LiveData<List<ParentLabelRecord>> types;
    /**
     * Fed by one product query at a time. Per MediatorLiveData, that source only runs while
     * orderItems has an active observer.
     */
    private MediatorLiveData<List<WeightedGroupRecord>> orderItems = new MediatorLiveData<>();
    /**
     * Remembered so that refreshOrderItems can detach the previous query before attaching the
     * next.
     */
    private LiveData<List<WeightedGroupRecord>> currentOrderItemsSource;
    private BindingLiveData<FilterSelection> selectedOrder;
    /**
     * Set through setPrimaryOrder, which then rereads the preference flags below using the new
     * value.
     */
    private boolean primaryOrder;
    private boolean dealerOrder;
    /**
     * Stores the ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL preference.
     */
    private boolean transportModes;
    private boolean creditOptionEnabled;
    private boolean cashCreditOptionVisible;
    private boolean percentageDiscount;
    private boolean vatOnDeclaredPrice;
    private boolean vatOnDiscountedPrice;
    private boolean subTotalWithDiscount;
    private boolean additionalDiscountEnabled;
    private boolean discountOnDiscountedTotal;
    private boolean adjustmentEnabled;
    /**
     * Stores the stock-view or stock-check preference that readSettingFlags picks by order type.
     */
    private boolean loadSettingFlags;
    private boolean isSubTotalWithDiscount;
    /**
     * Stores SAVE_SECONDARY_ORDER_BEFORE_SUBMITTING.
     */
    private boolean loadLookups;
    /**
     * Stores TAG_TRANSPORT_MODE_WITH_PRIMARY_ORDER.
     */
    private boolean isPrimaryOrderFlag;
    /**
     * Stores PRODUCT_FILTER_HIERARCHY_VIEW.
     */
    private boolean isPrimaryOrder;
    /**
     * Filled from module access on each reloadSettings; false before the first setPrimaryOrder.
     */
    private boolean campaignEnabled;


    public OrderConfigViewModel(Application application) {
        super(application);
        Context context = application.getApplicationContext();
        // Generated once per view model instance, before any lookup or cache is touched.
        userId = AppUtils.generateUniqueId(context);


        // The lookups are read synchronously, on whichever thread creates the view model; later
        // changes to the stores are not seen unless the view model is rebuilt.
        loadLookupData(context);

        // The cast requires the application to be a DalveNoApplication; any other Application
        // subclass throws ClassCastException here.
        AppDatabase database = ((DalveNoApplication) getApplication()).getDatabase();
        orderDao = ProductCache.getInstance(database);
        // These four fields hold the sorted brand,
        // group and line lists and the active product types, exposed through getBrands,
        // getGroups, getLines and getTypes.
        brands = ProductBrandCache.getInstance(database).getSortedBrands();
        groups = ProductGroupCache.getInstance(database).getSortedGroups();
        lines = ProductLineCache.getInstance(database).getSortedLines();
        types = ProductTypeRepository.getInstance(database).getActive();

        // Created empty; setSelectedOrder posts into it and getSelectedOrder exposes it read-only.
        selectedOrder = new BindingLiveData<>();
    }

    private void loadLookupData(Context context) {
        creditOptions = new CreditOptionStore(context).getAll();
        transportModeList = new TransportModeSqliteDao(context).getAll();
    }

    private void loadCampaignEnabled(Context context) {
        campaignEnabled = ModuleUtils.hasModuleAccess(context, FeatureModule.CAMPAIGN);
    }

    private void readSettingFlags(Context context) {
        {
            ConfigSetting config = null;
            // Additional-discount key: dealer with primary gives the dealer key, dealer with
            // secondary gives retailer-to-dealer, non-dealer primary gives the primary key, and
            // otherwise the secondary key is used.
            if (dealerOrder) {
                if (primaryOrder) {
                    config = ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_ORDER;
                } else {
                    config = ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_ORDER;
                }
            } else {
                if (primaryOrder) {
                    config = ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER;
                } else {
                    config = ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER;
                }
            }
            additionalDiscountEnabled = PreferenceAccessor.getBooleanPref(context, config);
        }
        {
            ConfigSetting config = null;
            // Same four-way split, here choosing whether additional discount is calculated on the
            // discounted total.
            if (dealerOrder) {
                if (primaryOrder) {
                    config = ConfigSetting.FOR_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL;
                } else {
                    config = ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL;
                }
            } else {
                if (primaryOrder) {
                    config = ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL;
                } else {
                    config = ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL;
                }
            }
            discountOnDiscountedTotal = PreferenceAccessor
                    .getBooleanPref(context, config);
        }
        {
            ConfigSetting config = null;
            // For adjustment the dealer branch ignores primaryOrder, so only three keys can be
            // chosen here.
            if (dealerOrder) {
                config = ConfigSetting.APPLY_ADJUSTMENT_ON_DEALER_ORDER;
            } else {
                if (primaryOrder) {
                    config = ConfigSetting.APPLY_ADJUSTMENT_ON_PRIMARY_ORDER;
                } else {
                    config = ConfigSetting.APPLY_ADJUSTMENT_ON_SECONDARY_ORDER;
                }
            }
            adjustmentEnabled = PreferenceAccessor.getBooleanPref(context, config);
        }
        {
            ConfigSetting config = null;
            // Percentage-discount key: dealer with primary uses the dealer key, non-dealer primary
            // uses the distributor key, and both secondary cases use the customer key.
            if (dealerOrder) {
                if (primaryOrder) {
                    config = ConfigSetting.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE;
                } else {
                    config = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
                }
            } else {
                if (primaryOrder) {
                    config = ConfigSetting.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE;
                } else {
                    config = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
                }
            }
            percentageDiscount =
                    PreferenceAccessor.getBooleanPref(context, config);
        }
        {
            ConfigSetting config = null;
            // This block and the next use the same four-way split as additional discount, choosing
            // between the declared-price and discounted-price VAT settings.
            if (dealerOrder) {
                if (primaryOrder) {
                    config = ConfigSetting.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
                } else {
                    config = ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
                }
            } else {
                if (primaryOrder) {
                    config = ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
                } else {
                    config = ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
                }
            }
            vatOnDeclaredPrice = PreferenceAccessor
                    .getBooleanPref(context, config);
        }
        {
            ConfigSetting config = null;
            if (dealerOrder) {
                if (primaryOrder) {
                    config = ConfigSetting.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
                } else {
                    config = ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
                }
            } else {
                if (primaryOrder) {
                    config = ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
                } else {
                    config = ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
                }
            }
            vatOnDiscountedPrice = PreferenceAccessor
                    .getBooleanPref(context, config);
        }
        {
            // The next few flags use fixed keys regardless of order type.
            subTotalWithDiscount = PreferenceAccessor.getBooleanPref(context,
                    ConfigSetting.CALCULATE_SUB_TOTAL_WITH_DISCOUNT);
        }
        {
            transportModes = PreferenceAccessor.getBooleanPref(context,
                    ConfigSetting.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);
        }
        {
            creditOptionEnabled = PreferenceAccessor.getBooleanPref(context,
                    ConfigSetting.DISTRIBUTOR_ORDER_ADD_CREDIT_OPTION_WHEN_ORDER_BY_CREDIT);
        }
        {
            ConfigSetting config = null;
            // Stock key: a non-dealer secondary order uses the check-stock key, and the other
            // three cases use a view-stock key.
            if (dealerOrder) {
                if (primaryOrder) {
                    config = ConfigSetting.VIEW_DISTRIBUTOR_STOCK_DURING_DEALER_ORDER;
                } else {
                    config = ConfigSetting.VIEW_DEALER_STOCK_DURING_RETAILER_TO_DEALER_ORDER;
                }
            } else {
                if (primaryOrder) {
                    config = ConfigSetting.VIEW_DISTRIBUTOR_STOCK_DURING_PRIMARY_ORDER;
                } else {
                    config = ConfigSetting.CHECK_STOCK_DURING_SECONDARY_ORDER;
                }
            }
            loadSettingFlags = PreferenceAccessor.getBooleanPref(context, config);
        }
        {
            ConfigSetting config = null;
            // Cash-credit visibility depends only on primaryOrder, not on dealerOrder.
            if (primaryOrder) {
                config = ConfigSetting.PRIMARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
            } else {
                config = ConfigSetting.SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
            }
            cashCreditOptionVisible = PreferenceAccessor.getBooleanPref(context, config);
        }
        {
            // Skipped for primary orders, so loadLookups keeps whatever an earlier secondary read
            // left, or false if it was never read.
            if (!primaryOrder) {
                loadLookups = PreferenceAccessor.getBooleanPref(context,
                        ConfigSetting.SAVE_SECONDARY_ORDER_BEFORE_SUBMITTING);
            }
        }
        {
            isPrimaryOrderFlag = PreferenceAccessor.getBooleanPref(context,
                    ConfigSetting.TAG_TRANSPORT_MODE_WITH_PRIMARY_ORDER);
        }
        {
            isPrimaryOrder = PreferenceAccessor.getBooleanPref(context,
                    ConfigSetting.PRODUCT_FILTER_HIERARCHY_VIEW);
        }
    }

    private void reloadSettings() {
        // Rereads the preference flags and campaign access from the application context. It runs
        // on every setPrimaryOrder, even when the value did not change.
        readSettingFlags(getApplication().getApplicationContext());
        loadCampaignEnabled(getApplication().getApplicationContext());
    }


    public List<TransportModeDTO> getTransportModeList() {
        return transportModeList;
    }

    /**
     * This and getSubTotalWithDiscount both return subTotalWithDiscount, the
     * CALCULATE_SUB_TOTAL_WITH_DISCOUNT preference.
     */
    public boolean isSubTotalWithDiscount() {
        return subTotalWithDiscount;
    }

    public boolean isPrimary() {
        return primaryOrder;
    }

    public boolean isAdjustmentEnabled() {
        return adjustmentEnabled;
    }

    public boolean getSubTotalWithDiscount() {
        return subTotalWithDiscount;
    }

    public boolean isVatOnDeclaredPriceEnabled() {
        return vatOnDeclaredPrice;
    }

    public boolean isVatOnDiscountedPriceEnabled() {
        return vatOnDiscountedPrice;
    }

    public boolean isCreditOptionAllowed() {
        return creditOptionEnabled;
    }

    public boolean isPercentageDiscountEnabled() {
        return percentageDiscount;
    }

    public void refreshOrderItems(FilterSelection selection) {

        // Each id stays null when the matching selection item is absent, and null is what the
        // query receives for that level; a null selection sends nulls for all of them.
        Long mainCategoryId = null;
        Long subCategoryId = null;
        Long lineId = null;
        Long groupId = null;
        Boolean hierarchyView = null;

        if (selection != null) {
            // The first item contributes its parent id and the others their owner ids. Note the
            // mapping: the second item sets the sub category, the third the line, and the fourth
            // the group.
            if (selection.getFirstItem() != null) {
                mainCategoryId = selection.getFirstItem().getParentId();
            }
            if (selection.getThirdItem() != null) {
                lineId = selection.getThirdItem().getOwnerId();
            }
            if (selection.getSecondItem() != null) {
                subCategoryId = selection.getSecondItem().getOwnerId();
            }
            if (selection.getFourthItem() != null) {
                groupId = selection.getFourthItem().getOwnerId();
            }
            // hierarchyView is only ever true or null; when the selection is not enabled it stays
            // null rather than false.
            if (AppUtils.isTrue(selection.isEnabled())) {
                hierarchyView = true;
            }
        }

        // Removing the old source keeps a single query feeding orderItems; otherwise an earlier
        // filter's query could still emit and overwrite the newer result.
        if (currentOrderItemsSource != null) {
            orderItems.removeSource(currentOrderItemsSource);
        }
        // Primary orders query active products with true, others inactive products with false. The
        // argument order is sub category, main category, line, group: an enabled selection with
        // only a first item of parent id 5, on a primary order, calls getActiveProducts(null, 5,
        // null, null, true, true).
        if (primaryOrder) {
            LiveData<List<WeightedGroupRecord>> liveData = orderDao.getActiveProducts(subCategoryId,
                    mainCategoryId, lineId, groupId, true, hierarchyView);
            currentOrderItemsSource = liveData;
            // Each emission of the new query is copied straight into orderItems.
            orderItems.addSource(liveData, orderItems::setValue);
        } else {
            LiveData<List<WeightedGroupRecord>> liveData = orderDao.getInactiveProducts(subCategoryId,
                    mainCategoryId, lineId, groupId, false, hierarchyView);
            currentOrderItemsSource = liveData;
            orderItems.addSource(liveData, orderItems::setValue);
        }
    }

    public void setCampaigns(List<CampaignDTO> campaigns) {
        this.campaigns.setValue(campaigns);
    }

    public void setCustomer(CustomerDTO customer) {
        // A plain field, so setting it notifies no observer.
        this.customer = customer;
    }

    public void setDate(Calendar dateCal) {
        this.date.setValue(dateCal);
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setSelectedOrder(FilterSelection selection) {
        // Unlike the list setters, postValue may be called from any thread; the value is delivered
        // on a later main-thread pass.
        selectedOrder.postValue(selection);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAdditionalDiscount(Double additionalDiscount) {
        this.additionalDiscount = additionalDiscount;
    }

    public void setAdjustment(Double adjustment) {
        this.adjustment = adjustment;
    }

    public void setOrderDetails(List<OrderDetailsBaseDTO> orderDetails) {
        // The caller's list reference is stored as is.
        this.orderDetails = orderDetails;
    }

    public void setPrimaryOrder(boolean primaryOrder) {
        // The assignment must come before reloadSettings, because readSettingFlags chooses its
        // keys from primaryOrder.
        this.primaryOrder = primaryOrder;
        this.reloadSettings();
    }

    public void setSelectedCreditOption(CreditOptionDTO creditOption) {
        this.selectedCreditOption = creditOption;
    }

    public void setSelectedBrands(List<IdentifiedEntity> selectedBrands) {
        this.selectedBrands.setValue(selectedBrands);
    }

    public void setSelectedGroups(List<IdentifiedEntity> selectedGroups) {
        this.selectedGroups.setValue(selectedGroups);
    }

    public void setSelectedLines(List<IdentifiedEntity> selectedLines) {
        this.selectedLines.setValue(selectedLines);
    }

    public void setSelectedTypes(List<IdentifiedEntity> selectedTypes) {
        this.selectedTypes.setValue(selectedTypes);
    }

    public List<CreditOptionDTO> getCreditOptions() {
        return creditOptions;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public LiveData<Calendar> getDate() {
        return date;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public LiveData<FilterSelection> getSelectedOrder() {
        // Exposed as LiveData so callers can observe but must change it through setSelectedOrder.
        return selectedOrder;
    }

    public String getUserId() {
        return userId;
    }

    public Double getAdditionalDiscount() {
        return additionalDiscount;
    }

    public LiveData<List<WeightedGroupRecord>> getOrderItems() {
        // Returns the mediator, so observers keep the same object across refreshOrderItems calls
        // while its source changes.
        return orderItems;
    }

    public Double getAdjustment() {
        return adjustment;
    }

    public List<OrderDetailsBaseDTO> getOrderDetails() {
        return orderDetails;
    }

    public LiveData<List<DescribedNameRecord>> getBrands() {
        return brands;
    }

    public LiveData<List<SlottedLabelRecord>> getGroups() {
        return groups;
    }

    public LiveData<List<ChildLabelRecord>> getLines() {
        return lines;
    }

    public LiveData<List<ParentLabelRecord>> getTypes() {
        return types;
    }

    public CreditOptionDTO getSelectedCreditOption() {
        return this.selectedCreditOption;
    }

    public LiveData<List<IdentifiedEntity>> getSelectedBrands() {
        return selectedBrands;
    }

    public LiveData<List<IdentifiedEntity>> getSelectedGroups() {
        return selectedGroups;
    }

    public LiveData<List<IdentifiedEntity>> getSelectedLines() {
        return selectedLines;
    }


    public LiveData<List<IdentifiedEntity>> getSelectedTypes() {
        return selectedTypes;
    }

}
