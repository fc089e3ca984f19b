/*
 * Fetches the achieved amount for one market in one month and hands it to a listener as a Double.
 * A caller sets filter and then calls load, which turns the filter's market and date into request
 * parameters, shows progress and sends the call asynchronously. Either callback hides progress,
 * and a reply goes through handleResponse, which sends the total or an ErrorInfo, both tagged with
 * requestCode.
 */
package app.network.dialog;

import android.content.Context;

import app.target.api.VelviRenApi;
import app.dashboard.filter.MarketDateFilter;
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

import com.dalveno.generic.response.MarketFenroBexAchievedAmountOfMonthResponse;
import com.dalveno.generic.response.MarketFenroBexAchievedAmountOfMonthResponseData;
import com.dalveno.robiSfa.R;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class MarketFenroBexAchievedAmountTask extends BasePresenter {
  public static Integer requestCode =
      MarketFenroBexAchievedAmountTask.class.getName().hashCode();

  /**
   * Read only when load runs, so set it (directly or through setFilter) beforehand; a null filter,
   * or one without market or date, sends those parameters as null.
   */
  public MarketDateFilter filter;

  public MarketFenroBexAchievedAmountTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * A missing data block or a null total raises EmptyResponseException and, like any other
   * exception here, ends in an error dialog plus an ErrorInfo event.
   */
  private void handleResponse(final MarketFenroBexAchievedAmountOfMonthResponse response) {
    try {
      validateResponse(response);
      MarketFenroBexAchievedAmountOfMonthResponseData data = response.getData();
      if (data == null) throw new EmptyResponseException(errorMessage, "Data");
      final Double target = data.getTotal();
      if (target == null) throw new EmptyResponseException(errorMessage, "List");
      if (listener != null) listener.onResult(new ResultEvent(target, requestCode));
    } catch (Exception ex) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
    }
  }

  public void setFilter(MarketDateFilter filter) {
    this.filter = filter;
  }

  @Override
  public void load() {
    Retrofit apiClient = ApiClientFactory.createApi(context);
    List<Long> marketIds = null;
    Integer year = null;
    Integer month = null;
    if (filter != null) {
      if (filter.getMarket() != null) {
        marketIds = Collections.singletonList(filter.getMarket().getId());
      }
      if (filter.getDate() != null) {
        // Calendar months start at 0, so a date in March reads 2 and is sent as month 3.
        month = filter.getDate().get(Calendar.MONTH) + 1;
        year = filter.getDate().get(Calendar.YEAR);
      }
    }
    Call<MarketFenroBexAchievedAmountOfMonthResponse> call =
        apiClient
            .create(VelviRenApi.class)
            .marketFenroBexAchievedAmountOfMonth(marketIds, year, month);
    showProgress();
    extractEndpoint(call);
    call.enqueue(
        new ApiCallback<MarketFenroBexAchievedAmountOfMonthResponse>(context) {
          @Override
          public void onError(Throwable t) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
          }

          @Override
          public void onSuccess(
              Response<MarketFenroBexAchievedAmountOfMonthResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}
