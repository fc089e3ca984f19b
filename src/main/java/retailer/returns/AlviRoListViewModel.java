/*
 * Parent-side state for the return list: the filter last applied from AlviRoFilterDialog and a
 * posted flag that tells observers an apply happened. The filter is a plain field, so changing it
 * notifies no one; only filterApplied does.
 */
package retailer.returns;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class AlviRoListViewModel extends ViewModel {
    private final MutableLiveData<Boolean> filterApplied;
    private AlviRoFilter filter;

    public AlviRoListViewModel() {
        filterApplied = new MutableLiveData<>();
    }

    public LiveData<Boolean> getFilterApplied() {
        return filterApplied;
    }

    public AlviRoFilter getFilter() {
        return filter;
    }

    public void setFilterApplied(Boolean filterApplied) {
        this.filterApplied.postValue(filterApplied);
    }

    public void setFilter(AlviRoFilter filter) {
        this.filter = filter;
    }


}
