/*
 * Holds a calendar date in LiveData together with a plain position index and an enabled flag. The
 * constructor seeds the date with the current moment through setDate, so the LiveData starts with
 * a value instead of none.
 */
package app.dashboard2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.Calendar;

public class CalendarViewModel extends AndroidViewModel {
    private MutableLiveData<Calendar> dateData = new MutableLiveData<>();

    private int position  = 0;
    private boolean enabled;
    
    public CalendarViewModel(Application application) {
        super(application);
        setDate (Calendar.getInstance());
    }
    /**
     * Returns the position
     * 
     * @return the position
     */
    public int getPosition() {
        return position;
    }
    /**
     * Returns the enabled
     * 
     * @return the enabled
     */
    public boolean isEnabled() {
        return enabled;
    }
    /**
     * This uses setValue, so it must be called on the main thread; observers see the new date at
     * once.
     */
    public void setDate(Calendar date) {
        this.dateData.setValue (date);
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public void setPosition(int position) {
        this.position = position;
    }
}
