/*
 * Abstract base that posts a DailyTaDaClaimDTO through DailyTaDaClaimService and checks the add
 * response; subclasses decide what follows a success by overriding handleAddResponse. submitClaim
 * shows progress, enqueues the call, and in the callback hides progress, then branches: a 401
 * triggers a silent token refresh and a dialog, an unsuccessful response with no body has its
 * error body parsed with Jackson into BaseAddResponse and checked, and any other response has its
 * body checked. Failures in every branch end as an error message; this class itself sends nothing
 * to the listener.
 */
package app.tada;

import android.content.Context;

import app.api.DailyTaDaClaimService;
import app.exception.EmptyResponseException;
import app.exception.ResponseException;
import app.network.BasePresenter;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.support.ApiClientFactory;

import com.dalveno.generic.dto.DailyTaDaClaimDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class TaDaClaimAddPresenter extends BasePresenter {
    public static Integer requestId = TaDaClaimAddPresenter.class.getName().hashCode();

    public TaDaClaimAddPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Validate the response
     *
     * @param response BaseAddResponse
     * @throws ResponseException on failure
     */
    protected void handleAddResponse(BaseAddResponse response) throws ResponseException {
        // Every exception from the checks, including an EmptyResponseException, is rewrapped as a
        // ResponseException with the same message, so callers catch one type.
        try {
            validateResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            // Success needs both data and an id, e.g. data present with a null id throws
            // EmptyResponseException("Id"), which leaves as a ResponseException.
            if (data.getId() == null) {
                throw new EmptyResponseException("Id");
            }
        } catch (Exception ex) {
            throw new ResponseException(ex.getMessage());
        }
    }

    /**
     * Submit the claim
     *
     * @param dto DailyTaDaClaimDTO
     */
    protected void submitClaim(DailyTaDaClaimDTO dto) {
        DailyTaDaClaimService service = ApiClientFactory.createApiWithDefaults(context).create(DailyTaDaClaimService.class);
        Call<BaseAddResponse> call = service.manageDailyTaDaClaim(dto);
        showProgress();
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                hideProgress();
                try {
                    // Checked first, so a 401 is never validated; the user is told the token was
                    // updated and the claim is not resent here.
                    if (response.code() == 401) {
                        // refresh the token
                        TokenRefresher.refreshSilently(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else if (!response.isSuccessful() && response.body() == null) {
                        // parse the error body as BaseAddResponse
                        String errorResponse = response.errorBody().string();
                        ObjectMapper objectMapper = new ObjectMapper();
                        BaseAddResponse responseModel = objectMapper.readValue(errorResponse, BaseAddResponse.class);
                        // A ResponseException from here reaches the outer catch and is shown
                        // to the user; an override that catches its own exceptions still shows
                        // its message.
                        handleAddResponse(responseModel);
                    } else {
                        // This inner catch shows the message itself, so errors from a normal body
                        // never reach the outer catch or its stack trace print.
                        try {
                            handleAddResponse(response.body());
                        } catch (Exception ex) {
                            showMessage(R.string.dialog_title_error, ex.getMessage());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showMessage(R.string.dialog_title_error, ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                // Transport failures show the throwable's message; no event goes to the listener.
                showMessage(R.string.dialog_title_error, t.getMessage());
            }
        });
    }
}
