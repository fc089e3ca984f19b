/*
 * Sends one tour request to the route-plan service and reports the id the server assigns.
 * addPjpTour builds a service client, shows progress and queues the call. The callback hides
 * progress and hands the body to onAddResponse, which checks it and sends the listener either the
 * new id or an ErrorInfo. Every outcome carries requestTag, so a listener shared by several tasks
 * can tell this result apart.
 */
package zaltaro;

import android.content.Context;

import com.dalveno.generic.dto.microservice.PjpTourRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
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

public class AddPjpZaltaRoTask extends BasePresenter {

  /**
   * Derived from the hash of the class name, so it is the same on every run and differs from the
   * other tasks' tags unless two names collide.
   */
  public static Integer requestTag = AddPjpZaltaRoTask.class.getName().hashCode();

  public AddPjpZaltaRoTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * A null body, a failed validation, missing data or a null id each throw into the catch block.
   * That block shows an error dialog and then sends an ErrorInfo event instead of an id.
   */
  private void onAddResponse(BaseMicroServiceAddResponse response)
  {
    try {
      this.validateMicroServiceResponse(response);
      BaseMicroServiceAddResponseData data = response.getData();
      if(data == null) throw new EmptyResponseException(this.errorMessage, "Data");
      Long id = data.getId();
      if(id == null) throw new EmptyResponseException(this.errorMessage, "Details");
      if (listener != null) {
        listener.onResult(new ResultEvent(id, requestTag));
      }
    }
    catch (Exception ex) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
      }
    }
  }

  public void addPjpTour(PjpTourRequest request)
  {
    // A null request returns at once with no callback, so the listener hears nothing.
    if(request == null) return;
    Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
    ZaltaRoService zaltaRoService = apiClient.create(ZaltaRoService.class);
    Call<BaseMicroServiceAddResponse> call = zaltaRoService.addSingleZaltaRo(request);
    showProgress();
    extractEndpoint(call);
    call.enqueue(new ApiCallback<BaseMicroServiceAddResponse> (context) {
      @Override
      public void onError(Throwable error) {
        // A transport failure reports ErrorInfo without a dialog from this class. Progress is
        // hidden first on both paths.
        hideProgress();
        if (listener != null) {
          listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
        }
      }

      @Override
      public void onSuccess(Response<BaseMicroServiceAddResponse> response)
      {
        hideProgress();
        BaseMicroServiceAddResponse data = response.body();
        onAddResponse(data);
      }
    });
  }

}
