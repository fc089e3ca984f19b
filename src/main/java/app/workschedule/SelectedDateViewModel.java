/*
 * Holds one selected date as observable state shared by whichever screens read this view model;
 * setSelectedDate uses setValue, so it must be called on the main thread.
 */
package app.workschedule;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Calendar;

public class SelectedDateViewModel extends ViewModel {
    private final MutableLiveData<Calendar> selectedDate = new MutableLiveData<>();

    public LiveData<Calendar> getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(Calendar date) {
        selectedDate.setValue(date);
    }
}
