package com.dalveno.generic.ui.productReturn;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ReturnDTO;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ReturnListActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void distributorReturnListShowsTheSeededReturns() throws Exception {
        // The rep reads whole returns; the service manager's list holds the returns by serial.
        TestBackend.signIn("rep", "rep123");
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        // As the distributor details screen opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ReturnListActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);

        ReturnListActivity screen = Robolectric.buildActivity(ReturnListActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);

        ListView list = screen.findViewById(R.id.list);
        Set<String> notes = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            notes.add(((ReturnDTO) list.getAdapter().getItem(i)).getNote());
        }
        Set<String> seeded = new HashSet<>();
        seeded.add("Dented cans");
        seeded.add("Past date");
        assertEquals(seeded, notes);
    }
}
