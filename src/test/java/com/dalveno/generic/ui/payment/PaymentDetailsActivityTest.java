package com.dalveno.generic.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.ShadowLocationServices;
import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.PaymentDTO;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.binding.CommonDialogFragmentBinding;
import app.support.UserSession;

@RunWith(RobolectricTestRunner.class)
public class PaymentDetailsActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void approverApprovesAPendingDistributorPayment() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.signIn();
        TestBackend.storeUser(context);
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        // The manager opens the pending payment from the distributor's payment list.
        Intent listIntent = new Intent(context, PaymentListActivity.class);
        listIntent.putExtra("PAYMENT_TYPE", "PAYMENT_HISTORY_FROM_DISTRIBUTOR");
        listIntent.putExtra("IS_PRIMARY", true);
        listIntent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        PaymentListActivity list = Robolectric.buildActivity(PaymentListActivity.class, listIntent).setup().get();
        TestBackend.idleFor(2000);
        ListView rows = list.findViewById(R.id.list);
        int pending = 0;
        while (((PaymentDTO) rows.getAdapter().getItem(pending)).getAmount() != 1200.0) pending++;
        rows.performItemClick(null, pending, pending);
        Intent intent = TestBackend.nextStarted(list, 5);

        PaymentDetailsActivity screen = Robolectric.buildActivity(PaymentDetailsActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);

        assertTrue(((TextView) screen.findViewById(R.id.tv_total)).getText().toString().contains("1,200"));
        assertEquals("Central Distribution Ltd",
                ((TextView) screen.findViewById(R.id.tv_distributor_name)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_approve).getVisibility());
        screen.findViewById(R.id.btn_approve).performClick();
        TestBackend.idleFor(2000);
        // Approval with a deposit account asks for the organization's account first.
        DialogFragment accounts = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("serial");
        CommonDialogFragmentBinding picker = DataBindingUtil.getBinding(accounts.getView());
        // The manager picks the first account.
        picker.recyclerView.measure(0, 0);
        picker.recyclerView.layout(0, 0, 480, 800);
        picker.recyclerView.getChildAt(0).performClick();
        TestBackend.idleFor(2000);

        com.google.gson.JsonObject approved = TestBackend.store().find("distributorpayment", 1L);
        assertTrue(approved.get("isApproved").getAsBoolean());
        // The payment keeps the deposit account chosen.
        assertEquals(approved.toString(), "0011-2233", approved.getAsJsonObject("bankAccount").get("accountNo").getAsString());
    }

    @Test
    public void repsPaymentIsForwardedByTheSupervisorAndApprovedByTheManager() throws Exception {
        // The rep opens the distributor from Home's Distributor entry and adds a payment.
        PaymentAddActivity add = repOpensAddPayment();
        int before = TestBackend.store().list("distributorPayment").size();
        add.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(500);
        assertEquals(add.getString(R.string.payment_validation_amount), ShadowToast.getTextOfLatestToast());
        assertEquals(before, TestBackend.store().list("distributorPayment").size());
        long id = submit(add, 640.0);

        // Her supervisor in her organisation, ranked above her and holding forward without approve, forwards it.
        PaymentDetailsActivity details = forwardedByTheLead(id, 640.0);
        assertTrue(((TextView) details.findViewById(R.id.tv_created_by)).getText().toString().contains("Sumi Rep"));
        assertEquals(View.GONE, details.findViewById(R.id.btn_approve).getVisibility());

        // The manager approves the forwarded payment with the organization's deposit account.
        TestBackend.logOut(teamHome);
        details = pendingPaymentFromTeam("manager", "manager123", 640.0);
        assertEquals(View.GONE, details.findViewById(R.id.btn_forward).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_approve).getVisibility());
        details.findViewById(R.id.btn_approve).performClick();
        TestBackend.idleFor(2000);
        DialogFragment accounts = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("serial");
        CommonDialogFragmentBinding picker = DataBindingUtil.getBinding(accounts.getView());
        picker.recyclerView.measure(0, 0);
        picker.recyclerView.layout(0, 0, 480, 800);
        picker.recyclerView.getChildAt(0).performClick();
        TestBackend.idleFor(2000);
        JsonObject approved = TestBackend.store().find("distributorpayment", id);
        assertTrue(approved.toString(), approved.get("isApproved").getAsBoolean());
        assertEquals(640.0, approved.get("amount").getAsDouble(), 1e-9);
        // The approval names its approver, on the payment and in its details.
        assertEquals(1L, approved.getAsJsonObject("approvedBy").get("id").getAsLong());
        assertEquals("Approved by: Arif Manager", ((TextView) details.findViewById(R.id.tv_approved_by)).getText().toString());
    }

    /** The rep's payment, forwarded, is rejected by the manager: it reads REJECTED and leaves Team's pending payments for the Rejected ones. */
    @Test
    public void repsForwardedPaymentIsRejectedByTheManager() throws Exception {
        long id = submit(repOpensAddPayment(), 370.0);
        forwardedByTheLead(id, 370.0);

        TestBackend.logOut(teamHome);
        PaymentDetailsActivity details = pendingPaymentFromTeam("manager", "manager123", 370.0);
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_reject).getVisibility());
        details.findViewById(R.id.btn_reject).performClick();
        TestBackend.idleFor(2000);
        JsonObject rejected = TestBackend.store().find("distributorpayment", id);
        assertEquals("REJECTED", rejected.get("status").getAsString());
        assertFalse(rejected.get("isApproved").getAsBoolean());
        assertEquals("REJECTED", ((TextView) details.findViewById(R.id.tv_status)).getText().toString());

        // Team's pending payments leave it out; their Rejected filter lists it.
        PaymentListActivity list = teamPayments(teamHome);
        assertFalse(amounts(list).contains(370.0));
        shadowOf(list).clickMenuItem(R.id.action_filter);
        Intent open = TestBackend.nextStarted(list, 5);
        PaymentListFilterActivity filter = Robolectric.buildActivity(PaymentListFilterActivity.class, open).setup().get();
        Spinner status = filter.findViewById(R.id.spinner_approve_status);
        assertTrue(status.isShown());
        status.setSelection(4);
        assertEquals("Rejected", status.getSelectedItem());
        shadowOf(filter).getOptionsMenu().performIdentifierAction(Menu.NONE, 0);
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        TestBackend.idleFor(2000);
        assertTrue(amounts(list).toString(), amounts(list).contains(370.0));
    }

    /** The lead, who may forward but not approve, turns the rep's payment down before forwarding it: a forward-stage rejection, no decision. */
    @Test
    public void leadRejectsRepsPaymentBeforeForwarding() throws Exception {
        long id = submit(repOpensAddPayment(), 450.0);
        TestBackend.logOut(teamHome);
        PaymentDetailsActivity details = pendingPaymentFromTeam("lead", "lead123", 450.0);
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_reject).getVisibility());
        details.findViewById(R.id.btn_reject).performClick();
        TestBackend.idleFor(2000);
        JsonObject rejected = TestBackend.store().find("distributorpayment", id);
        assertEquals("forwarded", "false", String.valueOf(rejected.get("forwarded")));
        assertFalse("decided by the lead", rejected.has("isApproved") && rejected.get("isApproved").isJsonPrimitive());
    }

    private static List<Double> amounts(PaymentListActivity list) {
        ListView rows = list.findViewById(R.id.list);
        List<Double> amounts = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) amounts.add(((PaymentDTO) rows.getAdapter().getItem(i)).getAmount());
        return amounts;
    }

    /** The rep opens the distributor from Home's Distributor entry, then its Add payment, and picks a payment method. */
    private static PaymentAddActivity repOpensAddPayment() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(context);
        TestBackend.grantLocation(context);
        ShadowLocationServices.setLocation(23.78, 90.41);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn("rep", "rep123")).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestBackend.nextStarted(sync, 60)).setup().get();
        TestBackend.runStartedServices(home);
        TestBackend.idleFor(1000);
        assertTrue(TestBackend.click(home.findViewById(R.id.my_nav_host_fragment), "Distributor"));
        TestBackend.idleFor(1000);
        assertTrue(TestBackend.click(home.findViewById(R.id.my_nav_host_fragment), "Central Distribution Ltd"));
        TestBackend.idleFor(1500);
        assertTrue(TestBackend.click(home.findViewById(R.id.my_nav_host_fragment), "Add payment"));
        PaymentAddActivity add = Robolectric.buildActivity(PaymentAddActivity.class, TestBackend.nextStarted(home, 5)).setup().get();
        TestBackend.idleFor(1500);
        ((Spinner) add.findViewById(R.id.spinner_payment_method)).setSelection(1);
        teamHome = home;
        return add;
    }

    /** Submits the amount and returns the id of the payment the stand-in stored. */
    private static long submit(PaymentAddActivity add, double amount) throws InterruptedException {
        ((EditText) add.findViewById(R.id.et_amount)).setText(String.valueOf((int) amount));
        add.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(1500);
        List<JsonObject> payments = TestBackend.store().list("distributorPayment");
        assertEquals(amount, payments.get(payments.size() - 1).get("amount").getAsDouble(), 1e-9);
        return payments.get(payments.size() - 1).get("id").getAsLong();
    }

    /** The rep hands the phone to the lead, who forwards the payment from Team's pending payments; the forward names him. */
    private static PaymentDetailsActivity forwardedByTheLead(long id, double amount) throws Exception {
        TestBackend.logOut(teamHome);
        PaymentDetailsActivity details = pendingPaymentFromTeam("lead", "lead123", amount);
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_forward).getVisibility());
        details.findViewById(R.id.btn_forward).performClick();
        TestBackend.idleFor(2000);
        JsonObject forwarded = TestBackend.store().find("distributorpayment", id);
        assertTrue(forwarded.get("forwarded").getAsBoolean());
        assertEquals((long) UserSession.getUserId(ApplicationProvider.getApplicationContext()), forwarded.getAsJsonObject("forwardedBy").get("id").getAsLong());
        return details;
    }


    /** The Home of the last user who signed in (the rep adding a payment, or a user opening one from Team). */
    private static HomeActivity teamHome;

    /** Signs in as the user and opens the payment of the amount from Team's Payment entry, among the pending distributor payments. */
    private static PaymentDetailsActivity pendingPaymentFromTeam(String user, String password, double amount) throws Exception {
        TestBackend.signIn(user, password);
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        teamHome = home;
        TestBackend.idleFor(500);
        PaymentListActivity list = teamPayments(home);
        ListView rows = list.findViewById(R.id.list);
        int at = 0;
        while (((PaymentDTO) rows.getAdapter().getItem(at)).getAmount() != amount) at++;
        rows.performItemClick(null, at, at);
        PaymentDetailsActivity details = Robolectric.buildActivity(PaymentDetailsActivity.class, TestBackend.nextStarted(list, 5)).setup().get();
        View decision = details.findViewById(user.equals("manager") ? R.id.btn_approve : R.id.btn_forward);
        for (int i = 0; i < 50 && decision.getVisibility() != View.VISIBLE; i++) TestBackend.idleFor(200);
        assertTrue(((TextView) details.findViewById(R.id.tv_total)).getText().toString().contains(String.valueOf((long) amount)));
        return details;
    }

    /** Opens the pending distributor payments from Team's Payment entry. */
    private static PaymentListActivity teamPayments(HomeActivity home) throws Exception {
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.dest_team);
        TestBackend.idleFor(500);
        assertTrue("Team offers Payment", TestBackend.click(home.findViewById(R.id.my_nav_host_fragment), "Payment"));
        PaymentOptionActivity options = Robolectric.buildActivity(PaymentOptionActivity.class, TestBackend.nextStarted(home, 5)).setup().get();
        assertEquals(View.VISIBLE, options.findViewById(R.id.btn_distributor_payment).getVisibility());
        options.findViewById(R.id.btn_distributor_payment).performClick();
        PaymentListActivity list = Robolectric.buildActivity(PaymentListActivity.class, TestBackend.nextStarted(options, 5)).setup().get();
        TestBackend.idleFor(2000);
        ListView rows = list.findViewById(R.id.list);
        for (int i = 0; i < 50 && (rows.getAdapter() == null || rows.getAdapter().getCount() < 2); i++) TestBackend.idleFor(200);
        return list;
    }
}
