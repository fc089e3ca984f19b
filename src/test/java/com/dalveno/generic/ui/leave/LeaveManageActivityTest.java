package com.dalveno.generic.ui.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.Spinner;
import android.widget.TextView;

import android.app.Dialog;

import com.dalveno.generic.TestBackend;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LeaveManageActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static void pickDate(LeaveManageActivity screen, int icon, int day) throws InterruptedException {
        screen.findViewById(icon).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 5, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleFor(100);
    }

    @Test
    public void leaveWithoutTypeIsRefusedThenTheRequestIsAdded() throws Exception {
        TestBackend.signIn();
        LeaveManageActivity screen = Robolectric.buildActivity(LeaveManageActivity.class).setup().get();
        TestBackend.idleFor(2000);
        Spinner types = screen.findViewById(R.id.spinner_leave_type);
        assertEquals("placeholder and both seeded leave types", 3, types.getCount());

        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals(screen.getString(R.string.leave_validation_type), ShadowToast.getTextOfLatestToast());

        types.setSelection(2);
        pickDate(screen, R.id.iv_start_date, 8);
        pickDate(screen, R.id.iv_end_date, 9);
        ((TextView) screen.findViewById(R.id.et_comment)).setText("Clinic visit");
        screen.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(2000);

        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals(screen.getString(R.string.leave_add_successful),
                ((TextView) done.findViewById(android.R.id.message)).getText().toString());
    }
}
