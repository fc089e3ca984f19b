/*
 * Carries filter state shared across screens through the activity scope: posted reset and apply
 * flags, plus the chosen date range kept as a plain field. The range is set synchronously before
 * applyEnabled is posted. A listener that reads getDateRange when the flag arrives therefore sees
 * the new range.
 */
package app.selralia;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.dashboard.filter.DateRangeFilter;

public class FilterStateViewModel extends ViewModel {
    private MutableLiveData<Boolean> resetEnabled = new MutableLiveData<>();
    private MutableLiveData<Boolean> applyEnabled = new MutableLiveData<>();
    private DateRangeFilter dateRange;

    public LiveData<Boolean> getResetEnabled() {
        return resetEnabled;
    }

    public LiveData<Boolean> getApplyEnabled() {
        return applyEnabled;
    }

    public DateRangeFilter getDateRange() {
        return dateRange;
    }

    public void setResetEnabled(Boolean enabled) {
        this.resetEnabled.postValue(enabled);
    }

    public void setApplyEnabled(Boolean enabled) {
        this.applyEnabled.postValue(enabled);
    }

    public void setDateRange(DateRangeFilter dateRange) {
        this.dateRange = dateRange;
    }
}
