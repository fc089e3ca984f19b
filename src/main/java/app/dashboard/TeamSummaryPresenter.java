/*
 * Fetches the team order summary for one day, keeps a JSON copy of it in the local repository and
 * hands the result to the listener. loadSummary formats the date and starts the asynchronous call.
 * A successful reply goes through handleSummary, which checks it, saves it and sends the data. A
 * network failure sends an ErrorInfo instead. Every event carries requestCode so the listener can
 * tell which presenter it came from.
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
public class TeamSummaryPresenter extends BasePresenter {

    /**
     * Derived from the class name's hash, so all instances share one code that differs from the
     * code of any other presenter whose name hashes differently.
     */
    public static Integer requestCode = TeamSummaryPresenter.class.getName().hashCode();

    public TeamSummaryPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleSummary(RetailerOrderReportAppSummaryOfTeamResponse response) {
        try {
            // A null body or a failed check ends in the catch block: either this call throws, or
            // the getData call on null does.
            validateMicroServiceResponse(response);
            RetailerOrderReportAppSummaryOfTeamResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // The cached row gets a fixed title and the current time, not the requested date, so
            // the JSON is the only record of what was fetched.
            LocationLogRepository locationLogRepository = LocationLogRepository.getInstance(DalveNoApplication.getInstance().getDatabase());
            DatedTitleRecord record = new DatedTitleRecord();
            record.setTitle("SUMMARY_OF_TEAM");
            record.setDueDate(Calendar.getInstance());
            String toJson = new Gson().toJson(data);
            record.setLabel(toJson);
            locationLogRepository.upsert(record);
            if (listener != null) {
                listener.onResult(new ResultEvent(data, requestCode));
            }
        } catch (Exception ex) {
            // Any failure here, including a database error during upsert, shows an error dialog
            // and sends ErrorInfo, so the listener gets one event per reply either way.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }

    public void loadSummary(Calendar date) {
        // A null date returns at once and sends no event, so a listener waiting for a reply hears
        // nothing.
        if (date == null) {
            return;
        }
        DashboardService service = ApiClientFactory.getApi(context).create(DashboardService.class);
        Call<RetailerOrderReportAppSummaryOfTeamResponse> call = service.getRetailerOrderSummaryOfTeam(DateUtils.formatIsoDate(date));

        extractEndpoint(call);
        call.enqueue(new ApiCallback<RetailerOrderReportAppSummaryOfTeamResponse>(context) {
            @Override
            public void onError(Throwable error) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<RetailerOrderReportAppSummaryOfTeamResponse> response) {
                // The body is null when the reply is not successful, and handleSummary turns that
                // into the error path.
                RetailerOrderReportAppSummaryOfTeamResponse body = response.body();
                handleSummary(body);
            }
        });
    }

}
