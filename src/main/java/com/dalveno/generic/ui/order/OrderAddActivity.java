package com.dalveno.generic.ui.order;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import app.model.NavDestination;

/**
 * Starts an order for a customer (or a distributor) in the generic cart flow: the product grid
 * (dest_product_order_list_grid_view_tp_no_discount), which leads on to the cart. The grid is a
 * destination of HomeActivity's navigation graph, so it is opened there as a middleware
 * destination with the launch extras in the grid's keys (IS_PRIMARY, CUSTOMER_DETAILS_KEY,
 * DISTRIBUTOR_DETAILS_KEY, ORDER_TYPE, FOR_DEALER_ORDER), and this screen closes.
 */
public class OrderAddActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        Bundle args = new Bundle();
        args.putBoolean("IS_PRIMARY", extras.getBoolean("IS_PRIMARY_ORDER", false));
        args.putBoolean("FOR_DEALER_ORDER", extras.getBoolean("FOR_DEALER_ORDER", false));
        args.putString("ORDER_TYPE", extras.getString("ORDER_TYPE", ""));
        args.putSerializable("CUSTOMER_DETAILS_KEY", extras.getSerializable("CUSTOMER_DETAILS_KEY"));
        args.putSerializable("DISTRIBUTOR_DETAILS_KEY", extras.getSerializable("DISTRIBUTOR_DETAILS_KEY"));

        Bundle middleware = new Bundle();
        middleware.putBoolean("AS_MIDDLEWARE", true);
        middleware.putSerializable("MIDDLEWARE_BUNDLE", new NavDestination(R.string.customer_menu_add_order,
                R.drawable.ic_order_add_icon_new, R.id.dest_product_order_list_grid_view_tp_no_discount, args));
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.putExtras(middleware);
        startActivity(intent);
        finish();
    }
}
