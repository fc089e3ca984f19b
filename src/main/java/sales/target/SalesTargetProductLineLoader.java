/*
 * Requests sales target achievements per product line via productLineSalesTargetList, with
 * criteria from the inherited buildCriteria. After the asynchronous call returns, progress is
 * hidden and handleResponse either posts the content list or falls back to an ErrorInfo event. A
 * transport error posts ErrorInfo directly. Each event is tagged with requestCode so a listener
 * serving several loaders can route it.
 */
package sales.target;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.MiscSalesTargetAchievementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MiscSalesTargetProductLineListResponse;
import com.dalveno.generic.response.MiscSalesTargetProductLineListResponseData;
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
 * Loads sales achievements based on their product line
 */
public class SalesTargetProductLineLoader extends MonthlySearchPresenter {

  // Tags the result events posted by this loader
  public static Integer requestCode = SalesTargetProductLineLoader.class.getName().hashCode();

  public SalesTargetProductLineLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Order matters: validateResponse runs before resp.getData(), and data is checked for null
   * before getContent() is called on it. A null data object raises EmptyResponseException labelled
   * "Data", and a null content list raises one labelled "List".
   */
  private void handleResponse(MiscSalesTargetProductLineListResponse resp) {
    try {
      validateResponse(resp);
      MiscSalesTargetProductLineListResponseData data = resp.getData();
      if (data == null) {
        throw new EmptyResponseException(errorMessage, "Data");
      }
      List<MiscSalesTargetAchievementDTO> list = data.getContent();
      if (list == null) {
        throw new EmptyResponseException(errorMessage, "List");
      }
      // The listener is optional. With none set, a successful list is discarded, while a failure
      // still produces the error dialog.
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
    Call<MiscSalesTargetProductLineListResponse> apiCall = apiClient
        .create(MiscSalesTargetApi.class).productLineSalesTargetList(searchCriteriaDTO);
    showProgress();
    extractEndpoint(apiCall);
    apiCall.enqueue(new ApiCallback<MiscSalesTargetProductLineListResponse>(context) {
      @Override
      public void onError(Throwable t) {
        hideProgress();
        if (listener != null) {
          listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
        }
      }

      @Override
      public void onSuccess(Response<MiscSalesTargetProductLineListResponse> apiResponse) {
        hideProgress();
        MiscSalesTargetProductLineListResponse resp = apiResponse.body();
        handleResponse(resp);
      }
    });
  }
}
