/*
 * Fetches serial advice for returning a product from a distributor's return stock and passes the
 * resulting ProductDeliveryAdviceDTO to the listener. The distributor and product given to the
 * setters are copied into the search criteria when execute runs. handleResponse then validates the
 * asynchronous reply and reports the advice object or an ErrorInfo under requestId.
 */
package app.dallevik;

import android.content.Context;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductDeliveryAdviceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SerialAdviceForReturnFromReturnStockListResponse;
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

public class SerialAdviceFromReturnStockTask extends BasePresenter {
    /**
     * The same for every instance, since it is taken from the class name; a listener handling
     * several tasks compares it with each event's id.
     */
    public static Integer requestId = SerialAdviceFromReturnStockTask.class.getName().hashCode();
    /**
     * Read only inside execute, so both fields must be set before it is called, and they stay set
     * for later calls.
     */
    private DistributorDTO distributor;
    private ProductDTO product;

    public SerialAdviceFromReturnStockTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(SerialAdviceForReturnFromReturnStockListResponse response) {
        try {
            validateResponse(response);
            // Although the response type name ends in List, its data is a single advice object,
            // and that object is what the listener receives.
            ProductDeliveryAdviceDTO data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            if (listener != null) listener.onResult(new ResultEvent(data, requestId));
        } catch (Exception e) {
            // Any exception in the steps above is shown in an error dialog, then the listener gets
            // an ErrorInfo.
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
        // A missing distributor or product simply leaves that id out of the criteria.
        if (distributor != null) searchCriteria.setDistributorId(distributor.getId());
        if (product != null) searchCriteria.setProductId(product.getId());
        DistributorDalleVikApi api = apiClient.create(DistributorDalleVikApi.class);
        Call<SerialAdviceForReturnFromReturnStockListResponse> call = api.listSerialAdviceForReturnFromReturnStock(searchCriteria);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<SerialAdviceForReturnFromReturnStockListResponse>(context) {
            @Override
            public void onError(Throwable error) {
                // Hides progress first, so the indicator closes on failure as well as on success.
                hideProgress();
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }

            @Override
            public void onSuccess(Response<SerialAdviceForReturnFromReturnStockListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
