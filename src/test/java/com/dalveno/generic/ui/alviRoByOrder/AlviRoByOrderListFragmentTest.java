package com.dalveno.generic.ui.alviRoByOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import retailer.returns.AlviRoFilterDialog;

@RunWith(RobolectricTestRunner.class)
public class AlviRoByOrderListFragmentTest {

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
    public void returnsByOrderListShowsTheReturnsOfTheBackend() throws Exception {
        TestBackend.signIn();
        TestBackend.startViewModels();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TestBackend.idleFor(500);
        // As the Report tab's Return By Order entry opens it: its destination, no arguments.
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_retailer_return_by_order_list);
        TestBackend.idleFor(2000);

        Fragment screen = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(screen instanceof AlviRoByOrderListFragment);
        RecyclerView list = findList(screen.getView());
        for (int i = 0; i < 40 && list.getAdapter().getItemCount() < 3; i++) TestBackend.idleFor(250);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    /** A start date picked in the filter sheet and then closed without Apply is not kept: the sheet opened again shows the applied date. */
    @Test
    public void closedFilterSheetKeepsTheAppliedDate() throws Exception {
        TestBackend.signIn();
        TestBackend.startViewModels();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TestBackend.idleFor(500);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_retailer_return_by_order_list);
        TestBackend.idleFor(2000);
        Fragment screen = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();

        AlviRoFilterDialog sheet = openFilter(home, screen);
        TextView from = sheet.getView().findViewById(R.id.tv_start_date);
        String applied = from.getText().toString();
        from.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2020, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleFor(500);
        assertTrue(from.getText().toString(), !applied.equals(from.getText().toString()));
        sheet.getView().findViewById(R.id.iv_cancel).performClick();
        TestBackend.idleFor(500);

        sheet = openFilter(home, screen);
        assertEquals("the closed sheet's date is kept", applied,
                ((TextView) sheet.getView().findViewById(R.id.tv_start_date)).getText().toString());
    }

    private static AlviRoFilterDialog openFilter(HomeActivity home, Fragment screen) throws InterruptedException {
        shadowOf(home).clickMenuItem(R.id.action_filter);
        TestBackend.idleFor(1000);
        return (AlviRoFilterDialog) screen.getChildFragmentManager().findFragmentByTag("filter");
    }
}
