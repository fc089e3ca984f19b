package com.dalveno.generic.ui.notification;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.fcm.MyFirebaseMessagingService;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationHolderFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static RemoteMessage message(String title, String id) {
        return new RemoteMessage.Builder("app").addData("Title", title).addData("Body", title + " body")
                .addData("Type", "NOTICE").addData("Id", id).build();
    }

    /** Two pushed notifications are stored, and the dashboard's bell lists both in the notification tab. */
    @Test
    public void bellListsTheStoredNotifications() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Thread delivery = new Thread(() -> {
            service.onMessageReceived(message("Holiday notice", "41"));
            service.onMessageReceived(message("Price change", "42"));
        });
        delivery.start();
        delivery.join(10000);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);
        home.findViewById(R.id.iv_notification).performClick();
        TestBackend.idleFor(1500);

        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(NotificationHolderFragment.class, shown.getClass());
        ListView list = null;
        for (Fragment tab : shown.getChildFragmentManager().getFragments()) {
            if (tab instanceof NotificationListFragment) list = tab.getView().findViewById(R.id.listView);
        }
        assertEquals(2, list.getAdapter().getCount());
    }
}
