/*
 * Fetches a list of SoltaRexDto entries and passes it to the listener. Execute builds the client
 * with createDefaultApi, calls syncDistributorTypes with both arguments fixed at 0, and sends the
 * request asynchronously. The response goes through validateResponse, then checks for a data
 * object and a content list. The listener receives the list or an ErrorInfo, tagged with
 * requestCode.
 */
package soltarex;

import android.content.Context;

import app.api.SoltaRexApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.SoltaRexDto;
import com.dalveno.generic.response.SoltaRexListResponse;
import com.dalveno.generic.response.SoltaRexListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public class SoltaRexListTask extends BasePresenter {

    /**
     * Hash of this class's name, used to tag success and error events alike.
     */
    public static Integer requestCode = SoltaRexListTask.class.getName().hashCode();

    public SoltaRexListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        // Built from the default API client, like SiteTypeListTask.
        SoltaRexApi service = ApiClientFactory.createDefaultApi(context).create(SoltaRexApi.class);
        Call<SoltaRexListResponse> call = service.syncDistributorTypes(0, 0);
        // Shown before the request is queued and hidden first in both callbacks.
        showProgress();
        super.extractEndpoint(call);
        call.enqueue(new ApiCallback<SoltaRexListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }

            @Override
            public void onSuccess(Response<SoltaRexListResponse> response) {
                hideProgress();
                SoltaRexListResponse rsp = response.body();
                handleResponse(rsp);
            }
        });
    }

    private void handleResponse(SoltaRexListResponse response) {
        try {
            // Uses validateResponse, not the validateMicroServiceResponse that SiteTypeListTask
            // uses with the same default client.
            super.validateResponse(response);
            SoltaRexListResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<SoltaRexDto> list = data.getContent();
            // A missing data object throws with the label "Data" and a null content list with
            // "List"; an empty list is passed on as a success.
            if (list == null) throw new EmptyResponseException(errorMessage, "List");
            if (listener != null) listener.onResult(new ResultEvent(list, requestCode));
        } catch (Exception ex) {
            // Any exception in the try block is shown to the user and reported to the listener as
            // an ErrorInfo.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
        }
    }

}
