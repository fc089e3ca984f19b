/*
 * Searches TA DA claims by a SearchCriteriaDTO and passes the resulting list to the listener under
 * requestId. loadClaims enqueues the call with a plain Retrofit Callback and handles status codes
 * itself: a 401 triggers a silent token refresh and a dialog, and an unsuccessful response without
 * a body has its error body parsed with Jackson and sent through the same handleResponse as a
 * normal body. handleResponse validates, requires data and content, shows a no-data dialog for an
 * empty list and still delivers it. Failures here only show a message; the listener is never sent
 * an ErrorInfo.
 */
package app.tada;

import android.content.Context;

import app.api.DailyTaDaClaimService;
import app.exception.EmptyResponseException;
import app.network.BasePresenter;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.support.ApiClientFactory;

import com.dalveno.generic.dto.DailyTaDaClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DailyTaDaClaimListResponse;
import com.dalveno.generic.response.DailyTaDaClaimListResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class TaDaClaimListPresenter extends BasePresenter {
    public static Integer requestId = TaDaClaimListPresenter.class.getName().hashCode();

    public TaDaClaimListPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Load TA DA claims matching the search criteria
     *
     * @param criteria search criteria
     */
    public void loadClaims(SearchCriteriaDTO criteria) {
        DailyTaDaClaimService service = ApiClientFactory.createApiWithDefaults(context).create(DailyTaDaClaimService.class);
        Call<DailyTaDaClaimListResponse> call = service.listDailyTaDaClaims(criteria);
        // Progress goes up before enqueueing and is hidden first in both callbacks.
        showProgress();
        call.enqueue(new Callback<DailyTaDaClaimListResponse>() {
            @Override
            public void onResponse(Call<DailyTaDaClaimListResponse> call, Response<DailyTaDaClaimListResponse> response) {
                hideProgress();
                try {
                    // The search is not retried here and the listener gets no event for this call.
                    if (response.code() == 401) {
                        // refresh the token
                        TokenRefresher.refreshSilently(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else if (!response.isSuccessful() && response.body() == null) {
                        // parse the error body as DailyTaDaClaimListResponse
                        String errorResponse = response.errorBody().string();
                        ObjectMapper objectMapper = new ObjectMapper();
                        DailyTaDaClaimListResponse responseModel = objectMapper.readValue(errorResponse, DailyTaDaClaimListResponse.class);
                        handleResponse(responseModel);
                    } else {
                        // Reached by successful responses, plus any unsuccessful one that still
                        // has a body; Retrofit leaves body() null for unsuccessful responses, so
                        // those normally take the branch above.
                        DailyTaDaClaimListResponse serverResponse = response.body();
                        handleResponse(serverResponse);
                    }
                } catch (Exception ex) {
                    // An unreadable error body or JSON that does not match the type ends here and
                    // is logged and shown to the user.
                    ex.printStackTrace();
                    showMessage(R.string.dialog_title_error, ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<DailyTaDaClaimListResponse> call, Throwable t) {
                hideProgress();
                // Transport failures show the throwable's message; no event reaches the listener.
                showMessage(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * Handle the response after the API call
     *
     * @param response from API call
     */
    private void handleResponse(DailyTaDaClaimListResponse response) {
        try {
            validateResponse(response);
            DailyTaDaClaimListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            List<DailyTaDaClaimDTO> list = data.getContent();
            // A null list is an error, but an empty one is not: content [] shows the no-data
            // dialog under a success title and the empty list is still delivered.
            if (list == null) {
                throw new EmptyResponseException("TA DA Claim List");
            }
            if (list.size() == 0) {
                showDialog(R.string.dialog_title_success, R.string.common_no_data);
            }
            if (listener != null) listener.onResult(new ResultEvent(list, requestId));
        } catch (Exception ex) {
            // Only a message is shown; the listener receives nothing on failure.
            showMessage(R.string.dialog_title_error, ex.getMessage());
        }
    }
}
