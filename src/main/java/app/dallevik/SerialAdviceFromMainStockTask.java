/*
 * Fetches serial advice for returning a product from a distributor's main stock and hands the
 * ProductDeliveryAdviceDTO to the listener. setDistributor and setProduct fill fields that execute
 * copies into the search criteria. The asynchronous reply goes through handleResponse, which
 * validates it and reports the advice object or an ErrorInfo, tagged with requestId.
 */
package app.dallevik;

import android.content.Context;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductDeliveryAdviceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SerialAdviceForReturnFromMainStockResponse;
import com.dalveno.robiSfa.R;

import app.exception.EmptyResponseException;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.DistributorDalleVikApi;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultListener;
import app.network.ResultEvent;

import app.util2.UiHelper;

public class SerialAdviceFromMainStockTask extends BasePresenter {
    /**
     * Hash of the class name, letting a shared listener match ResultEvents to this task.
     */
    public static Integer requestId = SerialAdviceFromMainStockTask.class.getName().hashCode();
    /**
     * Distributor and product are both optional and persist between executions; set them before
     * execute.
     */
    private DistributorDTO distributor;
    private ProductDTO product;

    public SerialAdviceFromMainStockTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(SerialAdviceForReturnFromMainStockResponse response) {
        try {
            validateResponse(response);
            ProductDeliveryAdviceDTO data = response.getData();
            // The response's data is the advice object itself, so a null one is the only content
            // check.
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            // Sends the whole advice object, not a list, unlike the product advice tasks.
            if (listener != null) listener.onResult(new ResultEvent(data, requestId));
        } catch (Exception e) {
            // Validation errors or a null data object end here, with an error dialog and an
            // ErrorInfo.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }


    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }


    @Override
    public void execute() {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // Each id is added only when its object was set; with neither set, only the active flag is
        // sent.
        if (distributor != null) searchCriteria.setDistributorId(distributor.getId());
        if (product != null) searchCriteria.setProductId(product.getId());
        DistributorDalleVikApi api = apiClient.create(DistributorDalleVikApi.class);
        Call<SerialAdviceForReturnFromMainStockResponse> call = api.listSerialAdviceForReturnFromMainStock(searchCriteria);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<SerialAdviceForReturnFromMainStockResponse>(context) {
            @Override
            public void onError(Throwable error) {
                // Progress is hidden in both callbacks before the listener is notified.
                hideProgress();
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }

            @Override
            public void onSuccess(Response<SerialAdviceForReturnFromMainStockResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
