/*
 * Loads the customer returns that match an optional CustomerSearch filter and delivers the list to
 * the listener, tagged with taskId. Call setFilter before loadData, because the filter is read
 * only while the request is built; a later change affects only later loads. The criteria always
 * ask for active records, and with no filter nothing else is set. Replies go through
 * handleResponse, which unwraps the data and its content or reports an error.
 */
package returns;

import android.content.Context;

import app.api.CustomerDalleVikApi;
import app.dashboard.filter.CustomerSearch;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.DalleVikDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DalleVikListResponse;
import com.dalveno.generic.response.DalleVikListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import java.util.List;

public class DalleVikListTask extends BasePresenter {

  public static Integer taskId = DalleVikListTask.class.getName().hashCode();

  /**
   * Null means no filtering beyond active records; the value is kept across loads until it is
   * replaced.
   */
  private CustomerSearch filter;

  public DalleVikListTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  private void handleResponse(DalleVikListResponse response) {
    try {
      validateResponse(response);
      DalleVikListResponseData data = response.getData();
      if (null == data) {
        throw new EmptyResponseException(errorMessage, "Data");
      }
      List<DalleVikDTO> list = data.getContent();
      // An empty list passes through as a normal result; only a null content list is treated as an
      // error, labelled List.
      if (list == null) {
        throw new EmptyResponseException(errorMessage, "List");
      }
      if (listener != null) {
        listener.onResult(new ResultEvent(list, taskId));
      }
    } catch (Exception e) {
      // A failure shows the exception message in a dialog, then sends an ErrorInfo event, so the
      // caller can stop waiting.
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

  public void setFilter(CustomerSearch filter) {
    this.filter = filter;
  }

  @Override
  public void loadData() {
    Retrofit apiClient = ApiClientFactory.createApi(context);
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    searchCriteria.setActive(true);
    if (filter != null) {
      // The filter's code feeds the return-status filter and its name feeds the approval filter.
      searchCriteria.setReturnStatusFilter(filter.getCode());
      searchCriteria.setApproveFilter(filter.getName());
      // Start and end dates go out as strings formatted by DateUtils.formatIsoDate.
      searchCriteria.setFromDate(DateUtils.formatIsoDate(filter.getStartDate()));
      searchCriteria.setToDate(DateUtils.formatIsoDate(filter.getEndDate()));
      // A customer inside the filter is optional; without one, no customer id is set on the
      // criteria.
      if (filter.getCustomer() != null) {
        searchCriteria.setCustomerId(filter.getCustomer().getId());
      }
    }
    Call<DalleVikListResponse> apiCall = apiClient
      .create(CustomerDalleVikApi.class)
      .listCustomerReturnedProducts(searchCriteria);

    showProgress();
    extractEndpoint(apiCall);

    apiCall.enqueue(new ApiCallback<DalleVikListResponse>(context) {

      @Override
      public void onSuccess(Response<DalleVikListResponse> response) {
        hideProgress();
        handleResponse(response.body());
      }

      @Override
      public void onError(Throwable t) {
        // Request failures report only ErrorInfo; unlike the reply path, no dialog is shown here.
        hideProgress();
        if (listener != null) {
          listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
        }
      }
    });
  }
}
