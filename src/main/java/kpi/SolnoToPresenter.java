/*
 * Fetches a single record from the KPI service and hands its id to a ResultListener. loadData
 * shows progress and enqueues the call. onError hides progress and sends an ErrorInfo event;
 * onSuccess hides progress and lets handleSolnoToResponse validate the body and extract the id.
 */
package kpi;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.SrSolnoToDto;
import com.dalveno.generic.response.SrSolnoToResponse;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.KpiService;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

public class SolnoToPresenter extends BasePresenter {

  /**
   * Hash of this class's name, identifying this presenter's events.
   */
  public static Integer tag = SolnoToPresenter.class.getName().hashCode();

  public SolnoToPresenter(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * A missing data object ends quietly, with no message and no listener call. A record without an
   * id throws and is only shown as an error message.
   */
  private void handleSolnoToResponse(SrSolnoToResponse body) {
    try {
      validateMicroServiceResponse(body);
      SrSolnoToDto data = body.getData();
      if (data == null) return;
      Long id = data.getId();
      if (id == null) throw new EmptyResponseException("List");
      // Call the listener
      if (listener != null) {
        listener.onResult(new ResultEvent(id, tag));
      }
    } catch (Exception ex) {
      showMessage(R.string.dialog_title_error, ex.getMessage());
    }
  }

  @Override
  public void loadData() {
    Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
    Call<SrSolnoToResponse> call = apiClient.create(KpiService.class).getSrSolnoTo();

    // show progress
    showProgress();

    extractEndpoint(call);
    call.enqueue(
        new ApiCallback<SrSolnoToResponse>(context) {
          @Override
          public void onError(Throwable throwable) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new ResultEvent(new ErrorInfo(), tag));
            }
          }

          @Override
          public void onSuccess(Response<SrSolnoToResponse> response) {
            hideProgress();
            handleSolnoToResponse(response.body());
          }
        });
  }
}
