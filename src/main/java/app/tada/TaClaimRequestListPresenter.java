/*
 * Loads one page of TA claim requests for a date range and the current user, and reports the list
 * or an ErrorInfo to the listener under requestId. setDateRange must be called before fetchData,
 * which returns without any request while either date is null. fetchData sends the inherited
 * currentPage and pageSize, shows progress and hides it in both callback paths, and the success
 * path runs handleResponse, which unwraps the content and calls checkHasMorePages with the page
 * data.
 */
package app.tada;

import android.content.Context;

import app.api.TaDaClaimApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.support.UserSession;
import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.TaClaimRequestListDto;
import com.dalveno.generic.response.TaClaimRequestListResponse;
import com.dalveno.generic.response.TaClaimRequestListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Calendar;
import java.util.List;

public class TaClaimRequestListPresenter extends BasePresenter {
    public static Integer requestId = TaClaimRequestListPresenter.class.getName().hashCode();
    private Calendar fromDate;
    private Calendar toDate;

    public TaClaimRequestListPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The Calendar references are kept, not copied, so changes the caller makes to them later
     * reach the next fetch; no check that fromDate precedes toDate.
     */
    public void setDateRange(Calendar fromDate, Calendar toDate) {
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    private void handleResponse(TaClaimRequestListResponse response) {
        try {
            validateMicroServiceResponse(response);
            TaClaimRequestListResponseData data = response.getData();
            // Missing data throws with the inherited errorMessage and the label "Data", which
            // lands in the catch below.
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<TaClaimRequestListDto> list = data.getContent();
            // Runs before the listener is notified, so whatever it sets from this page is in place
            // when the listener handles the list.
            checkHasMorePages(data);
            if (listener != null) listener.onResult(new ResultEvent(list, requestId));
        } catch (Exception ex) {
            // Failure shows a dialog first, then the listener gets an ErrorInfo.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }

    @Override
    public void fetchData() {
        // Returning here shows no progress and sends no event, so the listener hears nothing for
        // this call.
        if (fromDate == null || toDate == null) return;
        TaDaClaimApi service = ApiClientFactory.createDefaultApi(context).create(TaDaClaimApi.class);
        Call<TaClaimRequestListResponse> call = service.listTaClaimRequests(currentPage, pageSize,
                DateUtils.formatIsoDate(fromDate), DateUtils.formatIsoDate(toDate),
                UserSession.getUserId(context));
        // Progress is shown and the call passed to extractEndpoint before enqueueing; both
        // callbacks hide progress first.
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<TaClaimRequestListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                // No dialog on this path, unlike a bad body; the listener only receives an
                // ErrorInfo.
                hideProgress();
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }

            @Override
            public void onSuccess(Response<TaClaimRequestListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
