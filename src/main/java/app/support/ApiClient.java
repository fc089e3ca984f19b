/*
 * Builds one shared OkHttp client and sends blocking GET requests to the sync base URL. Every call
 * passes through HeaderInterceptor, which adds authorization, device, app and user headers, and
 * then through NetworkInterceptor, which throws NoConnectivityException when the device is
 * offline. The client is built on the first getClient call and reused for every call after that.
 */
package app.support;

import android.content.Context;

import app.exception.NoConnectivityException;
import app.util2.AppInfo;
import app.util2.DeviceInfo;
import app.util2.NetworkUtils;
import auth.AuthHeader;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public class ApiClient {
    private ApiClient() {

    }

    /**
     * Created lazily and kept for the life of the process; it holds the Context from whichever
     * call built it, and contexts passed to later getClient calls are ignored.
     */
    private static OkHttpClient client;

    private static OkHttpClient buildClient(final Context context) {

        OkHttpClient.Builder builder =
                new OkHttpClient.Builder();
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        // The registration order sets the run order: headers are added before the connectivity
        // check, and both are application interceptors, so each runs once per call.
        builder.addInterceptor(new ApiClient.HeaderInterceptor(context));
        builder.addInterceptor(new ApiClient.NetworkInterceptor(context));
        return builder.build();
    }

    public static OkHttpClient getClient(Context context) {
        // Double-checked creation: the outer test avoids taking the lock once the client exists,
        // and the inner test stops two threads that both saw null from building two clients.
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
    public static Response sendGet(Context context, String path) throws IOException {
        String baseUrl = ApiClientFactory.SYNC_BASE_URL;
        // Plain concatenation with no separator handling, so the path must supply its own leading
        // slash unless the base URL ends with one.
        String url = baseUrl + path;
        Request request = new Request.Builder()
                .url(url).build();
        OkHttpClient client = ApiClient.getClient(context);
        // Runs synchronously on the calling thread, and the caller must close the returned
        // Response. When the device is offline, NoConnectivityException is thrown from here.
        return client.newCall(request).execute();
    }

    static class HeaderInterceptor implements Interceptor {

        private Context context;

        public HeaderInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request originalRequest = chain.request();

            Request.Builder builder = originalRequest.newBuilder();
            // The token and every header value are read again on each request, so a login or
            // logout takes effect without rebuilding the shared client.
            String accessToken = TokenStore.getAccessToken(context);
            if (accessToken != null) {
                // App is logged in
                builder = builder.addHeader("Authorization", AuthHeader.authorizationHeader(context));
            }
            builder = builder
                    .addHeader("client_type", "MOBILE")
                    .addHeader("client_uuid", DeviceInfo.getClientUuid(context))
                    .addHeader("os", "Android")
                    .addHeader("os_version", DeviceInfo.getOsVersion())
                    .addHeader("app_version", AppInfo.getBuildNumber())
                    .addHeader("app_version_name", AppInfo.getVersionName())
                    .addHeader("device_info", DeviceInfo.getDeviceInfo())
                    .addHeader("battery_status", DeviceInfo.getBatteryStatus(context))
                    .addHeader("gps_enabled", Boolean.toString(DeviceInfo.isGpsEnabled(context)))
                    .addHeader("user_info", UserSession.describeUser(context));

            return chain.proceed(builder.build());
        }
    }

    static class NetworkInterceptor implements Interceptor {
        private final Context context;

        public NetworkInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // This check runs before chain.proceed, so an offline device never opens a connection.
            if (!NetworkUtils.isConnected(context)) {
                throw new NoConnectivityException();
            } else {
                Request request = chain.request();
                return chain.proceed(request);
            }
        }
    }
}
