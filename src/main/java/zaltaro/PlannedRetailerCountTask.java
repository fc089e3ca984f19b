/*
 * Asks the route-plan service how many retailers are planned, optionally narrowed to one market
 * and one date, and reports the count. A caller sets the filter and then calls loadData, which
 * turns the filter into query values and queues the call. onPlannedCountResponse requires data and
 * a non-null count; otherwise it shows an error dialog and sends ErrorInfo.
 */
package zaltaro;

import android.content.Context;

import com.dalveno.generic.response.PlannedRetailerCountResponse;
import com.dalveno.generic.response.PlannedRetailerCountResponseData;
import com.dalveno.robiSfa.R;

import app.api.ZaltaRoService;
import app.dashboard.filter.MarketDateFilter;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.DateUtils;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.List;

public class PlannedRetailerCountTask extends BasePresenter {

  public static Integer requestTag = PlannedRetailerCountTask.class.getName().hashCode();
  /**
   * Public and also set through setFilter. It is read only when loadData runs, so a later change
   * does not affect a call already queued.
   */
  public MarketDateFilter filter;

  public PlannedRetailerCountTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  private void onPlannedCountResponse(PlannedRetailerCountResponse response) {
    try {
      this.validateResponse(response);
      PlannedRetailerCountResponseData data = response.getData();
      if(data == null) throw new EmptyResponseException(errorMessage, "Data");
      Integer count = data.getCount();
      if(count == null) throw new EmptyResponseException(errorMessage, "List");
      if (listener != null) {
        // The count is the whole result. Zero passes as a valid count; only a null count fails.
        listener.onResult(new ResultEvent(count, requestTag));
      }
    }
    catch (Exception ex) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
      }
    }
  }

  public void setFilter(MarketDateFilter filter)
  {
    this.filter = filter;
  }

  @Override
  public void loadData() {
    Retrofit apiClient = ApiClientFactory.createApi(context);
    ZaltaRoService zaltaRoService = apiClient.create(ZaltaRoService.class);
    // Both values stay null unless the filter supplies them, so a null filter sends a request with
    // neither a market nor a date.
    List<Long> marketIds = null;
    String date = null;
    if(this.filter != null)
    {
      // Only one market fits: a filter whose market id is 42 sends the list [42].
      // Collections.singletonList returns an immutable list.
      if(this.filter.getMarket() != null) marketIds = Collections.singletonList(this.filter.getMarket().getId());
      // The filter's Calendar is sent as a string from DateUtils.formatIsoDate.
      if(this.filter.getDate() != null) date = DateUtils.formatIsoDate(this.filter.getDate());
    }
    Call<PlannedRetailerCountResponse> call = zaltaRoService.getPlannedRetailerCount(date, marketIds);
    showProgress();
    extractEndpoint(call);
    call.enqueue(new ApiCallback<PlannedRetailerCountResponse>(context) {
      @Override
      public void onError(Throwable error) {
        // A transport failure hides progress and sends ErrorInfo.
        hideProgress();
        if (listener != null) {
          listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
        }
      }

      @Override
      public void onSuccess(Response<PlannedRetailerCountResponse> response) {
        hideProgress();
        PlannedRetailerCountResponse data = response.body();
        onPlannedCountResponse(data);
      }
    });
  }
}
