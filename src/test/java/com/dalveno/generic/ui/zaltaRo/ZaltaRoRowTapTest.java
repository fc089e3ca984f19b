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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.support.PermissionUtils;
import app.support.UserSession;
import app.util2.DateUtils;
import permission.ActionPermission;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * With the day-wise route plan view permission (the seeded manager's), tapping a row of the user's tour
 * plan opens the customer list of the row's market.
 */
@RunWith(RobolectricTestRunner.class)
public class ZaltaRoRowTapTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static void collectText(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectText(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void aRowOpensTheCustomersOfItsMarket() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(context);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        assertNotNull("the first sync ends", TestBackend.nextStarted(sync, 60));
        assertTrue(PermissionUtils.hasPermission(context, ActionPermission.VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN));

        // the user's plan for tomorrow: one day in Riverside Territory, as the backend keeps a plan's days
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        JsonObject row = JsonParser.parseString("{\"isHoliday\": false, \"isWeekend\": false, \"isActive\": true,"
                + " \"market\": {\"id\": 2, \"marketName\": \"Riverside Territory\", \"marketCode\": \"M-N-R\"}}").getAsJsonObject();
        row.addProperty("tourDate", DateUtils.formatDateOnly(tomorrow));
        row.addProperty("userId", UserSession.getUserId(context));
        TestBackend.store().add("zaltaRo", row);

        ZaltaRoManageActivity manage = Robolectric.buildActivity(ZaltaRoManageActivity.class).setup().visible().get();
        TestBackend.idleFor(1500);
        manage.findViewById(R.id.iv_filter).performClick();
        shadowOf(manage).receiveResult(TestBackend.nextStarted(manage, 5), Activity.RESULT_OK, new Intent().putExtra("FILTER_DATE", tomorrow));
        TestBackend.idleFor(1500);
        assertEquals(DateUtils.formatDateOnly(tomorrow), ((TextView) manage.findViewById(R.id.tv_date)).getText().toString());
        RecyclerView rows = manage.findViewById(R.id.rv_tour_plan);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(1, rows.getChildCount());
        View shown = rows.getChildAt(0);
        assertEquals(View.VISIBLE, shown.getVisibility());
        StringBuilder texts = new StringBuilder();
        collectText(shown, texts);
        assertTrue(texts.toString(), texts.toString().contains("Riverside Territory"));
        shown.performClick();

        Intent opened = TestBackend.nextStarted(manage, 5);
        assertEquals(CustomerListActivity.class.getName(), opened.getComponent().getClassName());
        CustomerListActivity customers = Robolectric.buildActivity(CustomerListActivity.class, opened).setup().visible().get();
        ListAdapter list = ((ListView) customers.findViewById(R.id.list)).getAdapter();
        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getCount(); i++) names.add(((CustomerDTO) list.getItem(i)).getCustomerName());
        // the market's approved customers; Hillview's Hilltop Store and the pending Lakeview Pharmacy stay out
        assertEquals(new HashSet<>(Arrays.asList("Corner Grocery", "Fresh Mart")), names);
    }
}
