package com.dalveno.generic.ui.followUp;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.Navigation;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The follow-up screen of a distributor shows one row per next follow-up date the backend holds.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void showsTheNextFollowUpDates() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        TestBackend.startViewModels();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);

        // The distributor details screen opens it with the distributor's id under DETAILS_ID_KEY.
        Bundle args = new Bundle();
        args.putLong("DETAILS_ID_KEY", 1L);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_follow_up, args);
        TestBackend.idleFor(2000);

        ViewGroup rows = home.findViewById(R.id.ll_follow_up_container);
        assertEquals(2, rows.getChildCount());
        assertEquals(View.GONE, home.findViewById(R.id.tv_empty_state).getVisibility());
    }
}
