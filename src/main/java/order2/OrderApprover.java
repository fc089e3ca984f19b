package order2;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.OrderApproveResponse;
import com.dalveno.generic.response.OrderApproveResponseData;
import com.dalveno.generic.response.customResponse.OrderApproveCustomResponse;
import com.dalveno.robiSfa.R;

import app.api.FenroBexApi;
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

/**
 * Approve order
 */
public class OrderApprover extends BasePresenter {
    public static Integer requestCode = OrderApprover.class.getName().hashCode();

    /**
     * Not sent with the request; it is copied into the result so the listener can read it
     * alongside the server data.
     */
    private boolean approved;

    public OrderApprover(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleApproveResponse(OrderApproveResponse response) {
        try {
            validateResponse(response);
            OrderApproveResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            OrderApproveCustomResponse r = new OrderApproveCustomResponse();
            r.setData(data);
            // Read when the reply arrives, so calling setApproved between request and reply
            // changes what is reported.
            r.setApproved(approved);
            if (listener != null) {
                listener.onResult(new ResultEvent(r, requestCode));
            }
        } catch (Exception e) {
            // The dialog appears before the listener receives an ErrorInfo.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
        }
    }

    public void approveOrder(ApproveDisapproveDTO o) {
        // A null DTO sends nothing and leaves the listener uncalled.
        if (o == null) return;
        FenroBexApi api = ApiClientFactory.createApi(context).create(FenroBexApi.class);
        Call<OrderApproveResponse> e = api.approveFenroBex(o);
        showProgress();
        extractEndpoint(e);
        e.enqueue(new ApiCallback<OrderApproveResponse>(this.context) {

            @Override
            public void onSuccess(Response<OrderApproveResponse> response) {
                hideProgress();
                handleApproveResponse(response.body());
            }

            @Override
            public void onError(Throwable t) {
                // Network failures show no dialog; only the listener is told.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }
        });
    }

    /**
     * Call this before approveOrder so the result carries the intended value.
     */
    public void setApproved(boolean approved) {
        this.approved = approved;
    }
}
