/*
 * Holds one DateRangeFilter in a BindingLiveData so a data-bound layout can observe it; the filter
 * dialog reads and edits it while open.
 */
package app.selralia;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.dashboard.filter.DateRangeFilter;

import app.util2.BindingLiveData;

public class DateRangeViewModel extends ViewModel {

    private BindingLiveData<DateRangeFilter> dateRange = new BindingLiveData<>();

    public LiveData<DateRangeFilter> getDateRange() {
        return dateRange;
    }

    public void setDateRange(DateRangeFilter dateRange) {
        this.dateRange.setValue(dateRange);
    }
}
