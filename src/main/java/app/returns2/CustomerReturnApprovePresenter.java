/*
 * Sends an approve or reject decision for a customer return and reports the outcome through
 * dialogs rather than listener events. approve stores the decision and enqueues
 * approveCustomerReturn with a plain Retrofit Callback, without extractEndpoint. onResponse
 * handles a 401 by refreshing the token and showing a dialog. A success or a response with a body
 * goes to handleApproveResponse. Any other response has its error body parsed as the same response
 * type and handled the same way. handleApproveResponse checks validity, data and the success flag,
 * then shows a success message naming the status and triggers a refresh.
 */
package app.returns2;

import android.content.Context;

import app.api.CustomerReturnApi;
import app.exception.EmptyResponseException;
import app.network.BasePresenter;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.support.ApiClientFactory;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerReturnApprovePresenter extends BasePresenter {

    public static Integer requestId = CustomerReturnApprovePresenter.class.getName().hashCode();

    /**
     * This holds the decision from the latest approve call. It is read later by the asynchronous
     * handler to choose the status word, which is why it is stored before the call is enqueued.
     */
    private Boolean approved;

    public CustomerReturnApprovePresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Every failure in the try, whether from validateResponse, missing data or a false success
     * flag, ends in one error dialog with the exception's message; no refresh happens then.
     */
    private void handleApproveResponse(BaseApproveResponse apiResponse) {
        try {
            validateResponse(apiResponse);
            BaseApproveResponseData data = apiResponse.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            Boolean success = data.getSuccess();
            // A false flag is treated like missing data and produces the message "Success:false".
            if (!success) {
                throw new EmptyResponseException("Success:false");
            }
            // The status starts as the rejected text and switches to the approved text only when
            // AppUtils.isTrue(approved) holds. The chosen word is then filled into
            // return_approve_success_tv.
            String status = context.getResources().getString(R.string.common_status_rejected);
            if (AppUtils.isTrue(approved)) {
                status = context.getResources().getString(R.string.common_status_approved);
            }
            String msg = UiHelper.formatResourceWithRef(
                    context,
                    R.string.return_approve_success_tv,
                    status
            );
            // This is the only path that calls showMessageAndRefresh; every other outcome shows a
            // message without refreshing.
            showMessageAndRefresh(R.string.dialog_title_success, msg);
        } catch (Exception ex) {
            showMessage(R.string.dialog_title_error, ex.getMessage());
        }
    }

    public void approve(CustomerReturnDTO dto, Boolean approved) {
        // A null dto returns before approved is stored, so the earlier decision stays and nothing
        // is shown.
        if (dto == null) {
            return;
        }
        this.approved = approved;
        // This presenter builds its client with createApi rather than createDefaultApi, which the
        // IMS presenters use.
        Call<BaseApproveResponse> call = ApiClientFactory
                .createApi(context)
                .create(CustomerReturnApi.class)
                .approveCustomerReturn(dto);
        showProgress();
        call.enqueue(
                new Callback<BaseApproveResponse>() {
                    @Override
                    public void onFailure(
                            Call<BaseApproveResponse> call,
                            Throwable throwable
                    ) {
                        // A transport failure closes progress and shows the throwable's message.
                        hideProgress();
                        showMessage(R.string.dialog_title_error, throwable.getMessage());
                    }

                    @Override
                    public void onResponse(
                            Call<BaseApproveResponse> call,
                            Response<BaseApproveResponse> response
                    ) {
                        // Progress is hidden before any branch, so it closes on a 401, a success
                        // and a parsed error alike.
                        hideProgress();
                        // unauthorized: refresh the token
                        if (response.code() == 401) {
                            // The decision is not resent after the refresh; the dialog tells the
                            // user the token was updated so they can try again. A failed refresh
                            // shows an error dialog.
                            try {
                                TokenRefresher.refreshSilently(context);
                                showDialog(
                                        R.string.dialog_title_error,
                                        R.string.common_refresh_token_updated
                                );
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                showMessage(R.string.dialog_title_error, ex.getMessage());
                            }
                            // This return keeps a 401 reply from also going through body handling
                            // below.
                            return;
                        }
                        // handle response
                        if (response.isSuccessful() || response.body() != null) {
                            // handle success response
                            BaseApproveResponse apiResponse = response.body();
                            // The body is passed on as is. With Retrofit a non-2xx reply has a
                            // null body, so in practice this branch is taken for 2xx codes.
                            handleApproveResponse(apiResponse);
                        } else {
                            try {
                                // get error response
                                String errorResponse = response.errorBody().string();
                                // parse errorResponse
                                ObjectMapper mapper = new ObjectMapper();
                                // The error body is read as the same response type, so the
                                // server's message still goes through handleApproveResponse. A
                                // read or parse failure shows an error dialog.
                                BaseApproveResponse apiResponse = mapper.readValue(
                                        errorResponse,
                                        BaseApproveResponse.class
                                );
                                handleApproveResponse(apiResponse);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                // The stack trace is printed as well as shown, so a read or parse
                                // failure leaves a trace in the log.
                                showMessage(R.string.dialog_title_error, ex.getMessage());
                            }
                        }
                    }
                });
    }
}
