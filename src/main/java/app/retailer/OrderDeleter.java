/*
 * Asks the server to close a retailer-to-dealer order by id through closeRetailerToDealerOrder and
 * reports to a ResultListener. deleteOrder enqueues the call behind a progress indicator.
 * handleDeleteResponse accepts any validated body whose data is non-null. The listener gets the
 * full response on success, or an empty ErrorInfo otherwise, tagged with requestTag.
 */
package app.retailer;

import android.content.Context;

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

public class OrderDeleter extends BasePresenter {
    public static Integer requestTag = OrderDeleter.class.getName().hashCode();

    public OrderDeleter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * delete a dealer order
     *
     * @param orderId order id
     */
    public void deleteOrder(Long orderId) {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        RetailerToDealerOrderService service =
                apiClient.create(RetailerToDealerOrderService.class);

        // The order id goes to the service unchecked. A null id is not filtered here.
        Call<BaseAddResponse> call = service.closeRetailerToDealerOrder(orderId);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onError(Throwable error) {
                // Transport failures produce no dialog, only ErrorInfo.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleDeleteResponse(response.body());
            }
        });
    }

    /**
     * Only validateResponse and non-null data are required. Nothing inside the data, such as an
     * id, is checked.
     */
    private void handleDeleteResponse(BaseAddResponse response) {
        try {
            validateResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            } else {
                if (listener != null) {
                    // The payload is the full response object.
                    listener.onResult(new ResultEvent(response, requestTag));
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
