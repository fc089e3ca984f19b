/*
 * Holds the market filter picked inside a dialog in a BindingLiveData, exposed as plain LiveData
 * so outside code replaces the filter through setSelectedMarket. It starts with no value.
 */
package app.dashboard2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.dashboard.filter.MarketDateFilter;

import app.util2.BindingLiveData;

public class SelectedMarketViewModel extends AndroidViewModel {
    private BindingLiveData<MarketDateFilter> selectedMarket = new BindingLiveData<>();
    public SelectedMarketViewModel(Application application) {
        super(application);
    }
    public LiveData<MarketDateFilter> getSelectedMarket() {
        return selectedMarket;
    }
    public void setSelectedMarket(MarketDateFilter selectedMarket) {
        this.selectedMarket.setValue (selectedMarket);
    }
}
