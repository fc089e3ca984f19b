/*
 * Sends a primary order approve or disapprove request and hands the listener the server data
 * together with a locally held approval flag. The caller sets that flag with setApproved before
 * calling approve, because the handler reads it when the response arrives and does not take it
 * from the DTO. Responses are checked by validateResponse and for non-null data, and any failure,
 * like a network error, ends in an ErrorInfo event tagged with requestCode.
 */
package primaryorder;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.OrderApproveResponse;
import com.dalveno.generic.response.OrderApproveResponseData;
import com.dalveno.generic.response.customResponse.OrderApproveCustomResponse;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.PrimaryOrderApi;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.util2.UiHelper;

public class OrderApprovePresenter extends BasePresenter {

    public static Integer requestCode = OrderApprovePresenter.class.getName().hashCode();
    /**
     * Primitive, so it reads false when setApproved was never called.
     */
    private boolean approved;

    public OrderApprovePresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void approve(ApproveDisapproveDTO data) {
        if (data == null) {
            // A null DTO is ignored, with no request and no listener event.
            return;
        }
        Retrofit apiClient = ApiClientFactory.createApi(context);
        PrimaryOrderApi api = apiClient.create(PrimaryOrderApi.class);
        Call<OrderApproveResponse> apiCall = api.approvePrimaryOrder(data);

        showProgress();
        extractEndpoint(apiCall);

        apiCall.enqueue(new ApiCallback<OrderApproveResponse>(context) {
            @Override
            public void onSuccess(Response<OrderApproveResponse> response) {
                hideProgress();
                OrderApproveResponse approvalResponse = response.body();
                handleApproveResponse(approvalResponse);
            }

            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }
        });
    }

    private void handleApproveResponse(OrderApproveResponse response) {
        try {
            // 01. validate initial response
            validateResponse(response);
            // 02. validate response data
            OrderApproveResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }

            // Data and flag are bundled so the listener can tell which action this result answers
            // without keeping its own state.
            OrderApproveCustomResponse customResponse = new OrderApproveCustomResponse();
            customResponse.setData(data);
            customResponse.setApproved(approved);

            if (listener != null) {
                listener.onResult(new ResultEvent(customResponse, requestCode));
            }

        } catch (Exception e) {
            // Check failures show the exception message in a dialog first, and the listener then
            // still gets an ErrorInfo event.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }
}
