package com.dalveno.generic.akijFlour.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.invoice.InvoiceListActivity;
import com.dalveno.generic.ui.invoice.InvoiceOptionActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.binding.DualButtonListBinding;
import app.binding.FilterFormBinding;
import app.binding.OrderDetailsBinding;
import app.binding.SurveyFormBinding;
import app.util2.UiHelper;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void tappingARetailerOrderShowsItsItems() throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OrderListActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", false);
        intent.putExtra("ORDER_TYPE", "ORDER_HISTORY_FROM_REPORT");
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);
        RecyclerView orders = list.findViewById(R.id.recyclerView);
        assertEquals(3, orders.getAdapter().getItemCount());
        // the seeded pending order of this flow, with two items, as its row is shown and tapped
        RecyclerView.Adapter adapter = orders.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(orders, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        row.itemView.performClick();
        Intent details = TestBackend.nextStarted(list, 5);
        assertNotNull(details);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, details).setup().get();
        TestBackend.idleFor(2000);
        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        FilterFormBinding order = DataBindingUtil.getBinding(
                host.getChildFragmentManager().getPrimaryNavigationFragment().getView());
        assertEquals(2, order.filterContainer.getChildCount());
        View firstRow = order.filterContainer.getChildAt(0);
        assertEquals("Fizzo Cola 250ml", ((TextView) firstRow.findViewById(R.id.tv_name)).getText().toString());

        // the approved order's row opens its details, whose invoice button opens its invoice; an offer
        // price of 10 on its 10 colas of 22 is sent as a unit discount of 12
        RecyclerView.ViewHolder approved = adapter.createViewHolder(orders, adapter.getItemViewType(2));
        adapter.bindViewHolder(approved, 2);
        List<String> approvedRow = new ArrayList<>();
        texts(approved.itemView, approvedRow);
        assertTrue(approvedRow.toString(), approvedRow.toString().contains("Fresh Mart"));
        approved.itemView.performClick();
        home = Robolectric.buildActivity(HomeActivity.class, TestBackend.nextStarted(list, 5)).setup().get();
        TestBackend.idleFor(2000);
        host = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        order = DataBindingUtil.getBinding(host.getChildFragmentManager().getPrimaryNavigationFragment().getView());
        assertEquals(View.VISIBLE, order.applyButton.getVisibility());
        order.applyButton.performClick();
        TestBackend.idleFor(2000);
        Fragment add = host.getChildFragmentManager().getPrimaryNavigationFragment();
        SurveyFormBinding invoice = DataBindingUtil.getBinding(add.getView());
        RecyclerView.Adapter lines = invoice.itemList.getAdapter();
        RecyclerView.ViewHolder cola = lines.createViewHolder(invoice.itemList, lines.getItemViewType(0));
        lines.bindViewHolder(cola, 0);
        OrderDetailsBinding colaRow = DataBindingUtil.getBinding(cola.itemView);
        colaRow.quantityInput.setText("10");
        TestBackend.idleFor(500);
        int before = TestBackend.store().list("customerinvoice").size();
        invoice.submitButton.performClick();
        TestBackend.idleFor(2000);
        DialogFragment preview = (DialogFragment) add.getChildFragmentManager().findFragmentByTag("preview");
        List<String> shown = new ArrayList<>();
        texts(preview.getView(), shown);
        assertTrue(shown.toString(), shown.contains(UiHelper.formatResource(home, R.string.common_taka_tv, 100.0)));
        ((DualButtonListBinding) DataBindingUtil.getBinding(preview.getView())).secondaryButton.performClick();
        TestBackend.idleFor(2000);
        List<JsonObject> stored = TestBackend.store().list("customerinvoice");
        assertEquals(before + 1, stored.size());
        JsonObject colaLine = stored.get(stored.size() - 1).getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(colaLine.toString(), 12.0, colaLine.get("discount").getAsDouble(), 0.001);

        // From Home, Reports > Invoice > Customer invoice lists the new invoice under its order's customer:
        // 10 colas at 22 less 12 each and 4 chips at 10.
        HomeActivity reports = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TestBackend.idleFor(500);
        InvoiceOptionActivity options = Robolectric.buildActivity(InvoiceOptionActivity.class, tapEntry(reports, "Invoice")).setup().get();
        assertEquals(View.VISIBLE, options.findViewById(R.id.btn_customer_invoice).getVisibility());
        options.findViewById(R.id.btn_customer_invoice).performClick();
        InvoiceListActivity invoices = Robolectric.buildActivity(InvoiceListActivity.class, TestBackend.nextStarted(options, 5)).setup().get();
        TestBackend.idleFor(2000);
        ListView rows = invoices.findViewById(R.id.list);
        long added = stored.get(stored.size() - 1).get("id").getAsLong();
        int at = 0;
        while (((CustomerInvoiceDTO) rows.getAdapter().getItem(at)).getId() != added) at++;
        List<String> listed = new ArrayList<>();
        texts(rows.getAdapter().getView(at, null, rows), listed);
        assertTrue(listed.toString(), listed.contains("Fresh Mart") && listed.contains("140.00"));
    }

    /** Opens Home's Reports tab and taps its entry of the given text, scrolled to as the user does; the screen it starts. */
    private static Intent tapEntry(HomeActivity home, String text) throws Exception {
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.dest_report);
        TestBackend.idleFor(500);
        RecyclerView entries = recycler(home.findViewById(R.id.my_nav_host_fragment));
        for (int at = 0; at < entries.getAdapter().getItemCount(); at++) {
            entries.scrollToPosition(at);
            TestBackend.idleFor(100);
            RecyclerView.ViewHolder entry = entries.findViewHolderForAdapterPosition(at);
            List<String> shown = new ArrayList<>();
            if (entry != null) texts(entry.itemView, shown);
            if (entry != null && entry.itemView.isShown() && shown.contains(text)) {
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

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }
}
