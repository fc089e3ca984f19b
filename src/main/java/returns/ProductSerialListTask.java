/*
 * Looks up products by serial number for a customer return and delivers the matching list of
 * ProductAndSerialDTO to the listener, tagged with taskId. fetchProductSerials needs a customer
 * and serial numbers. It sends them with the distributor id and the active flag. The reply goes
 * through handleResponse, which unwraps the data and its content list.
 */
package returns;

import android.content.Context;

import app.api.CustomerDalleVikApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductAndSerialDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductAndSerialListResponse;
import com.dalveno.generic.response.ProductAndSerialListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import java.util.List;

public class ProductSerialListTask extends BasePresenter {

  /**
   * Hash of the class name that tags each event, so the listener can tell serial lookups apart
   * from other tasks.
   */
  public static Integer taskId = ProductSerialListTask.class.getName().hashCode();

  public ProductSerialListTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  private void handleResponse(ProductAndSerialListResponse response) {
    try {
      validateResponse(response);
      ProductAndSerialListResponseData data = response.getData();
      if (null == data) {
        throw new EmptyResponseException(errorMessage, "Data");
      }
      List<ProductAndSerialDTO> list = data.getContent();
      // An empty match list is passed on as a normal result; only a null content list is an error,
      // labelled List.
      if (list == null) {
        throw new EmptyResponseException(errorMessage, "List");
      }
      if (listener != null) {
        listener.onResult(new ResultEvent(list, taskId));
      }
    } catch (Exception e) {
      // The dialog shows the failure's message before ErrorInfo is sent, so the user sees why the
      // lookup failed.
      UiHelper.showMessageDialog(
        context,
        R.string.dialog_title_error,
        e.getMessage()
      );
      if (listener != null) {
        listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
      }
    }
  }

  public void fetchProductSerials(
    CustomerDTO customer,
    List<String> serialList,
    DistributorDTO distributor
  ) {
    // With no customer, or when AppUtils.isEmpty reports the serial list empty, nothing is sent
    // and no event reaches the listener.
    if (customer == null) return;
    if (AppUtils.isEmpty(serialList)) return;
    Retrofit apiClient = ApiClientFactory.createApi(context);
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    searchCriteria.setActive(true);
    searchCriteria.setCustomerId(customer.getId());
    searchCriteria.setDistributorId(distributor.getId());
    searchCriteria.setSerialList(serialList);
    Call<ProductAndSerialListResponse> apiCall = apiClient
      .create(CustomerDalleVikApi.class)
      .findProductsBySerialForCustomerReturn(searchCriteria);

    // Progress is shown just before the call is queued; each callback branch hides it before doing
    // anything else.
    showProgress();
    extractEndpoint(apiCall);

    apiCall.enqueue(new ApiCallback<ProductAndSerialListResponse>(context) {

      @Override
      public void onSuccess(Response<ProductAndSerialListResponse> response) {
        hideProgress();
        handleResponse(response.body());
      }

      @Override
      public void onError(Throwable t) {
        // Request failures report only ErrorInfo, without the dialog that handleResponse shows.
        hideProgress();
        if (listener != null) {
          listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
        }
      }
    });
  }
}
