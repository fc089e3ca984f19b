/*
 * Asks the service which products a distributor can return from main stock and gives the product
 * list to the listener. setDistributor stores the distributor that execute puts into the search
 * criteria. The call runs asynchronously with a progress indicator, and handleResponse validates
 * the reply and reports the list or an ErrorInfo, both tagged with requestId.
 */
package app.dallevik;

import android.content.Context;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductAdviceForReturnFromMainStockListResponse;
import com.dalveno.generic.response.ProductAdviceForReturnFromMainStockListResponseData;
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

public class ProductAdviceFromMainStockTask extends BasePresenter {
    /**
     * Hash of this class's name; a listener handling several tasks compares it with the id in each
     * ResultEvent.
     */
    public static Integer requestId = ProductAdviceFromMainStockTask.class.getName().hashCode();
    /**
     * Optional and kept between executions; set it before execute.
     */
    private DistributorDTO distributor;

    public ProductAdviceFromMainStockTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(ProductAdviceForReturnFromMainStockListResponse response) {
        try {
            validateResponse(response);
            ProductAdviceForReturnFromMainStockListResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<ProductDTO> list = data.getContent();
            // Only a null list is rejected; an empty list is reported as a normal result.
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
        // The criteria always ask for active entries.
        searchCriteria.setActive(true);
        // Without a distributor the criteria carry no distributor id, and only the active flag is
        // sent.
        if (distributor != null) searchCriteria.setDistributorId(distributor.getId());
        Call<ProductAdviceForReturnFromMainStockListResponse> call = api.listProductAdviceForReturnFromMainStock(searchCriteria);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<ProductAdviceForReturnFromMainStockListResponse>(context) {
            @Override
            public void onError(Throwable error) {
                // Progress is hidden first in both callbacks, so it closes whatever the outcome.
                hideProgress();
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }

            @Override
            public void onSuccess(Response<ProductAdviceForReturnFromMainStockListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
