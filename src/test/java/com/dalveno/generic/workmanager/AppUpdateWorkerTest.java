package com.dalveno.generic.workmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.support.UserSession;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateWorkerTest {

    private String publishedVersion;

    @After
    public void restore() {
        TestBackend.stopWork();
        if (publishedVersion != null) publish(publishedVersion);
    }

    private static void publish(String version) {
        JsonObject change = new JsonObject();
        change.addProperty("androidAppVersion", version);
        TestBackend.store().update("organization", 1, change);
    }

    @Test
    public void aHomeStartAfterANewVersionIsPublishedNotifiesOfIt() throws Exception {
        TestBackend.start();
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(context);
        TestBackend.signIn();
        TestBackend.startWork(context);
        publishedVersion = TestBackend.store().find("organization", 1).get("androidAppVersion").getAsString();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A first start stores the published version the app has seen, and shows nothing for it.
        Robolectric.buildActivity(HomeActivity.class).setup();
        long end = System.currentTimeMillis() + 30000;
        while (UserSession.getOrganization(context) == null && System.currentTimeMillis() < end) {
            TestBackend.idleFor(200);
        }
        assertEquals(publishedVersion, UserSession.getOrganization(context).getAndroidAppVersion());
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        publish("2.71.0");
        Robolectric.buildActivity(HomeActivity.class).setup();
        end = System.currentTimeMillis() + 30000;
        while (shadowOf(manager).getAllNotifications().isEmpty() && System.currentTimeMillis() < end) {
            TestBackend.idleFor(200);
        }

        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Check Update", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
