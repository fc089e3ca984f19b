package com.dalveno.generic.ui.belleLio.claim;

import static org.junit.Assert.assertEquals;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BelleLioClaimListFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void listsTheTourAllowanceClaims() throws Exception {
        TestBackend.signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);

        // The More tab's tour allowance entry opens the claim list with no arguments.
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_tour_allowance_claim_list);
        TestBackend.idleFor(3000);

        RecyclerView list = home.findViewById(R.id.recycler_view);
        assertEquals("both seeded claims are listed", 2, list.getAdapter().getItemCount());
    }
}
