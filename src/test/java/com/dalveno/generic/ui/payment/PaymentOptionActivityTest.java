package com.dalveno.generic.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentOptionActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void distributorPaymentsOpenTheDistributorPaymentList() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.signIn();
        TestBackend.storeUser(context);

        // As the Report tab's Payment entry opens it.
        Intent intent = new Intent(context, PaymentOptionActivity.class);
        intent.putExtra("PAYMENT_TYPE", "PAYMENT_HISTORY_FROM_REPORT");
        PaymentOptionActivity screen = Robolectric.buildActivity(PaymentOptionActivity.class, intent).setup().get();

        // The manager may view distributor and customer payments, not dealer payments.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_distributor_payment).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_customer_payment).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_dealer_payment).getVisibility());
        screen.findViewById(R.id.btn_distributor_payment).performClick();
        Intent list = TestBackend.nextStarted(screen, 5);

        assertEquals(PaymentListActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(list.getBooleanExtra("IS_PRIMARY", false));
        assertEquals("PAYMENT_HISTORY_FROM_REPORT", list.getStringExtra("PAYMENT_TYPE"));
    }
}
