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

@RunWith(RobolectricTestRunner.class)
public class SyvaNorCurrentLocationMapActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void marksTheLastLocationOfEachTeamMember() throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        // The report tab's location button opens the map without extras: today's last locations.
        SyvaNorCurrentLocationMapActivity screen =
                Robolectric.buildActivity(SyvaNorCurrentLocationMapActivity.class).setup().get();
        TestBackend.idleFor(3000);

        HostMap map = new HostMap();
        screen.onMapReady(map.map);

        assertEquals("one marker per seeded team member", 2, map.markers.size());
        MarkerOptions first = map.markers.get(0);
        assertEquals(23.7806, first.getPosition().latitude, 1e-6);
        assertEquals(90.3654, map.markers.get(1).getPosition().longitude, 1e-6);
    }
}
