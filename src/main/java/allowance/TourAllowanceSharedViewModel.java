package allowance;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped flag that a tour allowance claim was added and the claims shown need reloading.
 */
public class TourAllowanceSharedViewModel extends ViewModel {

    private MutableLiveData<Boolean> refreshRequired = new MutableLiveData<>();

    public void setRefreshRequired(Boolean refreshRequired) {
        this.refreshRequired.postValue(refreshRequired);
    }

    public LiveData<Boolean> getRefreshRequired() {
        return refreshRequired;
    }
}
