/*
 * Sends an approval or rejection of a return to the server and reports the outcome to a
 * ResultListener, tagged with taskId. approve sets the flag on the DTO, shows progress and
 * enqueues the request. The callback hides progress, then either sends an ErrorInfo event or
 * passes the body to handleResponse. A positive reply delivers the flag that was given to approve,
 * not a value read from the reply.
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
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

public class DalleVikApproveTask extends BasePresenter {

  /**
   * Hash of the class name that tags every ResultEvent here, so a shared listener can tell this
   * task's results apart.
   */
  public static Integer taskId = DalleVikApproveTask.class.getName().hashCode();

  /**
   * Kept from the last approve call so that a successful reply can echo it back to the listener.
   */
  private Boolean approved;

  public DalleVikApproveTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  private void handleResponse(BaseApproveResponse response) {
    try {
      validateResponse(response);
      BaseApproveResponseData data = response.getData();
      if (null == data) {
        throw new EmptyResponseException(errorMessage, "Data");
      }
      Boolean success = data.getSuccess();
      // A reply with success false is handled like a missing part and ends in the error path with
      // Details appended.
      if (!success) {
        throw new EmptyResponseException(errorMessage, "Details");
      }
      // Return result
      if (listener != null) {
        listener.onResult(new ResultEvent(approved, taskId));
      }
    } catch (Exception e) {
      // Any failure above, including validation, shows an error dialog with the exception message
      // and then sends an ErrorInfo event, so the listener still hears back.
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

  public void approve(DalleVikDTO dalleVik, Boolean approved) {
    // A null DTO returns at once, with no progress, no request and no event for the listener.
    if (null == dalleVik) return;
    this.approved = approved;
    Retrofit apiClient = ApiClientFactory.createApi(context);
    // Changes the caller's DTO, so its isApproved flag stays set after this call.
    dalleVik.setIsApproved(approved);
    Call<BaseApproveResponse> apiCall = apiClient
      .create(CustomerDalleVikApi.class)
      .approveCustomerDalleVik(dalleVik);

    showProgress();
    extractEndpoint(apiCall);

    apiCall.enqueue(new ApiCallback<BaseApproveResponse>(context) {

      @Override
      public void onSuccess(Response<BaseApproveResponse> response) {
        hideProgress();
        handleResponse(response.body());
      }

      @Override
      public void onError(Throwable t) {
        // No dialog is raised here, unlike in handleResponse; only an ErrorInfo event goes out.
        hideProgress();
        if (listener != null) {
          listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
        }
      }
    });
  }
}
