/*
 * Loads secondary target and achievement rows for one month and gives the list to the listener
 * tagged with loadTag. Calling setFilter first limits the request by date, the SolnoTo entry and
 * the market. execute converts the filter into a SearchCriteriaDTO, shows progress and enqueues
 * the request. Both callbacks hide progress again. A failure becomes an ErrorInfo event, and a
 * success body is checked in handleResponse before delivery.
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

public class MarketProductTargetDetailLoader extends BasePresenter {

    /**
     * Stays null until setFilter runs; only execute reads it.
     */
    private SolnoToFilter filter;
    // load tag
    public static Integer loadTag = MarketProductTargetDetailLoader.class.getName().hashCode();

    // Constructor
    public MarketProductTargetDetailLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The list reaches the listener only after validateResponse passes and data and content are
     * both non-null; an empty list is still a success. Any exception instead shows an error dialog
     * with its message and sends ErrorInfo under the same tag.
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

        // Without a filter the criteria object goes out with none of these fields set.
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        if (filter != null) {
            searchCriteria.setYear(filter.getDate().get(Calendar.YEAR));
            // Calendar months start at zero, so a January date gives 0 and is sent as 1.
            searchCriteria.setMonth(filter.getDate().get(Calendar.MONTH) + 1);
            if (filter.getSolnoTo() != null) {
                searchCriteria.setSolnoToId(filter.getSolnoTo().getId());
            }
            if (filter.getMarket() != null) {
                // The one selected market is sent as a one-element id list.
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }

        MarketProductTargetApi api = apiClient.create(MarketProductTargetApi .class);
        // Calls secondaryTargetAchievement with the same criteria the dealer and primary loaders
        // build.
        call = api.secondaryTargetAchievement(searchCriteria);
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
                            // Failure carries only an ErrorInfo, so the listener tells it apart
                            // from success by payload type.
                            listener.onResult(new ResultEvent(new ErrorInfo(), loadTag));
                        }
                    }

                    @Override
                    public void onSuccess(Response<MarketProductTargetListResponse> responseApiResponse) {
                        // Stop current operation
                        hideProgress();
                        // A null body is passed through as is; handleResponse catches the
                        // resulting exception and reports an error.
                        handleResponse(responseApiResponse.body());
                    }
                });
    }
}
