package com.dalveno.generic.ui.dealer;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DealerListActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void listShowsTheActiveDealersOfTheBackend() throws Exception {
        TestBackend.signIn();

        DealerListActivity screen = Robolectric.buildActivity(DealerListActivity.class).setup().get();
        TestBackend.idleFor(2000);

        ListView list = screen.findViewById(R.id.list);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((DealerDTO) list.getAdapter().getItem(i)).getName());
        }
        Set<String> seeded = new HashSet<>();
        seeded.add("Riverside Wholesale");
        seeded.add("Hillview Wholesale");
        assertEquals(seeded, names);
    }
}
