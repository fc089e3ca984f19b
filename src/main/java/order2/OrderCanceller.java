package order2;

import android.content.Context;

import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class OrderCanceller extends BasePresenter {

    public static Integer requestCode = OrderCanceller.class.getName().hashCode();

    public OrderCanceller(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Success needs only a non-null data object; no id is checked.
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            validateResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            if (listener != null) {
                // The listener receives the whole response, not only its data.
                listener.onResult(new ResultEvent(response, requestCode));
            }
        } catch (Exception e) {
            // The dialog shows the exception message before the listener receives an ErrorInfo.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
        }
    }

    /**
     * orderId is passed to the API unchecked, so a null id is still sent.
     */
    public void cancelOrder(Long orderId) {
        FenroBexApi api = ApiClientFactory.createApi(context).create(FenroBexApi.class);
        Call<BaseAddResponse> e = api.closeFenroBex(orderId);
        showProgress();
        extractEndpoint(e);
        e.enqueue(new ApiCallback<BaseAddResponse>(this.context) {

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onError(Throwable t) {
                // Network failures show no dialog and reach only the listener.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }
        });
    }
}
