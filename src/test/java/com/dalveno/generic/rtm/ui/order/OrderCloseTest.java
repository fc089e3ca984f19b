package com.dalveno.generic.rtm.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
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
import org.robolectric.shadows.ShadowDialog;

import app.binding.DashboardFilterBinding;
import app.model.NavDestination;

@RunWith(RobolectricTestRunner.class)
public class OrderCloseTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void closingAnApprovedVisitOrderMarksItClosed() throws Exception {
        TestBackend.startViewModels();
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());

        Bundle args = new Bundle();
        args.putLong("ORDER_DATA_KEY", 1L);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class);
        intent.putExtra("AS_MIDDLEWARE", true);
        intent.putExtra("MIDDLEWARE_BUNDLE", (java.io.Serializable) new NavDestination(R.string.dashboard_order_details,
                R.drawable.ic_order, R.id.dest_rtm_order_details, args));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        DashboardFilterBinding details = DataBindingUtil.getBinding(
                host.getChildFragmentManager().getPrimaryNavigationFragment().getView());
        for (int i = 0; i < 60 && details.fifthButton.getVisibility() != View.VISIBLE; i++) TestBackend.idleFor(500);
        assertEquals(View.VISIBLE, details.fifthButton.getVisibility());

        details.fifthButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 40 && !TestBackend.store().find("fenrobex", 1L).has("isClosed"); i++) TestBackend.idleFor(500);

        assertTrue(TestBackend.store().find("fenrobex", 1L).get("isClosed").getAsBoolean());
    }
}
