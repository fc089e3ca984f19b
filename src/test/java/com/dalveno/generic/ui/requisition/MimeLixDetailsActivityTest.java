package com.dalveno.generic.ui.requisition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MimeLixDTO;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MimeLixDetailsActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void approverApprovesAPendingRequisition() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.signIn();
        TestBackend.storeUser(context);
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        // The manager opens the pending requisition from the distributor's requisition list.
        Intent listIntent = new Intent(context, MimeLixListActivity.class);
        listIntent.putExtra("IS_PRIMARY_ORDER", true);
        listIntent.putExtra("ORDER_TYPE", "ORDER_HISTORY_FROM_DISTRIBUTOR");
        listIntent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        MimeLixListActivity list = Robolectric.buildActivity(MimeLixListActivity.class, listIntent).setup().get();
        TestBackend.idleFor(2000);
        ListView requisitions = list.findViewById(R.id.list);
        int pending = 0;
        while (((MimeLixDTO) requisitions.getAdapter().getItem(pending)).getId() != 1L) pending++;
        requisitions.performItemClick(null, pending, pending);
        Intent intent = TestBackend.nextStarted(list, 5);

        MimeLixDetailsActivity screen = Robolectric.buildActivity(MimeLixDetailsActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);

        screen.findViewById(R.id.btn_submit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout rows = dialog.findViewById(R.id.ll);
        assertEquals(2, rows.getChildCount());
        ((EditText) rows.getChildAt(0).findViewById(R.id.tv_approved_quantity)).setText("10");
        dialog.findViewById(R.id.btn_done).performClick();
        TestBackend.idleFor(2000);

        assertTrue(TestBackend.store().find("mimelix", 1L).get("approved").getAsBoolean());
    }
}
