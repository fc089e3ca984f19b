/*
 * Posts a new MimeLixDTO through MimeLixApi.addDistributorMimeLix and reports either the created
 * record's id or an error to the ResultListener. create drops a null dto without any event.
 * Otherwise it shows progress and enqueues the call. The callback hides progress and hands the
 * body to handleAddResponse. That method requires both a data block and a non-null id before it
 * delivers the id tagged with requestKey. Every failure ends in an ErrorInfo event carrying the
 * same key.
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

public class MimeLixCreator extends BasePresenter {

    /**
     * Derived from the class name's hashCode, so it is stable across instances and differs from
     * the sibling presenters' keys unless two names happen to collide.
     */
    public static Integer requestKey = MimeLixCreator.class.getName().hashCode();

    public MimeLixCreator(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Checks run in order: validateResponse, then the data block, then the id. The first failure
     * skips the rest, shows an error dialog with the exception's message and emits an ErrorInfo
     * event.
     */
    private void handleAddResponse(BaseAddResponse response) {
        try {
            validateResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            Long id = data.getId();
            // A data block without an id counts as an empty response rather than a success, so
            // listeners never receive a null id from this presenter.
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

    public void create(MimeLixDTO dto) {
        // A null dto returns silently: no request, no progress indicator and no event, so a caller
        // waiting for a result will not get one.
        if (dto == null) return;
        Retrofit client = ApiClientFactory.getClient(context);
        Call<BaseAddResponse> call = client.create(MimeLixApi.class).addDistributorMimeLix(dto);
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
                // If the body is null, the catch in handleAddResponse still reports an error, at
                // the latest when getData() is called on it.
                BaseAddResponse body = response.body();
                handleAddResponse(body);
            }
        });
    }
}
