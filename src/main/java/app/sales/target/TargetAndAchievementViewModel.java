/*
 * Holds the state of one target list screen: the type and forType read from fragment arguments,
 * the selected market level, the filter a VelviRenTask load uses, and the loaded targets. Only
 * targets is observable; the other fields are plain values the fragment sets before it starts a
 * load and reads back when it builds the task or the chips.
 */
package app.sales.target;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.dashboard.filter.SolnoToFilter;

import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.targetAndAchievement.VelviRenDTO;

import java.util.List;

public class TargetAndAchievementViewModel extends AndroidViewModel {
    /**
     * Both stay 0 until readArguments copies the bundle values, and that method also defaults a
     * missing key to 0.
     */
    private int type = 0;
    private int forType = 0;

    private final MutableLiveData<List<VelviRenDTO>> targets;
    private SolnoToDTO selectedSolnoTo;
    /**
     * Null until the fragment sets it from the shared selected date or from saveSolnoToFilter.
     */
    private SolnoToFilter filter;

    /**
     * Constructor
     *
     * @param application
     */
    public TargetAndAchievementViewModel(@androidx.annotation.NonNull Application application) {
        super(application);
        this.targets = new MutableLiveData<>();
    }

    /**
     * Getters
     */
    public SolnoToFilter getFilter() {
        return filter;
    }

    public MutableLiveData<List<VelviRenDTO>> getTargets() {
        return targets;
    }

    /**
     * Getters
     *
     * @return
     */
    public SolnoToDTO getSolnoTo() {
        return selectedSolnoTo;
    }

    public int getType() {
        return type;
    }

    public int getForType() {
        return forType;
    }

    /**
     * Setters
     *
     * @param filter
     */
    public void setFilter(SolnoToFilter filter) {
        this.filter = filter;
    }

    /**
     * Setters
     *
     * @param targets
     */
    public void setTargets(List<VelviRenDTO> targets) {
        // postValue lets the list arrive from any thread; the observer gets it later on the main
        // thread, and if several posts land before then only the last is delivered.
        this.targets.postValue(targets);
    }

    public void setSolnoTo(SolnoToDTO solnoTo) {
        this.selectedSolnoTo = solnoTo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setForType(int forType) {
        this.forType = forType;
    }
}
