/*
 * Requests the last visit orders that match a caller-built request and delivers the content list
 * to a ResultListener. The call uses the retrying API client. Progress is shown before the call is
 * enqueued and hidden in each callback path before a result goes out. On any failure this loader
 * shows no dialog: it prints the stack trace or goes straight to notifyError. notifyError sends an
 * ErrorInfo event tagged with requestTag.
 */
package distributor;

import app.api.DistributorApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import android.content.Context;
import com.dalveno.generic.dto.DistributorLastVisitOrderDto;
import com.dalveno.generic.dto.DistributorLastVisitOrderRequest;
import com.dalveno.generic.response.DistributorLastVisitOrderResponse;
import com.dalveno.generic.response.DistributorLastVisitOrderResponseData;
import retrofit2.Call;
import retrofit2.Response;
import java.util.List;

public class LastVisitOrderLoader extends BasePresenter {
    public static Integer requestTag = LastVisitOrderLoader.class.getName().hashCode();

    public LastVisitOrderLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A null data block and a null content list both become EmptyResponseException, so they take
     * the same path as a failed validation. An empty but non-null list is still delivered as a
     * success.
     */
    private void handleLastVisitResponse(DistributorLastVisitOrderResponse body) {
        try {
            validateMicroServiceResponse(body);
            DistributorLastVisitOrderResponseData data = body.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<DistributorLastVisitOrderDto> list = data.getContent();
            if (list == null) throw new EmptyResponseException(errorMessage, "List");
            if (listener != null) listener.onResult(new ResultEvent(list, requestTag));
        } catch (Exception e) {
            // The failure is only logged to standard error; the user sees nothing unless the
            // listener reacts to the ErrorInfo.
            e.printStackTrace();
            notifyError();
        }
    }

    /**
     * Nothing happens without a listener.
     */
    private void notifyError() {
        if (listener != null)
            listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
    }

    public void loadLastVisitOrders(DistributorLastVisitOrderRequest request) {
        // The API client is built anew on every call, with the number 10 passed to the retry
        // factory unchanged.
        DistributorApi api = ApiClientFactory.createApiWithRetry(context, 10).create(DistributorApi.class);
        Call<DistributorLastVisitOrderResponse> call = api.getDistributorLastVisitOrder(request);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<DistributorLastVisitOrderResponse>(context) {
            // Failures go straight to onError
            @Override
            public void onFailure(Call<DistributorLastVisitOrderResponse> call, Throwable throwable) {
                // This override replaces ApiCallback's own onFailure, so for transport failures
                // only the hide-and-notify steps in onError run.
                onError(throwable);
            }

            @Override
            public void onError(Throwable t) {
                hideProgress();
                notifyError();
            }

            @Override
            public void onSuccess(Response<DistributorLastVisitOrderResponse> response) {
                hideProgress();
                handleLastVisitResponse(response.body());
            }
        });
    }
}
