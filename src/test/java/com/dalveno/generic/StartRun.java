package com.dalveno.generic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.MainActivity;
import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;


/**
 * The program's start in its host: Robolectric runs the launcher against the backend stand-in on this
 * machine, signs in as the seeded user, passes Sync and lands on Home. Each screen's visible texts are
 * printed and a PNG of it is saved under target/start/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
    private static int shot;

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Test
    public void startSignInSyncAndReachHome() throws Exception {
        android.content.Context context = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(context);
        TestBackend.startProviders(context);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        show("launcher", main);
        // The host answers the permission request as a person granting every permission would.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        shadowOf(main.getApplication()).grantPermissions(request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(main, 5)).setup().get();
        show("login", login);
        ((EditText) login.findViewById(R.id.et_login_id)).setText("manager");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("manager123");
        login.findViewById(R.id.btn_login).performClick();

        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, next(login, 30)).setup().get();
        show("sync", sync);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next(sync, 120)).setup().get();
        TestBackend.idleFor(2000);
        show("home", home);
    }

    private static Intent next(Activity from, int seconds) throws InterruptedException {
        Intent intent = TestBackend.nextStarted(from, seconds);
        if (intent == null) {
            show("stuck", from);
            throw new AssertionError(from.getClass().getSimpleName() + " opened no screen in " + seconds + " s");
        }
        return intent;
    }

    private static void show(String name, Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + texts);
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        System.out.println("   screenshot: " + file.getPath());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
