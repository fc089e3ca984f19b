/*
 * Loads distributor transactions for an optional distributor and date range and delivers the list
 * to a ResultListener. setCriteria stores a filter, and execute turns it into a SearchCriteriaDTO,
 * shows progress and enqueues the call. The callback hides progress and then reports an ErrorInfo
 * or hands the body to handleTransactionResponse. That method checks the body and sends either the
 * transaction list or an ErrorInfo, after showing a dialog on errors.
 */
package distributor;

import app.api.DistributorApi;
import app.dashboard.filter.DistributorDateFilter;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.DateUtils;
import app.util2.UiHelper;
import android.content.Context;
import com.dalveno.generic.dto.DistributorTransactionDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorTransactionListResponse;
import com.dalveno.generic.response.DistributorTransactionListResponseData;
import com.dalveno.robiSfa.R;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import java.util.List;

public class TransactionListLoader extends BasePresenter {
    public static Integer requestTag = TransactionListLoader.class.getName().hashCode();

    /**
     * Optional filter. It stays on the loader after execute and is reused by each later execute
     * until setCriteria replaces it, so setCriteria must come before execute to take effect.
     */
    private DistributorDateFilter criteria;

    public TransactionListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleTransactionResponse(DistributorTransactionListResponse body) {
        try {
            // This loader checks the body with validateResponse, while the other loaders here use
            // validateMicroServiceResponse.
            this.validateResponse(body);
            DistributorTransactionListResponseData data = body.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            List<DistributorTransactionDTO> list = data.getContent();
            // A null list is an error, but an empty list is delivered to the listener as a normal
            // result.
            if (list == null) {
                throw new EmptyResponseException(errorMessage, "List");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(list, requestTag));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
            }
        }
    }

    public void setCriteria(DistributorDateFilter criteria) {
        this.criteria = criteria;
    }

    @Override
    public void execute() {
        // Built with createApi rather than createDefaultApi, which the other loaders here use.
        Retrofit client = ApiClientFactory.createApi(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        // The active flag is always set. With no criteria it is the only field filled in, so the
        // request carries no distributor or dates.
        dto.setActive(true);
        if(criteria != null) {
            // Without a distributor the id stays unset, but the date range below is still applied.
            if (criteria.getDistributor() != null) {
                dto.setDistributorId(criteria.getDistributor().getId());
            }
            // Start and end dates are passed to formatIsoDate as they are, even when one of them
            // is null.
            dto.setFromDate(DateUtils.formatIsoDate(criteria.getStartDate()));
            dto.setToDate(DateUtils.formatIsoDate(criteria.getEndDate()));
        }
        DistributorApi api = client.create(DistributorApi.class);
        Call<DistributorTransactionListResponse> call = api.listDistributorTransactions(dto);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<DistributorTransactionListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<DistributorTransactionListResponse> response) {
                hideProgress();
                handleTransactionResponse(response.body());
            }
        });
    }
}
