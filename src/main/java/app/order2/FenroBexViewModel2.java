/*
 * Holds screen state for viewing one order: its id, a primary/secondary mode flag, and boolean
 * feature flags read from stored settings and user permissions. Permissions and module access are
 * read once, in the constructor, from the application context. Settings depend on the mode and are
 * read only when setPrimaryMode or reloadSettings runs, so until then every settings flag is
 * false. The loaded order is published through orderResult, which observers read as LiveData.
 */
package app.order2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.akijPlastics.FenroBexDto;

import java.util.List;

import app.permission.ConfigSetting;
import app.permission.FeatureModule;
import permission.ActionPermission;
import app.support.ModuleUtils;
import app.support.PermissionUtils;
import app.support.PreferenceAccessor;

public class FenroBexViewModel2 extends AndroidViewModel {

    private MutableLiveData<CustomerDTO> customerResult;
    /**
     * Written with postValue, so setOrderResult can be called from a background thread; observers
     * receive the value on the main thread, and only the last value posted before delivery is
     * kept.
     */
    private MutableLiveData<FenroBexDto> orderResult;
    private MutableLiveData<List<? extends OrderBaseDTO>> orderListResult;

    /**
     * Chooses primary-order settings keys over secondary ones in loadSettings; changing it through
     * setPrimaryMode reloads every setting.
     */
    private boolean primaryMode;
    /**
     * Together with primaryMode picks between the dealer and non-dealer key families; it defaults
     * to false, which picks the non-dealer keys.
     */
    private boolean dealerMode;
    private Long orderId;

    private boolean quantityNotFractional;
    private boolean additionalDiscountOnTotal;
    private boolean applyAdditionalDiscount;
    private boolean applyAdjustment;
    private boolean automaticDelivery;
    private boolean transportModeWithPrimaryOrder;
    private boolean discountPercentage;
    private boolean paymentCashCreditOption;
    private boolean campaignEnabled;

    /**
     * Permission flags, filled only by loadPermissions, which only the constructor calls, so they
     * keep their values for the life of the ViewModel.
     */
    private boolean editPrimaryOrder;
    private boolean editFenroBex;
    private boolean approveFenroBex;
    private boolean createGarvoTec;
    private boolean createCustomerRetailerInvoice;
    private boolean viewGarvoTec;
    private boolean viewCustomerRetailerInvoice;
    private boolean createDistributorDelivery;
    private boolean createCustomerDelivery;
    private boolean closePrimaryOrder;
    private boolean closeFenroBex;

    public FenroBexViewModel2(Application application) {
        super(application);
        this.customerResult = new MutableLiveData<>();
        this.orderResult = new MutableLiveData<>();
        this.orderListResult = new MutableLiveData<>();
        loadPermissions(this.getApplication().getApplicationContext());
    }

    public void reloadSettings() {
        this.loadSettings(this.getApplication().getApplicationContext());
    }


    /**
     * Each setting is read from a key chosen by the pair dealerMode, primaryMode. For example,
     * with dealerMode false and primaryMode true the discount flag reads
     * SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE, while with primaryMode false it reads
     * SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE whatever dealerMode is.
     */
    private void loadSettings(Context context) {
        // Not mode dependent: the same key is read in every mode.
        this.quantityNotFractional = PreferenceAccessor.getBooleanPref(context, ConfigSetting.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);

        ConfigSetting discountConfigSetting;
        if (dealerMode)
            discountConfigSetting = primaryMode ? ConfigSetting.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE : ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
        else
            discountConfigSetting = primaryMode ? ConfigSetting.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE : ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
        this.discountPercentage = PreferenceAccessor.getBooleanPref(context, discountConfigSetting);

        ConfigSetting paymentConfigSetting;
        // Dealer secondary orders share the secondary key with non-dealer secondary orders; only
        // the primary case differs between dealer and non-dealer.
        if (dealerMode)
            paymentConfigSetting = primaryMode ? ConfigSetting.DEALER_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION : ConfigSetting.SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
        else
            paymentConfigSetting = primaryMode ? ConfigSetting.PRIMARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION : ConfigSetting.SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
        this.paymentCashCreditOption = PreferenceAccessor.getBooleanPref(context, paymentConfigSetting);

        // Also read from one key regardless of mode.
        this.transportModeWithPrimaryOrder = PreferenceAccessor.getBooleanPref(context, ConfigSetting.TAG_TRANSPORT_MODE_WITH_PRIMARY_ORDER);

        ConfigSetting additionalDiscountSetting;
        // In dealer mode primary orders use dealer keys and secondary orders use
        // retailer-to-dealer keys; the adjustment setting below follows the same pattern.
        if (dealerMode)
            additionalDiscountSetting = primaryMode ? ConfigSetting.FOR_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL : ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL;
        else
            additionalDiscountSetting = primaryMode ? ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL : ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL;
        this.additionalDiscountOnTotal = PreferenceAccessor.getBooleanPref(context, additionalDiscountSetting);

        ConfigSetting applyAdditionalDiscountSetting;
        if (dealerMode)
            applyAdditionalDiscountSetting = primaryMode ? ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_ORDER : ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_ORDER;
        else
            applyAdditionalDiscountSetting = primaryMode ? ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER : ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER;
        this.applyAdditionalDiscount = PreferenceAccessor.getBooleanPref(context, applyAdditionalDiscountSetting);

        ConfigSetting applyAdjustmentSetting;
        if (dealerMode)
            applyAdjustmentSetting = primaryMode ? ConfigSetting.APPLY_ADJUSTMENT_ON_DEALER_ORDER : ConfigSetting.APPLY_ADJUSTMENT_ON_RETAILER_TO_DEALER_ORDER;
        else
            applyAdjustmentSetting = primaryMode ? ConfigSetting.APPLY_ADJUSTMENT_ON_PRIMARY_ORDER : ConfigSetting.APPLY_ADJUSTMENT_ON_SECONDARY_ORDER;
        this.applyAdjustment = PreferenceAccessor.getBooleanPref(context, applyAdjustmentSetting);

        ConfigSetting automaticDeliverySetting;
        if (dealerMode)
            automaticDeliverySetting = primaryMode ? ConfigSetting.AUTOMATIC_DELIVERY_ON_DEALER_INVOICE : ConfigSetting.AUTOMATIC_DELIVERY_ON_RETAILER_TO_DEALER_INVOICE;
        else
            automaticDeliverySetting = primaryMode ? null : ConfigSetting.AUTOMATIC_DELIVERY_ON_CUSTOMER_INVOICE;
        this.automaticDelivery = PreferenceAccessor.getBooleanPref(context, automaticDeliverySetting);
    }

    /**
     * Campaign module access and each action permission are checked separately; the
     * secondary-order permissions are stored under the FenroBex field names.
     */
    private void loadPermissions(Context context) {
        this.campaignEnabled = ModuleUtils.hasModuleAccess(context, FeatureModule.CAMPAIGN);

        this.editPrimaryOrder = PermissionUtils.hasPermission(context, ActionPermission.EDIT_PRIMARY_ORDER);
        this.editFenroBex = PermissionUtils.hasPermission(context, ActionPermission.EDIT_SECONDARY_ORDER);
        this.approveFenroBex = PermissionUtils.hasPermission(context, ActionPermission.APPROVE_SECONDARY_ORDER);

        this.createGarvoTec = PermissionUtils.hasPermission(context, ActionPermission.CREATE_DISTRIBUTOR_INVOICE);
        this.createCustomerRetailerInvoice = PermissionUtils.hasPermission(context, ActionPermission.CREATE_CUSTOMER_RETAILER_INVOICE);
        this.viewGarvoTec = PermissionUtils.hasPermission(context, ActionPermission.VIEW_DISTRIBUTOR_INVOICE);
        this.viewCustomerRetailerInvoice = PermissionUtils.hasPermission(context, ActionPermission.VIEW_CUSTOMER_RETAILER_INVOICE);

        this.createDistributorDelivery = PermissionUtils.hasPermission(context, ActionPermission.CREATE_DISTRIBUTOR_DELIVERY);
        this.createCustomerDelivery = PermissionUtils.hasPermission(context, ActionPermission.CREATE_CUSTOMER_DELIVERY);

        this.closePrimaryOrder = PermissionUtils.hasPermission(context, ActionPermission.CLOSE_PRIMARY_ORDER);
        this.closeFenroBex = PermissionUtils.hasPermission(context, ActionPermission.CLOSE_SECONDARY_ORDER);
    }

    public LiveData<FenroBexDto> getOrderResult() {
        return orderResult;
    }

    public Long getOrderId() {
        return orderId;
    }

    public boolean isApproveFenroBex() {
        return approveFenroBex;
    }

    public boolean isPrimaryMode() {
        return primaryMode;
    }

    /**
     * Posting rather than setting the value lets a caller on any thread deliver the loaded order.
     */
    public void setOrderResult(FenroBexDto fenroBex) {
        this.orderResult.postValue(fenroBex);
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setPrimaryMode(boolean primaryMode) {
        // The field is assigned before reloading because loadSettings reads primaryMode to choose
        // its keys.
        this.primaryMode = primaryMode;
        reloadSettings();
    }
}
