/*
 * Fetches sales target achievements grouped by product brand through the
 * productBrandSalesTargetList endpoint, using criteria from the inherited buildCriteria.
 * handleResponse checks the response and posts its content list, a list of
 * MiscSalesTargetAchievementDTO, to the listener under requestCode. An ErrorInfo event replaces it
 * when the call fails or the response is rejected. Progress is shown for the life of the request.
 */
package sales.target;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.MiscSalesTargetAchievementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MiscSalesTargetProductBrandListResponse;
import com.dalveno.generic.response.MiscSalesTargetProductBrandListResponseData;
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
 * Loads sales target achievements based on their brands
 */
public class SalesTargetBrandLoader extends MonthlySearchPresenter {

  // Tags the result events posted by this loader
  public static Integer requestCode = SalesTargetBrandLoader.class.getName().hashCode();

  public SalesTargetBrandLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * validateResponse is called first, then null data and a null content list each throw
   * EmptyResponseException, labelled "Data" and "List". Anything thrown inside the try, including
   * from the listener's own onResult, is caught and shown as an error dialog followed by an
   * ErrorInfo event.
   */
  private void handleResponse(MiscSalesTargetProductBrandListResponse resp) {
    try {
      validateResponse(resp);
      MiscSalesTargetProductBrandListResponseData data = resp.getData();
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
    Call<MiscSalesTargetProductBrandListResponse> apiCall = apiClient
        .create(MiscSalesTargetApi.class).productBrandSalesTargetList(searchCriteriaDTO);
    showProgress();
    extractEndpoint(apiCall);
    apiCall.enqueue(new ApiCallback<MiscSalesTargetProductBrandListResponse>(context) {
      @Override
      public void onError(Throwable t) {
        hideProgress();
        if (listener != null) {
          listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
        }
      }

      @Override
      public void onSuccess(Response<MiscSalesTargetProductBrandListResponse> apiResponse) {
        hideProgress();
        MiscSalesTargetProductBrandListResponse resp = apiResponse.body();
        handleResponse(resp);
      }
    });
  }
}
