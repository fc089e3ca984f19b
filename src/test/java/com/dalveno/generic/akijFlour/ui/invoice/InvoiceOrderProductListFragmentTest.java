package com.dalveno.generic.akijFlour.ui.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.EditFormBinding;
import app.binding.FragmentProductListBinding;
import app.model.NavDestination;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class InvoiceOrderProductListFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void invoiceProductListShowsTheProducts() throws Exception {
        FragmentProductListBinding list = openProductList();
        assertTrue(list.recyclerView.getAdapter().getItemCount() >= 2);
    }

    /** A lone decimal point typed as one row's quantity leaves the other rows' quantities taken and totalled. */
    @Test
    public void aLoneDecimalPointInOneRowLeavesTheOtherRowsEditable() throws Exception {
        FragmentProductListBinding list = openProductList();
        EditFormBinding cola = row(list.recyclerView, "Fizzo Cola 250ml");
        EditFormBinding lemon = row(list.recyclerView, "Fizzo Lemon 500ml");
        assertTrue(cola.secondInput.isShown() && lemon.secondInput.isShown());
        cola.secondInput.setText(".");
        lemon.secondInput.setText("3");
        TestBackend.idleFor(300);
        // 3 x 38 at the retailer price
        assertTrue(list.labelSecond.getText().toString(), list.labelSecond.getText().toString().contains("114.00"));
    }

    /** The row binding of the product with the name. */
    private static EditFormBinding row(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            EditFormBinding row = DataBindingUtil.getBinding(rows.getChildAt(i));
            if (name.equals(row.subtitleText.getText().toString())) return row;
        }
        throw new AssertionError(name + " has no row");
    }

    /** The invoice's product list, opened with the arguments the invoice add screen passes, its rows laid out. */
    private static FragmentProductListBinding openProductList() throws Exception {
        return openProductList(null);
    }

    /** The same, with the invoice's lines passed as the invoice add screen passes them. */
    private static FragmentProductListBinding openProductList(ArrayList<OrderDetailsBaseDTO> lines) throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(app);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        assertNotNull("the first sync ends on Home", TestBackend.nextStarted(sync, 60));

        // The arguments the invoice add screen passes when its products are to be picked.
        CustomerDTO customer = new CustomerDTO();
        customer.setId(1L);
        customer.setCustomerName("Corner Grocery");
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        distributor.setName("Central Distribution Ltd");
        Bundle args = new Bundle();
        args.putSerializable("CUSTOMER_DETAILS_KEY", customer);
        args.putSerializable("DISTRIBUTOR_DETAILS_KEY", distributor);
        args.putLong("ORDER_ID", 2L);
        args.putInt("DESTINATION_ID", R.id.dest_customer_invoice_add);
        args.putSerializable("ORDER_PRODUCT_LIST", lines);
        Intent intent = new Intent(app, HomeActivity.class);
        intent.putExtra("AS_MIDDLEWARE", true);
        intent.putExtra("MIDDLEWARE_BUNDLE", (java.io.Serializable) new NavDestination(R.string.report_menu_retailer_invoice,
                R.drawable.ic_invoice_new, R.id.dest_akij_flour_invoice_product_list, args));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);

        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        FragmentProductListBinding list = DataBindingUtil.getBinding(
                host.getChildFragmentManager().getPrimaryNavigationFragment().getView());
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 1080, 8000);
        return list;
    }

    /** A typed quantity shows the row's subtotal in its subtotal view. */
    @Test
    public void typedQuantityShowsTheRowSubtotal() throws Exception {
        FragmentProductListBinding list = openProductList();
        EditFormBinding cola = row(list.recyclerView, "Fizzo Cola 250ml");
        EditFormBinding lemon = row(list.recyclerView, "Fizzo Lemon 500ml");
        cola.secondInput.setText("10");
        lemon.secondInput.setText("6");
        TestBackend.idleFor(500);
        // 10 x 22 and 6 x 38 at the retailer prices
        assertEquals("Tk 220.0", ((TextView) cola.getRoot().findViewById(R.id.tv_sub_total)).getText().toString());
        assertEquals("Tk 228.0", ((TextView) lemon.getRoot().findViewById(R.id.tv_sub_total)).getText().toString());
    }

    /** A line's stored sale price stays its price when its quantity is changed. */
    @Test
    public void changedQuantityKeepsTheStoredSalePrice() throws Exception {
        ProductDTO product = new ProductDTO();
        product.setId(1L);
        product.setName("Fizzo Cola 250ml");
        product.setRetailerPrice(22.0);
        OrderDetailsBaseDTO line = new OrderDetailsBaseDTO();
        line.setProduct(product);
        line.setQuantity(10.0);
        line.setOfferPrice(20.0);
        line.setSubTotal(200.0);
        ArrayList<OrderDetailsBaseDTO> lines = new ArrayList<>();
        lines.add(line);
        FragmentProductListBinding list = openProductList(lines);
        row(list.recyclerView, "Fizzo Cola 250ml").secondInput.setText("5");
        row(list.recyclerView, "Fizzo Lemon 500ml").secondInput.setText("3");
        TestBackend.idleFor(300);
        // 5 x 20 at the stored sale price and 3 x 38 at the retailer price
        assertTrue(list.labelSecond.getText().toString(), list.labelSecond.getText().toString().contains("214.00"));
    }
}
