package com.dalveno.generic.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProfileInfoV2FragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static HomeActivity signedInHome() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.startViewModels();
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);

        home.findViewById(R.id.iv_user_profile).performClick();
        TestBackend.idleFor(500);
        return home;
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The profile's data binding shows the signed-in user that the backend answered at login. */
    @Test
    public void profileFromDashboardShowsTheUsersValues() throws Exception {
        HomeActivity home = signedInHome();

        Fragment shown = shown(home);
        assertEquals(ProfileInfoV2Fragment.class, shown.getClass());
        List<String> texts = texts(shown.getView());
        assertTrue(texts.toString(), texts.contains("Arif Manager"));
        assertTrue(texts.toString(), texts.contains("User code: U-001"));
        assertTrue(texts.toString(), texts.contains("User designation: Area Manager"));
    }

    /** A parent market without a level leaves the user's market card in place, without a row for that parent. */
    @Test
    public void aParentMarketWithoutLevelIsLeftOutOfTheMarketCard() throws Exception {
        JsonObject user = TestBackend.store().find("user", 1L);
        user.getAsJsonArray("marketList").get(0).getAsJsonObject()
                .getAsJsonArray("parentMarketList").get(0).getAsJsonObject().remove("solnoTo");
        TestBackend.store().update("user", 1L, user);
        HomeActivity home = signedInHome();

        List<String> texts = texts(shown(home).requireView());
        assertTrue(texts.toString(), texts.contains("North Region (M-N)"));
        assertFalse(texts.toString(), texts.contains("National (M)"));
    }

    /** The gallery choice of the picture dialog opens the image picker. */
    @Test
    public void theGalleryChoiceOpensTheImagePicker() throws Exception {
        HomeActivity home = signedInHome();
        View edit = shown(home).requireView().findViewById(R.id.llEditImage);
        assertTrue("the picture can be edited", edit.isShown());
        edit.performClick();
        View gallery = ShadowDialog.getLatestDialog().findViewById(R.id.btnGallery);
        assertTrue("the gallery choice is offered", gallery.isShown());

        // Home's own request to skip battery optimization is set aside.
        shadowOf(home).clearNextStartedActivities();
        gallery.performClick();

        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull("a screen is opened for the picture", started);
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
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
