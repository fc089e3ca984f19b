/*
 * Sends a visit check-out to the customer engagement API and reports the outcome to the listener.
 * submit shows progress and enqueues the call. A reply is passed to handleResponse, which sends
 * the response on success. Validation errors, a missing data block or id, and network errors each
 * lead to an ErrorInfo event under requestCode. Validation problems also show an error dialog.
 */
package app.visit;

import app.api.CustomerEngagementApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import android.content.Context;

import com.dalveno.generic.dto.Engagement.EngagementCheckOutRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

/**
 * Submit check out data to server
 *
 */
public class CheckOutSubmitter extends BasePresenter {

    /**
     * Marks every event from this class, both successful and ErrorInfo, so the listener can route
     * check-out results.
     */
    public static Integer requestCode = CheckOutSubmitter.class.getName().hashCode();

    public CheckOutSubmitter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Handle response after adding check out data
     *
     * @param response
     */
    private void handleResponse(BaseMicroServiceAddResponse response) {
        try {
            // Any exception from here on, including one from a null body, is caught below and
            // turned into a dialog plus an ErrorInfo event.
            validateMicroServiceResponse(response);

            BaseMicroServiceAddResponseData responseData = response.getData();
            if (responseData == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }

            if (responseData.getId() == null) {
                // A missing id means the server did not confirm the check-out, so it is treated as
                // a failure.
                throw new EmptyResponseException(errorMessage, "Details");
            }

            if (listener != null) {
                listener.onResult(new ResultEvent(response, requestCode));
            }

        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());

            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }


    public void submit(EngagementCheckOutRequestDto dto) {
        // With no request there is nothing to send, and the caller is not notified.
        if (dto == null) return;
        Retrofit apiClient = ApiClientFactory.createDefaultApi(context);

        Call<BaseMicroServiceAddResponse> apiCall = apiClient.create(CustomerEngagementApi.class).checkOutEngagement(dto);

        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onError(Throwable t) {
                // The progress indicator is hidden on both paths before the listener hears back.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<BaseMicroServiceAddResponse> response) {
                hideProgress();
                handleResponse(response.body());

            }
        });
    }

}
