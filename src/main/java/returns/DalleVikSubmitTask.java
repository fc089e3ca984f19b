/*
 * Submits a new customer return and reports to the listener whether the server accepted it, tagged
 * with taskId. submit shows progress and enqueues the call. On a reply, handleResponse checks the
 * data and its success flag; a failure anywhere becomes a dialog plus an ErrorInfo event.
 */
package returns;

import android.content.Context;

import app.api.CustomerDalleVikApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.DalleVikDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

public class DalleVikSubmitTask extends BasePresenter {

  /**
   * Hash of the class name that tags each event from this task for the shared listener.
   */
  public static Integer taskId = DalleVikSubmitTask.class.getName().hashCode();

  public DalleVikSubmitTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  private void handleResponse(BaseSuccessResponse response) {
    try {
      validateResponse(response);
      BaseSuccessResponseData data = response.getData();
      if (null == data) {
        throw new EmptyResponseException(errorMessage, "Data");
      }
      boolean success = data.getSuccess();
      // A false flag is treated like a missing part, so a success event only ever carries true.
      if (!success) {
        throw new EmptyResponseException(errorMessage, "Details");
      }
      // Return result
      if (listener != null) {
        listener.onResult(new ResultEvent(success, taskId));
      }
    } catch (Exception e) {
      // The dialog shows the thrown message, for example Response [errorMessage]: null. Details
      // when the server refused the submission.
      UiHelper.showMessageDialog(
        context,
        R.string.dialog_title_error,
        e.getMessage()
      );
      if (listener != null) {
        listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
      }
    }
  }

  public void submit(DalleVikDTO dalleVik) {
    // A null DTO returns at once, with no request, no progress and no listener event.
    if (null == dalleVik) return;
    Retrofit apiClient = ApiClientFactory.createApi(context);
    Call<BaseSuccessResponse> apiCall = apiClient
      .create(CustomerDalleVikApi.class)
      .addCustomerDalleVik(dalleVik);

    showProgress();
    extractEndpoint(apiCall);

    apiCall.enqueue(new ApiCallback<BaseSuccessResponse>(context) {

      @Override
      public void onSuccess(Response<BaseSuccessResponse> response) {
        hideProgress();
        handleResponse(response.body());
      }

      @Override
      public void onError(Throwable t) {
        // Network failures only send ErrorInfo; no dialog is shown on this path.
        hideProgress();
        if (listener != null) {
          listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
        }
      }
    });
  }
}
