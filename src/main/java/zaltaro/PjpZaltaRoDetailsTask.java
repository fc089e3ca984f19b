/*
 * Fetches a user's plan for a whole month and passes the response data to the listener.
 * fetchPjpZaltaRo reduces the Calendar to a year and a month and queues the call. The reply
 * handler validates the body and forwards getData() without a null check, so null data reaches the
 * listener as a result rather than as ErrorInfo.
 */
package zaltaro;

import android.content.Context;

import com.dalveno.generic.dto.microservice.PjpZaltaRo;
import com.dalveno.generic.response.PjpZaltaRoDetailsResponse;
import com.dalveno.robiSfa.R;

import app.api.ZaltaRoService;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;

public class PjpZaltaRoDetailsTask extends BasePresenter {

  /**
   * PjpDateWiseZaltaRoTask reuses this same value as its own tag.
   */
  public static Integer requestTag = PjpZaltaRoDetailsTask.class.getName().hashCode();

  public PjpZaltaRoDetailsTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  private void onPjpZaltaRoResponse(PjpZaltaRoDetailsResponse response) {
    try {
      this.validateMicroServiceResponse(response);
      PjpZaltaRo data = response.getData();
      if (listener != null) {
        listener.onResult(new ResultEvent(data, requestTag));
      }
    }
    catch (Exception ex) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
      }
    }
  }

  public void fetchPjpZaltaRo(Long userId, Calendar date)
  {
    // Only a null date stops the call; userId goes out as given, null included.
    if(date == null) return;
    Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
    int year = date.get(Calendar.YEAR);
    // Calendar months count from zero, so one is added. For example, a date in March 2 gives MONTH
    // 2, and the request is sent with month 3 and that date's year.
    int month = date.get(Calendar.MONTH) + 1;
    ZaltaRoService planService = apiClient.create(ZaltaRoService.class);
    Call<PjpZaltaRoDetailsResponse> call = planService.getPjpZaltaRoDetails(userId, year, month);
    showProgress();
    extractEndpoint(call);
    call.enqueue(new ApiCallback<PjpZaltaRoDetailsResponse>(context) {
      @Override
      public void onError(Throwable error) {
        // Failure hides progress and sends ErrorInfo with no dialog from this class.
        hideProgress();
        if (listener != null) {
          listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
        }
      }

      @Override
      public void onSuccess(Response<PjpZaltaRoDetailsResponse> response) {
        hideProgress();
        onPjpZaltaRoResponse(response.body());
      }
    });
  }
}
