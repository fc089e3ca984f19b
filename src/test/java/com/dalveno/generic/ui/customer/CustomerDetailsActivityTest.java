package com.dalveno.generic.ui.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Approving a pending customer from its details reaches the backend, and the pending list no longer shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailsActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    @Test
    public void approvingAPendingCustomerRemovesItFromThePendingList() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        TestBackend.startViewModels();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_pending_customer_list);
        TestBackend.idleFor(2000);

        RecyclerView rows = home.findViewById(R.id.recycler_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        View lakeview = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            List<String> shown = new ArrayList<>();
            texts(rows.getChildAt(i), shown);
            if (shown.contains("Lakeview Pharmacy")) lakeview = rows.getChildAt(i);
        }
        assertNotNull("the pending customer is listed", lakeview);
        lakeview.performClick();
        Intent opened = TestBackend.nextStarted(home, 5);
        assertEquals(CustomerDetailsActivity.class.getName(), opened.getComponent().getClassName());

        CustomerDetailsActivity details = Robolectric.buildActivity(CustomerDetailsActivity.class, opened).setup().get();
        TestBackend.idleFor(1500);
        assertEquals("a pending customer can be approved", View.VISIBLE, details.findViewById(R.id.btn_approve).getVisibility());
        details.findViewById(R.id.btn_approve).performClick();
        for (int i = 0; i < 100 && !details.isFinishing(); i++) TestBackend.idleFor(100);
        assertTrue(TestBackend.store().find("customer", 4L).get("isApproved").getAsBoolean());

        shadowOf(home).receiveResult(opened, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        TestBackend.idleFor(2000);
        List<String> shown = new ArrayList<>();
        texts(home.findViewById(R.id.my_nav_host_fragment), shown);
        assertFalse(shown.toString(), shown.contains("Lakeview Pharmacy"));
        assertTrue(shown.toString(), shown.contains("Bridge Tea Stall"));
    }
}
