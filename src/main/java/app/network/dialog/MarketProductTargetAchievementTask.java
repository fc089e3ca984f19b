/*
 * Fetches target and achievement rows for a report month, narrowed by market and product ids. A
 * caller may first call setMarketAndProductIds, then fetchProductTargetAchievement, which fills in
 * a default report id and date, splits the date into month and year and sends them with the stored
 * ids. handleResponse delivers the content list or an ErrorInfo, tagged with requestCode.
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

import com.dalveno.generic.dto.microservice.MarketProductTargetAchievementDto;
import com.dalveno.generic.response.MarketProductTargetAchievementResponse;
import com.dalveno.generic.response.MarketProductTargetAchievementResponseData;
import com.dalveno.robiSfa.R;

import java.util.Calendar;
import java.util.List;

public class MarketProductTargetAchievementTask extends BasePresenter {
  public static Integer requestCode = MarketProductTargetAchievementTask.class.getName().hashCode();
  /**
   * Both ids stay null until setMarketAndProductIds runs and are then sent as null; once set they
   * are reused by every later fetch.
   */
  private Long productId;
  private Long marketId;

  public MarketProductTargetAchievementTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * A null content list is forwarded as is; only failed microservice validation, a null data block
   * or a null body ends in the error dialog and ErrorInfo.
   */
  private void handleResponse(final MarketProductTargetAchievementResponse response) {
    try {
      validateMicroServiceResponse(response);
      MarketProductTargetAchievementResponseData data = response.getData();
      if (data == null) throw new EmptyResponseException(errorMessage, "Data");
      final List<MarketProductTargetAchievementDto> list = data.getContent();
      if (listener != null) listener.onResult(new ResultEvent(list, requestCode));
    } catch (Exception ex) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
    }
  }

  public void fetchProductTargetAchievement(Calendar date, Long reportId) {
    if (reportId == null) {
      // default report id when none is given
      reportId = 18103421766L;
    }
    // A null date means the device's current date, so the request covers the current month and
    // year.
    if (date == null) date = Calendar.getInstance();
    Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
    int year = date.get(Calendar.YEAR);
    // Calendar.MONTH counts from 0, so November reads 10 and is sent as 11.
    int month = date.get(Calendar.MONTH) + 1;
    Call<MarketProductTargetAchievementResponse> call =
        apiClient
            .create(TargetAchievementApi.class)
            .fetchProductTargetAchievement(reportId, month, year, marketId, productId);
    showProgress();
    extractEndpoint(call);
    call.enqueue(
        new ApiCallback<MarketProductTargetAchievementResponse>(context) {
          @Override
          public void onError(Throwable t) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
          }

          @Override
          public void onSuccess(Response<MarketProductTargetAchievementResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }

  public void setMarketAndProductIds(Long marketId, Long productId) {
    this.marketId = marketId;
    this.productId = productId;
  }
}
