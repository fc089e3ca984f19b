/*
 * Loads a filtered list of engagements from the server and hands it to a ResultListener. Callers
 * set the approval filter, project id and date range through the setters, then call load. load
 * copies those fields into a SearchCriteriaDTO and enqueues the request, and handleListResponse
 * unwraps the returned list. Every outcome reaches the listener as a ResultEvent tagged with
 * taskId. The filter fields stay on the instance, so later load calls reuse them until they are
 * changed.
 */
package engagement2;

import android.content.Context;

import app.api.ProjectEngagementApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProjectEngagementListResponse;
import com.dalveno.generic.response.ProjectEngagementListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

public class ProjectEngagementListTask extends BasePresenter {
    public static Integer taskId = ProjectEngagementListTask.class.getName().hashCode();
    /**
     * These filter fields start as null and only load reads them; whatever they hold at that
     * moment goes into the request.
     */
    private String approveFilter;
    private Calendar toDate;
    private Calendar fromDate;
    private Long projectId;

    public ProjectEngagementListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleListResponse(ProjectEngagementListResponse response) {
        try {
            validateResponse(response);
            ProjectEngagementListResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<EngagementDTO> list = data.getContent();
            // Only a null list fails; an empty list is passed to the listener as a valid result
            // with no entries.
            if (list == null) throw new EmptyResponseException(errorMessage, "List");
            if (listener != null) listener.onResult(new ResultEvent(list, taskId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
        }

    }

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }

    public void setToDate(Calendar toDate) {
        this.toDate = toDate;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public void setFromDate(Calendar fromDate) {
        this.fromDate = fromDate;
    }

    /**
     * Overrides the BasePresenter load entry point, so a call through the base type runs this
     * filtered search.
     */
    @Override
    public void load(){
        Retrofit api = ApiClientFactory.createApi(context);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        // Active is fixed to true; no setter exposes it.
        searchCriteriaDTO.setActive(true);
        searchCriteriaDTO.setApproveFilter(approveFilter);
        searchCriteriaDTO.setProjectId(projectId);
        // DateUtils.formatIsoDate converts the Calendar bounds to strings before they are sent.
        searchCriteriaDTO.setFromDate(DateUtils.formatIsoDate(fromDate));
        searchCriteriaDTO.setToDate(DateUtils.formatIsoDate(toDate));
        Call<ProjectEngagementListResponse> call = api.create(ProjectEngagementApi.class).listEngagements(searchCriteriaDTO);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<ProjectEngagementListResponse>(context){
            @Override
            public void onSuccess(Response<ProjectEngagementListResponse> response) {
                hideProgress();
                ProjectEngagementListResponse responseBody = response.body();
                handleListResponse(responseBody);
            }
            @Override
            public void onError(Throwable t) {
                hideProgress();
                // Failures send an empty ErrorInfo and show no dialog, unlike the validation
                // failures in handleListResponse.
                if(listener!=null) listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
            }
        });
    }
}
