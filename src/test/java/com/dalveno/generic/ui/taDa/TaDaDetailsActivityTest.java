package com.dalveno.generic.ui.taDa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TaDaDetailsActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void managerForwardsTheTeamMembersPendingClaim() throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        // The Team tab's TA/DA entry opens the team's pending claims of the month.
        Intent team = new Intent(ApplicationProvider.getApplicationContext(), TaDaListActivity.class)
                .putExtra("TYPE", "FIELD_FORCE_PENDING_TA_DA");
        TaDaListActivity list = Robolectric.buildActivity(TaDaListActivity.class, team).setup().get();
        TestBackend.idleFor(3000);

        ListView rows = list.findViewById(R.id.list);
        assertEquals("both pending claims are listed", 2, rows.getAdapter().getCount());
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        TaDaDetailsActivity details = Robolectric.buildActivity(TaDaDetailsActivity.class, opened).setup().get();
        TestBackend.idleFor(500);

        View forward = details.findViewById(R.id.btn_forward);
        assertEquals(View.VISIBLE, forward.getVisibility());
        forward.performClick();
        TestBackend.idleFor(2000);

        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals("TA DA approved successfully: Forwarded",
                ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        assertTrue(TestBackend.store().find("dailyTaDaClaim", 1).get("forwarded").getAsBoolean());
    }
}
