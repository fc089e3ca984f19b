/*
 * Loads primary target and achievement rows for one month and gives the list to the listener
 * tagged with loadTag. A filter set beforehand narrows the request by date, the SolnoTo entry and
 * the market. execute builds a SearchCriteriaDTO from the filter, shows progress and enqueues the
 * request. Both callbacks hide progress again. Errors become an ErrorInfo event, and a success
 * body is checked by handleResponse before delivery.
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

public class MarketProductTargetSummaryLoader extends BasePresenter {

    /**
     * Null until setFilter is called; read only while execute builds the criteria.
     */
    private SolnoToFilter filter;
    // load tag
    public static Integer loadTag = MarketProductTargetSummaryLoader.class.getName().hashCode();

    // Constructor
    public MarketProductTargetSummaryLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Only a response that passes validateResponse and has non-null data and content reaches the
     * listener; an empty list is still a success. Any exception shows an error dialog with its
     * message and sends ErrorInfo under the same tag.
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

    public void setFilter(SolnoToFilter filter) {
        this.filter = filter;
    }

    // Override: action to be performed
    @Override
    public void execute() {
        // Get api instance from ApiClient
        Retrofit apiClient = ApiClientFactory.createApi(context);
        Call<MarketProductTargetListResponse> call;

        // When no filter is set, the criteria object is sent without any of these fields.
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        if (filter != null) {
            searchCriteria.setYear(filter.getDate().get(Calendar.YEAR));
            // Calendar.MONTH runs from 0 to 11, so a December date gives 11 and is sent as 12.
            searchCriteria.setMonth(filter.getDate().get(Calendar.MONTH) + 1);
            if (filter.getSolnoTo() != null) {
                searchCriteria.setSolnoToId(filter.getSolnoTo().getId());
            }
            if (filter.getMarket() != null) {
                // The single chosen market id is sent as a one-element list.
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }

        MarketProductTargetApi api = apiClient.create(MarketProductTargetApi .class);
        // Calls primaryTargetAchievement; the dealer and secondary loaders build the same criteria
        // for their own endpoints.
        call = api.primaryTargetAchievement(searchCriteria);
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
                            // A failure sends a bare ErrorInfo, so the listener tells it from
                            // success by the payload type.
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
