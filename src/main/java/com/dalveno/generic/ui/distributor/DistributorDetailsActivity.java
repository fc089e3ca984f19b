package com.dalveno.generic.ui.distributor;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.model.NavDestination;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

/**
 * Opens the distributor details destination in Home for the distributor passed under
 * DISTRIBUTOR_DETAILS_KEY or by id under DISTRIBUTOR_ID_KEY, then closes.
 */
public class DistributorDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        Long id = null;
        if (extras != null) {
            DistributorDTO distributor = (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            id = distributor != null ? distributor.getId() : (Long) extras.getSerializable("DISTRIBUTOR_ID_KEY");
        }
        Bundle args = new Bundle();
        if (id != null) {
            args.putLong("DISTRIBUTOR_ID_KEY", id);
        }
        NavDestination navItem = new NavDestination(R.string.navigation_distributor_details, R.drawable.ic_location,
                R.id.dest_distributor_details, args);
        Intent intent = new Intent(this, HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("AS_MIDDLEWARE", true);
        bundle.putSerializable("MIDDLEWARE_BUNDLE", navItem);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
