package com.dalveno.generic.akijFlour.ui.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.akijPlastics.FenroBexListRequestDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.binding.DataEntryFormBinding;
import app.binding.AkijFlourPreviewDialogFragmentBinding;
import app.fenrobex.FenroBexApi;
import app.model.NavDestination;
import app.model.Site;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

@RunWith(RobolectricTestRunner.class)
public class OrderAddFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static OrderDetailsBaseDTO line(long productId, String name, double price, double quantity) {
        ProductDTO product = new ProductDTO();
        product.setId(productId);
        product.setName(name);
        product.setTradePrice(price);
        product.setRetailerPrice(price);
        OrderDetailsBaseDTO line = new OrderDetailsBaseDTO();
        line.setProduct(product);
        line.setPrice(price);
        line.setQuantity(quantity);
        line.setOfferPrice(price);
        line.setSubTotal(price * quantity);
        return line;
    }

    private static int storedOrders() throws Exception {
        FenroBexApi api = ApiClientFactory.createApi(ApplicationProvider.getApplicationContext()).create(FenroBexApi.class);
        return api.getFenroBexList(new FenroBexListRequestDto()).execute().body().getData().getList().size();
    }

    @Test
    public void submittedOrderIsPreviewedAndStored() throws Exception {
        TestBackend.signIn();
        int before = storedOrders();
        CustomerDTO customer = new CustomerDTO();
        customer.setId(2L);
        customer.setCustomerName("Fresh Mart");
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        distributor.setName("Central Distribution Ltd");
        Site order = new Site();
        order.setCustomer(customer);
        order.setDistributor(distributor);
        List<OrderDetailsBaseDTO> lines = new ArrayList<>();
        lines.add(line(1L, "Fizzo Cola 250ml", 22.0, 10.0));
        lines.add(line(4L, "Crunchy Masala 100g", 34.0, 6.0));
        order.setDetails(lines);
        Bundle args = new Bundle();
        args.putSerializable("ORDER", order);
        args.putBoolean("IS_PRIMARY", false);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class);
        intent.putExtra("AS_MIDDLEWARE", true);
        intent.putExtra("MIDDLEWARE_BUNDLE", (java.io.Serializable) new NavDestination(R.string.customer_menu_add_order,
                R.drawable.ic_order_add_icon_new, R.id.dest_akij_flour_order_add, args));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        TestBackend.idleFor(1500);

        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        Fragment add = host.getChildFragmentManager().getPrimaryNavigationFragment();
        DataEntryFormBinding form = DataBindingUtil.getBinding(add.getView());
        assertEquals(View.VISIBLE, form.deleteButton.getVisibility());
        form.deleteButton.performClick();
        TestBackend.idleFor(2000);

        DialogFragment preview = (DialogFragment) add.getChildFragmentManager().findFragmentByTag("preview");
        AkijFlourPreviewDialogFragmentBinding dialog = DataBindingUtil.getBinding(preview.getView());
        // 10 x 22 + 6 x 34, as the server prices the lines.
        assertEquals(UiHelper.formatResource(home, R.string.common_taka_tv, 424.0), dialog.textFirst.getText().toString());
        View firstRow = dialog.layoutFirst.getChildAt(0);
        assertEquals("Fizzo Cola 250ml", ((TextView) firstRow.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("10", ((TextView) firstRow.findViewById(R.id.et_quantity)).getText().toString());
        assertEquals(View.VISIBLE, dialog.buttonSecond.getVisibility());
        dialog.buttonSecond.performClick();
        TestBackend.idleFor(2000);

        assertEquals(before + 1, storedOrders());
        List<JsonObject> stored = TestBackend.store().list("fenroBex");
        assertEquals(424.0, stored.get(stored.size() - 1).get("totalAmount").getAsDouble(), 1e-9);
    }
}
