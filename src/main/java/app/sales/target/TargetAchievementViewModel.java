/*
 * Holds this screen's list state for the fragment that owns it: the two type values, the chosen
 * level, the current filter and the loaded targets. The fragment reads and writes plain fields
 * directly; only the targets are LiveData, so the list updates through an observer.
 */
package app.sales.target;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.targetAndAchievement.VelviRenDTO;

import java.util.List;

import app.dashboard.filter.SolnoToFilter;

public class TargetAchievementViewModel extends AndroidViewModel {

    private SolnoToFilter selection;
    private int achievementType = 0;
    private int achievementForType = 0;
    private final MutableLiveData<List<VelviRenDTO>> targetsLiveData = new MutableLiveData<>();
    private SolnoToDTO solnoTo;

    public TargetAchievementViewModel(@NonNull Application application) {
        super(application);
    }

    public SolnoToFilter getSelection() {
        return selection;
    }

    public MutableLiveData<List<VelviRenDTO>> getTargetsLiveData() {
        return targetsLiveData;
    }

    public SolnoToDTO getSolnoTo() {
        return solnoTo;
    }

    public void setSelection(SolnoToFilter selection) {
        this.selection = selection;
    }

    /**
     * postValue may be called from any thread and delivers on the main thread; if several posts
     * happen before delivery, only the last one reaches observers.
     */
    public void setTargets(List<VelviRenDTO> targets) {
        this.targetsLiveData.postValue(targets);
    }

    public void setSolnoTo(SolnoToDTO solnoTo) {
        this.solnoTo = solnoTo;
    }

    public int getAchievementType() {
        return achievementType;
    }

    public void setAchievementType(int achievementType) {
        this.achievementType = achievementType;
    }

    public int getAchievementForType() {
        return achievementForType;
    }

    public void setAchievementForType(int achievementForType) {
        this.achievementForType = achievementForType;
    }
}
