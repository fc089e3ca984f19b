/*
 * Loads the list of achievement fields from the server and hands it to a listener. load needs no
 * parameters: it shows progress, sends the request through the default API client and hides
 * progress in either callback. handleResponse applies the microservice validation and delivers the
 * content list or an ErrorInfo, both tagged with requestCode.
 */
package app.network.dialog;

import android.content.Context;

import app.api.TargetAchievementApi;
import app.exception.EmptyResponseException;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.TargetAchievementFieldDto;
import com.dalveno.generic.response.VelviRenAchievementFieldListResponse;
import com.dalveno.generic.response.VelviRenAchievementFieldListResponseData;
import com.dalveno.robiSfa.R;

import java.util.List;

public class VelviRenAchievementFieldTask extends BasePresenter {
  /**
   * Class-name hash attached to every event from this task so a shared listener can tell its
   * answers apart.
   */
  public static Integer requestCode = VelviRenAchievementFieldTask.class.getName().hashCode();

  public VelviRenAchievementFieldTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Only failed validation, a null data block or a null body count as errors; a null content list
   * reaches the listener as null, so callers must handle it.
   */
  private void handleResponse(final VelviRenAchievementFieldListResponse response) {
    try {
      validateMicroServiceResponse(response);
      VelviRenAchievementFieldListResponseData data = response.getData();
      if (data == null) throw new EmptyResponseException(errorMessage, "Data");
      final List<TargetAchievementFieldDto> list = data.getContent();
      if (listener != null) listener.onResult(new ResultEvent(list, requestCode));
    } catch (Exception ex) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
    }
  }

  /**
   * Every call sends a fresh request; nothing from an earlier load is cached or reused.
   */
  @Override
  public void load() {
    Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
    Call<VelviRenAchievementFieldListResponse> call =
        apiClient.create(TargetAchievementApi.class).listVelviRenAchievementFields();
    showProgress();
    extractEndpoint(call);
    call.enqueue(
        new ApiCallback<VelviRenAchievementFieldListResponse>(context) {
          @Override
          public void onError(Throwable t) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
          }

          @Override
          public void onSuccess(Response<VelviRenAchievementFieldListResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}
