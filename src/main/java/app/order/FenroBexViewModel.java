/*
 * Holds preview state shared between the order screens and FenroBexPreviewDialog: the order shown,
 * the add request to send, the order id returned by a submit, a submitting flag, and observable
 * switches for save, share and submit. At construction it reads discount and adjustment
 * preferences whose keys depend on the dealer and retailer selections. Most setters post their
 * value, so observers see it on a later main-thread pass. setOrder sets its value at once and must
 * run on the main thread.
 */
package app.order;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.akijFlour.FenroBexAddRequestDto;
import com.dalveno.generic.dto.akijFlour.FenroBexDto;

import app.permission.ConfigSetting;
import app.support.PreferenceAccessor;
import app.util2.AppUtils;

public class FenroBexViewModel extends AndroidViewModel {

    private final ObservableField<Double> discountValue = new ObservableField<Double>();
    private final ObservableField<Double> vatValue = new ObservableField<Double>();
    private final ObservableField<String> reference = new ObservableField<String>();
    private final ObservableField<String> remarks = new ObservableField<String>();
    private final ObservableField<Double> totalAmount = new ObservableField<Double>();
    private final MutableLiveData<Boolean> dealerSelected = new MutableLiveData<Boolean>();
    private final MutableLiveData<Boolean> retailerSelected = new MutableLiveData<>();
    private final MutableLiveData<FenroBexDto> order = new MutableLiveData<>();
    private final MutableLiveData<Boolean> saveEnabled = new MutableLiveData<Boolean>();
    private final MutableLiveData<Boolean> saveVisible = new MutableLiveData<Boolean>();
    private final MutableLiveData<Boolean> shareEnabled = new MutableLiveData<Boolean>();
    private final MutableLiveData<Boolean> submitEnabled = new MutableLiveData<Boolean>();
    private boolean transportModeTagged;
    private boolean discountInPercentage;
    private boolean additionalDiscountEnabled;
    private boolean adjustmentEnabled;
    /**
     * Set by the dialog from a successful submit result; null until then.
     */
    private Long orderId;
    /**
     * A plain field rather than LiveData; the dialog's onCancel reads it to decide whether to
     * leave for the dashboard.
     */
    private boolean submitting;
    /**
     * Must be set before the dialog submits; getAddRequest returns this same reference.
     */
    private FenroBexAddRequestDto addRequest;

    public FenroBexViewModel(Application application) {
        super(application);
        Context context = application.getApplicationContext();
        // This runs while dealerSelected and retailerSelected have no value yet, so both getValue
        // calls inside return null here. A later call made after both selections are set can pick
        // different keys.
        loadSettings(context);
    }

    public LiveData<Boolean> getSubmitEnabled() {
        return submitEnabled;
    }

    public LiveData<FenroBexDto> getOrder() {
        return order;
    }


    public FenroBexAddRequestDto getAddRequest() {
        return addRequest;
    }

    /**
     * Backed by saveVisible, the same field that setSaveEnabled posts to, so the two stay paired.
     */
    public LiveData<Boolean> getSaveEnabled() {
        return saveVisible;
    }

    public LiveData<Boolean> getShareEnabled() {
        return shareEnabled;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void loadSettings(Context context) {
        {
            ConfigSetting config = null;
            // Key choice: retailer and dealer both selected uses the dealer key, retailer alone
            // uses the customer key, dealer alone uses the distributor key, and neither uses the
            // customer key.
            if (AppUtils.isTrue(this.retailerSelected.getValue())) {
                if (AppUtils.isTrue(this.dealerSelected.getValue())) {
                    config = ConfigSetting.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE;
                } else {
                    config = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
                }
            } else {
                if (AppUtils.isTrue(this.dealerSelected.getValue())) {
                    config = ConfigSetting.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE;
                } else {
                    config = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
                }
            }
            discountInPercentage = PreferenceAccessor.getBooleanPref(context, config);
        }
        {
            ConfigSetting config = null;
            // Same two-flag split: both selected gives the dealer-order key, retailer alone gives
            // retailer-to-dealer, dealer alone gives primary, and neither gives secondary.
            if (AppUtils.isTrue(this.retailerSelected.getValue())) {
                if (AppUtils.isTrue(this.dealerSelected.getValue())) {
                    config = ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_ORDER;
                } else {
                    config = ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_ORDER;
                }
            } else {
                if (AppUtils.isTrue(this.dealerSelected.getValue())) {
                    config = ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER;
                } else {
                    config = ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER;
                }
            }
            additionalDiscountEnabled = PreferenceAccessor.getBooleanPref(context, config);
        }
        {
            ConfigSetting config = null;
            // Adjustment uses the same four-way mapping as the additional-discount block above.
            if (AppUtils.isTrue(this.retailerSelected.getValue())) {
                if (AppUtils.isTrue(this.dealerSelected.getValue())) {
                    config = ConfigSetting.APPLY_ADJUSTMENT_ON_DEALER_ORDER;
                } else {
                    config = ConfigSetting.APPLY_ADJUSTMENT_ON_RETAILER_TO_DEALER_ORDER;
                }
            } else {
                if (AppUtils.isTrue(this.dealerSelected.getValue())) {
                    config = ConfigSetting.APPLY_ADJUSTMENT_ON_PRIMARY_ORDER;
                } else {
                    config = ConfigSetting.APPLY_ADJUSTMENT_ON_SECONDARY_ORDER;
                }
            }
            adjustmentEnabled = PreferenceAccessor.getBooleanPref(context, config);
        }
        {
            // Read with a fixed key, independent of the dealer and retailer selections.
            transportModeTagged = PreferenceAccessor.getBooleanPref(context,
                    ConfigSetting.TAG_TRANSPORT_MODE_WITH_PRIMARY_ORDER);
        }
    }

    public boolean isSubmitting() {
        return submitting;
    }

    public void reset() {
        // Clears the selections and switches. setOrder(null) lands at once while the posted nulls
        // arrive later, and orderId, submitting and addRequest are left untouched.
        setDealerSelected(null);
        setRetailerSelected(null);
        setOrder(null);
        setSaveEnabled(null);
        setShareEnabled(null);
        setSubmitEnabled(null);
    }

    public void setSubmitEnabled(Boolean enabled) {
        // postValue may be called from a worker thread. If it is called twice before the main
        // thread runs, only the second value is delivered.
        submitEnabled.postValue(enabled);
    }

    public void setRetailerSelected(Boolean retailerSelected) {
        this.retailerSelected.postValue(retailerSelected);
    }

    public void setDealerSelected(Boolean dealerSelected) {
        this.dealerSelected.postValue(dealerSelected);
    }

    public void setOrder(FenroBexDto order) {
        // Unlike the other LiveData setters here, setValue delivers synchronously and throws when
        // called off the main thread.
        this.order.setValue(order);
    }

    public void setSubmitting(boolean submitting) {
        // Not observable; readers only see the new value the next time they call isSubmitting.
        this.submitting = submitting;
    }

    public void setAddRequest(FenroBexAddRequestDto addRequest) {
        this.addRequest = addRequest;
    }

    public void setSaveEnabled(Boolean enabled) {
        this.saveVisible.postValue(enabled);
    }

    public void setShareEnabled(Boolean enabled) {
        this.shareEnabled.postValue(enabled);
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

}
