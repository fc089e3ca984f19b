package com.dalveno.generic.ui.movement;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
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
public class MovementListFragmentTest {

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
    public void listsTheOwnApprovedMovements() throws Exception {
        TestBackend.signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);

        // The Report tab's movement entry opens the list with TYPE 1: the user's own movements.
        Bundle args = new Bundle();
        args.putInt("TYPE", 1);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_movement_list, args);
        TestBackend.idleFor(3000);

        RecyclerView list = findList(home.findViewById(R.id.my_nav_host_fragment));
        // The backend stand-in lives for the whole test run, so a movement added by another test may be listed too.
        assertTrue("both seeded movements are listed", list.getAdapter().getItemCount() >= 2);
    }
}
