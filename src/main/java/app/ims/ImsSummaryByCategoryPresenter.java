/*
 * Fetches IMS summary rows grouped by category and passes the content list to a ResultListener.
 * fetchSummaryByCategory builds the service, shows progress, passes the call to extractEndpoint
 * and enqueues getImsSummaryByBrand with the caller's request. The reply goes through
 * handleSummaryByCategoryResponse, which unwraps getData().getContent(). A transport error or a
 * handler failure emits an ErrorInfo. Events are tagged with requestId.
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

import com.dalveno.generic.dto.ImsSummaryByCategoryDto;
import com.dalveno.generic.dto.ImsSummaryByCategoryRequest;
import com.dalveno.generic.response.ImsSummaryByCategoryResponse;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public class ImsSummaryByCategoryPresenter extends BasePresenter {

    public static Integer requestId = ImsSummaryByCategoryPresenter.class.getName().hashCode();

    public ImsSummaryByCategoryPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The reply is unwrapped in two steps, data then content. Null data throws inside the try and
     * is reported as an error, while a null content list is passed on as the payload.
     */
    private void handleSummaryByCategoryResponse(ImsSummaryByCategoryResponse response) {
        try {
            validateMicroServiceResponse(response);
            List<ImsSummaryByCategoryDto> list = response.getData().getContent();
            // Update Listener
            if (listener != null) listener.onResult(new ResultEvent(list, requestId));
        } catch (Exception ex) {
            // The error dialog shows the exception's message before ErrorInfo reaches the
            // listener.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }

    /**
     * The request DTO is built by the caller and sent unchanged; a null request is not guarded.
     */
    public void fetchSummaryByCategory(ImsSummaryByCategoryRequest requestDto) {
        DailySummaryImsService service = ApiClientFactory.createDefaultApi(context)
                .create(DailySummaryImsService.class);
        // The service method named getImsSummaryByBrand is the one that serves this category
        // summary.
        Call<ImsSummaryByCategoryResponse> call = service.getImsSummaryByBrand(requestDto);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<ImsSummaryByCategoryResponse>(context) {
            @Override
            public void onSuccess(Response<ImsSummaryByCategoryResponse> response) {
                hideProgress();
                handleSummaryByCategoryResponse(response.body());
            }

            @Override
            public void onError(Throwable throwable) {
                // Progress closes before the listener hears about a transport error.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                }
            }
        });
    }
}
