package com.dalveno.generic.ui.requisition;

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
public class RequisitionOptionActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void distributorRequisitionsOpenTheDistributorRequisitionList() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.signIn();
        TestBackend.storeUser(context);

        // As the Report tab's Sample Requisition entry opens it: no extras.
        RequisitionOptionActivity screen = Robolectric.buildActivity(RequisitionOptionActivity.class,
                new Intent(context, RequisitionOptionActivity.class)).setup().get();

        // The manager may view the requisitions of distributors and of customers.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_distributor_requisition).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_customer_requisition).getVisibility());
        screen.findViewById(R.id.btn_distributor_requisition).performClick();
        Intent list = TestBackend.nextStarted(screen, 5);

        assertEquals(MimeLixListActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(list.getBooleanExtra("IS_PRIMARY_ORDER", false));
    }
}
