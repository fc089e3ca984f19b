/*
 * Holds a loading flag as observable LiveData; setLoading uses postValue, so it may be called off
 * the main thread.
 */
package app.alviro;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class LoadingViewModel extends ViewModel {

    private MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public void setLoading(Boolean isLoading) {
        loading.postValue(isLoading);
    }
}
