package com.dalveno.generic.ui.leave;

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
import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LeaveDetailsActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void managerApprovesTheTeamMembersLeave() throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        Intent team = new Intent(ApplicationProvider.getApplicationContext(), LeaveListActivity.class)
                .putExtra("TYPE", "FIELD_FORCE_LEAVE_LIST");
        LeaveListActivity list = Robolectric.buildActivity(LeaveListActivity.class, team).setup().get();
        TestBackend.idleFor(3000);

        ListView rows = list.findViewById(R.id.list);
        int pending = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((UserLeaveDTO) rows.getAdapter().getItem(i)).getId() == 3L) pending = i;
        }
        rows.performItemClick(rows.getAdapter().getView(pending, null, rows), pending, pending);
        Intent opened = shadowOf(list).getNextStartedActivity();
        LeaveDetailsActivity details = Robolectric.buildActivity(LeaveDetailsActivity.class, opened).setup().get();
        TestBackend.idleFor(500);

        View approve = details.findViewById(R.id.btn_approve);
        assertEquals(View.VISIBLE, approve.getVisibility());
        approve.performClick();
        TestBackend.idleFor(2000);

        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals("Leave Approved Successfully",
                ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        assertTrue(TestBackend.store().find("userLeave", 3).get("isApproved").getAsBoolean());

        // The team's leave list now shows the leave approved.
        LeaveListActivity again = Robolectric.buildActivity(LeaveListActivity.class, team).setup().get();
        TestBackend.idleFor(3000);
        ListView listed = again.findViewById(R.id.list);
        for (int i = 0; i < listed.getAdapter().getCount(); i++) {
            if (((UserLeaveDTO) listed.getAdapter().getItem(i)).getId() != 3L) continue;
            View row = listed.getAdapter().getView(i, null, listed);
            assertEquals("Status: APPROVED", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
            return;
        }
        throw new AssertionError("the approved leave is listed");
    }
}
