/*
 * Holds the loaded return details for a details screen. setDetails posts the value, so it may be
 * called off the main thread and observers receive it later.
 */
package retailer.returns;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.alviRoByOrder.AlviRoByOrderDetailsDTO;

public class AlviRoDetailsViewModel extends ViewModel {


    private MutableLiveData<AlviRoByOrderDetailsDTO> details;

    public AlviRoDetailsViewModel() {
        details = new MutableLiveData<>();
    }

    public LiveData<AlviRoByOrderDetailsDTO> getDetails() {
        return details;
    }

    public void setDetails(AlviRoByOrderDetailsDTO details) {
        this.details.postValue(details);
    }
}
