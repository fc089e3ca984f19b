/*
 * Stores the dealer and distributor-order flags and, on each change, rereads every preference from
 * the application context. Setting both flags therefore reads the preferences twice, and only the
 * second read reflects both flags. Customer, distributor, coordinates and the campaign list are
 * plain holders that the reload does not touch.
 */
package app.order6;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;

import app.support.PreferenceAccessor;

import java.util.List;

import app.permission.ConfigSetting;

/**
 * Settings whose preference key depends on the kind of order: the dealer and distributorOrder
 * flags choose which key is read for the discount and VAT rules. Nothing is loaded at
 * construction; settings are read only when setDistributorOrder or setDealer is called.
 */
public class OrderSettingsViewModel extends AndroidViewModel {

  private boolean percentageDiscount;
  private boolean vatOnDeclaredPrice;
  private boolean vatOnDiscountedPrice;
  private boolean subTotalWithDiscount;

  /**
   * This and the following booleans all stay false until the first reload.
   */
  private boolean orderQuantityNotFractional;
  private boolean applyCampaign;
  private boolean dealer;
  private boolean distributorOrder;
  private boolean productFilterHierarchyView;

  private CustomerDTO customer;
  private DistributorDTO distributor;
  /**
   * Both coordinates start at 0.
   */
  private double latitude;
  private double longitude;

  /**
   * setCampaignList posts to this, so observers receive the list after the post is applied.
   */
  private MutableLiveData<List<CampaignDTO>> campaignListData = new MutableLiveData<>();

  public OrderSettingsViewModel(Application application) {
    super(application);
  }

  /**
   * The percentage key follows the same table as OrderDiscountViewModel. For the VAT keys: dealer
   * and distributor give the dealer-order key, dealer only gives retailer-to-dealer, distributor
   * only gives primary, and neither gives secondary. Example: dealer true and distributorOrder
   * false read the customer percentage key and both retailer-to-dealer VAT keys. The last three
   * settings use fixed keys whatever the flags are.
   */
  private void loadSettings(Context ctx) {
    // percentage discount
    ConfigSetting percentageDiscountPref;
    if (dealer) {
      if (distributorOrder) {
        percentageDiscountPref = ConfigSetting.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE;
      } else {
        percentageDiscountPref = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
      }
    } else {
      if (distributorOrder) {
        percentageDiscountPref = ConfigSetting.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE;
      } else {
        percentageDiscountPref = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
      }
    }
    percentageDiscount = PreferenceAccessor.getBooleanPref(ctx, percentageDiscountPref);

    ConfigSetting vatOnDeclaredPricePref;
    if (dealer) {
      if (distributorOrder) {
        vatOnDeclaredPricePref = ConfigSetting.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
      } else {
        vatOnDeclaredPricePref =
            ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
      }
    } else {
      if (distributorOrder) {
        vatOnDeclaredPricePref = ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
      } else {
        vatOnDeclaredPricePref = ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
      }
    }
    vatOnDeclaredPrice = PreferenceAccessor.getBooleanPref(ctx, vatOnDeclaredPricePref);

    ConfigSetting vatOnDiscountedPricePref;
    if (dealer) {
      if (distributorOrder) {
        vatOnDiscountedPricePref = ConfigSetting.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
      } else {
        vatOnDiscountedPricePref =
            ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
      }
    } else {
      if (distributorOrder) {
        vatOnDiscountedPricePref = ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
      } else {
        vatOnDiscountedPricePref =
            ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
      }
    }
    vatOnDiscountedPrice = PreferenceAccessor.getBooleanPref(ctx, vatOnDiscountedPricePref);

    subTotalWithDiscount =
        PreferenceAccessor.getBooleanPref(
            ctx, ConfigSetting.CALCULATE_SUB_TOTAL_WITH_DISCOUNT);

    orderQuantityNotFractional =
        PreferenceAccessor.getBooleanPref(
            ctx, ConfigSetting.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);

    productFilterHierarchyView =
        PreferenceAccessor.getBooleanPref(
            ctx, ConfigSetting.PRODUCT_FILTER_HIERARCHY_VIEW);
  }

  /**
   * Uses the application context held by the view model, not a caller's context.
   */
  private void reloadSettings() {
    loadSettings(getApplication().getApplicationContext());
  }

  public LiveData<List<CampaignDTO>> getCampaignListLiveData() {
    return campaignListData;
  }

  public CustomerDTO getCustomer() {
    return customer;
  }

  public DistributorDTO getDistributor() {
    return distributor;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public boolean isApplyCampaign() {
    return applyCampaign;
  }

  public boolean isDistributorOrder() {
    return distributorOrder;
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

  public boolean isOrderQuantityNotFractional() {
    return orderQuantityNotFractional;
  }

  public boolean isProductFilterHierarchyView() {
    return productFilterHierarchyView;
  }

  public boolean isPercentageDiscount() {
    return percentageDiscount;
  }

  public void setCampaignList(List<CampaignDTO> campaignList) {
    this.campaignListData.postValue(campaignList);
  }

  public void setCustomer(CustomerDTO customer) {
    this.customer = customer;
  }

  public void setDistributor(DistributorDTO distributor) {
    this.distributor = distributor;
  }

  /**
   * Reloads every setting on each call, even when the value does not change.
   */
  public void setDistributorOrder(boolean distributorOrder) {
    this.distributorOrder = distributorOrder;
    reloadSettings();
  }

  /**
   * Changing the dealer flag rereads every setting, since the keys chosen in loadSettings depend on
   * it.
   */
  public void setDealer(boolean dealer) {
    this.dealer = dealer;
    reloadSettings();
  }
}
