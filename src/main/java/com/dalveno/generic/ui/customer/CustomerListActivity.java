package com.dalveno.generic.ui.customer;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import app.base.ListSearchActivity;
import app.dao.CustomerDao;
import app.dashboard.filter.MarketFilter;
import app.engagement2.EngagementCheckInViewModel;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.permission.ConfigSetting;
import app.permission.VisitType;
import app.support.LocationHolder;
import app.support.PreferenceAccessor;
import app.util2.AppUtils;
import app.util2.EngagementHelper;
import app.util2.PrefStore;
import app.util2.UiHelper;
import app.visit.CheckInSubmitter;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.Engagement.EngagementCheckInRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.ui.visit.VisitAddActivity;
import com.dalveno.robiSfa.R;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import permission.ActionPermission;

/**
 * Lists the customers stored on the device under a market/distributor filter, with search. With
 * SELECT_ONLY a tap returns the customer under CUSTOMER_DETAILS_KEY; otherwise it opens the
 * customer's details. The add button opens a new customer request. A row's start button checks in
 * at the customer with the latest location fix, through the photo check-in where the organisation
 * asks for a photo; its stop button closes the visit in the visit form.
 */
public class CustomerListActivity extends ListSearchActivity implements ResultListener {
    private CustomerListAdapter adapter;
    private List<CustomerDTO> customers;
    private MarketFilter filter;
    private boolean selectOnly = false;
    private Double latitude = 0.0;
    private Double longitude = 0.0;
    private CustomerDTO pendingCustomer;
    private boolean pendingOrder;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_customer_list);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        selectOnly = bundle.getBoolean("SELECT_ONLY", false);
        filter = (MarketFilter) bundle.getSerializable("FILTER");
        if (bundle.getSerializable("MARKET_KEY") instanceof MarketDTO) {
            if (filter == null) filter = new MarketFilter();
            filter.setMarket((MarketDTO) bundle.getSerializable("MARKET_KEY"));
        }
        if (bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY") instanceof DistributorDTO) {
            if (filter == null) filter = new MarketFilter();
            filter.setDistributor((DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY"));
        }
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        View addButton = findViewById(R.id.fab_add);
        addButton.setOnClickListener(view -> startActivity(new Intent(this, CustomerRequestActivity.class)));
        showViewIfGranted(addButton, ActionPermission.CREATE_CUSTOMER);
        LocationHolder.startLocationServices(this);
        LocationHolder.getLocationLiveData().observe(this, this::onLocationChanged);
        new ViewModelProvider(this).get(EngagementCheckInViewModel.class).getCheckInRequest().observe(this, this::onCheckInReady);
    }

    @Override
    protected void onDestroy() {
        LocationHolder.stopLocationServices();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) pendingCustomer = null;
        super.onBackPressed();
    }

    private void onLocationChanged(Location location) {
        if (location == null) return;
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        if (adapter != null) passLocation();
    }

    private void passLocation() {
        adapter.setUserLatitude(latitude);
        adapter.setUserLongitude(longitude);
        adapter.setLocationReady(!AppUtils.isInvalidLatLng(latitude, longitude));
    }

    /**
     * One check-in at a time; the result handler marks the row and stores the visit.
     */
    private void onCheckInRequested(CustomerDTO customer, boolean startOrderAfter) {
        if (pendingCustomer != null || customer == null || customer.getId() == null) return;
        EngagementCheckInRequestDto request = new EngagementCheckInRequestDto();
        request.setGuid(UUID.randomUUID().toString());
        request.setRetailerId(customer.getId());
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        pendingCustomer = customer;
        pendingOrder = startOrderAfter;
        if (PreferenceAccessor.getBooleanPref(this, ConfigSetting.CHECK_IN_IMAGE_REQUIRED)) {
            openCheckInScreen(request);
            return;
        }
        new CheckInSubmitter(this, this).submit(request);
    }

    /**
     * The photo check-in that the other check-in openers navigate to, shown over the list; its
     * submitted request comes back through the shared check-in view model.
     */
    private void openCheckInScreen(EngagementCheckInRequestDto request) {
        NavHostFragment host = new NavHostFragment();
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).addToBackStack(null).commit();
        getSupportFragmentManager().executePendingTransactions();
        host.requireView().setBackgroundColor(android.graphics.Color.WHITE);
        host.requireView().setClickable(true);
        NavGraph graph = host.getNavController().getNavInflater().inflate(R.navigation.navigation_graph);
        graph.setStartDestination(R.id.dest_engagement_check_in);
        Bundle args = new Bundle();
        args.putSerializable("ENGAGEMENT_CHECK_IN_REQUEST", request);
        host.getNavController().setGraph(graph, args);
    }

    private void onCheckInReady(EngagementCheckInRequestDto request) {
        if (request == null) return;
        getSupportFragmentManager().popBackStack();
        new CheckInSubmitter(this, this).submit(request);
        new ViewModelProvider(this).get(EngagementCheckInViewModel.class).setCheckInRequest(null);
    }

    /**
     * Stamps the check-out time on the stored visit and opens the visit form, whose submit checks out.
     */
    private void onVisitStopRequested(CustomerDTO customer) {
        String stored = PrefStore.getString(this, "PREF_ENGAGEMENT", null);
        if (stored != null) {
            EngagementHelper.saveEngagementFromList(this, Arrays.asList(stored.split(",")), System.currentTimeMillis());
        }
        Intent intent = new Intent(this, VisitAddActivity.class);
        intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
        intent.putExtra("VISIT_FOR", VisitType.VISIT_FOR_CUSTOMER.getName());
        startActivityForResult(intent, 2004);
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null || !AppUtils.isIntegerEqual(event.getRequestId(), CheckInSubmitter.requestCode)) return;
        CustomerDTO customer = pendingCustomer;
        pendingCustomer = null;
        Long id = null;
        if (event.getData() instanceof BaseMicroServiceAddResponse && ((BaseMicroServiceAddResponse) event.getData()).getData() != null) {
            id = ((BaseMicroServiceAddResponse) event.getData()).getData().getId();
        }
        if (customer == null || id == null || id == 0L) {
            UiHelper.showOkDialog(this, R.string.dialog_title_error, R.string.engagement_check_in_failed);
            return;
        }
        EngagementHelper.startVisit(this, VisitType.VISIT_FOR_CUSTOMER.getName(), customer.getId(), id, latitude, longitude);
        if (adapter != null) adapter.markEngaged(customer, pendingOrder);
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        CustomerDao dao = new CustomerDao(this);
        customers = filter == null ? dao.findAll() : dao.findByFilter(filter);
        loadData();
    }

    @Override
    protected void loadData() {
        adapter = new CustomerListAdapter(this, customers, true, false, false, selectOnly, selectOnly);
        adapter.setActionListener(this::onCheckInRequested);
        adapter.setClickListener(this::onVisitStopRequested);
        passLocation();
        listView.setAdapter(adapter);
    }

    @Override
    protected void onItemSelected(int position) {
        if (adapter == null) return;
        CustomerDTO customer = adapter.getItem(position);
        if (selectOnly) {
            Intent data = new Intent();
            data.putExtra("CUSTOMER_DETAILS_KEY", customer);
            setResult(Activity.RESULT_OK, data);
            finish();
            return;
        }
        Intent intent = new Intent(this, CustomerDetailsActivity.class);
        intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
        startActivity(intent);
    }

    @Override
    protected void onQueryChanged(String query) {
        if (adapter != null) {
            adapter.getFilter().filter(query);
        }
    }

    @Override
    protected void setupFilterMenu(MenuItem searchMenuItem, MenuItem filterMenuItem) {
        if (filterMenuItem != null) {
            filterMenuItem.setOnMenuItemClickListener(item -> {
                Intent intent = new Intent(this, CustomerListFilterActivity.class);
                intent.putExtra("FILTER_DETAILS", filter);
                startActivityForResult(intent, 1001);
                return true;
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            filter = (MarketFilter) data.getExtras().getSerializable("FILTER_DETAILS");
            onDataRefresh();
        } else if (requestCode == 2004 && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
