/*
 * Holds the date range being edited in the filter dialog; setSelected uses setValue, so it must be
 * called on the main thread, and callers get only the read-only LiveData view.
 */
package app.income2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.dashboard.filter.ReportDateRange;

import app.util2.BindingLiveData;

public class SelectedIncomeViewModel extends AndroidViewModel {

    private BindingLiveData<ReportDateRange> selected = new BindingLiveData<>();

    public SelectedIncomeViewModel(Application application) {
        super(application);
    }

    public LiveData<ReportDateRange> getSelected() {
        return selected;
    }

    public void setSelected(ReportDateRange dateRange) {
        this.selected.setValue(dateRange);
    }
}
