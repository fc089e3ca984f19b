/*
 * Requests dealer target and achievement rows for one month and gives the resulting list to the
 * listener under loadTag. setFilter must be called before execute for any criteria to apply.
 * execute turns the filter into a SearchCriteriaDTO, shows progress and enqueues the request. Both
 * callbacks hide progress again. Errors become an ErrorInfo event, and a success body is checked
 * in handleResponse before delivery.
 */
package app.target;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.MarketProductTargetAchievementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductTargetListResponse;
import com.dalveno.generic.response.MarketProductTargetListResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.dashboard.filter.SolnoToFilter;

import app.target.api.MarketProductTargetApi;

import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class MarketProductTargetAchievementLoader extends BasePresenter {

    /**
     * Null unless setFilter was called; read only when execute builds the criteria.
     */
    private SolnoToFilter filter;
    // load tag
    public static Integer loadTag = MarketProductTargetAchievementLoader.class.getName().hashCode();

    // Constructor
    public MarketProductTargetAchievementLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Sends the list only when validateResponse passes and both data and content are non-null; an
     * empty list still counts as success. Any exception shows an error dialog with its message and
     * sends ErrorInfo with the same tag.
     */
    private void handleResponse(MarketProductTargetListResponse response) {
        try {
            this.validateResponse(response);
            // Extract data
            MarketProductTargetListResponseData responseData = response.getData();
            if (responseData == null) {
                throw new EmptyResponseException(this.errorMessage, "Data");
            }
            // Extract target list
            List<MarketProductTargetAchievementDTO> list = responseData.getContent();
            if (list == null) {
                throw new EmptyResponseException(this.errorMessage, "List");
            }
            // Send to listener
            if (this.listener != null) {
                this.listener.onResult(new ResultEvent(list, loadTag));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(this.context, R.string.dialog_title_error, ex.getMessage());
            if (this.listener != null) {
                this.listener.onResult(new ResultEvent(new ErrorInfo(), loadTag));
            }
        }
    }
    // Set filter
    public void setFilter(SolnoToFilter filter) {
        this.filter = filter;
    }

    // Override: action to be performed
    @Override
    public void execute() {
        // Get api instance from ApiClient
        Retrofit apiClient = ApiClientFactory.createApi(context);
        Call<MarketProductTargetListResponse> call;

        // With no filter the criteria object is sent with none of these fields set.
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        if (filter != null) {
            searchCriteria.setYear(filter.getDate().get(Calendar.YEAR));
            // Calendar.MONTH counts from zero, so a March date gives 2, which is sent as 3.
            searchCriteria.setMonth(filter.getDate().get(Calendar.MONTH) + 1);
            if (filter.getSolnoTo() != null) {
                searchCriteria.setSolnoToId(filter.getSolnoTo().getId());
            }
            if (filter.getMarket() != null) {
                // Only the single selected market is sent, wrapped as a one-element list.
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }

        MarketProductTargetApi api = apiClient.create(MarketProductTargetApi .class);
        // This loader calls dealerTargetAchievement; the two sibling loaders send the same
        // criteria to secondaryTargetAchievement and primaryTargetAchievement.
        call = api.dealerTargetAchievement(searchCriteria);
        // Start current operation
        showProgress();
        // Extract endpoint(call)
        extractEndpoint(call);
        call.enqueue(
                new ApiCallback<MarketProductTargetListResponse>(context) {
                    @Override
                    public void onError(Throwable t) {
                        // Stop current operation
                        hideProgress();

                        if (listener != null) {
                            // A failed request reports a bare ErrorInfo, so listeners tell failure
                            // from success by the payload type.
                            listener.onResult(new ResultEvent(new ErrorInfo(), loadTag));
                        }
                    }

                    @Override
                    public void onSuccess(Response<MarketProductTargetListResponse> responseApiResponse) {
                        // Stop current operation
                        hideProgress();
                        // The body may be null; handleResponse catches the resulting exception and
                        // reports it as an error.
                        handleResponse(responseApiResponse.body());
                    }
                });
    }
}
