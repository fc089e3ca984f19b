package com.dalveno.generic.ui.tracking;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class SyvaNorCurrentLocationMapActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void marksTheLatestUploadOfTheDayOfEachTeamMember() throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        String today = LocalDate.now().toString();
        TrackingMapActivityTest.upload(new Object[]{23.7806, 90.4070, today + "T09:00:00", "Gulshan"},
                new Object[]{23.8103, 90.4125, today + "T09:30:00", "Banani"},
                new Object[]{23.8223, 90.3654, LocalDate.now().minusDays(1) + "T18:00:00", "Mirpur"});
        // The report tab's location button opens the map without extras: today's last locations.
        SyvaNorCurrentLocationMapActivity screen =
                Robolectric.buildActivity(SyvaNorCurrentLocationMapActivity.class).setup().get();
        TestBackend.idleFor(3000);

        HostMap map = new HostMap();
        screen.onMapReady(map.map);

        assertEquals("one marker: only the manager uploaded today", 1, map.markers.size());
        MarkerOptions manager = map.markers.get(0);
        assertEquals("Arif Manager (U-001) Area Manager", manager.getTitle());
        assertEquals("the later of the day's two uploads", 23.8103, manager.getPosition().latitude, 1e-6);
        assertEquals(90.4125, manager.getPosition().longitude, 1e-6);
    }
}
