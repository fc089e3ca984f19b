package com.dalveno.generic.ui.dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.dalveno.generic.TestBackend;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A dealer request without a shop name is refused on the screen and stays open.
 */
@RunWith(RobolectricTestRunner.class)
public class DealerRequestActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void emptyShopNameShowsItsError() throws Exception {
        TestBackend.signIn();

        DealerRequestActivity screen = Robolectric.buildActivity(DealerRequestActivity.class).setup().get();
        TestBackend.idleFor(1000);
        ((EditText) screen.findViewById(R.id.et_owner_name)).setText("Jamal Hossain");
        ((EditText) screen.findViewById(R.id.et_dealer_request_address)).setText("1 Quay Road");
        screen.findViewById(R.id.btn_dealer_request_submit).performClick();
        TestBackend.idleFor(1000);

        assertEquals(screen.getString(R.string.dealer_validation_name), ShadowToast.getTextOfLatestToast());
        assertFalse("the request stays open", screen.isFinishing());
    }
}
