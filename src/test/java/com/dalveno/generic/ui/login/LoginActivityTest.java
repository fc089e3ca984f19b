package com.dalveno.generic.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.support.TokenStore;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static void signIn(LoginActivity login, String password) {
        ((EditText) login.findViewById(R.id.et_login_id)).setText("manager");
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void wrongPasswordShowsErrorThenSeededPasswordStoresTokenAndOpensSync() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        signIn(login, "wrong-password");
        assertNull(TestBackend.nextStarted(login, 5));
        Dialog error = ShadowDialog.getLatestDialog();
        assertNotNull("a wrong password shows an error", error);
        assertTrue(error.isShowing());
        assertNull(TokenStore.getAccessToken(login));
        error.dismiss();

        signIn(login, "manager123");
        Intent next = TestBackend.nextStarted(login, 20);
        assertNotNull("the seeded password opens Sync", next);
        assertEquals(SyncActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_FIRST_SYNC", false));
        assertNotNull(TokenStore.getAccessToken(login));
    }
}
