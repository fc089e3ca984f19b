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

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.support.ApiClientFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The synced markets fill the tour-plan add form; two rows with two territories reach the backend with
 * the day.
 */
@RunWith(RobolectricTestRunner.class)
public class ZaltaRoAddActivityTest {

    @BeforeClass
    public static void backend() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        TestBackend.start();
    }

    private static Spinner territory(ZaltaRoAddActivity add) {
        ViewGroup levels = add.findViewById(R.id.ll_market);
        assertEquals("region and territory", 2, levels.getChildCount());
        return levels.getChildAt(1).findViewById(R.id.spinner_market);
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
        // the region's only market comes preselected; clearing it leaves the day without a market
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

        Retrofit api = ApiClientFactory.createApi(context);
        OkHttpClient http = (OkHttpClient) api.callFactory();
        String body = http.newCall(new Request.Builder().url(api.baseUrl() + "zaltaRo/list").build()).execute().body().string();
        JsonObject plan = null;
        for (JsonElement record : JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("content")) {
            if (record.getAsJsonObject().has("detailList")) plan = record.getAsJsonObject();
        }
        assertNotNull(body, plan);
        String rowsSent = plan.get("detailList").toString();
        assertTrue(rowsSent, rowsSent.contains("Riverside Territory"));
        assertTrue(rowsSent, rowsSent.contains("Hillview Territory"));
        // the seeded day stays as it was for the other tour plan tests
        http.newCall(new Request.Builder().url(api.baseUrl() + "zaltaRo/delete/" + plan.get("id").getAsLong()).delete().build()).execute();
    }
}
