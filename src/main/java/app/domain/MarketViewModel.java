/*
 * Wraps one ImsMarketDateFilter in a BindingLiveData exposed only as read-only LiveData. setMarket
 * replaces the held value through setValue rather than editing it.
 */
package app.domain;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.util2.BindingLiveData;

/**
 * Holds SoldeFenSheet's working market filter until it is confirmed.
 */
public class MarketViewModel extends ViewModel {

    private BindingLiveData<ImsMarketDateFilter> market =
            new BindingLiveData<>();

    public LiveData<ImsMarketDateFilter> getMarket() {
        return market;
    }

    public void setMarket(ImsMarketDateFilter m) {
        market.setValue(m);
    }
}
