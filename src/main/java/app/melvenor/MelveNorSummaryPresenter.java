/*
 * Fetches the team presence summary for one day, stores a JSON copy locally and passes the data to
 * a listener. loadSummary formats the date and queues the request. On success it hands the body to
 * handleSummaryResponse, which validates it, writes the record and then reports the data or an
 * ErrorInfo, each tagged with requestId.
 */
package app.melvenor;

import android.content.Context;

import app.api.MelveNorApi;
import app.cache.LocationLogRepository;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.response.MelveNorSummaryResponse;
import com.dalveno.generic.response.MelveNorSummaryResponseData;
import com.dalveno.robiSfa.R;
import com.google.gson.Gson;

import app.model2.DatedTitleRecord;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Calendar;

/**
 * Team presence summary presenter
 */
public class MelveNorSummaryPresenter extends BasePresenter {

    /**
     * Tags every ResultEvent from this presenter so a shared listener can route it.
     */
    public static Integer requestId = MelveNorSummaryPresenter.class.getName().hashCode();

    /**
     * Constructor
     *
     * @param context  context
     * @param listener listener
     */
    public MelveNorSummaryPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Handle team presence summary response.
     *
     * @param response {@link MelveNorSummaryResponse}
     */
    private void handleSummaryResponse(MelveNorSummaryResponse response) {
        try {
            validateMicroServiceResponse(response);
            MelveNorSummaryResponseData data =
                    response.getData();
            // Missing data is turned into an exception so the catch block reports it like any
            // other failure.
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // The summary is saved under a fixed title, with the current time as due date and the
            // whole data object serialized by Gson as its label, keeping a copy of the last
            // fetched summary in the local repository.
            LocationLogRepository repository =
                    LocationLogRepository.getInstance(
                            DalveNoApplication.getInstance().getDatabase()
                    );
            DatedTitleRecord record = new DatedTitleRecord();
            record.setTitle("TEAM_PRESENCE_SUMMARY");
            record.setDueDate(Calendar.getInstance());
            record.setLabel(new Gson().toJson(data));
            // The write happens before the listener is notified; if it throws, the listener gets
            // an ErrorInfo even though data arrived.
            repository.upsert(record);
            if (listener != null) {
                listener.onResult(new ResultEvent(data, requestId));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }
        }
    }

    /**
     * Load team presence summary.
     *
     * @param date query date
     */
    public void loadSummary(Calendar date) {
        // A null date sends no request and reports nothing.
        if (date == null) {
            return;
        }
        Call<MelveNorSummaryResponse> call = ApiClientFactory.createDefaultApi(context)
                .create(MelveNorApi.class)
                .fetchMelveNorSummary(DateUtils.formatIsoDate(date));

        extractEndpoint(call);
        call.enqueue(
                new ApiCallback<MelveNorSummaryResponse>(context) {

                    @Override
                    public void onError(Throwable ex) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(
                                    new ResultEvent(new ErrorInfo(), requestId)
                            );
                        }
                    }

                    @Override
                    public void onSuccess(Response<MelveNorSummaryResponse> response) {
                        // The body is passed on even when null; handleSummaryResponse catches any
                        // resulting exception and turns it into an error event.
                        handleSummaryResponse(response.body());
                    }
                }
        );
    }
}
