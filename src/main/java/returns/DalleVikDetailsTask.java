/*
 * Fetches one returned-products record by id and hands it to the listener as a DalleVikDTO, tagged
 * with taskId. fetchDetails builds the call, shows progress and enqueues it. The callback hides
 * progress, and handleResponse unwraps the data and then the returned products inside it. A
 * missing level becomes an error dialog plus an ErrorInfo event.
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
import com.dalveno.generic.response.CustomerDalleVikDetailsResponse;
import com.dalveno.generic.response.CustomerDalleVikDetailsResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

public class DalleVikDetailsTask extends BasePresenter {

  /**
   * Hash of the class name that tags each event, so listeners can tell these details apart from
   * other tasks' results.
   */
  public static Integer taskId = DalleVikDetailsTask.class.getName().hashCode();

  public DalleVikDetailsTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Checks the reply in layers: validateResponse first, then data, then the DTO inside it. The
   * first null throws EmptyResponseException with Data or Details appended to errorMessage.
   */
  private void handleResponse(CustomerDalleVikDetailsResponse response) {
    try {
      validateResponse(response);
      CustomerDalleVikDetailsResponseData data = response.getData();
      if (null == data) {
        throw new EmptyResponseException(errorMessage, "Data");
      }
      DalleVikDTO dalleVikDTO = data.getReturnedProducts();
      if (dalleVikDTO == null) {
        throw new EmptyResponseException(errorMessage, "Details");
      }
      // Return result
      if (listener != null) {
        listener.onResult(new ResultEvent(dalleVikDTO, taskId));
      }
    } catch (Exception e) {
      // The dialog shows the exception's own message, so a missing part reads as Response
      // [errorMessage]: null. Details.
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

  public void fetchDetails(Long id) {
    // A null id returns silently: no request is made and the listener is never called.
    if (null == id) return;
    Retrofit apiClient = ApiClientFactory.createApi(context);
    Call<CustomerDalleVikDetailsResponse> apiCall = apiClient
      .create(CustomerDalleVikApi.class)
      .fetchCustomerDalleVik(id);

    showProgress();
    extractEndpoint(apiCall);

    apiCall.enqueue(new ApiCallback<CustomerDalleVikDetailsResponse>(context) {

      @Override
      public void onSuccess(Response<CustomerDalleVikDetailsResponse> response) {
        hideProgress();
        handleResponse(response.body());
      }

      @Override
      public void onError(Throwable t) {
        // Transport failures skip the dialog and only report ErrorInfo under the same taskId.
        hideProgress();
        if (listener != null) {
          listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
        }
      }
    });
  }
}
