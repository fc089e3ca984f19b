package com.dalveno.generic.ui.requisition;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MimeLixDTO;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MimeLixListActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** Each distributor's requisitions, as the distributor details screen opens the list: two distributors, two answers. */
    @Test
    public void requisitionListShowsThatDistributorsRequisitions() throws Exception {
        TestBackend.signIn();
        assertEquals(Set.of("5 Depot Lane"), addresses(1L));
        assertEquals(Set.of("9 River Street"), addresses(2L));
    }

    private static Set<String> addresses(long distributorId) throws Exception {
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(distributorId);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MimeLixListActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", true);
        intent.putExtra("ORDER_TYPE", "ORDER_HISTORY_FROM_DISTRIBUTOR");
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        MimeLixListActivity screen = Robolectric.buildActivity(MimeLixListActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);
        ListView list = screen.findViewById(R.id.list);
        Set<String> addresses = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            addresses.add(((MimeLixDTO) list.getAdapter().getItem(i)).getShippingAddress());
        }
        return addresses;
    }
}
