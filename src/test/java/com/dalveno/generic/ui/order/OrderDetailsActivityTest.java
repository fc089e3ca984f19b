package com.dalveno.generic.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.ShadowLocationServices;
import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.delivery.DeliveryAddActivity;
import com.dalveno.generic.ui.invoice.InvoiceAddActivity;
import com.dalveno.generic.ui.invoice.InvoiceDetailsActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.api.PrimaryOrderApi;
import app.binding.ProductOrderListGridFragmentBinding;
import app.binding.OrderDetailsBinding4;
import app.binding.ToolbarContentBinding;
import app.support.ApiClientFactory;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static PrimaryOrderDTO storedOrder(long id) throws Exception {
        PrimaryOrderApi api = ApiClientFactory.createApi(ApplicationProvider.getApplicationContext())
                .create(PrimaryOrderApi.class);
        return api.fetchPrimaryOrder(id).execute().body().getData().getPrimaryOrder();
    }

    /** The order's details as the order list opens them for the tapped order, once they have loaded. */
    private static View approveOffered(PrimaryOrderDTO order) throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OrderDetailsActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", true);
        intent.putExtra("ORDER", order);
        OrderDetailsActivity screen = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);
        return screen.findViewById(R.id.btn_approve);
    }

    @Test
    public void approvingAPendingPrimaryOrderMarksItApproved() throws Exception {
        // The rep who placed the pending order is not offered its approval.
        TestBackend.signIn("rep", "rep123");
        assertNotEquals(View.VISIBLE, approveOffered(storedOrder(1L)).getVisibility());

        TestBackend.signIn();
        PrimaryOrderDTO pending = storedOrder(1L);
        assertNull(pending.getIsApproved());
        View approve = approveOffered(pending);
        assertEquals(View.VISIBLE, approve.getVisibility());
        approve.performClick();
        TestBackend.idleFor(2000);

        assertTrue(storedOrder(1L).getIsApproved());
        // The approved order is not offered for approval again.
        assertNotEquals(View.VISIBLE, approveOffered(storedOrder(1L)).getVisibility());
    }

    @Test
    public void repsDistributorOrderIsApprovedInvoicedAndDeliveredByTheManager() throws Exception {
        // The rep takes an order at the distributor he opens from Home's Distributor entry.
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.grantLocation(ApplicationProvider.getApplicationContext());
        ShadowLocationServices.setLocation(23.78, 90.41);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn("rep", "rep123")).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestBackend.nextStarted(sync, 60)).setup().get();
        TestBackend.runStartedServices(home);
        TestBackend.idleFor(1000);
        assertTrue(TestBackend.click(home.findViewById(R.id.my_nav_host_fragment), "Distributor"));
        TestBackend.idleFor(1000);
        assertTrue(TestBackend.click(home.findViewById(R.id.my_nav_host_fragment), "Central Distribution Ltd"));
        TestBackend.idleFor(1500);
        assertTrue(TestBackend.click(home.findViewById(R.id.my_nav_host_fragment), "Add order"));
        HomeActivity ordering = Robolectric.buildActivity(HomeActivity.class, TestBackend.nextStarted(home, 5)).setup().get();
        TestBackend.idleFor(2000);
        ProductOrderListGridFragmentBinding grid = DataBindingUtil.getBinding(shownFragment(ordering));
        // 12 colas at 20 and 5 lemons at 35.
        for (String[] quantity : new String[][]{{"Fizzo Cola 250ml", "12"}, {"Fizzo Lemon 500ml", "5"}}) {
            assertTrue(quantity[0] + " is offered", TestBackend.click(grid.productList, quantity[0]));
            TestBackend.idleFor(300);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            editText(dialog.getWindow().getDecorView()).setText(quantity[1]);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestBackend.idleFor(300);
        }
        grid.headerLayout.performClick();
        TestBackend.idleFor(2000);
        ToolbarContentBinding form = DataBindingUtil.getBinding(shownFragment(ordering));
        TestBackend.layout(form.rvList); // the 12 colas: half a pack of 24, a volume of 3 at 0.25 each
        OrderDetailsBinding4 colas = DataBindingUtil.getBinding(form.rvList.getChildAt(0));
        assertEquals(List.of("0.50", "3.00"), List.of(colas.quantityInput.getText().toString(), colas.remarkInput.getText().toString()));
        form.btnThird.performClick();
        TestBackend.idleFor(3000);
        assertEquals(View.VISIBLE, form.btnFourth.getVisibility());
        form.btnFourth.performClick();
        TestBackend.idleFor(4000);
        List<JsonObject> orders = TestBackend.store().list("primaryOrder");
        JsonObject placed = orders.get(orders.size() - 1);
        long id = placed.get("id").getAsLong();
        assertEquals(2L, placed.getAsJsonObject("createdBy").get("id").getAsLong());
        assertEquals(415.0, placed.get("totalAmount").getAsDouble(), 1e-9);

        // The manager opens it from Team's pending distributor orders and approves it.
        TestBackend.logOut(home);
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        HomeActivity managerHome = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent toDetails = orderFromList(managerHome, R.id.dest_team, "Approve distributor orders", id);
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, toDetails).setup().get();
        assertEquals(View.VISIBLE, shownAfterLoad(details.findViewById(R.id.btn_approve)));
        // The Discount caption stands over the rows' discount cells, beside their comment icons.
        View content = details.findViewById(android.R.id.content);
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        View discountCell = ((ViewGroup) ((ViewGroup) details.findViewById(R.id.ll_product_list)).getChildAt(0)).getChildAt(3);
        View discountCaption = details.findViewById(R.id.tv_discount_title);
        assertEquals(discountCell.getLeft(), discountCaption.getLeft(), 1);
        assertEquals(discountCell.getRight(), discountCaption.getRight(), 1);
        details.findViewById(R.id.btn_approve).performClick();
        TestBackend.idleFor(2000);
        assertTrue(storedOrder(id).getIsApproved());

        // Reopened, the approved order is invoiced: 10 colas and the 5 lemons.
        details = Robolectric.buildActivity(OrderDetailsActivity.class, toDetails).setup().get();
        assertEquals(View.VISIBLE, shownAfterLoad(details.findViewById(R.id.btn_invoice_add)));
        details.findViewById(R.id.btn_invoice_add).performClick();
        InvoiceAddActivity invoiceAdd = Robolectric.buildActivity(InvoiceAddActivity.class, TestBackend.nextStarted(details, 5)).setup().get();
        TestBackend.idleFor(2000);
        LinearLayout lines = invoiceAdd.findViewById(R.id.ll_product_list);
        for (int i = 0; i < 50 && lines.getChildCount() < 2; i++) TestBackend.idleFor(200);
        ((EditText) ((LinearLayout) lines.getChildAt(0)).getChildAt(2)).setText("10");
        invoiceAdd.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(2000);
        List<JsonObject> invoices = TestBackend.store().list("garvoTec");
        JsonObject invoice = invoices.get(invoices.size() - 1);
        assertEquals(id, invoice.get("primaryOrderId").getAsLong());
        assertEquals(375.0, invoice.get("totalAmount").getAsDouble(), 1e-9);

        // The order lists its invoice, whose details make the delivery of what it holds (received later, not here).
        details = Robolectric.buildActivity(OrderDetailsActivity.class, toDetails).setup().get();
        LinearLayout listed = details.findViewById(R.id.ll_invoice_list);
        for (int i = 0; i < 50 && listed.getChildCount() == 0; i++) TestBackend.idleFor(200);
        listed.getChildAt(0).performClick();
        InvoiceDetailsActivity invoiceDetails = Robolectric.buildActivity(InvoiceDetailsActivity.class, TestBackend.nextStarted(details, 5)).setup().get();
        assertEquals(View.VISIBLE, shownAfterLoad(invoiceDetails.findViewById(R.id.btn_delivery_add)));
        invoiceDetails.findViewById(R.id.btn_delivery_add).performClick();
        DeliveryAddActivity delivery = Robolectric.buildActivity(DeliveryAddActivity.class, TestBackend.nextStarted(invoiceDetails, 5)).setup().get();
        LinearLayout delivered = delivery.findViewById(R.id.ll_product_list);
        for (int i = 0; i < 50 && delivered.getChildCount() < 2; i++) TestBackend.idleFor(200);
        delivery.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(2000);
        List<JsonObject> deliveries = TestBackend.store().list("distributorDelivery");
        JsonObject made = deliveries.get(deliveries.size() - 1);
        assertEquals(invoice.get("id").getAsLong(), made.getAsJsonArray("invoiceList").get(0).getAsJsonObject().get("id").getAsLong());
        assertEquals(375.0, made.get("totalAmount").getAsDouble(), 1e-9);

        // The rep opens her order from Reports' Distributor orders: its details list the manager's invoice of it.
        TestBackend.logOut(managerHome);
        TestBackend.signIn("rep", "rep123");
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        HomeActivity repHome = Robolectric.buildActivity(HomeActivity.class).setup().get();
        details = Robolectric.buildActivity(OrderDetailsActivity.class, orderFromList(repHome, R.id.dest_report, "Distributor orders", id)).setup().get();
        listed = details.findViewById(R.id.ll_invoice_list);
        for (int i = 0; i < 50 && listed.getChildCount() == 0; i++) TestBackend.idleFor(200);
        assertEquals(1, listed.getChildCount());
        assertTrue(texts(listed.getChildAt(0)), texts(listed.getChildAt(0)).contains("|375.00|"));
    }

    /** Opens the order from the list that the Home tab's entry opens; gives the intent of its details. */
    private static Intent orderFromList(HomeActivity home, int tab, String entry, long id) throws InterruptedException {
        TestBackend.idleFor(500);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(tab);
        TestBackend.idleFor(500);
        assertTrue(TestBackend.click(home.findViewById(R.id.my_nav_host_fragment), entry));
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, TestBackend.nextStarted(home, 5)).setup().get();
        TestBackend.idleFor(2000);
        ListView rows = list.findViewById(R.id.list);
        for (int i = 0; i < 50 && (rows.getAdapter() == null || rows.getAdapter().getCount() < 2); i++) TestBackend.idleFor(200);
        int at = 0;
        while (((OrderBaseDTO) rows.getAdapter().getItem(at)).getId() != id) at++;
        rows.performItemClick(null, at, at);
        return TestBackend.nextStarted(list, 5);
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }


    /** Runs the main looper until the view shows, as a user waits for a screen to load; gives its visibility. */
    private static int shownAfterLoad(View view) throws InterruptedException {
        for (int i = 0; i < 50 && view.getVisibility() != View.VISIBLE; i++) TestBackend.idleFor(200);
        return view.getVisibility();
    }

    private static View shownFragment(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment().getView();
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
