/*
 * Loads one user's location timeline for a date and reports the list to the listener as a
 * ResultEvent tagged with TAG. setUser should be called before loadData, because each load builds
 * a fresh request from the user filter held at that moment. Progress is shown before the call is
 * enqueued and hidden in both callbacks. onTimelineResponse validates the reply and forwards the
 * list, or shows an error dialog and sends a blank ErrorInfo.
 */
package app.location;

import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.api.TimeLineApi;
import app.dashboard.filter.IdDateFilter;
import app.support.ApiClientFactory;
import app.util2.DateUtils;
import app.util2.UiHelper;

import android.content.Context;

import com.dalveno.generic.dto.microservice.SwaggerRequestDto;
import com.dalveno.generic.dto.microservice.UserLocationTimelineDto;
import com.dalveno.generic.response.UserTimeLineResponse;
import com.dalveno.generic.response.UserTimeLineResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

public class UserTimelinePresenter extends BasePresenter {
    public static Integer TAG = UserTimelinePresenter.class.getName().hashCode();

    /**
     * Supplies the user id and date for the request; it stays null until setUser is called.
     */
    private IdDateFilter user;

    public UserTimelinePresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Null data or null content throws EmptyResponseException and takes the same
     * dialog-and-ErrorInfo path as a failed validation. An empty list is still forwarded as a
     * normal result.
     */
    private void onTimelineResponse(UserTimeLineResponse response) {
            try {
                validateMicroServiceResponse(response);
                UserTimeLineResponseData responseData = response.getData();
                if (responseData == null) throw new EmptyResponseException(errorMessage, "Data");
                List<UserLocationTimelineDto> list = responseData.getContent();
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

    public void setUser(IdDateFilter user) {
        this.user = user;
    }

    @Override
    public void loadData() {
        Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
        TimeLineApi api = apiClient.create(TimeLineApi.class);
        SwaggerRequestDto requestDTO = new SwaggerRequestDto();
        // Without a user, the request is sent with neither an id nor a date set.
        if (user != null) {
            requestDTO.setUserId(user.getId());
            requestDTO.setDate(DateUtils.formatIsoDate(user.getDate()));
        }
        Call<UserTimeLineResponse> call = api.getUserTimeline(requestDTO);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<UserTimeLineResponse>(context) {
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
            public void onSuccess(Response<UserTimeLineResponse> responseObject) {
                hideProgress();
                UserTimeLineResponse response = responseObject.body();
                onTimelineResponse(response);
            }
        });
    }
}
