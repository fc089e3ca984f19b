/*
 * The sheet's layout observes this data, and its handlers read the value back and change it in
 * place.
 */
package app.orderdelivery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.util2.BindingLiveData;

/**
 * Holds the sheet's draft filter.
 */
public class DeliveryFilterViewModel extends ViewModel {
    private BindingLiveData<DeliveryFilter> filterData = new BindingLiveData<>();

    public LiveData<DeliveryFilter> getDeliveryFilter() {
        return filterData;
    }

    /**
     * Accepts null, which leaves the sheet with no draft until a date or market is picked.
     */
    public void setDeliveryFilter(DeliveryFilter dateRange) {
        filterData.setValue(dateRange);
    }

}
