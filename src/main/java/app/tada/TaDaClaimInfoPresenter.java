/*
 * Requests the TA claim form data for a single date and forwards the response data to the listener
 * under requestId, or an ErrorInfo on failure. loadInfo wraps the date, formatted by
 * DateUtils.formatIsoDate, in a TaDaClaimRequestDto, shows progress, passes the call to
 * extractEndpoint and enqueues it; both callbacks hide progress, and the success path goes through
 * handleResponse.
 */
package app.tada;

import android.content.Context;

import app.api.TaDaClaimApi;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.TaDaClaimRequestDto;
import com.dalveno.generic.response.TaDaClaimInfoResponse;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;

public class TaDaClaimInfoPresenter extends BasePresenter {
    public static Integer requestId = TaDaClaimInfoPresenter.class.getName().hashCode();

    public TaDaClaimInfoPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(TaDaClaimInfoResponse response) {
        try {
            validateMicroServiceResponse(response);
            // The data is passed without a null check, so after a passing validation the listener
            // can receive a ResultEvent whose data is null.
            if (listener != null)
                listener.onResult(new ResultEvent(response.getData(), requestId));
        } catch (Exception ex) {
            // The dialog comes before the ErrorInfo event, so the listener runs after the message
            // is shown.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }

    public void loadInfo(Calendar forDate) {
        // A null date returns silently: no progress and no event for the listener.
        if (forDate == null) return;
        Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
        TaDaClaimApi service = apiClient.create(TaDaClaimApi.class);
        TaDaClaimRequestDto claimDate = new TaDaClaimRequestDto();
        claimDate.setDate(DateUtils.formatIsoDate(forDate));
        Call<TaDaClaimInfoResponse> call = service.fetchTaClaimForm(claimDate);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<TaDaClaimInfoResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                // No dialog on this path; the listener only gets an ErrorInfo.
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }

            @Override
            public void onSuccess(Response<TaDaClaimInfoResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
