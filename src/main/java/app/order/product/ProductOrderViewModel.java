/*
 * Holds the product order screen's context: customer or distributor, the current selection,
 * running totals and pricing flags, plus campaigns published through LiveData. The pricing flags
 * are read from preferences only when setDistributorMode runs. The configuration keys are chosen
 * from the dealer and distributor flags. It also turns DescribedNameRecord lists into
 * IdentifiedEntity lists for display.
 */
package app.order.product;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;

import app.support.PreferenceAccessor;

import java.util.ArrayList;
import java.util.List;

import app.permission.ConfigSetting;

import app.model.IdentifiedEntity;

import app.model2.DescribedNameRecord;

/**
 * View model for the product order list
 */
public class ProductOrderViewModel extends AndroidViewModel {

    /**
     * Stored only by setSelection.
     */
    private DescribedNameRecord selection;
    
    private CustomerDTO customer;
    private DistributorDTO distributor;
    
    /**
     * These two flags decide which configuration keys loadSettings reads.
     */
    private boolean isDistributor;
    private boolean isDealerFlag;
    /**
     * Loaded from preferences by loadSettings; they keep their defaults until setDistributorMode
     * has been called.
     */
    private boolean discountInPercentage;
    private boolean vatOnDeclaredPrice;
    private boolean vatOnDiscountedPrice;
    private boolean subTotalWithDiscount;
    private boolean quantityNotFractional;
    private boolean campaignEnabled;
    private boolean productFilterHierarchy;

    private double totalAmount;
    private double discountAmount;

    /**
     * Written with postValue, so setCampaigns can be called from a background thread.
     */
    private MutableLiveData<List<CampaignDTO>> campaigns = new MutableLiveData<>();

    public ProductOrderViewModel(Application application) {
        super(application);
    }
    
    /**
     * Discount and VAT keys depend on mode. A dealer distributor uses the dealer keys, a dealer
     * non-distributor uses the customer or retailer-to-dealer keys, a non-dealer distributor uses
     * the distributor or primary keys, and the rest use the customer or secondary keys. The
     * sub-total, fractional-quantity and filter-hierarchy settings use one key each in every mode.
     */
    private void loadSettings(Context context) {
        // discount in percentage
        ConfigSetting setting;
        // Both non-distributor cases read the same customer discount key.
        if (this.isDealerFlag) {
            setting = this.isDistributor
                    ? ConfigSetting.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE
                    : ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
        } else {
            setting = this.isDistributor
                    ? ConfigSetting.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE
                    : ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
        }
        this.discountInPercentage = PreferenceAccessor.getBooleanPref(context, setting);
        // vat on declared price
        setting = this.isDealerFlag
                ? (this.isDistributor
                ? ConfigSetting.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
                : ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE)
                : (this.isDistributor
                ? ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
                : ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE);
        this.vatOnDeclaredPrice = PreferenceAccessor.getBooleanPref(context, setting);
        // vat on discounted Price
        setting = this.isDealerFlag
                ? (this.isDistributor
                ? ConfigSetting.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
                : ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE)
                : (this.isDistributor
                ? ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
                : ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE);
        this.vatOnDiscountedPrice = PreferenceAccessor.getBooleanPref(context, setting);
        // sub-total with discount, or otherwise
        setting = ConfigSetting.CALCULATE_SUB_TOTAL_WITH_DISCOUNT;
        this.subTotalWithDiscount = PreferenceAccessor.getBooleanPref(context, setting);
        // order quantity can not be fractional
        setting = ConfigSetting.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL;
        this.quantityNotFractional = PreferenceAccessor.getBooleanPref(context, setting);
        // product filter hierarchy view
        setting = ConfigSetting.PRODUCT_FILTER_HIERARCHY_VIEW;
        this.productFilterHierarchy = PreferenceAccessor.getBooleanPref(context, setting);
    }

    private void refreshSettings() {
        // load settings
        Context context = getApplication().getApplicationContext();
        loadSettings(context);
    }

    /**
     * Every call reloads all the preference flags, so it must run before the flag getters return
     * configured values.
     */
    public void setDistributorMode(boolean isDistributorFlag) {
        this.isDistributor = isDistributorFlag;
        this.refreshSettings();
    }

    public void setSelection(DescribedNameRecord selection) {
        this.selection = selection;
    }

    /**
     * A null input returns null rather than an empty list, and null elements become null entries.
     */
    public List<IdentifiedEntity> toUiList(List<DescribedNameRecord> list) {
        List<IdentifiedEntity> result = null;
        if (list != null) {
            result = new ArrayList<>();
            for (DescribedNameRecord item : list) {
                result.add(toUiItem(item));
            }
        }
        return result;
    }

    /**
     * The IdentifiedEntity is built from the parent id, name and description in that order; a null
     * item gives null.
     */
    public IdentifiedEntity toUiItem(DescribedNameRecord item) {
        return (item != null)
                ? new IdentifiedEntity(
                        item.getParentId(),
                        item.getName(),
                        item.getDescription()
        ) : null;
    }

    /**
     * Getters and Setters
     */
    public CustomerDTO getCustomer() {
        return customer;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public boolean isCampaignEnabled() {
        return campaignEnabled;
    }

    public boolean isDistributor() {
        return isDistributor;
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

    public boolean isProductFilterHierarchy() {
        return productFilterHierarchy;
    }

    public boolean isDiscountInPercentage() {
        return discountInPercentage;
    }

    /**
     * postValue delivers on the main thread, and when several posts happen before delivery only
     * the last value is dispatched.
     */
    public void setCampaigns(List<CampaignDTO> campaigns) {
        this.campaigns.postValue(campaigns);
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }
}
