/*
 * Fetches active project property values and passes the list itself to a ResultListener. execute
 * builds fixed search criteria with no caller input, shows progress and enqueues the request. The
 * callback hides progress, and handleListResponse unwraps the data and then its content list. A
 * null at either level, or any exception, shows an error dialog and sends an empty ErrorInfo;
 * network failures send the ErrorInfo without a dialog.
 */
package project.property;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.ProjectPropertiesValueDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProjectPropertiesValueListResponse;
import com.dalveno.generic.response.ProjectPropertiesValueListResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.ProjectPropertiesValueApi;

import java.util.List;

import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.ApiCallback;

import app.util2.UiHelper;

/**
 * 
 * Fetches values for project property
 *
 */
public class ProjectPropertiesValueListTask extends BasePresenter
{
    public ProjectPropertiesValueListTask(Context context, ResultListener listener)
    {
        super(context, listener);
    }

    @Override
    public void execute()
    {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        ProjectPropertiesValueApi service = apiClient.create(ProjectPropertiesValueApi.class);
        // The class has no setters, so every execute sends the same criteria.
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(Boolean.TRUE);
        // The field selection string names each value's Id and Name plus the Id and Name of its
        // nested ProjectProperties.
        dto.setResponseFields("Id,Name,ProjectProperties(Id,Name)");
        Call<ProjectPropertiesValueListResponse> call = service.listProjectPropertiesValues(dto);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<ProjectPropertiesValueListResponse>(context) {
            @Override
            public void onSuccess(Response<ProjectPropertiesValueListResponse> response)
            {
                hideProgress();
                handleListResponse(response.body());
            }

            @Override
            public void onError(Throwable throwable)
            {
                hideProgress();
                // Network failures send an empty ErrorInfo without a dialog.
                if(listener != null)
                {
                    listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
                }
            }
        });

    }

    private void handleListResponse(ProjectPropertiesValueListResponse response)
    {
        try
        {
            // A null body that gets past validateResponse throws NullPointerException at getData,
            // which the catch reports like any other failure.
            validateResponse(response);
            ProjectPropertiesValueListResponseData data = response.getData();
            if(data == null)
            {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            List<ProjectPropertiesValueDTO> valueList = data.getContent();
            // Only null fails; an empty list is passed on as a valid result.
            if(valueList == null)
            {
                // The label "List" marks the missing part, where the other tasks use "Details".
                throw new EmptyResponseException(errorMessage, "List");
            }
            if(listener != null)
            {
                // The event data is the List of ProjectPropertiesValueDTO, not the response data
                // wrapper.
                listener.onResult(new ResultEvent(valueList, taskId));
            }
        }
        catch(Exception ex)
        {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(listener != null)
            {
                listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
            }
        }
    }

    /**
     * The hash of the fully qualified class name tags every ResultEvent from this class, so
     * results can be told apart by task.
     */
    public static Integer taskId = ProjectPropertiesValueListTask.class.getName().hashCode();
}
