/*
 * Holds a single Boolean flag as LiveData that screens can observe; setFlag posts the value, so
 * observers receive it later on the main thread.
 */
package app.fridge2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class FlagViewModel extends ViewModel {


    private MutableLiveData<Boolean> flag = new MutableLiveData<>();

    public LiveData<Boolean> getFlag() {
        return flag;
    }

    /**
     * postValue can be called from any thread, but getFlag().getValue() still returns the old
     * value until the main thread runs the update.
     */
    public void setFlag(Boolean flag) {
        this.flag.postValue(flag);
    }

}
