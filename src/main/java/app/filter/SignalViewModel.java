/*
 * Carries a Boolean signal as LiveData. postSignal may be called from any thread, and observers
 * receive the value on the main thread.
 */
package app.filter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class SignalViewModel extends ViewModel {
    private MutableLiveData<Boolean> signal = new MutableLiveData<Boolean>();

    public LiveData<Boolean> getSignal() {
        return signal;
    }
    public void postSignal(Boolean value) {
        signal.postValue(value);
    }
}
