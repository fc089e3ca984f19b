package app.distributioncenter;

import app.api.DistributionCenterApi;
import app.exception.EmptyResponseException;
import network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.DistributionCenterDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributionCenterListResponse;
import com.dalveno.generic.response.DistributionCenterListResponseData;
import com.dalveno.robiSfa.R;

import dd.b_2;
import dd.t_2;
import dd.u_2;

import java.util.List;

/**
 * Loads up to 200 active distribution centers sorted by name and reports either the list or an
 * ErrorInfo under listTag.
 */
public class DistributionCenterPresenter extends BasePresenter {
    // Tag identifying results delivered by this presenter
    public static Integer listTag = DistributionCenterPresenter.class.getName().hashCode();

    private boolean forceReload;

    /**
     * An empty list is passed on as a result; only a missing data block or a missing list counts
     * as an error.
     */
    private void handleListResponse(DistributionCenterListResponse response) {
        try {
            checkResponse(response);
            DistributionCenterListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }

            List<DistributionCenterDTO> list = data.getContent();
            if (list == null) {
                throw new EmptyResponseException(errorMessage, "List");
            }
            if (listener != null) {
                listener.onResult2(new ResultEvent(list, listTag));
            }
        } catch (Exception ex) {
            // Any failure here, including a rejected response check, shows a dialog and still
            // sends the listener an ErrorInfo event.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult2(new ResultEvent(new ErrorInfo(), listTag));
            }
        }
    }

    @Override
    public void load() {
        u_2 apiClient = ApiClientFactory.createApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        searchCriteria.setSortBy("Name");
        searchCriteria.setSortOrder("asc");
        // Only page zero is requested, so centers after the first 200 by name are never loaded.
        searchCriteria.setPageNumber(0);
        searchCriteria.setRecordsPerPage(200);
        b_2<DistributionCenterListResponse> listApi = apiClient.b(DistributionCenterApi.class).listDistributionCenters(searchCriteria);

        if (forceReload) {
            showProgress();
        }
        // The call is registered before its callback is attached, and each outcome sends exactly
        // one event when a listener is set.
        registerCall(listApi);
        listApi.m(new ApiCallback<DistributionCenterListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult2(new ResultEvent(new ErrorInfo(), listTag));
                }
            }

            @Override
            public void onSuccess(t_2<DistributionCenterListResponse> response) {
                hideProgress();
                handleListResponse(response.a());
            }
        });
    }

    protected DistributionCenterPresenter() {
        super(null, null);
    }
}
