/*
 * Sends a retailer-to-dealer delivery challan to the server for approval and reports the result to
 * a ResultListener. approveChallan enqueues the request behind a progress indicator, and
 * handleApproveResponse checks the returned body step by step. The listener receives the whole
 * response when the data's success flag is true. Otherwise it receives an empty ErrorInfo, always
 * tagged with requestTag.
 */
package app.retailer;

import android.content.Context;

import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.robiSfa.R;

import app.api.RetailerToDealerDeliveryService;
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

public class DeliveryChallanApprover extends BasePresenter {
    // Tag is derived from PlaceholderLoader's class name, so both share the same value
    public static Integer requestTag = PlaceholderLoader.class.getName().hashCode();

    public DeliveryChallanApprover(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Approve Delivery Challan
     *
     * @param dto delivery challan
     */
    public void approveChallan(RetailerToDealerDeliveryChallanDTO dto) {
        // A null challan sends nothing, and the listener is never called.
        if (dto == null) return;
        Retrofit apiClient = ApiClientFactory.createApi(context);
        RetailerToDealerDeliveryService service =
                apiClient.create(RetailerToDealerDeliveryService.class);

        Call<BaseApproveResponse> call = service.approveRetailerToDealerDelivery(dto);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onError(Throwable error) {
                // Transport failures show no dialog, and only ErrorInfo reaches the listener.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                handleApproveResponse(response.body());
            }
        });
    }

    /**
     * Order of checks: validateResponse, then data present, then success flag. Any exception from
     * these steps is caught below, shown in an error dialog and reported as ErrorInfo.
     */
    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            validateResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            } else {
                Boolean success = data.getSuccess();
                if (!success) {
                    // The receive-failed dialog is shown first. The thrown exception then reaches
                    // the catch, which shows a second dialog with its message.
                    showDialog(R.string.dialog_title_error, R.string.delivery_receive_failed);
                    throw new EmptyResponseException(errorMessage, "Details");
                } else {
                    if (listener != null) {
                        // The payload is the full response rather than its data.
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
