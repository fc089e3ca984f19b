/*
 * Retrieves sales target achievements broken down by product group from
 * productGroupSalesTargetList. loadData builds criteria with the inherited buildCriteria, shows
 * progress and enqueues the call. The callbacks hide progress and then route either to
 * handleResponse or straight to an ErrorInfo event. Listeners tell this loader's events apart by
 * requestCode, the hash of the class name, which every instance shares.
 */
package sales.target;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.MiscSalesTargetAchievementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MiscSalesTargetProductGroupListResponse;
import com.dalveno.generic.response.MiscSalesTargetProductGroupListResponseData;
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
 * Loads sales achievements based on their product groups
 */
public class SalesTargetProductGroupLoader extends MonthlySearchPresenter {

  // Tags the result events posted by this loader
  public static Integer requestCode = SalesTargetProductGroupLoader.class.getName().hashCode();

  public SalesTargetProductGroupLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Successful handling posts the content list of MiscSalesTargetAchievementDTO. A missing data
   * object or list is raised as EmptyResponseException and caught along with any other exception.
   * The message is then shown in an error dialog, and the listener receives ErrorInfo.
   */
  private void handleResponse(MiscSalesTargetProductGroupListResponse resp) {
    try {
      validateResponse(resp);
      MiscSalesTargetProductGroupListResponseData data = resp.getData();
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
    // Criteria are built on each call and this loader adds no filters of its own, so changes to
    // the parent's search state take effect on the next loadData.
    SearchCriteriaDTO searchCriteriaDTO = buildCriteria();
    Call<MiscSalesTargetProductGroupListResponse> apiCall = apiClient
        .create(MiscSalesTargetApi.class).productGroupSalesTargetList(searchCriteriaDTO);
    showProgress();
    extractEndpoint(apiCall);
    apiCall.enqueue(new ApiCallback<MiscSalesTargetProductGroupListResponse>(context) {
      @Override
      public void onError(Throwable t) {
        hideProgress();
        if (listener != null) {
          listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
        }
      }

      @Override
      public void onSuccess(Response<MiscSalesTargetProductGroupListResponse> apiResponse) {
        hideProgress();
        MiscSalesTargetProductGroupListResponse resp = apiResponse.body();
        handleResponse(resp);
      }
    });
  }
}
