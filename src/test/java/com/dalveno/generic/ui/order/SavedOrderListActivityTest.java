package com.dalveno.generic.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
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

import com.google.gson.JsonObject;

import app.api.PrimaryOrderApi;
import app.dao.OrderStore;
import app.model.NavDestination;
import app.model.Site;
import app.support.ApiClientFactory;

@RunWith(RobolectricTestRunner.class)
public class SavedOrderListActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static int storedPrimaryOrders() throws Exception {
        PrimaryOrderApi api = ApiClientFactory.createApi(ApplicationProvider.getApplicationContext())
                .create(PrimaryOrderApi.class);
        return api.listPrimaryOrders(new SearchCriteriaDTO()).execute().body().getData().getContent().size();
    }

    /** A primary order draft as the cart's save stores it while offline. */
    private static Site draft(long productId, double quantity) {
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        ProductDTO product = new ProductDTO();
        product.setId(productId);
        OrderDetailsBaseDTO line = new OrderDetailsBaseDTO();
        line.setProduct(product);
        line.setPrice(20.0);
        line.setQuantity(quantity);
        List<OrderDetailsBaseDTO> lines = new ArrayList<>();
        lines.add(line);
        Site order = new Site();
        order.setDistributor(distributor);
        order.setDetails(lines);
        order.setApproved(true);
        order.setDelivered(false);
        order.setFreight(20.0 * quantity);
        return order;
    }

    @Test
    public void submittingSavedPrimaryAndRetailerOrdersSendsEachAndClearsThem() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(app);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        assertNotNull("the first sync ends on Home", TestBackend.nextStarted(sync, 60));
        OrderStore store = new OrderStore(app);
        store.insertOrder(draft(1L, 10.0));
        store.insertOrder(draft(2L, 5.0));
        int before = storedPrimaryOrders();
        // The list shows every draft saved on the phone, the two above among them.
        int drafts = store.getOrders(true, false).size();

        // The saved-info menu opens the distributor drafts with these extras.
        Intent intent = new Intent(app, SavedOrderListActivity.class);
        intent.putExtra("ORDER_TYPE", "SAVED_ORDER");
        intent.putExtra("IS_PRIMARY_ORDER", true);
        SavedOrderListActivity screen = Robolectric.buildActivity(SavedOrderListActivity.class, intent).setup().get();
        TestBackend.idleFor(500);
        CheckBox selectAll = screen.findViewById(R.id.cb_select_all);
        selectAll.setPressed(true);
        selectAll.performClick();
        screen.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(3000);

        assertEquals(before + drafts, storedPrimaryOrders());
        assertTrue(store.getOrders(true, false).isEmpty());

        // A retailer's draft keeps the ids of its customer and distributor; the submit finds the
        // distributor among the customer's distributors that Sync's retailer stream stored.
        Site retail = draft(3L, 4.0);
        CustomerDTO customer = new CustomerDTO();
        customer.setId(3L);
        retail.setCustomer(customer);
        retail.getDistributor().setId(2L);
        retail.setApproved(false);
        store.insertOrder(retail);
        int retailBefore = TestBackend.store().list("fenrobex").size();
        intent.putExtra("IS_PRIMARY_ORDER", false);
        screen = Robolectric.buildActivity(SavedOrderListActivity.class, intent).setup().get();
        TestBackend.idleFor(500);
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals(screen.getString(R.string.common_no_item_selected), ShadowToast.getTextOfLatestToast());
        selectAll = screen.findViewById(R.id.cb_select_all);
        selectAll.setPressed(true);
        selectAll.performClick();
        screen.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(3000);

        List<JsonObject> sent = TestBackend.store().list("fenrobex");
        assertEquals(ShadowToast.getTextOfLatestToast(), retailBefore + 1, sent.size());
        JsonObject order = sent.get(sent.size() - 1);
        assertEquals(order.toString(), 2L, order.getAsJsonObject("distributor").get("id").getAsLong());
        assertEquals(order.toString(), 3L, order.getAsJsonObject("customer").get("id").getAsLong());
        assertTrue(store.getOrders(false, false).isEmpty());
    }

    /** A draft found by the search opens itself for editing, not the draft at that row of the whole list. */
    @Test
    public void tappingASearchedDraftOpensThatDraft() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(app);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        assertNotNull("the first sync ends on Home", TestBackend.nextStarted(sync, 60));
        OrderStore store = new OrderStore(app);
        store.insertOrder(draft(1L, 10.0));
        Site eastern = draft(2L, 5.0);
        eastern.getDistributor().setId(2L);
        long easternId = store.insertOrder(eastern);

        Intent intent = new Intent(app, SavedOrderListActivity.class);
        intent.putExtra("ORDER_TYPE", "SAVED_ORDER");
        intent.putExtra("IS_PRIMARY_ORDER", true);
        SavedOrderListActivity screen = Robolectric.buildActivity(SavedOrderListActivity.class, intent).setup().get();
        TestBackend.idleFor(500);
        ((EditText) screen.findViewById(R.id.et_search)).setText("Eastern");
        TestBackend.idleFor(500);
        ListView list = screen.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        NavDestination opened = (NavDestination) TestBackend.nextStarted(screen, 5).getSerializableExtra("MIDDLEWARE_BUNDLE");
        assertEquals(easternId, (long) ((Site) opened.getArgs().getSerializable("ORDER")).getId());
    }
}
