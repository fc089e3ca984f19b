package com.dalveno.generic.ui.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.TestBackend;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.ui.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import app.cache.ProductBrandCache;
import app.cache.ProductGroupCache;
import app.cache.ProductLineCache;
import app.cache.SyncJalmeRelRepository;
import app.dao.CustomerDao;
import app.dao.ProductDao;

/**
 * The first sync after sign-in stores the seeded master data in the Room and SQLite databases, and
 * the app's repositories and DAOs read it back.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /**
     * Observes the LiveData, as the screens do, until it holds the expected names. The host keeps one
     * database and one backend for all tests, so other tests' rows may be there too.
     */
    private static <T> boolean holds(LiveData<List<T>> data, Function<T, String> name, String... expected)
            throws InterruptedException {
        Set<String> names = new HashSet<>();
        data.observeForever(rows -> {
            names.clear();
            for (T row : rows) names.add(name.apply(row));
        });
        long end = System.currentTimeMillis() + 10_000L;
        while (!names.containsAll(Arrays.asList(expected)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return names.containsAll(Arrays.asList(expected));
    }

    @Test
    public void firstSyncStoresSeededMasterDataLocally() throws Exception {
        DalveNoApplication app = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(app);
        Intent syncIntent = TestBackend.signIn();
        assertTrue(syncIntent.getBooleanExtra("IS_FIRST_SYNC", false));

        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, syncIntent).setup().get();
        Intent next = TestBackend.nextStarted(sync, 60);
        assertNotNull("the first sync ends on Home", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        AppDatabase database = app.getDatabase();
        assertTrue(holds(SyncJalmeRelRepository.getInstance(database).getAll(), r -> r.getTitle(),
                "North Region", "Riverside Territory", "Hillview Territory"));
        assertTrue(holds(ProductBrandCache.getInstance(database).getBrands(), r -> r.getName(), "Fizzo", "Crunchy"));
        assertTrue(holds(ProductGroupCache.getInstance(database).getGroups(), r -> r.getLabel(), "Soft Drinks", "Chips"));
        assertTrue(holds(ProductLineCache.getInstance(database).getLines(), r -> r.getLabel(), "Beverages", "Snacks"));

        ProductDao products = new ProductDao(app);
        assertEquals("Fizzo Cola 250ml", products.findById(1L).getName());
        assertEquals("Crunchy Masala 100g", products.findById(4L).getName());
        Set<Long> customerIds = new HashSet<>();
        for (CustomerDTO customer : new CustomerDao(app).findAll()) customerIds.add(customer.getId());
        assertTrue("seeded customers: " + customerIds, customerIds.containsAll(Arrays.asList(1L, 2L, 3L)));
    }
}
