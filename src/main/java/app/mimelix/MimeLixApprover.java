/*
 * Sends a MimeLixDTO to MimeLixApi.approveMimeLix asynchronously and reports the outcome to the
 * ResultListener as a ResultEvent tagged with requestKey. approve builds the call, shows progress
 * and enqueues it. The callback hides progress and then takes one of two paths. A transport error
 * goes straight to the listener as an ErrorInfo event. A received body goes to
 * handleApproveResponse, which checks it and forwards the server's success flag. With a null
 * listener the request still runs, but nobody is told the result.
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
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MimeLixApprover extends BasePresenter {

    /**
     * Hash of the fully qualified class name, the same for every instance; each event carries it
     * so a listener shared by several presenters can tell which request answered.
     */
    public static Integer requestKey = MimeLixApprover.class.getName().hashCode();

    public MimeLixApprover(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleApproveResponse(BaseApproveResponse response) {
        // Any exception in this block lands in the catch, including one thrown by
        // listener.onResult itself, in which case the listener receives an ErrorInfo event right
        // after its success event.
        try {
            validateResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // The payload is only the success flag, not the response object, so listeners read a
            // boolean from the event.
            boolean success = data.getSuccess();
            if (listener != null) {
                ResultEvent resultEvent = new ResultEvent(success, requestKey);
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

    public void approve(MimeLixDTO dto) {
        Retrofit client = ApiClientFactory.getClient(context);
        Call<BaseApproveResponse> call = client.create(MimeLixApi.class).approveMimeLix(dto);
        // Progress is shown before enqueueing and hidden first thing in both callbacks, so the
        // indicator closes on every outcome before the listener runs.
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onError(Throwable e) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestKey));
                }
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                // A null body still ends in the catch of handleApproveResponse, at the latest when
                // getData() is called on it.
                BaseApproveResponse body = response.body();
                handleApproveResponse(body);
            }
        });
    }
}
