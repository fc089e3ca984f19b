package claimlist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.dashboard.filter.DateSearch;

/**
 * Shared between the tour allowance claim list and its filter dialog: the chosen date range and
 * approval status, and the requests to reload or sync the list.
 */
public class FilterViewModel extends ViewModel {

    private MutableLiveData<Boolean> reloadRequest = new MutableLiveData<>();
    private MutableLiveData<Boolean> syncRequest = new MutableLiveData<>();
    private DateSearch dateSearch;

    public DateSearch getDateSearch() {
        return dateSearch;
    }

    public LiveData<Boolean> getReloadRequest() {
        return reloadRequest;
    }

    public LiveData<Boolean> getSyncRequest() {
        return syncRequest;
    }

    public void setDateSearch(DateSearch dateSearch) {
        this.dateSearch = dateSearch;
    }

    public void setReloadRequest(Boolean reloadRequest) {
        this.reloadRequest.postValue(reloadRequest);
    }

    public void setSyncRequest(Boolean syncRequest) {
        this.syncRequest.postValue(syncRequest);
    }
}
