/*
 * Requests a market-wise target achievement report for one month and delivers its rows as a list.
 * fetchMarketWiseTargetAchievement fills a MarketWiseTargetAchievementReportOfProductRequest from
 * its arguments and the split date, shows progress and sends it through the default API client.
 * Both callbacks hide progress; handleResponse then passes the content list or an ErrorInfo to the
 * listener under requestCode.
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

import com.dalveno.generic.dto.microservice.MarketWiseTargetAchievementReportDto;
import com.dalveno.generic.dto.microservice.MarketWiseTargetAchievementReportOfProductRequest;
import com.dalveno.generic.response.MarketWiseTargetAchievementResponse;
import com.dalveno.generic.response.MarketWiseTargetAchievementResponseData;
import com.dalveno.robiSfa.R;

import java.util.Calendar;
import java.util.List;

public class MarketWiseTargetAchievementTask extends BasePresenter {
  /**
   * Class-name hash stamped on every event from this task, successful or not, so a shared listener
   * can match it.
   */
  public static Integer requestCode = MarketWiseTargetAchievementTask.class.getName().hashCode();

  public MarketWiseTargetAchievementTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Failed microservice validation, a null data block or a null body all end in the catch, which
   * shows an error dialog and sends ErrorInfo; a null content list is passed through unchanged.
   */
  private void handleResponse(final MarketWiseTargetAchievementResponse response) {
    try {
      validateMicroServiceResponse(response);
      MarketWiseTargetAchievementResponseData data = response.getData();
      if (data == null) throw new EmptyResponseException(errorMessage, "Data");
      final List<MarketWiseTargetAchievementReportDto> list = data.getContent();
      if (listener != null) listener.onResult(new ResultEvent(list, requestCode));
    } catch (Exception ex) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
    }
  }

  /**
   * The boolean targetId is sent as the request's dig-down flag and the productId argument fills
   * the request's market id; reportId is sent as given, even when null.
   */
  public void fetchMarketWiseTargetAchievement(
      Long reportId, Calendar date, Long productId, boolean targetId) {
    // A null date falls back to the current date, so the report covers the current month.
    if (date == null) date = Calendar.getInstance();
    Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
    int year = date.get(Calendar.YEAR);
    // Zero-based Calendar months are shifted by one, so a June date reads 5 and is sent as month
    // 6.
    int month = date.get(Calendar.MONTH) + 1;
    MarketWiseTargetAchievementReportOfProductRequest request =
        new MarketWiseTargetAchievementReportOfProductRequest();
    request.setDigDown(targetId);
    request.setMarketId(productId);
    request.setReportId(reportId);
    request.setMonth(month);
    request.setYear(year);
    Call<MarketWiseTargetAchievementResponse> call =
        apiClient.create(TargetAchievementApi.class).marketWiseTargetAchievement(request);
    showProgress();
    extractEndpoint(call);
    call.enqueue(
        new ApiCallback<MarketWiseTargetAchievementResponse>(context) {
          @Override
          public void onError(Throwable t) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
          }

          @Override
          public void onSuccess(Response<MarketWiseTargetAchievementResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}
