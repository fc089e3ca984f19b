package app.domain;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Shared between a parent fragment and SoldeFenSheet. selectedMarket is a plain field; only
 * applyEvent can be observed.
 */
public class SharedMarketViewModel extends ViewModel {

    private ImsMarketDateFilter selectedMarket;

    private MutableLiveData<Boolean> applyEvent =
            new MutableLiveData<>();

    private MutableLiveData<Boolean> clearEvent =
            new MutableLiveData<>();

    public LiveData<Boolean> getApplyEvent() {
        return applyEvent;
    }

    public ImsMarketDateFilter getSelectedMarket() {
        return selectedMarket;
    }

    public void postApplyEvent(Boolean v) {
        applyEvent.postValue(v);
    }

    public void setSelectedMarket(ImsMarketDateFilter m) {
        selectedMarket = m;
    }
}
