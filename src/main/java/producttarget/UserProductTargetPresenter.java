/*
 * Loads the user's product target list for the criteria built by the inherited
 * MonthlySearchPresenter and passes it to a ResultListener. loadData shows progress, enqueues the
 * call and hides progress in both callbacks. onError sends an ErrorInfo event, and onSuccess
 * passes the body to handleProductTargetResponse.
 */
package producttarget;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserProductTargetDTO;
import com.dalveno.generic.response.UserProductTargetListResponse;
import com.dalveno.generic.response.UserProductTargetListResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.target.api.UserProductTargetApi;

import java.util.List;

import app.network.ApiCallback;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.sales.MonthlySearchPresenter;

import app.util2.UiHelper;

public class UserProductTargetPresenter extends MonthlySearchPresenter {

  /**
   * Hash of this class's name, attached to each ResultEvent this presenter sends.
   */
  public static Integer tag = UserProductTargetPresenter.class.getName().hashCode();

  public UserProductTargetPresenter(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Checks the body with validateResponse rather than validateMicroServiceResponse. Any exception,
   * including a null data or content part, is shown in an error dialog and then reported as an
   * ErrorInfo event; an empty list is passed through.
   */
  private void handleProductTargetResponse(UserProductTargetListResponse body) {
    try {
      validateResponse(body);
      UserProductTargetListResponseData data = body.getData();
      if (data == null) throw new EmptyResponseException(errorMessage, "Data");
      List<UserProductTargetDTO> content = data.getContent();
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
    Retrofit apiClient = ApiClientFactory.createApi(context);
    // The criteria are built afresh on each loadData call by the inherited buildCriteria.
    SearchCriteriaDTO criteria = buildCriteria();
    Call<UserProductTargetListResponse> call =
        apiClient.create(UserProductTargetApi.class).list(criteria);

    // show progress
    showProgress();

    extractEndpoint(call);
    call.enqueue(
        new ApiCallback<UserProductTargetListResponse>(context) {
          @Override
          public void onError(Throwable throwable) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new ResultEvent(new ErrorInfo(), tag));
            }
          }

          @Override
          public void onSuccess(Response<UserProductTargetListResponse> response) {
            hideProgress();
            handleProductTargetResponse(response.body());
          }
        });
  }
}
