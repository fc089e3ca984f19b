package com.dalveno.generic.akijPlastics.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.binding.BaseFormBinding;
import app.binding.CustomerFilterBinding;
import app.binding.OrderCartBaseBinding;
import app.binding.AkijOrderProductItemBinding;
import app.util2.UiHelper;

/**
 * A customer's add-order button opens the product rows of the selling-price order; quantities typed in two rows
 * give their line totals, and the order goes through its preview to the backend with both lines.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderProductListFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The row binding of the product with the name. */
    private static AkijOrderProductItemBinding row(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            AkijOrderProductItemBinding row = DataBindingUtil.getBinding(rows.getChildAt(i));
            if (name.equals(row.textOne.getText().toString())) return row;
        }
        throw new AssertionError(name + " has no row");
    }

    @Test
    public void quantitiesTypedInTheRowsAreTotalledAndOrdered() throws Exception {
        // the sales representative's role takes orders at selling price
        HomeActivity home = openProducts();
        OrderCartBaseBinding cart = layOut(home);
        AkijOrderProductItemBinding cola = row(cart.recyclerView, "Fizzo Cola 250ml");
        AkijOrderProductItemBinding chips = row(cart.recyclerView, "Crunchy Masala 100g");
        assertTrue(cola.editSecond.isShown() && chips.editSecond.isShown());

        // a fractional quantity is refused
        cola.editSecond.setText("2.5");
        cart.offerLayout.performClick();
        assertEquals(home.getString(R.string.order_quantity_can_not_be_fractional), ShadowToast.getTextOfLatestToast());

        cola.editSecond.setText("10");
        chips.editSecond.setText("6");
        TestBackend.idleFor(300);
        // 10 x 22 and 6 x 34 at the retailer prices
        assertEquals(UiHelper.formatResource(home, R.string.common_taka_tv, 220.0), cola.textSeven.getText().toString());
        assertEquals(UiHelper.formatResource(home, R.string.common_taka_tv, 204.0), chips.textSeven.getText().toString());
        assertTrue(cart.tvTotal.getText().toString(), cart.tvTotal.getText().toString().contains("424"));
        assertTrue(cart.offerLayout.isShown());
        cart.offerLayout.performClick();
        TestBackend.idleFor(1500);

        int before = TestBackend.store().list("fenroBex").size();
        Fragment add = shown(home);
        BaseFormBinding form = DataBindingUtil.getBinding(add.requireView());
        assertTrue(form.btnCancel.isShown());
        form.btnCancel.performClick();
        TestBackend.idleFor(2000);
        DialogFragment preview = (DialogFragment) add.getChildFragmentManager().findFragmentByTag("preview");
        CustomerFilterBinding dialog = DataBindingUtil.getBinding(preview.requireView());
        assertTrue(dialog.resetButton.isShown());
        dialog.resetButton.performClick();
        TestBackend.idleFor(2000);

        List<JsonObject> stored = TestBackend.store().list("fenroBex");
        assertEquals(before + 1, stored.size());
        JsonObject order = stored.get(stored.size() - 1);
        assertEquals(424.0, order.get("totalAmount").getAsDouble(), 1e-9);
        JsonArray lines = order.getAsJsonArray("items");
        assertEquals(2, lines.size());
        assertEquals(220.0, lines.get(0).getAsJsonObject().get("subTotal").getAsDouble(), 1e-9);
        assertEquals(204.0, lines.get(1).getAsJsonObject().get("subTotal").getAsDouble(), 1e-9);
        assertEquals(2, order.get("customerId").getAsLong());
    }

    /** The product rows that Fresh Mart's add-order button opens for the sales representative. */
    private static HomeActivity openProducts() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(app);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn("rep", "rep123")).setup().get();
        assertNotNull("the first sync ends on Home", TestBackend.nextStarted(sync, 60));
        TestBackend.startViewModels();
        CustomerListActivity list = Robolectric.buildActivity(CustomerListActivity.class,
                new Intent(app, CustomerListActivity.class).putExtra("FROM_DASHBOARD", true)).setup().visible().get();
        ListView customers = list.findViewById(R.id.list);
        View button = null;
        for (int i = 0; i < customers.getAdapter().getCount(); i++) {
            if ("Fresh Mart".equals(((CustomerDTO) customers.getAdapter().getItem(i)).getCustomerName())) {
                button = customers.getAdapter().getView(i, null, customers).findViewById(R.id.iv_order_add);
            }
        }
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent opened = TestBackend.nextStarted(list, 5);
        assertNotNull(opened);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, opened).setup().get();
        TestBackend.idleFor(2000);
        return home;
    }

    /** The shown product screen's binding, its rows laid out. */
    private static OrderCartBaseBinding layOut(HomeActivity home) {
        OrderCartBaseBinding cart = DataBindingUtil.getBinding(shown(home).requireView());
        cart.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        cart.recyclerView.layout(0, 0, 1080, 8000);
        return cart;
    }

    /** An offer price typed in a row is kept when a search redraws the rows, so a quantity changed then is priced at it. */
    @Test
    public void anOfferPriceTypedInARowIsKeptWhenASearchRedrawsTheRows() throws Exception {
        HomeActivity home = openProducts();
        OrderCartBaseBinding cart = layOut(home);
        AkijOrderProductItemBinding cola = row(cart.recyclerView, "Fizzo Cola 250ml");
        assertTrue(cola.editFirst.isShown() && cola.editSecond.isShown());
        cola.editFirst.setText("20");
        cola.editSecond.setText("10");
        TestBackend.idleFor(300);
        assertEquals(UiHelper.formatResource(home, R.string.common_taka_tv, 200.0), cola.textSeven.getText().toString());

        MenuItem search = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        assertTrue(search.isVisible());
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("Fizzo", false);
        TestBackend.idleFor(300);
        cola = row(layOut(home).recyclerView, "Fizzo Cola 250ml");
        cola.editSecond.setText("5");
        TestBackend.idleFor(300);
        // 5 at the offer price 20
        assertEquals(UiHelper.formatResource(home, R.string.common_taka_tv, 100.0), cola.textSeven.getText().toString());
    }

    /** Clearing the only quantity typed empties the cart, so its total no longer counts the removed line. */
    @Test
    public void clearingTheOnlyQuantityTakesItsLineOutOfTheTotal() throws Exception {
        HomeActivity home = openProducts();
        OrderCartBaseBinding cart = layOut(home);
        AkijOrderProductItemBinding cola = row(cart.recyclerView, "Fizzo Cola 250ml");
        assertTrue(cola.editSecond.isShown());
        cola.editSecond.setText("10");
        TestBackend.idleFor(300);
        assertTrue(cart.tvTotal.getText().toString(), cart.tvTotal.getText().toString().contains("220"));
        cola.editSecond.setText("");
        TestBackend.idleFor(300);
        assertFalse(cart.tvTotal.getText().toString(), cart.tvTotal.getText().toString().contains("220"));
        assertFalse(cart.offerLayout.isShown());
    }
}
