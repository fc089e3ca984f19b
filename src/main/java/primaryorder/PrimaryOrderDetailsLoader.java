package primaryorder;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.response.PrimaryOrderDetailsResponse;
import com.dalveno.generic.response.PrimaryOrderDetailsResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.support.ApiClientFactory;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.PrimaryOrderApi;

import app.network.BasePresenter;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;

/**
 * presenter for loading primary order details
 */
public class PrimaryOrderDetailsLoader extends BasePresenter {

    /**
     * Tags the events this loader sends so a shared listener can tell them apart.
     */
    public static Integer requestCode = PrimaryOrderDetailsLoader.class.getName().hashCode();

    public PrimaryOrderDetailsLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Sends the order to previewPrimaryOrder. With skipValidation, the listener receives the
     * response without any checks.
     */
    public void loadDetails(PrimaryOrderDTO data, boolean skipValidation) {
        // A plain Callback callback is used here instead of ApiCallback, so the 401 case and error
        // bodies are handled in this class. extractEndpoint is not called.
        Retrofit apiClient = ApiClientFactory.createApiWithDefaults(context);
        PrimaryOrderApi api = apiClient.create(PrimaryOrderApi.class);
        Call<PrimaryOrderDetailsResponse> apiCall = api.previewPrimaryOrder(data);

        showProgress();

        apiCall.enqueue(new Callback<PrimaryOrderDetailsResponse>() {
            @Override
            public void onResponse(Call<PrimaryOrderDetailsResponse> call,
                                   Response<PrimaryOrderDetailsResponse> response) {
                hideProgress();
                // On 401 the token is refreshed and a dialog is shown. The listener gets no event
                // on this path.
                if (response.code() == 401) {
                    // 01. unauthorized exception
                    // 02. refresh token if expired
                    try {
                        TokenRefresher.refreshSilently(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                        showMessage(R.string.dialog_title_error, ee.getMessage());
                    }
                }
                else {
                    // Either check is enough, so a non-null body is handled as valid even when isSuccessful()
                    // is false.
                    if (response.isSuccessful() || response.body() != null) {
                        // 01. valid response
                        PrimaryOrderDetailsResponse detailsResponse = response.body();
                        handleDetailsResponse(detailsResponse, skipValidation);
                    }
                    else {
                        // 01. error response
                        // 02. convert error body to object
                        try {
                            // The error body is read into the same response type so the server's
                            // message can pass through validateResponse. If reading or parsing
                            // fails, the error is shown to the user as a message.
                            String content = response.errorBody().string();
                            ObjectMapper objectMapper = new ObjectMapper();
                            PrimaryOrderDetailsResponse detailsResponse = objectMapper.readValue(content, PrimaryOrderDetailsResponse.class);
                            handleDetailsResponse(detailsResponse, skipValidation);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessage(R.string.dialog_title_error, e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PrimaryOrderDetailsResponse> call,
                                  Throwable t) {
                hideProgress();
                showMessage(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    private void handleDetailsResponse(PrimaryOrderDetailsResponse response, boolean skipValidation) {
        if (skipValidation) {
            // The response may be a parsed error body and is passed on unchecked.
            listener.onResult(new ResultEvent(response, requestCode));
        }
        else {
            try {
                // 01. validate initial response
                validateResponse(response);
                // 02. validate response data
                PrimaryOrderDetailsResponseData data = response.getData();
                if (data == null) {
                    throw new EmptyResponseException("Data");
                }
                PrimaryOrderDTO dto = data.getPrimaryOrder();
                if (dto == null) {
                    throw new EmptyResponseException("Primary Order");
                }

                if (listener != null) {
                    listener.onResult(new ResultEvent(dto, requestCode));
                }

            } catch (Exception e) {
                // Validation failures only show a message; no ErrorInfo event is sent to the
                // listener.
                showMessage(R.string.dialog_title_error, e.getMessage());
            }
        }
    }
}
