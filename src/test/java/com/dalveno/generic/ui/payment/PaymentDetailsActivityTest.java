package com.dalveno.generic.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.SearchListBinding3;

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
        SearchListBinding3 picker = DataBindingUtil.getBinding(accounts.getView());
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
}
