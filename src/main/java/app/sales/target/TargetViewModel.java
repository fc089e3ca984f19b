/*
 * Per-fragment state for a target list: the type read from the arguments, the fragment's own copy
 * of the date filter, and the loaded targets as LiveData. The fragment sets the type and the
 * filter before loading; the loader's callback posts the result here, and the fragment's observer
 * forwards it to the adapter.
 */
package app.sales.target;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.DistributorSalesTargetDTO;

import java.util.List;

import app.dashboard.filter.SolnoToFilter;

public class TargetViewModel extends AndroidViewModel {
    private final MutableLiveData<List<DistributorSalesTargetDTO>> targets;
    private SolnoToFilter selectedDate;
    private int targetType;


    public TargetViewModel(Application application) {
        super(application);
        targets = new MutableLiveData<>();
        // Stays 0 until the fragment copies the type from its arguments.
        targetType = 0;
    }

    public SolnoToFilter getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(SolnoToFilter selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void postTargets(final List<DistributorSalesTargetDTO> targets) {
        // postValue accepts calls from any thread; when several posts arrive before the main
        // thread runs, only the last one is delivered.
        this.targets.postValue(targets);
    }

    public LiveData<List<DistributorSalesTargetDTO>> getTargets() {
        return this.targets;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }
}
