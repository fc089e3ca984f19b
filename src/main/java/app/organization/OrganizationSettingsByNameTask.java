/*
 * Builds a search criteria holding the given names, sends it through
 * OrganizationSettingsService.listOrganizationSettingsByName on Retrofit's asynchronous queue, and
 * reports the outcome to the ResultListener passed at construction. The callback hands the
 * response body to handleResponse, which checks it with validateResponse and unwraps the data and
 * then the list. Any failure along the way becomes a ResultEvent carrying an empty ErrorInfo.
 * Unlike the other tasks in this package, this one shows no progress indicator and no error
 * dialog, so only the listener sees the result. Every event is tagged with requestTag.
 */
package app.organization;

import android.content.Context;

import app.api.OrganizationSettingsService;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;

import com.dalveno.generic.dto.OrganizationSettingsDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrganizationSettingsListByNameResponse;
import com.dalveno.generic.response.OrganizationSettingsListByNameResponseData;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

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
     * Derived from the class name, so a listener shared by several tasks can compare the tag to
     * tell which task an event came from.
     */
    public static Integer requestTag = OrganizationSettingsByNameTask.class.getName().hashCode();

    public OrganizationSettingsByNameTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Returns at once, and the result arrives later through the listener. The names list goes into
     * the criteria as given, with no check for null or empty.
     */
    public void fetchByNames(List<String> names) {
        Retrofit api = ApiClientFactory.createApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setNameList(names);
        Call<OrganizationSettingsListByNameResponse> task =
                api.create(OrganizationSettingsService.class).listOrganizationSettingsByName(searchCriteria);
        extractEndpoint(task);
        task.enqueue(
                new ApiCallback<OrganizationSettingsListByNameResponse>(context) {

                    @Override
                    public void onSuccess(Response<OrganizationSettingsListByNameResponse> response) {
                        // The body may be null. handleResponse still ends in an error event then,
                        // because whatever the null reference throws is caught there.
                        OrganizationSettingsListByNameResponse resp = response.body();
                        handleResponse(resp);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The throwable is dropped, so the listener gets the same empty ErrorInfo
                        // it gets for a bad response body.
                        if (OrganizationSettingsByNameTask.this.listener != null) {
                            ErrorInfo errorInfo = new ErrorInfo();
                            OrganizationSettingsByNameTask.this.listener.onResult(
                                    new ResultEvent(errorInfo, requestTag));
                        }
                    }
                });
    }

    /**
     * Sends the settings list on success. It sends an ErrorInfo instead when validation fails, the
     * body or its data is null, or the list is null. An empty list counts as success and is passed
     * on.
     */
    private void handleResponse(OrganizationSettingsListByNameResponse response) {
        try {
            this.validateResponse(response);
            OrganizationSettingsListByNameResponseData data = response.getData();
            if (data == null) {
                // The second argument labels the missing part, and the message comes from the
                // inherited errorMessage field.
                throw new EmptyResponseException(errorMessage, "Data");
            }
            List<OrganizationSettingsDTO> list = data.getList();
            if (list == null) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            if (OrganizationSettingsByNameTask.this.listener != null) {
                OrganizationSettingsByNameTask.this.listener.onResult(new ResultEvent(list, requestTag));
            }
        } catch (Exception ex) {
            if (listener != null) {
                ErrorInfo errorInfo = new ErrorInfo();
                OrganizationSettingsByNameTask.this.listener.onResult(
                        new ResultEvent(errorInfo, requestTag));
            }
        }
    }
}
