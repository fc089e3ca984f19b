package order2;

import android.content.Context;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.OrderAndDeliveryBySerialAddResponse;
import com.dalveno.generic.response.OrderAndDeliveryBySerialAddResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.api.FenroBexApi;
import app.exception.EmptyResponseException;
import app.network.BasePresenter;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses its own callback rather than ApiCallback. Failures are shown as messages only and never
 * reach the listener.
 */
public class OrderBySerialAdder extends BasePresenter {

    public static Integer requestCode = OrderBySerialAdder.class.getName().hashCode();

    public OrderBySerialAdder(Context context, ResultListener listener) {
        super(context, listener);
    }


    private void handleOrderIdResponse(OrderAndDeliveryBySerialAddResponse response) {
        try {
            validateResponse(response);
            OrderAndDeliveryBySerialAddResponseData data = response.getData();
            if (data == null) {
                // No errorMessage prefix is used; the message carries only the field name.
                throw new EmptyResponseException("Data");
            } else if (data.getOrderId() == null) {
                // A body without an order id counts as a failed add.
                throw new EmptyResponseException("Order Id");
            } else if (listener != null) {
                // The listener receives only the new order id, not the response.
                listener.onResult(new ResultEvent(data.getOrderId(), requestCode));
            }
        } catch (Exception e) {
            // Errors end here; no ErrorInfo is sent to the listener.
            showMessage(R.string.dialog_title_error, e.getMessage());
        }
    }

    public void addOrderBySerial(FenroBexDTO fenroBexDTO) {
        FenroBexApi api = ApiClientFactory
                .createApiWithDefaults(context)
                .create(FenroBexApi.class);
        Call<OrderAndDeliveryBySerialAddResponse> request = api.addOrderAndDeliveryBySerial(fenroBexDTO);
        showProgress();
        request.enqueue(new Callback<OrderAndDeliveryBySerialAddResponse>() {
            @Override
            public void onResponse(Call<OrderAndDeliveryBySerialAddResponse> call, Response<OrderAndDeliveryBySerialAddResponse> response) {
                hideProgress();
                // On 401 the token is refreshed and the user is told. The order is not resent and
                // the listener is not called.
                if (response.code() == 401) {//Unauthorized
                    try {
                        TokenRefresher.refreshSilently(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    handleOrderIdResponse(response.body());
                } else {
                    //There is some error
                    try {
                        // The error body is parsed into the same response type so that its
                        // contents go through the same checks. If parsing fails, the stack trace
                        // is printed and the error is shown as a message.
                        ObjectMapper om = new ObjectMapper();
                        String jsona = response.errorBody().string();
                        OrderAndDeliveryBySerialAddResponse r = om.readValue(jsona, OrderAndDeliveryBySerialAddResponse.class);
                        handleOrderIdResponse(r);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMessage(R.string.dialog_title_error, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderAndDeliveryBySerialAddResponse> call, Throwable t) {
                hideProgress();
                // Transport failures show the throwable's message and do not call the listener.
                showMessage(R.string.dialog_title_error, t.getMessage());
            }
        });
    }


}
