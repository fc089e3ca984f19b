/*
 * Requests market product group target achievement data from the dealerTargetAchievement endpoint
 * and passes the resulting list, or an error marker, to a ResultListener. setFilter stores
 * optional year, month, getSolnoTo and market constraints. init reads them into a
 * SearchCriteriaDTO, shows progress and enqueues the call. The asynchronous callback hides
 * progress and routes the body through handleResponse, which validates it step by step. Every
 * outcome is reported as a ResultEvent tagged with loaderId.
 */
package app.dranolio;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.MarketProductGroupTargetAchievementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductGroupTargetListResponse;
import com.dalveno.generic.response.MarketProductGroupTargetListResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;
import app.target.api.MarketProductGroupTargetApi;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.Call;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.ApiCallback;

import app.dashboard.filter.SolnoToFilter;

import app.util2.UiHelper;

public class MarketProductGroupTargetLoader extends BasePresenter {
    /**
     * The class-name hash stays stable across runs and identifies this loader's events to a shared
     * listener.
     */
    public static Integer loaderId = MarketProductGroupTargetLoader.class.getName().hashCode();

    /**
     * This is consulted only inside init, so a filter set after init has no effect on a call
     * already enqueued.
     */
    private SolnoToFilter filter;

    public MarketProductGroupTargetLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setFilter(SolnoToFilter filter) {
        this.filter = filter;
    }

    @Override
    public void init() {
        Retrofit api = ApiClientFactory.createApi(this.context);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        if (filter != null) {
            // The code expects getDate to be non-null whenever a filter is set. For a December
            // date, MONTH gives 11, and 12 is sent.
            searchCriteriaDTO.setYear(filter.getDate().get(Calendar.YEAR));
            // Calendar months are zero-based
            searchCriteriaDTO.setMonth(filter.getDate().get(Calendar.MONTH) + 1);
            // Each optional constraint is copied only when present, so the criteria never receive
            // a null id from these branches.
            if (filter.getSolnoTo() != null) {
                searchCriteriaDTO.setSolnoToId(filter.getSolnoTo().getId());
            }
            if (filter.getMarket() != null) {
                // Only one market is sent, wrapped in an immutable single-element list to match
                // the list-typed criteria field.
                List<Long> marketIdList = Collections.singletonList(filter.getMarket().getId());
                searchCriteriaDTO.setMarketIdList(marketIdList);
            }
        }
        Call<MarketProductGroupTargetListResponse> call = api.create(MarketProductGroupTargetApi.class).dealerTargetAchievement(searchCriteriaDTO);
        // Each callback hides the progress indicator shown here before doing anything else, so no
        // path leaves it visible.
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<MarketProductGroupTargetListResponse>(this.context) {
            @Override
            public void onError(Throwable error) {
                hideProgress();
                // A transport failure yields an ErrorInfo event and no dialog.
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), loaderId));
                }
            }

            @Override
            public void onSuccess(Response<MarketProductGroupTargetListResponse> apiResponse) {
                hideProgress();
                MarketProductGroupTargetListResponse response = apiResponse.body();
                handleResponse(response);
            }
        });
    }

    /**
     * Checks the response in order: validateResponse, then the data object, then its content. Any
     * failure, including a NullPointerException, shows an error dialog and sends one ErrorInfo
     * event. Success sends the list instead.
     */
    private void handleResponse(MarketProductGroupTargetListResponse response) {
        try {
            validateResponse(response);
            MarketProductGroupTargetListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(this.errorMessage, "Data");
            }
            List<MarketProductGroupTargetAchievementDTO> marketProductGroupTargetDTOList = data.getContent();
            // An empty but non-null list passes as a valid result.
            if (marketProductGroupTargetDTOList == null) {
                throw new EmptyResponseException(this.errorMessage, "List");
            }
            if (this.listener != null) {
                this.listener.onResult(new ResultEvent(marketProductGroupTargetDTOList, loaderId));
            }
        } catch (Exception ex) {
            // The message comes from whichever exception was thrown; the EmptyResponseException
            // variants carry "Data" or "List" alongside errorMessage.
            UiHelper.showMessageDialog(this.context, R.string.dialog_title_error, ex.getMessage());
            if (this.listener != null) {
                this.listener.onResult(new ResultEvent(new ErrorInfo(), loaderId));
            }
        }
    }
}
