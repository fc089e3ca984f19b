package com.dalveno.generic.ui.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.ui.stock.StockAdjustActivity;
import com.dalveno.generic.ui.stock.StockSetActivityTest;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.model.Site;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderStockListActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static OrderDetailsBaseDTO line(long productId, String name, double quantity) {
        ProductDTO product = new ProductDTO();
        product.setId(productId);
        product.setName(name);
        OrderDetailsBaseDTO line = new OrderDetailsBaseDTO();
        line.setProduct(product);
        line.setQuantity(quantity);
        return line;
    }

    @Test
    public void orderLinesShowTheDistributorsStockAndReturnEditedQuantities() throws Exception {
        TestBackend.signIn();
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        // The distributor's stock is adjusted on its stock adjust screen (as its details menu opens it): 40 + 8 and 25 - 5.
        Intent adjusting = new Intent(ApplicationProvider.getApplicationContext(), StockAdjustActivity.class);
        adjusting.putExtra("TYPE", "STOCK_ADJUST");
        adjusting.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        StockAdjustActivity adjust = Robolectric.buildActivity(StockAdjustActivity.class, adjusting).setup().get();
        StockSetActivityTest.pickProduct(adjust, 1L, "Fizzo Cola 250ml", "8");
        StockSetActivityTest.pickProduct(adjust, 3L, "Crunchy Salted 50g", "-5");
        adjust.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(2000);

        // The cart hands over its distributor and lines as CartDetailsFragment does.
        List<OrderDetailsBaseDTO> lines = new ArrayList<>();
        lines.add(line(1L, "Fizzo Cola 250ml", 12));
        lines.add(line(3L, "Crunchy Salted 50g", 24));
        Site order = new Site();
        order.setDistributor(distributor);
        order.setDetails(lines);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OrderStockListActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", false);
        intent.putExtra("FOR_DEALER_ORDER", false);
        intent.putExtra("ORDER_DETAILS", order);
        OrderStockListActivity screen = Robolectric.buildActivity(OrderStockListActivity.class, intent).setup().get();
        LinearLayout rows = screen.findViewById(R.id.ll_data);
        for (int i = 0; i < 40 && !"48".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_stock))
                .getText().toString()); i++) TestBackend.idleFor(500);

        assertEquals(2, rows.getChildCount());
        assertEquals("48", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_stock)).getText().toString());
        assertEquals("20", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_stock)).getText().toString());

        ((EditText) rows.getChildAt(1).findViewById(R.id.et_quantity)).setText("20");
        screen.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Site returned = (Site) shadowOf(screen).getResultIntent().getSerializableExtra("ORDER_DETAILS");
        assertEquals(Double.valueOf(20), returned.getDetails().get(1).getQuantity());
    }
}
