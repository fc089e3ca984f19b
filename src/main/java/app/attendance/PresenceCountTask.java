/*
 * Asks the attendance service how many field operatives are present, optionally narrowed to one
 * market and one date, and passes the count object to a ResultListener. The filter is set through
 * setFilter or the public field before execute is called. execute turns the filter into query
 * values and queues the call, and handleCountResponse unpacks the reply. Results and failures both
 * reach the listener as ResultEvents tagged with resultKey.
 */
package app.attendance;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.microservice.FieldOperativePresentCountDto;
import com.dalveno.generic.response.PresenceCountOfFilledOperativesResponse;
import com.dalveno.generic.response.PresenceCountOfFilledOperativesResponseData;
import com.dalveno.robiSfa.R;

import app.api.AttendanceApi;
import app.dashboard.filter.MarketDateFilter;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.DateUtils;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.List;

public class PresenceCountTask extends BasePresenter {
    public static Integer resultKey = PresenceCountTask.class.getName().hashCode();
    /**
     * The filter is public and can also be set with setFilter. When it is null, the market and
     * date values are both sent as null.
     */
    public MarketDateFilter filter;

    public PresenceCountTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        Retrofit client = ApiClientFactory.createApi(context);
        AttendanceApi api = client.create(AttendanceApi.class);
        // Both query values start as null and stay null when the filter, or the relevant part of
        // it, is missing.
        String date = null;
        List<Long> marketIdList = null;
        if (filter != null) {
            // The API takes a list of market ids, so the single selected market becomes a
            // one-element list: market id 7 gives [7].
            if (filter.getMarket() != null) marketIdList = Collections.singletonList(filter.getMarket().getId());
            // A date is formatted with DateUtils.formatIsoDate before it is sent. A filter without
            // a date sends null.
            date = (filter.getDate() != null) ? DateUtils.formatIsoDate(filter.getDate()) : null;
        }
        Call<PresenceCountOfFilledOperativesResponse> call = api.countFieldOperativesPresence(date, marketIdList);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<PresenceCountOfFilledOperativesResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), resultKey));
                }
            }

            @Override
            public void onSuccess(Response<PresenceCountOfFilledOperativesResponse> response) {
                hideProgress();
                handleCountResponse(response.body());
            }
        });
    }

    private void handleCountResponse(PresenceCountOfFilledOperativesResponse base) {
        try {
            // This presenter uses validateResponse, not the validateMicroServiceResponse used by
            // the other attendance tasks.
            validateResponse(base);
            PresenceCountOfFilledOperativesResponseData data = base.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            FieldOperativePresentCountDto countDto = data.getFieldOperativePresentCountDto();
            // A missing count object is reported with the label "List", even though the payload is
            // a single object.
            if (countDto == null) {
                throw new EmptyResponseException(errorMessage, "List");
            }
            // count is ready. return the result
            if (listener != null) {
                listener.onResult(new ResultEvent(countDto, resultKey));
            }

        } catch (Exception ex) {
            // error in response. so, notify the client
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), resultKey));
            }
        }
    }


    /**
     * The new filter only takes effect on the next execute call. A request already in flight keeps
     * the values it was built with.
     */
    public void setFilter(MarketDateFilter filter) {
        this.filter = filter;
    }
}
