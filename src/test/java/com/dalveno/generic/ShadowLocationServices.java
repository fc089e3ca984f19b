package com.dalveno.generic;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

/**
 * Host stand-in for the fused location client of Google Play services, which the host lacks: it is
 * registered with its nested stand-ins for every test in robolectric.properties. The phone stands at a
 * fix in Dhaka until a test sets another with setLocation. getLastLocation and getCurrentLocation answer
 * with that fix; requestLocationUpdates hands it once to the callback on the given looper;
 * removeLocationUpdates succeeds. Other members are not used. {@link Client} stands in for the Play services connection of a
 * GoogleApiClient: connect() succeeds and calls the callbacks' onConnected on the main looper, as Play
 * services do. {@link FusedApi} does the same for LocationServices.FusedLocationApi, which works with
 * such a client.
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {

    private static Location fix;

    static {
        reset();
    }

    public static void setLocation(double latitude, double longitude) {
        fix = new Location("fused");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
    }

    @Resetter
    public static void reset() {
        setLocation(23.8103, 90.4125);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(
                FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLastLocation":
                        case "getCurrentLocation":
                            return Tasks.forResult(fix);
                        case "requestLocationUpdates":
                            if (args.length == 3 && args[1] instanceof LocationCallback) {
                                LocationCallback callback = (LocationCallback) args[1];
                                Looper looper = args[2] != null ? (Looper) args[2] : Looper.myLooper();
                                Location location = fix;
                                if (location != null) {
                                    new Handler(looper).post(() -> callback.onLocationResult(
                                            LocationResult.create(Collections.singletonList(location))));
                                }
                                return Tasks.forResult(null);
                            }
                            break;
                        case "removeLocationUpdates":
                            return Tasks.forResult(null);
                        default:
                            break;
                    }
                    throw new UnsupportedOperationException(method.toString());
                });
    }

    /**
     * Host stand-in for LocationServices.FusedLocationApi (the class that play-services-location 21.0.1
     * puts behind it), which would reach Play services through the client: requestLocationUpdates hands the
     * fix once to the listener on the calling thread's looper, as the library does; removeLocationUpdates
     * succeeds; getLastLocation answers with the fix.
     */
    @Implements(className = "com.google.android.gms.internal.location.zzau")
    public static class FusedApi {
        @Implementation
        protected PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                               LocationListener listener) {
            Location location = fix;
            new Handler(Looper.myLooper()).post(() -> listener.onLocationChanged(location));
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Implementation
        protected PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Implementation
        protected Location getLastLocation(GoogleApiClient client) {
            return fix;
        }
    }

    /**
     * Host stand-in for GoogleApiClient.Builder: it keeps the connection callbacks it is given and builds a
     * client whose connect() answers as Play services do, with onConnected on the main looper.
     */
    @Implements(GoogleApiClient.Builder.class)
    public static class Client {
        @RealObject
        private GoogleApiClient.Builder builder;
        private final List<GoogleApiClient.ConnectionCallbacks> callbacks = new ArrayList<>();

        @Implementation
        protected GoogleApiClient.Builder addConnectionCallbacks(GoogleApiClient.ConnectionCallbacks listener) {
            callbacks.add(listener);
            return builder;
        }

        @Implementation
        protected GoogleApiClient build() {
            return new HostApiClient(callbacks);
        }
    }

    /** A client connected by the host: connect() calls onConnected on the main looper; disconnect() ends it. */
    private static class HostApiClient extends GoogleApiClient {
        private final List<ConnectionCallbacks> callbacks;
        private boolean connected;

        HostApiClient(List<ConnectionCallbacks> callbacks) {
            this.callbacks = new ArrayList<>(callbacks);
        }

        @Override
        public void connect() {
            new Handler(Looper.getMainLooper()).post(() -> {
                connected = true;
                for (ConnectionCallbacks callback : new ArrayList<>(callbacks)) callback.onConnected(null);
            });
        }

        @Override
        public ConnectionResult blockingConnect() {
            connected = true;
            return new ConnectionResult(ConnectionResult.SUCCESS);
        }

        @Override
        public ConnectionResult blockingConnect(long time, TimeUnit unit) {
            return blockingConnect();
        }

        @Override
        public ConnectionResult getConnectionResult(Api<?> api) {
            return new ConnectionResult(ConnectionResult.SUCCESS);
        }

        @Override
        public PendingResult<Status> clearDefaultAccountAndReconnect() {
            throw new UnsupportedOperationException("clearDefaultAccountAndReconnect");
        }

        @Override
        public Looper getLooper() {
            return Looper.getMainLooper();
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public void reconnect() {
            disconnect();
            connect();
        }

        @Override
        public void registerConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
        }

        @Override
        public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
        }

        @Override
        public void stopAutoManage(FragmentActivity activity) {
        }

        @Override
        public void unregisterConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.remove(listener);
        }

        @Override
        public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
        }

        @Override
        public boolean hasConnectedApi(Api<?> api) {
            return connected;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public boolean isConnectionCallbacksRegistered(ConnectionCallbacks listener) {
            return callbacks.contains(listener);
        }

        @Override
        public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener listener) {
            return false;
        }
    }
}
