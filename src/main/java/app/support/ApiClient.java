package app.support;

import android.content.Context;

import app.exception.NoConnectivityException;
import app.util2.AppInfo;
import app.util2.DeviceInfo;
import app.util2.NetworkUtils;
import auth.AuthHeader;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import lc.a0_2;
import lc.c0_2;
import lc.e0_2;
import lc.x_2;

public class ApiClient {
    private ApiClient() {

    }

    /**
     * Built once and then shared; the Context passed on the first getClient call is the one both
     * interceptors keep.
     */
    private static a0_2 client;

    private static a0_2 buildClient(final Context context) {

        a0_2.a_2 builder =
                new a0_2.a_2();
        builder.e(60, TimeUnit.SECONDS);
        builder.J(60, TimeUnit.SECONDS);
        builder.L(60, TimeUnit.SECONDS);
        builder.a(new ApiClient.HeaderInterceptor(context));
        builder.a(new ApiClient.NetworkInterceptor(context));
        return builder.b();
    }

    public static a0_2 getClient(Context context) {
        // Checked again under the class lock so concurrent first calls build only one client.
        if (client == null) {
            synchronized (ApiClient.class) {
                if (client == null) {
                    client = buildClient(context);
                }
            }
        }
        return client;
    }


    /**
     * Sends a GET request to the given path
     *
     * @param context Context
     * @param path    Path
     */
    public static e0_2 sendGet(Context context, String path) throws IOException {
        // path is appended as is after the trailing slash, so it must be relative; a leading "/"
        // would produce a double slash.
        String baseUrl = "https://gw.fmcg.example/";
        String url = baseUrl + path;
        c0_2 request = new c0_2.a_2()
                .i(url).b();
        a0_2 client = ApiClient.getClient(context);
        return client.b(request).execute();
    }

    static class HeaderInterceptor implements x_2 {

        private Context context;

        public HeaderInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public e0_2 a(x_2.a_2 chain) throws IOException {
            c0_2 originalRequest = chain.a();

            c0_2.a_2 builder = originalRequest.i();
            // The Authorization header is added only when an access token is stored. Its value
            // comes from AuthHeader, not from the token directly.
            String accessToken = TokenStore.getAccessToken(context);
            if (accessToken != null) {
                // App is logged in
                builder = builder.a("Authorization", AuthHeader.getAuthorization(context));
            }
            // The device and app headers below are added on every request, logged in or not.
            builder = builder
                    .a("client_type", "MOBILE")
                    .a("client_uuid", DeviceInfo.getClientUuid(context))
                    .a("os", "Android")
                    .a("os_version", DeviceInfo.getOsVersion())
                    .a("app_version", AppInfo.getAppVersion())
                    .a("app_version_name", AppInfo.getAppVersionName())
                    .a("device_info", DeviceInfo.getDeviceInfo())
                    .a("battery_status", DeviceInfo.getBatteryStatus(context))
                    .a("gps_enabled", Boolean.toString(DeviceInfo.isGpsEnabled(context)))
                    .a("user_info", UserSession.getUserInfo(context));

            return chain.b(builder.b());
        }
    }

    static class NetworkInterceptor implements x_2 {
        private final Context context;

        public NetworkInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public e0_2 a(x_2.a_2 chain) throws IOException {
            // Without connectivity this throws NoConnectivityException and the chain is not
            // called.
            if (!NetworkUtils.isConnected(context)) {
                throw new NoConnectivityException();
            } else {
                c0_2 request = chain.a();
                return chain.b(request);
            }
        }
    }
}
