/*
 * Fetches the details of one distributor DalleVik record by id and hands the DalleVikDTO to the
 * listener. loadDetails enqueues the request behind a progress indicator. The success callback
 * passes the body to handleResponse, which validates it and unwraps the data and then the returned
 * products. Any failure becomes an error dialog and an ErrorInfo result tagged with requestId.
 */
package app.dallevik;

import android.content.Context;

import com.dalveno.generic.dto.DalleVikDTO;
import com.dalveno.generic.response.DistributorDalleVikDetailsResponse;
import com.dalveno.generic.response.DistributorDalleVikDetailsResponseData;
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

public class DalleVikDetailsTask extends BasePresenter {
    /**
     * Hash of the class name, used as the request id in every result so a shared listener can
     * route it.
     */
    public static Integer requestId = DalleVikDetailsTask.class.getName().hashCode();

    public DalleVikDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(DistributorDalleVikDetailsResponse response) {
        try {
            validateResponse(response);
            DistributorDalleVikDetailsResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            // The detail object is read from getReturnedProducts; a null value counts as an empty
            // response, just like a missing data block.
            DalleVikDTO details = data.getReturnedProducts();
            if (details == null) throw new EmptyResponseException(errorMessage, "Details");
            if (listener != null) listener.onResult(new ResultEvent(details, requestId));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }


    public void loadDetails(Long dalleVikId) {
        // A null id leaves without a request, progress or listener call.
        if (dalleVikId == null) return;
        // Built with createApi, unlike the asset tasks, which use createDefaultApi.
        DistributorDalleVikApi api = ApiClientFactory.createApi(context).create(DistributorDalleVikApi.class);
        Call<DistributorDalleVikDetailsResponse> call = api.getDistributorDalleVik(dalleVikId);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<DistributorDalleVikDetailsResponse>(context) {
            @Override
            public void onError(Throwable error) {
                // Progress is hidden before notifying, in both callbacks, so it is dismissed
                // whether the call fails or succeeds.
                hideProgress();
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }

            @Override
            public void onSuccess(Response<DistributorDalleVikDetailsResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
