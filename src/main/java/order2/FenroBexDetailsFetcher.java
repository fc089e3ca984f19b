package order2;

import android.content.Context;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.FenroBexDetailsResponse;
import com.dalveno.generic.response.FenroBexDetailsResponseData;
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

public class FenroBexDetailsFetcher extends BasePresenter {

    /**
     * The hash of the fully qualified class name is the same on every run, so a shared listener
     * can tell which presenter sent the event.
     */
    public static Integer requestCode = FenroBexDetailsFetcher.class.getName().hashCode();

    /**
     * Must be set through setOrderId before load.
     */
    private Long orderId;

    public FenroBexDetailsFetcher(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleDetailsResponse(FenroBexDetailsResponse response) {
        try {
            validateResponse(response);
            FenroBexDetailsResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            FenroBexDTO order = data.getFenroBex();
            if (order == null) {
                // A body without the order is reported as "Details".
                throw new EmptyResponseException(errorMessage, "Details");
            }
            if (listener != null) {
                // The listener receives the order DTO itself.
                listener.onResult(new ResultEvent(order, requestCode));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
        }
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    @Override
    public void load() {
        // Without an id, load does nothing: no request, no progress and no listener call.
        if (orderId == null) return;
        FenroBexApi api = ApiClientFactory.createApi(context).create(FenroBexApi.class);
        Call<FenroBexDetailsResponse> request = api.getFenroBex(orderId);
        showProgress();
        extractEndpoint(request);
        request.enqueue(new ApiCallback<FenroBexDetailsResponse>(this.context) {

            @Override
            public void onSuccess(Response<FenroBexDetailsResponse> response) {
                hideProgress();
                handleDetailsResponse(response.body());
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
