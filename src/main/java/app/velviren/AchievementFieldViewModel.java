package app.velviren;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.microservice.TargetAchievementFieldDto;

import java.util.List;

/**
 * Holds one list of target achievement fields as LiveData. It starts with no value until setFields
 * is called.
 */
public class AchievementFieldViewModel extends AndroidViewModel {

    /** List of fields */
    private MutableLiveData<List<TargetAchievementFieldDto>> fields;

    /**
     * Constructor
     *
     * @param application {@link Application}
     */
    public AchievementFieldViewModel(Application application) {
        super(application);
        this.fields = new MutableLiveData<>();
    }

    /**
     * Get list of fields
     *
     * @return {@link LiveData} of {@link List} of {@link TargetAchievementFieldDto}
     */
    public LiveData<List<TargetAchievementFieldDto>> getFields() {
        return fields;
    }

    /**
     * Set list of fields
     *
     * @param fields list of fields
     */
    public void setFields(List<TargetAchievementFieldDto> fields) {
        this.fields.postValue(fields);
    }
}
