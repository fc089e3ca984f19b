package com.dalveno.generic.ui.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.model2.Account;

import com.dalveno.generic.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackingMapActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void marksEachPointOfTheDaysTimelineInOrder() throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        // A team member's row passes the user (id in openedAt) and the day, as the attendance list does.
        Account user = new Account();
        user.setOpenedAt(2L);
        user.setAccountNumber("Rana Rep");
        Intent day = new Intent(ApplicationProvider.getApplicationContext(), TrackingMapActivity.class)
                .putExtra("USER_DETAILS_KEY", user)
                .putExtra("CALENDAR_KEY", Calendar.getInstance());
        TrackingMapActivity screen = Robolectric.buildActivity(TrackingMapActivity.class, day).setup().get();
        TestBackend.idleFor(3000);

        HostMap map = new HostMap();
        screen.onMapReady(map.map);

        List<String> points = map.titles();
        assertEquals("the seeded timeline's three points are marked", 3, points.size());
        assertTrue(points.get(0), points.get(0).startsWith("1) "));
        assertTrue(points.get(2), points.get(2).startsWith("3) "));
        assertTrue("the second point shows its address", containsSnippet(map, "Banani"));
    }

    private static boolean containsSnippet(HostMap map, String text) {
        for (com.google.android.gms.maps.model.MarkerOptions marker : map.markers)
            if (marker.getSnippet() != null && marker.getSnippet().contains(text)) return true;
        return false;
    }
}
