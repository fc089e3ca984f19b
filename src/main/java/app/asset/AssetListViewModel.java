/*
 * Keeps a screen's asset list in LiveData so that observers get each new list that setAssets
 * posts.
 */
package app.asset;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.AssetListDTO;

import java.util.List;

public class AssetListViewModel extends AndroidViewModel {
    private final MutableLiveData<List<AssetListDTO>> assets = new MutableLiveData<>();
    public AssetListViewModel(Application application) {
        super(application);
    }

    public LiveData<List<AssetListDTO>> getAssets() {
        return assets;
    }
    public void setAssets(List<AssetListDTO> assets) {
        // postValue may be called from any thread, and observers receive the value on the main
        // thread.
        this.assets.postValue(assets);
    }
}
