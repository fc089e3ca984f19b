package com.dalveno.generic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.order.OrderListActivity;

import java.util.ArrayList;
import java.util.List;

import app.model.IndexHolder;
import app.model.NavDestination;
import app.support.DashboardMenu;
import app.support.DashboardMenuBuilder;
import app.support.ReportMenuFactory;
import dashboard.PendingCustomerMenu;
import dashboard.PendingMenuBuilder;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.support.TokenStore;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Before
    public void signIn() throws Exception {
        TestBackend.startProviders(ApplicationProvider.getApplicationContext());
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_id)).setText("manager");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("manager123");
        login.findViewById(R.id.btn_login).performClick();
        assertNotNull(TestBackend.nextStarted(login, 20));
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void moreTabLogOutClearsTokenAndOpensLogin() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.dest_more);
        TestBackend.idleFor(500);

        home.findViewById(R.id.tv_logout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("log out asks first", confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent next = TestBackend.nextStarted(home, 5);
        assertNotNull("log out opens Login", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(TokenStore.getAccessToken(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void reportTabListsItsEntriesAndOpensSummary() throws Exception {
        HomeActivity home = openTab(R.id.dest_report);
        View tab = home.findViewById(R.id.my_nav_host_fragment);

        assertTrue(texts(tab).toString(), texts(tab).containsAll(List.of("Summary", "Retailer return by order", "Distributor orders")));
        assertTrue(clickRow(tab, "Summary"));
        TestBackend.idleFor(500);
        assertEquals(R.id.dest_summary, currentDestination(home));
    }

    @Test
    public void teamTabListsItsEntriesAndOpensPendingDistributorOrders() throws Exception {
        HomeActivity home = openTab(R.id.dest_team);
        View tab = home.findViewById(R.id.my_nav_host_fragment);

        assertTrue(texts(tab).toString(), texts(tab).containsAll(List.of("Customer", "Project", "Approve distributor orders")));
        assertTrue(clickRow(tab, "Approve distributor orders"));
        Intent next = TestBackend.nextStarted(home, 5);
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PENDING_ORDER_HISTORY", next.getStringExtra("ORDER_TYPE"));
    }

    @Test
    public void moreTabListsItsEntriesAndOpensMyWorkSchedules() throws Exception {
        HomeActivity home = openTab(R.id.dest_more);
        View tab = home.findViewById(R.id.my_nav_host_fragment);

        assertTrue(texts(tab).toString(), texts(tab).containsAll(List.of("KPI", "My work schedules")));
        assertTrue(clickRow(tab, "My work schedules"));
        TestBackend.idleFor(500);
        assertEquals(R.id.dest_work_schedule_calendar, currentDestination(home));
    }

    @Test
    public void everyHomeMenuEntryLeadsToAScreen() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NavController nav = Navigation.findNavController(home, R.id.my_nav_host_fragment);
        List<NavDestination> entries = new ArrayList<>(DashboardMenu.getDashboardMenuItems(home));
        entries.addAll(DashboardMenuBuilder.buildDashboardMenu(home));
        entries.addAll(ReportMenuFactory.buildReportMenu(home));
        entries.addAll(PendingMenuBuilder.buildItems(home));
        entries.addAll(PendingCustomerMenu.buildCustomerItems(home, new IndexHolder()));
        assertTrue(entries.size() > 30);

        for (NavDestination entry : entries) {
            if (entry.getPosition() != 0) {
                androidx.navigation.NavDestination node = nav.getGraph().findNode(entry.getPosition());
                assertNotNull(entry.getTitle() + " leads to no destination", node);
                Class.forName(((FragmentNavigator.Destination) node).getClassName());
            } else {
                assertNotNull(entry.getTitle() + " leads nowhere", entry.getTargetClass());
                home.getPackageManager().getActivityInfo(new ComponentName(home, entry.getTargetClass()), 0);
            }
        }
    }

    private static HomeActivity openTab(int tab) throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(tab);
        TestBackend.idleFor(500);
        return home;
    }

    private static int currentDestination(HomeActivity home) {
        return Navigation.findNavController(home, R.id.my_nav_host_fragment).getCurrentDestination().getId();
    }

    /** The texts the user sees under the given view. */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /** Taps the list row that shows the given text. */
    private static boolean clickRow(View view, String text) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i).performClick();
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickRow(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
