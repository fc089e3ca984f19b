/*
 * Uploads a batch of dated log records to the server and tells a listener how it went. uploadLogs
 * packs the session's user and organization ids, OS release, device identifier and model, and the
 * mapped records into one AppLogDTO and sends it asynchronously. handleResponse then pairs the
 * server's success flag with that DTO, and every outcome reaches the listener tagged with
 * requestCode.
 */
package app.log;

import android.content.Context;
import android.os.Build;

import app.api.AppLogApi;
import app.exception.EmptyResponseException;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.mapper.DatedLabelMapper;
import app.model.OptionalValue;
import app.model2.DatedLabelRecord;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.support.UserSession;
import app.util2.DeviceInfo;
import app.util2.UiHelper;

import com.dalveno.generic.dto.AppLogDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.robiSfa.R;

import java.util.List;

/** Tasks to upload logs to the server */
public class AppLogUploadTask extends BasePresenter {
  /**
   * Holds the DTO of the latest upload so handleResponse can return it with the success flag; a
   * second upload started before the first reply overwrites it.
   */
  private AppLogDTO appLog;

  /**
   * Hash of the class name, set on every ResultEvent this task sends so a listener shared by
   * several tasks can tell which one answered.
   */
  public static Integer requestCode = AppLogUploadTask.class.getName().hashCode();
  private OptionalValue<AppLogDTO> result;

  public AppLogUploadTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * A failed validation, a null data block or a null body (which fails at the latest at getData)
   * all land in the catch, which shows the exception message in an error dialog and sends an
   * ErrorInfo instead.
   */
  private void handleResponse(BaseSuccessResponse response) {
    try {
      validateResponse(response);
      BaseSuccessResponseData data = response.getData();
      if (data == null) {
        throw new EmptyResponseException(errorMessage, "Data");
      }
      if (listener != null) {
        result = new OptionalValue<>(data.getSuccess(), appLog);
        listener.onResult(new ResultEvent(result, requestCode));
      }
    } catch (Exception ex) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
    }
  }

  public void uploadLogs(List<DatedLabelRecord> logs) {
    Retrofit apiClient = ApiClientFactory.createApi(context);
    // With null logs nothing is sent and the listener is never called, so callers get no event at
    // all in that case.
    if (logs == null) return;

    String deviceIdentifier = DeviceInfo.getDeviceIdentifier(context);
    String deviceModel = DeviceInfo.getDeviceModel();
    appLog = new AppLogDTO();
    appLog.setUserId(UserSession.getUserId(context));
    appLog.setOsVersion(Build.VERSION.RELEASE);
    appLog.setOrgId(UserSession.getOrganizationId(context));
    appLog.setImei(deviceIdentifier);
    appLog.setDeviceName(deviceModel);
    appLog.setLogs(DatedLabelMapper.toLogs(logs));
    Call<BaseSuccessResponse> call = apiClient.create(AppLogApi.class).addAppLog(appLog);
    extractEndpoint(call);
    // No progress indicator is shown for uploads, and onError itself only forwards an ErrorInfo
    // without a dialog.
    call.enqueue(
        new ApiCallback<BaseSuccessResponse>(context) {
          @Override
          public void onError(Throwable t) {
            if (listener != null) {
              listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
          }

          @Override
          public void onSuccess(Response<BaseSuccessResponse> response) {
            handleResponse(response.body());
          }
        });
  }
}
