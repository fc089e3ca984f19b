/*
 * Fetches the route details of one plan list for one day and passes the content to the listener.
 * fetchPjpDateWiseZaltaRo formats the date and queues the call. onPjpDateWiseResponse validates
 * the body, requires non-null data and forwards its content. Because results go out under the tag
 * of PjpZaltaRoDetailsTask, a listener that handles both tells the month plan from the day content
 * by the payload.
 */
package zaltaro;

import android.content.Context;

import com.dalveno.generic.response.PjpDateWiseZaltaRoDetailsResponse;
import com.dalveno.generic.response.PjpDateWiseZaltaRoDetailsResponseData;
import com.dalveno.robiSfa.R;

import app.api.ZaltaRoService;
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

import java.util.Calendar;

public class PjpDateWiseZaltaRoTask extends BasePresenter {

  // shares the request tag of PjpZaltaRoDetailsTask
  public static Integer requestTag = PjpZaltaRoDetailsTask.class.getName().hashCode();

  public PjpDateWiseZaltaRoTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  private void onPjpDateWiseResponse(PjpDateWiseZaltaRoDetailsResponse response) {
    try {
      this.validateMicroServiceResponse(response);
      PjpDateWiseZaltaRoDetailsResponseData data = response.getData();
      if(data == null) throw new EmptyResponseException(errorMessage, "Data");
      if (listener != null) {
        // Only the content is sent and the rest of the data object is dropped. A null content is
        // not treated as an error.
        listener.onResult(new ResultEvent(data.getContent(), requestTag));
      }
    }
    catch (Exception ex) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
      }
    }
  }

  public void fetchPjpDateWiseZaltaRo(Long pjpZaltaRoListId, Calendar date)
  {
    // If either argument is null, the method returns at once with no callback and no progress
    // shown.
    if(date == null || pjpZaltaRoListId == null) return;
    Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
    // The day goes out as a string formatted by DateUtils.formatIsoDate, the same helper the other
    // tasks use for dates.
    String oneDate = DateUtils.formatIsoDate(date);
    ZaltaRoService planService = apiClient.create(ZaltaRoService.class);
    Call<PjpDateWiseZaltaRoDetailsResponse> call = planService.getDateWiseZaltaRoDetails(pjpZaltaRoListId, oneDate);
    showProgress();
    extractEndpoint(call);
    call.enqueue(new ApiCallback<PjpDateWiseZaltaRoDetailsResponse>(context) {
      @Override
      public void onError(Throwable error) {
        // Failure hides progress and sends ErrorInfo under the shared tag.
        hideProgress();
        if (listener != null) {
          listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
        }
      }

      @Override
      public void onSuccess(Response<PjpDateWiseZaltaRoDetailsResponse> response) {
        hideProgress();
        onPjpDateWiseResponse(response.body());
      }
    });
  }
}
