package auth;

import android.content.Context;

import app.support.TokenStore;

public final class AuthHeader {

    /**
     * Returns "Bearer " followed by the stored access token.
     */
    public static String authorizationHeader(Context context) {
        return "Bearer " + TokenStore.getAccessToken(context);
    }
}
