/*
 * Requests a brand-wise target achievement report for a request the caller builds and delivers the
 * report rows as a list. fetchBrandTargetAchievement sends the request through the default API
 * client, with a progress indicator shown until either callback runs. handleResponse applies the
 * microservice validation and passes the content list or an ErrorInfo to the listener, both tagged
 * with requestCode.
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

import com.dalveno.generic.dto.MarketProductBrandTargetAchievementDTO;
import com.dalveno.generic.dto.MarketProductBrandTargetAchievementRequest;
import com.dalveno.generic.response.MarketProductBrandTargetAchievementResponse;
import com.dalveno.generic.response.MarketProductBrandTargetAchievementResponseData;
import com.dalveno.robiSfa.R;

import java.util.List;

public class MarketProductBrandTargetAchievementTask extends BasePresenter {
  /**
   * Hash of the class name, carried by every event this task sends so a shared listener can tell
   * its replies apart.
   */
  public static Integer requestCode = MarketProductBrandTargetAchievementTask.class.getName().hashCode();

  public MarketProductBrandTargetAchievementTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Only a null data block counts as empty; a null content list is forwarded unchanged, so
   * listeners must accept null as well as an empty list.
   */
  private void handleResponse(final MarketProductBrandTargetAchievementResponse response) {
    try {
      validateMicroServiceResponse(response);
      MarketProductBrandTargetAchievementResponseData data = response.getData();
      if (data == null) throw new EmptyResponseException(errorMessage, "Data");
      final List<MarketProductBrandTargetAchievementDTO> list = data.getContent();
      if (listener != null) listener.onResult(new ResultEvent(list, requestCode));
    } catch (Exception ex) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
    }
  }

  /**
   * The request is sent exactly as given; no fields are defaulted or checked here.
   */
  public void fetchBrandTargetAchievement(MarketProductBrandTargetAchievementRequest request) {
    Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
    Call<MarketProductBrandTargetAchievementResponse> call =
        apiClient.create(TargetAchievementApi.class).brandWiseTargetAchievementReport(request);
    showProgress();
    extractEndpoint(call);
    call.enqueue(
        new ApiCallback<MarketProductBrandTargetAchievementResponse>(context) {
          @Override
          public void onError(Throwable t) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
          }

          @Override
          public void onSuccess(
              Response<MarketProductBrandTargetAchievementResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}
