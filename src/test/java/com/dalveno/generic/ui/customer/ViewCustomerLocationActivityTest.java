package com.dalveno.generic.ui.customer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.dalveno.generic.TestBackend;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A customer's details show its stored place on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewCustomerLocationActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void theCustomersPlaceIsShownOnTheMap() throws Exception {
        JsonObject moved = new JsonObject();
        moved.addProperty("latitude", 23.7951);
        moved.addProperty("longitude", 90.4087);
        TestBackend.store().update("customer", 2L, moved);
        Intent intent = CustomerActions.open("Fresh Mart", R.string.navigation_view_location);
        assertEquals(ViewCustomerLocationActivity.class.getName(), intent.getComponent().getClassName());
        ViewCustomerLocationActivity screen =
                Robolectric.buildActivity(ViewCustomerLocationActivity.class, intent).setup().get();
        TestBackend.idleFor(500);
        Bundle map = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getArguments();
        assertEquals(23.7951, map.getDouble("LATITUDE"), 1e-9);
        assertEquals(90.4087, map.getDouble("LONGITUDE"), 1e-9);
    }
}
