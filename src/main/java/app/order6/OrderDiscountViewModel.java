/*
 * Holds observable order, remark and amount fields for a discount screen, together with boolean
 * settings read from preferences. loadSettings picks each preference key from the dealer and
 * distributor flags. The constructor runs it while both flags are still null, so it must be called
 * again after setDealerFlag and setDistributorFlag for the keys to reflect them. resetState clears
 * the flags, the order and the visibility values, but leaves the loaded booleans and the
 * observable text and number fields as they are.
 */
package app.order6;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.OrderBaseDTO;

import app.support.PreferenceAccessor;

import app.permission.ConfigSetting;

import app.util2.AppUtils;

public class OrderDiscountViewModel extends AndroidViewModel {

  /**
   * These four booleans change only when loadSettings runs; changing the flags alone does not
   * update them.
   */
  private boolean percentageDiscount;
  private boolean additionalDiscount;
  private boolean adjustment;
  private boolean transportModeWithPrimaryOrder;

  /**
   * Null until a setter runs, including while the constructor runs loadSettings.
   */
  private final MutableLiveData<Boolean> distributorFlag = new MutableLiveData<>();
  private final MutableLiveData<Boolean> dealerFlag = new MutableLiveData<>();
  private final MutableLiveData<OrderBaseDTO> order = new MutableLiveData<>();
  private final ObservableField<String> remarks = new ObservableField<>();
  private final ObservableField<Double> discountValue = new ObservableField<>();
  private final ObservableField<String> referenceNo = new ObservableField<>();
  private final ObservableField<Double> vatValue = new ObservableField<>();
  private final ObservableField<Double> subTotal = new ObservableField<>();
  private final MutableLiveData<Boolean> primaryFlag = new MutableLiveData<>();
  private final MutableLiveData<Boolean> additionalDiscountVisible = new MutableLiveData<>();
  private final MutableLiveData<Boolean> adjustmentVisible = new MutableLiveData<>();
  private final MutableLiveData<Boolean> transportModeVisible = new MutableLiveData<>();

  public OrderDiscountViewModel(Application application) {
    super(application);
    loadSettings(application.getApplicationContext());
  }

  public LiveData<Boolean> getTransportModeVisible() {
    return transportModeVisible;
  }

  public LiveData<Boolean> getAdditionalDiscountVisible() {
    return additionalDiscountVisible;
  }

  public LiveData<Boolean> getAdjustmentVisible() {
    return adjustmentVisible;
  }

  /**
   * Key choice: with dealer and distributor set, the dealer keys are read. With dealer only, the
   * customer percentage key and the retailer-to-dealer keys are read. With distributor only, the
   * distributor and primary-order keys are read. With neither, the customer and secondary-order
   * keys are read. For the percentage discount, both cases without the distributor flag read the
   * same customer key.
   */
  public void loadSettings(Context context) {
    ConfigSetting percentageDiscountPref;
    if (AppUtils.isTrue(dealerFlag.getValue())) {
      if (AppUtils.isTrue(distributorFlag.getValue())) {
        percentageDiscountPref = ConfigSetting.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE;
      } else {
        percentageDiscountPref = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
      }
    } else {
      if (AppUtils.isTrue(distributorFlag.getValue())) {
        percentageDiscountPref = ConfigSetting.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE;
      } else {
        percentageDiscountPref = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
      }
    }
    percentageDiscount = PreferenceAccessor.getBooleanPref(context, percentageDiscountPref);

    // additional discount setting
    ConfigSetting additionalDiscountSetting;
    if (AppUtils.isTrue(dealerFlag.getValue())) {
      if (AppUtils.isTrue(distributorFlag.getValue())) {
        additionalDiscountSetting = ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_ORDER;
      } else {
        additionalDiscountSetting =
            ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_ORDER;
      }
    } else {
      if (AppUtils.isTrue(distributorFlag.getValue())) {
        additionalDiscountSetting = ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER;
      } else {
        additionalDiscountSetting = ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER;
      }
    }
    additionalDiscount = PreferenceAccessor.getBooleanPref(context, additionalDiscountSetting);

    // adjustment setting
    ConfigSetting adjustmentSetting;
    if (AppUtils.isTrue(dealerFlag.getValue())) {
      if (AppUtils.isTrue(distributorFlag.getValue())) {
        adjustmentSetting = ConfigSetting.APPLY_ADJUSTMENT_ON_DEALER_ORDER;
      } else {
        adjustmentSetting = ConfigSetting.APPLY_ADJUSTMENT_ON_RETAILER_TO_DEALER_ORDER;
      }
    } else {
      if (AppUtils.isTrue(distributorFlag.getValue())) {
        adjustmentSetting = ConfigSetting.APPLY_ADJUSTMENT_ON_PRIMARY_ORDER;
      } else {
        adjustmentSetting = ConfigSetting.APPLY_ADJUSTMENT_ON_SECONDARY_ORDER;
      }
    }
    adjustment = PreferenceAccessor.getBooleanPref(context, adjustmentSetting);

    // This key is the same whatever the flags are.
    ConfigSetting transportModeWithPrimaryOrderSetting =
        ConfigSetting.TAG_TRANSPORT_MODE_WITH_PRIMARY_ORDER;
    transportModeWithPrimaryOrder =
        PreferenceAccessor.getBooleanPref(context, transportModeWithPrimaryOrderSetting);
  }

  /**
   * Settings are not reloaded here, so the booleans keep the values from the last loadSettings
   * call until it is called again.
   */
  public void resetState() {
    setDistributorFlag(null);
    setDealerFlag(null);
    setOrder(null);
    setAdditionalDiscountVisible(null);
    setAdjustmentVisible(null);
    setTransportModeVisible(null);
  }

  public void setTransportModeVisible(Boolean visible) {
    transportModeVisible.setValue(visible);
  }

  public void setDealerFlag(Boolean isDealer) {
    dealerFlag.setValue(isDealer);
  }

  public void setDistributorFlag(Boolean isDistributor) {
    distributorFlag.setValue(isDistributor);
  }

  /**
   * Unlike the other setters, this uses postValue, so it may be called off the main thread and the
   * new order is seen only after the post is applied.
   */
  public void setOrder(OrderBaseDTO order) {
    this.order.postValue(order);
  }

  public void setAdditionalDiscountVisible(Boolean visible) {
    additionalDiscountVisible.setValue(visible);
  }

  public void setAdjustmentVisible(Boolean visible) {
    adjustmentVisible.setValue(visible);
  }
}
