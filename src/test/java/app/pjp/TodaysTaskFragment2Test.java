package app.pjp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TodaysTaskFragment2Test {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static Fragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof TodaysTaskFragment2) return fragment;
            Fragment inner = find(fragment.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    private static void collectText(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectText(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void homeShowsTodaysRoutesOfTheBackend() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        // the sales representative's role plans by route and tour plan (the manager's Home shows work schedules instead)
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn("rep", "rep123")).setup().get();
        Intent toHome = TestBackend.nextStarted(sync, 60);
        assertNotNull("the first sync opens Home", toHome);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().visible().get();
        TestBackend.idleFor(3000);

        Fragment tasks = find(home.getSupportFragmentManager());
        assertNotNull("Home shows today's task", tasks);
        RecyclerView list = tasks.getView().findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        StringBuilder shown = new StringBuilder();
        collectText(list, shown);
        assertTrue(shown.toString(), shown.toString().contains("Canal Road"));
        assertTrue(shown.toString(), shown.toString().contains("Mill Street"));
    }
}
