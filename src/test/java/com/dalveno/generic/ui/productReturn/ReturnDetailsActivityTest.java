package com.dalveno.generic.ui.productReturn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DistributorReturnDTO;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReturnDetailsActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void approverApprovesAPendingDistributorReturn() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.signIn();
        TestBackend.storeUser(context);
        DistributorReturnDTO pending = new DistributorReturnDTO();
        pending.setId(1L);
        // As the distributor return list opens a return.
        Intent intent = new Intent(context, ReturnDetailsActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("RETURN_DETAILS_KEY", pending);

        ReturnDetailsActivity screen = Robolectric.buildActivity(ReturnDetailsActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);

        assertEquals("5", ((TextView) screen.findViewById(R.id.tv_quantity)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_approve).getVisibility());
        screen.findViewById(R.id.btn_approve).performClick();
        TestBackend.idleFor(2000);

        assertTrue(TestBackend.store().find("distributorreturn", 1L).get("isApproved").getAsBoolean());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_approve).getVisibility());
    }
}
