/*
 * Holds the per-category IMS summary in LiveData, reads once at creation whether volume should be
 * shown alongside amount, and rounds totals to two decimals.
 */
package app.domain;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.ImsSummaryByCategoryDto;

import app.permission.ConfigSetting;
import app.support.PreferenceAccessor;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ImsSummaryViewModel extends AndroidViewModel {
    private MutableLiveData<List<ImsSummaryByCategoryDto>> summaryLive;
    private boolean showVolumeWithAmount;

    public ImsSummaryViewModel(Application application) {
        super(application);
        summaryLive = new MutableLiveData<>();

        Context context = application.getApplicationContext();
        showVolumeWithAmount = PreferenceAccessor.getBooleanPref(
                context, ConfigSetting.FOR_SECONDARY_ORDER_SHOW_ORDER_VOLUME_WITH_ORDER_AMOUNT
        );
    }

    public LiveData<List<ImsSummaryByCategoryDto>> getSummary() {
        return summaryLive;
    }

    public boolean isShowVolumeWithAmount() {
        return showVolumeWithAmount;
    }

    /**
     * new BigDecimal(double) keeps the exact binary value. So 2.675, stored just below it, rounds
     * HALF_UP to 2.67.
     */
    public double roundTwoDecimals(double value) {
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public void setSummary(List<ImsSummaryByCategoryDto> list) {
        // postValue delivers later on the main thread; several posts before delivery leave
        // observers with only the last list.
        summaryLive.postValue(list);
    }
}
