/*
 * Holds one Boolean loading flag as LiveData that starts unset; setFlag uses postValue, so it can
 * be called from any thread, and calls made in quick succession may collapse into the last value.
 */
package app.order2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class LoadingViewModel extends AndroidViewModel {

    private MutableLiveData<Boolean> flag;

    public LoadingViewModel(@NonNull Application application) {
        super(application);
        flag = new MutableLiveData();
    }

    public LiveData<Boolean> getFlag() {
        return flag;
    }

    public void setFlag(Boolean value) {
        flag.postValue(value);
    }
}
