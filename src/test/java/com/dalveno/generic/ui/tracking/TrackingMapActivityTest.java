package com.dalveno.generic.ui.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.dao.LocationDao;
import app.location2.LocationUploadTask;
import app.model2.Account;
import app.support.PreferenceAccessor;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.LocationPointDTO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackingMapActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void marksTheUploadedPointsOfTheAskedDayInOrder() throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        String today = LocalDate.now().toString();
        upload(new Object[]{23.7806, 90.4070, today + "T09:00:00", "Gulshan"},
                new Object[]{23.8103, 90.4125, today + "T09:30:00", "Banani"},
                new Object[]{23.8103, 90.4125, today + "T10:00:00", "Banani"},
                new Object[]{23.8223, 90.3654, LocalDate.now().minusDays(1) + "T18:00:00", "Mirpur"});

        HostMap map = open(Calendar.getInstance());
        List<String> points = map.titles();
        assertEquals("the two places of the day, the stay at Banani as one point", 2, points.size());
        assertEquals(23.7806, map.markers.get(0).getPosition().latitude, 1e-6);
        assertEquals(points.get(1), "2) 09:30 AM - 10:00 AM", points.get(1));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        HostMap before = open(yesterday);
        assertEquals("the day before holds its one upload", 1, before.titles().size());
        assertTrue(before.markers.get(0).getSnippet().contains("Mirpur"));
    }

    /** The team list's row passes the signed-in manager (id in userId) and the day, as the attendance list does. */
    private static HostMap open(Calendar day) throws Exception {
        Account user = new Account();
        user.setUserId(1L);
        user.setUserName("Arif Manager");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TrackingMapActivity.class)
                .putExtra("USER_DETAILS_KEY", user)
                .putExtra("CALENDAR_KEY", day);
        TrackingMapActivity screen = Robolectric.buildActivity(TrackingMapActivity.class, intent).setup().get();
        TestBackend.idleFor(3000);
        HostMap map = new HostMap();
        screen.onMapReady(map.map);
        return map;
    }

    /**
     * Stores the fixes (latitude, longitude, time, address) as the location service does and runs the upload the
     * location upload worker runs, for the signed-in user with the tracking the sync stores for the seeded manager.
     */
    static void upload(Object[]... fixes) {
        Context context = ApplicationProvider.getApplicationContext();
        PreferenceAccessor.savePrefByType(context, "TRACK_LOCATION_FOR_24_7", "true", "BOOLEAN");
        LocationDao store = new LocationDao(context);
        // The location table outlives a test class, so fixes an earlier class left are cleared first.
        List<Long> left = new ArrayList<>();
        for (LocationPointDTO.PointDTO fix : store.getAll()) left.add(fix.getId());
        store.deleteByIds(left);
        for (Object[] fix : fixes) {
            LocationPointDTO.PointDTO point = new LocationPointDTO.PointDTO();
            point.setLatitude((Double) fix[0]);
            point.setLongitude((Double) fix[1]);
            point.setLocationTime((String) fix[2]);
            point.setAddress((String) fix[3]);
            store.insertPoint(point);
        }
        new LocationUploadTask(context).start();
        assertEquals("the upload took every fix", 0, store.count());
    }
}
