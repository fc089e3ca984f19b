package com.dalveno.generic.ui.stock;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StockListActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void distributorStockListShowsTheStockAndItsTotal() throws Exception {
        TestBackend.signIn();
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        // As the distributor details screen opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), StockListActivity.class);
        intent.putExtra("TYPE", "DISTRIBUTOR_STOCK_LIST");
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);

        StockListActivity screen = Robolectric.buildActivity(StockListActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);

        assertEquals(2, ((ListView) screen.findViewById(R.id.list)).getAdapter().getCount());
        assertEquals("65", ((TextView) screen.findViewById(R.id.tv_total_count)).getText().toString());
    }
}
