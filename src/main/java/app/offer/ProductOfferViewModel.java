/*
 * Keeps the state of a product offer screen: a campaign list exposed as LiveData, the selected
 * distributor and customer, and pricing flags read from stored preferences. setDistributorMode
 * stores the mode and immediately rereads the preference-backed flags through the application
 * context, so they reflect the mode at that moment; before the first call they hold Java defaults.
 * Each flag's key is chosen from ConfigSetting by the isRetailer and isDistributor flags, then
 * read with PreferenceAccessor.getBooleanPref.
 */
package app.offer;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;

import app.permission.ConfigSetting;
import app.support.PreferenceAccessor;

import java.util.List;

public class ProductOfferViewModel extends AndroidViewModel {
    private MutableLiveData<List<CampaignDTO>> campaigns = new MutableLiveData<>();

    private DistributorDTO distributor;
    private CustomerDTO customer;

    /**
     * These two flags select which ConfigSetting keys loadSettings reads.
     */
    private boolean isDistributor;
    private boolean isRetailer;
    private boolean discountEnabled;
    private double discountAmount;
    private double discountRate;
    private boolean offerEnabled;
    private boolean vatOnDeclaredPrice;
    private boolean vatOnDiscountedPrice;
    private boolean subTotalWithDiscount;
    private boolean fractionalQuantityDisabled;
    private boolean hierarchyView;

    public ProductOfferViewModel(@NonNull Application application) {
        super(application);
    }

    // Each setting is looked up for the current order type (retailer/distributor).
    private void loadSettings(Context context) {
        // Discount key by mode: retailer and distributor reads the dealer key, distributor only
        // reads the distributor key, and any non-distributor reads the customer key in both
        // branches.
        ConfigSetting configSetting;
        if (isRetailer) {
            configSetting = (isDistributor)
                    ? ConfigSetting.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE
                    : ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
        } else {
            configSetting = (isDistributor)
                    ? ConfigSetting.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE
                    : ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
        }
        this.discountEnabled = PreferenceAccessor.getBooleanPref(context, configSetting);
        // Same two-flag choice for VAT on the declared price: retailer and distributor reads the
        // dealer-order key, retailer only the retailer-to-dealer key, distributor only the
        // primary-order key, neither the secondary-order key.
        ConfigSetting vatOnDeclaredPriceSetting;
        if (isRetailer) {
            vatOnDeclaredPriceSetting =
                    (isDistributor)
                            ? ConfigSetting.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
                            : ConfigSetting
                                    .FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
        } else {
            vatOnDeclaredPriceSetting =
                    (isDistributor)
                            ? ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
                            : ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
        }
        this.vatOnDeclaredPrice =
                PreferenceAccessor.getBooleanPref(context, vatOnDeclaredPriceSetting);
        // Mirrors the declared-price choice with the discounted-price keys, so for example a
        // non-retailer distributor reads the primary-order discounted-price key.
        ConfigSetting vatOnDiscountedPriceSetting;
        if (isRetailer) {
            vatOnDiscountedPriceSetting =
                    (isDistributor)
                            ? ConfigSetting.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
                            : ConfigSetting
                                    .FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
        } else {
            vatOnDiscountedPriceSetting =
                    (isDistributor)
                            ? ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
                            : ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
        }
        this.vatOnDiscountedPrice =
                PreferenceAccessor.getBooleanPref(context, vatOnDiscountedPriceSetting);
        // The remaining three settings are global and read the same key whatever the mode.
        this.subTotalWithDiscount =
                PreferenceAccessor.getBooleanPref(
                        context, ConfigSetting.CALCULATE_SUB_TOTAL_WITH_DISCOUNT);
        this.fractionalQuantityDisabled =
                PreferenceAccessor.getBooleanPref(
                        context, ConfigSetting.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);
        this.hierarchyView =
                PreferenceAccessor.getBooleanPref(
                        context, ConfigSetting.PRODUCT_FILTER_HIERARCHY_VIEW);
    }

    private void reloadSettings() {
        // Reads through the application context, which is available for the ViewModel's whole
        // life, unlike an activity context.
        loadSettings(getApplication().getApplicationContext());
    }

    public LiveData<List<CampaignDTO>> getCampaigns() {
        return campaigns;
    }

    /**
     * Posted rather than set, so this can be called from any thread and observers get the list on
     * the main thread.
     */
    public void setCampaigns(List<CampaignDTO> campaigns) {
        this.campaigns.postValue(campaigns);
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public boolean isDistributor() {
        return isDistributor;
    }

    /**
     * Each call rereads all six preference-backed flags synchronously on the calling thread.
     */
    public void setDistributorMode(boolean isDistributor) {
        this.isDistributor = isDistributor;
        reloadSettings();
    }

    public boolean isDiscountEnabled() {
        return discountEnabled;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public boolean isOfferEnabled() {
        return offerEnabled;
    }

    public boolean isVatOnDeclaredPrice() {
        return vatOnDeclaredPrice;
    }

    public boolean isVatOnDiscountedPrice() {
        return vatOnDiscountedPrice;
    }

    public boolean isSubTotalWithDiscount() {
        return subTotalWithDiscount;
    }

    public boolean isFractionalQuantityDisabled() {
        return fractionalQuantityDisabled;
    }

    public boolean isHierarchyView() {
        return hierarchyView;
    }
}
