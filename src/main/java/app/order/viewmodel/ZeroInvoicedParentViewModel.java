/*
 * Shared between the parent screen and its filter sheet. It keeps the last applied filter state as
 * a plain field and announces through filterApplied that the user applied it.
 */
package app.order.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ZeroInvoicedParentViewModel extends ViewModel {
    private final MutableLiveData<Boolean> filterApplied = new MutableLiveData<>();
    private ZeroInvoicedFilterState filterState;

    public LiveData<Boolean> getFilterApplied() {
        return filterApplied;
    }

    public ZeroInvoicedFilterState getFilterState() {
        return filterState;
    }

    public void setFilterApplied(Boolean filterApplied) {
        // Uses postValue, so observers are notified on a later main-loop pass.
        this.filterApplied.postValue(filterApplied);
    }

    public void setFilterState(ZeroInvoicedFilterState filterState) {
        this.filterState = filterState;
    }
}
