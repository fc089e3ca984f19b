/*
 * Submits a TaDaClaimRequestDto through TaDaClaimApi and reports the new claim's id to the
 * listener under requestId. submitMicroClaim ignores a null request, shows progress, passes the
 * call to extractEndpoint and enqueues it; both callbacks hide progress, and the success path
 * gives the body to handleResponse, which requires data and a non-null id. The listener therefore
 * receives either a Long id or an ErrorInfo, with an error dialog shown first when the body fails
 * the checks.
 */
package app.tada;

import android.content.Context;

import app.api.TaDaClaimApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.TaDaClaimRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

public class TaDaMicroClaimSubmitPresenter extends BasePresenter {
    public static Integer requestId = TaDaMicroClaimSubmitPresenter.class.getName().hashCode();

    public TaDaMicroClaimSubmitPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(BaseMicroServiceAddResponse response) {
        try {
            validateMicroServiceResponse(response);
            BaseMicroServiceAddResponseData data = response.getData();
            // Both missing-value checks carry the inherited errorMessage; a missing id is labelled
            // "Details", not "Id".
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            Long claimId = data.getId();
            if (claimId == null) throw new EmptyResponseException(errorMessage, "Details");
            // The event data is the Long id itself, so the listener tells success from failure by
            // the data's type.
            if (listener != null) listener.onResult(new ResultEvent(claimId, requestId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }

    public void submitMicroClaim(TaDaClaimRequestDto claimRequest) {
        // A null request returns with no progress and no event for the listener.
        if (claimRequest == null) return;
        TaDaClaimApi service = ApiClientFactory.createDefaultApi(context).create(TaDaClaimApi.class);
        Call<BaseMicroServiceAddResponse> call = service.claimTaUsingFormWithDaAndMileage(claimRequest);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onError(Throwable t) {
                // No dialog here; the listener only receives an ErrorInfo.
                hideProgress();
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }

            @Override
            public void onSuccess(Response<BaseMicroServiceAddResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
