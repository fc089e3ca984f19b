/*
 * Requests the monthly IMS summary for a calendar month, optionally limited to a market, and
 * passes the content list to a ResultListener. fetchSummary derives the year and month from the
 * calendar, or from now if the calendar is null, builds an ImsSummaryRequest with the stored
 * marketId and enqueues getImsSummary. The reply goes through handleSummaryResponse, which emits
 * getData().getContent(). Errors emit an ErrorInfo. The market filter is set separately through
 * setMarketId and must be set before fetchSummary for it to apply.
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

import com.dalveno.generic.dto.ImsSummaryDTO;
import com.dalveno.generic.dto.ImsSummaryRequest;
import com.dalveno.generic.response.ImsSummaryResponse;
import com.dalveno.robiSfa.R;

import retrofit2.Retrofit;
import retrofit2.Call;
import retrofit2.Response;

import java.util.Calendar;
import java.util.List;

public class ImsSummaryPresenter extends BasePresenter {

    public static Integer requestId = ImsSummaryPresenter.class.getName().hashCode();
    /**
     * An optional market filter that is null until setMarketId is called. It stays set for every
     * later fetchSummary on this instance.
     */
    private Long marketId;

    public ImsSummaryPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Null data throws inside the try, which sends ErrorInfo after an error dialog.
     */
    private void handleSummaryResponse(ImsSummaryResponse response) {
        try {
            validateMicroServiceResponse(response);
            List<ImsSummaryDTO> list = response.getData().getContent();
            // Update Listener
            if (listener != null) listener.onResult(new ResultEvent(list, requestId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }

    public void fetchSummary(Calendar calendar) {
        // A null calendar means the current date, so the request covers this month.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        Retrofit client = ApiClientFactory.createDefaultApi(context);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added to send a month from 1 to 12. For
        // example, Calendar.MARCH is 2 and is sent as 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        ImsSummaryRequest requestDto = new ImsSummaryRequest();
        requestDto.setYear(year);
        requestDto.setMonth(month);
        // This sends whatever marketId holds at call time, which may be null and so unfiltered.
        requestDto.setMarketId(this.marketId);
        DailySummaryImsService service = client.create(DailySummaryImsService.class);
        Call<ImsSummaryResponse> call = service.getImsSummary(requestDto);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<ImsSummaryResponse>(context) {

            @Override
            public void onSuccess(Response<ImsSummaryResponse> response) {
                hideProgress();
                handleSummaryResponse(response.body());
            }

            @Override
            public void onError(Throwable throwable) {
                // A transport failure only closes progress and emits ErrorInfo.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                }
            }
        });
    }

    /**
     * Only requests built after this call use the new value; a request already enqueued keeps the
     * one it was built with.
     */
    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }
}
