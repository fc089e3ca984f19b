/*
 * Sends an approve or disapprove decision to the route-plan service and reports it back.
 * approveZaltaRo records the decision flag in a field before queuing the call. onApproveResponse
 * echoes that field to the listener once the server reports success. A false success flag is
 * handled like missing data: an error dialog, then an ErrorInfo event.
 */
package zaltaro;

import android.content.Context;

import com.dalveno.generic.dto.ZaltaRoApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.robiSfa.R;

import app.api.ZaltaRoService;
import app.exception.EmptyResponseException;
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

public class ApproveZaltaRoTask extends BasePresenter {

  public static Integer requestTag = ApproveZaltaRoTask.class.getName().hashCode();
  /**
   * Holds the flag from the latest approveZaltaRo call; the reply handler reads it when the server
   * answers.
   */
  private Boolean approved;
  public ApproveZaltaRoTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  private void onApproveResponse(BaseApproveResponse response)
  {
    try {
      this.validateResponse(response);
      BaseApproveResponseData data = response.getData();
      if(data == null) throw new EmptyResponseException(errorMessage, "Data");

      boolean success = data.getSuccess();
      // A success flag of false takes the same path as missing data and ends in the catch block.
      if(!success) throw new EmptyResponseException(errorMessage, "Details");

      // The result sent on success is the flag the caller requested, not a value from the server;
      // the server only confirms it.
      if (listener != null) {
        listener.onResult(new ResultEvent(approved, requestTag));
      }
    }
    catch (Exception ex) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
      }
    }
  }

  public void approveZaltaRo(ZaltaRoApproveDisapproveDTO dto)
  {
    Retrofit apiClient = ApiClientFactory.createApi(context);
    // Captured before the call is queued so the flag is in place when onApproveResponse runs.
    approved = dto.getIsApproved();
    ZaltaRoService zaltaRoService = apiClient.create(ZaltaRoService.class);
    Call<BaseApproveResponse> call = zaltaRoService.approveZaltaRoItem(dto);
    showProgress();
    extractEndpoint(call);
    call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
      @Override
      public void onError(Throwable error) {
        // The failure path hides progress and sends ErrorInfo with no dialog from this class.
        hideProgress();
        if (listener != null) {
          listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
        }
      }

      @Override
      public void onSuccess(Response<BaseApproveResponse> response)
      {
        hideProgress();
        BaseApproveResponse data = response.body();
        onApproveResponse(data);
      }
    });
  }
}
