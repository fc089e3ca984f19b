/*
 * Holds a single Boolean flag as LiveData for observers; setFlag uses setValue, so it must be
 * called on the main thread, and the flag reads null until first set.
 */
package app.dashboard2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class ToggleViewModel extends ViewModel {
    private MutableLiveData<Boolean> flag;

    public ToggleViewModel() {
        flag = new MutableLiveData<>();
    }

    public LiveData<Boolean> getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag.setValue(flag);
    }
}
