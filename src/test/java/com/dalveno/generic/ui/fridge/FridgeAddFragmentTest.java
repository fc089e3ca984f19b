package com.dalveno.generic.ui.fridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;

import app.binding.OrderFormBinding;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FridgeAddFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void fridgeFoundBySerialIsInjectedForTheCustomer() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        Intent toHome = TestBackend.nextStarted(sync, 60);
        assertNotNull("the first sync opens Home", toHome);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().visible().get();
        TestBackend.idleFor(1000);
        TestBackend.startViewModels();

        // as the customer's fridge list does
        CustomerDTO customer = new CustomerDTO();
        customer.setId(1L);
        Bundle args = new Bundle();
        args.putSerializable("CUSTOMER_DETAILS_KEY", customer);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_fridge_add, args);
        TestBackend.idleFor(1000);
        Fragment form = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(form), form instanceof FridgeAddFragment);
        OrderFormBinding binding = DataBindingUtil.getBinding(form.getView());

        binding.etFourth.setText("FRG-1002");
        binding.btnCancel.performClick();
        TestBackend.idleFor(1500);
        assertEquals("Frostline", binding.etFirst.getText().toString());
        assertTrue("the found fridge can be saved", binding.btnSubmit.isEnabled());

        int before = TestBackend.store().list("fridge").size();
        binding.btnSubmit.performClick();
        TestBackend.idleFor(1500);
        List<JsonObject> fridges = TestBackend.store().list("fridge");
        assertEquals(before + 1, fridges.size());
        JsonObject injected = fridges.get(fridges.size() - 1);
        assertEquals(injected.toString(), "FRG-1002", injected.get("serial").getAsString());
        assertEquals(injected.toString(), 1L, injected.get("retailerId").getAsLong());
    }
}
