/*
 * Fetches order-versus-delivery figures grouped by brand and hands the list to a ResultListener.
 * loadOrderVsDeliveryByBrand builds the service, shows progress and enqueues the call. The
 * callback hides progress and either reports an error event or passes the body to handleResponse,
 * which validates it and forwards its content. Every event that reaches the listener is tagged
 * with requestCode.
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

import com.dalveno.generic.dto.OrderVsDeliveryByBrandDto;
import com.dalveno.generic.dto.OrderVsDeliveryByBrandRequest;
import com.dalveno.generic.response.OrderVsDeliveryByBrandResponse;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

/**
 * Presenter for the order vs delivery by brand report
 */
public class OrderVsDeliveryByBrandPresenter extends BasePresenter {

    /**
     * Taken from the hash of the class name, so a listener shared by several presenters can tell
     * which one produced an event. The value is stable for a given class name.
     */
    public static Integer requestCode = OrderVsDeliveryByBrandPresenter.class.getName().hashCode();

    public OrderVsDeliveryByBrandPresenter(Context context, ResultListener listener){
        super(context, listener);
    }

    /**
     * Any exception here is caught, shown in an error dialog and turned into an ErrorInfo event.
     * That covers a failed validation and a null body or null data. The content list itself is
     * forwarded unchecked and may be null.
     */
    private void handleResponse(OrderVsDeliveryByBrandResponse response) {
        try {
            // check for the response
            validateMicroServiceResponse(response);

            List<OrderVsDeliveryByBrandDto> data = response.getData().getContent();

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

    public void loadOrderVsDeliveryByBrand(OrderVsDeliveryByBrandRequest request) {
        Retrofit api = ApiClientFactory.createDefaultApi(context);
        OrderVsDeliveryReportService service = api.create(OrderVsDeliveryReportService.class);
        Call<OrderVsDeliveryByBrandResponse> call = service.getOrderVsDeliveryByBrand(request);
        showProgress();
        extractEndpoint(call);
        // enqueue runs the request asynchronously, so this method returns at once and results
        // arrive only through the listener.
        call.enqueue(new ApiCallback<OrderVsDeliveryByBrandResponse>(context) {
            @Override
            public void onError(Throwable e) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<OrderVsDeliveryByBrandResponse> response) {
                // If the body is null, handleResponse always ends in its catch block: either
                // validation throws, or the getData call on null does.
                hideProgress();
                OrderVsDeliveryByBrandResponse body = response.body();
                handleResponse(body);
            }
        });
    }
}
