package device;

import android.content.Context;
import android.os.Build;

import com.dalveno.generic.dto.microservice.DeviceEventDto;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;

import app.api.AppEventLogApi;
import app.exception.EmptyResponseException;
import app.model.OptionalValue;
import app.model2.FlaggedDatedRecord;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.support.DeviceEventMapper;
import app.util2.AppUtils;
import app.util2.DeviceInfo;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

/**
 * Device Event Uploader
 */
public class DeviceEventUploader extends BasePresenter {

    /**
     * The hash of the fully qualified class name is the same on every run, so a shared listener
     * can tell which presenter sent a ResultEvent.
     */
    public static Integer requestCode = DeviceEventUploader.class.getName().hashCode();

    private DeviceEventDto deviceEvent;
    /**
     * Pairs the server's success flag with the event that was sent.
     */
    private OptionalValue<DeviceEventDto> result;


    public DeviceEventUploader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(BaseSuccessResponse response) {
        try {
            validateResponse(response);
            BaseSuccessResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            if (listener != null) {
                // deviceEvent belongs to the latest uploadEvents call, so a second upload before
                // this reply arrives changes which event is paired here.
                result = new OptionalValue<>(data.getSuccess(), deviceEvent);
                listener.onResult(new ResultEvent(result, requestCode));
            }
        } catch (Exception ex) {
            // Every failure reaches the listener as an ErrorInfo, and no dialog is shown.
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
        }
    }

    public void uploadEvents(List<FlaggedDatedRecord> records) {
        // An empty record list sends nothing and never calls the listener.
        if (AppUtils.isEmpty(records)) return;
        Retrofit apiClient = ApiClientFactory.createApi(context);
        String deviceId = DeviceInfo.getDeviceIdentifier(context);
        String deviceName = DeviceInfo.getDeviceModel();
        // Kept in a field so handleResponse can return it with the outcome.
        this.deviceEvent = new DeviceEventDto();
        this.deviceEvent.setOsVersion(Build.VERSION.RELEASE);
        // The device identifier is sent in the imei field.
        this.deviceEvent.setImei(deviceId);
        this.deviceEvent.setDeviceName(deviceName);
        this.deviceEvent.setEvents(DeviceEventMapper.toDeviceEvents(records));
        AppEventLogApi api = apiClient.create(AppEventLogApi.class);
        Call<BaseSuccessResponse> call = api.addAppEventLog(deviceEvent);
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseSuccessResponse>(context) {
            @Override
            public void onSuccess(Response<BaseSuccessResponse> response) {
                handleResponse(response.body());
            }

            @Override
            public void onError(Throwable t) {
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }
        });
    }

}
