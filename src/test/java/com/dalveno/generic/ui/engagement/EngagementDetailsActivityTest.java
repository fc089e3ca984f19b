package com.dalveno.generic.ui.engagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EngagementDetailsActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** Signs in, opens the team tab's pending customer visits and taps the row at the position; the details' intent. */
    private static Intent openPendingVisit(int position) throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        assertNotNull("the first sync opens Home", TestBackend.nextStarted(sync, 60));
        Intent fromTeamTab = new Intent().putExtra("VISIT_TYPE", "PENDING_VISIT_LIST");
        EngagementOptionActivity option = Robolectric.buildActivity(EngagementOptionActivity.class, fromTeamTab).setup().get();
        option.findViewById(R.id.btn_customer_visit).performClick();
        EngagementListActivity list = Robolectric.buildActivity(EngagementListActivity.class, TestBackend.nextStarted(option, 5)).setup().get();
        TestBackend.idleFor(2000);
        ListView visits = list.findViewById(R.id.list_visit);
        visits.performItemClick(null, position, 0);
        Intent toDetails = TestBackend.nextStarted(list, 5);
        assertNotNull(toDetails);
        return toDetails;
    }

    @Test
    public void approvingAPendingVisitReachesTheBackend() throws Exception {
        Intent toDetails = openPendingVisit(1);
        EngagementDetailsActivity details = Robolectric.buildActivity(EngagementDetailsActivity.class, toDetails).setup().visible().get();
        TestBackend.idleFor(1500);
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_approve).getVisibility());
        details.findViewById(R.id.btn_approve).performClick();
        TestBackend.idleFor(1500);

        Retrofit api = ApiClientFactory.createApi(ApplicationProvider.getApplicationContext());
        String stored = ((OkHttpClient) api.callFactory()).newCall(new Request.Builder()
                .url(api.baseUrl() + "customerEngagement/" + ((EngagementDTO) toDetails.getSerializableExtra("VISIT_DETAILS_KEY")).getId()).build()).execute().body().string();
        assertTrue(stored, stored.contains("\"isApproved\":true"));
    }

    @Test
    public void aFileThatCannotBeFetchedIsReportedAsFailed() throws Exception {
        EngagementDetailsActivity details = Robolectric.buildActivity(EngagementDetailsActivity.class, openPendingVisit(0)).setup().visible().get();
        TestBackend.idleFor(1500);

        // The visit's file field points at a host that refuses the connection.
        View download = details.findViewById(R.id.buttonAction);
        assertEquals(View.VISIBLE, download.getVisibility());
        download.performClick();
        TestBackend.idleFor(3000);
        assertEquals(details.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
    }
}
