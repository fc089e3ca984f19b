/*
 * Shares KPI filter state between a report fragment and its filter sheet. It holds the applied
 * filter, a selected level id and an "applied" event that observers receive after the sheet stores
 * its filter.
 */
package app.kpi;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class FilterSharedViewModel extends ViewModel {
    private MutableLiveData<Boolean> appliedEvent = new MutableLiveData<>();
    private MutableLiveData<Boolean> pendingSignal = new MutableLiveData<>();
    private KpiFilter filter;
    private Long solnoToId;

    public LiveData<Boolean> getAppliedEvent() {
        return appliedEvent;
    }

    public KpiFilter getFilter() {
        return filter;
    }

    public Long getSolnoToId() {
        return solnoToId;
    }

    public void setApplied(Boolean b) {
        // postValue can be called from any thread. Observers get the value later on the main
        // thread, and several posts before delivery leave only the last.
        appliedEvent.postValue(b);
    }

    public void setFilter(KpiFilter filter) {
        this.filter = filter;
    }

    public void setSolnoToId(Long aLong) {
        this.solnoToId = aLong;
    }
}
