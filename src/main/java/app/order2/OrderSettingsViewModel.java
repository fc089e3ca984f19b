/*
 * Holds the pricing and display settings used while building an order: VAT rules, percentage
 * discount, fractional quantities and product filter layout, plus the chosen distributor, customer
 * and campaign list. The settings depend on primaryMode and dealerMode and load only when
 * setPrimaryMode is called, so every setting reads false before that first call. Campaigns are
 * exposed as LiveData, while the distributor and customer are plain fields read and written
 * directly.
 */
package app.order2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;

import java.util.List;

import app.permission.ConfigSetting;
import app.support.PreferenceAccessor;

public class OrderSettingsViewModel extends AndroidViewModel {

    private boolean vatOnDeclaredPrice;
    private boolean vatOnDiscountedPrice;
    private boolean quantityNotFractional;
    private boolean productFilterHierarchyView;
    private boolean discountPercentage;

    private boolean primaryMode;
    private boolean dealerMode;
    private boolean subTotalWithDiscount;
    private boolean campaignEnabled;
    /**
     * Updated with postValue, so setCampaigns may run on any thread and observers get the latest
     * list on the main thread.
     */
    private MutableLiveData<List<CampaignDTO>> campaigns;
    private DistributorDTO distributor;
    private CustomerDTO customer;

    private double subTotal;
    private double totalAmount;

    public OrderSettingsViewModel(Application application) {
        super(application);
        this.campaigns = new MutableLiveData<>();
    }

    /**
     * Private, so setPrimaryMode is the only way callers trigger a reload.
     */
    private void reloadSettings() {
        this.loadSettings(this.getApplication().getApplicationContext());
    }

    /**
     * Uses the same key choice as the order view model: dealerMode and primaryMode together pick
     * one key per setting, and for the discount both secondary cases share the customer key.
     */
    private void loadSettings(Context context) {
        ConfigSetting discountConfigSetting;
        if (dealerMode)
            discountConfigSetting = primaryMode ? ConfigSetting.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE : ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
        else
            discountConfigSetting = primaryMode ? ConfigSetting.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE : ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
        this.discountPercentage = PreferenceAccessor.getBooleanPref(context, discountConfigSetting);

        // The two VAT flags come from separate keys, so both can be true at once; this class only
        // stores them.
        ConfigSetting vatOnDeclaredPriceSetting;
        if (dealerMode)
            vatOnDeclaredPriceSetting = primaryMode ? ConfigSetting.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE : ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
        else
            vatOnDeclaredPriceSetting = primaryMode ? ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE : ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
        this.vatOnDeclaredPrice = PreferenceAccessor.getBooleanPref(context, vatOnDeclaredPriceSetting);

        ConfigSetting vatOnDiscountedPriceSetting;
        if (dealerMode)
            vatOnDiscountedPriceSetting = primaryMode ? ConfigSetting.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE : ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
        else
            vatOnDiscountedPriceSetting = primaryMode ? ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE : ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
        this.vatOnDiscountedPrice = PreferenceAccessor.getBooleanPref(context, vatOnDiscountedPriceSetting);

        // These three settings use one key regardless of mode.
        this.subTotalWithDiscount = PreferenceAccessor.getBooleanPref(context, ConfigSetting.CALCULATE_SUB_TOTAL_WITH_DISCOUNT);
        this.quantityNotFractional = PreferenceAccessor.getBooleanPref(context, ConfigSetting.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);
        this.productFilterHierarchyView = PreferenceAccessor.getBooleanPref(context, ConfigSetting.PRODUCT_FILTER_HIERARCHY_VIEW);
    }

    public LiveData<List<CampaignDTO>> getCampaigns() {
        return campaigns;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public double getSubTotal() {
        return subTotal;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public boolean isCampaignEnabled() {
        return campaignEnabled;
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

    public boolean isQuantityNotFractional() {
        return quantityNotFractional;
    }

    public boolean isProductFilterHierarchyView() {
        return productFilterHierarchyView;
    }

    public boolean isDiscountPercentage() {
        return discountPercentage;
    }

    public void setCampaigns(List<CampaignDTO> campaigns) {
        this.campaigns.postValue(campaigns);
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setPrimaryMode(boolean primaryMode) {
        // Set before reloading because loadSettings reads it to choose keys.
        this.primaryMode = primaryMode;
        reloadSettings();
    }
}
