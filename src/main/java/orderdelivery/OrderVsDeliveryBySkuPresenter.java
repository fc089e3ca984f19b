/*
 * Fetches order-versus-delivery figures per SKU and delivers the list to a ResultListener.
 * loadOrderVsDeliveryBySku shows progress, then enqueues the call. The callback hides progress and
 * either reports an error event or hands the body to handleResponse, which validates it and
 * forwards its content. Every event is tagged with requestCode.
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

import com.dalveno.generic.dto.OrderVsDeliveryBySkuDto;
import com.dalveno.generic.dto.OrderVsDeliveryBySkuRequest;
import com.dalveno.generic.response.OrderVsDeliveryBySkuResponse;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

/**
 * Same flow as the brand presenter, with SKU request, response and DTO types.
 */
public class OrderVsDeliveryBySkuPresenter extends BasePresenter {

    /**
     * Hash of the class name, which lets a shared listener tell this presenter's events apart from
     * others.
     */
    public static Integer requestCode = OrderVsDeliveryBySkuPresenter.class.getName().hashCode();

    public OrderVsDeliveryBySkuPresenter(Context context, ResultListener listener){
        super(context, listener);
    }

    /**
     * Failed validation, a null body or null data all end in the catch block, which shows a dialog
     * and sends an empty ErrorInfo. A null content list is forwarded as is.
     */
    private void handleResponse(OrderVsDeliveryBySkuResponse response) {
        try {
            // check for the response
            validateMicroServiceResponse(response);

            List<OrderVsDeliveryBySkuDto> data = response.getData().getContent();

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

    public void loadOrderVsDeliveryBySku(OrderVsDeliveryBySkuRequest request) {
        Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
        OrderVsDeliveryReportService service = apiClient.create(OrderVsDeliveryReportService.class);
        Call<OrderVsDeliveryBySkuResponse> apiCall = service.getOrderVsDeliveryBySku(request);
        showProgress();
        extractEndpoint(apiCall);
        // The call is asynchronous, so the method returns immediately and the outcome reaches the
        // caller only through the listener.
        apiCall.enqueue(new ApiCallback<OrderVsDeliveryBySkuResponse>(context) {
            @Override
            public void onError(Throwable e) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<OrderVsDeliveryBySkuResponse> response) {
                // Progress is hidden before the body is handled, so the indicator is gone even
                // when handleResponse then shows an error dialog.
                hideProgress();
                OrderVsDeliveryBySkuResponse body = response.body();
                handleResponse(body);
            }
        });
    }
}
