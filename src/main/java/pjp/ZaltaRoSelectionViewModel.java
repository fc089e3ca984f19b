/*
 * Holds a selected tour plan detail and a loading flag as LiveData, plus a selected date as a
 * plain field that observers are not told about. Both LiveData setters post, so they can be called
 * from any thread and reach observers later.
 */
package pjp;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;

import java.util.Calendar;

public class ZaltaRoSelectionViewModel extends ViewModel {

    private Calendar selectedDate;

    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    private MutableLiveData<MonthlyZaltaRoDetails> selectedDetails;

    public ZaltaRoSelectionViewModel() {
        this.selectedDetails = new MutableLiveData<>();
    }
    public LiveData<MonthlyZaltaRoDetails> getSelectedDetails() {
        return selectedDetails;
    }

    public Calendar getSelectedDate() {
        return selectedDate;
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public void setSelectedDetails(MonthlyZaltaRoDetails details) {
        this.selectedDetails.postValue(details);
    }
    public void setSelectedDate(Calendar date) {
        this.selectedDate = date;
    }

    public void setLoadingState(Boolean state) {
        this.loadingState.postValue(state);
    }
}
