/*
 * Loads one page of fridge stock surveys within a date range, optionally for one retailer, and
 * hands the page's content to the result listener. Callers set the filters through setRetailerId
 * and setDateRange, then call loadData. loadData reads those fields and the inherited currentPage
 * and pageSize when building the request. On success, handleResponse validates the body and
 * requires a data block. It lets checkHasMorePages inspect that block, then delivers the content
 * list. Failures become ErrorInfo events under this class's tag.
 */
package app.fridge;

import android.content.Context;

import app.api.FridgeService;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.FridgeStockSurveyListDto;
import com.dalveno.generic.response.FridgeStockSurveyListResponse;
import com.dalveno.generic.response.FridgeStockSurveyListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Calendar;
import java.util.List;

public class FridgeStockSurveyListPresenter extends BasePresenter {
    /**
     * Tag to be used by caller for validating the returned response
     */
    public static Integer tag = FridgeStockSurveyListPresenter.class.getName().hashCode();

    /**
     * Optional: stays null unless set, and is sent as null in that case.
     */
    private Long retailerId;
    /**
     * fromDate and toDate are both required; loadData does nothing while either is null.
     */
    private Calendar fromDate;
    private Calendar toDate;

    public FridgeStockSurveyListPresenter(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    public void setRetailerId(Long retailerId) {
        this.retailerId = retailerId;
    }

    /**
     * Stores the Calendar references as given; they are formatted only when loadData runs, so
     * later changes to the same objects before that call show up in the request.
     */
    public void setDateRange(Calendar fromDate, Calendar toDate) {
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    @Override
    public void loadData() {
        // Without both dates there is no request, no progress and no listener event.
        if (fromDate == null || toDate == null) return;
        FridgeService fridgeService = ApiClientFactory.createDefaultApi(context).create(FridgeService.class);
        // Both dates are turned into ISO date text by DateUtils.formatIsoDate; paging comes from
        // the inherited currentPage and pageSize.
        Call<FridgeStockSurveyListResponse> apiCall = fridgeService.listStockSurveys(currentPage, pageSize,
                DateUtils.formatIsoDate(fromDate), DateUtils.formatIsoDate(toDate), retailerId);
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(new ApiCallback<FridgeStockSurveyListResponse>(context) {

            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), tag));
                }
            }

            @Override
            public void onSuccess(Response<FridgeStockSurveyListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(FridgeStockSurveyListResponse response) {
        try {
            validateMicroServiceResponse(response);
            FridgeStockSurveyListResponseData data = response.getData();
            // Only a missing data block throws; a null content list is passed on.
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            List<FridgeStockSurveyListDto> content = data.getContent();
            // Runs before the listener is notified, so if it throws, the listener gets an error
            // event instead of the content.
            checkHasMorePages(data);
            if (listener != null) {
                listener.onResult(new ResultEvent(content, tag));
            }
        } catch (Exception ex) {
            // Any exception from validation, the data check or checkHasMorePages shows its message
            // in a dialog, followed by an ErrorInfo event.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), tag));
            }
        }
    }
}
