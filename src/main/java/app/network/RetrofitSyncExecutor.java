/*
 * Runs a Retrofit call on the calling thread and folds the outcome into an ApiResult. A 401 starts
 * an asynchronous token refresh and returns an error, and a 2xx reply with a body becomes a value.
 * Anything else gets a message from parseErrorMessage, is logged through ErrorLogger and returned
 * as an error with the HTTP code. Because execute blocks, it must not run on the Android main
 * thread.
 */
package app.network;

import android.content.Context;

import com.dalveno.generic.response.BaseResponse;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.exception.ErrorLogger;
import retrofit2.Call;
import retrofit2.Response;
import okhttp3.ResponseBody;
import app.util2.AppUtils;

import java.util.List;

public final class RetrofitSyncExecutor {

    /**
     * Appends a newline after each entry, so ["a","b"] gives "a\nb\n" and an empty list gives an
     * empty string.
     */
    private static String joinErrors(List<String> errors) {
        if (errors == null) return "";
        StringBuilder sb = new StringBuilder();
        for (String error : errors) {
            sb.append(error);
            sb.append("\n");
        }
        return sb.toString();
    }

    public static <T> ApiResult<T> executeSync(Context context, Call<T> call) {
        try {
            Response<T> response = call.execute();

            int code = response.code();

            // 401 handling
            if (code == 401) {
                TokenRefresher.refreshSilently(context);
                return ApiResult.ofError("Unauthorized - token refreshed", code);
            }

            // A 2xx with a null body, such as 204, falls to the error path and gets the generic
            // message, since it has no error body.
            if (response.isSuccessful() && response.body() != null) {
                return ApiResult.ofValue(response.body(), code);
            }

            String errorMessage = parseErrorMessage(response, context);

            ErrorLogger.log(
                    new Exception(errorMessage),
                    "RetrofitSyncExecutor > execute"
            );

            return ApiResult.ofError(errorMessage, code);

        } catch (Exception e) {
            // -1 marks failures that have no HTTP status, such as IO errors thrown by execute.
            return ApiResult.ofError(e.getMessage(), -1);
        }
    }

    private static <T> String parseErrorMessage(Response<T> response, Context context) {
        try {
            ResponseBody body = response.errorBody();
            if (body == null)
                return context.getString(R.string.common_internal_server_error);

            String json = body.string();
            ObjectMapper mapper = new ObjectMapper();

            BaseResponse base = mapper.readValue(json, BaseResponse.class);

            if (base != null) {
                // statusMessage is preferred over errors here; the error field is not consulted.
                if (!AppUtils.isEmpty(base.getStatusMessage()))
                    return base.getStatusMessage();

                if (base.getErrors() != null)
                    return joinErrors(base.getErrors());
            }

        } catch (Exception e) {
            ErrorLogger.log(e, "RetrofitSyncExecutor > parseError");
        }

        return context.getString(R.string.common_internal_server_error);
    }
}
