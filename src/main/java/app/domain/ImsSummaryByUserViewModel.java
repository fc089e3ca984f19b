/*
 * Holds state that ImsSummaryByUserFragment observes: the per-user summary list, the
 * pending-selection flag, the selected user and the SKU list. It also keeps one display setting
 * read from preferences. Every LiveData setter uses postValue, so it may be called from any thread
 * and observers get the value later on the main thread.
 */
package app.domain;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.ImsSummaryBySkuDto;
import com.dalveno.generic.dto.ImsSummaryByUserDto;

import app.permission.ConfigSetting;
import app.support.PreferenceAccessor;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ImsSummaryByUserViewModel extends AndroidViewModel {



    private MutableLiveData<List<ImsSummaryByUserDto>> userSummaries;
    /**
     * True while a row tap awaits its SKU summary; set false once the dialog opens.
     */
    private MutableLiveData<Boolean> filterEvent;
    private MutableLiveData<List<ImsSummaryBySkuDto>> skuSummaries;

    /***
     * selected user
     */
    private ImsSummaryByUserDto.UserDto selectedUser;

    // SETTINGS
    private boolean showVolumeWithAmount;

    public ImsSummaryByUserViewModel(@NonNull Application application) {
        super(application);
        this.userSummaries = new MutableLiveData<>();
        this.filterEvent = new MutableLiveData<>();
        this.skuSummaries = new MutableLiveData<>();

        Context context = application.getApplicationContext();
        // Read once when the view model is created; a later change to the preference is not seen
        // while this instance lives.
        showVolumeWithAmount = PreferenceAccessor.getBooleanPref(context, ConfigSetting.FOR_SECONDARY_ORDER_SHOW_ORDER_VOLUME_WITH_ORDER_AMOUNT);
    }

    public LiveData<List<ImsSummaryByUserDto>> getUserSummaries() {
        return userSummaries;
    }

    public LiveData<Boolean> getFilterEvent() {
        return filterEvent;
    }

    public ImsSummaryByUserDto.UserDto getUser() {
        return selectedUser;
    }

    public LiveData<List<ImsSummaryBySkuDto>> getSkuSummaries() {
        return skuSummaries;
    }

    public void setUserSummaries(List<ImsSummaryByUserDto> data) {
        // With postValue, if several values are posted before dispatch, only the last one reaches
        // observers.
        userSummaries.postValue(data);
    }

    public void setFilterEvent(Boolean event) {
        filterEvent.postValue(event);
    }

    public void setUser(ImsSummaryByUserDto.UserDto user) {
        this.selectedUser = user;
    }

    public void setSkuSummaries(List<ImsSummaryBySkuDto> data) {
        skuSummaries.postValue(data);
    }

    public boolean isShowVolumeWithAmount() {
        return showVolumeWithAmount;
    }

    /***
     * utility: round to two decimal
     * @param d value
     * @return round double
     */
    public double round2(double d) {
        // new BigDecimal(double) keeps the exact binary value, so 0.125 rounds to 0.13 but 2.675,
        // stored as slightly less, rounds to 2.67.
        BigDecimal bd = new BigDecimal(d).setScale(2, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }
}
