package com.dalveno.generic;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.robiSfa.R;

import backend.BackendServer;

/**
 * Starts the backend stand-in once per test JVM and points the app's client factory at it through the
 * backend.url setting, which the factory reads when it is first loaded.
 */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized void start() {
        androidCallbacks();
        if (System.getProperty("backend.url") != null) {
            return;
        }
        try {
            server = new BackendServer(0);
            server.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("backend.url", "http://127.0.0.1:" + server.getPort() + "/");
    }

    /**
     * Retrofit hands answers to the main thread only under Android's VM name, which the host VM lacks: its
     * platform is chosen once under that name, so answers reach the screens on the main looper as on a device.
     */
    private static void androidCallbacks() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, TestBackend.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * Gives the host what a phone has and the clients check on each request: a device id (ANDROID_ID) and an
     * active network with internet.
     */
    public static void startDevice(Context context) {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "host-device");
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), internet);
    }

    /**
     * Starts the content providers that the manifest declares (WorkManager's and Picasso's initializers, the
     * file provider), as a device does when the app process starts; the host runs none by itself.
     */
    public static void startProviders(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                @SuppressWarnings("unchecked")
                Class<? extends ContentProvider> type =
                        (Class<? extends ContentProvider>) Class.forName(provider.name);
                Robolectric.buildContentProvider(type).create(provider);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the activity starts another screen, or fails after the given time. */
    public static Intent nextStarted(Activity from, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Runs the main looper for the given time, so answers of the backend reach the screen. */
    public static void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Starts the providers and signs in as the seeded manager through LoginActivity; returns the Sync screen it opens. */
    public static Intent signIn() throws InterruptedException {
        startProviders(androidx.test.core.app.ApplicationProvider.getApplicationContext());
        // A device always has an ANDROID_ID, which the request headers carry; the host has none by itself.
        android.provider.Settings.Secure.putString(
                androidx.test.core.app.ApplicationProvider.getApplicationContext().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "host-device");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_id)).setText("manager");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("manager123");
        login.findViewById(R.id.btn_login).performClick();
        Intent sync = nextStarted(login, 30);
        if (sync == null) throw new AssertionError("sign-in opened no screen");
        return sync;
    }
}
