/*
 * Requests the totals of a market-wise target achievement report and delivers them as a single
 * DTO. fetchTotalTargetAchievement sends the caller's request through the default API client and
 * shows progress until a callback runs. handleResponse applies the microservice validation and
 * passes the data block or an ErrorInfo to the listener, each tagged with requestCode.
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

import com.dalveno.generic.dto.TotalMarketWiseTargetAchievementDTO;
import com.dalveno.generic.dto.TotalMarketWiseTargetAchievementRequest;
import com.dalveno.generic.response.TotalMarketWiseTargetAchievementResponse;
import com.dalveno.robiSfa.R;

public class TotalMarketWiseTargetAchievementTask extends BasePresenter {
  /**
   * Hash of the class name, used on every event from this task so a listener serving several tasks
   * can route it.
   */
  public static Integer requestCode =
      TotalMarketWiseTargetAchievementTask.class.getName().hashCode();

  public TotalMarketWiseTargetAchievementTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * The data block itself is the result here; only a null one is rejected, and that or any other
   * exception yields an error dialog plus ErrorInfo.
   */
  private void handleResponse(final TotalMarketWiseTargetAchievementResponse response) {
    try {
      validateMicroServiceResponse(response);
      TotalMarketWiseTargetAchievementDTO data = response.getData();
      if (data == null) throw new EmptyResponseException(errorMessage, "Data");
      if (listener != null) listener.onResult(new ResultEvent(data, requestCode));
    } catch (Exception ex) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
    }
  }

  /**
   * The request is forwarded as given, without defaults; progress is hidden again in both onError
   * and onSuccess.
   */
  public void fetchTotalTargetAchievement(TotalMarketWiseTargetAchievementRequest request) {
    Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
    Call<TotalMarketWiseTargetAchievementResponse> call =
        apiClient.create(TargetAchievementApi.class).totalMarketWiseTargetAchievement(request);
    showProgress();
    extractEndpoint(call);
    call.enqueue(
        new ApiCallback<TotalMarketWiseTargetAchievementResponse>(context) {
          @Override
          public void onError(Throwable t) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
          }

          @Override
          public void onSuccess(Response<TotalMarketWiseTargetAchievementResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}
