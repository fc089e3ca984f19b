/*
 * Holds one ImsDistributorDateFilter in a BindingLiveData and hands it out only as read-only
 * LiveData. setDateFilter replaces the held value through setValue.
 */
package app.domain;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.util2.BindingLiveData;

public class DateFilterViewModel extends ViewModel {

    private BindingLiveData<ImsDistributorDateFilter> dateFilter =
            new BindingLiveData<>();

    public LiveData<ImsDistributorDateFilter> getDateFilter() {
        return dateFilter;
    }

    public void setDateFilter(ImsDistributorDateFilter filter) {
        dateFilter.setValue(filter);
    }
}
