/*
 * Fetches the serial records held in a distributor's main stock and delivers them to a
 * ResultListener. loadData builds active-only search criteria, adds the distributor id when
 * setDistributor has supplied one, shows progress and enqueues the call. Both callbacks hide
 * progress first. On success the body goes to handleResponse, which checks it and posts the whole
 * response data object. A failed call or a rejected response posts an ErrorInfo event instead,
 * tagged with the same requestCode.
 */
package distributor.stock;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductSerialInfoDistributorMainStockListResponse;
import com.dalveno.generic.response.ProductSerialInfoDistributorMainStockListResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.ProductSerialInfoApi;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultListener;
import app.network.ResultEvent;

import app.util2.UiHelper;

/**
 * Loads the product serial info which are in the main stock of the distributor
 */
public class DistributorStockLoader extends BasePresenter {

  // Tags the result events posted by this loader
  public static Integer requestCode = DistributorStockLoader.class.getName().hashCode();

  /**
   * Optional filter that is read only when loadData runs, so set it beforehand; null leaves the
   * distributor id out of the criteria.
   */
  private DistributorDTO distributor;

  public DistributorStockLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Null data or a null content list becomes EmptyResponseException. That, and anything else
   * thrown in the try, validateResponse included, lands in the catch, which shows the message in
   * an error dialog and then posts ErrorInfo.
   */
  private void handleResponse(ProductSerialInfoDistributorMainStockListResponse resp) {
    try {
      validateResponse(resp);
      ProductSerialInfoDistributorMainStockListResponseData data = resp.getData();
      if (data == null) {
        throw new EmptyResponseException(errorMessage, "Data");
      }
      if (data.getContent() == null) {
        throw new EmptyResponseException(errorMessage, "List");
      }
      if (listener != null) {
        // The payload is the data object, not its content list, so the listener has to take the
        // list out of it.
        ResultEvent event = new ResultEvent(data, requestCode);
        listener.onResult(event);
      }
    } catch (Exception e) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
      }
    }
  }

  public void setDistributor(DistributorDTO distributor){
    this.distributor = distributor;
  }

  @Override
  public void loadData() {
    Retrofit apiClient = ApiClientFactory.createApi(context);
    SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
    searchCriteriaDTO.setActive(true);
    if (distributor != null) {
      searchCriteriaDTO.setDistributorId(distributor.getId());
    }
    Call<ProductSerialInfoDistributorMainStockListResponse> apiCall = apiClient
        .create(ProductSerialInfoApi.class).listDistributorMainStockSerials(searchCriteriaDTO);
    showProgress();
    extractEndpoint(apiCall);
    apiCall.enqueue(new ApiCallback<ProductSerialInfoDistributorMainStockListResponse>(context) {
      @Override
      public void onError(Throwable t) {
        hideProgress();
        if (listener != null) {
          listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
        }
      }

      @Override
      public void onSuccess(
          Response<ProductSerialInfoDistributorMainStockListResponse> apiResponse) {
        hideProgress();
        ProductSerialInfoDistributorMainStockListResponse resp = apiResponse.body();
        handleResponse(resp);
      }
    });
  }
}
