/*
 * Same flow as the plain team summary, but for the variant of the summary that includes visits.
 * loadSummary sends the date to the with-visit endpoint. handleSummary checks the reply, caches
 * its data as JSON under its own title and passes the data to the listener. Failures, whether from
 * the network or from checking and saving, reach the listener as an ErrorInfo tagged with this
 * class's requestCode.
 */
package app.dashboard;

import android.content.Context;

import app.api.DashboardService;
import app.cache.LocationLogRepository;
import app.exception.EmptyResponseException;
import app.model2.DatedTitleRecord;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.response.RetailerOrderReportAppSummaryOfTeamResponse;
import com.dalveno.generic.response.RetailerOrderReportAppSummaryOfTeamResponseData;
import com.dalveno.robiSfa.R;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Calendar;

/**
 * Presenter for {@link RetailerOrderReportAppSummaryOfTeamResponse}
 */
public class TeamVisitSummaryPresenter extends BasePresenter {

    /**
     * This is built from this class's own name, so its events carry a different code from
     * TeamSummaryPresenter even though both send the same response type.
     */
    public static Integer requestCode = TeamVisitSummaryPresenter.class.getName().hashCode();

    public TeamVisitSummaryPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleSummary(RetailerOrderReportAppSummaryOfTeamResponse response) {
        try {
            validateMicroServiceResponse(response);
            RetailerOrderReportAppSummaryOfTeamResponseData data = response.getData();
            // A reply that passes validation but has no data is still an error, reported with the
            // field name "Data".
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            LocationLogRepository locationLogRepository = LocationLogRepository.getInstance(DalveNoApplication.getInstance().getDatabase());
            DatedTitleRecord record = new DatedTitleRecord();
            // This title keeps the with-visit cache row apart from the row the plain summary
            // writes, since both store the same data type.
            record.setTitle("SUMMARY_OF_TEAM_WITH_VISIT");
            record.setDueDate(Calendar.getInstance());
            String toJson = new Gson().toJson(data);
            record.setLabel(toJson);
            locationLogRepository.upsert(record);
            if (listener != null) {
                listener.onResult(new ResultEvent(data, requestCode));
            }
        } catch (Exception ex) {
            // The dialog shows the exception's message, then the listener still gets an ErrorInfo
            // event.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }

    public void loadSummary(Calendar date) {
        // A null date is ignored without any event to the listener.
        if (date == null) {
            return;
        }
        DashboardService service = ApiClientFactory.getApi(context).create(DashboardService.class);
        Call<RetailerOrderReportAppSummaryOfTeamResponse> call = service.getRetailerOrderSummaryOfTeamWithVisit(DateUtils.formatIsoDate(date));

        extractEndpoint(call);
        call.enqueue(new ApiCallback<RetailerOrderReportAppSummaryOfTeamResponse>(context) {
            @Override
            public void onError(Throwable error) {
                // The failure goes straight to the listener; this class shows no dialog for
                // network errors.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<RetailerOrderReportAppSummaryOfTeamResponse> response) {
                RetailerOrderReportAppSummaryOfTeamResponse body = response.body();
                handleSummary(body);
            }
        });
    }

}
