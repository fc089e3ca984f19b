package com.dalveno.generic.ui.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dao.EngagementDao;
import app.visit2.VisitFormData;
import app.permission.VisitType;
import app.support.AppPrefs;
import app.util2.PrefStore;

import java.util.List;

/** A user who may not create engagements, in an organization that saves engagements, keeps the visit on the phone. */
@RunWith(RobolectricTestRunner.class)
public class VisitAddOfflineTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void visitOfAUserWithoutEngagementPermissionIsStoredOnThePhone() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(app);
        TestBackend.startProviders(app);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_id)).setText("supervisor");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("supervisor123");
        login.findViewById(R.id.btn_login).performClick();
        Intent toSync = TestBackend.nextStarted(login, 30);
        assertNotNull("sign-in opens Sync", toSync);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, toSync).setup().get();
        assertNotNull("the sync ends", TestBackend.nextStarted(sync, 60));

        long now = System.currentTimeMillis();
        PrefStore.putString(app, "PREF_ENGAGEMENT", VisitType.VISIT_FOR_DISTRIBUTOR.getName() + ",1,"
                + (now - 600_000L) + ",90.41,23.81,visit-key-1," + now);
        AppPrefs.setEngagementCheckInId(app, 7L);
        int sent = TestBackend.store().list("distributorEngagement").size();

        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        VisitAddActivity screen = Robolectric.buildActivity(VisitAddActivity.class, new Intent(app, VisitAddActivity.class)
                .putExtra("DISTRIBUTOR_DETAILS_KEY", distributor)
                .putExtra("VISIT_FOR", VisitType.VISIT_FOR_DISTRIBUTOR.getName())).setup().visible().get();
        TestBackend.idleFor(1500);
        ((Spinner) screen.findViewById(R.id.spinner_visit_type)).setSelection(1);
        ((Spinner) screen.findViewById(R.id.spinner_visit_status)).setSelection(2);
        TestBackend.idleFor(300);
        screen.findViewById(R.id.btn_visit_submit).performClick();
        TestBackend.idleFor(1500);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(app.getString(R.string.submit_successful),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        List<VisitFormData> stored = new EngagementDao(app).getAll();
        assertEquals(1, stored.size());
        assertEquals(VisitType.VISIT_FOR_DISTRIBUTOR.getName(), stored.get(0).getStatus());
        assertEquals("nothing was sent", sent, TestBackend.store().list("distributorEngagement").size());
    }
}
