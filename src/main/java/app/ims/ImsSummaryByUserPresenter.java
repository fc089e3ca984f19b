/*
 * Fetches IMS summary rows grouped by user and hands the content list to a ResultListener.
 * fetchSummaryByUser builds the service, shows progress, passes the call to extractEndpoint and
 * enqueues the request. The reply is unwrapped by handleSummaryByUserResponse into
 * getData().getContent(). A transport error or a handler failure emits an ErrorInfo, tagged with
 * requestId.
 */
package app.ims;

import android.content.Context;

import app.api.DailySummaryImsService;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.ImsSummaryByUserDto;
import com.dalveno.generic.dto.ImsSummaryByUserRequest;
import com.dalveno.generic.response.ImsSummaryByUserResponse;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

/**
 * Fetches the IMS summary per user; the service method called is getImsSummaryBySyvanor.
 */
public class ImsSummaryByUserPresenter extends BasePresenter {

    /**
     * Derived from the class name hash, so this presenter's events can be told apart from those of
     * the category and SKU summary presenters.
     */
    public static Integer requestId = ImsSummaryByUserPresenter.class.getName().hashCode();

    public ImsSummaryByUserPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Data and content are read inside the try, so null data becomes an error dialog plus an
     * ErrorInfo event rather than a crash.
     */
    private void handleSummaryByUserResponse(ImsSummaryByUserResponse response) {
        try {
            validateMicroServiceResponse(response);
            List<ImsSummaryByUserDto> list = response.getData().getContent();
            // Update Listener
            if (listener != null) listener.onResult(new ResultEvent(list, requestId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }

    /**
     * The caller's request DTO is sent unchanged; nothing here validates it or fills defaults.
     */
    public void fetchSummaryByUser(ImsSummaryByUserRequest requestDto) {
        DailySummaryImsService service = ApiClientFactory.createDefaultApi(context)
                .create(DailySummaryImsService.class);
        Call<ImsSummaryByUserResponse> call = service.getImsSummaryBySyvanor(requestDto);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<ImsSummaryByUserResponse>(context) {
            @Override
            public void onSuccess(Response<ImsSummaryByUserResponse> response) {
                hideProgress();
                handleSummaryByUserResponse(response.body());
            }

            @Override
            public void onError(Throwable throwable) {
                // Progress is hidden before ErrorInfo goes out, on the same order as the success
                // path.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                }
            }
        });
    }
}
