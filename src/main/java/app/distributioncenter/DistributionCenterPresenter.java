/*
 * Fetches the active distribution centers from the server, sorted by name ascending, and hands the
 * list to the ResultListener under listTag. load builds the search criteria and enqueues the
 * Retrofit call. The ApiCallback sends transport failures to the listener as an ErrorInfo result
 * and passes successful bodies to handleListResponse. That method checks the body, its data block
 * and the content list before delivering the list. Any exception in those checks shows an error
 * dialog and also reports an ErrorInfo under the same tag, so the listener hears back whichever
 * way the response is handled.
 */
package app.distributioncenter;

import android.content.Context;

import app.api.DistributionCenterApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.DistributionCenterDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributionCenterListResponse;
import com.dalveno.generic.response.DistributionCenterListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

public class DistributionCenterPresenter extends BasePresenter {
    // Tag identifying results delivered by this presenter
    public static Integer listTag = DistributionCenterPresenter.class.getName().hashCode();

    /**
     * When true, load shows the progress indicator before sending the request; when false the
     * request runs without showing it, though both callback paths still call hideProgress.
     */
    private boolean forceReload;

    public DistributionCenterPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Receives the raw body, which can be null, from the success callback. validateResponse runs
     * first. A missing data block or content list then throws EmptyResponseException, labelled
     * Data or List, and the catch turns it into a dialog plus an ErrorInfo event. An empty but
     * non-null list is delivered as a normal result.
     */
    private void handleListResponse(DistributionCenterListResponse response) {
        try {
            validateResponse(response);
            DistributionCenterListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }

            List<DistributionCenterDTO> list = data.getContent();
            if (list == null) {
                throw new EmptyResponseException(errorMessage, "List");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(list, listTag));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), listTag));
            }
        }
    }

    @Override
    public void load() {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        searchCriteria.setSortBy("Name");
        searchCriteria.setSortOrder("asc");
        searchCriteria.setPageNumber(0);
        // Only page 0 with up to 200 records is requested, so centers past the 200th by name are
        // not fetched by this call.
        searchCriteria.setRecordsPerPage(200);
        Call<DistributionCenterListResponse> listApi = apiClient.create(DistributionCenterApi.class).listDistributionCenters(searchCriteria);

        if (forceReload) {
            showProgress();
        }
        extractEndpoint(listApi);
        listApi.enqueue(new ApiCallback<DistributionCenterListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), listTag));
                }
            }

            @Override
            public void onSuccess(Response<DistributionCenterListResponse> response) {
                hideProgress();
                handleListResponse(response.body());
            }
        });
    }

    protected DistributionCenterPresenter() {
        super(null, null);
    }
}
