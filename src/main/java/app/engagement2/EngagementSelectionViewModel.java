/*
 * Keeps a location, a remark and a check-in request as plain fields that live as long as the
 * ViewModel but cannot be observed. Only the message is exposed as LiveData.
 */
package app.engagement2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.Engagement.EngagementCheckInRequestDto;

public class EngagementSelectionViewModel extends ViewModel {


    private String location;
    private final MutableLiveData<String> message = new MutableLiveData<>();
    private String remark;
    private EngagementCheckInRequestDto checkInRequest;

    public LiveData<String> getMessage() {
        return message;
    }

    public String getLocation() {
        return location;
    }

    public String getRemark() {
        return remark;
    }

    public EngagementCheckInRequestDto getCheckInRequest() {
        return checkInRequest;
    }

    /**
     * Despite the parameter name, the string becomes the message. postValue allows calls off the
     * main thread, and observers get it later on the main thread.
     */
    public void postMessage(String location) {
        message.postValue(location);
    }

    public void setLocation(String location) {
        this.location = location;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCheckInRequest(EngagementCheckInRequestDto engagementCheckInRequestDto) {
        this.checkInRequest = engagementCheckInRequestDto;
    }
}
