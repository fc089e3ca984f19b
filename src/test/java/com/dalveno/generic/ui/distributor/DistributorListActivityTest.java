package com.dalveno.generic.ui.distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/**
 * The distributor picker lists what the first sync stored on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class DistributorListActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void listShowsTheDistributorsOfTheFirstSync() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        Intent syncIntent = TestBackend.signIn();
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, syncIntent).setup().get();
        assertNotNull("the first sync ends on Home", TestBackend.nextStarted(sync, 60));

        DistributorListActivity screen = Robolectric.buildActivity(DistributorListActivity.class).setup().get();

        ListView list = screen.findViewById(R.id.list);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((DistributorDTO) list.getAdapter().getItem(i)).getName());
        }
        Set<String> seeded = new HashSet<>();
        seeded.add("Central Distribution Ltd");
        seeded.add("Eastern Traders");
        assertEquals(seeded, names);
    }
}
