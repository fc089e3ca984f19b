/*
 * Asks the service which products a distributor can return from return stock and passes the
 * product list to the listener. The distributor set through setDistributor is copied into a search
 * criteria object when execute runs. The asynchronous reply goes through handleResponse, which
 * validates it and reports the list or an ErrorInfo under requestId.
 */
package app.dallevik;

import android.content.Context;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductAdviceForReturnFromReturnStockListResponse;
import com.dalveno.generic.response.ProductAdviceForReturnFromReturnStockListResponseData;
import com.dalveno.robiSfa.R;

import app.exception.EmptyResponseException;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.DistributorDalleVikApi;

import java.util.List;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultListener;
import app.network.ResultEvent;

import app.util2.UiHelper;

public class ProductAdviceFromReturnStockTask extends BasePresenter {
    /**
     * Derived from the class name, so it is the same for every instance and lets a shared listener
     * recognise this task's results.
     */
    public static Integer requestId = ProductAdviceFromReturnStockTask.class.getName().hashCode();
    /**
     * Read only by execute, so changing it after the call is enqueued does not affect that
     * request.
     */
    private DistributorDTO distributor;

    public ProductAdviceFromReturnStockTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(ProductAdviceForReturnFromReturnStockListResponse response) {
        try {
            validateResponse(response);
            ProductAdviceForReturnFromReturnStockListResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<ProductDTO> list = data.getContent();
            // Null content fails the same way as null data, while an empty list is a valid answer.
            if (list == null) throw new EmptyResponseException(errorMessage, "List");
            if (listener != null) listener.onResult(new ResultEvent(list, requestId));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }


    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }


    @Override
    public void execute() {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        DistributorDalleVikApi api = apiClient.create(DistributorDalleVikApi.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // The distributor id is added only when a distributor was set; otherwise only the active
        // flag is sent.
        if (distributor != null) searchCriteria.setDistributorId(distributor.getId());
        Call<ProductAdviceForReturnFromReturnStockListResponse> call = api.listProductAdviceForReturnFromReturnStock(searchCriteria);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<ProductAdviceForReturnFromReturnStockListResponse>(context) {
            @Override
            public void onError(Throwable error) {
                // Hides progress before notifying, in both callbacks.
                hideProgress();
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }

            @Override
            public void onSuccess(Response<ProductAdviceForReturnFromReturnStockListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
