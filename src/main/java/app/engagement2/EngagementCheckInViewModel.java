/*
 * Holds one check-in request as LiveData. postValue lets callers set it from any thread; observers
 * receive the latest value later on the main thread.
 */
package app.engagement2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.Engagement.EngagementCheckInRequestDto;

public class EngagementCheckInViewModel extends ViewModel {

    private final MutableLiveData<EngagementCheckInRequestDto> checkInRequest = new MutableLiveData<>();

    public LiveData<EngagementCheckInRequestDto> getCheckInRequest() {
        return checkInRequest;
    }

    public void setCheckInRequest(EngagementCheckInRequestDto dto) {
        checkInRequest.postValue(dto);
    }
}
