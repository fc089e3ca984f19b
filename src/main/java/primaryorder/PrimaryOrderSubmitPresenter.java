package primaryorder;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.support.ApiClientFactory;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.PrimaryOrderApi;

import app.network.BasePresenter;
import app.network.ResultListener;
import app.network.TokenRefresher;

/**
 * presenter for submitting primary order data
 */
public class PrimaryOrderSubmitPresenter extends BasePresenter {

    /**
     * This class never sends an event, so no listener receives this code from here.
     */
    public static Integer requestCode = PrimaryOrderSubmitPresenter.class.getName().hashCode();

    public PrimaryOrderSubmitPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Sends the order to reOrderPrimaryOrder. The outcome is reported only through dialogs, never
     * to the listener.
     */
    public void submit(PrimaryOrderDTO data) {
        // A plain Callback callback is used instead of ApiCallback, so the 401 case and error bodies
        // are handled here. extractEndpoint is not called.
        Retrofit apiClient = ApiClientFactory.createApiWithDefaults(context);
        PrimaryOrderApi api = apiClient.create(PrimaryOrderApi.class);
        Call<BaseAddResponse> apiCall = api.reOrderPrimaryOrder(data);

        showProgress();

        apiCall.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> apiCall, Response<BaseAddResponse> response) {
                hideProgress();
                // On 401 the token is refreshed and a dialog is shown, with no retry of the
                // submit.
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
                    // Either check lets the result through, so a non-null body counts as valid
                    // even when isSuccessful() is false.
                    if (response.isSuccessful() || response.body() != null) {
                        // 01. valid response
                        BaseAddResponse addResponse = response.body();
                        handleSubmitResponse(addResponse);
                    }
                    else {
                        // 01. error response
                        // 02. convert error body to object
                        try {
                            // The error body is parsed into BaseAddResponse so its message goes
                            // through the same validation. A read or parse failure is printed
                            // and shown to the user as an error.
                            String content = response.errorBody().string();
                            ObjectMapper objectMapper = new ObjectMapper();
                            BaseAddResponse addResponse = objectMapper.readValue(content, BaseAddResponse.class);
                            handleSubmitResponse(addResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessage(R.string.dialog_title_error, e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> apiCall, Throwable t) {
                hideProgress();
                showMessage(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    private void handleSubmitResponse(BaseAddResponse response) {
        try {
            // 01. validate initial response
            validateResponse(response);
            // 02. validate response data
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            // The submit counts as successful only when the server returns a new id.
            if (data.getId() == null) {
                throw new EmptyResponseException("Id");
            }

            // Reached only after every check above has passed.
            showDialogAndRefresh(R.string.dialog_title_success, R.string.return_replace_add_submit_successful);

        } catch (Exception e) {
            showMessage(R.string.dialog_title_error, e.getMessage());
        }
    }
}
