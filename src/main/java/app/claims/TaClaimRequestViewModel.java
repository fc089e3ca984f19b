/*
 * Holds one TaClaimRequestListDto as LiveData. setRequest posts it, so it may be called off the
 * main thread, and observers receive it afterwards.
 */
package app.claims;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.microservice.TaClaimRequestListDto;

public class TaClaimRequestViewModel extends ViewModel {

    private MutableLiveData<TaClaimRequestListDto> requests = new MutableLiveData<>();

    public LiveData<TaClaimRequestListDto> getRequests() {
        return this.requests;
    }

    public void setRequest(TaClaimRequestListDto request) {
        this.requests.postValue(request);
    }
}
