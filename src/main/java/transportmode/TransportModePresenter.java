/*
 * Fetches active transport modes and delivers the list to a ResultListener. loadData builds
 * criteria limited to active entries and four response fields, shows progress and enqueues the
 * call. The callback hides progress and either reports an error event or passes the body to
 * handleResponse. That method validates the response, rejects a null data object or null list, and
 * forwards the list tagged with requestCode.
 */
package transportmode;

import android.content.Context;

import app.api.TransportModeApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TransportModeDTO;
import com.dalveno.generic.response.TransportModeListResponse;
import com.dalveno.generic.response.TransportModeListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

/**
 * Presenter handles all
 * the business logic for Transport Mode related activities
 */
public class TransportModePresenter extends BasePresenter {

    /**
     * Hash of the class name, which lets a shared listener identify transport mode results.
     */
    public static Integer requestCode = TransportModePresenter.class.getName().hashCode();

    public TransportModePresenter(Context context, ResultListener listener){
        super(context, listener);
    }

    /**
     * A null data object or null list throws EmptyResponseException carrying the inherited
     * errorMessage and a label for the missing part. An empty list passes through. Every failure
     * shows a dialog and sends an ErrorInfo event.
     */
    private void handleResponse(TransportModeListResponse response) {
        try {
            // check for the response
            validateResponse(response);

            // check for the data in the response
            TransportModeListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }

            // check for the data content in the response
            List<TransportModeDTO> content = data.getContent();
            if (content == null) {
                throw new EmptyResponseException(errorMessage, "List");
            }

            // return the data back to the listener
            if (listener != null) {
                listener.onResult(new ResultEvent(content, requestCode));
            }

        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            // finish with error
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }

    }

    /**
     * Overrides the base presenter's argument-free load entry point, so callers that start loads
     * through BasePresenter reach this request.
     */
    @Override
    public void loadData() {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        // The field names go as one comma-separated string with no spaces. Any other
        // TransportModeDTO field the caller needs must be added to this list.
        criteria.setResponseFields("Id,Name,Cost,IsPercentage");
        TransportModeApi api = apiClient.create(TransportModeApi.class);
        Call<TransportModeListResponse> apiCall = api.listTransportModes(criteria);
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(new ApiCallback<TransportModeListResponse>(context) {
            @Override
            public void onError(Throwable e) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<TransportModeListResponse> response) {
                // Progress is hidden before the body is handled, so the indicator is gone even if
                // handleResponse then shows an error dialog.
                hideProgress();
                TransportModeListResponse body = response.body();
                handleResponse(body);
            }
        });
    }
}
