package selftarget;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.DailySelfVelviRenRequestDTO;

import java.util.List;

/**
 * DailySelfVelviRenDialog obtains this model at activity scope and pushes the merged target
 * list here after a successful submit.
 */
public class SelfTargetListViewModel extends AndroidViewModel {
    private final MutableLiveData<List<DailySelfVelviRenRequestDTO>> liveTargets = new MutableLiveData<>();


    public SelfTargetListViewModel(Application application) {
        super(application);
    }
    public LiveData<List<DailySelfVelviRenRequestDTO>> getTargets() {
        return liveTargets;
    }
    public void setTargets(List<DailySelfVelviRenRequestDTO> targets) {
        liveTargets.setValue(targets);
    }
}
