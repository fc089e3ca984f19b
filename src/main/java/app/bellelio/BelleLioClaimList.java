/*
 * Fetches active claims within a date range, optionally filtered by approval state, and passes the
 * resulting list to the listener given at construction. Set the two dates and the approval filter,
 * then call execute. execute puts them into a search request, shows progress and enqueues the
 * call. On success handleListResponse checks the body and sends the claim list tagged with
 * requestId. A rejected body causes an error dialog, and a failed call skips the dialog; in both
 * cases the listener gets an ErrorInfo event with the same tag.
 */
package app.bellelio;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.BelleLioClaimDTO;
import com.dalveno.generic.response.BelleLioClaimListResponse;
import com.dalveno.generic.response.BelleLioClaimListResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.BelleLioClaimService;

import java.util.Calendar;
import java.util.List;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.util2.UiHelper;
import app.util2.DateUtils;

public class BelleLioClaimList extends BasePresenter {

    // Tags the events this presenter delivers to its listener
    public static Integer requestId = BelleLioClaimList.class.getName().hashCode();
    private Calendar fromDate;
    private Calendar toDate;
    /**
     * Copied into the request unchanged; nothing here checks its value, and it may be left unset.
     */
    private String approveFilter;

    public BelleLioClaimList(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Only a null data block or null content is rejected; an empty list still passes and reaches
     * the listener as a normal result.
     */
    private void handleListResponse(BelleLioClaimListResponse response) {
        try {
            validateResponse(response);
            BelleLioClaimListResponseData responseData = response.getData();
            if (responseData == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            List<BelleLioClaimDTO> dtoList = responseData.getContent();
            if (dtoList == null) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            if (listener != null) {
                // The listener receives the response's own list object, holding the DTOs exactly
                // as the server returned them.
                listener.onResult(new ResultEvent(dtoList, requestId));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }
        }
    }

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }

    public void setFromDate(Calendar fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(Calendar toDate) {
        this.toDate = toDate;
    }

    @Override
    public void execute() {
        Retrofit api = ApiClientFactory.createApi(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        // Only active claims are requested, whatever the date range or approval filter.
        dto.setActive(true);
        // Asks for just these four fields per claim, so code that reads other fields of the
        // returned DTOs needs them added here.
        dto.setResponseFields("Id,Date,Amount,IsApproved");
        // Both bounds are read and formatted only when execute runs, so setFromDate and setToDate
        // must be called before it.
        dto.setFromDate(DateUtils.formatIsoDate(fromDate));
        dto.setToDate(DateUtils.formatIsoDate(toDate));
        dto.setApproveFilter(approveFilter);
        Call<BelleLioClaimListResponse> apiCall =
                api.create(BelleLioClaimService.class).listBelleLioClaims(dto);
        showProgress();
        extractEndpoint(apiCall);
        // The call runs asynchronously, and each callback hides progress before reporting to the
        // listener.
        apiCall.enqueue(new ApiCallback<BelleLioClaimListResponse>(context) {
            @Override
            public void onError(Throwable error) {
                hideProgress();
                if(listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                }
            }

            @Override
            public void onSuccess(Response<BelleLioClaimListResponse> result) {
                hideProgress();
                // Passes the body on unchecked, because handleListResponse performs every check.
                handleListResponse(result.body());
            }
        });
    }
}
