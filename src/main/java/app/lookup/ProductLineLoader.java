/*
 * Fetches the list of allowed product lines and hands it to a listener. fetchProductLines builds
 * an API client, shows progress and queues the call. Its callback hides progress and passes the
 * body to onProductLinesReceived, which checks the response, its data and its content in turn. A
 * good list reaches the listener as a ResultEvent tagged with requestTag. A transport error
 * reaches it as an ErrorInfo event, and a failed check only shows an error dialog.
 */
package app.lookup;

import app.exception.EmptyResponseException;

import android.content.Context;

import app.api.ProductLineApi;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.support.ApiClientFactory;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.microservice.MyProductListDto.ProductLineDto;
import com.dalveno.generic.response.ProductLineListResponse;
import com.dalveno.generic.response.ProductLineListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

public class ProductLineLoader extends BasePresenter {

    /**
     * Derived from the class name, so a listener shared by several loaders can tell this loader's
     * events apart from theirs.
     */
    public static Integer requestTag = ProductLineLoader.class.getName().hashCode();

    public ProductLineLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void onProductLinesReceived(ProductLineListResponse response) {
        try {
            validateResponse(response);
            ProductLineListResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException("Data");
            List<ProductLineDto> list = data.getContent();
            if (list == null) throw new EmptyResponseException("Product Line List");

            if (listener != null) {
                listener.onResult(new ResultEvent(list, requestTag));
            }

        } catch (Exception e) {
            // Every check failure ends here with a dialog only; unlike onError, the listener
            // receives nothing.
            showMessage(R.string.dialog_title_error, e.getMessage());
        }
    }

    public void fetchProductLines(SearchCriteriaDTO searchCriteria) {
        Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
        ProductLineApi api = apiClient.create(ProductLineApi.class);
        Call<ProductLineListResponse> call = api.listAllowedProductLines();
        showProgress();
        call.enqueue(new ApiCallback<ProductLineListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<ProductLineListResponse> response) {
                hideProgress();
                // The body goes straight to the checks, so a reply without content ends in the
                // error dialog above.
                onProductLinesReceived(response.body());
            }
        });
    }

}
