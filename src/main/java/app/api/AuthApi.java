/*
 * Declares two form-encoded Retrofit calls to the same token path, each returning an
 * OAuthTokenResponse. Both send the same client type, client UUID, OS, OS version, app version and
 * device info fields. They differ only in the credential: a username and password pair in one, a
 * refresh token in the other. The caller supplies the grant_type string, and nothing here ties
 * that value to the credential fields that are sent.
 */
package app.api;

import com.dalveno.generic.response.OAuthTokenResponse;

public interface AuthApi {

    /**
     * Sends the username and password as form fields, and Retrofit drops any field whose value is
     * null instead of sending it empty.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("f-auth/api/v1/auth/token")
    retrofit2.Call<OAuthTokenResponse> requestPasswordToken(@retrofit2.http.Field("grant_type") String grantType,
                                                    @retrofit2.http.Field("username") String username,
                                                    @retrofit2.http.Field("password") String password,
                                                    @retrofit2.http.Field("client_type") String clientType,
                                                    @retrofit2.http.Field("client_uuid") String clientUuid,
                                                    @retrofit2.http.Field("os") String os,
                                                    @retrofit2.http.Field("os_version") String osVersion,
                                                    @retrofit2.http.Field("app_version") String appVersion,
                                                    @retrofit2.http.Field("device_info") String deviceInfo);

    /**
     * Posts to the same path as the password call, so a change to that path must be made in both.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("f-auth/api/v1/auth/token")
    retrofit2.Call<OAuthTokenResponse> requestRefreshToken(@retrofit2.http.Field("grant_type") String grantType,
                                                   @retrofit2.http.Field("refresh_token") String refreshToken,
                                                   @retrofit2.http.Field("client_type") String clientType,
                                                   @retrofit2.http.Field("client_uuid") String clientUuid,
                                                   @retrofit2.http.Field("os") String os,
                                                   @retrofit2.http.Field("os_version") String osVersion,
                                                   @retrofit2.http.Field("app_version") String appVersion,
                                                   @retrofit2.http.Field("device_info") String deviceInfo);
}
