/*
 * Holds a single Boolean in LiveData so that components sharing this view model can observe a flag
 * set by another.
 */
package app.retailer.returns;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class FlagViewModel extends ViewModel {
    private MutableLiveData<Boolean> flag = new MutableLiveData<>();

    public LiveData<Boolean> getFlag() {
        return flag;
    }

    public void setFlag(Boolean value) {
        flag.setValue(value);
    }
}
