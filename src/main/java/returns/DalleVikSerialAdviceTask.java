/*
 * Requests serial delivery advice for an optional customer and product and passes the resulting
 * ProductDeliveryAdviceDTO to the listener, tagged with taskId. Set the customer and the product
 * first, then call loadData. Each one is added to the criteria only when it is non-null, alongside
 * the active flag. The reply's data is delivered as it is, with no inner list to check.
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
import com.dalveno.generic.dto.ProductDeliveryAdviceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomerDalleVikSerialAdviceResponse;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

public class DalleVikSerialAdviceTask extends BasePresenter {

  public static Integer taskId = DalleVikSerialAdviceTask.class.getName().hashCode();

  /**
   * Both selections stay stored between loads until replaced; a null one leaves its id out of the
   * criteria.
   */
  private CustomerDTO customer;
  private ProductDTO product;

  public DalleVikSerialAdviceTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  private void handleResponse(CustomerDalleVikSerialAdviceResponse response) {
    try {
      validateResponse(response);
      // The data is the advice object itself, so one null check covers the whole reply.
      ProductDeliveryAdviceDTO details = response.getData();
      if (null == details) {
        throw new EmptyResponseException(errorMessage, "Data");
      }
      if (listener != null) {
        listener.onResult(new ResultEvent(details, taskId));
      }
    } catch (Exception e) {
      // Validation failures and missing data both end here: an error dialog first, then an
      // ErrorInfo event for the listener.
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

  public void setProduct(ProductDTO product) {
    this.product = product;
  }

  @Override
  public void loadData() {

    // A new client and new criteria are built on every call, so nothing carries over from an
    // earlier load except the stored customer and product.
    Retrofit apiClient = ApiClientFactory.createApi(context);
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    searchCriteria.setActive(true);
    if (customer != null) {
      searchCriteria.setCustomerId(customer.getId());
    }
    if (product != null) {
      searchCriteria.setProductId(product.getId());
    }
    Call<CustomerDalleVikSerialAdviceResponse> apiCall = apiClient
      .create(CustomerDalleVikApi.class)
      .listCustomerDalleVikSerialAdvice(searchCriteria);

    // Progress is shown before the call is queued and hidden first in each callback branch.
    showProgress();
    extractEndpoint(apiCall);

    apiCall.enqueue(new ApiCallback<CustomerDalleVikSerialAdviceResponse>(context) {

      @Override
      public void onSuccess(Response<CustomerDalleVikSerialAdviceResponse> response) {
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
