/*
 * Loads a single retailer-to-dealer order by id with getRetailerToDealerOrder and passes its DTO
 * to a ResultListener. loadOrderDetails shows progress and enqueues the call.
 * handleOrderDetailsResponse validates the body, then unwraps data and the order inside it. The
 * listener gets the order, or an empty ErrorInfo on any failure, tagged with requestTag.
 */
package app.retailer;

import android.content.Context;

import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.dalveno.generic.response.RetailerToDealerOrderDetailsResponse;
import com.dalveno.generic.response.RetailerToDealerOrderDetailsResponseData;
import com.dalveno.robiSfa.R;

import app.api.RetailerToDealerOrderService;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

/**
 * Loads the details of a retailer-to-dealer order from server.
 */
public class OrderDetailsLoader extends BasePresenter {
    public static Integer requestTag = OrderDetailsLoader.class.getName().hashCode();

    public OrderDetailsLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * There is no null check on orderId, so the id reaches the service as given.
     */
    public void loadOrderDetails(Long orderId) {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        RetailerToDealerOrderService service =
                apiClient.create(RetailerToDealerOrderService.class);

        Call<RetailerToDealerOrderDetailsResponse> call =
                service.getRetailerToDealerOrder(orderId);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<RetailerToDealerOrderDetailsResponse>(context) {
            @Override
            public void onError(Throwable error) {
                // A transport error reports ErrorInfo without showing a dialog.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<RetailerToDealerOrderDetailsResponse> response) {
                hideProgress();
                handleOrderDetailsResponse(response.body());
            }
        });
    }

    /**
     * Fails if validateResponse throws, data is null or the data holds no order. Each failure is
     * caught, its message is shown in a dialog and ErrorInfo is sent.
     */
    private void handleOrderDetailsResponse(RetailerToDealerOrderDetailsResponse response) {
        try {
            validateResponse(response);
            RetailerToDealerOrderDetailsResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            } else {
                RetailerToDealerOrderDTO details = data.getRetailerToDealerOrder();
                if (details == null) {
                    throw new EmptyResponseException(errorMessage, "Details");
                } else {
                    if (listener != null) {
                        // The listener receives the unwrapped order DTO, not the response.
                        listener.onResult(new ResultEvent(details, requestTag));
                    }
                }
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
            }
        }
    }
}
