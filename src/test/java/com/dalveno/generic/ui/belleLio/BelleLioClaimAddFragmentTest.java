package com.dalveno.generic.ui.belleLio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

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
public class BelleLioClaimAddFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void refusesADateAlreadyClaimedAndAddsAnotherDay() throws Exception {
        TestBackend.signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);

        // The claim list's add button opens this screen.
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_tour_allowance_add);
        TestBackend.idleFor(500);

        home.findViewById(R.id.tv_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 11, 8);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleFor(200);
        home.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(2000);

        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals("Allowance already claimed for 2026-12-08",
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        assertEquals("no claim was added", 2, TestBackend.store().list("belleLio").size());

        // Yesterday holds no claim, so its claim is added, of the manager's daily TA/DA claims of that day.
        error.dismiss();
        home.findViewById(R.id.tv_date).performClick();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        java.time.LocalDate yesterday = java.time.LocalDate.now().minusDays(1);
        picker.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleFor(200);
        home.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(2000);
        assertEquals("the claim of an unclaimed day was added", 3, TestBackend.store().list("belleLio").size());
        assertEquals("the day's TA and DA", 500.0, TestBackend.store().list("belleLio").get(2).get("amount").getAsDouble(), 0.001);

        // The claim list shows it beside the seeded two.
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_tour_allowance_claim_list);
        TestBackend.idleFor(3000);
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
