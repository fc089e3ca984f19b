/*
 * Fetches a list of market sales entries from SalesApi and hands it, or an error marker, to the
 * ResultListener as a ResultEvent tagged with loaderId. Callers set the filter, type and level
 * first, then call execute, which copies the filter's year, month and SolnoTo id into the search
 * criteria and picks one of four endpoints from the type and level pair. The call runs
 * asynchronously with a progress indicator; success goes through handleResponse, which checks data
 * and content before reporting, and any failure yields ErrorInfo.
 */
package sales;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.targetAndAchievement.VelviRenDTO;
import com.dalveno.generic.response.MarketSalesListResponse;
import com.dalveno.generic.response.MarketSalesListResponseData;
import com.dalveno.robiSfa.R;

import api.sales.SalesApi;

import app.dashboard.filter.SolnoToFilter;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

public class VelviRenTask extends BasePresenter {

    /**
     * Hash of the class name, used to tag every ResultEvent so a shared listener can tell this
     * task's results apart.
     */
    public static Integer loaderId = VelviRenTask.class.getName().hashCode();
    private SolnoToFilter filter;
    /**
     * type and level start at 0, a pair no endpoint matches, so both must be set before execute
     * sends anything.
     */
    private int type;
    private int level;

    public VelviRenTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Any exception, including EmptyResponseException for a missing data object or content list,
     * shows an error dialog and sends the listener an ErrorInfo event instead of the list.
     */
    public void handleResponse(MarketSalesListResponse response) {
        try {
            validateResponse(response);
            validateResponse(response);
            MarketSalesListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            List<VelviRenDTO> list = data.getContent();
            if (list == null) {
                throw new EmptyResponseException(errorMessage, "List");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(list, loaderId));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), loaderId));
            }
        }
    }

    public void setFilter(SolnoToFilter filter) {
        this.filter = filter;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void execute() {
        Retrofit client = ApiClientFactory.createApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        if (filter != null) {
            searchCriteria.setYear(filter.getDate().get(Calendar.YEAR));
            searchCriteria.setMonth(filter.getDate().get(Calendar.MONTH) + 1);
            // With a filter set, getSolnoTo must be non-null, since its id is read before any
            // request is made.
            searchCriteria.setSolnoToId(filter.getSolnoTo().getId());
        }
        Call<MarketSalesListResponse> api = null;
        SalesApi service = client.create(SalesApi.class);
        // Pairs (1,1), (4,1), (1,2) and (1,3) choose market, product-line aggregate, product and
        // product-line endpoints; any other pair sends no request and no ResultEvent.
        if (type == 1 && level == 1) {
            api = service.getMarketSales(searchCriteria);
        } else if (type == 4 && level == 1) {
            api = service.getMarketProductLineAggSales(searchCriteria);
        } else if (type == 1 && level == 2) {
            api = service.getProductMarketSales(searchCriteria);
        } else if (type == 1 && level == 3) {
            api = service.getProductLineMarketSales(searchCriteria);
        }
        // Shown before the null check so each path hides it: immediately when no endpoint matched,
        // otherwise in the callback.
        showProgress();
        extractEndpoint(api);
        if (api == null) {
            hideProgress();
        } else {
            api.enqueue(new ApiCallback<MarketSalesListResponse>(context) {
                @Override
                public void onError(Throwable throwable) {
                    hideProgress();
                    if (listener != null) {
                        listener.onResult(new ResultEvent(new ErrorInfo(), loaderId));
                    }
                }

                @Override
                public void onSuccess(Response<MarketSalesListResponse> response) {
                    hideProgress();
                    // A null body makes handleResponse fail inside its try block, so it is
                    // reported as ErrorInfo.
                    MarketSalesListResponse body = response.body();
                    handleResponse(body);
                }
            });
        }
    }
}
