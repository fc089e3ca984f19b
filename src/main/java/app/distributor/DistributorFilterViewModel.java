/*
 * Activity-scoped holder for the distributor filter and two Boolean events. filterState is a plain
 * field, so changes to it are not observable. postValue delivers on the main thread, so posts may
 * come from any thread, and quick successive posts may collapse into the last value.
 */
package app.distributor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.dashboard.filter.MarketTypeFilter;

public class DistributorFilterViewModel extends ViewModel {
    private final MutableLiveData<Boolean> closeEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> resetEvent = new MutableLiveData<>();
    private MarketTypeFilter filterState;

    public LiveData<Boolean> getResetEvent() {
        return resetEvent;
    }

    public LiveData<Boolean> getCloseEvent() {
        return closeEvent;
    }

    public MarketTypeFilter getFilterState() {
        return filterState;
    }

    public void postReset(Boolean reset) {
        resetEvent.postValue(reset);
    }

    public void postClose(Boolean close) {
        closeEvent.postValue(close);
    }

    public void setFilterState(MarketTypeFilter filterState) {
        this.filterState = filterState;
    }
}
