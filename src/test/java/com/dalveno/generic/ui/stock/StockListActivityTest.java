package com.dalveno.generic.ui.stock;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DealerDTO;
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

    private static Intent opened(Class<?> screen, String type, DistributorDTO distributor) {
        // As the distributor details screen's menu opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), screen);
        intent.putExtra("TYPE", type);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        return intent;
    }

    @Test
    public void distributorStockListShowsTheSetAndAdjustedStockAndItsTotal() throws Exception {
        TestBackend.signIn();
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(2L);
        distributor.setName("Eastern Traders");

        StockSetActivity set = Robolectric.buildActivity(StockSetActivity.class, opened(StockSetActivity.class, "STOCK_SET", distributor)).setup().get();
        StockSetActivityTest.pickProduct(set, 1L, "Fizzo Cola 250ml", "10");
        StockSetActivityTest.pickProduct(set, 3L, "Crunchy Salted 50g", "6");
        set.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(2000);
        StockAdjustActivity adjust = Robolectric.buildActivity(StockAdjustActivity.class, opened(StockAdjustActivity.class, "STOCK_ADJUST", distributor)).setup().get();
        StockSetActivityTest.pickProduct(adjust, 1L, "Fizzo Cola 250ml", "-3");
        adjust.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(2000);

        StockListActivity screen = Robolectric.buildActivity(StockListActivity.class, opened(StockListActivity.class, "DISTRIBUTOR_STOCK_LIST", distributor)).setup().get();
        TestBackend.idleFor(2000);

        // Only this distributor's products: 10 - 3 of the cola at 20.00 and 6 of the chips at 18.00.
        ListView list = screen.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        View cola = list.getAdapter().getView(0, null, list);
        assertEquals("Fizzo Cola 250ml", ((TextView) cola.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals("7", ((TextView) cola.findViewById(R.id.tv_quantity)).getText().toString());
        assertEquals("6", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_quantity)).getText().toString());
        assertEquals("13", ((TextView) screen.findViewById(R.id.tv_total_count)).getText().toString());
        assertEquals("248.00", ((TextView) screen.findViewById(R.id.tvTotalAmount)).getText().toString());
    }

    @Test
    public void dealerStockListShowsTheTotalOfTheLoadedStock() throws Exception {
        TestBackend.signIn();
        DealerDTO dealer = new DealerDTO();
        dealer.setId(1L);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), StockListActivity.class);
        intent.putExtra("TYPE", "DEALER_STOCK_LIST");
        intent.putExtra("FOR_DEALER_ORDER", true);
        intent.putExtra("DEALER_DETAILS_KEY", dealer);
        StockListActivity screen = Robolectric.buildActivity(StockListActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);

        // The dealer's seeded stock: 15 of the cola and 6 of the chips.
        assertEquals(2, ((ListView) screen.findViewById(R.id.list)).getAdapter().getCount());
        assertEquals("21", ((TextView) screen.findViewById(R.id.tv_total_count)).getText().toString());
    }
}
