package order2;

import android.content.Context;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.FenroBexDetailsResponse;
import com.dalveno.generic.response.FenroBexDetailsResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.api.FenroBexApi;
import app.exception.EmptyResponseException;
import app.network.BasePresenter;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class uses its own callback rather than ApiCallback, handling 401 replies and error bodies
 * itself. On failure it only shows a message, and the listener never receives an ErrorInfo.
 */
public class FenroBexDetailsLoader extends BasePresenter {
    public static Integer requestCode = FenroBexDetailsLoader.class.getName().hashCode();

    public FenroBexDetailsLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleDetailsResponse(FenroBexDetailsResponse response) {
        try {
            validateResponse(response);
            FenroBexDetailsResponseData data = response.getData();
            if (data == null) {
                // No errorMessage prefix is used here; the exception carries only the field name.
                throw new EmptyResponseException("Data");
            } else {
                FenroBexDTO order = data.getFenroBex();
                if (order == null) {
                    throw new EmptyResponseException("Secondary Order");
                } else if (listener != null) {
                    listener.onResult(new ResultEvent(order, requestCode));
                }
            }
        } catch (Exception e) {
            // Failures only show a message, so a caller waiting on the listener hears nothing.
            showMessage(R.string.dialog_title_error, e.getMessage());
        }
    }

    public void fetchFenroBexDetails(FenroBexDTO requestDto) {
        // Uses createApiWithDefaults and does not call extractEndpoint.
        FenroBexApi api = ApiClientFactory
                .createApiWithDefaults(context)
                .create(FenroBexApi.class);
        Call<FenroBexDetailsResponse> request = api.previewOrderAndDeliveryBySerial(requestDto);
        showProgress();
        request.enqueue(new Callback<FenroBexDetailsResponse>() {
            @Override
            public void onResponse(Call<FenroBexDetailsResponse> call, Response<FenroBexDetailsResponse> response) {
                hideProgress();
                // On 401 the token is refreshed and the user is told. The request is not repeated
                // and the listener is not called.
                if (response.code() == 401) {//Unauthorized
                    try {
                        TokenRefresher.refreshSilently(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showMessage(R.string.dialog_title_error, ex.getMessage());
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    handleDetailsResponse(response.body());
                } else {
                    //There is some error
                    try {
                        // Any other reply has its error body read as text and parsed by Jackson
                        // into the same response type, so a server error payload passes through
                        // the same checks and message. Parse failures are printed and shown as a
                        // message.
                        ObjectMapper om = new ObjectMapper();
                        String jsona = response.errorBody().string();
                        FenroBexDetailsResponse r = om.readValue(jsona, FenroBexDetailsResponse.class);
                        handleDetailsResponse(r);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMessage(R.string.dialog_title_error, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<FenroBexDetailsResponse> call, Throwable t) {
                hideProgress();
                // Transport failures show the throwable's message and do not call the listener.
                showMessage(R.string.dialog_title_error, t.getMessage());
            }
        });
    }


}
