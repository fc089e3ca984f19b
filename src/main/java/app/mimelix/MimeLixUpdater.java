/*
 * Sends a MimeLixDTO through MimeLixApi.addProjectMimeLix and reports the record id the server
 * returns. update ignores a null dto. Otherwise it shows progress and enqueues the call. The
 * callback hides progress and then either emits an ErrorInfo event for a transport error or passes
 * the body to handleUpdateResponse. That method validates the body, unwraps data and id, and
 * delivers the id tagged with requestKey. On any failure it shows an error dialog and sends an
 * ErrorInfo event instead.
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
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MimeLixUpdater extends BasePresenter {

    /**
     * Hash of this class's fully qualified name, constant for every instance, used to tag every
     * event the presenter emits.
     */
    public static Integer requestKey = MimeLixUpdater.class.getName().hashCode();

    public MimeLixUpdater(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The three checks run in order: base validation, data block, then id. The message shown in
     * the dialog is whatever the first failing step threw.
     */
    private void handleUpdateResponse(BaseAddResponse response) {
        try {
            validateResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // A missing id is treated as an empty response, so the listener's success path can
            // rely on a non-null Long.
            Long id = data.getId();
            if (id == null) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            if (listener != null) {
                ResultEvent resultEvent = new ResultEvent(id, requestKey);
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

    public void update(MimeLixDTO dto) {
        // A null dto ends the call here, so neither progress nor any event follows.
        if (dto == null) return;
        Retrofit client = ApiClientFactory.getClient(context);
        Call<BaseAddResponse> call = client.create(MimeLixApi.class).addProjectMimeLix(dto);
        extractEndpoint(call);
        showProgress();
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onError(Throwable e) {
                hideProgress();
                if (listener != null) {
                    ResultEvent resultEvent = new ResultEvent(new ErrorInfo(), requestKey);
                    listener.onResult(resultEvent);
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                // Handing a null body on still ends in an error event, since getData() on it
                // throws inside the guarded block.
                BaseAddResponse body = response.body();
                handleUpdateResponse(body);
            }
        });
    }
}
