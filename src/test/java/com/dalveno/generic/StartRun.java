package com.dalveno.generic;

import static org.junit.Assert.assertTrue;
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
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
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
@Config(qualifiers = "w411dp-h891dp")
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

        LoginActivity login = follow(main, LoginActivity.class, 5);
        show("login", login);
        ((EditText) login.findViewById(R.id.et_login_id)).setText("manager");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("manager123");
        login.findViewById(R.id.btn_login).performClick();

        SyncActivity sync = follow(login, SyncActivity.class, 30);
        HomeActivity home = follow(sync, HomeActivity.class, 120);
        TestBackend.runStartedServices(home);
        show("sync", sync);
        TestBackend.idleFor(2000);
        show("home", home);
        BottomNavigationView tabs = home.findViewById(R.id.bottom_nav_view);
        assertTrue("the Team tab shows for a user with subordinates", tabs.getMenu().findItem(R.id.dest_team).isVisible());
    }

    /**
     * Runs the main looper until the screen starts another one, answers a permission request on the way as a
     * person granting every permission would, and builds the next screen from the intent that opens it; fails
     * when the screen opens anything other than the expected next step.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> next, int seconds) throws InterruptedException {
        while (true) {
            Intent intent = TestBackend.nextStarted(from, seconds);
            if (intent == null) {
                show("stuck", from);
                throw new AssertionError(from.getClass().getSimpleName() + " opened no screen in " + seconds + " s");
            }
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                ShadowActivity.PermissionsRequest request = shadowOf(from).getLastRequestedPermission();
                int[] granted = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                shadowOf(from.getApplication()).grantPermissions(request.requestedPermissions);
                from.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                continue;
            }
            if (intent.getComponent() == null || !intent.getComponent().getClassName().equals(next.getName())) {
                show("unexpected", from);
                throw new AssertionError(from.getClass().getSimpleName() + " opened " + intent + ", not "
                        + next.getSimpleName());
            }
            return Robolectric.buildActivity(next, intent).setup().get();
        }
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
