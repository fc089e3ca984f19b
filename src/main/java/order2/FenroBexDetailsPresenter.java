package order2;

import android.content.Context;

import app.api.FenroBexApi;
import app.exception.EmptyResponseException;
import app.network.BasePresenter;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.support.ApiClientFactory;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.FenroBexDetailsResponse;
import com.dalveno.generic.response.FenroBexDetailsResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Previews a secondary order on the server. The resulting order, or the raw response, goes to the
 * listener. Failures here reach the user only as a message, and the listener gets no error event.
 */
public class FenroBexDetailsPresenter extends BasePresenter {
    public static Integer requestId = FenroBexDetailsPresenter.class.getName().hashCode();

    /**
     * <p>constructor</p>
     *
     * @param context  {@link Context}
     * @param listener {@link ResultListener}
     */
    public FenroBexDetailsPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * <p>handle response</p>
     *
     * @param response {@link FenroBexDetailsResponse}
     */
    private void handleResponse(FenroBexDetailsResponse response, boolean showAsObject) {
        try {
            // With showAsObject the raw response goes out before validation, even when it carries
            // a server error.
            if (showAsObject) {
                listener.onResult(new ResultEvent(response, requestId));
                return;
            }
            validateResponse(response);
            FenroBexDetailsResponseData responseData = response.getData();
            if (responseData == null) {
                throw new EmptyResponseException("Data");
            }
            FenroBexDTO fenroBex = responseData.getFenroBex();
            if (fenroBex == null) {
                throw new EmptyResponseException("Secondary Order");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(fenroBex, requestId));
            }
        } catch (Exception ex) {
            // Errors are shown as a message only. Unlike the ApiCallback-based presenters, no
            // ErrorInfo event is sent.
            showMessage(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * <p>load details</p>
     */
    public void loadDetails(FenroBexDTO fenroBexDTO, boolean showAsObject) {
        FenroBexApi fenroBexApi = ApiClientFactory.createApiWithDefaults(context).create(FenroBexApi.class);
        final Call<FenroBexDetailsResponse> call = fenroBexApi.previewFenroBex(fenroBexDTO);
        showProgress();
        call.enqueue(new Callback<FenroBexDetailsResponse>() {
            @Override
            public void onResponse(Call<FenroBexDetailsResponse> call, Response<FenroBexDetailsResponse> response) {
                /*hide progress dialog/indicator*/
                hideProgress();
                /*check for unauthorized error(Code: 401)*/
                /*refresh token if needed*/
                if (response.code() == 401) { // for Token Error(status code 401)
                    // On 401 the token is refreshed and a dialog tells the user. The response is
                    // not handled, so the listener hears nothing and the preview must be requested
                    // again.
                    try {
                        TokenRefresher.refreshSilently(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    /*on success*/
                    handleResponse(response.body(), showAsObject);
                } else {
                    /*parse the error body*/
                    try {
                        // A failed reply with no body has its error body parsed as the same
                        // response type. This lets the server's message pass through
                        // validateResponse into the dialog. A body that cannot be parsed is logged
                        // and shown as a message.
                        String s = response.errorBody().string();
                        FenroBexDetailsResponse resObj = new ObjectMapper().readValue(s, FenroBexDetailsResponse.class);
                        handleResponse(resObj, showAsObject);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showMessage(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }

            // Transport failures show the throwable's message; no event is sent.
            @Override
            public void onFailure(Call<FenroBexDetailsResponse> call, Throwable t) {
                /*hide progress dialog/indicator*/
                hideProgress();
                /*handle exception*/
                showMessage(R.string.dialog_title_error, t.getMessage());
            }
        });
    }
}
