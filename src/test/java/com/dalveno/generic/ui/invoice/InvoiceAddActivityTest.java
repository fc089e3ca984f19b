package com.dalveno.generic.ui.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DeliveryChallanDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.GarvoTecDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.PrimaryOrderDetailDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.delivery.DeliveryAddActivity;
import com.dalveno.generic.ui.delivery.DeliveryDetailsActivity;
import com.dalveno.generic.ui.delivery.DeliveryListActivity;
import com.dalveno.generic.ui.delivery.DeliveryOptionActivity;
import com.dalveno.generic.ui.order.OrderDetailsActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import app.api.GarvoTecService;
import app.api.PrimaryOrderApi;
import app.support.ApiClientFactory;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class InvoiceAddActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static Retrofit api() {
        return ApiClientFactory.createApi(ApplicationProvider.getApplicationContext());
    }

    private static PrimaryOrderDetailDTO line(long productId, String name, double quantity) {
        ProductDTO product = new ProductDTO();
        product.setId(productId);
        product.setName(name);
        PrimaryOrderDetailDTO detail = new PrimaryOrderDetailDTO();
        detail.setProduct(product).setQuantity(quantity).setPrice(20.0);
        return detail;
    }

    /** The order details of the last order posted. */
    private static Intent orderDetails;

    /** Posts an approved open order of two lines and opens its invoice-add screen from the order details. */
    private static InvoiceAddActivity openInvoiceAddForNewOrder() throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        distributor.setName("Central Distribution Ltd");
        PrimaryOrderDTO order = new PrimaryOrderDTO();
        order.setDistributor(distributor);
        order.setIsComplete(false);
        order.setIsApproved(true);
        order.setCanApprove(false);
        order.setCanEdit(false);
        order.setPrimaryOrderDetailList(Arrays.asList(line(1, "Fizzo Cola 250ml", 10), line(2, "Fizzo Lemon 500ml", 4)));
        order.setId(api().create(PrimaryOrderApi.class).addPrimaryOrder(order).execute().body().getData().getId());

        orderDetails = new Intent(ApplicationProvider.getApplicationContext(), OrderDetailsActivity.class);
        orderDetails.putExtra("IS_PRIMARY_ORDER", true);
        orderDetails.putExtra("ORDER", order);
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, orderDetails).setup().get();
        TestBackend.idleFor(2000);
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_invoice_add).getVisibility());
        details.findViewById(R.id.btn_invoice_add).performClick();
        Intent add = TestBackend.nextStarted(details, 5);
        assertNotNull(add);
        return Robolectric.buildActivity(InvoiceAddActivity.class, add).setup().get();
    }

    private static List<GarvoTecDTO> storedInvoices() throws Exception {
        return api().create(GarvoTecService.class).listDistributorInvoices(new SearchCriteriaDTO())
                .execute().body().getData().getContent();
    }

    @Test
    public void invoiceFromAnOrderIsStoredWithItsLinesAndItsDeliveryReceived() throws Exception {
        InvoiceAddActivity screen = openInvoiceAddForNewOrder();
        LinearLayout rows = screen.findViewById(R.id.ll_product_list);
        assertEquals(2, rows.getChildCount());
        ((EditText) ((LinearLayout) rows.getChildAt(0)).getChildAt(2)).setText("6");
        ((EditText) ((LinearLayout) rows.getChildAt(1)).getChildAt(2)).setText("3");
        int before = storedInvoices().size();
        assertEquals("60.00", ((TextView) ((LinearLayout) rows.getChildAt(1)).getChildAt(3)).getText().toString());
        assertEquals(screen.getString(R.string.cart_total_amount, "180.00"),
                ((TextView) screen.findViewById(R.id.tv_total_amount)).getText().toString());

        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_submit).getVisibility());
        screen.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(2000);

        List<GarvoTecDTO> invoices = storedInvoices();
        assertEquals(before + 1, invoices.size());
        GarvoTecDTO invoice = invoices.get(invoices.size() - 1);
        assertEquals(2, invoice.getInvoiceDetailList().size());
        // 6 x 20 + 3 x 20 at the order's price.
        assertEquals(180.0, invoice.getTotalAmount(), 1e-9);
        assertEquals(60.0, TestBackend.store().find("garvoTec", invoice.getId()).getAsJsonArray("invoiceDetailList")
                .get(1).getAsJsonObject().get("totalAmount").getAsDouble(), 1e-9);
        assertEquals(120.0, invoice.getInvoiceDetailList().get(0).getSubTotal(), 0.001);

        // The order's details list the new invoice alone, dated today; opened, it offers a delivery of its lines.
        OrderDetailsActivity order = Robolectric.buildActivity(OrderDetailsActivity.class, orderDetails).setup().get();
        TestBackend.idleFor(2000);
        LinearLayout listed = order.findViewById(R.id.ll_invoice_list);
        assertEquals(1, listed.getChildCount());
        assertTrue(((TextView) ((LinearLayout) listed.getChildAt(0)).getChildAt(1)).getText().toString().startsWith(LocalDate.now().toString()));
        listed.getChildAt(0).performClick();
        InvoiceDetailsActivity opened = Robolectric.buildActivity(InvoiceDetailsActivity.class, TestBackend.nextStarted(order, 5)).setup().get();
        TestBackend.idleFor(2000);
        assertEquals(View.VISIBLE, opened.findViewById(R.id.btn_delivery_add).getVisibility());
        opened.findViewById(R.id.btn_delivery_add).performClick();
        DeliveryAddActivity delivery = Robolectric.buildActivity(DeliveryAddActivity.class, TestBackend.nextStarted(opened, 5)).setup().get();
        TestBackend.idleFor(2000);
        LinearLayout lines = delivery.findViewById(R.id.ll_product_list);
        assertEquals(2, lines.getChildCount());
        ((EditText) ((LinearLayout) lines.getChildAt(0)).getChildAt(2)).setText("6");
        ((EditText) ((LinearLayout) lines.getChildAt(1)).getChildAt(2)).setText("2");
        delivery.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(2000);
        List<JsonObject> deliveries = TestBackend.store().list("distributorDelivery");
        JsonObject made = deliveries.get(deliveries.size() - 1);
        assertEquals((long) invoice.getId(), made.getAsJsonArray("invoiceList").get(0).getAsJsonObject().get("id").getAsLong());
        assertEquals(2.0, made.getAsJsonArray("detailList").get(1).getAsJsonObject().get("quantity").getAsDouble(), 1e-9);
        // 6 colas and 2 lemons at the invoice's 20, not at the lemon's trade price.
        assertEquals(160.0, made.get("totalAmount").getAsDouble(), 1e-9);

        // From Home, Reports > Delivery > Distributor delivery lists the new delivery; its details offer Receive.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TestBackend.idleFor(500);
        DeliveryOptionActivity options = Robolectric.buildActivity(DeliveryOptionActivity.class, tapEntry(home, "Delivery")).setup().get();
        assertEquals(View.VISIBLE, options.findViewById(R.id.btn_distributor_delivery).getVisibility());
        options.findViewById(R.id.btn_distributor_delivery).performClick();
        DeliveryListActivity list = Robolectric.buildActivity(DeliveryListActivity.class, TestBackend.nextStarted(options, 5)).setup().get();
        TestBackend.idleFor(2000);
        ListView challans = list.findViewById(R.id.list);
        int at = 0;
        while (((DeliveryChallanDTO) challans.getAdapter().getItem(at)).getId() != made.get("id").getAsLong()) at++;
        // The challan goes to its distributor's address.
        assertEquals(list.getString(R.string.common_address_tv, "5 Depot Lane"),
                ((TextView) challans.getAdapter().getView(at, null, challans).findViewById(R.id.tv_address)).getText().toString());
        challans.performItemClick(challans.getAdapter().getView(at, null, challans), at, at);
        DeliveryDetailsActivity received = Robolectric.buildActivity(DeliveryDetailsActivity.class, TestBackend.nextStarted(list, 5)).setup().get();
        TestBackend.idleFor(2000);
        View receive = received.findViewById(R.id.btn_receive);
        assertTrue(receive.isShown());
        receive.performClick();
        TestBackend.idleFor(2000);
        assertEquals("DELIVERED", TestBackend.store().find("distributorDelivery", made.get("id").getAsLong()).get("deliveryStatus").getAsString());
        // The reloaded details are dated by the receipt, today (the reload may outlast the first wait on a cold start).
        String today = received.getString(R.string.delivery_date_tv, LocalDate.now().toString());
        String date = ((TextView) received.findViewById(R.id.tv_created_at)).getText().toString();
        for (int waited = 0; waited < 10 && !date.startsWith(today); waited++) {
            TestBackend.idleFor(1000);
            date = ((TextView) received.findViewById(R.id.tv_created_at)).getText().toString();
        }
        assertTrue(date, date.startsWith(today));
    }

    /** Opens Home's Reports tab and taps its entry of the given text, scrolled to as the user does; the screen it starts. */
    public static Intent tapEntry(HomeActivity home, String text) throws Exception {
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.dest_report);
        TestBackend.idleFor(500);
        RecyclerView entries = recycler(home.findViewById(R.id.my_nav_host_fragment));
        for (int at = 0; at < entries.getAdapter().getItemCount(); at++) {
            entries.scrollToPosition(at);
            TestBackend.idleFor(100);
            RecyclerView.ViewHolder entry = entries.findViewHolderForAdapterPosition(at);
            if (entry != null && entry.itemView.isShown() && shows(entry.itemView, text)) {
                entry.itemView.performClick();
                Intent next = TestBackend.nextStarted(home, 5);
                // The dashboard's battery request is the system's, not the entry's.
                while (next != null && next.getComponent() == null) next = TestBackend.nextStarted(home, 5);
                return next;
            }
        }
        throw new AssertionError("Reports shows no " + text);
    }

    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void allQuantitiesZeroSendsNothing() throws Exception {
        InvoiceAddActivity screen = openInvoiceAddForNewOrder();
        LinearLayout rows = screen.findViewById(R.id.ll_product_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((EditText) ((LinearLayout) rows.getChildAt(i)).getChildAt(2)).setText("0");
        }
        int before = storedInvoices().size();

        screen.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(1000);

        assertEquals(screen.getString(R.string.empty_quantity_product_validation_invoice), ShadowToast.getTextOfLatestToast());
        assertEquals(before, storedInvoices().size());
    }
}
