package com.dalveno.generic.ui.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The dashboard's customer list shows the customers of the first sync, and its search narrows them.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerListActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static Set<String> names(ListView list) {
        ListAdapter adapter = list.getAdapter();
        Set<String> names = new HashSet<>();
        for (int i = 0; i < adapter.getCount(); i++) names.add(((CustomerDTO) adapter.getItem(i)).getCustomerName());
        return names;
    }

    @Test
    public void listShowsSyncedCustomersAndSearchNarrowsThem() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        Intent syncIntent = TestBackend.signIn();
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, syncIntent).setup().get();
        assertNotNull("the first sync ends on Home", TestBackend.nextStarted(sync, 60));

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CustomerListActivity.class);
        intent.putExtra("FROM_DASHBOARD", true);
        CustomerListActivity screen = Robolectric.buildActivity(CustomerListActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.list);
        assertTrue(names(list).toString(), names(list).containsAll(Arrays.asList("Corner Grocery", "Fresh Mart", "Hilltop Store")));

        screen.onQueryChanged("fresh");
        TestBackend.idleFor(500);
        assertEquals(new HashSet<>(Arrays.asList("Fresh Mart")), names(list));
    }

    /** Opened for market 3, the list leaves out a customer of market 13. */
    @Test
    public void marketListLeavesOutMarketWhoseIdContainsIt() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.store().add("customer", JsonParser.parseString("{\"name\": \"Ridge Corner\", \"isApproved\": true, "
                + "\"markets\": [{\"id\": 13}]}").getAsJsonObject());
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        assertNotNull("the first sync ends on Home", TestBackend.nextStarted(sync, 60));

        MarketDTO market = new MarketDTO();
        market.setId(3L);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CustomerListActivity.class);
        intent.putExtra("MARKET_KEY", market);
        CustomerListActivity screen = Robolectric.buildActivity(CustomerListActivity.class, intent).setup().get();
        assertEquals(new HashSet<>(Arrays.asList("Hilltop Store")), names(screen.findViewById(R.id.list)));
    }

    /** Opened from distributor 2's details, the list leaves out a customer of distributor 12. */
    @Test
    public void distributorListLeavesOutDistributorWhoseIdContainsIt() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.store().add("customer", JsonParser.parseString("{\"name\": \"River Kiosk\", \"isApproved\": true, "
                + "\"markets\": [{\"id\": 2}], \"distributors\": [{\"id\": 12}], \"distributorList\": [{\"id\": 12}]}").getAsJsonObject());
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        assertNotNull("the first sync ends on Home", TestBackend.nextStarted(sync, 60));

        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(2L);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CustomerListActivity.class);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        CustomerListActivity screen = Robolectric.buildActivity(CustomerListActivity.class, intent).setup().get();
        assertEquals(new HashSet<>(Arrays.asList("Hilltop Store")), names(screen.findViewById(R.id.list)));
    }
}
