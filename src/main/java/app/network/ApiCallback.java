/*
 * Base Retrofit callback that routes each outcome to a subclass's onSuccess or onError. onResponse
 * treats a 401 as a failure after starting a silent token refresh. It also treats a non-2xx reply
 * as a failure, taking the message from the error body. Any other reply goes to handleSuccess, so
 * a 2xx reply reaches onSuccess even when its body is null. onFailure shows a dialog and writes an
 * activity log entry chosen by exception type, then calls handleError. Subclasses implement
 * onError and onSuccess and may override the handle methods to intercept either path.
 */
package app.network;

import android.accounts.NetworkErrorException;
import android.content.Context;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.cache.ActivityLogCache;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import okhttp3.ResponseBody;
import app.util2.AppUtils;
import app.util2.UiHelper;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class ApiCallback<T> implements Callback<T> {

    // activity or fragment
    private Context context;
    /**
     * When true, a SocketTimeoutException shows no dialog and writes no log, but onError still
     * runs; it must be set before the call completes to take effect.
     */
    private boolean suppressTimeoutError;
    ActivityLogCache logger;
    /**
     * Default constructor
     */
    public ApiCallback(Context context) {
        this.context = context;
        // Assumes the application object is a DalveNoApplication; otherwise the cast throws and
        // the callback cannot be built.
        DalveNoApplication applicationHandler = (DalveNoApplication) DalveNoApplication.getInstance().getApplicationContext();
        logger = ActivityLogCache.getInstance(applicationHandler.getDatabase());
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            // Checked before isSuccessful because the refresh is only enqueued, so this call is
            // still reported as failed; its Throwable matches no specific type in onFailure, which
            // shows the refresh-updated text in the generic dialog.
            if (response.code() == 401) {
                // refresh and inform token has been updated
                TokenRefresher.refreshSilently(context);
                String message = context.getResources().getString(R.string.common_refresh_token_updated);
                logger.addLog("Retrofit CallBack: Network Failed in " + call.request().url());
                onFailure(call, new Throwable(message));
                return;
            }
            if (!response.isSuccessful() && response.body() == null) {
                String msg = null;
                // check body
                ResponseBody body = response.errorBody();
                // check body
                if (body != null) {
                    // read body
                    String stringBody = body.string();
                    // check body is JSON of BaseResponse
                    ObjectMapper mapper = new ObjectMapper();
                    BaseResponse data = null;
                    // string() has already consumed the error body, so it is parsed only once; a
                    // body that is not BaseResponse JSON leaves data null and the generic
                    // server-error message is used.
                    try {
                        data = mapper.readValue(stringBody, BaseResponse.class);
                    } catch (Exception mappingEx) {
                        mappingEx.printStackTrace();
                    }
                    // extract error message from BaseResponse
                    if (data != null) {
                        // Priority is error, then errors joined with newlines, then statusMessage;
                        // for example, no error text with errors ["a","b"] gives a and b on two
                        // lines.
                        if (AppUtils.hasText(data.getError())) msg = data.getError();
                        else if (AppUtils.isNotEmpty(data.getErrors()))
                            msg = String.join("\n", data.getErrors());
                        else if (AppUtils.hasText(data.getStatusMessage()))
                            msg = data.getStatusMessage();
                    }
                }
                // populate generic message if not available
                if (AppUtils.isEmpty(msg))
                    msg = context.getResources().getString(R.string.common_internal_server_error);
                logger.addLog("Retrofit Callback: " + msg + " in " + call.request().url());
                onFailure(call, new Throwable(msg));
                return;
            }

        } catch (Exception ex) {
            // If error handling itself throws, the exception is passed on to onError.
            ex.printStackTrace();
            // Exceptions raised while reading the reply skip onFailure, so no dialog or log entry
            // is produced and only onError runs.
            handleError(ex, call);
            return;
        }
        handleSuccess(response, call);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // UnknownHostException, ConnectException and SocketTimeoutException are all IOExceptions,
        // so they must be tested before the IOException branch or their specific messages would
        // never show.
        if (t instanceof UnknownHostException) {
            // handle Unknown Host Exception
            UiHelper.showInfoDialog(context,context.getResources().getString(R.string.unknown_host_exception_network_error));
            if(logger!=null) {
                logger.addLog("Retrofit Callback: Unknown HostException in " +
                        call.request().url());
            }
        }
        else if (t instanceof NetworkErrorException) {
            // handle network error exception
            UiHelper.showInfoDialog(context,context.getResources().getString(R.string.common_network_error_message_new));
            if(logger!=null) {
                logger.addLog("Retrofit Callback: Network Error Exception in " +
                        call.request().url());
            }

        }


        else if (t instanceof ConnectException) {
            // handle connect exception
            UiHelper.showInfoDialog(context,context.getResources().getString(R.string.connection_exception_network_error));

            if(logger!=null) {
                logger.addLog("Retrofit Callback: Connect Exception in " +
                        call.request().url());
            }

        }
       else if (t instanceof SocketTimeoutException) {
            if (!suppressTimeoutError) {
                // show and log SocketTimeoutException
                UiHelper.showOkDialog(this.context, R.string.dialog_title_error, R.string.common_network_error_message);
                if(logger!=null) {
                    logger.addLog("Retrofit Callback: Section Timeout Exception in " +
                            call.request().url());
                }


            }
        } else if (t instanceof IOException) {
            // log IOException
            UiHelper.showOkDialog(this.context, R.string.dialog_title_connection_error, R.string.common_network_error_message_new);
            if(logger!=null) {
                logger.addLog("Retrofit Callback Io Exception in " +
                        call.request().url());
            }
        }


        else {
            // Reached by the messages built in onResponse and by any throwable outside the listed
            // types; t.getMessage() is shown as plain text.
            UiHelper.showMessageDialog(this.context, R.string.dialog_title_error, t.getMessage());
            if(logger!=null) {
                logger.addLog("Retrofit Callback: " + t.getMessage()+" in "+call.request().url());
            }
        }

        // pass the error on to the subclass
        handleError(t, call);
    }

    /**
     * Handle network or internal error
     *
     * @param t Error
     */
    public abstract void onError(Throwable t);

    /**
     * Handle error
     *
     * @param t Error
     */
    public void handleError(Throwable t, Call<T> call) {
        // call on Error
        onError(t);
    }

    /**
     * Handle success call
     *
     * @param response Response of the call
     */
    public abstract void onSuccess(Response<T> response);

    /**
     * Handle Success call
     *
     * @param response Response
     */
    public void handleSuccess(Response<T> response, Call<T> call) {
        // call on Success
        onSuccess(response);
    }

    /**
     * Set suppressTimeoutError
     */
    public void setSuppressTimeoutError(boolean suppressTimeoutError) {
        this.suppressTimeoutError = suppressTimeoutError;
    }

}
