package com.dalveno.generic.ui.lanteRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalveno.generic.TestBackend;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LanteRixAddActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void expenseClaimIsSubmitted() throws Exception {
        TestBackend.signIn();
        LanteRixAddActivity screen = Robolectric.buildActivity(LanteRixAddActivity.class).setup().get();
        TestBackend.idleFor(2000);
        Spinner purposes = screen.findViewById(R.id.spinner_purpose);
        Spinner types = screen.findViewById(R.id.spinner_type);
        assertEquals("placeholder and both seeded purposes", 3, purposes.getCount());
        assertEquals("placeholder and both seeded types", 3, types.getCount());

        screen.findViewById(R.id.iv_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 1, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleFor(100);
        purposes.setSelection(1);
        types.setSelection(1);
        ((TextView) screen.findViewById(R.id.et_amount)).setText("350");
        screen.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(2000);

        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals(screen.getString(R.string.expense_claim_submit_success),
                ((TextView) done.findViewById(android.R.id.message)).getText().toString());
    }
}
