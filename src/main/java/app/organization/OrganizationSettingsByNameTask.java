package app.organization;

import android.content.Context;

import app.api.OrganizationSettingsService;
import app.exception.EmptyResponseException;
import network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import support.ApiClientProvider;

import com.dalveno.generic.dto.OrganizationSettingsDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrganizationSettingsListByNameResponse;
import com.dalveno.generic.response.OrganizationSettingsListByNameResponseData;

import dd.b_2;
import dd.t_2;
import dd.u_2;

import java.util.List;

/**
 * Retrieve a {@link List} of {@link OrganizationSettingsDTO}
 *
 * @see OrganizationSettingsDTO
 * @see OrganizationSettingsListByNameResponse
 * @see OrganizationSettingsListByNameResponseData
 * @see BasePresenter
 */
public class OrganizationSettingsByNameTask extends BasePresenter {
    /**
     * Every ResultEvent from this task carries this tag, taken from the class name's hash, so a
     * listener shared by several tasks can tell which one answered.
     */
    public static Integer requestTag = OrganizationSettingsByNameTask.class.getName().hashCode();

    public OrganizationSettingsByNameTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * No progress indicator is shown and no dialog is raised on failure here, so the caller learns
     * the outcome only through the listener.
     */
    public void fetchByNames(List<String> names) {
        u_2 api = ApiClientProvider.createApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setNameList(names);
        b_2<OrganizationSettingsListByNameResponse> task =
                api.b(OrganizationSettingsService.class).listOrganizationSettingsByName(searchCriteria);
        extractEndpoint(task);
        task.m(
                new ApiCallback<OrganizationSettingsListByNameResponse>(context) {

                    @Override
                    public void onSuccess(t_2<OrganizationSettingsListByNameResponse> response) {
                        OrganizationSettingsListByNameResponse resp = response.a();
                        handleResponse(resp);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A transport failure delivers an ErrorInfo with no message, under the
                        // same tag as a success.
                        if (OrganizationSettingsByNameTask.this.listener != null) {
                            ErrorInfo errorInfo = new ErrorInfo();
                            OrganizationSettingsByNameTask.this.listener.onResult2(
                                    new ResultEvent(errorInfo, requestTag));
                        }
                    }
                });
    }

    /**
     * Success needs validation to pass and both data and its list to be non-null; an empty list
     * still counts as success.
     */
    private void handleResponse(OrganizationSettingsListByNameResponse response) {
        try {
            this.validateResponse(response);
            OrganizationSettingsListByNameResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            List<OrganizationSettingsDTO> list = data.getList();
            if (list == null) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            if (OrganizationSettingsByNameTask.this.listener != null) {
                OrganizationSettingsByNameTask.this.listener.onResult2(new ResultEvent(list, requestTag));
            }
        } catch (Exception ex) {
            // Both EmptyResponseExceptions above, and any validation exception, end here as an
            // error event.
            if (listener != null) {
                ErrorInfo errorInfo = new ErrorInfo();
                OrganizationSettingsByNameTask.this.listener.onResult2(
                        new ResultEvent(errorInfo, requestTag));
            }
        }
    }
}
