/*
 * Loads the engagements matching a date range, an approval filter and optionally one customer, and
 * hands that list to the listener. Callers set the criteria through the setters and then call
 * execute; the fields keep their values, so repeated execute calls reuse the last criteria.
 * execute builds the search request and posts it asynchronously behind a progress indicator. The
 * callback reports ErrorInfo on failure or passes the body to onListLoaded, which checks it and
 * delivers the engagement list; on any failed check it shows an error dialog and reports
 * ErrorInfo.
 */
package app.engagement3;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomerEngagementListResponse;
import com.dalveno.generic.response.CustomerEngagementListResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

import app.network.ErrorInfo;
import app.network.ResultListener;
import app.network.ResultEvent;
import app.network.ApiCallback;
import app.network.BasePresenter;

import app.api.CustomerEngagementApi;

import app.util2.UiHelper;
import app.util2.DateUtils;

public class CustomerEngagementListTask extends BasePresenter {
    public static Integer taskId = CustomerEngagementListTask.class.getName().hashCode();

    private String approveFilter;
    private Calendar toDate;
    private Calendar fromDate;
    private CustomerDTO customer;

    public CustomerEngagementListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void onListLoaded(CustomerEngagementListResponse response) {
        try {
            validateResponse(response);
            CustomerEngagementListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage,"Data");
            }
            List<EngagementDTO> engagementList = data.getContent();
            // Only a null list is rejected; an empty list is delivered as a normal result.
            if (engagementList == null) {
                throw new EmptyResponseException(errorMessage,"List");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(engagementList, taskId));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if(listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(),taskId));
            }
        }
    }

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }

    public void setToDate(Calendar toDate) {
        this.toDate = toDate;
    }

    public void setFromDate(Calendar fromDate) {
        this.fromDate = fromDate;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    @Override
    public void execute() {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        CustomerEngagementApi customerEngagementApi = apiClient.create(CustomerEngagementApi.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Every search asks for active engagements only, and no setter changes this.
        searchCriteria.setActive(true);
        searchCriteria.setApproveFilter(approveFilter);
        // Without a customer the criteria get no customer id, and calling setCustomer(null) clears
        // an earlier choice.
        if(customer != null){
            searchCriteria.setCustomerId(customer.getId());
        }
        // Both Calendar fields are converted by DateUtils.formatIsoDate as they stand, including
        // when their setter was never called.
        searchCriteria.setFromDate(DateUtils.formatIsoDate(fromDate));
        searchCriteria.setToDate(DateUtils.formatIsoDate(toDate));
        Call<CustomerEngagementListResponse> apiCall = customerEngagementApi.listCustomerEngagements(searchCriteria);
        showProgress();
        extractEndpoint(apiCall);

        apiCall.enqueue(new ApiCallback<CustomerEngagementListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if(listener != null){
                    listener.onResult(new ResultEvent(new ErrorInfo(),taskId));
                }
            }

            @Override
            public void onSuccess(Response<CustomerEngagementListResponse> response) {
                hideProgress();

                // The body is passed on unchecked; the validation and null checks in onListLoaded
                // decide whether it counts as a result.
                CustomerEngagementListResponse body = response.body();
                onListLoaded(body);
            }
        });
    }
}
