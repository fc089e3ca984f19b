package com.dalveno.generic.ui.taDa;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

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
public class TaClaimRequestListFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void listsTheTaClaimRequestsOfTheBackend() throws Exception {
        TestBackend.signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);

        // The More tab's TA claim request entry opens the list with no arguments.
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_ta_claim_request_list);
        TestBackend.idleFor(3000);

        RecyclerView list = findList(home.findViewById(R.id.my_nav_host_fragment));
        assertEquals("both seeded claim requests are listed", 2, list.getAdapter().getItemCount());
    }
}
