/*
 * Sends a new-order request DTO to the server through Retrofit and reports the outcome to a
 * ResultListener as a ResultEvent tagged with requestCode. addOrder builds the API client, shows
 * progress and enqueues the call. The callback hides progress, then either reports an ErrorInfo or
 * passes the body to handleResponse. handleResponse requires a data object with a non-null id and
 * delivers that Long id. Any exception in its checks shows an error dialog and reports an
 * ErrorInfo instead.
 */
package app.gartetia;

import android.content.Context;

import com.dalveno.generic.dto.akijFlour.FenroBexAddRequestDto;
import com.dalveno.generic.response.akijFlour.FenroBexAddResponse;
import com.dalveno.generic.response.akijFlour.FenroBexAddResponseData;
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

public class FenroBexAddTask extends BasePresenter {

    // Identifies results of this task to the listener
    public static Integer requestCode = FenroBexAddTask.class.getName().hashCode();

    public FenroBexAddTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A null DTO returns at once, so no request is made and the listener hears nothing. Otherwise
     * progress is shown before enqueuing, and each callback branch hides it again.
     */
    public void addOrder(final FenroBexAddRequestDto requestDto) {
        if (requestDto == null) {
            return;
        }
        Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
        FenroBexApi api = apiClient.create(FenroBexApi.class);
        Call<FenroBexAddResponse> call = api.addOrder(requestDto);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<FenroBexAddResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if(listener != null){
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<FenroBexAddResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    /**
     * The checks run in order: general response validation, then the data holder, then its id. The
     * first failure jumps to the catch, so a missing holder and a missing id both end as an
     * ErrorInfo event.
     */
    private void handleResponse(FenroBexAddResponse response) {
        try {
            validateResponse(response);
            FenroBexAddResponseData responseData = response.getData();
            if(responseData == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            Long id = responseData.getId();
            if(id == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(id, requestCode));
            }
        } catch (Exception e) {
            // The dialog shows e.getMessage(), so its text comes from whichever check failed.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }
}
