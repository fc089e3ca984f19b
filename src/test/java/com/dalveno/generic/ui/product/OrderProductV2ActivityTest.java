package com.dalveno.generic.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class OrderProductV2ActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void catalogueSearchShowsTheSyncedProductsThatMatch() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        Intent syncIntent = TestBackend.signIn();
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, syncIntent).setup().get();
        assertNotNull("the first sync ends on Home", TestBackend.nextStarted(sync, 60));

        // The dashboard's product entry (tree view) opens the catalogue without extras.
        OrderProductV2Activity screen = Robolectric.buildActivity(OrderProductV2Activity.class).setup().get();
        TestBackend.idleFor(1000);
        ((EditText) screen.findViewById(R.id.et_search)).setText("fizzo");
        TestBackend.idleFor(1000);

        RecyclerView products = screen.findViewById(R.id.rv_products);
        products.measure(0, 0);
        products.layout(0, 0, 1080, 4000);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < products.getChildCount(); i++) {
            TextView name = products.getChildAt(i).findViewById(R.id.tv_product_name);
            if (name != null) names.add(name.getText().toString());
        }
        Set<String> expected = new HashSet<>();
        expected.add("Fizzo Cola 250ml");
        expected.add("Fizzo Lemon 500ml");
        assertEquals(expected, names);
    }

    /** Turning the phone recreates the screen; the restored catalogue is shown again. */
    @Test
    public void catalogueIsShownAgainAfterRotation() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        assertNotNull("the first sync ends on Home", TestBackend.nextStarted(sync, 60));
        ActivityController<OrderProductV2Activity> screen = Robolectric.buildActivity(OrderProductV2Activity.class).setup();
        TestBackend.idleFor(1000);

        screen.recreate();
        TestBackend.idleFor(1000);
        RecyclerView products = screen.get().findViewById(R.id.rv_products);
        assertTrue(products.getAdapter().getItemCount() > 1);
    }
}
