/*
 * Loads the stock held by one distributor and passes the list to a ResultListener.
 * loadDistributorStock wraps the id in a SearchCriteriaDTO and queues the call through
 * ApiCallback. handleStockListResponse then checks for a data object and content list. The
 * listener gets a ResultEvent tagged with resultKey carrying either the list or an ErrorInfo.
 */
package app.stock;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.DistributorStockDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorStockListResponse;
import com.dalveno.generic.response.DistributorStockListResponseData;
import com.dalveno.robiSfa.R;

import app.api.DistributorStockApi;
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

import java.util.List;

public class DistributorStockTask extends BasePresenter {
    public static Integer resultKey = DistributorStockTask.class.getName().hashCode();

    public DistributorStockTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void loadDistributorStock(Long distributorId) {
        Retrofit client = ApiClientFactory.createApiWithDefaults(context);
        DistributorStockApi api = client.create(DistributorStockApi.class);
        // The criteria object is built here with only the distributor id set, so a null id is sent
        // as is.
        SearchCriteriaDTO criteriaDTO = new SearchCriteriaDTO();
        criteriaDTO.setDistributorId(distributorId);
        Call<DistributorStockListResponse> call = api.listDistributorStock(criteriaDTO);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<DistributorStockListResponse>(context) {

            @Override
            public void onError(Throwable t) {
                // Progress is hidden before the listener is told, on both the error and the
                // success paths.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), resultKey));
                }
            }

            @Override
            public void onSuccess(Response<DistributorStockListResponse> response) {
                hideProgress();
                handleStockListResponse(response.body());
            }
        });
    }

    private void handleStockListResponse(DistributorStockListResponse response) {
        try {
            validateResponse(response);
            DistributorStockListResponseData data = response.getData();
            // A missing data object or list is turned into EmptyResponseException so that the
            // single catch below handles it. An empty list passes as a result.
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<DistributorStockDTO> list = data.getContent();
            if (list == null) {
                throw new EmptyResponseException(errorMessage, "List");
            }
            // list is ready. return the result
            if (listener != null) {
                listener.onResult(new ResultEvent(list, resultKey));
            }

        } catch (Exception ex) {
            // error in response. so, notify the client
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), resultKey));
            }
        }
    }
}
