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
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.dalveno.generic.ui.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.concurrent.Executors;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;

import backend.BackendServer;

/**
 * Starts the backend stand-in once per test JVM and points the app's client factory at it through the
 * backend.url setting, which the factory reads when it is first loaded. Each later start() loads the seed
 * afresh, so every test class begins from the seed whatever the classes before it changed.
 */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized void start() {
        androidCallbacks();
        try {
            // A test class with its own shadows runs in another sandbox, which has its own server.
            if (server != null) {
                server.reset();
            } else {
                server = new BackendServer(0);
                server.start();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("backend.url", "http://127.0.0.1:" + server.getPort() + "/");
    }

    /** The records the backend stand-in holds, for tests that check what the app sent. */
    public static backend.RecordStore store() {
        return server.getStore();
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
     * active, validated network with internet.
     */
    public static void startDevice(Context context) {
        startViewModels();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "host-device");
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), internet);
    }

    /**
     * Starts the content providers that the manifest declares (WorkManager's, Picasso's and the process
     * lifecycle's initializers, the file provider), as a device does when the app process starts; the host runs none by itself.
     */
    public static void startProviders(Context context) {
        try {
            // A device starts the app's process with no activity started; the host keeps the process
            // lifecycle's counts of started and resumed activities from the tests before.
            Object owner = androidx.lifecycle.ProcessLifecycleOwner.get();
            setField(owner, "mStartedCounter", 0);
            setField(owner, "mResumedCounter", 0);
            setField(owner, "mPauseSent", true);
            setField(owner, "mStopSent", true);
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

    /**
     * Lets go of the databases, the caches over them and the HTTP client (with the context, so the signed-in
     * user, of an earlier test) that earlier tests built, as a new process starts with none (see HostApplication).
     */
    static void startProcess() {
        try {
            java.util.List<Class<?>> singletons = new java.util.ArrayList<>(java.util.Arrays.asList(
                    com.dalveno.generic.database.AppDatabase.class, app.db.AppSqliteDatabase.class));
            for (String name : new java.io.File(TestBackend.class.getResource("/app/cache").toURI()).list()) {
                if (!name.contains("$")) singletons.add(Class.forName("app.cache." + name.replace(".class", "")));
            }
            for (Class<?> singleton : singletons) {
                java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            java.lang.reflect.Field client = app.support.ApiClient.class.getDeclaredField("client");
            client.setAccessible(true);
            client.set(null, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    /**
     * Starts WorkManager for this test's app as a device does in the app's own (default) process, where work
     * runs when its constraints are met; the host's start-up keeps the first test's WorkManager otherwise.
     */
    public static void startWork(Context context) {
        context.getApplicationInfo().processName = context.getPackageName();
        Trackers.setInstance(null);
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, new Configuration.Builder().build(),
                new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor())));
    }

    /**
     * Lets this test's view models see this test's app, as on a device where a process has one app: the
     * library keeps the app it was first given in a static factory, which on the host is an earlier test's.
     */
    public static void startViewModels() {
        try {
            java.lang.reflect.Field factory =
                    androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Gives later tests back the WorkManager that the host's start-up made (see startWork). */
    public static void stopWork() {
        WorkManagerImpl.setDelegate(null);
        Trackers.setInstance(null);
    }

    /** Grants the location permissions that the launcher asks for, as the user does on the app's first start. */
    public static void grantLocation(Context context) {
        shadowOf((android.app.Application) context.getApplicationContext()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.FOREGROUND_SERVICE_LOCATION);
    }

    /**
     * Runs the services the app started, as the system does on a device: each is created and handed its
     * start command; the host starts none by itself.
     */
    public static void runStartedServices(Context context) throws ClassNotFoundException {
        Intent intent;
        while ((intent = shadowOf((android.app.Application) context.getApplicationContext()).getNextStartedService()) != null) {
            Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Service.class),
                    intent).create().startCommand(0, 1);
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
        return signIn("manager", "manager123");
    }

    /** Signs in as the seeded user through LoginActivity, as signIn() does for the manager. */
    public static Intent signIn(String user, String password) throws InterruptedException {
        // A new process starts with Home's middleware flag down; the host keeps static state from earlier tests.
        com.dalveno.generic.ui.HomeActivity.middlewareMode = false;
        startViewModels();
        startProviders(androidx.test.core.app.ApplicationProvider.getApplicationContext());
        // A device always has an ANDROID_ID, which the request headers carry; the host has none by itself.
        android.provider.Settings.Secure.putString(
                androidx.test.core.app.ApplicationProvider.getApplicationContext().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "host-device");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_id)).setText(user);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // Screens that the user before started (the sign-in screen that a log-out opens) are not the Sync screen.
        Intent sync;
        do {
            sync = nextStarted(login, 30);
        } while (sync != null && !new android.content.ComponentName(login, SyncActivity.class).equals(sync.getComponent()));
        if (sync == null) throw new AssertionError("sign-in opened no screen");
        return sync;
    }

    /**
     * Stores the signed-in user with its role's modules and permissions, as the last step of Sync does, for
     * tests of the screens after Sync that take this step alone.
     */
    public static void storeUser(Context context) throws InterruptedException {
        final boolean[] answered = {false};
        new user.UserSelfPresenter(context, event -> {
            if (event.getData() instanceof com.dalveno.generic.dto.UserDTO) {
                app.support.UserSession.saveUserSession(context, (com.dalveno.generic.dto.UserDTO) event.getData());
            }
            answered[0] = true;
        }).setShowProgress(false).loadData();
        long end = System.currentTimeMillis() + 20_000L;
        while (!answered[0] && System.currentTimeMillis() < end) idleFor(50);
        if (!answered[0]) throw new AssertionError("the backend did not answer user/self");
    }

    /** Logs out from Home's More tab, as a user hands the phone to the next user. */
    public static void logOut(HomeActivity home) throws InterruptedException {
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.dest_more);
        idleFor(500);
        home.findViewById(R.id.tv_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(1000);
    }

    /** Taps the list row, grid entry or view that shows the given text. */
    public static boolean click(View root, String text) {
        layout(root);
        View shown = shown(root, text);
        while (shown != null && !shown.hasOnClickListeners() && shown.getParent() instanceof View) shown = (View) shown.getParent();
        return shown != null && shown.performClick();
    }

    private static View shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return view instanceof RecyclerView ? ((ViewGroup) view).getChildAt(i) : found;
        }
        return null;
    }

    /** Lays the lists under the view out as on a phone's screen, so their rows exist. */
    public static void layout(View view) {
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 4000);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) layout(((ViewGroup) view).getChildAt(i));
    }
}
