/*
 * Requests the orders that match a list request DTO and reports the result to the ResultListener
 * under requestCode. loadList sends the DTO through Retrofit with progress shown. The callback
 * hides progress, then either sends ErrorInfo or passes the body to handleResponse. handleResponse
 * requires both the data holder and its list to be non-null before forwarding, and turns any
 * failure into an error dialog plus an ErrorInfo event.
 */
package app.gartetia;

import android.content.Context;

import com.dalveno.generic.dto.akijFlour.FenroBexListRequestDto;
import com.dalveno.generic.response.akijFlour.FenroBexListResponse;
import com.dalveno.generic.response.akijFlour.FenroBexListResponseData;
import com.dalveno.robiSfa.R;

import app.api2.FenroBexApi;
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
import retrofit2.Retrofit;

/**
 * Loads secondary orders for a request DTO. On success the listener receives the
 * FenroBexListResponseData holder, not the bare list.
 */
public class FenroBexListTask extends BasePresenter {

    // Identifies results of this task to the listener
    public static Integer requestCode = FenroBexListTask.class.getName().hashCode();

    public FenroBexListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A null request DTO is ignored entirely: no call, no progress and no listener event.
     */
    public void loadList(final FenroBexListRequestDto requestDto) {
        if (requestDto == null) {
            return;
        }
        Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
        FenroBexApi api = apiClient.create(FenroBexApi.class);
        Call<FenroBexListResponse> call = api.listOrders(requestDto);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<FenroBexListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if(listener != null){
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<FenroBexListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    /**
     * The checks run in a fixed order: general validation, then the holder, then its list. An
     * empty list passes because only null is rejected, so the listener may receive a holder whose
     * list has no items.
     */
    private void handleResponse(FenroBexListResponse response) {
        try {
            validateMicroServiceResponse(response);
            FenroBexListResponseData responseData = response.getData();
            if(responseData == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            if(responseData.getList() == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // Listeners must read the list from the holder themselves, since the holder is what is
            // passed.
            if (listener != null) {
                listener.onResult(new ResultEvent(responseData, requestCode));
            }
        } catch (Exception e) {
            // The dialog is shown before the listener call, so the user sees the message even when
            // no listener is set.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }
}
