/*
 * Keeps the state of the order screen across configuration changes: the selected distributor and
 * customer, the order id, LiveData streams for campaigns, product stocks and a FenroBexDto, and a
 * set of boolean flags that decide pricing and which actions are offered. The constructor reads
 * permission and module flags once. setDealer records whether the order is for a dealer and calls
 * refreshSettings, which re-reads the preference-backed flags for that flow. Most preference keys
 * are picked from two booleans, one for the retailer side and one for dealer orders, which gives
 * four combinations. LiveData setters post their values, so they may be called from background
 * threads.
 */
package app.order;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.generic.dto.akijFlour.FenroBexDto;

import app.permission.FeatureModule;
import permission.ActionPermission;
import app.support.ModuleUtils;
import app.support.PermissionUtils;
import app.support.PreferenceAccessor;

import java.util.List;

import app.permission.ConfigSetting;

/**
 * Holds the order being built: the chosen distributor and customer, observable campaign and stock
 * lists, and pricing flags read from preferences, with the permission and configuration flags for
 * the current order flow. Permission flags are read when the view model is created. Settings flags
 * stay false until refreshSettings or setDealer runs.
 */
public class OrderViewModel extends AndroidViewModel {

    /**
     * Chooses between the dealer and non-dealer keys and permissions. It is changed through
     * setDealer, which also reloads the settings.
     */
    private boolean dealer;
    /**
     * Selects the key set in loadSettings, while loadOrderSettings uses retailer for the same
     * purpose.
     */
    private boolean retailerToDealer;

    private DistributorDTO distributor;
    private CustomerDTO customer;
    private boolean discountAllowed;
    private double discountRate;
    private double vatRate;
    private boolean discountInPercentage;
    private boolean calculateVatOnDeclaredPrice;
    private boolean calculateVatOnDiscountedPrice;
    private boolean calculateSubTotalWithDiscount;
    private boolean orderQuantityCanNotBeFractional;
    private boolean productFilterHierarchyView;
    /**
     * Campaigns and stocks are exposed as LiveData, so screens update when new lists are posted.
     */
    private MutableLiveData<List<CampaignDTO>> campaigns = new MutableLiveData<>();
    private MutableLiveData<List<ProductStockDTO>> productStocks = new MutableLiveData<>();

    private MutableLiveData<CustomerDTO> customerData = new MutableLiveData<>();

    private Long orderId;
    private boolean retailer;
    private boolean cashCreditOptionEnabled;
    private boolean additionalDiscountOnTotal;
    private boolean transportModeWithPrimaryOrder;
    private boolean editPrimaryOrder;
    private boolean editFenroBex;
    private boolean closePrimaryOrder;
    private boolean closeFenroBex;
    private boolean approveSellingPrice;
    private boolean viewGarvoTec;
    private boolean viewCustomerInvoice;
    private boolean createCustomerDelivery;
    private boolean createDistributorDelivery;
    private boolean createInvoiceWithSellingPrice;
    private boolean applyAdditionalDiscount;
    private boolean applyAdjustment;
    /**
     * Read from the same preference key as orderQuantityCanNotBeFractional, but by
     * loadOrderSettings instead of loadSettings.
     */
    private boolean orderQuantityNotFractional;
    private boolean createGarvoTec;
    private boolean campaignEnabled;
    private boolean automaticDelivery;
    private boolean showVolumeWithAmount;

    private MutableLiveData<FenroBexDto> fenroBexData = new MutableLiveData<>();
    private MutableLiveData<List<? extends OrderBaseDTO>> orderListData = new MutableLiveData<>();

    public OrderViewModel(@NonNull Application application) {
        super(application);
        // Permissions are read once here with the application context. refreshSettings does not
        // re-read them, so these flags keep their creation-time values for the life of this view
        // model.
        loadPermissions(application.getApplicationContext());
    }

    public void setCampaigns(List<CampaignDTO> campaigns) {
        // postValue hands the list to the main thread. If several lists are posted before it runs,
        // observers receive only the last one.
        this.campaigns.postValue(campaigns);
    }

    public LiveData<List<CampaignDTO>> getCampaigns() {
        return this.campaigns;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public double getDiscount() {
        return discountRate;
    }

    public double getVat() {
        return vatRate;
    }

    /**
     * Changing the flow type reloads the settings flags, because most keys depend on dealer.
     */
    public void setDealer(boolean dealer) {
        this.dealer = dealer;
        refreshSettings();
    }

    private void loadSettings(Context context) {
        ConfigSetting settingKey;
        // With retailerToDealer set, dealer picks the DEALER key and otherwise the CUSTOMER key.
        // Without it, dealer picks the DISTRIBUTOR key and otherwise the CUSTOMER key. Example:
        // retailerToDealer false and dealer true reads SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE.
        if (retailerToDealer) {
            if (dealer) {
                settingKey = ConfigSetting.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE;
            } else {
                settingKey = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
            }
        } else {
            if (dealer) {
                settingKey = ConfigSetting.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE;
            } else {
                settingKey = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
            }
        }
        // loadOrderSettings, which refreshSettings calls right after, overwrites this value. The
        // two agree whenever retailer equals retailerToDealer.
        discountInPercentage = PreferenceAccessor.getBooleanPref(context, settingKey);
        // The nested conditional reads as retailerToDealer ? (dealer ? DEALER :
        // RETAILER_TO_DEALER) : (dealer ? PRIMARY : SECONDARY). For example, dealer true with
        // retailerToDealer false reads the PRIMARY key.
        calculateVatOnDeclaredPrice =
                PreferenceAccessor.getBooleanPref(
                        context,
                        retailerToDealer
                                ? dealer
                                ? ConfigSetting.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
                                : ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
                                : dealer
                                ? ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
                                : ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE);
        calculateVatOnDiscountedPrice =
                PreferenceAccessor.getBooleanPref(
                        context,
                        retailerToDealer
                                ? dealer
                                ? ConfigSetting.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
                                : ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
                                : dealer
                                ? ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
                                : ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE);

        // These three flags use one fixed key each, whatever the flow.
        calculateSubTotalWithDiscount =
                PreferenceAccessor.getBooleanPref(
                        context, ConfigSetting.CALCULATE_SUB_TOTAL_WITH_DISCOUNT);
        orderQuantityCanNotBeFractional =
                PreferenceAccessor.getBooleanPref(
                        context, ConfigSetting.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);
        productFilterHierarchyView =
                PreferenceAccessor.getBooleanPref(
                        context, ConfigSetting.PRODUCT_FILTER_HIERARCHY_VIEW);
    }

    public void refreshSettings() {
        // getApplication supplies the context, so a refresh needs no screen context.
        Context context = getApplication().getApplicationContext();
        loadSettings(context);
        // Order matters: loadOrderSettings runs last, so its discountInPercentage is the value
        // kept.
        loadOrderSettings(context);
    }

    /**
     * Returned as MutableLiveData, so callers can also set the value directly instead of going
     * through setProductStocks.
     */
    public MutableLiveData<List<ProductStockDTO>> getProductStocks() {
        return productStocks;
    }

    public void setProductStocks(List<ProductStockDTO> productStocks) {
        this.productStocks.postValue(productStocks);
    }

    public boolean isDiscountAllowed() {
        return discountAllowed;
    }

    public boolean isCalculateSubTotalWithDiscount() {
        return calculateSubTotalWithDiscount;
    }

    public boolean isCalculateVatOnDeclaredPrice() {
        return calculateVatOnDeclaredPrice;
    }

    public boolean isCalculateVatOnDiscountedPrice() {
        return calculateVatOnDiscountedPrice;
    }

    public boolean isOrderQuantityCanNotBeFractional() {
        return orderQuantityCanNotBeFractional;
    }

    public boolean isProductFilterHierarchyView() {
        return productFilterHierarchyView;
    }

    public boolean isDiscountInPercentage() {
        return discountInPercentage;
    }

    private void loadPermissions(Context context){
        // campaignEnabled comes from module access; every other flag here comes from an action
        // permission.
        campaignEnabled = ModuleUtils.hasModuleAccess(context, FeatureModule.CAMPAIGN);
        editPrimaryOrder = PermissionUtils.hasPermission(context, ActionPermission.EDIT_PRIMARY_ORDER);
        // Secondary-order edit and close permissions are stored in the FenroBex-named fields, and
        // canModifyDelete reads editFenroBex for non-dealer orders.
        editFenroBex = PermissionUtils.hasPermission(context, ActionPermission.EDIT_SECONDARY_ORDER);
        approveSellingPrice = PermissionUtils.hasPermission(context, ActionPermission.SECONDARY_ORDER_SELLING_PRICE_APPROVE_ORDER);
        createGarvoTec = PermissionUtils.hasPermission(context, ActionPermission.CREATE_DISTRIBUTOR_INVOICE);
        viewGarvoTec = PermissionUtils.hasPermission(context, ActionPermission.VIEW_DISTRIBUTOR_INVOICE);
        viewCustomerInvoice = PermissionUtils.hasPermission(context, ActionPermission.VIEW_CUSTOMER_RETAILER_INVOICE);
        createDistributorDelivery = PermissionUtils.hasPermission(context, ActionPermission.CREATE_DISTRIBUTOR_DELIVERY);
        createCustomerDelivery = PermissionUtils.hasPermission(context, ActionPermission.CREATE_CUSTOMER_DELIVERY);
        closePrimaryOrder = PermissionUtils.hasPermission(context, ActionPermission.CLOSE_PRIMARY_ORDER);
        closeFenroBex = PermissionUtils.hasPermission(context, ActionPermission.CLOSE_SECONDARY_ORDER);
        createInvoiceWithSellingPrice = PermissionUtils.hasPermission(context, ActionPermission.SECONDARY_INVOICE_SELLING_PRICE_CREATE_INVOICE);
    }

    // Each setting key is chosen by the retailer/dealer combination of the current order flow
    private void loadOrderSettings(Context context) {
        orderQuantityNotFractional = PreferenceAccessor.getBooleanPref(context, ConfigSetting.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);
        ConfigSetting discountConfigSetting;
        // The same four-way choice as in loadSettings, but driven by retailer instead of
        // retailerToDealer.
        if (retailer) {
            if (dealer) {
                discountConfigSetting = ConfigSetting.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE;
            } else {
                discountConfigSetting = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
            }
        } else {
            if (dealer) {
                discountConfigSetting = ConfigSetting.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE;
            } else {
                discountConfigSetting = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
            }
        }
        discountInPercentage = PreferenceAccessor.getBooleanPref(context, discountConfigSetting);
        ConfigSetting cashCreditConfigSetting;
        // The non-dealer cash/credit key is SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION for
        // both values of retailer, so retailer matters here only for dealer orders.
        if(retailer) {
            if(dealer) {
                cashCreditConfigSetting  = ConfigSetting.DEALER_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
            } else {
                cashCreditConfigSetting = ConfigSetting.SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
            }
        } else {
            if(dealer) {
                cashCreditConfigSetting = ConfigSetting.PRIMARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
            } else {
                cashCreditConfigSetting = ConfigSetting.SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
            }
        }
        cashCreditOptionEnabled = PreferenceAccessor.getBooleanPref(context, cashCreditConfigSetting);
        transportModeWithPrimaryOrder = PreferenceAccessor.getBooleanPref(context, ConfigSetting.TAG_TRANSPORT_MODE_WITH_PRIMARY_ORDER);
        ConfigSetting additionalDiscountOnDiscountedPriceSetting;
        // retailer with dealer reads the DEALER key, retailer alone the RETAILER_TO_DEALER key,
        // dealer alone the PRIMARY key, and neither reads the SECONDARY key. The next two blocks
        // follow the same pattern.
        if(retailer) {
            if(dealer) {
                additionalDiscountOnDiscountedPriceSetting  = ConfigSetting.FOR_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL;
            } else {
                additionalDiscountOnDiscountedPriceSetting = ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL;
            }
        } else {
            if(dealer) {
                additionalDiscountOnDiscountedPriceSetting = ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL;
            } else {
                additionalDiscountOnDiscountedPriceSetting = ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL;
            }
        }
        additionalDiscountOnTotal = PreferenceAccessor.getBooleanPref(context, additionalDiscountOnDiscountedPriceSetting);
        ConfigSetting additionalDiscountSetting;
        if(retailer) {
            if(dealer) {
                additionalDiscountSetting = ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_ORDER;
            } else {
                additionalDiscountSetting = ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_ORDER;
            }
        } else {
            if(dealer) {
                additionalDiscountSetting = ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER;
            } else {
                additionalDiscountSetting = ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER;
            }
        }
        applyAdditionalDiscount = PreferenceAccessor.getBooleanPref(context, additionalDiscountSetting);
        ConfigSetting applyAdjustmentSetting;
        if(retailer) {
            if(dealer) {
                applyAdjustmentSetting = ConfigSetting.APPLY_ADJUSTMENT_ON_DEALER_ORDER;
            } else {
                applyAdjustmentSetting = ConfigSetting.APPLY_ADJUSTMENT_ON_RETAILER_TO_DEALER_ORDER;
            }
        } else {
            if(dealer) {
                applyAdjustmentSetting = ConfigSetting.APPLY_ADJUSTMENT_ON_PRIMARY_ORDER;
            } else {
                applyAdjustmentSetting = ConfigSetting.APPLY_ADJUSTMENT_ON_SECONDARY_ORDER;
            }
        }
        applyAdjustment  = PreferenceAccessor.getBooleanPref(context, applyAdjustmentSetting);
        ConfigSetting automaticDeliveryConfigSetting;
        // Only three of the four combinations have an automatic-delivery key. A dealer order
        // without retailer leaves the key null, and that null is what getBooleanPref receives.
        if(retailer) {
            if(dealer) {
                automaticDeliveryConfigSetting = ConfigSetting.AUTOMATIC_DELIVERY_ON_DEALER_INVOICE;
            } else {
                automaticDeliveryConfigSetting  = ConfigSetting.AUTOMATIC_DELIVERY_ON_RETAILER_TO_DEALER_INVOICE;
            }
        } else {
            if(dealer) {
                automaticDeliveryConfigSetting = null;
            } else {
                automaticDeliveryConfigSetting  = ConfigSetting.AUTOMATIC_DELIVERY_ON_CUSTOMER_INVOICE;
            }
        }
        automaticDelivery = PreferenceAccessor.getBooleanPref(context, automaticDeliveryConfigSetting);
        // Volume display uses the secondary-order key for every flow.
        showVolumeWithAmount = PreferenceAccessor.getBooleanPref(context,ConfigSetting.FOR_SECONDARY_ORDER_SHOW_ORDER_VOLUME_WITH_ORDER_AMOUNT);
    }

    public LiveData<FenroBexDto> getFenroBexLiveData() {
        return this.fenroBexData;
    }

    public Long getOrderId() {
        return this.orderId;
    }

    public boolean isCreateInvoiceWithSellingPrice() {
        return this.createInvoiceWithSellingPrice;
    }

    public boolean isApproveSellingPrice() {
        return this.approveSellingPrice;
    }

    public boolean isDealer() {
        return this.dealer;
    }

    /**
     * A primary (dealer) order is modified under the primary-order edit permission, any other
     * order under the secondary-order one.
     */
    public boolean canModifyDelete() {
        return this.dealer ? this.editPrimaryOrder : this.editFenroBex;
    }

    public boolean isShowVolumeWithAmount() {
        return this.showVolumeWithAmount;
    }

    /**
     * Posted rather than set, so a loader thread can deliver the order; observers of
     * getFenroBexLiveData receive it on the main thread.
     */
    public void postFenroBex(FenroBexDto fenroBexDto) {
        this.fenroBexData.postValue(fenroBexDto);
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }
}
