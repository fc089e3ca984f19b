package com.dalveno.generic.akijPlastics.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.binding.ChipFormBinding;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void tappingARetailerOrderShowsItsItems() throws Exception {
        TestBackend.signIn();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OrderListActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", false);
        intent.putExtra("ORDER_TYPE", "ORDER_HISTORY_FROM_REPORT");
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);
        // the seeded pending order of this flow, with two items
        ((ListView) list.findViewById(R.id.list)).performItemClick(null, 1, 1);
        Intent details = shadowOf(list).getNextStartedActivityForResult().intent;
        assertNotNull(details);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, details).setup().get();
        TestBackend.idleFor(2000);
        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        ChipFormBinding order = DataBindingUtil.getBinding(
                host.getChildFragmentManager().getPrimaryNavigationFragment().getView());
        assertEquals(2, order.contentLayout.getChildCount());
        TextView name = order.contentLayout.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("Fizzo Cola 250ml", name.getText().toString());
        ArrayList<View> createdBy = new ArrayList<>();
        order.getRoot().findViewsWithText(createdBy,
                home.getString(R.string.order_created_by, "Sumi Rep"), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, createdBy.size());
    }

    @Test
    public void rejectingAnOrderSaysItWasRejected() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        assertNotNull("the first sync ends on Home", TestBackend.nextStarted(sync, 60));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OrderListActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", false);
        intent.putExtra("ORDER_TYPE", "ORDER_HISTORY_FROM_REPORT");
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);
        ((ListView) list.findViewById(R.id.list)).performItemClick(null, 1, 1);
        Intent details = shadowOf(list).getNextStartedActivityForResult().intent;

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, details).setup().get();
        TestBackend.idleFor(2000);
        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        ChipFormBinding order = DataBindingUtil.getBinding(
                host.getChildFragmentManager().getPrimaryNavigationFragment().getView());
        assertEquals(View.VISIBLE, order.secondButton.getVisibility());
        order.secondButton.performClick();
        TestBackend.idleFor(2000);

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(home.getString(R.string.reject_successful), message.getText().toString());
    }
}
