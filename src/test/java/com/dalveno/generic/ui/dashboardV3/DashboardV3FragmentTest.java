package com.dalveno.generic.ui.dashboardV3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class DashboardV3FragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** Home's dashboard grid shows a card, with its title, for each entry the manager's permissions open. */
    @Test
    public void gridShowsTheManagersCards() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.startViewModels();
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);

        RecyclerView grid = home.findViewById(R.id.rvMainMenu);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) titles.addAll(texts(grid.getChildAt(i)));
        assertTrue(titles.toString(), titles.containsAll(List.of("Target achievement", "Campaign")));
    }

    /** Answering the attendance prompt asks whether the user is on a movement; a running one is shown and warned of. */
    @Test
    public void attendancePromptShowsTheRunningMovement() throws Exception {
        String today = LocalDate.now().toString();
        movement(today, "00:00:00", "00:00:01", "Motijheel bank", 1);
        movement(today, "00:00:00", "23:59:59", "Banani office", 1);
        movement(today, "00:00:00", "23:59:59", "Uttara warehouse", 2);
        movement(LocalDate.now().minusDays(1).toString(), "00:00:00", "23:59:59", "Tongi depot", 1);
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TestBackend.idleFor(2000);
        assertFalse(texts(home.getWindow().getDecorView()).contains("Banani office"));

        Dialog prompt = shownDialog(home.getString(R.string.attendance_submit_request));
        assertTrue(prompt.findViewById(android.R.id.button1).isShown());
        prompt.findViewById(android.R.id.button1).performClick();
        TestBackend.idleFor(2000);

        assertNotNull("the running movement is warned of", shownDialog(home.getString(R.string.movement_warning_message)));
        List<String> shown = texts(home.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Banani office", "23:59:59")));
        assertFalse(shown.toString(), shown.contains("Uttara warehouse") || shown.contains("Tongi depot"));
    }

    /** Log out from the dashboard's overflow menu, once confirmed, drops the device's token on the server and opens Login. */
    @Test
    public void overflowLogOutOpensLogin() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TestBackend.idleFor(2000);
        assertFalse("the device's token is kept", TestBackend.store().list("userFirebaseInfo").isEmpty());

        Toolbar header = toolbarWith(home.getWindow().getDecorView(), R.id.logout);
        assertTrue(header.isShown() && header.getMenu().findItem(R.id.logout).isVisible());
        header.getMenu().performIdentifierAction(R.id.logout, 0);
        Dialog confirm = shownDialog(home.getString(R.string.dashboard_logout_message));
        assertNotNull("log out asks first", confirm);
        confirm.findViewById(android.R.id.button1).performClick();
        TestBackend.idleFor(2000);

        Intent next = TestBackend.nextStarted(home, 5);
        assertNotNull("log out opens Login", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the device's token is dropped", TestBackend.store().list("userFirebaseInfo").isEmpty());
    }

    private static Toolbar toolbarWith(View view, int item) {
        if (view instanceof Toolbar && ((Toolbar) view).getMenu().findItem(item) != null) return (Toolbar) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Toolbar found = toolbarWith(((ViewGroup) view).getChildAt(i), item);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Dialog shownDialog(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && text != null && message.equals(text.getText().toString())) return dialog;
        }
        return null;
    }

    private static void movement(String day, String from, String to, String destination, long userId) {
        JsonObject record = new JsonObject();
        record.addProperty("dateOfMovement", day);
        record.addProperty("fromTime", from);
        record.addProperty("toTime", to);
        record.addProperty("destination", destination);
        record.addProperty("approved", true);
        JsonObject user = new JsonObject();
        user.addProperty("id", userId);
        record.add("user", user);
        TestBackend.store().add("movement", record);
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return found;
        if (view instanceof TextView) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }
}
