/*
 * Holds one Boolean status in LiveData, set on the main thread through setStatus.
 */
package app.order6;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class StatusViewModel extends ViewModel {
  private MutableLiveData<Boolean> status = new MutableLiveData<>();

  public void setStatus(Boolean status) {
    this.status.setValue(status);
  }
}
