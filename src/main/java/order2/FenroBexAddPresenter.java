package order2;

import android.content.Context;

import app.api.FenroBexApi;
import app.exception.EmptyResponseException;
import app.network.BasePresenter;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.support.ApiClientFactory;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Submits a secondary order through the reorder endpoint. The outcome is shown only in dialogs;
 * this class sends no ResultEvent on any path.
 */
public class FenroBexAddPresenter extends BasePresenter {
    public static Integer requestId = FenroBexAddPresenter.class.getName().hashCode();

    /**
     * <p>constructor</p>
     *
     * @param context  {@link Context}
     * @param listener {@link ResultListener}
     */
    public FenroBexAddPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * <p>handle response</p>
     *
     * @param response {@link BaseAddResponse}
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            validateResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            // The order counts as saved only when the server returns an id for it.
            if (data.getId() == null) {
                throw new EmptyResponseException("Id");
            }
            // Success ends with a dialog and a refresh rather than a listener event.
            showDialogAndRefresh(R.string.dialog_title_success, R.string.return_replace_add_submit_successful);
        } catch (Exception ex) {
            showMessage(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * <p>save</p>
     */
    public void addFenroBex(FenroBexDTO fenroBexDTO) {
        FenroBexApi fenroBexApi = ApiClientFactory.createApiWithDefaults(context).create(FenroBexApi.class);
        final Call<BaseAddResponse> call = fenroBexApi.reOrderFenroBex(fenroBexDTO);
        showProgress();
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                /*hide progress dialog/indicator*/
                hideProgress();
                /*check for unauthorized error(Code: 401)*/
                /*refresh token if needed*/
                if (response.code() == 401) { // for Token Error(status code 401)
                    // On 401 the token is refreshed and the user is told. The order is not resent,
                    // so it must be submitted again.
                    try {
                        TokenRefresher.refreshSilently(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showMessage(R.string.dialog_title_error, ex.getMessage());
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    /*on success*/
                    handleResponse(response.body());
                } else {
                    /*parse the error body*/
                    try {
                        // The error body is parsed as BaseAddResponse so the server's message
                        // reaches the error dialog through validateResponse. A parse failure is
                        // logged and shown as a message.
                        String s = response.errorBody().string();
                        BaseAddResponse resObj = new ObjectMapper().readValue(s, BaseAddResponse.class);
                        handleResponse(resObj);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showMessage(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                /*hide progress dialog/indicator*/
                hideProgress();
                /*handle exception*/
                showMessage(R.string.dialog_title_error, t.getMessage());
            }
        });
    }
}
