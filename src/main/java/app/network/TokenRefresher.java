/*
 * Exchanges the stored refresh token for new tokens through the legacy auth API and logs the user
 * out when the answer is unusable. refreshToken does nothing without a stored refresh token;
 * otherwise it enqueues the request and hands the body to applyRefreshResponse. That method either
 * stores all four token values, or clears preferences, marks the user logged out, records a
 * sync-log event and opens LoginActivity. A transport failure leaves stored tokens untouched and
 * at most shows a dialog.
 */
package app.network;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.response.OAuthTokenResponse;
import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.robiSfa.R;

import app.api.AuthApi;
import app.cache.SyncLogCache;
import app.exception.AppException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.model2.FlaggedDatedRecord;
import app.support.ApiClientFactory;
import app.support.AppPrefs;
import app.support.DeviceEventMapper;
import app.support.TokenStore;
import app.util2.AppInfo;
import app.util2.AppUtils;
import app.util2.DeviceInfo;
import app.util2.PrefStore;

/**
 * Refresh access and refresh token
 */
public class TokenRefresher {
    private static String logTag = "l2.b";

    /**
     * Validate refresh token response; on failure log out and open the login screen
     */
    private static void applyRefreshResponse(Context context, OAuthTokenResponse data) {
        // Any non-2xx reply arrives with a null body, so it takes the logout path just like an
        // explicit error or a missing token.
        try {
            if (data == null) throw new AppException();
            if (AppUtils.hasNonEmptyText(data.getError()))
                throw new AppException(data.getError());
            if (AppUtils.isEmpty(data.getAccessToken()))
                throw new AppException("Authentication Failed: Access Token");
            // Both tokens must be present before anything is stored, so a partial answer never
            // overwrites the old pair.
            if (AppUtils.isEmpty(data.getRefreshToken()))
                throw new AppException("Authentication Failed: Refresh Token");
            // store tokens
            storeTokens(context, data);
        } catch (AppException ex) {
            Log.d(logTag, ex.getMessage());
            PrefStore.clearAll(context);
            AppPrefs.setLoggedIn(context, false);
            notifyRefreshFailed(context);
            Intent intent = new Intent(context, LoginActivity.class);
            // Needed because startActivity may be called from a non-Activity context; CLEAR_TASK
            // works only with NEW_TASK, and together they replace the task so signed-in screens
            // are not left behind.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Refresh token without showing an error dialog if the call fails
     */
    public static void refreshSilently(Context context) {
        // Called from the 401 and invalid_token paths in this package; with showError false, a
        // transport failure of the refresh request is silent.
        TokenRefresher.refreshToken(context, false);
    }

    /**
     * Refresh token
     *
     * @param showError whether to show error
     */
    public static void refreshToken(final Context context, boolean showError) {
        // check refresh token
        String refreshToken = TokenStore.getRefreshToken(context);
        // Without a stored refresh token, no request is made and the user is not logged out.
        if (AppUtils.isEmpty(refreshToken)) return;
        // call refresh token api
        AuthApi api = ApiClientFactory.createLegacyApi(context).create(AuthApi.class);
        Call<OAuthTokenResponse> call = api.requestRefreshToken("refresh_token", refreshToken,
                "MOBILE", DeviceInfo.getDeviceIdentifier(context), "Android",
                DeviceInfo.getOsVersion(), AppInfo.getVersionName(), DeviceInfo.getDeviceModel());
        Callback<OAuthTokenResponse> callback = new Callback<OAuthTokenResponse>() {
            @Override
            public void onResponse(Call<OAuthTokenResponse> call, Response<OAuthTokenResponse> response) {
                applyRefreshResponse(context, response.body());
            }

            @Override
            public void onFailure(Call<OAuthTokenResponse> call, Throwable t) {
                // Only network-level failures land here; they never trigger logout, and stored
                // tokens stay as they were.
                if (!showError) return;
                // Show info dialog
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setTitle(R.string.dialog_title_error).setMessage(t.getMessage())
                        .setCancelable(true).setPositiveButton(R.string.action_dialog_ok, null)
                        .create();
                dialog.show();
            }
        };
        // Returns before the reply arrives, so callers continue with the old token until
        // storeTokens runs.
        call.enqueue(callback);
    }

    /**
     * Notify refresh has failed
     */
    private static void notifyRefreshFailed(Context context) {
        // log sync error
        SyncLogCache syncLog = SyncLogCache.getInstance(((DalveNoApplication) context.getApplicationContext()).getDatabase());
        FlaggedDatedRecord item = DeviceEventMapper.createDeviceEvent(context, "REFRESH TOKEN FAILED");
        item.setVisible(true);
        item.setEnabled(false);
        syncLog.saveItem(item);
    }

    /**
     * Store token information
     */
    private static void storeTokens(Context context, OAuthTokenResponse data) {
        TokenStore.setAccessToken(context, data.getAccessToken());
        TokenStore.setTokenType(context, data.getTokenType());
        TokenStore.setRefreshToken(context, data.getRefreshToken());
        TokenStore.setExpiresIn(context, data.getExpiresIn());
    }
}
