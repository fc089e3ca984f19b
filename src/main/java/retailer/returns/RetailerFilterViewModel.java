/*
 * Holds the dialog's working AlviRoFilter in a BindingLiveData that the layout binds to.
 */
package retailer.returns;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.util2.BindingLiveData;

public class RetailerFilterViewModel extends ViewModel {
    private final BindingLiveData<AlviRoFilter> filterData;

    public RetailerFilterViewModel() {
        filterData = new BindingLiveData<>();
    }

    public LiveData<AlviRoFilter> getFilterData() {
        return filterData;
    }


    public void setFilterData(AlviRoFilter filterData) {
        // Uses setValue, not postValue; the dialog reads getValue right after this call and
        // expects the filter it just set.
        this.filterData.setValue(filterData);
    }
}
