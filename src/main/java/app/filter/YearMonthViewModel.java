/*
 * Holds the selected month as a plain Calendar, together with a Boolean LiveData that announces
 * changes. The date itself is not observable. getSelectedDate returns the stored instance, so any
 * caller that changes it changes the shared value.
 */
package app.filter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.Calendar;

public class YearMonthViewModel extends ViewModel {
    private Calendar selectedDate = null;
    private final MutableLiveData<Boolean> signal = new MutableLiveData<Boolean>();

    public Calendar getSelectedDate() {
        return selectedDate;
    }
    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate = selectedDate;
    }

    public LiveData<Boolean> getSignal() {
        return signal;
    }

    public void postSignal(Boolean value) {
        signal.postValue(value);
    }
}
