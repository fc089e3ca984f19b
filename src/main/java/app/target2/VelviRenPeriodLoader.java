/*
 * Loads secondary target achievement figures for one month, optionally narrowed by a filter, and
 * passes the list to a listener. A caller stores a filter with setFilter, then calls loadData to
 * build criteria from it, show progress and queue the secondary achievement call. The callback
 * hides progress and forwards the body to onMarketTargetsReceived for the response, data and
 * content checks. The listener gets the list or an ErrorInfo event, tagged with requestTag, and
 * failed checks also raise an error dialog.
 */
package app.target2;

import app.exception.EmptyResponseException;

import android.content.Context;

import app.target.api.VelviRenApi;
import app.dashboard.filter.SolnoToFilter;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.support.ApiClientFactory;

import app.util2.UiHelper;

import com.dalveno.generic.dto.VelviRenAchievementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.VelviRenListResponse;
import com.dalveno.generic.response.VelviRenListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class VelviRenPeriodLoader extends BasePresenter {

    public static Integer requestTag = VelviRenPeriodLoader.class.getName().hashCode();
    /**
     * Captured by value into fresh criteria each time loadData runs; without a filter no year,
     * month, SolnoTo or market is sent.
     */
    private SolnoToFilter filter;

    public VelviRenPeriodLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void onMarketTargetsReceived(VelviRenListResponse response) {
        try {
            validateResponse(response);
            VelviRenListResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<VelviRenAchievementDTO> list = data.getContent();
            if (list == null) throw new EmptyResponseException(errorMessage, "List");

            if (listener != null) {
                listener.onResult(new ResultEvent(list, requestTag));
            }

        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            // A failed check both shows a dialog and sends an ErrorInfo event, so the listener
            // hears of it just as it does after onError.
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
            }
        }
    }

    //region | set & get |
    public void setFilter(SolnoToFilter filter) {
        this.filter = filter;
    }
    //endregion

    @Override
    public void loadData() {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();

        if (filter != null) {
            // Once a filter is set its date is required; the year and month are taken from it
            // every time.
            searchCriteria.setYear(filter.getDate().get(Calendar.YEAR));
            // Calendar months are zero-based, so a June date (5) goes out as month 6.
            searchCriteria.setMonth(filter.getDate().get(Calendar.MONTH) + 1);
            if (filter.getSolnoTo() != null) {
                searchCriteria.setSolnoToId(filter.getSolnoTo().getId());
            }

            if (filter.getMarket() != null) {
                // A single chosen market is sent as a one-element list of ids.
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }

        VelviRenApi velviRenApi = apiClient.create(VelviRenApi.class);
        Call<VelviRenListResponse> call = velviRenApi.secondaryTargetAchievement(searchCriteria);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<VelviRenListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<VelviRenListResponse> response) {
                hideProgress();
                onMarketTargetsReceived(response.body());
            }
        });
    }
}
