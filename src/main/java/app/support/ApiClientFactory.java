/*
 * Builds Retrofit clients for the backend, choosing between the fmcgws/ path and the root, the
 * JSON field naming, the timeouts and which interceptors run. Each builder adds its interceptors
 * in a fixed order: auth headers, then the connectivity check, then optionally retries and body
 * logging. Order matters because OkHttp runs application interceptors in insertion order: the
 * logger sees the Authorization header, which is why logDebug redacts it. Several public getters
 * just delegate to createApi or createDefaultApi.
 */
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

import retrofit2.Retrofit;

import java.io.IOException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Response;

import org.conscrypt.Conscrypt;

/**
 * Builds Retrofit instances over okhttp3.OkHttpClient clients. Every variant runs configureTls and adds
 * NetworkStatusInterceptor, and adds the body-level logger while debugEnabled is true.
 */
public class ApiClientFactory {

    /**
     * The backend's root address, read once from the system property backend.url (for example
     * http://127.0.0.1:8080/); without it the gateway's own address. The fmcgws/ clients and the
     * sync streams derive their addresses from it.
     */
    public static final String BASE_URL = System.getProperty("backend.url", "https://gateway.example/");

    /**
     * The sync streams' root: the gateway's sync host, or BASE_URL when backend.url is set.
     */
    public static final String SYNC_BASE_URL = System.getProperty("backend.url") != null ? BASE_URL : "https://gw.fmcg.example/";

    /**
     * Gates the BODY-level HttpLoggingInterceptor in every builder; the shown code only reads it.
     */
    private static boolean debugEnabled=false;

    // Up to Android 8.0 the TLS stack comes from the bundled Conscrypt provider
    private static void configureTls(okhttp3.OkHttpClient.Builder clientBuilder) {
        if (Build.VERSION.SDK_INT > 26) {
            return;
        }

        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust anchors, so
            // certificate checks stay as they would be without Conscrypt.
            trustManagerFactory.init((KeyStore) null);

            // The first X509TrustManager found is taken; if none exists the builder is left
            // untouched and platform TLS applies.
            X509TrustManager trustManager = null;
            for (TrustManager trustManagerCandidate : trustManagerFactory.getTrustManagers()) {
                if (trustManagerCandidate instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) trustManagerCandidate;
                    break;
                }
            }
            if (trustManager == null) {
                return;
            }

            // The SSLContext comes from a fresh Conscrypt provider, and OkHttp is given both its
            // socket factory and the matching trust manager.
            SSLContext sslContext = SSLContext.getInstance("TLS", Conscrypt.newProvider());
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            clientBuilder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (Exception e) {
            // Any failure in the setup is logged and swallowed, leaving the builder on platform
            // TLS rather than failing client creation.
            Log.w("BizApi", "Bundled TLS unavailable, falling back to platform TLS", e);
        }
    }

    private static okhttp3.OkHttpClient createClient(Context context, boolean useTokenInterceptor, int timeout) {
        // A ping interval of 0 means buildClient leaves pings off.
        return buildClient(context, useTokenInterceptor, timeout, 0);
    }

    private static okhttp3.OkHttpClient buildClient(Context context, boolean useTokenInterceptor, int timeout, int pingInterval) {
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS);

        // Only createApiWithRetry passes a nonzero interval; e.g. 30 sends a ping every 30 s on
        // the connection.
        if (pingInterval > 0) {
            builder.pingInterval(pingInterval, TimeUnit.SECONDS);
        }

        configureTls(builder);
        if (useTokenInterceptor) {
            builder.addInterceptor(new AuthHeaderInterceptor(context));
        }
        // Observable.fromCallable reruns NetworkUtils.isNetworkConnectedLegacy on each
        // subscription, which NetworkStatusInterceptor makes once per request, so connectivity is
        // rechecked every call.
        builder.addInterceptor(new NetworkStatusInterceptor(io.reactivex.Observable.fromCallable(() -> NetworkUtils.isNetworkConnectedLegacy(context))));

        if (debugEnabled) {
            okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor(message -> {
                logDebug(message);
            });
            loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }

        return builder.build();
    }

    /**
     * HttpLoggingInterceptor logs each header as "Name: value", so a line such as "Authorization:
     * xyz" is replaced whole; every other line is logged as is.
     */
    private static void logDebug(String message) {
        // Keep the access token out of the log
        if (message != null && message.startsWith("Authorization:")) {
            message = "Authorization: <redacted>";
        }
        Log.d("BizApi", message);
    }

    /**
     * Uses UPPER_CAMEL_CASE, so a Java field dealerId is read from and written as JSON "DealerId",
     * under BASE_URL + "fmcgws/". It builds its own client with 60 s timeouts, the auth header
     * always added and no ping. All of the dealer tasks call it.
     */
    public static Retrofit createApi(Context context) {
        Gson gson=new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .create();
        Retrofit.Builder apiBuilder = new Retrofit.Builder()
                .baseUrl(BASE_URL + "fmcgws/")
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson));
        okhttp3.OkHttpClient.Builder clientBuilder=new okhttp3.OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60,TimeUnit.SECONDS)
                .writeTimeout(60,TimeUnit.SECONDS);
        configureTls(clientBuilder);
        clientBuilder
                .addInterceptor(new AuthHeaderInterceptor(context))
                .addInterceptor(new NetworkStatusInterceptor(io.reactivex.Observable.fromCallable(() -> NetworkUtils.isNetworkConnectedLegacy(context))));
        if(debugEnabled){
            okhttp3.logging.HttpLoggingInterceptor loggingInterceptor=new okhttp3.logging.HttpLoggingInterceptor(
                    new okhttp3.logging.HttpLoggingInterceptor.Logger() {
                        @Override
                        public void log(String message) {
                            logDebug(message);
                        }
                    }
            );
            loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(loggingInterceptor);
        }
        apiBuilder.client(clientBuilder.build());
        return apiBuilder.build();
    }

    /**
     * Root base URL and default Gson naming, with no AuthHeaderInterceptor, so requests carry
     * neither Authorization nor the device headers.
     */
    public static Retrofit createLegacyApi(Context context) {
        Gson gson = new GsonBuilder().create();
        Retrofit.Builder apiBuilder = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson));
        apiBuilder.client(createClient(context, false, 60));
        return apiBuilder.build();
    }

    public static Retrofit createDefaultApi(Context context) {
        return createApiWithTimeout(context, 60);
    }

    /**
     * One timeout value applies separately to connect, read and write, each in seconds.
     */
    public static Retrofit createApiWithTimeout(Context context, int timeout) {
        Gson gson = new GsonBuilder().create();
        Retrofit.Builder apiBuilder = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson));
        apiBuilder.client(createClient(context, true, timeout));
        return apiBuilder.build();
    }

    /**
     * The ping interval is set to the same number of seconds as the timeout, e.g. 20 gives 20 s
     * timeouts and a 20 s ping; no RetryInterceptor is added here.
     */
    public static Retrofit createApiWithRetry(Context context, int timeout) {
        Gson gson = new GsonBuilder().create();
        Retrofit.Builder apiBuilder = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson));
        apiBuilder.client(buildClient(context, true, timeout, timeout));
        return apiBuilder.build();
    }

    public static Retrofit createApiWithDefaults(Context context) {
        // Identical to createApi.
        return createApi(context);
    }

    /** The fmcgws/ client, as createApi. */
    public static Retrofit getApi(Context context) {
        return createApi(context);
    }

    /** The fmcgws/ client, as createApi. */
    public static Retrofit getClient(Context context) {
        return createApi(context);
    }

    /** The fmcgws/ client, as createApi. */
    public static Retrofit getRetrofit(Context context) {
        return createApi(context);
    }

    /** The root (microservice) client, as createDefaultApi. */
    public static Retrofit getMicroserviceRetrofit(Context context) {
        return createDefaultApi(context);
    }

    /** The root (microservice) client, as createDefaultApi. */
    public static Retrofit getMicroServiceClient(Context context) {
        return createDefaultApi(context);
    }

    /** The root (microservice) client, as createDefaultApi. */
    public static Retrofit DEFAULT_INSTANCE(Context context) {
        return createDefaultApi(context);
    }

    /**
     * useEnvBaseUrl true gives the root URL with IDENTITY field names; false gives fmcgws/ with
     * UPPER_CAMEL_CASE, matching createApi. RetryInterceptor(5, 15000) allows six attempts and up
     * to 75 s of sleeping. Because the logger is added after it, each attempt is logged
     * separately.
     */
    public static Retrofit createApiForEnvironment(Context context, boolean useEnvBaseUrl, int timeoutSeconds) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(useEnvBaseUrl ? FieldNamingPolicy.IDENTITY : FieldNamingPolicy.UPPER_CAMEL_CASE)
                .create();

        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(new AuthHeaderInterceptor(context))
                .addInterceptor(new NetworkStatusInterceptor(io.reactivex.Observable.fromCallable(() -> NetworkUtils.isNetworkConnectedLegacy(context))))
                .addInterceptor(new RetryInterceptor(5, 15000));

        // Calling this after the interceptors is harmless, since the socket factory is set
        // independently of the interceptor list.
        configureTls(builder);

        if (debugEnabled) {
            okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor(message -> {
                logDebug(message);
            });
            loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }

        return new Retrofit.Builder()
                .baseUrl(useEnvBaseUrl ? BASE_URL : BASE_URL + "fmcgws/")
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                .client(builder.build())
                .build();
    }

    /**
     * Adds Authorization only when TokenStore holds an access token. The client, OS, app, device,
     * battery, GPS and user headers are attached to every request regardless, each one evaluated
     * again per call.
     */
    static class AuthHeaderInterceptor implements okhttp3.Interceptor {

        private Context context;

        public AuthHeaderInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
            okhttp3.Request.Builder requestBuilder = chain.request().newBuilder();
            if (TokenStore.getAccessToken(context) != null) {
                requestBuilder = requestBuilder.addHeader("Authorization", AuthHeader.authorizationHeader(context));
            }
            return chain.proceed(requestBuilder.addHeader("client_type", "MOBILE")
                    .addHeader("client_uuid", DeviceInfo.getDeviceIdentifier(context))
                    .addHeader("os", "Android")
                    .addHeader("os_version", DeviceInfo.getOsVersion())
                    .addHeader("app_version", AppInfo.getVersionName())
                    .addHeader("device_info", DeviceInfo.getDeviceModel())
                    .addHeader("battery_status", DeviceInfo.getBatteryLevelText(context))
                    .addHeader("gps_enabled", Boolean.toString(DeviceInfo.isGpsEnabled(context)))
                    .addHeader("user_info", UserSession.describeUser(context))
                    .build());
        }
    }

    /**
     * networkActive starts false and changes only through the source callback, which each request
     * subscribes to afresh. While it is false, the request throws NoConnectivityException without
     * proceeding down the chain.
     */
    static class NetworkStatusInterceptor implements okhttp3.Interceptor {

        private boolean networkActive;
        private final io.reactivex.Observable<Boolean> networkActiveSource;

        public NetworkStatusInterceptor(io.reactivex.Observable<Boolean> networkActiveSource) {
            this.networkActiveSource = networkActiveSource;
        }

        private void setNetworkActive(Boolean networkActive) {
            this.networkActive = networkActive;
        }

        private static void logNetworkError(Throwable throwable) {
            Log.e("BizApi","NetworkActive error " + throwable.getMessage());
        }

        @Override
        public Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
            // With no scheduler, fromCallable runs during subscribe, so the flag is set before the
            // check below. If the callable throws, only a log line results and networkActive keeps
            // its last value, false on the first request.
            networkActiveSource.subscribe(this::setNetworkActive,NetworkStatusInterceptor::logNetworkError);
            if (!networkActive) {
                throw new NoConnectivityException();
            }
            return chain.proceed(chain.request());
        }
    }


    /**
     * Makes maxRetries + 1 attempts with a fixed delay, sleeping on the calling thread, and
     * returns the first response whose isSuccessful() is true, or else the final attempt's response.
     * A maxRetries of 0 gives one attempt and no sleep.
     */
    public static class RetryInterceptor implements okhttp3.Interceptor {
        private int maxRetries;
        private long retryDelayMillis;

        public RetryInterceptor(int maxRetries, long retryDelayMillis) {
            this.maxRetries = maxRetries;
            this.retryDelayMillis = retryDelayMillis;
        }

        @Override
        public Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
            okhttp3.Request request = chain.request();
            Response response = null;
            IOException lastException = null;

            for (int attempt = 0; attempt <= maxRetries; attempt++) {
                try {
                    response = chain.proceed(request);
                    // The final attempt's response is returned even when unsuccessful, so callers
                    // see the real status code rather than an exception.
                    if (response.isSuccessful() || attempt == maxRetries) {
                        return response;
                    }
                    // An unsuccessful response is closed before the next proceed, releasing its
                    // connection and body.
                    response.close();
                } catch (IOException e) {
                    lastException = e;
                }

                // No sleep follows the last attempt. With maxRetries 2 and a delay of 1000,
                // attempts 0, 1 and 2 run with at most 2 s of sleep between them.
                if (attempt < maxRetries) {
                    try {
                        Thread.sleep(retryDelayMillis);
                    } catch (InterruptedException ie) {
                        // The interrupt flag is restored before converting to IOException, so the
                        // caller can still see the thread was interrupted.
                        Thread.currentThread().interrupt();
                        throw new IOException("Retry interrupted", ie);
                    }
                }
            }

            // This is the exception from the final attempt, which returned no response.
            if (lastException != null) {
                throw lastException;
            } else {
                throw new IOException("Failed to complete request after " + maxRetries + " retries");
            }
        }
    }

}
