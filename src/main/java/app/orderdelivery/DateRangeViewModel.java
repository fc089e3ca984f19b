/*
 * Holds the date range being edited in the filter sheet as observable data scoped to that sheet,
 * so data-bound views follow each replacement.
 */
package app.orderdelivery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.util2.BindingLiveData;

public class DateRangeViewModel extends ViewModel {
    private BindingLiveData<DateRange> dateRangeData = new BindingLiveData<>();

    public LiveData<DateRange> getDateRangeData() {
        return dateRangeData;
    }

    public void setDateRange(DateRange dateRange) {
        dateRangeData.setValue(dateRange);
    }



}
