package com.dalveno.generic.ui.leave;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaveListActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void listsTheLeavesOfTheBackend() throws Exception {
        TestBackend.signIn();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LeaveListActivity.class)
                .putExtra("TYPE", "MY_LEAVE_LIST");
        LeaveListActivity screen = Robolectric.buildActivity(LeaveListActivity.class, intent).setup().get();
        TestBackend.idleFor(3000);

        ListView list = screen.findViewById(R.id.list);
        // The backend stand-in lives for the whole test run, so a leave added by another test may be listed too.
        assertTrue("both seeded leaves are listed", list.getAdapter().getCount() >= 2);
    }
}
