/*
 * Fetches one primary order by id and delivers the unwrapped PrimaryOrderDTO to the listener. The
 * id is set with setPrimaryOrderId before loadData. The response passes through validateResponse
 * and must then carry both a data object and an order inside it. Any failed step, like a network
 * error, produces an ErrorInfo event tagged with requestCode.
 */
package primaryorder;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.response.PrimaryOrderDetailsResponse;
import com.dalveno.generic.response.PrimaryOrderDetailsResponseData;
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

public class PrimaryOrderDetailsPresenter extends BasePresenter {

    public static Integer requestCode = PrimaryOrderDetailsPresenter.class.getName().hashCode();
    /**
     * Stays null until set; loadData depends on it being set first.
     */
    private Long primaryOrderId;

    public PrimaryOrderDetailsPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setPrimaryOrderId(Long primaryOrderId) {
        this.primaryOrderId = primaryOrderId;
    }

    @Override
    public void loadData() {
        if (primaryOrderId == null) {
            // Without an id nothing happens: no progress indicator, no request and no listener
            // event.
            return;
        }

        Retrofit apiClient = ApiClientFactory.createApi(context);
        PrimaryOrderApi api = apiClient.create(PrimaryOrderApi.class);
        Call<PrimaryOrderDetailsResponse> apiCall = api.fetchPrimaryOrder(primaryOrderId);

        showProgress();
        extractEndpoint(apiCall);

        apiCall.enqueue(new ApiCallback<PrimaryOrderDetailsResponse>(context) {
            @Override
            public void onSuccess(Response<PrimaryOrderDetailsResponse> response) {
                hideProgress();
                PrimaryOrderDetailsResponse detailsResponse = response.body();
                handleDetailsResponse(detailsResponse);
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

    private void handleDetailsResponse(PrimaryOrderDetailsResponse response) {
        try {
            // 01. validate initial response
            validateResponse(response);
            // 02. validate response data
            PrimaryOrderDetailsResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // An envelope with data but no order inside is still a failure, reported with the
            // "Details" label.
            PrimaryOrderDTO dto = data.getPrimaryOrder();
            if (dto == null) {
                throw new EmptyResponseException(this.errorMessage, "Details");
            }

            if (listener != null) {
                // Only the DTO is passed on; the response envelope is dropped.
                listener.onResult(new ResultEvent(dto, requestCode));
            }

        } catch (Exception e) {
            // The exception message is shown in a dialog before the listener receives ErrorInfo;
            // network errors in onError skip the dialog.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }
}
