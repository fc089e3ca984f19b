/*
 * Fetches the latest known locations from the timeline API and reports them to a ResultListener as
 * a ResultEvent tagged with this class's TAG. When no request was given, loadData builds one for
 * the current date, then shows progress and enqueues the call. Both callbacks hide progress before
 * reporting. A reply that arrives is checked in onLocationResponse: a list goes back as the
 * payload, and any failure there shows an error dialog and sends a blank ErrorInfo.
 */
package app.location;

import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.api.TimeLineApi;
import app.support.ApiClientFactory;
import app.util2.DateUtils;
import app.util2.UiHelper;

import android.content.Context;

import com.dalveno.generic.dto.microservice.LastLocationDto;
import com.dalveno.generic.dto.microservice.SwaggerRequestDto;
import com.dalveno.generic.response.LastLocationListResponse;
import com.dalveno.generic.response.LastLocationListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

public class LastLocationPresenter extends BasePresenter {
    /**
     * Hash of the class name, put on every event so a listener can tell which presenter sent it.
     */
    public static Integer TAG = LastLocationPresenter.class.getName().hashCode();

    private SwaggerRequestDto request;

    public LastLocationPresenter(Context context, ResultListener listener,SwaggerRequestDto request) {
        super(context, listener);
        this.request = request;
    }

    /**
     * Every failed check throws, and the catch turns any exception into an error dialog plus an
     * ErrorInfo event. With a listener set, it gets one event either way. An empty list is passed
     * on as a result; only a null data block or null content counts as an error.
     */
    private void onLocationResponse(LastLocationListResponse response) {
        try {
            validateMicroServiceResponse(response);
            LastLocationListResponseData responseData = response.getData();
            if (responseData == null) throw new EmptyResponseException(errorMessage, "Data");
            List<LastLocationDto> list = responseData.getContent();
            if (list == null) throw new EmptyResponseException(errorMessage, "List");
            //  send back the results
            if (listener != null) {
                ResultEvent event = new ResultEvent(list, TAG);
                listener.onResult(event);
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                ResultEvent event = new ResultEvent(new ErrorInfo(), TAG);
                listener.onResult(event);
            }
        }
    }

    @Override
    public void loadData() {
        Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
        TimeLineApi api = apiClient.create(TimeLineApi.class);
        // The default request is stored in the field, so later loadData calls reuse the date set
        // on the first call instead of taking the current date again.
        if (request == null) {
            request = new SwaggerRequestDto();
            request.setDate(DateUtils.formatIsoDate(Calendar.getInstance()));
        }
        Call<LastLocationListResponse> call = api.getLastLocations(request);
        showProgress();
        extractEndpoint(call);
        call.enqueue(
                new ApiCallback<LastLocationListResponse>(context) {
                    @Override
                    public void onError(Throwable ex) {
                        hideProgress();
                        if (listener != null) {
                            ErrorInfo errorInfo = new ErrorInfo();
                            errorInfo.setMessage(ex.getMessage());
                            ResultEvent event = new ResultEvent(errorInfo, TAG);
                            listener.onResult(event);
                        }
                    }

                    @Override
                    public void onSuccess(Response<LastLocationListResponse> responseObject) {
                        hideProgress();
                        LastLocationListResponse response = responseObject.body();
                        onLocationResponse(response);
                    }
                }
        );
    }
}
