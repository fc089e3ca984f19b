/*
 * Keeps a date in LiveData that observers of getDateData see change, plus a plain enabled flag
 * that is read and written directly and notifies no one. The constructor sets no date, so the
 * LiveData has no value until setDate is first called.
 */
package app.dashboard2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Calendar;

public class DateFilterViewModel extends AndroidViewModel {
    private MutableLiveData<Calendar> dateData = new MutableLiveData<>();
    private boolean enabled;
    private MutableLiveData<Boolean> boolData = new MutableLiveData<>();
    public DateFilterViewModel(Application application) {
        super(application);
    }

    public LiveData<Calendar> getDateData() {
        return dateData;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDate(Calendar date) {
        this.dateData.setValue (date);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
