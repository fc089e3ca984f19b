package com.dalveno.generic.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.microservice.AndroidAppInfoDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.notice.NoticeDetailsActivity;
import com.dalveno.robiSfa.R;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.cache.ReportRepository;
import app.model.NavDestination;
import app.model2.LabelUrlRecord;
import app.support.UserSession;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private static RemoteMessage message(String title, String type, String id) {
        return new RemoteMessage.Builder("app")
                .addData("Title", title).addData("Body", title + " body")
                .addData("Type", type).addData("Id", id).build();
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void eachPushIsStoredAndOpensItsOwnScreen() throws Exception {
        TestBackend.start();
        TestBackend.signIn();
        Context context = ApplicationProvider.getApplicationContext();
        MyFirebaseMessagingService service =
                Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Messages arrive on a background thread, as the push service delivers them.
        Thread delivery = new Thread(() -> {
            for (RemoteMessage pushed : new RemoteMessage[]{message("Holiday notice", "NOTICE", "1"),
                    message("Route changed", "ROUTE_CHANGED", "5"), message("Invoice failed", "FAILED_CUSTOMER_INVOICE", "7")}) {
                service.onMessageReceived(pushed);
                try {
                    Thread.sleep(5);
                } catch (InterruptedException ignored) {
                }
            }
        });
        delivery.start();
        delivery.join(10000);

        List<Notification> shown = shadowOf((NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(3, shown.size());
        Intent notice = null;
        Intent route = null;
        Intent invoice = null;
        for (Notification notification : shown) {
            Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
            String title = String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
            if (title.equals("Holiday notice")) notice = opened;
            if (title.equals("Route changed")) route = opened;
            if (title.equals("Invoice failed")) invoice = opened;
        }
        // The route message, tapped after the invoice arrived, still opens the notification list.
        assertEquals(R.id.dest_notification, ((NavDestination) route.getSerializableExtra("MIDDLEWARE_BUNDLE")).getPosition());
        assertNotNull(notice);
        assertEquals(NoticeDetailsActivity.class.getName(), notice.getComponent().getClassName());
        NoticeDetailsActivity details = Robolectric.buildActivity(NoticeDetailsActivity.class, notice).setup().get();
        TestBackend.idleFor(3000);
        // The pushed id opens notice 1 as the backend holds it.
        assertTrue(texts(details.getWindow().getDecorView()).contains("Price update"));
        assertNotNull(invoice);
        assertEquals(HomeActivity.class.getName(), invoice.getComponent().getClassName());
        NavDestination destination = (NavDestination) invoice.getSerializableExtra("MIDDLEWARE_BUNDLE");
        assertEquals(R.id.dest_customer_invoice_details, destination.getPosition());
        assertEquals(7L, destination.getArgs().getLong("DETAILS_ID_KEY"));

        LiveData<List<LabelUrlRecord>> stored = ReportRepository
                .getInstance(((DalveNoApplication) context).getDatabase()).getAll();
        stored.observeForever(rows -> { });
        // The database is the process's one instance, so messages of other tests may stand beside these.
        List<LabelUrlRecord> ours = new java.util.ArrayList<>();
        long end = System.currentTimeMillis() + 10000;
        while (ours.size() < 2 && System.currentTimeMillis() < end) {
            TestBackend.idleFor(100);
            ours.clear();
            if (stored.getValue() == null) continue;
            for (LabelUrlRecord row : stored.getValue()) {
                if (Long.valueOf(row.getLabel().equals("Holiday notice") ? 1L : 7L).equals(row.getParentId())) ours.add(row);
            }
        }
        assertEquals(2, ours.size());
        for (LabelUrlRecord row : ours) {
            boolean isNotice = row.getLabel().equals("Holiday notice");
            assertEquals(isNotice ? "NOTICE" : "FAILED_CUSTOMER_INVOICE", row.getImageUrl());
            assertEquals(Long.valueOf(isNotice ? 1L : 7L), row.getParentId());
        }
    }

    @Test
    public void updatePushStoresTheNewVersionAndItsDownloadAddress() throws Exception {
        TestBackend.start();
        TestBackend.signIn();
        Context context = ApplicationProvider.getApplicationContext();
        MyFirebaseMessagingService service =
                Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        RemoteMessage update = new RemoteMessage.Builder("app").addData("Title", "Update").addData("Body", "New version")
                .addData("Type", "APP_UPDATE").addData("Payload", "{\"AndroidAppVersion\":\"2.71.0\","
                        + "\"AndroidAppUrl\":\"https://gateway.example/app-2.71.0.apk\",\"MinimumAndroidAppVersion\":\"2.70.0\"}").build();
        Thread delivery = new Thread(() -> service.onMessageReceived(update));
        delivery.start();
        delivery.join(10000);

        AndroidAppInfoDto stored = null;
        for (int i = 0; i < 100 && (stored == null || stored.getAndroidAppUrl() == null); i++) {
            Thread.sleep(50);
            stored = UserSession.getOrganization(context);
        }
        assertNotNull(stored);
        assertEquals("2.71.0", stored.getAndroidAppVersion());
        assertEquals("https://gateway.example/app-2.71.0.apk", stored.getAndroidAppUrl());
    }
}
