package com.dalveno.generic.ui.zaltaRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;

import app.util2.DateUtils;

import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The synced markets fill the tour-plan add form; a day added with two territories is listed with both
 * on the tour plan screen for its date.
 */
@RunWith(RobolectricTestRunner.class)
public class ZaltaRoAddActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static Spinner territory(ZaltaRoAddActivity add) {
        ViewGroup levels = add.findViewById(R.id.ll_market);
        assertEquals("national, region and territory", 3, levels.getChildCount());
        return levels.getChildAt(2).findViewById(R.id.spinner_market);
    }

    private static void addRow(ZaltaRoDetailsActivity details, int territoryPosition) throws Exception {
        assertEquals(View.VISIBLE, details.findViewById(R.id.fab_add).getVisibility());
        details.findViewById(R.id.fab_add).performClick();
        Intent toAdd = TestBackend.nextStarted(details, 5);
        ZaltaRoAddActivity add = Robolectric.buildActivity(ZaltaRoAddActivity.class, toAdd).setup().visible().get();
        TestBackend.idleFor(500);
        Spinner spinner = territory(add);
        assertEquals("placeholder and the region's two territories", 3, spinner.getAdapter().getCount());
        spinner.setSelection(territoryPosition);
        TestBackend.idleFor(200);
        add.findViewById(R.id.btn_done).performClick();
        shadowOf(details).receiveResult(toAdd, Activity.RESULT_OK, shadowOf(add).getResultIntent());
    }

    private static void collectText(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectText(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void aDayGetsTwoMarketsFromTheSyncedTable() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(context);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        assertNotNull("the first sync ends", TestBackend.nextStarted(sync, 60));

        ZaltaRoManageActivity manage = Robolectric.buildActivity(ZaltaRoManageActivity.class).setup().visible().get();
        TestBackend.idleFor(2000);
        // tomorrow, a day with no plan yet
        manage.findViewById(R.id.iv_filter).performClick();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        shadowOf(manage).receiveResult(TestBackend.nextStarted(manage, 5), Activity.RESULT_OK, new Intent().putExtra("FILTER_DATE", tomorrow));
        TestBackend.idleFor(1500);
        manage.findViewById(R.id.btn_details).performClick();
        Intent toDetails = TestBackend.nextStarted(manage, 5);
        ZaltaRoDetailsActivity details = Robolectric.buildActivity(ZaltaRoDetailsActivity.class, toDetails).setup().visible().get();

        details.findViewById(R.id.fab_add).performClick();
        Intent toAdd = TestBackend.nextStarted(details, 5);
        ZaltaRoAddActivity empty = Robolectric.buildActivity(ZaltaRoAddActivity.class, toAdd).setup().visible().get();
        TestBackend.idleFor(500);
        // the national level's only market comes preselected; clearing it leaves the day without a market
        ((ViewGroup) empty.findViewById(R.id.ll_market)).getChildAt(0).<Spinner>findViewById(R.id.spinner_market).setSelection(0);
        TestBackend.idleFor(200);
        empty.findViewById(R.id.btn_done).performClick();
        assertEquals(context.getString(R.string.tour_plan_no_market_selected), ShadowToast.getTextOfLatestToast());

        addRow(details, 1);
        addRow(details, 2);
        LinearLayout rows = details.findViewById(R.id.ll_tour_plan_details);
        assertEquals(2, rows.getChildCount());
        details.findViewById(R.id.btn_done).performClick();
        shadowOf(manage).receiveResult(toDetails, Activity.RESULT_OK, shadowOf(details).getResultIntent());
        TestBackend.idleFor(1500);

        // the plan screen, still on that day, lists the day's two added markets
        assertEquals(DateUtils.formatDateOnly(tomorrow), ((TextView) manage.findViewById(R.id.tv_date)).getText().toString());
        RecyclerView shown = manage.findViewById(R.id.rv_tour_plan);
        shown.measure(0, 0);
        shown.layout(0, 0, 1080, 1920);
        assertEquals(2, shown.getChildCount());
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < shown.getChildCount(); i++) collectText(shown.getChildAt(i), texts);
        assertTrue(texts.toString(), texts.toString().contains("Riverside Territory"));
        assertTrue(texts.toString(), texts.toString().contains("Hillview Territory"));
    }
}
