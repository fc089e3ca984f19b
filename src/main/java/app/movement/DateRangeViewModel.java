/*
 * Keeps the date range being edited in a BindingLiveData, handing it out as read-only LiveData and
 * replacing it through setDateRange.
 */
package app.movement;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.util2.BindingLiveData;

public class DateRangeViewModel extends ViewModel {

    private BindingLiveData<DateRange> dateRange = new BindingLiveData<>();

    public LiveData<DateRange> getDateRange() {
        return dateRange;
    }

    public void setDateRange(DateRange dateRange) {
        this.dateRange.setValue(dateRange);
    }
}
