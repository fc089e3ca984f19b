/*
 * Holds one boolean as LiveData: setFlag publishes each new value, and observers read it through
 * getFlag.
 */
package app.pjp;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** ViewModel to hold a boolean flag */
public class BooleanStateViewModel extends ViewModel {
  private MutableLiveData<Boolean> flag = new MutableLiveData<>();

  public LiveData<Boolean> getFlag() {
    return this.flag;
  }

  public void setFlag(boolean flag) {
    // setValue must be called on the main thread and notifies active observers at once.
    this.flag.setValue(flag);
  }
}
