package com.dalveno.generic.rtm.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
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

import app.binding.DashboardFilterBinding;
import app.model.NavDestination;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void visitOrderDetailsShowTheStoredOrder() throws Exception {
        TestBackend.signIn();

        // The return-by-order screen opens the seeded secondary order by its id.
        Bundle args = new Bundle();
        args.putLong("ORDER_DATA_KEY", 1L);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class);
        intent.putExtra("AS_MIDDLEWARE", true);
        intent.putExtra("MIDDLEWARE_BUNDLE", (java.io.Serializable) new NavDestination(R.string.dashboard_order_details,
                R.drawable.ic_order, R.id.dest_rtm_order_details, args));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        TestBackend.idleFor(2500);

        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        View details = host.getChildFragmentManager().getPrimaryNavigationFragment().getView();
        DashboardFilterBinding binding = DataBindingUtil.getBinding(details);
        assertEquals(home.getString(R.string.order_status_approved), binding.detailFive.getText().toString());
        List<String> shown = new ArrayList<>();
        texts(details, shown);
        assertTrue(shown.toString(), shown.contains("Corner Grocery"));
    }

    @Test
    public void closingAnApprovedOrderCompletesIt() throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        DashboardFilterBinding details = details(3L);
        assertEquals(View.VISIBLE, details.fifthButton.getVisibility());
        assertEquals(View.VISIBLE, details.thirdButton.getVisibility());
        details.fifthButton.performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleFor(2000);

        assertTrue(TestBackend.store().find("fenrobex", 3L).get("isComplete").getAsBoolean());
        // Opened again, the closed order offers neither a close nor an invoice.
        DashboardFilterBinding reopened = details(3L);
        assertTrue(reopened.fifthButton.getVisibility() != View.VISIBLE);
        assertTrue(reopened.thirdButton.getVisibility() != View.VISIBLE);
    }

    /** The details of the order, as its row in the order list opens them, once they show its sub total. */
    private static DashboardFilterBinding details(long orderId) throws Exception {
        Bundle args = new Bundle();
        args.putLong("ORDER_DATA_KEY", orderId);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class);
        intent.putExtra("AS_MIDDLEWARE", true);
        intent.putExtra("MIDDLEWARE_BUNDLE", (java.io.Serializable) new NavDestination(R.string.dashboard_order_details,
                R.drawable.ic_order, R.id.dest_rtm_order_details, args));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        DashboardFilterBinding binding = DataBindingUtil.getBinding(host.getChildFragmentManager().getPrimaryNavigationFragment().getView());
        for (int i = 0; i < 60 && binding.detailTen.getText().length() == 0; i++) TestBackend.idleFor(500);
        TestBackend.idleFor(500);
        return binding;
    }
}
