/*
 * Holds a loading flag as LiveData and a Site status as a plain field. postLoading calls setValue,
 * which delivers synchronously and must be called on the main thread; status has no LiveData, so
 * readers see changes only when they call getStatus.
 */
package app.offer;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.model.Site;

public class ProductOfferStatusViewModel extends AndroidViewModel {
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private Site status;

    public ProductOfferStatusViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public void postLoading(Boolean loading) {
        this.loading.setValue(loading);
    }

    public Site getStatus() {
        return status;
    }

    public void setStatus(Site status) {
        this.status = status;
    }
}
