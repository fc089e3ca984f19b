/*
 * Fetches the product brand list from the server and gives it to the listener as a ResultEvent
 * tagged with loadTag. execute shows progress and enqueues the request. Both callbacks hide
 * progress again. A failure is sent straight out as an ErrorInfo event, while a success body goes
 * through handleResponse, which checks it before delivering the list.
 */
package app.brand;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.microservice.ProductBrandDto;
import com.dalveno.generic.response.ProductBrandListResponse;
import com.dalveno.generic.response.ProductBrandListResponseData;
import com.dalveno.robiSfa.R;

import app.api.ProductBrandApi;

import app.support.ApiClientFactory;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

/**
 * loadTag is the class name's String hashCode, so it is the same on every run and lets a listener
 * tell this loader's events from other loaders' events.
 */
public class ProductBrandLoader extends BasePresenter {

    // Constructor
    public ProductBrandLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    // load tag
    public static Integer loadTag = ProductBrandLoader.class.getName().hashCode();

    // Override: action to be performed
    @Override
    public void execute() {

        // Get api instance from ApiClient
        ProductBrandApi api = ApiClientFactory.createDefaultApi(context).create(ProductBrandApi.class);
        // Get callable
        Call<ProductBrandListResponse> call = api.syncProductBrands(0, 0);

        // Start current operation
        showProgress();
        // Extract endpoint(call)
        extractEndpoint(call);
        // The request runs in the background, so execute returns before any result and the
        // listener hears back only through these callbacks.
        call.enqueue(
                new ApiCallback<ProductBrandListResponse>(context) {
                    @Override
                    public void onError(Throwable t) {
                        // Stop current operation
                        hideProgress();
                        if (listener != null) {
                            // A failure carries a bare ErrorInfo under the same tag, so listeners
                            // tell failure from success by the payload type.
                            listener.onResult(new ResultEvent(new ErrorInfo(), loadTag));
                        }
                    }

                    @Override
                    public void onSuccess(Response<ProductBrandListResponse> responseApiResponse) {
                        // Stop current operation
                        hideProgress();
                        // The body may be null here; handleResponse catches whatever exception
                        // that causes and reports it as an error.
                        handleResponse(responseApiResponse.body());
                    }
                });
    }

    /**
     * Only a response that passes validateMicroServiceResponse and has non-null data and content
     * reaches the listener; an empty list still counts as success. Any exception here, including
     * one from the validation, shows an error dialog with its message and sends ErrorInfo instead.
     */
    private void handleResponse(ProductBrandListResponse response) {
        try {
            this.validateMicroServiceResponse(response);
            ProductBrandListResponseData data = response.getData();
            if (data == null) {
                // The second argument marks which part of the response was missing, "Data" here
                // and "List" below.
                throw new EmptyResponseException(this.errorMessage, "Data");
            }
            // Extract data
            List<ProductBrandDto> list = data.getContent();
            if (list == null) {
                throw new EmptyResponseException(this.errorMessage, "List");
            }
            if (this.listener != null) {
                this.listener.onResult(new ResultEvent(list, loadTag));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(this.context, R.string.dialog_title_error, ex.getMessage());
            if (this.listener != null) {
                this.listener.onResult(new ResultEvent(new ErrorInfo(), loadTag));
            }
        }
    }
}
