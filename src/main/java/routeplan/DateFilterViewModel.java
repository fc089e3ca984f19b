/*
 * Holds a chosen month and a confirmation flag shared between a filter dialog and its host screen;
 * the dialog stores the date first and then posts the flag, so observers find the date already set
 * when the flag arrives.
 */
package routeplan;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.Calendar;

public class DateFilterViewModel extends ViewModel {
    private Calendar selectedDate;
    private final MutableLiveData<Boolean> dateConfirmed = new MutableLiveData<>();

    public Calendar getSelectedDate() {
        return selectedDate;
    }

    public LiveData<Boolean> getDateConfirmed() {
        return dateConfirmed;
    }

    public void setSelectedDate(Calendar calendar) {
        selectedDate = calendar;
    }


    /**
     * postValue hands the value to observers later on the main thread, so this may be called from
     * any thread.
     */
    public void setDateConfirmed(Boolean dateConfirmed) {
        this.dateConfirmed.postValue(dateConfirmed);
    }
}
