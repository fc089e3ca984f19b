/*
 * Holds the training list as LiveData for the list screen to observe.
 */
package training;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.TrainingDTO;

import java.util.List;

/**
 * View model for training list
 */
public class TrainingListViewModel extends ViewModel {
    private MutableLiveData<List<TrainingDTO>> trainingList = new MutableLiveData<>();

    public LiveData<List<TrainingDTO>> getTrainingList() {
        return trainingList;
    }

    public void setTrainingList(List<TrainingDTO> trainings) {
        // postValue works from any thread; if several lists are posted before the main thread
        // runs, observers receive only the last one.
        trainingList.postValue(trainings);
    }
}
