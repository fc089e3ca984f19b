/*
 * Holds order-screen state: campaigns and product stocks as LiveData, the selected customer or
 * distributor, and flags read from preferences. The preference flags are read only when
 * setDistributorMode is called, which reloads them through the application context; until then
 * they are false. The discount key and both VAT keys depend on the pair dealerMode and
 * distributorMode. The subtotal, fractional-quantity and hierarchy keys do not depend on the mode.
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
import com.dalveno.generic.dto.ProductStockDTO;

import app.permission.ConfigSetting;
import app.support.PreferenceAccessor;

import java.util.List;

public class OrderViewModel2 extends AndroidViewModel {
  private MutableLiveData<List<CampaignDTO>> campaigns = new MutableLiveData<>();
  private CustomerDTO customer;
  private DistributorDTO distributor;
  private boolean dealerMode;
  private boolean distributorMode;
  private boolean discountEnabled;
  private boolean vatOnDeclaredPrice;
  private boolean vatOnDiscountedPrice;
  private boolean subTotalWithDiscount;
  private boolean fractionalQuantityBlocked;
  private MutableLiveData<List<ProductStockDTO>> productStocks = new MutableLiveData<>();
  private boolean quantityEditable;
  private boolean hierarchyView;

  public OrderViewModel2(Application application) {
    super(application);
  }

  /**
   * Each mode-dependent key is chosen from four cases. Dealer with distributor uses the dealer
   * keys, and dealer alone uses the customer discount and retailer-to-dealer VAT keys. Distributor
   * alone uses the distributor discount and primary-order VAT keys, and neither uses the customer
   * discount and secondary-order VAT keys. Example: distributorMode true with dealerMode false
   * reads SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE and both primary-order VAT keys.
   */
  private void loadSettings(Context context) {
    ConfigSetting discountConfig = null;
    if (dealerMode) {
      if (distributorMode) {
        discountConfig = ConfigSetting.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE;
      } else {
        discountConfig = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
      }
    } else {
      if (distributorMode) {
        discountConfig = ConfigSetting.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE;
      } else {
        discountConfig = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
      }
    }
    discountEnabled = PreferenceAccessor.getBooleanPref(context, discountConfig);

    ConfigSetting vatOnDeclaredPriceConfig = null;
    if (dealerMode) {
      if (distributorMode) {
        vatOnDeclaredPriceConfig =
            ConfigSetting.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
      } else {
        vatOnDeclaredPriceConfig =
            ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
      }
    } else {
      if (distributorMode) {
        vatOnDeclaredPriceConfig =
            ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
      } else {
        vatOnDeclaredPriceConfig =
            ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
      }
    }
    vatOnDeclaredPrice = PreferenceAccessor.getBooleanPref(context, vatOnDeclaredPriceConfig);

    ConfigSetting vatOnDiscountedPriceConfig = null;
    if (dealerMode) {
      if (distributorMode) {
        vatOnDiscountedPriceConfig =
            ConfigSetting.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
      } else {
        vatOnDiscountedPriceConfig =
            ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
      }
    } else {
      if (distributorMode) {
        vatOnDiscountedPriceConfig =
            ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
      } else {
        vatOnDiscountedPriceConfig =
            ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
      }
    }
    vatOnDiscountedPrice = PreferenceAccessor.getBooleanPref(context, vatOnDiscountedPriceConfig);

    subTotalWithDiscount = PreferenceAccessor.getBooleanPref(context,
        ConfigSetting.CALCULATE_SUB_TOTAL_WITH_DISCOUNT);
    fractionalQuantityBlocked = PreferenceAccessor.getBooleanPref(context,
        ConfigSetting.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);
    hierarchyView = PreferenceAccessor.getBooleanPref(context,
        ConfigSetting.PRODUCT_FILTER_HIERARCHY_VIEW);
  }

  /**
   * Uses the application context, so no Activity context is held while reading preferences.
   */
  private void reloadSettings() {
    Application application = getApplication();
    Context context = application.getApplicationContext();
    loadSettings(context);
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

  /**
   * Returns the mutable holder itself, so callers can set stock values directly as well as observe
   * them.
   */
  public MutableLiveData<List<ProductStockDTO>> getProductStocks() {
    return productStocks;
  }

  public boolean isQuantityEditable() {
    return quantityEditable;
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

  public boolean isFractionalQuantityBlocked() { return fractionalQuantityBlocked;}

  public boolean isHierarchyView(){ return hierarchyView;}

  public boolean isDiscountEnabled() {
    return discountEnabled;
  }

  /**
   * LiveData.setValue must be called on the main thread.
   */
  public void setCampaigns(List<CampaignDTO> campaigns) {
    this.campaigns.setValue(campaigns);
  }

  public void setCustomer(CustomerDTO customer) {
    this.customer = customer;
  }

  public void setDistributor(DistributorDTO distributor) {
    this.distributor = distributor;
  }

  /**
   * The field is set before the reload because loadSettings reads it to pick the keys.
   */
  public void setDistributorMode(boolean distributorMode) {
    this.distributorMode = distributorMode;
    reloadSettings();
  }

  public void setProductStocks(List<ProductStockDTO> productStocks) {
    this.productStocks.setValue(productStocks);
  }
}
