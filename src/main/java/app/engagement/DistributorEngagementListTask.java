/*
 * Fetches the engagement list for a distributor and a date range and passes it to the listener.
 * Callers set the filter fields through the setters and then call loadData, which copies them into
 * a search request and enqueues it. onListResponse checks the reply and emits either the content
 * list or an ErrorInfo. The fields are kept between calls, so a later loadData reuses any value
 * that is not set again.
 */
package app.engagement;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorEngagementListResponse;
import com.dalveno.generic.response.DistributorEngagementListResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.DistributorEngagementService;

import java.util.Calendar;
import java.util.List;

import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultListener;
import app.network.ResultEvent;
import app.network.ApiCallback;

import app.util2.UiHelper;
import app.util2.DateUtils;

public class DistributorEngagementListTask extends BasePresenter {
    // Tags the results this task delivers to the listener.
    public static Integer requestId = DistributorEngagementListTask.class.getName().hashCode();
    /**
     * Optional. When null, no distributor id is set on the search criteria.
     */
    private DistributorDTO distributor;
    private Calendar toDate;
    private Calendar fromDate;
    /**
     * Passed through unchanged as the search's approve filter, including when it is null.
     */
    private String approveFilter;

    public DistributorEngagementListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * An empty list is still a success. Only a missing data block or a null content list is turned
     * into an error, which shows a dialog before the listener hears of it.
     */
    private void onListResponse(DistributorEngagementListResponse response) {
        try {
            validateResponse(response);
            DistributorEngagementListResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<EngagementDTO> engagementList = data.getContent();
            if (engagementList == null) throw new EmptyResponseException(errorMessage, "List");
            // The event carries the raw list from the response, tagged with requestId so the
            // listener can tell it apart from other tasks' results.
            if (listener != null) listener.onResult(new ResultEvent(engagementList, requestId));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setToDate(Calendar toDate) {
        this.toDate = toDate;
    }

    public void setFromDate(Calendar fromDate) {
        this.fromDate = fromDate;
    }

    @Override
    public void loadData() {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        // The active flag is always set to true, whatever the other fields hold.
        searchCriteriaDTO.setActive(true);
        searchCriteriaDTO.setApproveFilter(approveFilter);
        if (distributor != null) searchCriteriaDTO.setDistributorId(distributor.getId());
        // Both dates go through DateUtils.formatIsoDate with no null check here, so setFromDate
        // and setToDate should be called before loadData.
        searchCriteriaDTO.setFromDate(DateUtils.formatIsoDate(fromDate));
        searchCriteriaDTO.setToDate(DateUtils.formatIsoDate(toDate));
        Call<DistributorEngagementListResponse> apiCall = apiClient
                .create(DistributorEngagementService.class)
                .listEngagements(searchCriteriaDTO);
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(
                new ApiCallback<DistributorEngagementListResponse>(context) {
                    @Override
                    public void onError(Throwable e) {
                        // On a transport failure the listener gets a bare ErrorInfo. Unlike the
                        // rejected-body path in onListResponse, no dialog is shown here.
                        hideProgress();
                        if (listener != null)
                            listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                    }

                    @Override
                    public void onSuccess(Response<DistributorEngagementListResponse> response) {
                        hideProgress();
                        onListResponse(response.body());
                    }
                }
        );
    }
}
