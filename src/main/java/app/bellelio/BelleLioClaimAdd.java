/*
 * Sends one claim for a chosen date to the server as an asynchronous add request and reports the
 * outcome to the listener given at construction. Call setDate first, then execute, which builds
 * the request, shows progress and enqueues the call. The callback hides progress and then either
 * sends an error event or hands the body to handleAddResponse. That method checks the body and
 * forwards the new claim's id, or shows an error dialog and sends an ErrorInfo event; every event
 * carries requestId.
 */
package app.bellelio;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.BelleLioClaimDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.BelleLioClaimService;

import java.util.Calendar;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.util2.UiHelper;
import app.util2.DateUtils;

public class BelleLioClaimAdd extends BasePresenter {

    // Tags the events this presenter delivers to its listener
    public static Integer requestId = BelleLioClaimAdd.class.getName().hashCode();
    Calendar date;

    public BelleLioClaimAdd(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Each check throws on failure and the catch handles them all, so the listener gets an
     * ErrorInfo event instead of an id whenever the body is rejected.
     */
    private void handleAddResponse(BaseAddResponse response) {
        try {
            validateResponse(response);
            BaseAddResponseData responseData = response.getData();
            if (responseData == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // The server-assigned id of the new claim is the only value passed on, and a null id
            // counts as an empty response.
            Long remoteId = responseData.getId();
            if (remoteId == null) {
                throw new EmptyResponseException(errorMessage, "List");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(remoteId, requestId));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }
        }
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    @Override
    public void execute() {
        Retrofit api = ApiClientFactory.createApi(context);
        BelleLioClaimDTO dto = new BelleLioClaimDTO();
        // The date is read only here, so setDate must come before execute; a later change doesn't
        // alter a request already built.
        dto.setDate(DateUtils.formatIsoDate(date));
        Call<BaseAddResponse> apiCall  = api.create(BelleLioClaimService.class).addBelleLioClaim(dto);
        showProgress();
        extractEndpoint(apiCall);
        // enqueue returns at once and the callbacks run later; both paths hide the progress
        // indicator shown above before reporting anything.
        apiCall.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onError(Throwable error) {
                hideProgress();
                if(listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> result) {
                hideProgress();
                // The body is passed on unchecked, and handleAddResponse does all of the
                // validation.
                handleAddResponse(result.body());
            }
        });
    }
}
