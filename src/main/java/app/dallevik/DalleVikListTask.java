/*
 * Searches the distributor DalleVik records with optional filter values and returns the matching
 * list to the listener. setFilter stores a CustomerSearch that execute turns into a
 * SearchCriteriaDTO. The request runs asynchronously behind a progress indicator, and
 * handleResponse validates the reply and reports the content list or an ErrorInfo, tagged with
 * requestId.
 */
package app.dallevik;

import android.content.Context;

import com.dalveno.generic.dto.DalleVikDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DalleVikListResponse;
import com.dalveno.generic.response.DalleVikListResponseData;
import com.dalveno.robiSfa.R;

import app.exception.EmptyResponseException;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.DistributorDalleVikApi;

import java.util.List;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultListener;
import app.network.ResultEvent;

import app.dashboard.filter.CustomerSearch;

import app.util2.DateUtils;
import app.util2.UiHelper;

public class DalleVikListTask extends BasePresenter {
    public static Integer requestId = DalleVikListTask.class.getName().hashCode();
    /**
     * Kept across calls: every execute uses the last value passed to setFilter, and null means no
     * filter at all.
     */
    private CustomerSearch filter;

    public DalleVikListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(DalleVikListResponse response) {
        try {
            validateResponse(response);
            DalleVikListResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<DalleVikDTO> list = data.getContent();
            // A missing content list is an error, while an empty list passes through as a normal
            // result.
            if (list == null) throw new EmptyResponseException(errorMessage, "List");
            if (listener != null) listener.onResult(new ResultEvent(list, requestId));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }

    /**
     * Must be called before execute to take effect, because the filter is read only when the
     * criteria are built.
     */
    public void setFilter(CustomerSearch filter) {
        this.filter = filter;
    }

    @Override
    public void execute() {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        DistributorDalleVikApi api = apiClient.create(DistributorDalleVikApi.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Only active records are asked for, with or without a filter.
        searchCriteria.setActive(true);
        if (filter != null) {
            // The filter's fields are reused: its code goes to the return status filter and its
            // name to the approve filter.
            searchCriteria.setReturnStatusFilter(filter.getCode());
            searchCriteria.setApproveFilter(filter.getName());
            // Start and end dates go through DateUtils.formatIsoDate before being sent.
            searchCriteria.setFromDate(DateUtils.formatIsoDate(filter.getStartDate()));
            searchCriteria.setToDate(DateUtils.formatIsoDate(filter.getEndDate()));
            // The distributor id is set only when the filter names a distributor; otherwise the
            // criteria carry no distributor id.
            if (filter.getDistributor() != null)
                searchCriteria.setDistributorId(filter.getDistributor().getId());
        }
        Call<DalleVikListResponse> call = api.listDistributorReturnedProducts(searchCriteria);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<DalleVikListResponse>(context) {
            @Override
            public void onError(Throwable error) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }

            @Override
            public void onSuccess(Response<DalleVikListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
