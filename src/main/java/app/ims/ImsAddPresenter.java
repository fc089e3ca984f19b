/*
 * Sends a new IMS record to the server and reports the created record's id to a ResultListener.
 * add builds a DailySummaryImsService client, shows progress, passes the call to extractEndpoint
 * and enqueues it. A reply goes through handleAddResponse, which validates it and emits the id. A
 * transport error, and any failure in the handler, emits an ErrorInfo instead. Every event carries
 * requestId, so a listener shared with other presenters can tell which request answered.
 */
package app.ims;

import android.content.Context;

import app.api.DailySummaryImsService;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.ImsAddRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

public class ImsAddPresenter extends BasePresenter {

    /**
     * Taken from the hashCode of the fully qualified class name, so it is the same on every run
     * and separates this presenter's events from those of other classes with different names.
     */
    public static Integer requestId = ImsAddPresenter.class.getName().hashCode();

    public ImsAddPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Any exception thrown inside the try, whether from validation, missing data or the listener,
     * ends in one error dialog plus one ErrorInfo event.
     */
    private void handleAddResponse(BaseMicroServiceAddResponse response) {
        try {
            validateMicroServiceResponse(response);
            BaseMicroServiceAddResponseData data = response.getData();
            // The id is read from data on the next step, so null data is turned into an
            // EmptyResponseException here instead of being dereferenced.
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            if (listener != null) listener.onResult(new ResultEvent(data.getId(), requestId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }

    public void add(ImsAddRequestDto model) {
        DailySummaryImsService service = ApiClientFactory.createDefaultApi(context)
                .create(DailySummaryImsService.class);
        Call<BaseMicroServiceAddResponse> call = service.createIms(model);
        // Progress is shown before the call is enqueued and is hidden first thing in both
        // callbacks, so the indicator closes whichever way the call ends.
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onSuccess(Response<BaseMicroServiceAddResponse> response) {
                hideProgress();
                handleAddResponse(response.body());
            }

            @Override
            public void onError(Throwable throwable) {
                // The transport error path shows no dialog of its own; the listener gets only an
                // ErrorInfo tagged with requestId.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                }
            }
        });
    }
}
