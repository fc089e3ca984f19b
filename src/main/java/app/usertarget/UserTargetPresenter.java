package app.usertarget;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserTargetDTO;
import com.dalveno.generic.response.UserTargetListResponse;
import com.dalveno.generic.response.UserTargetListResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.target.api.UserTargetApi;

import java.util.List;

import app.network.ApiCallback;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.sales.MonthlySearchPresenter;

import app.util2.UiHelper;

/**
 * Lists the user targets of the month the filter names.
 */
public class UserTargetPresenter extends MonthlySearchPresenter {

  public static Integer requestCode = UserTargetPresenter.class.getName().hashCode();

  public UserTargetPresenter(Context context, ResultListener listener) {
    super(context, listener);
  }

  private void handleResponse(UserTargetListResponse body) {
    try {
      validateResponse(body);
      UserTargetListResponseData data = body.getData();
      if (data == null) throw new EmptyResponseException(errorMessage, "Data");
      List<UserTargetDTO> content = data.getContent();
      if (content == null) throw new EmptyResponseException(errorMessage, "List");
      if (listener != null) {
        listener.onResult(new ResultEvent(content, requestCode));
      }
    } catch (Exception ex) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
      }
    }
  }

  @Override
  public void execute() {
    Retrofit apiClient = ApiClientFactory.createApi(context);
    SearchCriteriaDTO criteria = buildCriteria();
    Call<UserTargetListResponse> call = apiClient.create(UserTargetApi.class).list(criteria);

    showProgress();

    extractEndpoint(call);
    call.enqueue(
        new ApiCallback<UserTargetListResponse>(context) {
          @Override
          public void onError(Throwable throwable) {
            hideProgress();
            if (listener != null) {
              listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
          }

          @Override
          public void onSuccess(Response<UserTargetListResponse> response) {
            hideProgress();
            handleResponse(response.body());
          }
        });
  }
}
