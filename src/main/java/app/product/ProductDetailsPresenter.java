/*
 * Loads one product's details from the server and hands the result to the listener as a
 * ResultEvent tagged with this presenter's eventId. loadDetails builds the Retrofit call, shows
 * progress and enqueues it. The callback hides progress, then either forwards the body to
 * handleDetailsResponse or, on a transport error, sends an ErrorInfo event with no dialog. Content
 * problems inside the response show an error dialog and also send an ErrorInfo event.
 */
package app.product;

import android.content.Context;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.response.ProductDetailsResponse;
import com.dalveno.generic.response.ProductDetailsResponseData;
import com.dalveno.robiSfa.R;

import app.api.ProductDetailsService;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;

public class ProductDetailsPresenter extends BasePresenter {

    /**
     * Derived from the class name's hash and attached to every event sent here, so a listener
     * shared with other presenters can tell whose result arrived.
     */
    public static Integer eventId = ProductDetailsPresenter.class.getName().hashCode();

    /**
     * Validation and both null checks throw, so every failure in the response lands in the one
     * catch below and produces the same dialog plus ErrorInfo event.
     */
    private void handleDetailsResponse(ProductDetailsResponse response) {
        try {
            validateResponse(response);
            ProductDetailsResponseData data = response.getData();
            // A missing data block or a missing product is turned into an exception instead of
            // sending an empty success event.
            if(data == null) throw new EmptyResponseException("Data");
            ProductDTO product = data.getProduct();
            if(product == null) throw new EmptyResponseException(errorMessage, "Details");
            if (listener != null) {
                listener.onResult(new ResultEvent(product, eventId));
            }
        } catch (Exception e) {
            // The dialog shows the exception's own message, so the text comes from whichever check
            // failed.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), eventId));
            }
        }
    }

    public ProductDetailsPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Fetch product details by productId
     * @param productId product id
     */
    public void loadDetails(Long productId) {
        // The call is built before progress is shown.
        Call<ProductDetailsResponse> call = ApiClientFactory.createApi(context)
                .create(ProductDetailsService.class).getProductDetails(productId);
        showProgress();
        extractEndpoint(call);
        // enqueue returns at once; the result arrives later in one of the two overrides below.
        call.enqueue(new ApiCallback<ProductDetailsResponse>(context) {
            @Override
            public void onError(Throwable t) {
                // Both callbacks hide progress first, so the indicator is cleared on either
                // outcome.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), eventId));
                }
            }

            @Override
            public void onSuccess(Response<ProductDetailsResponse> response) {
                hideProgress();
                handleDetailsResponse(response.body());
            }
        });
    }
}
