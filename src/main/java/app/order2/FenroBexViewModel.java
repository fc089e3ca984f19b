/*
 * Holds the state of one order flow for the screens that share it: the order request to submit,
 * the distributor id returned after submission, the order preview, and status flags exposed as
 * LiveData. loadSettings reads four boolean preferences and picks three of the keys from the pair
 * of dealer and retailer modes. The constructor calls it before either mode is set, so callers
 * that set the modes must call loadSettings again for the keys to match the modes. resetState
 * clears the modes, the preview and the three status flags so the same instance can start a new
 * order.
 */
package app.order2;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.akijPlastics.FenroBexAddRequestDto;
import com.dalveno.generic.dto.akijPlastics.FenroBexDto;

import app.permission.ConfigSetting;

import app.support.PreferenceAccessor;

import app.util2.AppUtils;

public class FenroBexViewModel extends AndroidViewModel {

    /**
     * Read only by loadSettings, together with retailerMode, to pick preference keys; only the
     * value at the moment of the call counts, not later changes.
     */
    private final MutableLiveData<Boolean> dealerMode = new MutableLiveData<>();
    private final MutableLiveData<Boolean> retailerMode = new MutableLiveData<>();
    private final MutableLiveData<FenroBexDto> fenroBex = new MutableLiveData<>();
    private FenroBexAddRequestDto orderRequest;
    private final ObservableField<String> customerNameInput = new ObservableField<>();
    private final ObservableField<Double> amountInput = new ObservableField<>();
    private final ObservableField<String> distributorNameInput = new ObservableField<>();
    private final ObservableField<Double> discountInput =
            new ObservableField<>();
    private final ObservableField<Double> adjustmentInput = new ObservableField<>();
    private final MutableLiveData<Boolean> secondaryDone = new MutableLiveData<>();
    private final MutableLiveData<Boolean> discountStatus = new MutableLiveData<>();
    private final MutableLiveData<Boolean> adjustStatus = new MutableLiveData<>();
    private final MutableLiveData<Boolean> submitStatus = new MutableLiveData<>();
    /**
     * Set from the id returned by a successful order submission; the preview dialog uses it to
     * name and download the order PDF.
     */
    private Long distributorId;
    /**
     * These four flags are filled by loadSettings from the preference keys picked for the current
     * mode pair.
     */
    private boolean discountAsPercent;
    private boolean additionalDiscount;
    private boolean adjustmentAllowed;
    private boolean transportTagAllowed;

    public FenroBexViewModel(@NonNull Application app) {
        super(app);
        loadSettings(app.getApplicationContext());
    }

    public LiveData<Boolean> getSubmitStatus() {
        return submitStatus;
    }


    public LiveData<FenroBexDto> getFenroBex() {
        return fenroBex;
    }

    public FenroBexAddRequestDto getOrderRequest() {
        return orderRequest;
    }

    public LiveData<Boolean> getDiscountStatus() {
        return discountStatus;
    }

    public LiveData<Boolean> getAdjustStatus() {
        return adjustStatus;
    }

    public Long getDistributorId() {
        return distributorId;
    }

    /**
     * Each of the first three lookups uses the same mode table: retailer and dealer both true
     * gives the dealer key, retailer only gives the customer or retailer-to-dealer key, dealer
     * only gives the distributor or primary-order key, and neither gives the customer or
     * secondary-order key. For example, with only dealerMode true, discountAsPercent comes from
     * SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE.
     */
    public void loadSettings(Context context) {
        ConfigSetting pref;
        if (AppUtils.isTrue(retailerMode.getValue())) {
            if (AppUtils.isTrue(dealerMode.getValue())) {
                pref = ConfigSetting.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE;
            } else {
                pref = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
            }
        } else {
            if (AppUtils.isTrue(dealerMode.getValue())) {
                pref = ConfigSetting.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE;
            } else {
                pref = ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
            }
        }
        discountAsPercent = PreferenceAccessor.getBooleanPref(context, pref);
        if (AppUtils.isTrue(retailerMode.getValue())) {
            if (AppUtils.isTrue(dealerMode.getValue())) {
                pref = ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_ORDER;
            } else {
                pref = ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_ORDER;
            }
        } else {
            if (AppUtils.isTrue(dealerMode.getValue())) {
                pref = ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER;
            } else {
                pref = ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER;
            }
        }
        additionalDiscount = PreferenceAccessor.getBooleanPref(context, pref);
        if (AppUtils.isTrue(retailerMode.getValue())) {
            if (AppUtils.isTrue(dealerMode.getValue())) {
                pref = ConfigSetting.APPLY_ADJUSTMENT_ON_DEALER_ORDER;
            } else {
                pref = ConfigSetting.APPLY_ADJUSTMENT_ON_RETAILER_TO_DEALER_ORDER;
            }
        } else {
            if (AppUtils.isTrue(dealerMode.getValue())) {
                pref = ConfigSetting.APPLY_ADJUSTMENT_ON_PRIMARY_ORDER;
            } else {
                pref = ConfigSetting.APPLY_ADJUSTMENT_ON_SECONDARY_ORDER;
            }
        }
        adjustmentAllowed = PreferenceAccessor.getBooleanPref(context, pref);
        // The transport tag key does not depend on either mode.
        pref = ConfigSetting.TAG_TRANSPORT_MODE_WITH_PRIMARY_ORDER;
        transportTagAllowed = PreferenceAccessor.getBooleanPref(context, pref);
    }

    /**
     * Leaves orderRequest and distributorId untouched. Most fields are cleared with setValue, so
     * this must run on the main thread; the preview is cleared through postValue and reaches
     * observers slightly later.
     */
    public void resetState() {
        setDealerMode(null);
        setRetailerMode(null);
        setFenroBex(null);
        setDiscountStatus(null);
        setAdjustStatus(null);
        setSubmitStatus(null);
    }

    public void setSubmitStatus(Boolean status) {
        this.submitStatus.setValue(status);
    }


    public void setRetailerMode(Boolean isToDealer) {
        retailerMode.setValue(isToDealer);
    }

    public void setDealerMode(Boolean isToDealer) {
        dealerMode.setValue(isToDealer);
    }

    /**
     * postValue lets a worker thread publish the preview; if several posts happen before the main
     * thread runs them, observers see only the last one.
     */
    public void setFenroBex(FenroBexDto fenroBex) {
        this.fenroBex.postValue(fenroBex);
    }

    public void setOrderRequest(FenroBexAddRequestDto orderRequest) {
        this.orderRequest = orderRequest;
    }

    public void setDiscountStatus(Boolean status) {
        this.discountStatus.setValue(status);
    }

    public void setAdjustStatus(Boolean status) {
        this.adjustStatus.setValue(status);
    }


    public void setDistributorId(Long distributorId) {
        this.distributorId = distributorId;
    }


}
