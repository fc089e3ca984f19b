package com.dalveno.generic.ui.brareZa;

import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The Report tab's project demand list shows the demands the backend holds in the filter's date range, with their sites.
 */
@RunWith(RobolectricTestRunner.class)
public class BrareZaListFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    @Test
    public void listShowsTheProjectDemands() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        TestBackend.startViewModels();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);

        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_project_demand_list);
        TestBackend.idleFor(2000);

        // The list opens on today's demands; a range from sixty days back also holds the older one.
        List<String> shown = shown(home);
        assertTrue(shown.toString(), shown.contains("Lakeside Tower") && !shown.contains("Hillside Villa"));
        Fragment list = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        TestBackend.idleFor(500);
        View filter = ((DialogFragment) list.getChildFragmentManager().findFragmentByTag("filter")).requireView();
        filter.findViewById(R.id.tv_start_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate from = LocalDate.now().minusDays(60);
        picker.updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        filter.findViewById(R.id.btn_done).performClick();
        TestBackend.idleFor(2000);
        shown = shown(home);
        assertTrue(shown.toString(), shown.contains("Lakeside Tower") && shown.contains("Hillside Villa"));
    }

    private static List<String> shown(HomeActivity home) {
        RecyclerView rows = home.findViewById(R.id.recycler_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        List<String> shown = new ArrayList<>();
        texts(rows, shown);
        return shown;
    }
}
