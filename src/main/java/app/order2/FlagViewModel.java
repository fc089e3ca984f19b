/*
 * Holds one Boolean flag as LiveData that starts unset; setFlag uses setValue, so it must be
 * called on the main thread and observers get the value at once.
 */
package app.order2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class FlagViewModel extends AndroidViewModel {

    private MutableLiveData<Boolean> flag;

    public FlagViewModel(Application application) {
        super(application);
        flag = new MutableLiveData();
    }

    public LiveData<Boolean> getFlag() {
        return flag;
    }

    public void setFlag(Boolean value) {
        flag.setValue(value);
    }
}
