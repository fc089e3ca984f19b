/*
 * Holds one observable loading flag for screens to watch. setLoading uses setValue, so it must be
 * called on the main thread.
 */
package app.project.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class LoadingViewModel extends ViewModel {

    private MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    public LiveData<Boolean> getLoading() {
        return loadingLiveData;
    }

    public void setLoading(Boolean loading) {
        this.loadingLiveData.setValue(loading);
    }
}
