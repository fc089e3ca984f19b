package app.orderdelivery;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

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

import app.binding.OrderReportFragmentBinding;
import app.model.NavDestination;

@RunWith(RobolectricTestRunner.class)
public class OrderVsDeliveryTabHolderFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void marketTabShowsOrderAgainstDeliveryPerMarket() throws Exception {
        TestBackend.signIn();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class);
        intent.putExtra("AS_MIDDLEWARE", true);
        intent.putExtra("MIDDLEWARE_BUNDLE", (java.io.Serializable) new NavDestination(R.string.navigation_order_vs_delivery_tab_holder,
                R.drawable.ic_order_vs_delivery_v3, R.id.dest_order_vs_summary_tab_holder, new Bundle()));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);

        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        Fragment holder = host.getChildFragmentManager().getPrimaryNavigationFragment();
        Fragment byMarket = null;
        for (Fragment tab : holder.getChildFragmentManager().getFragments()) {
            if (tab instanceof OrderVsDeliveryByUserFragment) byMarket = tab;
        }
        OrderReportFragmentBinding report = DataBindingUtil.getBinding(byMarket.getView());
        assertEquals(2, report.filterRow.getChildCount());
    }
}
