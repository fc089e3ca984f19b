/*
 * Sends an approve-or-not decision for one order and reports the server's answer. approveOrder
 * wraps the id and flag in a request DTO and enqueues it, and handleApprove reads the reply. The
 * listener receives a ResultEvent tagged resultTag holding the success value from the reply data,
 * or an ErrorInfo.
 */
package app.quadero;

import android.content.Context;

import com.dalveno.generic.dto.akijPlastics.FenroBexApproveRequestDto;
import com.dalveno.generic.response.akijPlastics.FenroBexApproveResponse;
import com.dalveno.generic.response.akijPlastics.FenroBexApproveResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.fenrobex.FenroBexApi;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

/**
 * Approve secondary order
 */

public class FenroBexApprove extends BasePresenter {
    public static Integer resultTag = FenroBexApprove.class.getName().hashCode();

    public FenroBexApprove(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A false success value is still delivered as a normal result, not as ErrorInfo. If getData()
     * returns null, the isSuccess() call throws, and the catch handles it like any other failure:
     * a dialog, then ErrorInfo.
     */
    private void handleApprove(FenroBexApproveResponse response) {
        try {
            validateMicroServiceResponse(response);
            FenroBexApproveResponseData data = response.getData();
            if (listener != null) {
                listener.onResult(new ResultEvent(data.isSuccess(), resultTag));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), resultTag));
        }
    }

    public void approveOrder(Long id, boolean approved) {
        // A null id returns without a request or any event. True and false for approved both go
        // through the same request and endpoint.
        if(id == null) return;
        // create DTO
        FenroBexApproveRequestDto dto = new FenroBexApproveRequestDto();
        dto.setId(id);
        dto.setApproved(approved);
        // create api service
        Retrofit client = ApiClientFactory.createDefaultApi(context);
        FenroBexApi service = client.create(FenroBexApi.class);

        // get api call to server
        final Call<FenroBexApproveResponse> call = service.approveFenroBex(dto);
        // call the service
        showProgress();
        extractEndpoint(call);
        // Progress is hidden on both paths before the listener is told. A transport failure sends
        // ErrorInfo without the dialog from handleApprove.
        call.enqueue(new ApiCallback<FenroBexApproveResponse>(context) {
            // check service call failure
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), resultTag));
            }

            @Override
            public void onSuccess(Response<FenroBexApproveResponse> response) {
                hideProgress();
                handleApprove(response.body());
            }
        });
    }
}
