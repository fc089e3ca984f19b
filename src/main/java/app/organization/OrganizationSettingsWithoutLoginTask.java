/*
 * Fetches the active organization settings for one organization code, limited to a list of setting
 * names, through OrganizationSettingsService.listOrganizationSettingsWithoutLogin, and reports
 * them to the listener. Both filters are fixed at construction. execute, which overrides
 * BasePresenter, builds the criteria, shows the progress indicator and enqueues the call. Each
 * callback hides the indicator first, and the success path hands the body to handleResponse, which
 * unwraps the data and its content and sends the list tagged with requestTag. A bad response both
 * opens an error dialog with the exception message and sends an ErrorInfo event, while a
 * network-level failure only sends the event.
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
import app.util2.UiHelper;

import com.dalveno.generic.dto.OrganizationSettingsDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrganizationSettingsListWithoutLoginResponse;
import com.dalveno.generic.response.OrganizationSettingsListWithoutLoginResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

/**
 * Retrieves the active organization settings without login.
 */
public class OrganizationSettingsWithoutLoginTask extends BasePresenter {
    /**
     * Hash of the class name, used to tag every event this task sends.
     */
    public static Integer requestTag = OrganizationSettingsWithoutLoginTask.class.getName().hashCode();
    /**
     * Stored unchecked and sent unchanged on every execute call.
     */
    private String organizationCode;
    private List<String> settingsList;

    /**
     * The organization code and settings list are the filters that execute sends; the listener
     * checks below keep results from being sent to a null listener.
     */
    public OrganizationSettingsWithoutLoginTask(Context context, ResultListener listener,
                                                String organizationCode, List<String> settingsList) {
        super(context, listener);
        this.organizationCode = organizationCode;
        this.settingsList = settingsList;
    }

    /**
     * Can be called more than once; each call rebuilds the client and criteria from the same
     * stored filters.
     */
    @Override
    public void execute() {
        Retrofit api = ApiClientFactory.createApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Fixed to true, so the request only ever asks for active settings.
        searchCriteria.setActive(Boolean.TRUE);
        searchCriteria.setOrganizationCode(organizationCode);
        searchCriteria.setSettingsList(settingsList);
        Call<OrganizationSettingsListWithoutLoginResponse> task =
                api.create(OrganizationSettingsService.class).
                        listOrganizationSettingsWithoutLogin(searchCriteria);
        // Shown before enqueue, and each callback hides it first, so every call is balanced.
        this.showProgress();
        extractEndpoint(task);
        task.enqueue(
                new ApiCallback<OrganizationSettingsListWithoutLoginResponse>(context) {

                    @Override
                    public void onSuccess(Response<OrganizationSettingsListWithoutLoginResponse> response) {
                        OrganizationSettingsWithoutLoginTask.this.hideProgress();
                        OrganizationSettingsListWithoutLoginResponse resp = response.body();
                        handleResponse(resp);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Hidden before the listener is told, so the listener never sees the
                        // indicator still up.
                        OrganizationSettingsWithoutLoginTask.this.hideProgress();
                        if (OrganizationSettingsWithoutLoginTask.this.listener != null) {
                            ErrorInfo errorInfo = new ErrorInfo();
                            OrganizationSettingsWithoutLoginTask.this.listener.onResult(
                                    new ResultEvent(errorInfo, requestTag));
                        }
                    }
                });
    }

    /**
     * An empty content list counts as success and is passed on as is.
     */
    private void handleResponse(OrganizationSettingsListWithoutLoginResponse response) {
        try {
            this.validateResponse(response);
            OrganizationSettingsListWithoutLoginResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // This response type keeps its list under getContent rather than the getList used by
            // the by-name lookup.
            List<OrganizationSettingsDTO> list = data.getContent();
            if (list == null) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            if (OrganizationSettingsWithoutLoginTask.this.listener != null) {
                OrganizationSettingsWithoutLoginTask.this.listener.onResult(new ResultEvent(list, requestTag));
            }
        } catch (Exception ex) {
            // Shown before the listener is told, with the caught exception's message as the dialog
            // text.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (OrganizationSettingsWithoutLoginTask.this.listener != null) {
                ErrorInfo errorInfo = new ErrorInfo();
                OrganizationSettingsWithoutLoginTask.this.listener.onResult(
                        new ResultEvent(errorInfo, requestTag));
            }
        }
    }
}
