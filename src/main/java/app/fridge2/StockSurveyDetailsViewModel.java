/*
 * Holds the identifier and the loaded details of one fridge stock survey as LiveData. A screen can
 * observe the id, fetch the details for it, and publish them back through setDetails. Both setters
 * post their values to the main thread.
 */
package app.fridge2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.microservice.FridgeStockSurveyDetailsDto;

public class StockSurveyDetailsViewModel extends ViewModel {

    private MutableLiveData<Long> id = new MutableLiveData<>();
    private MutableLiveData<FridgeStockSurveyDetailsDto> details = new MutableLiveData<>();

    public LiveData<FridgeStockSurveyDetailsDto> getDetails() {
        return details;
    }

    public LiveData<Long> getId() {
        return id;
    }


    public void setDetails(FridgeStockSurveyDetailsDto details) {
        this.details.postValue(details);
    }

    public void setId(Long id) {
        this.id.postValue(id);
    }
}
