package com.dalveno.generic.ui.productReturn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DalleVikDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ReturnDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.api.DistributorReturnApi;
import app.binding.CommonDialogFragmentBinding;
import app.support.ApiClientFactory;

@RunWith(RobolectricTestRunner.class)
public class ReturnAddActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static EditText findEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void distributorReturnIsStoredByTheBackend() throws Exception {
        // The rep returns without serials.
        TestBackend.signIn("rep", "rep123");
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        distributor.setName("Central Distribution Ltd");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ReturnAddActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        ReturnAddActivity screen = Robolectric.buildActivity(ReturnAddActivity.class, intent).setup().get();
        TestBackend.idleFor(1500);

        ((Spinner) screen.findViewById(R.id.spinner_return_reason)).setSelection(1);
        TestBackend.idleFor(200);
        screen.findViewById(R.id.iv_add_item).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals("DISTRIBUTOR_STOCK_LIST", picker.getStringExtra("TYPE"));
        ProductDTO product = new ProductDTO();
        product.setId(2L);
        product.setName("Fizzo Lemon 500ml");
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("PRODUCT_DETAILS_KEY", product));
        AlertDialog quantity = (AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(quantity.getWindow().getDecorView()).setText("7");
        quantity.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleFor(200);
        screen.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(1500);

        DistributorReturnApi api = ApiClientFactory.createApi(ApplicationProvider.getApplicationContext())
                .create(DistributorReturnApi.class);
        boolean stored = false;
        for (ReturnDTO item : api.listDistributorReturns(new SearchCriteriaDTO()).execute().body().getData().getContent()) {
            stored |= item.getProduct() != null && Long.valueOf(2L).equals(item.getProduct().getId())
                    && Double.valueOf(7.0).equals(item.getQuantity());
        }
        assertTrue(stored);
    }

    @Test
    public void serialReturnTakesBackAServedSerialOfTheDistributor() throws Exception {
        // The service manager returns by serial.
        TestBackend.signIn("service", "service123");
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ReturnAddActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        ReturnAddActivity screen = Robolectric.buildActivity(ReturnAddActivity.class, intent).setup().get();
        TestBackend.idleFor(1500);

        // The reason Expired asks which stock the goods leave: the main stock.
        ((Spinner) screen.findViewById(R.id.spinner_return_reason)).setSelection(2);
        TestBackend.idleFor(200);
        assertTrue(screen.findViewById(R.id.radio_main_stock).isShown());
        screen.findViewById(R.id.radio_main_stock).performClick();
        screen.findViewById(R.id.iv_add_item).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals("PRODUCT_ADVICE_FOR_RETURN_FROM_MAIN_STOCK", picker.getStringExtra("TYPE"));
        ProductDTO product = new ProductDTO();
        product.setId(1L);
        product.setName("Fizzo Cola 250ml");
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("PRODUCT_DETAILS_KEY", product));
        TestBackend.idleFor(1500);

        // A return without its serial is refused.
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals(String.format(screen.getString(R.string.delivery_serial_validation), "Fizzo Cola 250ml"), ShadowToast.getTextOfLatestToast());
        // The picker offers the distributor's serials of the product; the first is picked and returned.
        DialogFragment serials = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("serial");
        CommonDialogFragmentBinding list = DataBindingUtil.getBinding(serials.getView());
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 480, 800);
        list.recyclerView.getChildAt(0).performClick();
        TestBackend.idleFor(200);
        screen.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(1500);

        List<JsonObject> serialReturns = TestBackend.store().list("distributorDalleVik");
        JsonObject returned = serialReturns.get(serialReturns.size() - 1);
        assertEquals("356938035643809", returned.get("serialOne").getAsString());
        assertEquals(1L, returned.getAsJsonObject("distributor").get("id").getAsLong());

        // The distributor's Returns list, as its details open it, lists the serial return.
        ReturnListActivity returns = Robolectric.buildActivity(ReturnListActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ReturnListActivity.class)
                        .putExtra("IS_PRIMARY", true).putExtra("DISTRIBUTOR_DETAILS_KEY", distributor)).setup().get();
        TestBackend.idleFor(2000);
        ListView rows = returns.findViewById(R.id.list);
        boolean listed = false;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            listed |= "356938035643809".equals(((DalleVikDTO) rows.getAdapter().getItem(i)).getSerialOne());
        }
        assertTrue("the serial return is listed", listed);
    }
}
