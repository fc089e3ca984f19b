package com.dalveno.generic.ui.distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.location.Location;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The dashboard's distributor list syncs its distributors on refresh, and a check-in at the
 * distributor's place reaches the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class DistributorListFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void refreshListsDistributorsAndCheckInReachesTheBackend() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        TestBackend.startViewModels();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);

        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_distributor_list);
        TestBackend.idleFor(1000);
        Fragment list = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // The fix reaches the app the way the fused location client delivers it on a device.
        Location fix = new Location("fused");
        fix.setLatitude(23.78);
        fix.setLongitude(90.41);
        ((DalveNoApplication) home.getApplication()).onLocationChanged(fix);
        list.onOptionsItemSelected(new RoboMenuItem(R.id.iv_refresh));
        TestBackend.idleFor(3000);

        RecyclerView rows = recycler(list.requireView());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(2, rows.getAdapter().getItemCount());
        int before = TestBackend.store().list("engagementmanage").size();
        rows.getChildAt(0).findViewById(R.id.iv_distributor_start_visit).performClick();
        for (int i = 0; i < 100 && TestBackend.store().list("engagementmanage").size() == before; i++) TestBackend.idleFor(100);
        assertFalse("a check-in was stored", TestBackend.store().list("engagementmanage").size() == before);
    }
}
