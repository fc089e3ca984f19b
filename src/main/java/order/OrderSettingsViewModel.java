/*
 * Holds the state of an order settings screen: the chosen customer, distributor and selected
 * record, a dealer flag, a campaign list, and a set of boolean order rules read from stored
 * preferences. The rules are reloaded from preferences each time setDealer runs, with keys picked
 * by the retailer and dealer flags. Until that first call, every rule getter returns false.
 * mapList and mapItem turn DescribedNameRecord values into IdentifiedEntity values.
 */
package order;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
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

public class OrderSettingsViewModel extends AndroidViewModel {

    // region variables
    private CustomerDTO customer;
    private DistributorDTO distributor;
    private boolean retailer;
    private boolean dealer;
    private DescribedNameRecord selectedItem;
    private boolean discountInPercentage;
    private double totalAmount;
    private double discountAmount;
    private boolean extraFlag;
    private boolean vatOnDeclaredPrice;
    private boolean vatOnDiscountedPrice;
    private boolean subTotalWithDiscount;
    private boolean fractionalQuantityDisabled;
    private boolean productFilterHierarchyView;
    //endregion

    private MutableLiveData<List<CampaignDTO>> campaigns = new MutableLiveData<>();

    // region constructor
    public OrderSettingsViewModel(@NonNull Application application) {
        super(application);
    }
    // endregion

    private void loadFlags(Context context) {
        // Discount key by flags: retailer and dealer picks the dealer key, dealer alone picks the
        // distributor key, and without dealer the customer key is used whatever retailer is.
        ConfigSetting discountConfig;
        if (retailer) {
            if (dealer) {
                discountConfig = ConfigSetting.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE;
            } else {
                discountConfig = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
            }
        } else {
            if (dealer) {
                discountConfig = ConfigSetting.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE;
            } else {
                discountConfig = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
            }
        }
        // Example: retailer false and dealer true reads
        // SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE, then the two FOR_PRIMARY_ORDER VAT keys
        // below.
        discountInPercentage = PreferenceAccessor.getBooleanPref(context, discountConfig);

        // Declared-price VAT uses a separate key for each of the four flag combinations: dealer
        // order, retailer-to-dealer order, primary order and secondary order.
        ConfigSetting vatConfig1;
        if (retailer) {
            if (dealer) {
                vatConfig1 = ConfigSetting.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
            } else {
                vatConfig1 = ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
            }
        } else {
            if (dealer) {
                vatConfig1 = ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
            } else {
                vatConfig1 = ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
            }
        }
        vatOnDeclaredPrice =
                PreferenceAccessor.getBooleanPref(context, vatConfig1);
        // Discounted-price VAT repeats the same four-way choice with the matching DISCOUNTED_PRICE
        // keys.
        ConfigSetting vatConfig2;
        if (retailer) {
            if (dealer) {
                vatConfig2 = ConfigSetting.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
            } else {
                vatConfig2 =
                        ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
            }
        } else {
            if (dealer) {
                vatConfig2 = ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
            } else {
                vatConfig2 =
                        ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
            }
        }
        vatOnDiscountedPrice =
                PreferenceAccessor.getBooleanPref(context, vatConfig2);
        // The remaining three rules each use one fixed key, whatever the flags.
        subTotalWithDiscount =
                PreferenceAccessor.getBooleanPref(context, ConfigSetting.CALCULATE_SUB_TOTAL_WITH_DISCOUNT);

        fractionalQuantityDisabled = PreferenceAccessor.getBooleanPref(context, ConfigSetting.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);
        productFilterHierarchyView = PreferenceAccessor.getBooleanPref(context, ConfigSetting.PRODUCT_FILTER_HIERARCHY_VIEW);
    }

    private void refreshFlags() {
        // Always reads through the application context, so the view model holds no activity
        // reference.
        loadFlags(this.getApplication().getApplicationContext());
    }

    // region getter/setter
    public CustomerDTO getCustomer() {
        return customer;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public void setDealer(boolean dealer) {
        // Set the flag before reloading, since loadFlags reads dealer to choose keys; setCustomer,
        // setDistributor and setSelectedItem do not reload anything.
        this.dealer = dealer;
        refreshFlags();
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setSelectedItem(DescribedNameRecord selectedItem) {
        this.selectedItem = selectedItem;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public boolean isExtraFlag() {
        return extraFlag;
    }

    public boolean isDealer() {
        return dealer;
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

    public boolean isFractionalQuantityDisabled() {
        return fractionalQuantityDisabled;
    }

    public boolean isProductFilterHierarchyView() {
        return productFilterHierarchyView;
    }

    public boolean isDiscountInPercentage() {
        return discountInPercentage;
    }

    public void setCampaigns(List<CampaignDTO> campaigns) {
        // postValue lets this run from any thread; the stored value is updated later on the main
        // thread.
        this.campaigns.postValue(campaigns);
    }

    //endregion


    //region Methods
    public List<IdentifiedEntity> mapList(List<DescribedNameRecord> oList) {
        // A null input list yields null rather than an empty list.
        List<IdentifiedEntity> iList = null;
        if (oList != null) {
            iList = new ArrayList<>();
            for (DescribedNameRecord oItem : oList) {
                // Null elements map to null entries, so the output keeps one entry per input at
                // the same position.
                iList.add(mapItem(oItem));
            }
        }
        return iList;
    }

    public IdentifiedEntity mapItem(DescribedNameRecord oItem) {
        IdentifiedEntity iItem = null;
        if (oItem != null) {
            // The record's parent id is passed as the entity's first argument, followed by its
            // name and description.
            iItem = new IdentifiedEntity(oItem.getParentId(), oItem.getName(), oItem.getDescription());
        }
        return iItem;
    }
    //endregion
}
