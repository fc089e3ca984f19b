/*
 * Holds a selected Calendar as observable LiveData next to a plain enabled flag. Only the calendar
 * notifies observers; changing the flag notifies no one.
 */
package calendar;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Calendar;

public class CalendarViewModel extends AndroidViewModel {
    private boolean enabled;
    private MutableLiveData<Calendar> calendar = new MutableLiveData<>();

    public CalendarViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Calendar> getCalendar() {
        return this.calendar;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * postValue delivers on the main thread later, so getCalendar().getValue() right after may
     * still return the old date, and several posts before dispatch keep only the last.
     */
    public void setCalendar(Calendar calendar) {
        this.calendar.postValue(calendar);
    }

}
