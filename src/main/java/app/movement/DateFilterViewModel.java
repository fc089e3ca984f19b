/*
 * Holds date-filter state as observable values: start and end dates and a single picked date live
 * in public MutableLiveData, while the from and to labels are data-binding ObservableFields.
 * Whether location tracking is available is decided once, at construction, from the user's
 * permissions.
 */
package app.movement;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.support.PermissionUtils;

import java.util.Calendar;

import permission.ActionPermission;

import app.util2.DateUtils;

public class DateFilterViewModel extends AndroidViewModel {

    public MutableLiveData<Calendar> fromDate = new MutableLiveData<>();
    public MutableLiveData<Calendar> toDate = new MutableLiveData<>();
    public MutableLiveData<Calendar> pickedDate = new MutableLiveData<>();

    private ObservableField<String> fromText = new ObservableField<>();
    private ObservableField<String> toText = new ObservableField<>();

    private boolean locationTrackingEnabled;

    public DateFilterViewModel(@NonNull Application application) {
        super(application);

        // True when the user holds at least one of the two permissions; it is read only here, so a
        // permission change takes effect only in a new instance.
        locationTrackingEnabled =
                PermissionUtils.hasAnyPermission(application.getApplicationContext(),
                        ActionPermission.ENABLE_LOCATION_TRACKING,
                        ActionPermission.ADD_LOCATION);
    }

    public Calendar createCalendar(int year, int month) {
        return DateUtils.calendarAtTime(year, month);
    }

    public ObservableField<String> getFromText() {
        return fromText;
    }

    public LiveData<Calendar> getPickedDate(){
        return pickedDate;
    }

    public LiveData<Calendar> getFromDate() {
        return fromDate;
    }

    public ObservableField<String> getToText() {
        return toText;
    }

    public LiveData<Calendar> getToDate() {
        return toDate;
    }

    public boolean isLocationTrackingEnabled() {
        return locationTrackingEnabled;
    }

    /**
     * The setters use postValue, so they may be called off the main thread, but the new value
     * reaches getValue and observers only after the main thread runs the posted task.
     */
    public void setPickedDate(Calendar pickedDate) {
        this.pickedDate.postValue(pickedDate);
    }

    public void setFromDate(Calendar fromDate) {
        this.fromDate.postValue(fromDate);
    }

    public void setToDate(Calendar toDate) {
        this.toDate.postValue(toDate);
    }
}
