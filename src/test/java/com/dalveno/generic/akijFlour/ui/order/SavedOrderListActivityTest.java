package com.dalveno.generic.akijFlour.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.dao.CustomerDistributorDao;
import app.dao.OrderStore;
import app.model.Site;

@RunWith(RobolectricTestRunner.class)
public class SavedOrderListActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** A retailer order draft as the order screen's save stores it while offline. */
    private static Site draft(long customerId, long productId, double quantity) {
        CustomerDTO customer = new CustomerDTO();
        customer.setId(customerId);
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        ProductDTO product = new ProductDTO();
        product.setId(productId);
        OrderDetailsBaseDTO line = new OrderDetailsBaseDTO();
        line.setProduct(product);
        line.setPrice(22.0);
        line.setQuantity(quantity);
        List<OrderDetailsBaseDTO> lines = new ArrayList<>();
        lines.add(line);
        Site order = new Site();
        order.setCustomer(customer);
        order.setDistributor(distributor);
        order.setDetails(lines);
        order.setApproved(false);
        order.setDelivered(false);
        order.setFreight(22.0 * quantity);
        return order;
    }

    @Test
    public void submittingTheSavedRetailerOrdersSendsEachAndClearsThem() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(app);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        assertNotNull("the first sync ends on Home", TestBackend.nextStarted(sync, 60));
        // The customers' distributor links, as the customer screens store them (the sync stream carries none).
        for (long customerId = 1; customerId <= 2; customerId++) {
            CustomerDTO customer = new CustomerDTO();
            customer.setId(customerId);
            DistributorDTO distributor = new DistributorDTO();
            distributor.setId(1L);
            distributor.setName("Central Distribution Ltd");
            List<DistributorDTO> links = new ArrayList<>();
            links.add(distributor);
            new CustomerDistributorDao(app).insertForCustomer(customer, links);
        }
        OrderStore store = new OrderStore(app);
        store.insertOrder(draft(1L, 1L, 10.0));
        store.insertOrder(draft(2L, 3L, 6.0));
        int before = TestBackend.store().list("fenrobex").size();

        // The saved-info menu opens the retailer drafts of this flow with these extras.
        Intent intent = new Intent(app, SavedOrderListActivity.class);
        intent.putExtra("ORDER_TYPE", "SAVED_ORDER");
        intent.putExtra("IS_PRIMARY_ORDER", false);
        SavedOrderListActivity screen = Robolectric.buildActivity(SavedOrderListActivity.class, intent).setup().get();
        TestBackend.idleFor(500);
        assertEquals(2, ((ListView) screen.findViewById(R.id.list)).getAdapter().getCount());

        // Nothing selected: nothing is sent.
        screen.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(500);
        assertEquals(before, TestBackend.store().list("fenrobex").size());

        CheckBox selectAll = screen.findViewById(R.id.cb_select_all);
        selectAll.setPressed(true);
        selectAll.performClick();
        screen.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(3000);

        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()),
                before + 2, TestBackend.store().list("fenrobex").size());
        assertTrue(store.getOrders(false, false).isEmpty());
    }
}
