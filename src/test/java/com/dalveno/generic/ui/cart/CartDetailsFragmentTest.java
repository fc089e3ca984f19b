package com.dalveno.generic.ui.cart;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.api.FenroBexApi;
import app.binding.CartDetailsFragmentBinding;
import app.binding.CartDetailsFragmentItemBinding;
import app.model.NavDestination;
import app.model.Site;
import app.support.ApiClientFactory;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class CartDetailsFragmentTest {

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
        product.setRetailerOrderQuantity("UNIT");
        product.setRetailerPriceFormula("UNIT_X_PRICE");
        product.setPackSize(24.0);
        product.setUnitVolume(0.25);
        OrderDetailsBaseDTO line = new OrderDetailsBaseDTO();
        line.setProduct(product);
        line.setPrice(price);
        line.setQuantity(quantity);
        return line;
    }

    /** Removes an order this test sent, so other screens' tests see only orders with server-made totals. */
    private static void remove(long id) throws Exception {
        Retrofit client = ApiClientFactory.createApi(ApplicationProvider.getApplicationContext());
        ((OkHttpClient) client.callFactory()).newCall(new Request.Builder()
                .url(client.baseUrl() + "fenroBex/" + id).delete().build()).execute().close();
    }

    private static List<FenroBexDTO> storedOrders() throws Exception {
        FenroBexApi api = ApiClientFactory.createApi(ApplicationProvider.getApplicationContext())
                .create(FenroBexApi.class);
        return api.listSecondaryOrders(new SearchCriteriaDTO()).execute().body().getData().getContent();
    }

    /** Opens the cart in Home's graph with the order the product grid builds. */
    private static CartDetailsFragmentBinding open(CustomerDTO customer) throws Exception {
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        distributor.setName("Central Distribution Ltd");
        Site order = new Site();
        order.setCustomer(customer);
        order.setDistributor(distributor);
        List<OrderDetailsBaseDTO> lines = new ArrayList<>();
        lines.add(line(1L, "Fizzo Cola 250ml", 22.0, 10.0));
        lines.add(line(4L, "Crunchy Masala 100g", 15.0, 6.0));
        order.setDetails(lines);
        Bundle args = new Bundle();
        args.putSerializable("ORDER", order);
        args.putBoolean("IS_PRIMARY", false);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class);
        intent.putExtra("AS_MIDDLEWARE", true);
        intent.putExtra("MIDDLEWARE_BUNDLE", (java.io.Serializable) new NavDestination(R.string.customer_menu_add_order,
                R.drawable.ic_order_add_icon_new, R.id.dest_cart_details, args));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        TestBackend.idleFor(1500);

        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        return DataBindingUtil.getBinding(host.getChildFragmentManager().getPrimaryNavigationFragment().getView());
    }

    /** Opens the cart and taps submit. */
    private static void submit(CustomerDTO customer) throws Exception {
        open(customer).btnQuaternary.performClick();
        TestBackend.idleFor(3000);
    }

    @Test
    public void submitSendsTheCustomerOrderWithItsLines() throws Exception {
        TestBackend.signIn();
        int before = storedOrders().size();
        CustomerDTO customer = new CustomerDTO();
        customer.setId(2L);
        customer.setCustomerName("Lake View Store");

        submit(customer);

        List<FenroBexDTO> stored = storedOrders();
        assertEquals(before + 1, stored.size());
        FenroBexDTO sent = stored.get(stored.size() - 1);
        assertEquals(Long.valueOf(2L), sent.getCustomer().getId());
        assertEquals(2, sent.getFenroBexDetailList().size());
        remove(sent.getId());
    }

    @Test
    public void cartWithoutCustomerIsRefusedAndNothingIsSent() throws Exception {
        TestBackend.signIn();
        int before = storedOrders().size();

        submit(null);

        assertEquals(ApplicationProvider.getApplicationContext().getString(R.string.order_add_validation_customer),
                ShadowToast.getTextOfLatestToast());
        assertEquals(before, storedOrders().size());
    }

    /** Opens the cart for a customer and lays out its list; returns the first line's row. */
    private static CartDetailsFragmentItemBinding firstRow() throws Exception {
        CustomerDTO customer = new CustomerDTO();
        customer.setId(2L);
        customer.setCustomerName("Lake View Store");
        CartDetailsFragmentBinding cart = open(customer);
        cart.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        cart.recyclerView.layout(0, 0, 1080, 8000);
        return DataBindingUtil.getBinding(cart.recyclerView.getChildAt(0));
    }

    @Test
    public void typedQuantityShowsTheRowTotalBesideTheCurrencySign() throws Exception {
        TestBackend.signIn();
        CartDetailsFragmentItemBinding row = firstRow();
        assertEquals(View.VISIBLE, row.discountEdit.getVisibility());

        row.discountEdit.setText("12");

        // Fizzo Cola at 22 a unit: 12 units come to 264.
        assertEquals("264.0", ((TextView) row.getRoot().findViewById(R.id.tv_sub_total)).getText().toString());
        assertEquals("\u09f3", ((TextView) row.getRoot().findViewById(R.id.tv_discount_type)).getText().toString());
    }

    @Test
    public void openedRowShowsItsQuantityAndDiscountInTheirOwnFields() throws Exception {
        TestBackend.signIn();
        CartDetailsFragmentItemBinding row = firstRow();

        // discountEdit is the field whose text the row takes as the quantity, quantityEdit the one
        // it takes as the discount. The first line was put in the cart with 10 and no discount.
        assertEquals("10.00", row.discountEdit.getText().toString());
        assertEquals("0.00", row.quantityEdit.getText().toString());
    }
}
