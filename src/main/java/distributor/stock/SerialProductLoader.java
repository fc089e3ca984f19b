/*
 * Looks up products for a list of serial numbers within one distributor. load sends no request
 * unless it gets a distributor and a non-empty serial list. Otherwise it builds active-only
 * criteria with the distributor id and serials and enqueues the call behind a progress indicator.
 * The success callback hands the body to handleResponse, which posts the content list to the
 * listener. Network errors or bad responses post an ErrorInfo event, and every event is tagged
 * with requestCode.
 */
package distributor.stock;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductAndSerialDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductAndSerialListResponse;
import com.dalveno.generic.response.ProductAndSerialListResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.ProductSerialInfoApi;

import java.util.List;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultListener;
import app.network.ResultEvent;

import app.util2.AppUtils;
import app.util2.UiHelper;

/**
 * Finds product details by their serial
 */
public class SerialProductLoader extends BasePresenter {

  // Tags the result events posted by this loader
  public static Integer requestCode = SerialProductLoader.class.getName().hashCode();

  public SerialProductLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * validateResponse runs first, then null data or a null content list become
   * EmptyResponseException. Everything thrown is caught, shown in an error dialog and reported as
   * ErrorInfo. An empty but non-null list still counts as success.
   */
  private void handleResponse(ProductAndSerialListResponse resp) {
    try {
      validateResponse(resp);
      ProductAndSerialListResponseData data = resp.getData();
      if (data == null) {
        throw new EmptyResponseException(errorMessage, "Data");
      }
      List<ProductAndSerialDTO> list = data.getContent();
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

  /**
   * These guard clauses return before showProgress, so when they fire no progress appears and the
   * listener receives no event at all, not even an error. Callers must not wait for a result in
   * that case.
   */
  public void load(DistributorDTO distributor, List<String> serialList) {
    if (distributor == null) {
      return;
    }
    if (AppUtils.isEmpty(serialList)) {
      return;
    }
    Retrofit apiClient = ApiClientFactory.createApi(context);
    SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
    searchCriteriaDTO.setActive(true);
    searchCriteriaDTO.setDistributorId(distributor.getId());
    searchCriteriaDTO.setSerialList(serialList);
    Call<ProductAndSerialListResponse> apiCall = apiClient
        .create(ProductSerialInfoApi.class).findProductsBySerialForFenroBex(searchCriteriaDTO);
    showProgress();
    extractEndpoint(apiCall);
    apiCall.enqueue(new ApiCallback<ProductAndSerialListResponse>(context) {
      @Override
      public void onError(Throwable t) {
        hideProgress();
        if (listener != null) {
          listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
        }
      }

      @Override
      public void onSuccess(Response<ProductAndSerialListResponse> apiResponse) {
        hideProgress();
        ProductAndSerialListResponse resp = apiResponse.body();
        handleResponse(resp);
      }
    });
  }
}
