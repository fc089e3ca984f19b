/*
 * Deletes one route-plan entry by id and passes the server's response data to the listener.
 * deleteZaltaRo queues the call with progress shown. onDeleteResponse validates the body and
 * requires non-null data; otherwise it shows an error dialog and sends ErrorInfo. Unlike
 * UpdateRoutePlanTask, it leaves the cached tour plan record untouched.
 */
package zaltaro;

import android.content.Context;

import com.dalveno.generic.response.DeleteSingleZaltaRoResponse;
import com.dalveno.generic.response.DeleteSingleZaltaRoResponseData;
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

public class DeleteZaltaRoTask extends BasePresenter {

  public static Integer requestTag = DeleteZaltaRoTask.class.getName().hashCode();

  public DeleteZaltaRoTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  private void onDeleteResponse(DeleteSingleZaltaRoResponse response)
  {
    try {
      this.validateMicroServiceResponse(response);
      DeleteSingleZaltaRoResponseData data = response.getData();
      // A null body or a failed validation throws before this point and takes the same catch path.
      if(data == null) throw new EmptyResponseException(errorMessage, "Data");
      if (listener != null) {
        // The whole data object is forwarded, and the caller reads what it needs from it.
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

  /**
   * The id is passed to the service as given, with no null check here.
   */
  public void deleteZaltaRo(Long id)
  {
    Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
    ZaltaRoService zaltaRoService = apiClient.create(ZaltaRoService.class);
    Call<DeleteSingleZaltaRoResponse> call = zaltaRoService.deleteSingleRoutePlan(id);
    showProgress();
    extractEndpoint(call);
    call.enqueue(new ApiCallback<DeleteSingleZaltaRoResponse> (context) {
      @Override
      public void onError(Throwable error) {
        // On failure, progress is hidden and ErrorInfo is sent, with no dialog from this class.
        hideProgress();
        if (listener != null) {
          listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
        }
      }

      @Override
      public void onSuccess(Response<DeleteSingleZaltaRoResponse> response)
      {
        hideProgress();
        DeleteSingleZaltaRoResponse data = response.body();
        onDeleteResponse(data);
      }
    });
  }

}
