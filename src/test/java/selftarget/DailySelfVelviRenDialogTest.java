package selftarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DailySelfVelviRenRequestDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.util2.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class DailySelfVelviRenDialogTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    @Test
    public void selfTargetOfTheLastDayOfTheMonthIsSaved() throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        TestBackend.startViewModels();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TestBackend.idleFor(500);
        // As the More tab's forecast entry opens the month's days.
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_forecast_list);
        TestBackend.idleFor(2000);
        Fragment days = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        List<RecyclerView> lists = new ArrayList<>();
        collect(days.getView(), RecyclerView.class, lists);
        RecyclerView list = lists.get(0);
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        TestBackend.idleFor(300);
        list.findViewHolderForAdapterPosition(last).itemView.performClick();
        TestBackend.idleFor(500);

        DailySelfVelviRenDialog dialog =
                (DailySelfVelviRenDialog) days.getChildFragmentManager().findFragmentByTag("Market Target");
        List<EditText> inputs = new ArrayList<>();
        collect(dialog.getView(), EditText.class, inputs);
        assertEquals(2, inputs.size());
        inputs.get(0).setText("3000");
        inputs.get(1).setText("5000");
        List<Button> buttons = new ArrayList<>();
        collect(dialog.getView(), Button.class, buttons);
        buttons.get(0).performClick();
        TestBackend.idleFor(2000);

        List<JsonObject> stored = TestBackend.store().list("dailyVelviRen");
        assertTrue(stored.toString(), stored.toString().contains("5000"));
    }

    @Test
    public void clearedTargetFieldIsSavedAsZero() throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TestBackend.idleFor(500);
        DailySelfVelviRenRequestDTO day = new DailySelfVelviRenRequestDTO();
        day.setDate(DateUtils.formatIsoDate(Calendar.getInstance()));
        DailySelfVelviRenDialog dialog = DailySelfVelviRenDialog.newInstance(day);
        dialog.show(home.getSupportFragmentManager(), "Market Target");
        TestBackend.idleFor(500);

        List<EditText> inputs = new ArrayList<>();
        collect(dialog.getView(), EditText.class, inputs);
        inputs.get(0).setText("7000");
        inputs.get(0).setText("");
        inputs.get(1).setText("7000");
        List<Button> buttons = new ArrayList<>();
        collect(dialog.getView(), Button.class, buttons);
        buttons.get(0).performClick();
        TestBackend.idleFor(2000);

        String stored = TestBackend.store().list("dailyVelviRen").toString();
        assertTrue(stored, stored.contains("\"retailerCollectionTarget\":7000.0,\"retailerSalesTarget\":0.0"));
    }

    @Test
    public void dayOfNextYearIsEditable() throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        Calendar nextYear = Calendar.getInstance();
        nextYear.set(nextYear.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
        DailySelfVelviRenViewModel viewModel =
                new DailySelfVelviRenViewModel((Application) ApplicationProvider.getApplicationContext());
        viewModel.setDate(DateUtils.formatIsoDate(nextYear));
        assertTrue(viewModel.isEditable());
    }
}
