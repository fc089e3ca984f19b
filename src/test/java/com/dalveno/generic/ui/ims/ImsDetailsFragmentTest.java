package com.dalveno.generic.ui.ims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.ImsDetailsFragmentBinding;

@RunWith(RobolectricTestRunner.class)
public class ImsDetailsFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void pendingDailySummaryShowsItsProductsAndIsApproved() throws Exception {
        TestBackend.signIn();
        TestBackend.startViewModels();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TestBackend.idleFor(500);
        // As a row of the IMS list opens it.
        Bundle args = new Bundle();
        args.putLong("DETAILS_ID_KEY", 3L);
        args.putDouble("IMS_TOTAL_VOLUME_KEY", 40.0);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_ims_details, args);
        TestBackend.idleFor(2500);

        Fragment screen = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(screen instanceof ImsDetailsFragment);
        ImsDetailsFragmentBinding binding = DataBindingUtil.getBinding(screen.getView());
        assertEquals(2, binding.layoutSecond.getChildCount());
        binding.buttonFirst.performClick();
        TestBackend.idleFor(2000);

        assertTrue(TestBackend.store().find("dailySummaryIms", 3L).get("approved").getAsBoolean());
    }
}
