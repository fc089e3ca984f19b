package com.dalveno.generic.ui.belleLio.claim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;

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
import org.robolectric.shadows.ShadowDialog;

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

    @Test
    public void showsAnAddedClaimOnReturnFromTheAddScreen() throws Exception {
        TestBackend.signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);

        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_tour_allowance_claim_list);
        TestBackend.idleFor(3000);
        int before = ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter().getItemCount();

        // The list's add button opens the add screen (as the add screen's test opens it); yesterday
        // holds no claim yet.
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_tour_allowance_add);
        TestBackend.idleFor(500);
        home.findViewById(R.id.tv_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        java.time.LocalDate yesterday = java.time.LocalDate.now().minusDays(1);
        picker.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleFor(200);
        home.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(2000);

        // The success dialog's OK returns to the list, which shows the new claim.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        ((androidx.appcompat.app.AlertDialog) done).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleFor(3000);
        assertEquals("the added claim is listed", before + 1,
                ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
