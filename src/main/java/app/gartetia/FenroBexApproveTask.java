/*
 * Asks the server to approve or reject an order by id and reports a Boolean result to the
 * ResultListener, tagged with requestCode. approveOrder builds the request DTO itself from the id
 * and the flag, shows progress and enqueues the Retrofit call. Both callback paths hide progress
 * first. handleResponse passes on the data's success flag, and any exception in validation or
 * reading turns into an error dialog plus an ErrorInfo event.
 */
package app.gartetia;

import android.content.Context;

import com.dalveno.generic.dto.akijFlour.FenroBexApproveRequestDto;
import com.dalveno.generic.response.akijFlour.FenroBexApproveResponse;
import com.dalveno.generic.response.akijFlour.FenroBexApproveResponseData;
import com.dalveno.robiSfa.R;

import app.api2.FenroBexApi;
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

public class FenroBexApproveTask extends BasePresenter {

    // Identifies results of this task to the listener
    public static Integer requestCode = FenroBexApproveTask.class.getName().hashCode();

    public FenroBexApproveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A null id returns at once with no call and no event. isApproved is sent as given, so false
     * goes through the same endpoint rather than being skipped.
     */
    public void approveOrder(final Long orderId, boolean isApproved) {
        if(orderId == null) {return;}
        FenroBexApproveRequestDto requestDto = new FenroBexApproveRequestDto();
        requestDto.setId(orderId);
        requestDto.setApproved(isApproved);
        Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
        FenroBexApi api = apiClient.create(FenroBexApi.class);
        Call<FenroBexApproveResponse> call = api.approveOrder(requestDto);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<FenroBexApproveResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if(listener != null){
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<FenroBexApproveResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    /**
     * If getData() returns null, reading isSuccess throws and the catch reports ErrorInfo. A
     * missing data object therefore ends the same way as a failed validation.
     */
    private void handleResponse(FenroBexApproveResponse response) {
        try {
            validateMicroServiceResponse(response);
            FenroBexApproveResponseData responseData = response.getData();
            if (listener != null) {
                // The listener receives a Boolean, not the data object. A false here is still a
                // successful event, distinct from the ErrorInfo sent on failure.
                listener.onResult(new ResultEvent(Boolean.valueOf(responseData.isSuccess()), requestCode));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }
}
