/*
 * Holds an ItemDateFilter together with apply and cancel flags. The filter is a plain field read
 * with getFilter, not observed, while the flags are LiveData posted by their setters, so they may
 * be set from any thread.
 */
package app.zaltaro;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.dashboard.filter.ItemDateFilter;

public class ZaltaRoFilterViewModel extends ViewModel {

    private MutableLiveData<Boolean> cancelRequested = new MutableLiveData<>();
    private MutableLiveData<Boolean> applyRequested = new MutableLiveData<>();
    /**
     * Stays null until setFilter is first called.
     */
    private ItemDateFilter filter;

    public LiveData<Boolean> getApplyRequested() {
        return applyRequested;
    }

    public LiveData<Boolean> getCancelRequested() {
        return cancelRequested;
    }

    public ItemDateFilter getFilter() {
        return filter;
    }

    public void setApplyRequested(Boolean applyRequested) {
        this.applyRequested.postValue(applyRequested);
    }

    public void setCancelRequested(Boolean cancelRequested) {
        this.cancelRequested.postValue(cancelRequested);
    }

    public void setFilter(ItemDateFilter filter) {
        this.filter = filter;
    }
}
