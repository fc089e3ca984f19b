/*
 * Submits a DalleVikDTO to the distributor DalleVik service and reports whether it was saved.
 * submitDalleVik sends the record asynchronously behind a progress indicator. handleResponse then
 * turns the reply into either a success result or an ErrorInfo, both tagged with requestId.
 */
package app.dallevik;

import android.content.Context;

import com.dalveno.generic.dto.DalleVikDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.robiSfa.R;

import app.exception.EmptyResponseException;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;

import app.api.DistributorDalleVikApi;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultListener;
import app.network.ResultEvent;

import app.util2.UiHelper;

public class DalleVikSaveTask extends BasePresenter {
    public static Integer requestId = DalleVikSaveTask.class.getName().hashCode();

    public DalleVikSaveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(BaseSuccessResponse response) {
        try {
            validateResponse(response);
            BaseSuccessResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            // A false success flag is treated as a failure, so the listener only ever receives
            // true or an ErrorInfo.
            boolean success = data.getSuccess();
            // Reuses EmptyResponseException with "Details" for a rejected save, so it goes through
            // the same dialog path as a missing body.
            if (!success) throw new EmptyResponseException(errorMessage, "Details");
            if (listener != null) listener.onResult(new ResultEvent(success, requestId));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }


    public void submitDalleVik(DalleVikDTO returnedProducts) {
        // A null record is dropped silently: nothing is sent and the listener is not called.
        if (returnedProducts == null) return;
        DistributorDalleVikApi api = ApiClientFactory.createApi(context).create(DistributorDalleVikApi.class);
        Call<BaseSuccessResponse> call = api.addDistributorDalleVik(returnedProducts);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseSuccessResponse>(context) {
            @Override
            public void onError(Throwable error) {
                // Hides progress before notifying, so the indicator closes on failure as well as
                // on success.
                hideProgress();
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }

            @Override
            public void onSuccess(Response<BaseSuccessResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
