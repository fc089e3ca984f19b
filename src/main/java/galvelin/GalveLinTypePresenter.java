/*
 * Fetches the active document types from the service and hands the list to a ResultListener.
 * loadData shows progress, enqueues the call and hides progress first in both callbacks. onError
 * sends an ErrorInfo event. onSuccess passes the body to handleDocumentTypeResponse, which emits
 * either the list or, after showing an error dialog, an ErrorInfo event.
 */
package galvelin;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.microservice.BrareZaDocumentTypeDto;
import com.dalveno.generic.response.BrareZaDocumentTypeListResponse;
import com.dalveno.generic.response.BrareZaDocumentTypeListResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.BrareZaDocumentTypeService;

import java.util.List;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.util2.UiHelper;

public class GalveLinTypePresenter extends BasePresenter {

  /**
   * Hash of this class's name, attached to each ResultEvent so a listener can tell which presenter
   * sent it.
   */
  public static Integer tag = GalveLinTypePresenter.class.getName().hashCode();

  public GalveLinTypePresenter(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Any exception here, whether from validation or from a missing data or content part, is shown
   * in an error dialog and then sent as an ErrorInfo event. An empty content list is not treated
   * as an error and is passed on.
   */
  private void handleDocumentTypeResponse(BrareZaDocumentTypeListResponse body) {
    try {
      validateMicroServiceResponse(body);
      BrareZaDocumentTypeListResponseData data = body.getData();
      if (data == null) throw new EmptyResponseException(errorMessage, "Data");
      List<BrareZaDocumentTypeDto> content = data.getContent();
      if (content == null) throw new EmptyResponseException(errorMessage, "List");
      // Call the listener
      if (listener != null) {
        listener.onResult(new ResultEvent(content, tag));
      }
    } catch (Exception ex) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new ResultEvent(new ErrorInfo(), tag));
      }
    }
  }

  @Override
  public void loadData() {
    Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
    Call<BrareZaDocumentTypeListResponse> call =
        apiClient
            .create(BrareZaDocumentTypeService.class)
            .getActiveBrareZaDocumentTypes();

    // show progress
    showProgress();

    extractEndpoint(call);
    // Each callback hides the progress shown above before reporting, so the indicator is cleared
    // on both paths.
    call.enqueue(
        new ApiCallback<BrareZaDocumentTypeListResponse>(context) {
          @Override
          public void onError(Throwable throwable) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new ResultEvent(new ErrorInfo(), tag));
            }
          }

          @Override
          public void onSuccess(Response<BrareZaDocumentTypeListResponse> response) {
            hideProgress();
            handleDocumentTypeResponse(response.body());
          }
        });
  }
}
