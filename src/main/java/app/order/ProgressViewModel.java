/*
 * Shares a loading flag through LiveData. setLoading posts the value, so it can be called off the
 * main thread, and observers of getLoading see it on the main thread.
 */
package app.order;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class ProgressViewModel extends AndroidViewModel {

    private MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public ProgressViewModel(@NonNull Application application) {
        super(application);
    }

    public void setLoading(Boolean loading) {
        this.loading.postValue(loading);
    }

    public LiveData<Boolean> getLoading() {
        return this.loading;
    }
}
