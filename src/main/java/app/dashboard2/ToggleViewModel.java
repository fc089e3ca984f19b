package app.dashboard2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.r_2;

/**
 * Holds a single flag that views observe through getFlag; only setFlag writes it.
 */
public class ToggleViewModel extends a0_2 {
    private r_2<Boolean> flag;

    public ToggleViewModel() {
        flag = new r_2<>();
    }

    public LiveData<Boolean> getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag.n(flag);
    }
}
