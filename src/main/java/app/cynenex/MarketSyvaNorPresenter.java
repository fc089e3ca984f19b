package app.cynenex;

import android.content.Context;

import app.api.SyvaNorApi;
import app.exception.EmptyResponseException;
import network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.response.MarketWiseSyvaNorResponse;
import com.dalveno.robiSfa.R;

import dd.b_2;
import dd.t_2;

/**
 * Fetches the field-force tree with retailer counts for one market.
 */
public class MarketSyvaNorPresenter extends BasePresenter {

    public static Integer requestCode = MarketSyvaNorPresenter.class.getName().hashCode();

    private Long marketId;

    public MarketSyvaNorPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Uses the marketId last given to setMarketId; if none was set, null is sent.
     */
    @Override
    public void fetch() {
        b_2<MarketWiseSyvaNorResponse> apiCall = ApiClientFactory.createDefaultApi(context).b(SyvaNorApi.class).fetchTeamTreeWithRetailerCount(marketId);
        showProgress();
        extractEndpoint(apiCall);
        apiCall.m(new ApiCallback<MarketWiseSyvaNorResponse>(context) {
            @Override
            public void onSuccess(t_2<MarketWiseSyvaNorResponse> response) {
                hideProgress();
                handleResponse(response.a());
            }

            @Override
            public void onError(Throwable throwable) {
                hideProgress();
                if (listener != null) {
                    listener.onResult2(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }
        });
    }

    /**
     * A failed validation or missing data shows an error dialog and sends an ErrorInfo event, so
     * the listener always gets one result; otherwise the content is passed on unchanged.
     */
    private void handleResponse(MarketWiseSyvaNorResponse responseBody) {
        try {
            validateMicroServiceResponse(responseBody);
            MarketWiseSyvaNorResponse.Data data = responseBody.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            if (listener != null) {
                listener.onResult2(new ResultEvent(data.getContent(), requestCode));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult2(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }
}
