package com.dalveno.generic.ui.movement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MovementApproveTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    static RecyclerView findList(View view) {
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
    public void managerApprovesTheTeamMembersPendingMovement() throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        TestBackend.startViewModels();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);

        // The Team tab's movement entry opens the list with TYPE 3: the team's pending movements.
        Bundle args = new Bundle();
        args.putInt("TYPE", 3);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_movement_list, args);
        TestBackend.idleFor(3000);

        RecyclerView list = findList(home.findViewById(R.id.my_nav_host_fragment));
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        row.findViewById(R.id.btn_approve).performClick();
        TestBackend.idleFor(2000);

        // The list is fetched again after the answer, so its progress dialog comes after the message.
        boolean shown = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            shown |= dialog.isShowing() && message != null
                    && message.getText().toString().equals("Movement request approved");
        }
        assertTrue("the approval is confirmed", shown);
        assertTrue(TestBackend.store().find("movement", 3).get("isApproved").getAsBoolean());
    }
}
