package com.dalveno.generic.ui.fridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.customer.CustomerActions;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;

import app.binding.FridgeListBinding;
import app.binding.OrderFormBinding;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * From a customer's fridges, a fridge found by its serial is injected for the customer and joins its list;
 * a fridge without a serial is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class FridgeAddFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void fridgeFoundBySerialIsInjectedForTheCustomer() throws Exception {
        Intent intent = CustomerActions.open("Corner Grocery", R.string.customer_menu_fridges);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().visible().get();
        TestBackend.idleFor(1500);
        RecyclerView fridges = shown(home).getView().findViewById(R.id.recycler_view);
        assertEquals("the customer's two fridges", 2, fridges.getAdapter().getItemCount());
        View add = ((FridgeListBinding) DataBindingUtil.getBinding(shown(home).getView())).addButton;
        assertTrue("injecting is offered", add.isShown());
        add.performClick();
        TestBackend.idleFor(1000);
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof FridgeAddFragment);
        OrderFormBinding binding = DataBindingUtil.getBinding(shown(home).getView());

        int before = TestBackend.store().list("fridge").size();
        binding.btnSubmit.performClick();
        assertEquals(home.getString(R.string.fridge_serial_validation), ShadowToast.getTextOfLatestToast());
        // FRG-1003 is in the company's stock, not yet at any retailer.
        binding.etFourth.setText("FRG-1003");
        binding.btnCancel.performClick();
        TestBackend.idleFor(1500);
        assertEquals("PX-300", binding.etSecond.getText().toString());
        binding.btnSubmit.performClick();
        TestBackend.idleFor(1500);
        // The stock fridge moves to the customer: no second record.
        List<JsonObject> stored = TestBackend.store().list("fridge");
        assertEquals(before, stored.size());
        JsonObject injected = null;
        for (JsonObject fridge : stored) if (fridge.get("serial").getAsString().equals("FRG-1003")) injected = fridge;
        assertEquals(injected.toString(), 1L, injected.get("retailerId").getAsLong());
        assertEquals(injected.toString(), "Corner Grocery", injected.getAsJsonObject("retailer").get("name").getAsString());

        home.onBackPressed();
        TestBackend.idleFor(1500);
        fridges = shown(home).getView().findViewById(R.id.recycler_view);
        assertEquals("the new fridge joins the list", 3, fridges.getAdapter().getItemCount());
    }
}
