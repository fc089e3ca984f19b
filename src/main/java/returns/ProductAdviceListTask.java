/*
 * Lists advised products for an optional customer and passes the list of ProductDTO to the
 * listener, tagged with taskId. Call setCustomer before loadData, because the customer is read
 * only while the criteria are built. Without a customer, the criteria carry only the active flag.
 * Replies go through handleResponse, which unwraps the data and its content list or reports an
 * error.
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
import app.util2.UiHelper;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductAdviceListResponse;
import com.dalveno.generic.response.ProductAdviceListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import java.util.List;

public class ProductAdviceListTask extends BasePresenter {

  public static Integer taskId = ProductAdviceListTask.class.getName().hashCode();

  /**
   * Null leaves the customer id off the request; the value is kept across loads until replaced.
   */
  private CustomerDTO customer;

  public ProductAdviceListTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  private void handleResponse(ProductAdviceListResponse response) {
    try {
      validateResponse(response);
      ProductAdviceListResponseData data = response.getData();
      if (null == data) {
        throw new EmptyResponseException(errorMessage, "Data");
      }
      List<ProductDTO> list = data.getContent();
      // An empty list is still a valid result; only a null content list fails, labelled Details.
      if (list == null) {
        throw new EmptyResponseException(errorMessage, "Details");
      }
      if (listener != null) {
        listener.onResult(new ResultEvent(list, taskId));
      }
    } catch (Exception e) {
      // The error dialog shows the exception message, then an ErrorInfo event lets the listener
      // react.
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

  public void setCustomer(CustomerDTO customer) {
    this.customer = customer;
  }


  @Override
  public void loadData() {

    // A new client and new criteria are built on each call, so the only state carried between
    // loads is the stored customer.
    Retrofit apiClient = ApiClientFactory.createApi(context);
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    searchCriteria.setActive(true);
    if (customer != null) {
      searchCriteria.setCustomerId(customer.getId());
    }
    Call<ProductAdviceListResponse> apiCall = apiClient
      .create(CustomerDalleVikApi.class)
      .listProductAdvice(searchCriteria);

    showProgress();
    extractEndpoint(apiCall);

    apiCall.enqueue(new ApiCallback<ProductAdviceListResponse>(context) {

      @Override
      public void onSuccess(Response<ProductAdviceListResponse> response) {
        hideProgress();
        handleResponse(response.body());
      }

      @Override
      public void onError(Throwable t) {
        // Network failures skip the dialog and only send an ErrorInfo event with this task's id.
        hideProgress();
        if (listener != null) {
          listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
        }
      }
    });
  }
}
