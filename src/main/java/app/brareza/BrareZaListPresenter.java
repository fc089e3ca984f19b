/*
 * Loads the list of records, optionally limited to a date range, and hands it to a listener. The
 * caller may call setDateRange first. loadData then builds search criteria with the range and a
 * fixed set of response fields, shows progress and enqueues the list call. handleListResponse
 * checks the reply and sends the list on. Every failure, from the network or from the content,
 * reaches the listener as a ResultEvent carrying an ErrorInfo and requestCode. Content failures
 * also show an error dialog.
 */
package app.brareza;

import android.content.Context;

import app.api.BrareZaService;
import app.dashboard.filter.DateRangeFilter;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.BrareZaDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BrareZaListResponse;
import com.dalveno.generic.response.BrareZaListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

public class BrareZaListPresenter extends BasePresenter {
    /**
     * Static and derived from the class name's hash, so every instance tags its events with the
     * same code.
     */
    public static Integer requestCode = BrareZaListPresenter.class.getName().hashCode();
    /**
     * Optional; when it is null, the criteria carry no from or to date and the search has no date
     * bounds.
     */
    private DateRangeFilter dateRange;

    public BrareZaListPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The range is read only when loadData runs, so it must be set before that call to take
     * effect.
     */
    public void setDateRange(DateRangeFilter dateRange) {
        this.dateRange = dateRange;
    }

    @Override
    public void loadData() {
        Retrofit api = ApiClientFactory.createApi(context);
        SearchCriteriaDTO criteriaDTO = new SearchCriteriaDTO();
        if (dateRange != null) {
            // Both ends of the range are sent as ISO-formatted dates.
            criteriaDTO.setFromDate(DateUtils.formatIsoDate(dateRange.getStartDate()));
            criteriaDTO.setToDate(DateUtils.formatIsoDate(dateRange.getEndDate()));
        }
        // Requests only these fields, with nested fields in parentheses; for example,
        // Project(Id,Name,Code) returns just those three fields of the project.
        criteriaDTO.setResponseFields("Id,Project(Id,Name,Code),ExpectedDate,CreatedAt,CreatedBy(Id,UserName)");
        Call<BrareZaListResponse> call = api.create(BrareZaService.class).listProjectDemands(criteriaDTO);
        showProgress();
        extractEndpoint(call);
        call.enqueue(
                new ApiCallback<BrareZaListResponse>(context) {
                    @Override
                    public void onError(Throwable rawException) {
                        hideProgress();
                        if (listener != null) {
                            ResultEvent event =
                                    new ResultEvent(new ErrorInfo(), requestCode);
                            listener.onResult(event);
                        }
                    }

                    @Override
                    public void onSuccess(Response<BrareZaListResponse> response) {
                        hideProgress();
                        handleListResponse(response.body());
                    }
                });
    }

    private void handleListResponse(BrareZaListResponse response) {
        try {
            // Any exception from here on, including one caused by a null body, is caught below.
            validateResponse(response);
            BrareZaListResponseData responseData = response.getData();
            if (responseData == null) {
                throw new EmptyResponseException(this.errorMessage, "Data");
            }
            List<BrareZaDTO> list = responseData.getContent();
            // An empty list passes and is delivered as a success; only a missing list counts as a
            // failure.
            if (list == null) {
                throw new EmptyResponseException(this.errorMessage, "List");
            }
            if (listener != null) {
                ResultEvent event = new ResultEvent(list, requestCode);
                listener.onResult(event);
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(
                    context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                ResultEvent event = new ResultEvent(new ErrorInfo(), requestCode);
                listener.onResult(event);
            }
        }
    }
}
