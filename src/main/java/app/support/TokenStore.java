/*
 * Saves and reads auth token data in PrefStore under fixed keys. ApiClient's header interceptor
 * reads the access token to decide whether to send an Authorization header.
 */
package app.support;

import android.content.Context;

import app.util2.PrefStore;

public class TokenStore {


    public static void setAccessToken(Context context, String accessToken) {
        PrefStore.putString(context, "PREF_ACCESS_TOKEN", accessToken);
    }

    public static void setRefreshToken(Context context, String refreshToken) {
        PrefStore.putString(context, "PREF_REFRESH_TOKEN", refreshToken);
    }

    public static String getAccessToken(Context context) {
        // Returns null when no token is stored. ApiClient takes null to mean logged out and sends
        // no Authorization header.
        return PrefStore.getString(context, "PREF_ACCESS_TOKEN", null);
    }

    public static String getRefreshToken(Context context) {
        return PrefStore.getString(context, "PREF_REFRESH_TOKEN", null);
    }

    public static void setTokenType(Context context, String tokenType) {
        PrefStore.putString(context, "PREF_TOKEN_TYPE", tokenType);
    }

    public static void setExpiresIn(Context context, int expiresIn) {
        PrefStore.putInt(context, "PREF_EXPIRES_IN", expiresIn);
    }
}
