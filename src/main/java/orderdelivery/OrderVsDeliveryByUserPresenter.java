/*
 * Fetches order-versus-delivery figures per user and delivers the list to a ResultListener.
 * loadOrderVsDeliveryByUser shows progress, then enqueues the call. The callback hides progress
 * and either reports an error event or passes the body to handleResponse, which validates it and
 * forwards the content list. All events carry requestCode.
 */
package orderdelivery;

import android.content.Context;

import app.api.OrderVsDeliveryReportService;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.OrderVsDeliveryByUserDto;
import com.dalveno.generic.dto.OrderVsDeliveryByUserRequest;
import com.dalveno.generic.response.OrderVsDeliveryByUserResponse;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

public class OrderVsDeliveryByUserPresenter extends BasePresenter {

    /**
     * Hash of the class name, which lets one listener serving several presenters route this
     * presenter's results.
     */
    public static Integer requestCode = OrderVsDeliveryByUserPresenter.class.getName().hashCode();

    public OrderVsDeliveryByUserPresenter(Context context, ResultListener listener){
        super(context, listener);
    }

    /**
     * Validation failures and a null body or null data end in the catch block, which shows a
     * dialog and reports an ErrorInfo event. A null content list is passed through.
     */
    private void handleResponse(OrderVsDeliveryByUserResponse response) {
        try {
            // check for the response
            validateMicroServiceResponse(response);

            List<OrderVsDeliveryByUserDto> data = response.getData().getContent();

            if (listener != null) {
                listener.onResult(new ResultEvent(data, requestCode));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            // finish with error
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }

    public void loadOrderVsDeliveryByUser(OrderVsDeliveryByUserRequest request) {
        Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
        OrderVsDeliveryReportService service = apiClient.create(OrderVsDeliveryReportService.class);
        // The user request is sent through getOrderVsDeliveryByMarket. The response type is the
        // user response, so handleResponse reads it as user rows.
        Call<OrderVsDeliveryByUserResponse> apiCall = service.getOrderVsDeliveryByMarket(request);
        showProgress();
        extractEndpoint(apiCall);
        // Runs asynchronously, so results reach the caller only through the listener callbacks
        // below.
        apiCall.enqueue(new ApiCallback<OrderVsDeliveryByUserResponse>(context) {
            @Override
            public void onError(Throwable e) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<OrderVsDeliveryByUserResponse> response) {
                hideProgress();
                OrderVsDeliveryByUserResponse body = response.body();
                handleResponse(body);
            }
        });
    }
}
