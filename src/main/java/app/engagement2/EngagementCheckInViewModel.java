package app.engagement2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r_2;

import com.dalveno.generic.dto.Engagement.EngagementCheckInRequestDto;

/**
 * The check-in request is exposed only as LiveData. Observers read it, and changes go through
 * setCheckInRequest.
 */
public class EngagementCheckInViewModel extends ViewModel {

    private final r_2<EngagementCheckInRequestDto> checkInRequest = new r_2<>();

    public LiveData<EngagementCheckInRequestDto> getCheckInRequest() {
        return checkInRequest;
    }

    public void setCheckInRequest(EngagementCheckInRequestDto dto) {
        checkInRequest.l(dto);
    }
}
