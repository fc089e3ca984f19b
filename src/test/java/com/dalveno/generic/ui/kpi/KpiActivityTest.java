package com.dalveno.generic.ui.kpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.PersonMonthlyKpiDetailDTO;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class KpiActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void kpiShowsTheMonthsScoresOfTheUser() throws Exception {
        TestBackend.signIn();

        KpiActivity screen = Robolectric.buildActivity(KpiActivity.class).setup().get();
        TestBackend.idleFor(2000);

        String total = ((TextView) screen.findViewById(R.id.tv_total)).getText().toString();
        assertTrue(total, total.contains("72") && total.contains("100"));
        ListView list = screen.findViewById(R.id.list);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((PersonMonthlyKpiDetailDTO) list.getAdapter().getItem(i)).getName());
        }
        Set<String> seeded = new HashSet<>();
        seeded.add("Outlet coverage");
        seeded.add("Collection");
        assertEquals(seeded, names);
    }
}
