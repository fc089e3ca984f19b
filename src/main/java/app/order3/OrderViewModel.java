/*
 * Keeps an order screen's state: the customer, one order and an order list as LiveData, plus
 * boolean flags read from stored preferences and from the user's permissions and module access.
 * Permission flags are read once in the constructor and stay fixed for the ViewModel's life.
 * Settings flags depend on the order kind and are read only by loadSettings, which runs through
 * reloadSettings, including on each setPrimaryOrder call. Until one of those runs, every settings
 * getter returns false, so callers set the order kind before reading discount, payment or delivery
 * settings.
 */
package app.order3;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.OrderBaseDTO;

import app.support.ModuleUtils;
import app.support.PermissionUtils;
import app.support.PreferenceAccessor;

import java.util.List;

import app.permission.ConfigSetting;
import app.permission.FeatureModule;
import permission.ActionPermission;

public class OrderViewModel extends AndroidViewModel {
    private MutableLiveData<CustomerDTO> customerData;
    private MutableLiveData<OrderBaseDTO> orderData;
    private MutableLiveData<List<? extends OrderBaseDTO>> orderListData;

    /**
     * Settings flags filled by loadSettings; each stays false until the first reload.
     */
    private boolean fractionQuantityForbidden;
    private boolean discountInPercentage;
    private boolean paymentCashCreditOption;
    private boolean transportModeWithPrimaryOrder;
    private boolean additionalDiscountOnTotal;
    private boolean applyAdditionalDiscount;
    private boolean applyAdjustment;
    private boolean automaticDeliveryOnInvoice;
    private boolean assignDistributionPoint;

    /**
     * Together these two flags choose which preference key loadSettings reads for each setting
     * that depends on the order kind.
     */
    private boolean dealerOrder;
    private boolean primaryOrder;

    /**
     * A plain value rather than LiveData, so setting it notifies no observer.
     */
    private Long orderId;

    /**
     * Permission and module flags, filled once by loadPermissions from the constructor.
     */
    private boolean campaignEnabled;
    private boolean editPrimaryOrder;

    private boolean editSecondaryDiscount;
    private boolean approveSecondaryDiscount;

    private boolean createGarvoTec;
    private boolean createSecondaryInvoice;
    private boolean viewGarvoTec;
    private boolean viewCustomerInvoice;

    private boolean createDistributorDelivery;
    private boolean createCustomerDelivery;

    private boolean closePrimaryOrder;
    private boolean closeSecondaryDiscount;


    /**
     * Only permissions are loaded here; settings wait for reloadSettings or setPrimaryOrder. The
     * application context is used rather than any screen context.
     */
    public OrderViewModel(Application application) {
        super(application);
        customerData = new MutableLiveData<>();
        orderData = new MutableLiveData<>();
        orderListData = new MutableLiveData<>();
        Context context = getApplication().getApplicationContext();
        loadPermissions(context);
    }

    /**
     * Fraction quantity, transport mode and distribution point each use one fixed key; every other
     * setting picks its key through the same four-way branch: dealer primary, dealer non-primary,
     * non-dealer primary, non-dealer non-primary.
     */
    private void loadSettings(Context appContext) {
        fractionQuantityForbidden = PreferenceAccessor.getBooleanPref(
                appContext, ConfigSetting.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);

        // Worked case: dealerOrder false and primaryOrder true takes the else-if branch, so the
        // discount flag comes from SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE; with both false it
        // comes from SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE, the same key the dealer non-primary
        // case uses.
        ConfigSetting sTag;
        if (dealerOrder) {
            if (primaryOrder) {
                sTag = ConfigSetting.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE;
            } else {
                sTag = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
            }
        } else if (primaryOrder) {
            sTag = ConfigSetting.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE;
        } else {
            sTag = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
        }
        discountInPercentage = PreferenceAccessor.getBooleanPref(appContext, sTag);

        // Both non-primary cases, dealer or not, share the SECONDARY key here.
        if (dealerOrder) {
            if (primaryOrder) {
                sTag = ConfigSetting.DEALER_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
            } else {
                sTag = ConfigSetting.SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
            }
        } else if (primaryOrder) {
            sTag = ConfigSetting.PRIMARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
        } else {
            sTag = ConfigSetting.SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
        }
        paymentCashCreditOption = PreferenceAccessor.getBooleanPref(appContext, sTag);

        transportModeWithPrimaryOrder = PreferenceAccessor.getBooleanPref(
                appContext, ConfigSetting.TAG_TRANSPORT_MODE_WITH_PRIMARY_ORDER);

        if (dealerOrder) {
            if (primaryOrder) {
                sTag = ConfigSetting.FOR_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL;
            } else {
                sTag = ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL;
            }
        } else if (primaryOrder) {
            sTag = ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL;
        } else {
            sTag = ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL;
        }
        additionalDiscountOnTotal = PreferenceAccessor.getBooleanPref(appContext, sTag);

        if (dealerOrder) {
            if (primaryOrder) {
                sTag = ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_ORDER;
            } else {
                sTag = ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_ORDER;
            }
        } else if (primaryOrder) {
            sTag = ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER;
        } else {
            sTag = ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER;
        }
        applyAdditionalDiscount = PreferenceAccessor.getBooleanPref(appContext, sTag);

        if (dealerOrder) {
            if (primaryOrder) {
                sTag = ConfigSetting.APPLY_ADJUSTMENT_ON_DEALER_ORDER;
            } else {
                sTag = ConfigSetting.APPLY_ADJUSTMENT_ON_RETAILER_TO_DEALER_ORDER;
            }
        } else if (primaryOrder) {
            sTag = ConfigSetting.APPLY_ADJUSTMENT_ON_PRIMARY_ORDER;
        } else {
            sTag = ConfigSetting.APPLY_ADJUSTMENT_ON_SECONDARY_ORDER;
        }
        applyAdjustment = PreferenceAccessor.getBooleanPref(appContext, sTag);

        // Unlike the other branches, the non-dealer primary case gives no key; the other three map
        // to the dealer, retailer-to-dealer and customer invoice keys.
        if (dealerOrder) {
            if (primaryOrder) {
                sTag = ConfigSetting.AUTOMATIC_DELIVERY_ON_DEALER_INVOICE;
            } else {
                sTag = ConfigSetting.AUTOMATIC_DELIVERY_ON_RETAILER_TO_DEALER_INVOICE;
            }
        } else if (primaryOrder) {
            // primary orders have no automatic delivery setting
            sTag = null;
        } else {
            sTag = ConfigSetting.AUTOMATIC_DELIVERY_ON_CUSTOMER_INVOICE;
        }
        automaticDeliveryOnInvoice = PreferenceAccessor.getBooleanPref(appContext, sTag);

        assignDistributionPoint = PreferenceAccessor.getBooleanPref(
                appContext, ConfigSetting.ASSIGN_DISTRIBUTION_POINT_DURING_PRIMARY_ORDER);
    }

    /**
     * Campaign comes from module access and the rest from action permissions; none of these
     * depends on the order kind, so setPrimaryOrder does not rerun this.
     */
    private void loadPermissions(Context appContext) {
        campaignEnabled = ModuleUtils.hasModuleAccess(
                appContext, FeatureModule.CAMPAIGN);

        editPrimaryOrder = PermissionUtils.hasPermission(
                appContext, ActionPermission.EDIT_PRIMARY_ORDER);

        editSecondaryDiscount = PermissionUtils.hasPermission(
                appContext, ActionPermission.SECONDARY_ORDER_TP_DISCOUNT_EDIT_ORDER);
        approveSecondaryDiscount = PermissionUtils.hasPermission(
                appContext, ActionPermission.SECONDARY_ORDER_TP_DISCOUNT_APPROVE_ORDER);

        createGarvoTec = PermissionUtils.hasPermission(
                appContext, ActionPermission.CREATE_DISTRIBUTOR_INVOICE);
        createSecondaryInvoice = PermissionUtils.hasPermission(
                appContext, ActionPermission.SECONDARY_INVOICE_OLD_CREATE_INVOICE);
        viewGarvoTec = PermissionUtils.hasPermission(
                appContext, ActionPermission.VIEW_DISTRIBUTOR_INVOICE);
        viewCustomerInvoice = PermissionUtils.hasPermission(
                appContext, ActionPermission.VIEW_CUSTOMER_RETAILER_INVOICE);

        createDistributorDelivery = PermissionUtils.hasPermission(
                appContext, ActionPermission.CREATE_DISTRIBUTOR_DELIVERY);
        createCustomerDelivery = PermissionUtils.hasPermission(
                appContext, ActionPermission.CREATE_CUSTOMER_DELIVERY);

        closePrimaryOrder = PermissionUtils.hasPermission(
                appContext, ActionPermission.CLOSE_PRIMARY_ORDER);
        closeSecondaryDiscount = PermissionUtils.hasPermission(
                appContext, ActionPermission.SECONDARY_ORDER_TP_DISCOUNT_CLOSE_ORDER);
    }

    public boolean getApplyAdditionalDiscount() {
        return applyAdditionalDiscount;
    }

    public boolean getApplyAdjustment() {
        return applyAdjustment;
    }

    public boolean getAssignDistributionPoint() {
        return assignDistributionPoint;
    }

    public boolean getAutomaticDeliveryOnInvoice() {
        return automaticDeliveryOnInvoice;
    }

    public boolean getDiscountInPercentage() {
        return discountInPercentage;
    }

    public boolean getTransportModeWithPrimaryOrder() {
        return transportModeWithPrimaryOrder;
    }

    /**
     * Re-reads every settings flag from preferences using the current dealerOrder and
     * primaryOrder; permission flags are left as loaded.
     */
    public void reloadSettings() {
        Context appContext = getApplication().getApplicationContext();
        loadSettings(appContext);
    }

    /**
     * postValue delivers on the main thread, so these post methods may be called from background
     * threads; several posts before delivery leave observers with only the last value.
     */
    public void postCustomer(CustomerDTO customer) {
        customerData.postValue(customer);
    }

    public void postOrderList(List<? extends OrderBaseDTO> orderList) {
        orderListData.postValue(orderList);
    }

    public void postOrder(OrderBaseDTO order) {
        orderData.postValue(order);
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    /**
     * The reload follows the assignment so the getters match the new order kind; storing the flag
     * alone would leave settings read for the previous kind. The reload runs even when the value
     * is unchanged.
     */
    public void setPrimaryOrder(boolean primaryOrder) {
        this.primaryOrder = primaryOrder;
        reloadSettings();
    }

    /**
     * Exposed as LiveData so observers can watch while only the post methods write.
     */
    public LiveData<CustomerDTO> getCustomerData() {
        return customerData;
    }

    public LiveData<List<? extends OrderBaseDTO>> getOrderListData() {
        return orderListData;
    }

    public LiveData<OrderBaseDTO> getOrderData() {
        return orderData;
    }

    public Long getOrderId() {
        return orderId;
    }

    /**
     * Permission getters return the values captured at construction.
     */
    public boolean getClosePrimaryOrder() {
        return closePrimaryOrder;
    }

    public boolean getCloseSecondaryDiscount() {
        return closeSecondaryDiscount;
    }

    public boolean getCreateDistributorDelivery() {
        return createDistributorDelivery;
    }

    public boolean getCreateGarvoTec() {
        return createGarvoTec;
    }

    public boolean getCreateCustomerDelivery() {
        return createCustomerDelivery;
    }

    public boolean getCreateSecondaryInvoice() {
        return createSecondaryInvoice;
    }

    public boolean getEditPrimaryOrder() {
        return editPrimaryOrder;
    }

    public boolean getApproveSecondaryDiscount() {
        return approveSecondaryDiscount;
    }

    public boolean getEditSecondaryDiscount() {
        return editSecondaryDiscount;
    }

    public boolean getCampaignEnabled() {
        return campaignEnabled;
    }

    public boolean getViewGarvoTec() {
        return viewGarvoTec;
    }

    public boolean getViewCustomerInvoice() {
        return viewCustomerInvoice;
    }

    /**
     * Reflects the last value passed to setPrimaryOrder, and is false before any call.
     */
    public boolean getPrimaryOrder() {
        return primaryOrder;
    }
}
