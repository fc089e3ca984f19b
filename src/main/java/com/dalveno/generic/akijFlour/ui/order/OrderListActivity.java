package com.dalveno.generic.akijFlour.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import app.base.ToolbarActivity;
import app.model.NavDestination;

/**
 * Hosts OrderListFragment for the order lists opened from the customer list, the order options
 * and the pending menus, with the launch extras (IS_PRIMARY_ORDER, FOR_DEALER_ORDER, ORDER_TYPE,
 * CUSTOMER_DETAILS_KEY...) as its arguments. The fragment opens an order through the nav
 * controller of my_nav_host_fragment; here that controller hands the destination to HomeActivity
 * as a middleware destination, as the other order lists open their details.
 */
public class OrderListActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // OrderListFragment has no empty constructor, so a restored one is built here.
        getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @NonNull
            @Override
            public Fragment instantiate(@NonNull ClassLoader classLoader, @NonNull String className) {
                if (OrderListFragment.class.getName().equals(className)) {
                    return new OrderListFragment(false, "");
                }
                return super.instantiate(classLoader, className);
            }
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupContent() {
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.my_nav_host_fragment);
        setContentView(container);
        Navigation.setViewNavController(container, new MiddlewareNavController());
        if (getSupportFragmentManager().findFragmentByTag("ORDER_LIST") == null) {
            Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            OrderListFragment fragment = new OrderListFragment(
                    bundle.getBoolean("IS_PRIMARY_ORDER", true), bundle.getString("ORDER_TYPE", ""));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), fragment, "ORDER_LIST")
                    .commit();
        }
    }

    /**
     * Opens the destination the list asks for in HomeActivity.
     */
    private class MiddlewareNavController extends NavController {

        MiddlewareNavController() {
            super(OrderListActivity.this);
        }

        @Override
        public void navigate(int resId, Bundle args) {
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("AS_MIDDLEWARE", true);
            bundle.putSerializable("MIDDLEWARE_BUNDLE",
                    new NavDestination(R.string.dashboard_order_details, R.drawable.ic_order, resId, args));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
