package app.mimelix;

import android.content.Context;

import app.api.MimeLixApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientProvider;
import app.util2.UiHelper;

import com.dalveno.generic.dto.MimeLixDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.robiSfa.R;

import dd.b_2;
import dd.t_2;
import dd.u_2;

public class MimeLixApprover extends BasePresenter {

    /**
     * Sent with both the success flag and ErrorInfo events so the listener can tell which
     * presenter answered.
     */
    public static Integer requestKey = MimeLixApprover.class.getName().hashCode();

    public MimeLixApprover(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Only a missing data block counts as an error. A false success flag is delivered as an
     * ordinary result, so the listener has to check the value itself.
     */
    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            validateResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // If getSuccess() yields a null Boolean, unboxing throws here and the catch reports it
            // as an error.
            boolean success = data.getSuccess();
            if (listener != null) {
                ResultEvent resultEvent = new ResultEvent(success, requestKey);
                listener.onResult2(resultEvent);
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                ResultEvent resultEvent = new ResultEvent(new ErrorInfo(), requestKey);
                listener.onResult2(resultEvent);
            }
        }
    }

    public void approve(MimeLixDTO dto) {
        u_2 client = ApiClientProvider.getClient(context);
        b_2<BaseApproveResponse> call = client.b(MimeLixApi.class).approve(dto);
        showProgress();
        registerCall(call);
        call.m(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onError(Throwable e) {
                // Progress is hidden before the listener gets the ErrorInfo event.
                hideProgress();
                if (listener != null) {
                    listener.onResult2(new ResultEvent(new ErrorInfo(), requestKey));
                }
            }

            @Override
            public void onSuccess(t_2<BaseApproveResponse> response) {
                hideProgress();
                BaseApproveResponse body = response.a();
                handleApproveResponse(body);
            }
        });
    }
}
