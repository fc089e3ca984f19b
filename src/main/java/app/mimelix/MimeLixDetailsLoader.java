/*
 * Fetches one MimeLix record by id from MimeLixApi.getMimeLix and passes the record to the
 * ResultListener. loadDetails enqueues the request between showProgress and the hideProgress calls
 * made in both callbacks. A transport error becomes an ErrorInfo event at once. A received body
 * goes through handleDetailsResponse for validation and unwrapping. Every event carries
 * requestKey, so one listener can serve this presenter alongside others.
 */
package app.mimelix;

import android.content.Context;

import app.api.MimeLixApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.MimeLixDTO;
import com.dalveno.generic.response.MimeLixDetailsResponse;
import com.dalveno.generic.response.MimeLixDetailsResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MimeLixDetailsLoader extends BasePresenter {

    /**
     * Hash of this class's fully qualified name; the listener compares it against incoming events
     * to recognise details results.
     */
    public static Integer requestKey = MimeLixDetailsLoader.class.getName().hashCode();

    public MimeLixDetailsLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Delivers the MimeLixDTO itself, not the response wrapper. A missing data block or
     * a missing requisition is reported with an error dialog and an ErrorInfo event. So is an
     * exception thrown by the listener while handling the details.
     */
    private void handleDetailsResponse(MimeLixDetailsResponse response) {
        try {
            // Runs before the data check, so a response that validateResponse rejects by throwing
            // never reaches getData and is reported through the catch.
            validateResponse(response);
            MimeLixDetailsResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // The record sits inside the data block, so two levels are unwrapped; a null at either
            // level raises EmptyResponseException, labelled "Data" or "Details" respectively.
            MimeLixDTO details = data.getMimeLix();
            if (details == null) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            if (listener != null) {
                ResultEvent resultEvent = new ResultEvent(details, requestKey);
                listener.onResult(resultEvent);
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                ResultEvent resultEvent = new ResultEvent(new ErrorInfo(), requestKey);
                listener.onResult(resultEvent);
            }
        }
    }

    /**
     * Each call creates a fresh service from the client for this context and enqueues one
     * independent request; repeated calls produce separate events that all share the same key.
     */
    public void loadDetails(Long id) {
        Retrofit client = ApiClientFactory.getClient(context);
        Call<MimeLixDetailsResponse> call = client.create(MimeLixApi.class).getMimeLix(id);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<MimeLixDetailsResponse>(context) {
            @Override
            public void onError(Throwable e) {
                hideProgress();
                if (listener != null) {
                    ResultEvent resultEvent = new ResultEvent(new ErrorInfo(), requestKey);
                    listener.onResult(resultEvent);
                }
            }

            @Override
            public void onSuccess(Response<MimeLixDetailsResponse> response) {
                // Progress is hidden before the body is examined, so the indicator closes whether
                // validation succeeds or fails.
                hideProgress();
                MimeLixDetailsResponse body = response.body();
                handleDetailsResponse(body);
            }
        });
    }
}
