/*
 * Shares one Boolean flag through LiveData; setFlag uses setValue, so it must run on the main
 * thread, and observers get each new value.
 */
package app.domain;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ImsFlagViewModel extends ViewModel {
    private MutableLiveData<Boolean> flag;

    public ImsFlagViewModel() {
        flag = new MutableLiveData<>();
    }

    public LiveData<Boolean> getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag.setValue(flag);
    }
}
