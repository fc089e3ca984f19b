package app.ims;

import android.content.Context;

import app.api.DailySummaryImsService;
import app.network.BaseApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientProvider;
import app.util2.UiHelper;

import com.dalveno.generic.dto.ImsSummaryDTO;
import com.dalveno.generic.dto.ImsSummaryRequest;
import com.dalveno.generic.response.ImsSummaryResponse;
import com.dalveno.robiSfa.R;

import dd.ApiClient;
import dd.ApiCall;
import dd.ApiResponse;

import java.util.Calendar;
import java.util.List;

/**
 * Fetches the monthly IMS summary, optionally limited to one market.
 */
public class ImsSummaryPresenter extends BasePresenter {

    public static Integer requestId = ImsSummaryPresenter.class.getName().hashCode();
    /**
     * Stays null, and is sent as null, until setMarketId is called; it is then reused on every
     * later fetch.
     */
    private Long marketId;

    public ImsSummaryPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleSummaryResponse(ImsSummaryResponse response) {
        try {
            validateMicroServiceResponse(response);
            List<ImsSummaryDTO> list = response.getData().getContent();
            // Update Listener
            if (listener != null) listener.onResult2(new ResultEvent(list, requestId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult2(new ResultEvent(new ErrorInfo(), requestId));
        }
    }

    public void fetchSummary(Calendar calendar) {
        // A null calendar means the current month.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        ApiClient client = ApiClientProvider.createDefaultApi(context);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March gives 2 and is sent as 3. Only the year and month
        // are sent.
        int month = calendar.get(Calendar.MONTH) + 1;
        ImsSummaryRequest requestDto = new ImsSummaryRequest();
        requestDto.setYear(year);
        requestDto.setMonth(month);
        requestDto.setMarketId(this.marketId);
        DailySummaryImsService service = client.service(DailySummaryImsService.class);
        ApiCall<ImsSummaryResponse> call = service.getImsSummary(requestDto);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new BaseApiCallback<ImsSummaryResponse>(context) {

            @Override
            public void onSuccess(ApiResponse<ImsSummaryResponse> response) {
                hideProgress();
                handleSummaryResponse(response.body());
            }

            @Override
            public void onError(Throwable throwable) {
                // Transport errors send only the ErrorInfo event, without a dialog from this
                // class.
                hideProgress();
                if (listener != null) {
                    listener.onResult2(new ResultEvent(new ErrorInfo(), requestId));
                }
            }
        });
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }
}
