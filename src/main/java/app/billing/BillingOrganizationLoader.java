/*
 * Fetches the active billing organizations of the session user and passes the list to the
 * listener. loadData builds the search criteria, shows progress and enqueues the call. A 401
 * triggers a silent token refresh and a notice. A reply with a body goes to handleResponse. Any
 * other reply has its error body parsed into the same response type and handled the same way.
 * Failures reach the user as error messages, not as listener events.
 */
package app.billing;

import app.api.BillingOrganizationService;
import app.exception.EmptyResponseException;
import app.network.BasePresenter;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.support.ApiClientFactory;
import app.support.UserSession;

import android.content.Context;

import com.dalveno.generic.dto.BillingOrganizationDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BillingOrganizationListForUserResponse;
import com.dalveno.generic.response.BillingOrganizationListForUserResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.Response;

import java.util.List;

/**
 * Class to get the active billing organization list of the current user
 *
 */
public class BillingOrganizationLoader extends BasePresenter {
    /**
     * Tags each ResultEvent this class sends. It is the hash of the fully qualified class name, so
     * every instance uses the same value.
     */
    public static Integer requestCode = BillingOrganizationLoader.class.getName().hashCode();


    public BillingOrganizationLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * handles response of Billing Organization
     *
     * @param body
     */
    private void handleResponse(BillingOrganizationListForUserResponse body) {
        try {

            // The envelope is checked before any data is read. If the check throws, the catch
            // below shows its message instead of notifying the listener.
            validateResponse(body);

            BillingOrganizationListForUserResponseData responseData = body.getData();
            if (responseData == null)
                throw new EmptyResponseException("Data");
            // An empty list is passed on as it is; only a missing list counts as an error.
            List<BillingOrganizationDTO> clientList = responseData.getContent();
            if (clientList == null)
                throw new EmptyResponseException("List");

            if (listener != null) {
                listener.onResult(new ResultEvent(clientList, requestCode));
            }
        } catch (Exception e) {
            // Every failure in this method ends here, and the listener is not called, so a caller
            // waiting for a result sees only the message.
            showMessage(R.string.dialog_title_error, e.getMessage());

        }
    }

    @Override
    public void loadData() {
        Retrofit apiClient = ApiClientFactory.createApi(context);

        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setUserId(UserSession.getUserId(context));
        criteria.setActive(true);

        BillingOrganizationService service = apiClient.create(BillingOrganizationService.class);
        Call<BillingOrganizationListForUserResponse> apiCall = service.listBillingOrganizationsForUser(criteria);

        showProgress();

        apiCall.enqueue(new Callback<BillingOrganizationListForUserResponse>() {
            @Override
            public void onResponse(Call<BillingOrganizationListForUserResponse> call, Response<BillingOrganizationListForUserResponse> response) {
                hideProgress();

                // On a rejected token, the token is refreshed and the user is told. The request is
                // not retried, and the listener gets nothing. Errors from the refresh are only
                // printed.
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refreshSilently(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    // Any parsed body is handled, even with a non-success status. Only a failure
                    // with no body falls through to reading the error stream.
                    if (response.isSuccessful() || response.body() != null) {
                        handleResponse(response.body());
                    } else {
                        try {
                            // parse the error body as a regular response
                            String raw = response.errorBody().string();
                            // Errors from reading or parsing are shown to the user as a message.
                            ObjectMapper objectMapper = new ObjectMapper();
                            // The error body is read as a normal response, so handleResponse runs
                            // the same checks on it and shows whatever they report.
                            BillingOrganizationListForUserResponse body = objectMapper.readValue(
                                    raw, BillingOrganizationListForUserResponse.class);
                            handleResponse(body);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessage(R.string.dialog_title_error, e.getMessage());
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<BillingOrganizationListForUserResponse> call, Throwable t) {
                hideProgress();
                // A failure before any HTTP response shows the throwable's message. The listener
                // is not called.
                showMessage(R.string.dialog_title_error, t.getMessage());
            }
        });
    }


}
