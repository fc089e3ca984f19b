package com.dalveno.generic.ui.productReturn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DalleVikDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ReturnDTO;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class ReturnDetailsActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** The manager's Returns list reads whole returns: the rep's pending return is approved and refunded. */
    @Test
    public void managerApprovesAPendingDistributorReturnAndRefundsIt() throws Exception {
        approveAndRefund("manager", "manager123", 1L, row -> "Dented cans".equals(((ReturnDTO) row).getNote()), "distributorreturn");
    }

    /** The service manager's Returns list reads returns by serial: the rep's pending serial return is approved and refunded. */
    @Test
    public void serviceManagerApprovesAPendingSerialReturnAndRefundsIt() throws Exception {
        approveAndRefund("service", "service123", 2L,
                row -> "356938035643841".equals(((DalleVikDTO) row).getSerialOne()), "distributorDalleVik");
    }

    /**
     * Opens the distributor's Returns list as the user, opens the return the row matches and approves it; as an
     * approved return is RETURNED it can be refunded: an empty amount is refused, an amount is stored.
     */
    private static void approveAndRefund(String user, String password, long distributorId, Predicate<Object> pendingRow,
                                         String resource) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.signIn(user, password);
        TestBackend.storeUser(context);
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(distributorId);
        // As the distributor's details open its Returns list.
        Intent intent = new Intent(context, ReturnListActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        ReturnListActivity list = Robolectric.buildActivity(ReturnListActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);
        ListView rows = list.findViewById(R.id.list);
        int pending = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (pendingRow.test(rows.getAdapter().getItem(i))) pending = i;
        }
        rows.performItemClick(rows.getAdapter().getView(pending, null, rows), pending, pending);
        ReturnDetailsActivity screen = Robolectric.buildActivity(ReturnDetailsActivity.class, TestBackend.nextStarted(list, 5)).setup().get();
        TestBackend.idleFor(2000);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_approve).getVisibility());
        screen.findViewById(R.id.btn_approve).performClick();
        TestBackend.idleFor(2000);

        assertTrue(TestBackend.store().find(resource, 1L).get("isApproved").getAsBoolean());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_approve).getVisibility());

        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_refund).getVisibility());
        screen.findViewById(R.id.btn_refund).performClick();
        ReturnRefundActivity refund = Robolectric.buildActivity(ReturnRefundActivity.class,
                TestBackend.nextStarted(screen, 5)).setup().get();
        assertEquals(View.VISIBLE, refund.findViewById(R.id.btn_submit).getVisibility());
        refund.findViewById(R.id.btn_submit).performClick();
        assertEquals(refund.getString(R.string.payment_validation_amount), ShadowToast.getTextOfLatestToast());
        ((EditText) refund.findViewById(R.id.et_amount)).setText("75");
        refund.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(2000);

        JsonObject stored = TestBackend.store().find(resource, 1L);
        assertEquals("REFUNDED", stored.get("status").getAsString());
        assertEquals(75.0, stored.get("refundAmount").getAsDouble(), 1e-9);
    }
}
