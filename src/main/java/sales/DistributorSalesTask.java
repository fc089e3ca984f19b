/*
 * Fetches a list of distributor sales targets from SalesApi and hands it, or an error marker, to
 * the ResultListener as a ResultEvent tagged with loaderId. load builds a SearchCriteriaDTO from
 * the year and month of the filter set earlier through setFilter, picks one of three endpoints by
 * type, and enqueues the call with a progress indicator shown. A successful reply goes through
 * handleResponse, which checks the body, its data and its content list before reporting; a network
 * error reports ErrorInfo directly.
 */
package sales;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.DistributorSalesTargetDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorSalesListResponse;
import com.dalveno.generic.response.DistributorSalesListResponseData;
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

public class DistributorSalesTask extends BasePresenter {

    /**
     * Hash of the class name; it tags every ResultEvent so a shared listener can tell which task
     * produced it.
     */
    public static Integer loaderId = DistributorSalesTask.class.getName().hashCode();
    private SolnoToFilter filter;

    public DistributorSalesTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(DistributorSalesListResponse response) {
        // Any exception here, including EmptyResponseException for missing data or list and any
        // failure on a null body, shows an error dialog and sends the listener an ErrorInfo event
        // instead of the list.
        try {
            validateResponse(response);
            DistributorSalesListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            List<DistributorSalesTargetDTO> list = data.getContent();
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

    /**
     * type 1, 2 and 3 select the distributor, product and product-line endpoints; any other value
     * sends no request and no ResultEvent.
     */
    public void load(int type) {
        Retrofit client = ApiClientFactory.createApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        if (filter != null) {
            searchCriteria.setYear(filter.getDate().get(Calendar.YEAR));
            // Calendar.MONTH counts from 0, so March (2) is sent as 3.
            searchCriteria.setMonth(filter.getDate().get(Calendar.MONTH) + 1);
        }
        SalesApi service = client.create(SalesApi.class);
        Call<DistributorSalesListResponse> api = null;
        if (type == 1) {
            api = service.getDistributorSales(searchCriteria);
        } else if (type == 2) {
            api = service.getProductDistributorSales(searchCriteria);
        } else if (type == 3) {
            api = service.getProductLineDistributorSales(searchCriteria);
        }
        // Progress is shown before the null check so that every path hides it again: at once when
        // no endpoint matched, or in the callback.
        showProgress();
        extractEndpoint(api);
        if (api == null) {
            hideProgress();
        } else {
            api.enqueue(new ApiCallback<DistributorSalesListResponse>(context) {
                @Override
                public void onError(Throwable throwable) {
                    hideProgress();
                    if (listener != null) {
                        listener.onResult(new ResultEvent(new ErrorInfo(), loaderId));
                    }
                }

                @Override
                public void onSuccess(Response<DistributorSalesListResponse> response) {
                    hideProgress();
                    // body() may be null; handleResponse then ends in its catch branch and reports
                    // ErrorInfo.
                    DistributorSalesListResponse body = response.body();
                    handleResponse(body);
                }
            });
        }
    }

    public void setFilter(SolnoToFilter filter) {
        this.filter = filter;
    }
}
