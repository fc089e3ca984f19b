/*
 * Sends a retailer-to-dealer order to the server through editRetailerToDealerOrder and tells a
 * ResultListener whether the server returned an id for it. createOrder always issues the request
 * and shows progress. handleCreateResponse then requires data and a non-null id before passing on
 * the full response. Every failure path reports an empty ErrorInfo tagged with requestTag.
 */
package app.retailer;

import android.content.Context;

import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class OrderCreator extends BasePresenter {
    public static Integer requestTag = OrderCreator.class.getName().hashCode();

    public OrderCreator(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * create a dealer order
     *
     * @param orderDto dealer order to create
     */
    public void createOrder(RetailerToDealerOrderDTO orderDto) {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        RetailerToDealerOrderService service =
                apiClient.create(RetailerToDealerOrderService.class);

        RetailerToDealerOrderDTO requestDWO;
        // A null argument does not abort. An empty RetailerToDealerOrderDTO is sent in its place,
        // so the request always goes out.
        if (orderDto == null) {
            requestDWO = new RetailerToDealerOrderDTO();
        } else requestDWO = orderDto;

        Call<BaseAddResponse> call = service.editRetailerToDealerOrder(requestDWO);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onError(Throwable error) {
                // No dialog is shown on transport failure, only ErrorInfo to the listener.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleCreateResponse(response.body());
            }
        });
    }

    /**
     * Checks in order: validateResponse, data present, id present. Any exception lands in the
     * catch, which shows its message and sends ErrorInfo.
     */
    private void handleCreateResponse(BaseAddResponse response) {
        try {
            validateResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            } else {
                Long details = data.getId();
                // A null id is treated as an empty response even though data arrived.
                if (details == null) {
                    throw new EmptyResponseException(errorMessage, "Details");
                } else {
                    if (listener != null) {
                        // The payload is the whole response, so the listener reads the new id from
                        // its data.
                        listener.onResult(new ResultEvent(response, requestTag));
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
