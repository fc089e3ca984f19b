package com.dalveno.generic.ui.alviRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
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
public class AlviRoListFragmentTest {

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
    public void retailerReturnListShowsTheReturnsOfTheBackend() throws Exception {
        TestBackend.signIn();
        TestBackend.startViewModels();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TestBackend.idleFor(500);
        Bundle args = new Bundle();
        args.putBoolean("IS_FROM_CUSTOMER_DETAILS", false);
        // As the Report tab's Retailer Return entry opens it.
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_retailer_return_list, args);
        TestBackend.idleFor(2000);

        Fragment screen = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(screen instanceof AlviRoListFragment);
        RecyclerView list = findList(screen.getView());
        for (int i = 0; i < 40 && list.getAdapter().getItemCount() < 2; i++) TestBackend.idleFor(250);
        // The list opens on the approved chip: both approved returns, and one pending counted.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(((android.widget.TextView) screen.getView().findViewById(R.id.chipPending)).getText().toString().contains("1"));
    }
}
