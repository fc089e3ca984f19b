/*
 * Shows one customer's stored position on a map: onInitHeader reads the customer from the intent
 * extras and puts a MapFragment, built from its latitude and longitude, into fragment_container.
 */
package com.dalveno.generic.ui.customer;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.base.ToolbarActivity;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.ui.map.MapFragment;
import com.dalveno.robiSfa.R;

public class ViewCustomerLocationActivity extends ToolbarActivity {

    private CustomerDTO customer;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_view_customer_location);
    }

    @Override
    protected void runInitSteps() {
        super.runInitSteps();
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
        }
        // Without the extra an empty CustomerDTO is used, so the fragment gets whatever
        // coordinates a new DTO holds.
        if (customer == null) {
            customer = new CustomerDTO();
        }
        showMapFragment();

    }

    private void showMapFragment() {
        MapFragment fragment = MapFragment.newInstanceWithDirection(customer.getLatitude(), customer.getLongitude(), true);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        // commitAllowingStateLoss lets the replace go through even after the activity's state has
        // been saved, at the cost of that change being lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
