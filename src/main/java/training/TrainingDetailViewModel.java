/*
 * Holds the training detail screen's state as LiveData and sorts a training's activities into seen
 * and commented lists. loadTraining splits the activities, sets both lists and then signals
 * loaded, while setDetail stores the training itself. Because the list setters use setValue,
 * loadTraining and those setters must run on the main thread.
 */
package training;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.TrainingActivityDTO;
import com.dalveno.generic.dto.TrainingDTO;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;

/**
 * View model for training detail
 */
public class TrainingDetailViewModel extends AndroidViewModel {

    private MutableLiveData<Boolean> completed = new MutableLiveData<>();
    private MutableLiveData<TrainingDTO> detail = new MutableLiveData<>();
    private MutableLiveData<List<TrainingActivityDTO>> commentedActivities = new MutableLiveData<>();
    private MutableLiveData<List<TrainingActivityDTO>> seenActivities = new MutableLiveData<>();
    private MutableLiveData<Boolean> loaded = new MutableLiveData<>();
    private final ObservableField<String> title = new ObservableField<>();

    public TrainingDetailViewModel(@NonNull Application application) {
        super(application);
        init(application.getApplicationContext());
    }

    private void init(Context context) {

    }

    public LiveData<Boolean> getCompleted() {
        return completed;
    }

    public ObservableField<String> getTitle() {
        return title;
    }

    public LiveData<List<TrainingActivityDTO>> getCommentedActivities() {
        return commentedActivities;
    }

    public LiveData<List<TrainingActivityDTO>> getSeenActivities() {
        return seenActivities;
    }

    public LiveData<Boolean> getLoaded() {
        return loaded;
    }

    public LiveData<TrainingDTO> getDetail() {
        return detail;
    }

    /**
     * Load a training data
     *
     * @param training Training data
     */
    public void loadTraining(TrainingDTO training) {
        // Empty lists are still published for a null training or one without activities, so
        // observers always receive a value.
        List<TrainingActivityDTO> commentedList = new ArrayList<>();
        List<TrainingActivityDTO> seenList = new ArrayList<>();
        if (training != null) {
            List<TrainingActivityDTO> list = training.getActivityList();
            if (AppUtils.isNotEmpty(list)) {
                for (TrainingActivityDTO item : list) {
                    if (item == null) {
                        continue;
                    }
                    // Seen takes priority: an activity that is seen and also has a comment goes
                    // only into the seen list, and an unseen one without comment text goes into
                    // neither.
                    if (AppUtils.isTrue(item.getSeen())) {
                        seenList.add(item);
                    } else if (AppUtils.hasText(item.getComment())) {
                        // if, comment is provided
                        commentedList.add(item);
                    }
                }
            }
        }
        // Both lists are set before loaded is signalled, so an observer reacting to loaded finds
        // them already in place.
        postCommentedActivities(commentedList);
        postSeenActivities(seenList);
        postLoaded(true);
    }

    public void postCommentedActivities(List<TrainingActivityDTO> activities) {
        // setValue notifies active observers immediately and must be called on the main thread.
        commentedActivities.setValue(activities);
    }

    public void postSeenActivities(List<TrainingActivityDTO> activities) {
        seenActivities.setValue(activities);
    }

    public void postLoaded(Boolean loaded) {
        // postValue hands the value to the main thread for later delivery, so when loadTraining
        // runs on the main thread, loaded arrives after both list updates.
        this.loaded.postValue(loaded);
    }

    public void setDetail(TrainingDTO detail) {
        this.detail.setValue(detail);
    }
}
