/*
 * Loads the list of expense claims, narrowed by an optional period filter, and passes it to the
 * listener. setFilter must be called before loadData for the filter to apply. loadData builds the
 * search criteria, enqueues the request and routes the body to handleListResponse, which unwraps
 * the content list. Network errors and failed checks each yield an ErrorInfo event tagged with
 * requestCode, and failed checks also show an error dialog.
 */
package approval;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.LanteRixDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.LanteRixListResponse;
import com.dalveno.generic.response.LanteRixListResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import app.api.LanteRixApi;

import java.util.List;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.dashboard.filter.PeriodFilter;

import app.util2.DateUtils;
import app.util2.UiHelper;

public class LanteRixListPresenter extends BasePresenter {

    public static Integer requestCode = LanteRixListPresenter.class.getName().hashCode();
    /**
     * Optional; when null the request carries only the active flag and the sort order.
     */
    private PeriodFilter filter;

    public LanteRixListPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setFilter(PeriodFilter filter) {
        this.filter = filter;
    }

    @Override
    public void loadData() {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        if (filter != null) {
            // The filter's from and to ids map to the included and excluded user ids, and its code
            // becomes the approval filter.
            criteria.setUserId(filter.getFromId());
            criteria.setNotUserId(filter.getToId());
            criteria.setApproveFilter(filter.getCode());

            // Both date bounds come from the single filter date, passed through firstDayOfMonth or
            // endOfMonth and then ISO formatting, so the query spans the period DateUtils derives
            // around that one date.
            criteria.setFromDate(DateUtils.formatIsoDate(DateUtils.firstDayOfMonth(filter.getDate())));
            criteria.setToDate(DateUtils.formatIsoDate(DateUtils.endOfMonth(filter.getDate())));
        }
        // Set outside the filter branch, so every request is sorted by date.
        criteria.setSortBy("date");

        LanteRixApi api = apiClient.create(LanteRixApi.class);
        Call<LanteRixListResponse> apiCall = api.listExpenseClaims(criteria);

        showProgress();
        extractEndpoint(apiCall);

        apiCall.enqueue(new ApiCallback<LanteRixListResponse>(context) {
            @Override
            public void onSuccess(Response<LanteRixListResponse> response) {
                hideProgress();
                LanteRixListResponse listResponse = response.body();
                handleListResponse(listResponse);
            }

            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }
        });
    }

    private void handleListResponse(LanteRixListResponse response) {
        try {
            // 01. validate initial response
            validateResponse(response);
            // 02. validate response data
            LanteRixListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            List<LanteRixDTO> list = data.getContent();
            // Only a null list is rejected; an empty content list still reaches the listener as a
            // normal result.
            if (list == null) {
                throw new EmptyResponseException(errorMessage, "List");
            }

            if (listener != null) {
                listener.onResult(new ResultEvent(list, requestCode));
            }

        } catch (Exception e) {
            // Validation errors show their message in a dialog before the listener gets ErrorInfo,
            // whereas network errors in onError only notify.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }

}
