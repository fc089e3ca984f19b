package app.support;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import app.exception.NoConnectivityException;
import app.util2.AppInfo;
import app.util2.DeviceInfo;
import app.util2.NetworkUtils;

import auth.AuthHeader;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dd.u_2;

import java.io.IOException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import lc.e0_2;

import org.conscrypt.Conscrypt;

/**
 * Builds u_2 instances over lc.a0_2 clients. Every variant runs configureTls and adds
 * NetworkStatusInterceptor, and adds the body-level logger while debugEnabled is true.
 */
public class ApiClientFactory {

    /**
     * This is read each time a client is built, so changing it affects only clients built
     * afterwards.
     */
    private static boolean debugEnabled=true;

    // Up to Android 8.0 the TLS stack comes from the bundled Conscrypt provider
    private static void configureTls(lc.a0_2.a_2 clientBuilder) {
        // SDK 26 itself still takes the Conscrypt path; 27 and later keep the platform TLS.
        if (Build.VERSION.SDK_INT > 26) {
            return;
        }

        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);

            X509TrustManager trustManager = null;
            // The first X509TrustManager wins. If there is none, the builder is left on platform
            // TLS.
            for (TrustManager trustManagerCandidate : trustManagerFactory.getTrustManagers()) {
                if (trustManagerCandidate instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) trustManagerCandidate;
                    break;
                }
            }
            if (trustManager == null) {
                return;
            }

            // The provider is passed to this one SSLContext only, not installed process-wide.
            SSLContext sslContext = SSLContext.getInstance("TLS", Conscrypt.newProvider());
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            clientBuilder.K(sslContext.getSocketFactory(), trustManager);
        } catch (Exception e) {
            // Any failure is logged and swallowed, so TLS setup never stops a client from being
            // built.
            Log.w("BizApi", "Bundled TLS unavailable, falling back to platform TLS", e);
        }
    }

    private static lc.a0_2 createClient(Context context, boolean useTokenInterceptor, int timeout) {
        return buildClient(context, useTokenInterceptor, timeout, 0);
    }

    /**
     * The same timeout, in seconds, goes to all three builder settings. A pingInterval of zero or
     * less leaves the ping unset.
     */
    private static lc.a0_2 buildClient(Context context, boolean useTokenInterceptor, int timeout, int pingInterval) {
        lc.a0_2.a_2 builder = new lc.a0_2.a_2()
                .e(timeout, TimeUnit.SECONDS)
                .J(timeout, TimeUnit.SECONDS)
                .L(timeout, TimeUnit.SECONDS);

        if (pingInterval > 0) {
            builder.d(pingInterval, TimeUnit.SECONDS);
        }

        configureTls(builder);
        if (useTokenInterceptor) {
            builder.a(new AuthHeaderInterceptor(context));
        }
        // NetworkUtils is queried once here, when the client is built, not on each request.
        builder.a(new NetworkStatusInterceptor(pa.d_2.c(NetworkUtils.isNetworkConnectedLegacy(context))));

        if (debugEnabled) {
            zc.a_2 loggingInterceptor = new zc.a_2(message -> {
                logDebug(message);
            });
            loggingInterceptor.d(zc.a_2.a_3.BODY);
            builder.a(loggingInterceptor);
        }

        return builder.b();
    }

    /**
     * Only a message starting exactly with "Authorization:" is replaced, and the match is
     * case-sensitive.
     */
    private static void logDebug(String message) {
        // Keep the access token out of the log
        if (message != null && message.startsWith("Authorization:")) {
            message = "Authorization: <redacted>";
        }
        Log.d("BizApi", message);
    }

    /**
     * UPPER_CAMEL_CASE maps a field dealerId to the JSON key "DealerId". The base URL includes
     * fmcgws/, timeouts are 60 s, and the auth interceptor is always added.
     */
    public static u_2 createApi(Context context) {
        Gson gson=new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .create();
        u_2.b_2 apiBuilder = new u_2.b_2()
                .b("https://gateway.example/fmcgws/")
                .a(ed.a_2.f(gson));
        lc.a0_2.a_2 clientBuilder=new lc.a0_2.a_2()
                .e(60, TimeUnit.SECONDS)
                .J(60,TimeUnit.SECONDS)
                .L(60,TimeUnit.SECONDS);
        configureTls(clientBuilder);
        clientBuilder
                .a(new AuthHeaderInterceptor(context))
                .a(new NetworkStatusInterceptor(pa.d_2.c(NetworkUtils.isNetworkConnectedLegacy(context))));
        if(debugEnabled){
            zc.a_2 loggingInterceptor=new zc.a_2(
                    new zc.a_2.b_2() {
                        @Override
                        public void a(String message) {
                            logDebug(message);
                        }
                    }
            );
            loggingInterceptor.d(zc.a_2.a_3.BODY);
            clientBuilder.a(loggingInterceptor);
        }
        apiBuilder.f(clientBuilder.b());
        return apiBuilder.d();
    }

    /**
     * There is no AuthHeaderInterceptor, so requests carry neither Authorization nor the device
     * headers. Gson keeps field names as written.
     */
    public static u_2 createLegacyApi(Context context) {
        Gson gson = new GsonBuilder().create();
        u_2.b_2 apiBuilder = new u_2.b_2()
                .b("https://gateway.example/")
                .a(ed.a_2.f(gson));
        apiBuilder.f(createClient(context, false, 60));
        return apiBuilder.d();
    }

    public static u_2 createDefaultApi(Context context) {
        return createApiWithTimeout(context, 60);
    }

    /**
     * The timeout is in seconds, and no ping interval is set.
     */
    public static u_2 createApiWithTimeout(Context context, int timeout) {
        Gson gson = new GsonBuilder().create();
        u_2.b_2 apiBuilder = new u_2.b_2()
                .b("https://gateway.example/")
                .a(ed.a_2.f(gson));
        apiBuilder.f(createClient(context, true, timeout));
        return apiBuilder.d();
    }

    /**
     * The timeout doubles as the ping interval, so 30 gives 30 s timeouts and a 30 s ping. Zero
     * leaves the ping unset.
     */
    public static u_2 createApiWithRetry(Context context, int timeout) {
        Gson gson = new GsonBuilder().create();
        u_2.b_2 apiBuilder = new u_2.b_2()
                .b("https://gateway.example/")
                .a(ed.a_2.f(gson));
        apiBuilder.f(buildClient(context, true, timeout, timeout));
        return apiBuilder.d();
    }

    public static u_2 createApiWithDefaults(Context context) {
        return createApi(context);
    }

    /**
     * true selects the root base URL with field names unchanged; false selects fmcgws/ with
     * UPPER_CAMEL_CASE. RetryInterceptor(5, 15000) allows 6 attempts with up to 75 s of sleep
     * between them, on top of each attempt's own timeouts.
     */
    public static u_2 createApiForEnvironment(Context context, boolean useEnvBaseUrl, int timeoutSeconds) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(useEnvBaseUrl ? FieldNamingPolicy.IDENTITY : FieldNamingPolicy.UPPER_CAMEL_CASE)
                .create();

        lc.a0_2.a_2 builder = new lc.a0_2.a_2()
                .e(timeoutSeconds, TimeUnit.SECONDS)
                .J(timeoutSeconds, TimeUnit.SECONDS)
                .L(timeoutSeconds, TimeUnit.SECONDS)
                .a(new AuthHeaderInterceptor(context))
                .a(new NetworkStatusInterceptor(pa.d_2.c(NetworkUtils.isNetworkConnectedLegacy(context))))
                .a(new RetryInterceptor(5, 15000));

        configureTls(builder);

        if (debugEnabled) {
            zc.a_2 loggingInterceptor = new zc.a_2(message -> {
                logDebug(message);
            });
            loggingInterceptor.d(zc.a_2.a_3.BODY);
            builder.a(loggingInterceptor);
        }

        return new u_2.b_2()
                .b(useEnvBaseUrl ? "https://gateway.example/" : "https://gateway.example/fmcgws/")
                .a(ed.a_2.f(gson))
                .f(builder.b())
                .d();
    }

    /**
     * Adds Authorization only while TokenStore holds an access token; the device and user headers
     * go on every request.
     */
    static class AuthHeaderInterceptor implements lc.x_2 {

        private Context context;

        public AuthHeaderInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public e0_2 a(lc.x_2.a_2 chain) throws IOException {
            lc.c0_2.a_2 requestBuilder = chain.a().i();
            if (TokenStore.getAccessToken(context) != null) {
                requestBuilder = requestBuilder.a("Authorization", AuthHeader.authorizationHeader(context));
            }
            // Values are read on each request, so battery and GPS state reflect the time of
            // sending.
            return chain.b(requestBuilder.a("client_type", "MOBILE")
                    .a("client_uuid", DeviceInfo.getDeviceIdentifier(context))
                    .a("os", "Android")
                    .a("os_version", DeviceInfo.getOsVersion())
                    .a("app_version", AppInfo.getVersionName())
                    .a("device_info", DeviceInfo.getDeviceModel())
                    .a("battery_status", DeviceInfo.getBatteryLevelText(context))
                    .a("gps_enabled", Boolean.toString(DeviceInfo.isGpsEnabled(context)))
                    .a("user_info", UserSession.describeUser(context))
                    .b());
        }
    }

    /**
     * networkActive starts false and changes only through the source callback. While it is false,
     * every request throws NoConnectivityException without proceeding down the chain.
     */
    static class NetworkStatusInterceptor implements lc.x_2 {

        private boolean networkActive;

        public NetworkStatusInterceptor(pa.d_2<Boolean> networkActiveSource) {
            // On error the flag is left at its previous value and only a log line is written.
            networkActiveSource.g(this::setNetworkActive,NetworkStatusInterceptor::logNetworkError);
        }

        private void setNetworkActive(Boolean networkActive) {
            // Unboxing a null Boolean here would throw NullPointerException.
            this.networkActive = networkActive;
        }

        private static void logNetworkError(Throwable throwable) {
            Log.e("BizApi","NetworkActive error " + throwable.getMessage());
        }

        @Override
        public e0_2 a(lc.x_2.a_2 chain) throws IOException {
            if (!networkActive) {
                throw new NoConnectivityException();
            }
            return chain.b(chain.a());
        }
    }


    /**
     * Makes maxRetries + 1 attempts with a fixed delay, sleeping on the calling thread, and
     * returns the first response whose O() is true. A maxRetries of 0 gives one attempt and no
     * sleep.
     */
    public static class RetryInterceptor implements lc.x_2 {
        private int maxRetries;
        private long retryDelayMillis;

        public RetryInterceptor(int maxRetries, long retryDelayMillis) {
            this.maxRetries = maxRetries;
            this.retryDelayMillis = retryDelayMillis;
        }

        @Override
        public e0_2 a(lc.x_2.a_2 chain) throws IOException {
            lc.c0_2 request = chain.a();
            e0_2 response = null;
            IOException lastException = null;

            for (int attempt = 0; attempt <= maxRetries; attempt++) {
                try {
                    response = chain.b(request);
                    if (response.O()) {
                        return response;
                    }
                } catch (IOException e) {
                    lastException = e;
                }

                // There is no sleep after the final attempt.
                if (attempt < maxRetries) {
                    try {
                        Thread.sleep(retryDelayMillis);
                    } catch (InterruptedException ie) {
                        // Restores the interrupt flag so callers higher up still see it.
                        Thread.currentThread().interrupt();
                        throw new IOException("Retry interrupted", ie);
                    }
                }
            }

            // This may be an exception from an earlier attempt even when later attempts returned
            // responses.
            if (lastException != null) {
                throw lastException;
            } else {
                throw new IOException("Failed to complete request after " + maxRetries + " retries");
            }
        }
    }

}
