/*
 * Holds a date, a label and a search query as LiveData, together with a device id computed once
 * from the application context and a selected id kept as a plain field. The setters use postValue,
 * so they may be called from any thread, but the new value reaches observers only on a later
 * main-thread pass.
 */
package app.income2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import java.util.Calendar;

import app.util2.AppUtils;

public class FilterViewModel extends AndroidViewModel {
    private MutableLiveData<Calendar> date = new MutableLiveData<>();
    private MutableLiveData<String> label = new MutableLiveData<>();
    private MutableLiveData<String> query = new MutableLiveData<>();
    private String deviceId;
    private Long selectedId;

    public FilterViewModel(Application application) {
        super(application);
        deviceId = AppUtils.generateUniqueId(application.getApplicationContext());
    }

    public LiveData<Calendar> getDate() {
        return date;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public LiveData<String> getQuery() {
        return query;
    }

    public Long getSelectedId() {
        return selectedId;
    }

    public LiveData<String> getLabel() {
        return label;
    }

    /**
     * Builds a new mapped LiveData on every call, which emits AppUtils.hasText of the query.
     */
    public LiveData<Boolean> getQueryDisplay() {
        return Transformations.map(query, AppUtils::hasText);
    }

    public void setDate(Calendar date) {
        this.date.postValue(date);
    }

    public void setQuery(String query) {
        this.query.postValue(query);
    }

    public void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
    }

    public void setLabel(String label) {
        this.label.postValue(label);
    }
}
