/*
 * Shared filter state that the filter dialog and the target list reach through the same
 * activity-scoped instance: the chosen date filter plus reload and dismiss flags. The dialog
 * writes the filter and raises reload; the list observes reload, copies the filter, refetches and
 * clears the flag.
 */
package app.sales.target;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.dashboard.filter.SolnoToFilter;

public class FilterStateViewModel extends ViewModel {
    private MutableLiveData<SolnoToFilter> selectedDate;
    private final MutableLiveData<Boolean> reloadTrigger;
    private final MutableLiveData<Boolean> dismissTrigger;

    public FilterStateViewModel() {
        super();
        this.selectedDate = new MutableLiveData<>();
        this.reloadTrigger = new MutableLiveData<>();
        this.dismissTrigger = new MutableLiveData<>();
    }

    public MutableLiveData<SolnoToFilter> getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(SolnoToFilter selectedDate) {
        // setValue must run on the main thread and updates observers at once, unlike the two flags
        // below, which use postValue and may be delivered later.
        this.selectedDate.setValue(selectedDate);
    }

    public LiveData<Boolean> getDismissTrigger() {
        return dismissTrigger;
    }

    public LiveData<Boolean> getReloadTrigger() {
        return reloadTrigger;
    }

    public void setDismiss(Boolean dismiss) {
        dismissTrigger.postValue(dismiss);
    }

    public void setReload(Boolean reload) {
        reloadTrigger.postValue(reload);
    }
}
