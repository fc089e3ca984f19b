package com.dalveno.generic.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.PrimaryOrderDetailDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.api.PrimaryOrderApi;
import app.binding.BaseFormBinding;
import app.binding.CustomerFilterBinding;
import app.model.NavDestination;
import app.model.Site;
import app.support.ApiClientFactory;

@RunWith(RobolectricTestRunner.class)
public class OrderSummaryActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** Summary -> Retailer to distributor: an order added through the order screen shows in the user, product and retailer tabs. */
    @Test
    public void anAddedOrderShowsInTheSummariesByProductAndByRetailer() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(context);
        TestBackend.signIn();
        TestBackend.storeUser(context);
        List<String> before = summary(context);

        addOrder(); // Fresh Mart: 10 Fizzo Cola 250ml and 6 Crunchy Masala 100g at their retailer prices, 22 and 34.
        List<String> after = summary(context);
        assertEquals(after.toString(), amount(before, "Fizzo Cola 250ml") + 220, amount(after, "Fizzo Cola 250ml"), 0.001);
        assertEquals(after.toString(), amount(before, "Crunchy Masala 100g") + 204, amount(after, "Crunchy Masala 100g"), 0.001);
        assertEquals(after.toString(), amount(before, "Fresh Mart") + 424, amount(after, "Fresh Mart"), 0.001);
        // the user tab: the signed-in user took one more order, of 424
        assertEquals(after.toString(), amount(before, "Arif Manager") + 424, amount(after, "Arif Manager"), 0.001);
        assertEquals(after.toString(), shown(before, "Arif Manager", "Order: ") + 1, shown(after, "Arif Manager", "Order: "), 0.001);
    }

    /** The amount ("Tk ...") shown after the ranked row of the name, 0 when no row names it. */
    private static double amount(List<String> texts, String name) {
        return shown(texts, name, "Tk ");
    }

    /** The number shown after the label in the ranked row of the name, 0 when no row names it. */
    private static double shown(List<String> texts, String name, String label) {
        for (int i = 0; i < texts.size(); i++) {
            if (!texts.get(i).matches("\\d+\\. " + java.util.regex.Pattern.quote(name))) continue;
            for (int j = i + 1; j < texts.size(); j++) {
                if (texts.get(j).startsWith(label)) return Double.parseDouble(texts.get(j).substring(label.length()).replace(",", ""));
            }
        }
        return 0;
    }

    /**
     * Summary -> Distributor: two primary orders placed for a distributor show in its row and in the total, and their
     * product's line in the product tab.
     */
    @Test
    public void placedPrimaryOrdersShowInTheDistributorTab() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(context);
        TestBackend.signIn();
        TestBackend.storeUser(context);
        List<String> before = summary(context, true);
        assertFalse(before.toString(), before.contains("Eastern Traders"));
        double orders = Double.parseDouble(before.get(before.lastIndexOf("Total") + 1));

        placePrimaryOrder(2L, 30.0, 5.0);
        placePrimaryOrder(2L, 25.0, 10.0);
        List<String> after = summary(context, true);
        int row = after.indexOf("Eastern Traders");
        assertTrue(after.toString(), row >= 0);
        assertEquals("2.00", after.get(row + 1));
        assertEquals("Tk 400.00", after.get(row + 2));
        assertEquals(after.toString(), orders + 2, Double.parseDouble(after.get(after.lastIndexOf("Total") + 1)), 0.001);
        // the product tab: 15 of Fizzo Cola 250ml worth 400 more
        int product = after.indexOf("Fizzo Cola 250ml");
        assertTrue(after.toString(), product >= 0);
        int was = before.indexOf("Fizzo Cola 250ml");
        assertEquals(after.toString(), (was < 0 ? 0 : money(before.get(was + 1))) + 400, money(after.get(product + 1)), 0.001);
        assertEquals(after.toString(), (was < 0 ? 0 : Double.parseDouble(before.get(was + 2))) + 15,
                Double.parseDouble(after.get(product + 2)), 0.001);
    }

    private static double money(String shown) {
        assertTrue(shown, shown.startsWith("Tk "));
        return Double.parseDouble(shown.substring(3).replace(",", ""));
    }

    /** A primary order of Fizzo Cola 250ml at the price. */
    private static void placePrimaryOrder(long distributorId, double price, double quantity) throws Exception {
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(distributorId);
        distributor.setName("Eastern Traders");
        PrimaryOrderDTO order = new PrimaryOrderDTO();
        order.setDistributor(distributor);
        PrimaryOrderDetailDTO line = new PrimaryOrderDetailDTO();
        ProductDTO product = new ProductDTO();
        product.setId(1L);
        line.setProduct(product);
        line.setPrice(price);
        line.setQuantity(quantity);
        line.setSubTotal(price * quantity);
        order.setPrimaryOrderDetailList(java.util.Collections.singletonList(line));
        order.setTotalAmount(price * quantity);
        order.setIsComplete(false);
        assertTrue(ApiClientFactory.createApi(ApplicationProvider.getApplicationContext())
                .create(PrimaryOrderApi.class).addPrimaryOrder(order).execute().isSuccessful());
    }

    private static List<String> summary(Context context) throws Exception {
        return summary(context, false);
    }

    /** The texts of every tab of the summary that the Report tab's Summary entry "Distributor" or "Retailer to distributor" opens. */
    private static List<String> summary(Context context, boolean primary) throws Exception {
        Intent intent = new Intent(context, OrderSummaryActivity.class)
                .putExtra("ORDER_TYPE", "ORDER_HISTORY_FROM_SUMMARY").putExtra("IS_PRIMARY", primary)
                .putExtra("TYPE", 3);
        if (!primary) intent.putExtra("MERGED_RETAILER_ORDER", false);
        OrderSummaryActivity summary = Robolectric.buildActivity(OrderSummaryActivity.class, intent).setup().get();
        TestBackend.idleFor(1500);
        ViewPager pager = summary.findViewById(R.id.viewPager);
        List<String> shown = new ArrayList<>();
        for (int tab = 0; tab < pager.getAdapter().getCount(); tab++) {
            pager.setCurrentItem(tab);
            TestBackend.idleFor(300);
            shown.addAll(texts(pager));
        }
        summary.finish();
        return shown;
    }

    /** Submits an order through the order screen that a customer's Add order entry opens, as its preview confirms it. */
    public static void addOrder() throws Exception {
        CustomerDTO customer = new CustomerDTO();
        customer.setId(2L);
        customer.setCustomerName("Fresh Mart");
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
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
                R.drawable.ic_order_add_icon_new, R.id.dest_akij_order_add, args));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        TestBackend.idleFor(1500);
        Fragment add = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        BaseFormBinding form = DataBindingUtil.getBinding(add.getView());
        assertTrue(form.btnCancel.isShown());
        form.btnCancel.performClick();
        TestBackend.idleFor(2000);
        DialogFragment preview = (DialogFragment) add.getChildFragmentManager().findFragmentByTag("preview");
        CustomerFilterBinding dialog = DataBindingUtil.getBinding(preview.getView());
        dialog.resetButton.performClick();
        TestBackend.idleFor(2000);
        home.finish();
        // That Home opened the order screen alone; the flag it set for its own dashboard must not reach the next Home.
        HomeActivity.middlewareMode = false;
    }

    private static OrderDetailsBaseDTO line(long productId, String name, double price, double quantity) {
        ProductDTO product = new ProductDTO();
        product.setId(productId);
        product.setName(name);
        product.setRetailerPrice(price);
        OrderDetailsBaseDTO line = new OrderDetailsBaseDTO();
        line.setProduct(product);
        line.setPrice(price);
        line.setQuantity(quantity);
        line.setOfferPrice(price);
        line.setSubTotal(price * quantity);
        return line;
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }
}
