package app.filter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r_2;

/**
 * Holds a Boolean signal exposed read-only as LiveData.
 */
public class SignalViewModel extends ViewModel {
    private r_2<Boolean> signal = new r_2<Boolean>();

    public LiveData<Boolean> getSignal() {
        return signal;
    }
    public void postSignal(Boolean value) {
        signal.l(value);
    }
}
