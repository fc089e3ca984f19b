/*
 * Holds what a detail view shows for one tour plan entry: the entry itself plus title, subtitle
 * and date strings, each in its own LiveData. Getters expose read-only LiveData; setters post, so
 * they may run on a background thread and reach observers later on the main thread.
 */
package app.zaltaro;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.ZaltaRoDetailDTO;

public class ZaltaRoDetailViewModel extends AndroidViewModel {

    private MutableLiveData<ZaltaRoDetailDTO> zaltaRoDetail = new MutableLiveData<>();
    private MutableLiveData<String> subtitle = new MutableLiveData<>();
    private MutableLiveData<String> dateText = new MutableLiveData<>();
    private MutableLiveData<String> titleText = new MutableLiveData<>();

    public ZaltaRoDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<String> getTitleText() {
        return titleText;
    }

    public LiveData<String> getDateText() {
        return dateText;
    }

    public LiveData<String> getSubtitle() {
        return subtitle;
    }

    public LiveData<ZaltaRoDetailDTO> getZaltaRoDetail() {
        return zaltaRoDetail;
    }

    public void setTitleText(String titleText) {
        this.titleText.postValue(titleText);
    }

    public void setDateText(String dateText) {
        this.dateText.postValue(dateText);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle.postValue(subtitle);
    }

    /**
     * Each value is posted on its own, so observers of different fields are notified in separate
     * callbacks, not as one update.
     */
    public void setZaltaRoDetail(ZaltaRoDetailDTO zaltaRoDetail) {
        this.zaltaRoDetail.postValue(zaltaRoDetail);
    }
}
