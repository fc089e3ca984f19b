/*
 * Loads sales target achievements split by product type from productTypeSalesTargetList and passes
 * them to a ResultListener. loadData takes its criteria from buildCriteria, shows progress, passes
 * the call to extractEndpoint and enqueues it. The success path runs handleResponse, which posts
 * the content list. Any failure, whether in transport or in the response checks, yields an
 * ErrorInfo event with the same requestCode.
 */
package sales.target;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.MiscSalesTargetAchievementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MiscSalesTargetProductTypeListResponse;
import com.dalveno.generic.response.MiscSalesTargetProductTypeListResponseData;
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
 * Loads sales achievement for different product types
 */
public class SalesTargetProductTypeLoader extends MonthlySearchPresenter {

  // Tags the result events posted by this loader
  public static Integer requestCode = SalesTargetProductTypeLoader.class.getName().hashCode();

  public SalesTargetProductTypeLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Only a non-null data object with a non-null content list reaches the listener, and an empty
   * list passes through as a valid result. On any exception the message is shown in a dialog
   * titled with dialog_title_error, and an ErrorInfo event follows.
   */
  private void handleResponse(MiscSalesTargetProductTypeListResponse resp) {
    try {
      validateResponse(resp);
      MiscSalesTargetProductTypeListResponseData data = resp.getData();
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
    Call<MiscSalesTargetProductTypeListResponse> apiCall = apiClient
        .create(MiscSalesTargetApi.class).productTypeSalesTargetList(searchCriteriaDTO);
    showProgress();
    extractEndpoint(apiCall);
    apiCall.enqueue(new ApiCallback<MiscSalesTargetProductTypeListResponse>(context) {
      @Override
      public void onError(Throwable t) {
        hideProgress();
        if (listener != null) {
          listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
        }
      }

      @Override
      public void onSuccess(Response<MiscSalesTargetProductTypeListResponse> apiResponse) {
        // hideProgress runs before handleResponse so the progress indicator is gone before any
        // error dialog appears.
        hideProgress();
        MiscSalesTargetProductTypeListResponse resp = apiResponse.body();
        handleResponse(resp);
      }
    });
  }
}
