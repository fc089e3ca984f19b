package com.dalveno.generic.ui.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.google.gson.JsonParser;
import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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

    /** Signs in as the seeded manager. */
    private static void signInAsManager() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_id)).setText("manager");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("manager123");
        login.findViewById(R.id.btn_login).performClick();
        assertNotNull(TestBackend.nextStarted(login, 20));
        // A device has an id, which every request carries; the host has none until it is given one.
        Settings.Secure.putString(login.getContentResolver(), Settings.Secure.ANDROID_ID, "host-device");
    }

    @Test
    public void listsTheNoticesOfTheBackend() throws Exception {
        signInAsManager();

        NoticeListActivity screen = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        TestBackend.idleFor(3000);

        RecyclerView list = findList(screen.getWindow().getDecorView());
        assertEquals("both seeded notices are listed", 2, list.getAdapter().getItemCount());
    }

    /** A notice file whose server reply names no file (no Content-Disposition) is reported as failed when downloaded. */
    @Test
    public void aFileWhoseNameTheServerDoesNotGiveIsReportedAsFailed() throws Exception {
        TestBackend.startProviders(ApplicationProvider.getApplicationContext());
        signInAsManager();
        // The server holds notice 1 with one attached file, which it serves without a file-name header.
        TestBackend.store().putFile(900, "New prices".getBytes(), "application/pdf");
        TestBackend.store().update("noticeBoard", 1, JsonParser.parseString("{\"noticeFiles\": [{\"id\": 1, \"fileUrl\": \""
                + System.getProperty("backend.url") + "file/900\"}]}").getAsJsonObject());

        NoticeListActivity screen = Robolectric.buildActivity(NoticeListActivity.class).setup().visible().get();
        TestBackend.idleFor(3000);
        RecyclerView list = findList(screen.getWindow().getDecorView());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = TestBackend.nextStarted(screen, 5);
        assertEquals(1L, opened.getSerializableExtra("NOTICE_ID"));
        NoticeDetailsActivity details = Robolectric.buildActivity(NoticeDetailsActivity.class, opened).setup().visible().get();
        TestBackend.idleFor(3000);

        View download = details.findViewById(R.id.positiveButton);
        assertEquals(View.VISIBLE, download.getVisibility());
        download.performClick();
        TestBackend.idleFor(500);
        assertEquals(details.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
    }
}
