/*
 * Submits a fridge stock survey and reports the id the server assigns to it, or a structured
 * error. submit overrides the callback's onResponse and takes over all status handling itself. A
 * successful response with a body is handled directly. A 401 triggers a silent token refresh and
 * is then passed to onFailure. Any other failed response without a body has its error body parsed
 * by Gson into the same response type. handleSubmitResponse then tells apart an error-code-101
 * reply carrying error details from a normal reply carrying an id. Events go out under this
 * class's tag.
 */
package app.fridge;

import android.content.Context;

import app.api.FridgeService;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.support.ApiClientFactory;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.ErrorInfoResponseDto;
import com.dalveno.generic.dto.microservice.FridgeStockSurveyRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.robiSfa.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import retrofit2.Call;
import retrofit2.Response;

import java.io.IOException;

import okhttp3.ResponseBody;

public class FridgeStockSurveySubmitPresenter extends BasePresenter {

    /**
     * Tag to be used by caller for validating the returned response
     */
    public static Integer tag = FridgeStockSurveySubmitPresenter.class.getName().hashCode();

    public FridgeStockSurveySubmitPresenter(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * submit a Fridge stock survey
     */
    public void submit(FridgeStockSurveyRequestDto dto) {
        // A null dto returns before any request, progress or event.
        if (dto == null) return;
        FridgeService fridgeService = ApiClientFactory.createDefaultApi(context).create(FridgeService.class);
        Call<BaseMicroServiceAddResponse> apiCall = fridgeService.addStockSurvey(dto);
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(context) {

            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    // Transport failures reach here and produce an empty ErrorInfo event after
                    // progress is hidden.
                    listener.onResult(new ResultEvent(new ErrorInfo(), tag));
                }
            }

            // Left empty because the override of onResponse(...) below does all response handling.
            @Override
            public void onSuccess(Response<BaseMicroServiceAddResponse> response) {
            }

            @Override
            public void onResponse(Call<BaseMicroServiceAddResponse> call, Response<BaseMicroServiceAddResponse> response) {
                // Progress is hidden once, before branching, so every branch below starts with it
                // already hidden.
                hideProgress();
                // The first branch needs both success and a body. A successful response with no
                // body matches none of the three branches, so no listener event is sent.
                if (response.isSuccessful() && response.body() != null) {
                    BaseMicroServiceAddResponse result = response.body();
                    handleSubmitResponse(result);
                } else if (response.code() == 401) {
                    try {
                        // After the refresh, only the refresh message is handed to onFailure as a
                        // Throwable; the survey is not sent again here.
                        TokenRefresher.refreshSilently(context);
                        String message = context.getResources().getString(R.string.common_refresh_token_updated);
                        onFailure(call, new Throwable(message));
                    } catch (Exception ex) {
                        // If the refresh throws, the exception is printed and the listener
                        // gets an error event.
                        ex.printStackTrace();
                        onError(ex);
                    }
                } else if (!response.isSuccessful() && response.body() == null) {
                    // the error body carries the same response structure
                    try (ResponseBody errorBody = response.errorBody()) {
                        if (errorBody != null) {
                            String errorText = errorBody.string();
                            // The error text is parsed into the same response type as a success,
                            // so handleSubmitResponse can read errorCode and errorInfo from it.
                            BaseMicroServiceAddResponse result = new Gson().fromJson(errorText,
                                    BaseMicroServiceAddResponse.class);
                            handleSubmitResponse(result);
                        }
                    } catch (IOException | JsonParseException ex) {
                        // A read failure or malformed JSON is routed to onError, which hides
                        // progress again and sends an ErrorInfo event.
                        onError(ex);
                    }
                }
            }
        });
    }

    private void handleSubmitResponse(BaseMicroServiceAddResponse response) {
        try {
            // The error code is compared with 101 via equals, so a null code falls through to the
            // normal validation path.
            if (response.getErrorCode() != null && response.getErrorCode().equals(101)) {
                // A 101 reply without error info returns without telling the listener anything.
                if (!AppUtils.isNotEmpty(response.getErrorInfo())) return;
                if (listener != null) {
                    ResultEvent resultEvent = new ResultEvent(
                            new ErrorInfoResponseDto(response.getErrorInfo(), response.getError()), tag);
                    listener.onResult(resultEvent);
                }
            } else {
                // Every reply other than a 101 is validated and must carry a data block with an
                // id; a missing block and a missing id throw with different labels.
                validateMicroServiceResponse(response);
                BaseMicroServiceAddResponseData data = response.getData();
                if (data == null) {
                    throw new EmptyResponseException(errorMessage, "Data");
                }
                Long markingId = data.getId();
                if (markingId == null) {
                    throw new EmptyResponseException(errorMessage, "Details");
                }
                if (listener != null) {
                    // Example: a reply whose data id is 42 yields a ResultEvent with the Long 42.
                    listener.onResult(new ResultEvent(markingId, tag));
                }
            }
        } catch (Exception ex) {
            // A null response also ends here, since reading its error code throws inside the try.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), tag));
            }
        }
    }
}
