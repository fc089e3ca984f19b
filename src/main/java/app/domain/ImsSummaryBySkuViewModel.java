/*
 * Holds the fetched SKU summaries for observers, plus a display flag read once from preferences at
 * construction.
 */
package app.domain;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.ImsSummaryBySkuDto;

import app.support.PreferenceAccessor;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import app.permission.ConfigSetting;

public class ImsSummaryBySkuViewModel extends AndroidViewModel {
    private boolean showVolumeWithAmount;
    private MutableLiveData<List<ImsSummaryBySkuDto>> summaries = new MutableLiveData<>();

    public ImsSummaryBySkuViewModel(@NonNull Application application) {
        super(application);
        showVolumeWithAmount = PreferenceAccessor.getBooleanPref(application.getApplicationContext(), ConfigSetting.FOR_SECONDARY_ORDER_SHOW_ORDER_VOLUME_WITH_ORDER_AMOUNT);
    }

    public LiveData<List<ImsSummaryBySkuDto>> getSummaries() {
        return summaries;
    }

    public boolean isShowVolumeWithAmount() {
        return showVolumeWithAmount;
    }

    /**
     * Rounds half up to two places: 0.125 becomes 0.13 and 7.004 becomes 7.0.
     */
    public double roundTwoDecimals(double d) {
        return new BigDecimal(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public void setSummaries(List<ImsSummaryBySkuDto> summaries) {
        // postValue lets the presenter's reply arrive from any thread. Observers get the value on
        // the main thread, and only the latest of several quick posts.
        this.summaries.postValue(summaries);
    }
}
