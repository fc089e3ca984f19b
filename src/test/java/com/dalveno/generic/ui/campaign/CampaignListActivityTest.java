package com.dalveno.generic.ui.campaign;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CampaignListActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void dashboardCampaignListShowsTheCustomerCampaigns() throws Exception {
        TestBackend.signIn();

        // The dashboard's campaign entry opens the list with IS_PRIMARY false (customer campaigns).
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CampaignListActivity.class);
        intent.putExtra("IS_PRIMARY", false);
        CampaignListActivity screen = Robolectric.buildActivity(CampaignListActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);

        ListView list = screen.findViewById(R.id.list);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((CampaignDTO) list.getAdapter().getItem(i)).getName());
        }
        Set<String> seeded = new HashSet<>();
        seeded.add("Summer Cola Offer");
        seeded.add("Chips Festival Offer");
        assertEquals(seeded, names);
    }
}
