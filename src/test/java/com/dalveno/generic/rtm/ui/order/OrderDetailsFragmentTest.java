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
}
