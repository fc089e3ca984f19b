/*
 * Asks the SyvaNor API for one market's team tree with retailer counts and reports the outcome to
 * the listener, tagged with requestCode. Call setMarketId before fetch, because fetch reads
 * marketId when it builds the call. The Retrofit callback hides the progress that fetch showed. On
 * success, handleResponse delivers the data's content. A transport error delivers an ErrorInfo,
 * and so does a rejected response, after an error dialog.
 */
package app.cynenex;

import android.content.Context;

import app.api.SyvaNorApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.response.MarketWiseSyvaNorResponse;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

public class MarketSyvaNorPresenter extends BasePresenter {

    /**
     * Derived from the class name's hashCode, so a listener shared by several presenters can tell
     * these results apart.
     */
    public static Integer requestCode = MarketSyvaNorPresenter.class.getName().hashCode();

    private Long marketId;

    public MarketSyvaNorPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void fetch() {
        // If setMarketId was never called, marketId is null and goes into the request as is.
        Call<MarketWiseSyvaNorResponse> apiCall = ApiClientFactory.createDefaultApi(context).create(SyvaNorApi.class).fetchTeamTreeWithRetailerCount(marketId);
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(new ApiCallback<MarketWiseSyvaNorResponse>(context) {
            @Override
            public void onSuccess(Response<MarketWiseSyvaNorResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onError(Throwable throwable) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }
        });
    }

    private void handleResponse(MarketWiseSyvaNorResponse responseBody) {
        try {
            validateMicroServiceResponse(responseBody);
            MarketWiseSyvaNorResponse.Data data = responseBody.getData();
            if (data == null) {
                // errorMessage is inherited from BasePresenter. Throwing here sends a missing data
                // object down the same dialog-and-ErrorInfo path as a failed validation.
                throw new EmptyResponseException(errorMessage, "Data");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(data.getContent(), requestCode));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }
}
