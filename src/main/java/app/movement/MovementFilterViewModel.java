/*
 * Carries a DateRange filter as a plain field, plus apply and cancel flags exposed as LiveData,
 * shared through the activity. The setters post the flags, so they can be called from any thread
 * and observers see them later on the main thread.
 */
package app.movement;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MovementFilterViewModel extends ViewModel {

    private MutableLiveData<Boolean> cancelRequested = new MutableLiveData<>();
    private MutableLiveData<Boolean> applyRequested = new MutableLiveData<>();
    private DateRange filter;

    public LiveData<Boolean> getApplyRequested() {
        return applyRequested;
    }

    public LiveData<Boolean> getCancelRequested() {
        return cancelRequested;
    }

    public DateRange getFilter() {
        return filter;
    }

    public void setApplyRequested(Boolean applyRequested) {
        this.applyRequested.postValue(applyRequested);
    }

    public void setCancelRequested(Boolean cancelRequested) {
        this.cancelRequested.postValue(cancelRequested);
    }

    public void setFilter(DateRange filter) {
        this.filter = filter;
    }
}
