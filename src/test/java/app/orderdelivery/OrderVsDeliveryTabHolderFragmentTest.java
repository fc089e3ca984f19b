package app.orderdelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.delivery.DeliveryAddActivity;
import com.dalveno.generic.ui.invoice.InvoiceAddActivityTest;
import com.dalveno.generic.ui.invoice.InvoiceDetailsActivity;
import com.dalveno.generic.ui.order.OrderDetailsActivity;
import com.dalveno.generic.ui.order.OrderListActivity;
import com.dalveno.generic.ui.order.OrderSummaryActivityTest;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.binding.OrderReportFragmentBinding;
import app.model.NavDestination;

@RunWith(RobolectricTestRunner.class)
public class OrderVsDeliveryTabHolderFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** Order vs delivery by market: an order added through the order screen raises its market's order total by its amount and sub total by its trade price. */
    @Test
    public void marketTabShowsAnAddedOrderAgainstDeliveryPerMarket() throws Exception {
        TestBackend.signIn();
        List<String> before = marketRows();
        OrderSummaryActivityTest.addOrder(); // Fresh Mart of Riverside Territory: 220 of cola and 204 of chips.
        List<String> after = marketRows();
        // Still the one market row; the totals under the rows' last "Order" caption, its total and sub total, grow by the order's
        // amount (424) and its quantities at trade price (10 x 20 + 6 x 32 = 392).
        assertTrue(before + " => " + after, before.contains("rows: 1") && after.contains("rows: 1"));
        int totalBefore = before.lastIndexOf("Order"), total = after.lastIndexOf("Order");
        assertEquals(number(before, totalBefore + 1) + 424, number(after, total + 1));
        assertEquals(number(before, totalBefore + 2) + 392, number(after, total + 2));
        // The market row names its market and shows its order total and sub total, moved by the order's as well.
        int rowBefore = before.indexOf("1. Riverside Territory"), row = after.indexOf("1. Riverside Territory");
        assertTrue(after.toString(), rowBefore > 0 && row > 0);
        // After the name come its users and distributors, the "Order" caption, then each figure beside its caption.
        assertEquals(List.of("Order", "Total"), after.subList(row + 3, row + 5));
        assertEquals(number(before, rowBefore + 5) + 424, number(after, row + 5));
        assertEquals("Sub total", after.get(row + 6));
        assertEquals(number(before, rowBefore + 7) + 392, number(after, row + 7));
    }

    /**
     * Order vs delivery by market: from Home's customer orders, the manager opens Corner Grocery's order, its invoice
     * (20 colas at 22, 8 crisps at 10) and delivers 5 colas and 3 crisps of it; the market's delivery side grows by
     * their amount at the invoice's prices (5 x 22 + 3 x 10 = 140) and by their quantities at trade price (5 x 20 + 3 x 18 = 154).
     */
    @Test
    public void marketTabShowsADeliveryByItsDeliveredQuantities() throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        List<String> before = marketRows();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TestBackend.idleFor(500);
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class, InvoiceAddActivityTest.tapEntry(home, "Customer orders")).setup().get();
        TestBackend.idleFor(2000);
        ListView rows = orders.findViewById(R.id.list);
        int at = 0;
        while (((OrderBaseDTO) rows.getAdapter().getItem(at)).getId() != 2L) at++;
        rows.performItemClick(rows.getAdapter().getView(at, null, rows), at, at);
        OrderDetailsActivity order = Robolectric.buildActivity(OrderDetailsActivity.class, TestBackend.nextStarted(orders, 5)).setup().get();
        TestBackend.idleFor(2000);
        LinearLayout invoices = order.findViewById(R.id.ll_invoice_list);
        assertTrue(invoices.getChildCount() == 1 && invoices.getChildAt(0).isShown());
        invoices.getChildAt(0).performClick();
        InvoiceDetailsActivity invoice = Robolectric.buildActivity(InvoiceDetailsActivity.class, TestBackend.nextStarted(order, 5)).setup().get();
        TestBackend.idleFor(2000);
        assertTrue(invoice.findViewById(R.id.btn_delivery_add).isShown());
        invoice.findViewById(R.id.btn_delivery_add).performClick();
        DeliveryAddActivity delivery = Robolectric.buildActivity(DeliveryAddActivity.class, TestBackend.nextStarted(invoice, 5)).setup().get();
        TestBackend.idleFor(2000);
        LinearLayout lines = delivery.findViewById(R.id.ll_product_list);
        ((EditText) ((LinearLayout) lines.getChildAt(0)).getChildAt(2)).setText("5");
        ((EditText) ((LinearLayout) lines.getChildAt(1)).getChildAt(2)).setText("3");
        assertTrue(delivery.findViewById(R.id.btn_submit).isShown());
        delivery.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(2000);
        // The delivery names its invoice and goes to its customer's address.
        List<JsonObject> made = TestBackend.store().list("customerDelivery");
        JsonObject stored = made.get(made.size() - 1);
        assertEquals(1L, stored.getAsJsonArray("invoiceList").get(0).getAsJsonObject().get("id").getAsLong());
        assertEquals("14 Lake Road", stored.get("address").getAsString());

        List<String> after = marketRows();
        // Corner Grocery's Riverside Territory: after its "Delivery" caption, its total and its sub total, each beside its caption.
        int rowBefore = before.indexOf("1. Riverside Territory"), row = after.indexOf("1. Riverside Territory");
        int deliveredBefore = before.subList(rowBefore, before.size()).indexOf("Delivery") + rowBefore;
        int delivered = after.subList(row, after.size()).indexOf("Delivery") + row;
        assertTrue(after.toString(), rowBefore >= 0 && row >= 0 && delivered > row);
        assertEquals(List.of("Total", "Sub total"), List.of(after.get(delivered + 1), after.get(delivered + 3)));
        assertEquals(after.toString(), number(before, deliveredBefore + 2) + 140, number(after, delivered + 2));
        assertEquals(after.toString(), number(before, deliveredBefore + 4) + 154, number(after, delivered + 4));
    }

    /** The texts of the market tab and its count of rows, as Home's order vs delivery entry opens it. */
    private static List<String> marketRows() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class);
        intent.putExtra("AS_MIDDLEWARE", true);
        intent.putExtra("MIDDLEWARE_BUNDLE", (java.io.Serializable) new NavDestination(R.string.navigation_order_vs_delivery_tab_holder,
                R.drawable.ic_order_vs_delivery_v3, R.id.dest_order_vs_summary_tab_holder, new Bundle()));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);
        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        Fragment holder = host.getChildFragmentManager().getPrimaryNavigationFragment();
        Fragment byMarket = null;
        for (Fragment tab : holder.getChildFragmentManager().getFragments()) {
            if (tab instanceof OrderVsDeliveryByUserFragment) byMarket = tab;
        }
        OrderReportFragmentBinding report = DataBindingUtil.getBinding(byMarket.getView());
        report.executePendingBindings();
        List<String> texts = new ArrayList<>();
        collect(byMarket.getView(), texts);
        texts.add("rows: " + report.filterRow.getChildCount());
        home.finish();
        return texts;
    }

    /** The number at the end of the i-th text ("...: 424"). */
    private static int number(List<String> texts, int i) {
        return Integer.parseInt(texts.get(i).replaceAll(".*:\\s*", "").replaceAll("\\D", ""));
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
