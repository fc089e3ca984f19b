/*
 * Loads misc sales target achievement rows and reports them to a ResultListener. loadData takes
 * its search criteria from buildCriteria on MonthlySearchPresenter, so any search state that
 * method reads must be in place before the call. The request runs asynchronously behind a progress
 * indicator. Success goes through handleResponse, which posts the content list, while transport
 * errors and rejected or empty responses post an ErrorInfo event under the same requestCode.
 */
package sales.target;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.MiscSalesTargetAchievementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MiscSalesTargetListResponse;
import com.dalveno.generic.response.MiscSalesTargetListResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import app.network.ApiCallback;
import app.network.ErrorInfo;
import app.network.ResultListener;
import app.network.ResultEvent;

import app.target.api.MiscSalesTargetApi;

import app.sales.MonthlySearchPresenter;

import app.util2.UiHelper;

/**
 * Loads misc sales target achievements
 */
public class MiscSalesTargetLoader extends MonthlySearchPresenter {

  // Tags the result events posted by this loader
  public static Integer requestCode = MiscSalesTargetLoader.class.getName().hashCode();

  public MiscSalesTargetLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * An empty list passes; only a null data object or a null list is rejected. Exceptions from
   * validateResponse or the null checks all end in the catch, which shows the message in an error
   * dialog before telling the listener.
   */
  private void handleResponse(MiscSalesTargetListResponse resp) {
    try {
      validateResponse(resp);
      MiscSalesTargetListResponseData data = resp.getData();
      if (data == null) {
        throw new EmptyResponseException(errorMessage, "Data");
      }
      List<MiscSalesTargetAchievementDTO> list = data.getContent();
      if (list == null) {
        throw new EmptyResponseException(errorMessage, "List");
      }
      if (listener != null) {
        ResultEvent event = new ResultEvent(list, requestCode);
        listener.onResult(event);
      }
    } catch (Exception e) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
      }
    }
  }

  @Override
  public void loadData() {
    Retrofit apiClient = ApiClientFactory.createApi(context);
    SearchCriteriaDTO searchCriteriaDTO = buildCriteria();
    Call<MiscSalesTargetListResponse> apiCall = apiClient
        .create(MiscSalesTargetApi.class).list(searchCriteriaDTO);
    // Progress is shown before the call is enqueued, and each callback hides it first, before any
    // dialog or listener work.
    showProgress();
    extractEndpoint(apiCall);
    apiCall.enqueue(new ApiCallback<MiscSalesTargetListResponse>(context) {
      @Override
      public void onError(Throwable t) {
        hideProgress();
        if (listener != null) {
          listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
        }
      }

      @Override
      public void onSuccess(Response<MiscSalesTargetListResponse> apiResponse) {
        hideProgress();
        MiscSalesTargetListResponse resp = apiResponse.body();
        handleResponse(resp);
      }
    });
  }
}
