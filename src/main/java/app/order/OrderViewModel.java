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
import com.dalveno.generic.dto.ProductStockDTO;

import app.support.PreferenceAccessor;

import java.util.List;

import app.settings.SettingKey;

/**
 * Holds the order being built: the chosen distributor and customer, observable campaign and stock
 * lists, and pricing flags read from preferences.
 */
public class OrderViewModel extends AndroidViewModel {

    private boolean dealer;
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
    private MutableLiveData<List<CampaignDTO>> campaigns = new MutableLiveData<>();
    private MutableLiveData<List<ProductStockDTO>> productStocks = new MutableLiveData<>();

    public OrderViewModel(@NonNull Application application) {
        super(application);
    }

    public void setCampaigns(List<CampaignDTO> campaigns) {
        this.campaigns.l(campaigns);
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
     * Changing the dealer flag reloads every setting, because the choice of key for each pricing
     * flag depends on it.
     */
    public void setDealer(boolean dealer) {
        this.dealer = dealer;
        refreshSettings();
    }

    /**
     * Chooses preference keys from two flags, retailerToDealer and dealer. For a non-dealer, the
     * discount key is the customer key in both branches, so only the dealer side differs between
     * dealer and distributor.
     */
    private void loadSettings(Context context) {
        SettingKey settingKey;
        if (retailerToDealer) {
            if (dealer) {
                settingKey = SettingKey.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE;
            } else {
                settingKey = SettingKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
            }
        } else {
            if (dealer) {
                settingKey = SettingKey.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE;
            } else {
                settingKey = SettingKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
            }
        }
        discountInPercentage = PreferenceAccessor.getBooleanPref(context, settingKey);
        // The VAT keys differ four ways. retailerToDealer with dealer gives the dealer-order key.
        // retailerToDealer alone gives the retailer-to-dealer key. dealer alone gives the primary
        // key, and neither flag gives the secondary key.
        calculateVatOnDeclaredPrice =
                PreferenceAccessor.getBooleanPref(
                        context,
                        retailerToDealer
                                ? dealer
                                ? SettingKey.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
                                : SettingKey.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
                                : dealer
                                ? SettingKey.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
                                : SettingKey.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE);
        calculateVatOnDiscountedPrice =
                PreferenceAccessor.getBooleanPref(
                        context,
                        retailerToDealer
                                ? dealer
                                ? SettingKey.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
                                : SettingKey.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
                                : dealer
                                ? SettingKey.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
                                : SettingKey.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE);

        // The three flags below use one fixed key each, whatever the two flags are.
        calculateSubTotalWithDiscount =
                PreferenceAccessor.getBooleanPref(
                        context, SettingKey.CALCULATE_SUB_TOTAL_WITH_DISCOUNT);
        orderQuantityCanNotBeFractional =
                PreferenceAccessor.getBooleanPref(
                        context, SettingKey.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);
        productFilterHierarchyView =
                PreferenceAccessor.getBooleanPref(
                        context, SettingKey.PRODUCT_FILTER_HIERARCHY_VIEW);
    }

    private void refreshSettings() {
        // Uses the application context, so the view model holds no reference to an activity that
        // may be destroyed.
        Context context = getApplication().getApplicationContext();
        loadSettings(context);
    }

    /**
     * Returned as MutableLiveData, so callers can replace the list without going through
     * setProductStocks.
     */
    public MutableLiveData<List<ProductStockDTO>> getProductStocks() {
        return productStocks;
    }

    public void setProductStocks(List<ProductStockDTO> productStocks) {
        this.productStocks.l(productStocks);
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
}
