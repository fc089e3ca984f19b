package app.order;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.r_2;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.akijFlour.FenroBexDto;

import app.permission.ConfigSetting;
import app.permission.FeatureModule;
import app.permission.Permission;
import app.support.ModuleUtils;
import app.support.PermissionUtils;
import app.support.PreferenceAccessor;

import java.util.List;

/**
 * Holds order-screen state and the permission and configuration flags for the current order flow.
 * Permission flags are read when the view model is created. Settings flags stay false until
 * refreshSettings or setDealer runs.
 */
public class OrderViewModel extends AndroidViewModel {

    private r_2<CustomerDTO> customerData = new r_2<>();

    private Long orderId;
    private boolean dealer;
    private boolean retailer;
    private boolean cashCreditOptionEnabled;
    private boolean discountInPercentage;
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
    private boolean orderQuantityNotFractional;
    private boolean createGarvoTec;
    private boolean campaignEnabled;
    private boolean automaticDelivery;
    private boolean showVolumeWithAmount;

    private r_2<FenroBexDto> fenroBexData = new r_2<>();
    private r_2<List<? extends OrderBaseDTO>> orderListData = new r_2<>();

    public OrderViewModel(Application application) {
        super(application);
        // The application context is passed on, so no Activity context is held past its lifetime.
        loadPermissions(application.getApplicationContext());
    }

    /**
     * Permissions and module access don't depend on the retailer/dealer flow, so refreshSettings
     * does not reload them.
     */
    private void loadPermissions(Context context){
        campaignEnabled = ModuleUtils.hasModuleAccess(context, FeatureModule.CAMPAIGN);
        editPrimaryOrder = PermissionUtils.hasPermission(context, Permission.EDIT_PRIMARY_ORDER);
        editFenroBex = PermissionUtils.hasPermission(context, Permission.EDIT_SECONDARY_ORDER);
        approveSellingPrice = PermissionUtils.hasPermission(context, Permission.SECONDARY_ORDER_SELLING_PRICE_APPROVE_ORDER);
        createGarvoTec = PermissionUtils.hasPermission(context, Permission.CREATE_DISTRIBUTOR_INVOICE);
        viewGarvoTec = PermissionUtils.hasPermission(context, Permission.VIEW_DISTRIBUTOR_INVOICE);
        viewCustomerInvoice = PermissionUtils.hasPermission(context, Permission.VIEW_CUSTOMER_RETAILER_INVOICE);
        createDistributorDelivery = PermissionUtils.hasPermission(context, Permission.CREATE_DISTRIBUTOR_DELIVERY);
        createCustomerDelivery = PermissionUtils.hasPermission(context, Permission.CREATE_CUSTOMER_DELIVERY);
        closePrimaryOrder = PermissionUtils.hasPermission(context, Permission.CLOSE_PRIMARY_ORDER);
        closeFenroBex = PermissionUtils.hasPermission(context, Permission.CLOSE_SECONDARY_ORDER);
        createInvoiceWithSellingPrice = PermissionUtils.hasPermission(context, Permission.SECONDARY_INVOICE_SELLING_PRICE_CREATE_INVOICE);
    }

    // Each setting key is chosen by the retailer/dealer combination of the current order flow
    private void loadOrderSettings(Context context) {
        // This key is read the same way for every flow.
        orderQuantityNotFractional = PreferenceAccessor.getBooleanPref(context, ConfigSetting.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);
        ConfigSetting discountConfigSetting;
        if (retailer) {
            if (dealer) {
                discountConfigSetting = ConfigSetting.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE;
            } else {
                // Both non-dealer branches use the customer key, so retailer makes no difference
                // here when dealer is false.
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
        if(retailer) {
            if(dealer) {
                cashCreditConfigSetting  = ConfigSetting.DEALER_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
            } else {
                // Non-dealer flows share the secondary-order key, with or without retailer.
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
        if(retailer) {
            if(dealer) {
                automaticDeliveryConfigSetting = ConfigSetting.AUTOMATIC_DELIVERY_ON_DEALER_INVOICE;
            } else {
                automaticDeliveryConfigSetting  = ConfigSetting.AUTOMATIC_DELIVERY_ON_RETAILER_TO_DEALER_INVOICE;
            }
        } else {
            if(dealer) {
                // The non-retailer dealer flow has no automatic-delivery setting, so the key
                // passed below is null.
                automaticDeliveryConfigSetting = null;
            } else {
                automaticDeliveryConfigSetting  = ConfigSetting.AUTOMATIC_DELIVERY_ON_CUSTOMER_INVOICE;
            }
        }
        automaticDelivery = PreferenceAccessor.getBooleanPref(context, automaticDeliveryConfigSetting);
        // This key is fixed for every flow and is not chosen by retailer/dealer.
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

    public boolean isShowVolumeWithAmount() {
        return this.showVolumeWithAmount;
    }

    /**
     * Re-reads only the flow-dependent settings. Call it after the flow flags change so each key
     * matches the current combination.
     */
    public void refreshSettings() {
        loadOrderSettings(getApplication().getApplicationContext());
    }

    public void postFenroBex(FenroBexDto fenroBexDto) {
        this.fenroBexData.l(fenroBexDto);
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setDealer(boolean dealer) {
        this.dealer = dealer;
        // Settings keys depend on dealer, so they are reloaded right away. Without this, the flags
        // would still reflect the previous flow.
        this.refreshSettings();
    }

}
