/*
 * Asks the server which items have been ordered for delivery, sending an ImsAddRequestDto, and
 * hands the returned data to a ResultListener. fetchOrderedItems returns early on a null dto.
 * Otherwise it builds the service, shows progress, passes the call to extractEndpoint and enqueues
 * getOrderedItemsForDelivery. The reply goes through handleOrderedItemsResponse. A transport error
 * or a handler failure sends an ErrorInfo, tagged with requestId.
 */
package app.ims;

import android.content.Context;

import app.api.DailySummaryImsService;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.ImsAddRequestDto;
import com.dalveno.generic.response.ImsOrderedItemsForDeliveryResponse;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

public class ImsOrderedItemsPresenter extends BasePresenter {
    public static Integer requestId = ImsOrderedItemsPresenter.class.getName().hashCode();

    public ImsOrderedItemsPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * After validation, getData is passed on as is, with no null check, so the listener must
     * handle a null payload.
     */
    private void handleOrderedItemsResponse(ImsOrderedItemsForDeliveryResponse response) {
        try {
            validateMicroServiceResponse(response);
            if (listener != null) listener.onResult(new ResultEvent(response.getData(), requestId));
        } catch (Exception ex) {
            // Any exception in the try shows a dialog with its message and then sends ErrorInfo,
            // so each reply gives the listener one event.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }

    public void fetchOrderedItems(ImsAddRequestDto dto) {
        // A null dto returns at once: no progress is shown, no request is made and the listener
        // hears nothing, so callers waiting on an event must not pass null.
        if(dto==null) return;
        DailySummaryImsService service = ApiClientFactory.createDefaultApi(context)
                .create(DailySummaryImsService.class);
        // The same DTO type used to add an IMS record serves as the query here.
        Call<ImsOrderedItemsForDeliveryResponse> call = service.getOrderedItemsForDelivery(dto);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<ImsOrderedItemsForDeliveryResponse>(context) {
            @Override
            public void onSuccess(Response<ImsOrderedItemsForDeliveryResponse> response) {
                hideProgress();
                handleOrderedItemsResponse(response.body());
            }

            @Override
            public void onError(Throwable throwable) {
                // Progress is hidden before the listener runs on the error path too.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                }
            }
        });
    }
}
