package app.domain;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Owned by ImsSummaryBySkuFragment and reached by its FilterSheet. filter is a plain field, and
 * applyEvent signals a confirmed change.
 */
public class SharedFilterViewModel extends ViewModel {

    private ImsDistributorDateFilter filter;

    private MutableLiveData<Boolean> applyEvent =
            new MutableLiveData<>();

    private MutableLiveData<Boolean> clearEvent =
            new MutableLiveData<>();

    public LiveData<Boolean> getApplyEvent() {
        return applyEvent;
    }

    public ImsDistributorDateFilter getFilter() {
        return filter;
    }

    public void postApplyEvent(Boolean v) {
        applyEvent.postValue(v);
    }

    public void setFilter(ImsDistributorDateFilter f) {
        filter = f;
    }
}
