/*
 * Fetches a filtered IMS list and sends its content to a ResultListener. fetchList copies the
 * optional filter's from date, to date and market owner id into instance fields, then passes them
 * to listIms. The fields are kept between calls, so a later call can reuse values from an earlier
 * one. The reply goes through handleListResponse, which emits the content list. A transport error
 * or a handler failure emits an ErrorInfo, tagged with requestId.
 */
package app.ims;

import android.content.Context;

import app.api.DailySummaryImsService;
import app.domain.ImsMarketDateFilter;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.ImsListDTO;
import com.dalveno.generic.response.ImsListResponse;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Collections;
import java.util.List;

public class ImsListPresenter extends BasePresenter {

    public static Integer requestId = ImsListPresenter.class.getName().hashCode();

    /**
     * Holds the from date of the filter, formatted as an ISO date, and is passed as the first
     * listIms argument. It stays null until a filter with a from date arrives.
     */
    String warehouseFilter;
    /**
     * Holds the to date of the filter, formatted as an ISO date, and is passed as the second
     * listIms argument.
     */
    String regionFilter;
    /**
     * Either null or a one-element list holding the market's owner id. It is passed as the fourth
     * listIms argument.
     */
    List<Long> itemIds = null;

    public ImsListPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * getData().getContent() runs inside the try, so null data throws there and is reported
     * through the error dialog and an ErrorInfo event.
     */
    private void handleListResponse(ImsListResponse response) {
        try {
            validateMicroServiceResponse(response);
            List<ImsListDTO> list = response.getData().getContent();
            // Update Listener
            if (listener != null) listener.onResult(new ResultEvent(list, requestId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }

    public void fetchList(ImsMarketDateFilter filter) {
        DailySummaryImsService service = ApiClientFactory.createDefaultApi(context)
                .create(DailySummaryImsService.class);
        // Each field is overwritten only when the filter carries that value; otherwise the value
        // from an earlier fetchList on this instance is sent again. For example, if one call has a
        // from date and the next has none, both send the first date. A null filter sends whatever
        // the fields already hold, which is all null on a fresh instance.
        if (filter != null) {
            if (filter.getFromDate() != null) {
                this.warehouseFilter = DateUtils.formatIsoDate(filter.getFromDate());
            }
            if (filter.getToDate() != null) {
                this.regionFilter = DateUtils.formatIsoDate(filter.getToDate());
            }
            if (filter.getMarket() != null) {
                // singletonList gives an immutable list with exactly one id.
                this.itemIds = Collections.singletonList(filter.getMarket().getOwnerId());
            }
        }
        // The third and fifth listIms arguments are always null from this presenter.
        Call<ImsListResponse> call = service.listIms(
                warehouseFilter,
                regionFilter,
                null,
                itemIds,
                null
        );
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<ImsListResponse>(context) {
            @Override
            public void onSuccess(Response<ImsListResponse> response) {
                hideProgress();
                handleListResponse(response.body());
            }

            @Override
            public void onError(Throwable throwable) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                }
            }
        });
    }
}
