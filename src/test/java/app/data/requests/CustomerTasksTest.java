package app.data.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.microservice.MyRetailerListDto;
import com.dalveno.generic.response.CustomerListResponseData;
import com.dalveno.generic.ui.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.network.ErrorInfo;
import app.network.ResultEvent;

/**
 * The network layer: the app's client factory and task base against the backend stand-in. A customer
 * posted through CustomerAddTask comes back from CustomerDetailsTask and CustomerListTask.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerTasksTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static ResultEvent next(BlockingQueue<ResultEvent> events) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000L;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            ResultEvent event = events.poll(50, TimeUnit.MILLISECONDS);
            if (event != null) {
                return event;
            }
        }
        throw new AssertionError("the task reported no result");
    }

    @Test
    public void addedCustomerComesBackFromDetailsAndList() throws Exception {
        BlockingQueue<ResultEvent> events = new LinkedBlockingQueue<>();
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestBackend.startDevice(host);

        // Without a token the backend answers 401, which reaches the listener as an error.
        new CustomerDetailsTask(host, events::add).loadCustomer(1L);
        assertTrue(next(events).getData() instanceof ErrorInfo);

        assertNotNull(TestBackend.signIn());

        CustomerAddTask add = new CustomerAddTask(host, events::add);
        add.setCustomer(new CustomerDTO().setCustomerName("Lakeside Shop").setCustomerPhone("01799999999")
                .setOwnerName("Rafiq Ahmed"));
        add.execute();
        ResultEvent added = next(events);
        assertEquals(CustomerAddTask.requestCode, added.getRequestId());
        Long id = (Long) added.getData();

        new CustomerDetailsTask(host, events::add).loadCustomer(id);
        ResultEvent details = next(events);
        assertEquals(CustomerDetailsTask.requestCode, details.getRequestId());
        CustomerDTO customer = (CustomerDTO) details.getData();
        assertEquals(id, customer.getId());
        assertEquals("Lakeside Shop", customer.getCustomerName());
        assertEquals("Rafiq Ahmed", customer.getOwnerName());

        new CustomerListTask(host, events::add).execute();
        ResultEvent list = next(events);
        assertEquals(CustomerListTask.requestCode, list.getRequestId());
        Set<Long> ids = new HashSet<>();
        for (MyRetailerListDto retailer : ((CustomerListResponseData) list.getData()).getContent()) {
            ids.add(retailer.getId());
        }
        assertTrue("seeded and added customers: " + ids, ids.containsAll(Arrays.asList(1L, 2L, 3L, id)));
    }
}
