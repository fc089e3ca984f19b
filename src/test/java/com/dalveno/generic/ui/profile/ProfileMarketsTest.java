package com.dalveno.generic.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProfileMarketsTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** The rep's profile shows a card for each of the rep's two territories, each under its parent region. */
    @Test
    public void profileListsTheUsersMarketsWithTheirParents() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.startProviders(ApplicationProvider.getApplicationContext());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_id)).setText("rep");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("rep123");
        login.findViewById(R.id.btn_login).performClick();
        assertNotNull(TestBackend.nextStarted(login, 20));
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);

        home.findViewById(R.id.iv_user_profile).performClick();
        TestBackend.idleFor(500);

        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(ProfileInfoV2Fragment.class, shown.getClass());
        List<String> texts = texts(shown.getView());
        assertTrue(texts.toString(), texts.contains("Riverside Territory (M-N-R)"));
        assertTrue(texts.toString(), texts.contains("Hillview Territory (M-N-H)"));
        assertEquals(texts.toString(), 2, Collections.frequency(texts, "North Region (M-N)"));
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }
}
