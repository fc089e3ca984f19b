package com.dalveno.generic.ui.productReturn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.ShadowLocationServices;
import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DalleVikDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ReturnDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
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
        approveAndRefund(distributorReturns("manager", "manager123", 1L), row -> "Dented cans".equals(((ReturnDTO) row).getNote()),
                "distributorreturn", 1L, null);
    }

    /**
     * The service manager returns a served serial from the distributor's details, reached from Home; the head of
     * service, above her and ranked above her, finds it among Team's pending distributor returns and approves it; having
     * left it, he finds it again among Reports' distributor returns and refunds it.
     */
    @Test
    public void serialReturnMadeByTheServiceManagerIsApprovedAndRefundedByTheHeadOfService() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(context);
        TestBackend.grantLocation(context);
        ShadowLocationServices.setLocation(23.78, 90.41);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn("service", "service123")).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestBackend.nextStarted(sync, 60)).setup().get();
        TestBackend.runStartedServices(home);
        TestBackend.idleFor(1000);
        assertTrue(TestBackend.click(home.findViewById(R.id.my_nav_host_fragment), "Distributor"));
        TestBackend.idleFor(1000);
        assertTrue(TestBackend.click(home.findViewById(R.id.my_nav_host_fragment), "Central Distribution Ltd"));
        TestBackend.idleFor(1500);
        assertTrue(TestBackend.click(home.findViewById(R.id.my_nav_host_fragment), "Return"));
        SerialWiseReturnAddActivity add = Robolectric.buildActivity(SerialWiseReturnAddActivity.class, TestBackend.nextStarted(home, 5)).setup().get();
        TestBackend.idleFor(1500);
        // A return without a serial is refused.
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals(add.getString(R.string.return_validation_product), ShadowToast.getTextOfLatestToast());
        assertTrue(add.findViewById(R.id.iv_add_item).isShown());
        add.findViewById(R.id.iv_add_item).performClick();
        AlertDialog serial = (AlertDialog) ShadowDialog.getLatestDialog();
        edit(serial.getWindow().getDecorView()).setText("356938035643825");
        serial.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleFor(1500);
        add.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(1500);
        List<JsonObject> serialReturns = TestBackend.store().list("distributorDalleVik");
        JsonObject made = serialReturns.get(serialReturns.size() - 1);
        assertEquals("356938035643825", made.get("serialOne").getAsString());
        assertEquals(5L, made.getAsJsonObject("createdBy").get("id").getAsLong());

        TestBackend.logOut(home);
        TestBackend.signIn("servicehead", "servicehead123");
        TestBackend.storeUser(context);
        HomeActivity headHome = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);
        approveAndRefund(tabReturns(headHome, R.id.dest_team), row -> "356938035643825".equals(((DalleVikDTO) row).getSerialOne()),
                "distributorDalleVik", made.get("id").getAsLong(), () -> tabReturns(headHome, R.id.dest_report));
    }

    /** A distributor return opened without a distributor asks for one when a serial is entered, and stays open. */
    @Test
    public void serialEnteredWithoutADistributorAsksForOne() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.signIn("service", "service123");
        TestBackend.storeUser(context);
        Intent intent = new Intent(context, SerialWiseReturnAddActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        SerialWiseReturnAddActivity add = Robolectric.buildActivity(SerialWiseReturnAddActivity.class, intent).setup().get();
        TestBackend.idleFor(1000);
        add.findViewById(R.id.iv_add_item).performClick();
        AlertDialog serial = (AlertDialog) ShadowDialog.getLatestDialog();
        edit(serial.getWindow().getDecorView()).setText("356938035643825");
        serial.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleFor(500);
        assertEquals(add.getString(R.string.order_add_validation_distributor), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the distributor returns of the Home tab's Return entry. */
    private static ReturnListActivity tabReturns(HomeActivity home, int tab) throws Exception {
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(tab);
        TestBackend.idleFor(500);
        assertTrue(TestBackend.click(home.findViewById(R.id.my_nav_host_fragment), "Return"));
        ReturnOptionActivity options = Robolectric.buildActivity(ReturnOptionActivity.class, TestBackend.nextStarted(home, 5)).setup().get();
        assertEquals(View.VISIBLE, options.findViewById(R.id.btn_distributor_return).getVisibility());
        options.findViewById(R.id.btn_distributor_return).performClick();
        ReturnListActivity list = Robolectric.buildActivity(ReturnListActivity.class, TestBackend.nextStarted(options, 5)).setup().get();
        TestBackend.idleFor(2000);
        return list;
    }

    /** Opens the distributor's Returns list as the user, as the distributor's details open it. */
    private static ReturnListActivity distributorReturns(String user, String password, long distributorId) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.signIn(user, password);
        TestBackend.storeUser(context);
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(distributorId);
        Intent intent = new Intent(context, ReturnListActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        ReturnListActivity list = Robolectric.buildActivity(ReturnListActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);
        return list;
    }

    /**
     * Opens the return the row of the list matches and approves it; as an approved return is RETURNED it can be
     * refunded, there or, reopened, from the list refundFrom opens: an empty amount is refused, an amount is stored.
     */
    private static void approveAndRefund(ReturnListActivity list, Predicate<Object> row, String resource, long id,
                                         Callable<ReturnListActivity> refundFrom) throws Exception {
        ReturnDetailsActivity screen = details(list, row);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_approve).getVisibility());
        screen.findViewById(R.id.btn_approve).performClick();
        TestBackend.idleFor(2000);

        assertTrue(TestBackend.store().find(resource, id).get("isApproved").getAsBoolean());
        if (refundFrom != null) screen = details(refundFrom.call(), row);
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

        JsonObject stored = TestBackend.store().find(resource, id);
        assertEquals("REFUNDED", stored.get("status").getAsString());
        assertEquals(75.0, stored.get("refundAmount").getAsDouble(), 1e-9);
    }

    /** Opens the return of the list's row that matches. */
    private static ReturnDetailsActivity details(ReturnListActivity list, Predicate<Object> row) throws Exception {
        ListView rows = list.findViewById(R.id.list);
        int at = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (row.test(rows.getAdapter().getItem(i))) at = i;
        }
        rows.performItemClick(rows.getAdapter().getView(at, null, rows), at, at);
        ReturnDetailsActivity screen = Robolectric.buildActivity(ReturnDetailsActivity.class, TestBackend.nextStarted(list, 5)).setup().get();
        TestBackend.idleFor(2000);
        return screen;
    }


    private static EditText edit(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = edit(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
