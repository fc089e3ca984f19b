package app.api;

import com.dalveno.generic.response.OAuthTokenResponse;

public interface AuthApi {

    /**
     * Both token methods share this path and differ in grantType and the credential fields. This
     * one sends username and password.
     */
    @fd.e_2
    @fd.o_2("f-auth/api/v1/auth/token")
    dd.b_2<OAuthTokenResponse> requestPasswordToken(@fd.c_2("grant_type") String grantType,
                                                    @fd.c_2("username") String username,
                                                    @fd.c_2("password") String password,
                                                    @fd.c_2("client_type") String clientType,
                                                    @fd.c_2("client_uuid") String clientUuid,
                                                    @fd.c_2("os") String os,
                                                    @fd.c_2("os_version") String osVersion,
                                                    @fd.c_2("app_version") String appVersion,
                                                    @fd.c_2("device_info") String deviceInfo);

    /**
     * Sends refresh_token in place of username and password. The client and device fields match
     * the password call in name and order.
     */
    @fd.e_2
    @fd.o_2("f-auth/api/v1/auth/token")
    dd.b_2<OAuthTokenResponse> requestRefreshToken(@fd.c_2("grant_type") String grantType,
                                                   @fd.c_2("refresh_token") String refreshToken,
                                                   @fd.c_2("client_type") String clientType,
                                                   @fd.c_2("client_uuid") String clientUuid,
                                                   @fd.c_2("os") String os,
                                                   @fd.c_2("os_version") String osVersion,
                                                   @fd.c_2("app_version") String appVersion,
                                                   @fd.c_2("device_info") String deviceInfo);
}
