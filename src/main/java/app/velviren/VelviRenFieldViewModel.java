package app.velviren;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.microservice.TargetAchievementFieldDto;

import java.util.List;

/**
 * Market target field view model.
 */
public class VelviRenFieldViewModel extends AndroidViewModel {

    /**
     * Fields
     */
    private MutableLiveData<List<TargetAchievementFieldDto>> fields;

    /**
     * Constructor
     *
     * @param application {@link Application}
     */
    public VelviRenFieldViewModel(Application application) {
        super(application);
        // Starts with no value, so observers receive nothing until setFields is first called.
        this.fields = new MutableLiveData<>();
    }

    /**
     * Get fields
     *
     * @return {@link LiveData} of {@link List} of {@link TargetAchievementFieldDto}
     */
    public LiveData<List<TargetAchievementFieldDto>> getFields() {
        return fields;
    }

    /**
     * Set fields
     *
     * @param fields {@link List} of {@link TargetAchievementFieldDto}
     */
    public void setFields(List<TargetAchievementFieldDto> fields) {
        this.fields.postValue(fields);
    }
}
