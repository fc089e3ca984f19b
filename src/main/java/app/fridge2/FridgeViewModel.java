/*
 * Shares one fridge between screens as LiveData, plus the photo session record as a plain field
 * without observers; setFridge posts, so observers see the value only after the main thread runs
 * the update.
 */
package app.fridge2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.microservice.FridgeDto;

import app.model.PhotoRecord;

public class FridgeViewModel extends ViewModel {

    private final MutableLiveData<FridgeDto> fridge = new MutableLiveData<>();
    private PhotoRecord session;

    public LiveData<FridgeDto> getFridge() {
        return fridge;
    }

    public PhotoRecord getSession() {
        return session;
    }

    public void setFridge(FridgeDto fridge) {
        this.fridge.postValue(fridge);
    }

    public void setSession(PhotoRecord session) {
        this.session = session;
    }
}
