package com.dalveno.generic.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.support.TokenStore;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** The form's three fields stand, in order, above its submit button. */
    private static void fill(View root, String current, String next, String confirm) {
        View submit = root.findViewById(R.id.btn_submit);
        ViewGroup form = (ViewGroup) submit.getParent();
        ((EditText) form.getChildAt(0)).setText(current);
        ((EditText) form.getChildAt(1)).setText(next);
        ((EditText) form.getChildAt(2)).setText(confirm);
        submit.performClick();
    }

    /** Types the four characters of a code into the OTP dialog's four boxes and presses verify. */
    private static void enterOtp(View dialog, String code) {
        int[] boxes = {R.id.et_otp1, R.id.et_otp2, R.id.et_otp3, R.id.et_otp4};
        for (int i = 0; i < 4; i++) ((EditText) dialog.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_ok).getVisibility());
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void mismatchIsRefusedThenOtpIsCheckedAndNewPasswordIsSentAndSignsOut() throws Exception {
        // The rep signs in here, so the manager's password that the other tests use stays as seeded.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_id)).setText("rep");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("rep123");
        login.findViewById(R.id.btn_login).performClick();
        Intent toSync = TestBackend.nextStarted(login, 20);
        assertNotNull(toSync);

        // A device has an id, which every request carries, and a network; the host has neither until given them.
        TestBackend.startDevice(login.getApplicationContext());
        // Sync brings the organization's settings, which ask for an OTP before a password change.
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, toSync).setup().get();
        assertNotNull("the first sync ends on Home", TestBackend.nextStarted(sync, 60));
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();

        fill(root, "rep123", "rep456", "other");
        assertNull("a mismatch sends nothing", TestBackend.nextStarted(screen, 2));
        assertEquals(screen.getString(R.string.validate_new_password_mismatch), ShadowToast.getTextOfLatestToast());

        fill(root, "rep123", "rep456", "rep456");
        TestBackend.idleFor(1500);
        DialogFragment otp = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Otp");
        assertNotNull("the OTP dialog opens", otp);
        assertEquals("no code is refused before one is entered", View.GONE, otp.getView().findViewById(R.id.tv_error).getVisibility());
        // The code the backend made for the rep, as the message to the rep's phone carries it.
        String code = TestBackend.store().otpOf(2L);
        assertNotNull(code);
        enterOtp(otp.getView(), code.equals("1234") ? "4321" : "1234");
        TestBackend.idleFor(1500);
        assertEquals("a wrong code is refused", View.VISIBLE, otp.getView().findViewById(R.id.tv_error).getVisibility());
        assertNull(TestBackend.nextStarted(screen, 1));

        enterOtp(otp.getView(), code);
        Intent next = TestBackend.nextStarted(screen, 10);
        assertNotNull("the changed password signs out to Login", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(TokenStore.getAccessToken(screen));
        assertTrue("the backend holds the new password", TestBackend.store().login("rep", "rep456") != null);
    }
}
