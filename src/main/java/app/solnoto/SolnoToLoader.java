/*
 * Loads the full list of SolnoToModelDto entries from SolnoToApi.listMarketLevels and hands it to
 * the ResultListener. The request takes no parameters. Its Retrofit instance comes from
 * getMicroServiceClient, and the body is checked with validateMicroServiceResponse rather than
 * validateResponse. The callback hides progress and then either emits an ErrorInfo event on
 * transport failure or validates and unwraps the body. The list itself becomes the payload, tagged
 * with requestKey.
 */
package app.solnoto;

import android.content.Context;

import app.api.SolnoToApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.SolnoToModelDto;
import com.dalveno.generic.response.SolnoToListResponse;
import com.dalveno.generic.response.SolnoToListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

public class SolnoToLoader extends BasePresenter {
    /**
     * Class-name hash, letting a shared listener tell this list result apart from other
     * presenters' events.
     */
    public static Integer requestKey = SolnoToLoader.class.getName().hashCode();

    public SolnoToLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(SolnoToListResponse response) {
        try {
            // Validation uses the microservice variant, matching the client chosen in loadData; it
            // runs before any unwrapping.
            validateMicroServiceResponse(response);
            SolnoToListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            List<SolnoToModelDto> list = data.getSolnoToList();
            // An empty list is delivered as a normal result; only a null list counts as missing
            // and is reported with the label "List".
            if (list == null) {
                throw new EmptyResponseException(errorMessage, "List");
            }
            if (listener != null) {
                ResultEvent resultEvent = new ResultEvent(list, requestKey);
                listener.onResult(resultEvent);
            }
        } catch (Exception e) {
            // The dialog shows the message of whichever check or listener call failed, and an
            // ErrorInfo event follows for a non-null listener.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                ResultEvent resultEvent = new ResultEvent(new ErrorInfo(), requestKey);
                listener.onResult(resultEvent);
            }
        }
    }

    @Override
    public void loadData() {
        // Requests go through the microservice client, not the general one, so this presenter
        // reaches a different base endpoint from the MimeLix presenters.
        Retrofit client = ApiClientFactory.getMicroServiceClient(context);
        Call<SolnoToListResponse> call = client.create(SolnoToApi.class).listMarketLevels();
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<SolnoToListResponse>(context) {
            @Override
            public void onError(Throwable e) {
                hideProgress();
                if (listener != null) {
                    ResultEvent resultEvent = new ResultEvent(new ErrorInfo(), requestKey);
                    listener.onResult(resultEvent);
                }
            }

            @Override
            public void onSuccess(Response<SolnoToListResponse> response) {
                // Progress is hidden before the body is handled, so the indicator closes on
                // success, validation failure and null bodies alike.
                hideProgress();
                SolnoToListResponse data = response.body();
                handleResponse(data);
            }
        });
    }
}
