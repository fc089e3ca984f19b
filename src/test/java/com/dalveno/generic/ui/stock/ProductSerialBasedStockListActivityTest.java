package com.dalveno.generic.ui.stock;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductSerialInfoDTO;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ProductSerialBasedStockListActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void distributorStockListsItsSerials() throws Exception {
        TestBackend.signIn();
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        // As the distributor details screen opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ProductSerialBasedStockListActivity.class);
        intent.putExtra("TYPE", "DISTRIBUTOR_STOCK_LIST");
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);

        ProductSerialBasedStockListActivity screen =
                Robolectric.buildActivity(ProductSerialBasedStockListActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);

        ListView list = screen.findViewById(R.id.list);
        Set<String> serials = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            serials.add(((ProductSerialInfoDTO) list.getAdapter().getItem(i)).getSerialOne());
        }
        Set<String> seeded = new HashSet<>();
        seeded.add("356938035643809");
        seeded.add("356938035643825");
        assertEquals(seeded, serials);
    }

    @Test
    public void distributorReturnStockListsItsReturnedSerials() throws Exception {
        // The service manager, whose serial return the seed holds.
        TestBackend.signIn("service", "service123");
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(2L);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ProductSerialBasedStockListActivity.class);
        intent.putExtra("TYPE", "DISTRIBUTOR_RETURN_STOCK_LIST");
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);

        ProductSerialBasedStockListActivity screen =
                Robolectric.buildActivity(ProductSerialBasedStockListActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);

        // The serial that return took back from distributor 2.
        ListView list = screen.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("356938035643841", ((ProductSerialInfoDTO) list.getAdapter().getItem(0)).getSerialOne());
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_total_count)).getText().toString());
    }
}
