package com.dalveno.generic.ui.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeListActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void listsTheNoticesOfTheBackend() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_id)).setText("manager");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("manager123");
        login.findViewById(R.id.btn_login).performClick();
        assertNotNull(TestBackend.nextStarted(login, 20));
        // A device has an id, which every request carries; the host has none until it is given one.
        Settings.Secure.putString(login.getContentResolver(), Settings.Secure.ANDROID_ID, "host-device");

        NoticeListActivity screen = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        TestBackend.idleFor(3000);

        RecyclerView list = findList(screen.getWindow().getDecorView());
        assertEquals("both seeded notices are listed", 2, list.getAdapter().getItemCount());
    }
}
