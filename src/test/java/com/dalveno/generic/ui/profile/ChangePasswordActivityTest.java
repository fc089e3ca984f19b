package com.dalveno.generic.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.login.LoginActivity;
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

    @Test
    public void mismatchIsRefusedThenNewPasswordIsSentAndSignsOut() throws Exception {
        // The rep signs in here, so the manager's password that the other tests use stays as seeded.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_id)).setText("rep");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("rep123");
        login.findViewById(R.id.btn_login).performClick();
        assertNotNull(TestBackend.nextStarted(login, 20));

        // A device has an id, which every request carries; the host has none until it is given one.
        Settings.Secure.putString(login.getContentResolver(), Settings.Secure.ANDROID_ID, "host-device");
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();

        fill(root, "rep123", "rep456", "other");
        assertNull("a mismatch sends nothing", TestBackend.nextStarted(screen, 2));
        assertEquals(screen.getString(R.string.validate_new_password_mismatch), ShadowToast.getTextOfLatestToast());

        fill(root, "rep123", "rep456", "rep456");
        Intent next = TestBackend.nextStarted(screen, 10);
        assertNotNull("the changed password signs out to Login", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(TokenStore.getAccessToken(screen));
    }
}
