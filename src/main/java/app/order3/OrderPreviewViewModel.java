/*
 * Holds the order preview state: the distributor and dealer flags, the order, fields for data
 * binding, visibility flags, and four settings read from preferences. loadSettings picks the
 * preference keys from the current flag pair, so it has to run again after a flag changes; the
 * preview dialog does this by observing both flags. updateFromOrder copies transport and delivery
 * details from primary orders into observable fields. resetAll clears the flags, the order and the
 * visibility values, but not the totals or display fields.
 */
package app.order3;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.TransportModeDTO;

import app.permission.ConfigSetting;
import app.support.PreferenceAccessor;
import app.util2.AppUtils;
import app.util2.DateUtils;

public class OrderPreviewViewModel
    extends AndroidViewModel {
  /**
   * Null until set and set back to null by resetAll. Every read goes through AppUtils.isTrue.
   */
  private final MutableLiveData<Boolean> dealerFlag = new MutableLiveData<>();
  private final MutableLiveData<Boolean> distributorFlag = new MutableLiveData<>();
  private final MutableLiveData<OrderBaseDTO> order = new MutableLiveData<>();
  /**
   * ObservableField values feed data binding directly, without LiveData observers.
   */
  private final ObservableField<String> transportModeName = new ObservableField<>();
  private final ObservableField<Double> transportCost = new ObservableField<>();
  private final ObservableField<String> deliveryDate = new ObservableField<>();
  private final ObservableField<Double> totalAmount = new ObservableField<>();
  private final ObservableField<Double> totalVolume = new ObservableField<>();
  private final MutableLiveData<Boolean> sameProduct = new MutableLiveData<>();
  private final MutableLiveData<Boolean> additionalDiscountVisible = new MutableLiveData<>();
  private final MutableLiveData<Boolean> adjustmentVisible = new MutableLiveData<>();
  private final MutableLiveData<Boolean> transportModeVisible = new MutableLiveData<>();

  /**
   * Filled only by loadSettings and exposed through the is getters. These are plain fields, so
   * nothing is notified when they change.
   */
  private boolean discountInPercentage;
  private boolean additionalDiscountEnabled;
  private boolean adjustmentEnabled;
  private boolean transportModeEnabled;

  public OrderPreviewViewModel(Application application) {
    super(application);
    // The flags have no value yet at this point, so this first load reflects unset flags. The
    // preview dialog reloads once it observes the flags.
    loadSettings(application.getApplicationContext());
  }

  public void setTransportModeVisible(Boolean visible) {
    transportModeVisible.setValue(visible);
  }

  public void setDeliveryDate(String deliveryDate) {
    this.deliveryDate.set(deliveryDate);
  }

  /**
   * The flag setters use setValue, so they must run on the main thread, and observers see the
   * change right away.
   */
  public void setDistributorFlag(Boolean flag) {
    this.distributorFlag.setValue(flag);
  }

  public void setDealerFlag(Boolean flag) {
    this.dealerFlag.setValue(flag);
  }

  public void setOrder(OrderBaseDTO order) {
    // Unlike the other setters, this one posts. It can be called from a background thread, but
    // getOrder().getValue() shows the new order only after the main thread handles the post.
    this.order.postValue(order);
  }

  public void setAdditionalDiscountVisible(Boolean additionalDiscountVisible) {
    this.additionalDiscountVisible.setValue(additionalDiscountVisible);
  }

  public void setSameProduct(Boolean sameProduct) {
    this.sameProduct.setValue(sameProduct);
  }

  public void setAdjustmentVisible(Boolean adjustmentVisible) {
    this.adjustmentVisible.setValue(adjustmentVisible);
  }

  public void setTotalAmount(Double totalAmount) {
    this.totalAmount.set(totalAmount);
  }

  public void setTotalVolume(Double totalVolume) {
    this.totalVolume.set(totalVolume);
  }

  public void setTransportCost(Double transportCost) {
    this.transportCost.set(transportCost);
  }

  public void setTransportModeName(String transportModeName) {
    this.transportModeName.set(transportModeName);
  }

  public LiveData<Boolean> getTransportModeVisible() {
    return transportModeVisible;
  }

  public ObservableField<String> getDeliveryDate() {
    return deliveryDate;
  }

  public LiveData<Boolean> getDistributorFlag() {
    return distributorFlag;
  }

  public LiveData<Boolean> getDealerFlag() {
    return dealerFlag;
  }

  public LiveData<OrderBaseDTO> getOrder() {
    return order;
  }

  public LiveData<Boolean> getAdditionalDiscountVisible() {
    return additionalDiscountVisible;
  }

  public LiveData<Boolean> getSameProduct() {
    return sameProduct;
  }

  public LiveData<Boolean> getAdjustmentVisible() {
    return adjustmentVisible;
  }

  public ObservableField<Double> getTotalAmount() {
    return totalAmount;
  }

  public ObservableField<Double> getTotalVolume() {
    return totalVolume;
  }

  public ObservableField<Double> getTransportCost() {
    return transportCost;
  }

  public ObservableField<String> getTransportModeName() {
    return transportModeName;
  }

  /**
   * Chooses one preference key per setting from the flag pair. For example, distributor true with
   * dealer false selects the customer percentage key and the retailer-to-dealer keys for
   * additional discount and adjustment. Neither flag selects the customer and secondary-order
   * keys.
   */
  public void loadSettings(Context context) {
    ConfigSetting percentageSetting;
    if (AppUtils.isTrue(distributorFlag.getValue())) {
      if (AppUtils.isTrue(dealerFlag.getValue())) {
        percentageSetting = ConfigSetting.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE;
      } else {
        percentageSetting = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
      }
    } else {
      if (AppUtils.isTrue(dealerFlag.getValue())) {
        percentageSetting = ConfigSetting.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE;
      } else {
        percentageSetting = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
      }
    }
    discountInPercentage = PreferenceAccessor.getBooleanPref(context, percentageSetting);

    ConfigSetting additionalDiscountSetting;
    if (AppUtils.isTrue(distributorFlag.getValue())) {
      if (AppUtils.isTrue(dealerFlag.getValue())) {
        additionalDiscountSetting =
            ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_ORDER;
      } else {
        additionalDiscountSetting =
            ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_ORDER;
      }
    } else {
      if (AppUtils.isTrue(dealerFlag.getValue())) {
        additionalDiscountSetting =
            ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER;
      } else {
        additionalDiscountSetting =
            ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER;
      }
    }
    additionalDiscountEnabled = PreferenceAccessor.getBooleanPref(context, additionalDiscountSetting);

    ConfigSetting adjustmentSetting;
    if (AppUtils.isTrue(distributorFlag.getValue())) {
      if (AppUtils.isTrue(dealerFlag.getValue())) {
        adjustmentSetting = ConfigSetting.APPLY_ADJUSTMENT_ON_DEALER_ORDER;
      } else {
        adjustmentSetting = ConfigSetting.APPLY_ADJUSTMENT_ON_RETAILER_TO_DEALER_ORDER;
      }
    } else {
      if (AppUtils.isTrue(dealerFlag.getValue())) {
        adjustmentSetting = ConfigSetting.APPLY_ADJUSTMENT_ON_PRIMARY_ORDER;
      } else {
        adjustmentSetting = ConfigSetting.APPLY_ADJUSTMENT_ON_SECONDARY_ORDER;
      }
    }
    adjustmentEnabled = PreferenceAccessor.getBooleanPref(context, adjustmentSetting);

    // The transport-mode setting uses a single key whatever the flags are.
    transportModeEnabled = PreferenceAccessor.getBooleanPref(context, ConfigSetting.TAG_TRANSPORT_MODE_WITH_PRIMARY_ORDER);
  }

  public boolean isAdditionalDiscountEnabled() {
    return additionalDiscountEnabled;
  }

  public boolean isAdjustmentEnabled() {
    return adjustmentEnabled;
  }

  public boolean isDiscountInPercentage() {
    return discountInPercentage;
  }

  public boolean isTransportModeEnabled() {
    return transportModeEnabled;
  }

  /**
   * Only PrimaryOrderDTO carries transport and delivery data. Other subtypes change nothing, so
   * values from an earlier primary order stay. A null transport mode or delivery date leaves its
   * field as it was, while a null transport cost is written through.
   */
  public void updateFromOrder(OrderBaseDTO order) {
    if (order == null) {
      return;
    }
    if (order instanceof PrimaryOrderDTO) {
      TransportModeDTO transportMode = ((PrimaryOrderDTO) order).getTransportMode();
      if (transportMode != null) {
        setTransportModeName(transportMode.getName());
      }
    }
    if (order instanceof PrimaryOrderDTO) {
      setTransportCost(((PrimaryOrderDTO) order).getTransportCost());
    }
    if (order instanceof PrimaryOrderDTO) {
      String deliveryDate = ((PrimaryOrderDTO) order).getDeliveryDate();
      if (deliveryDate != null) {
        // The stored date string is reformatted for display by DateUtils.formatLongDateFromString.
        setDeliveryDate(DateUtils.formatLongDateFromString(deliveryDate));
      }
    }
  }

  /**
   * setOrder posts, so the order clears after the flags. sameProduct, the totals, transport fields
   * and delivery date keep their values.
   */
  public void resetAll() {
    setDealerFlag(null);
    setDistributorFlag(null);
    setOrder(null);
    setAdditionalDiscountVisible(null);
    setAdjustmentVisible(null);
    setTransportModeVisible(null);
  }
}
