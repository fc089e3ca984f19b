/*
 * Sends one daily self-target DTO to the server and reports whether the save succeeded. submit
 * enqueues the call with progress shown; the callback hides progress and passes the body to
 * onSaveResponse. That method accepts the body only if the data block exists and its success flag
 * is true. The listener then receives Boolean true on success and an empty ErrorInfo otherwise,
 * and both failure paths also show an error dialog.
 */
package app.dailytarget;

import android.content.Context;

import com.dalveno.generic.dto.DailySelfVelviRenRequestDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.robiSfa.R;

import app.api.DailyVelviRenApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

public class DailyTargetSubmitter extends BasePresenter {
    public static Integer requestTag = DailyTargetSubmitter.class.getName().hashCode();


    public DailyTargetSubmitter(Context c, ResultListener l) {
        super(c, l);
    }

    public void submit(DailySelfVelviRenRequestDTO dto) {
        Retrofit apiProvider = ApiClientFactory.createApi(context);
        // A null DTO returns silently: no progress, no request and no listener event, although the
        // API client has already been built.
        if (dto == null) return;

        final Call<BaseSuccessResponse> successCall = apiProvider.create(DailyVelviRenApi.class).setSelfVelviRen(dto);
        showProgress();
        extractEndpoint(successCall);
        successCall.enqueue(new ApiCallback<BaseSuccessResponse>(context) {
            @Override
            public void onError(Throwable e) {
                hideProgress();
                // Unlike the other presenters here, a transport failure shows the throwable's
                // message in a dialog before the ErrorInfo event.
                UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
                if (listener != null)
                    listener.onResult(new ResultEvent<ErrorInfo>(new ErrorInfo(), requestTag));
            }

            @Override
            public void onSuccess(Response<BaseSuccessResponse> response) {
                hideProgress();
                onSaveResponse(response.body());
            }
        });


    }


    private void onSaveResponse(BaseSuccessResponse response) {
        try {
            validateResponse(response);
            BaseSuccessResponseData responseData = response.getData();
            if (responseData == null)
                throw new EmptyResponseException(errorMessage, "Data");
            Boolean details = responseData.getSuccess();
            // Unboxing a null success flag throws a NullPointerException, and false throws
            // EmptyResponseException. Both land in the catch, so a Boolean event from this method
            // always carries true.
            if (!details)
                throw new EmptyResponseException(errorMessage, "Details");

            if (listener != null)
                listener.onResult(new ResultEvent<Boolean>(details, requestTag));

        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null)
                listener.onResult(new ResultEvent<ErrorInfo>(new ErrorInfo(), requestTag));
        }
    }
}
