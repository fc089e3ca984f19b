package com.dalveno.generic.ui.engagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class EngagementListActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void customerEngagementListShowsTheBackendsEngagements() throws Exception {
        TestBackend.signIn();
        Intent fromTeamTab = new Intent().putExtra("VISIT_TYPE", "PENDING_VISIT_LIST");
        EngagementOptionActivity option = Robolectric.buildActivity(EngagementOptionActivity.class, fromTeamTab).setup().get();
        option.findViewById(R.id.btn_customer_visit).performClick();
        Intent next = TestBackend.nextStarted(option, 5);
        assertNotNull(next);

        EngagementListActivity screen = Robolectric.buildActivity(EngagementListActivity.class, next).setup().get();
        TestBackend.idleFor(2000);

        ListView list = screen.findViewById(R.id.list_visit);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((EngagementDTO) list.getAdapter().getItem(i)).getCustomer().getCustomerName());
        }
        Set<String> seeded = new HashSet<>();
        seeded.add("Corner Grocery");
        seeded.add("Station Kiosk");
        assertEquals(seeded, names);
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_visit_count)).getText().toString());
    }
}
