package com.dalveno.generic.barcodeReader;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.base.ToolbarActivity;
import app.dao.CustomerDao;
import app.dao.DistributorDao;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.permission.VisitType;
import app.support.LocationHolder;
import app.util2.AppUtils;
import app.util2.EngagementHelper;
import app.util2.UiHelper;
import app.visit.CheckInSubmitter;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.Engagement.EngagementCheckInRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.ui.visit.VisitAddActivity;
import com.dalveno.robiSfa.R;
import com.google.android.gms.maps.model.LatLng;

import java.util.UUID;

import scan.ui.ScannerFragment;

/**
 * Starts a visit from a party's QR label. The labels hold "/visit/" and the customer code, or
 * "/visitForDistributor/" and the distributor code; the party is looked up in the local tables
 * and, once the check-in at the latest location fix is accepted, the visit form opens for it. An
 * unknown code is shown and the user may scan again.
 */
public class BarcodeScannerActivity extends ToolbarActivity implements ResultListener {
    private static final String CUSTOMER_PREFIX = "/visit/";
    private static final String DISTRIBUTOR_PREFIX = "/visitForDistributor/";

    private TextView resultText;
    private Button scanAgainButton;
    private Intent pendingVisit;
    private EngagementCheckInRequestDto pendingRequest;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_barcode_reader);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        resultText = findViewById(R.id.tv_barcode_result);
        scanAgainButton = findViewById(R.id.btn_start_scan);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        scanAgainButton.setOnClickListener(this::onScanAgainClick);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        showScanner();
    }

    private void onScanAgainClick(View view) {
        showScanner();
    }

    private void showScanner() {
        resultText.setText("");
        scanAgainButton.setVisibility(View.GONE);
        ScannerFragment scannerFragment = new ScannerFragment();
        scannerFragment.setListener(this::onCodeScanned);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, scannerFragment)
                .commit();
    }

    private void onCodeScanned(String code) {
        if (!openVisit(code)) {
            scanAgainButton.setVisibility(View.VISIBLE);
        }
    }

    private boolean openVisit(String code) {
        String distributorCode = codeAfter(code, DISTRIBUTOR_PREFIX);
        String customerCode = codeAfter(code, CUSTOMER_PREFIX);
        Intent intent = new Intent(this, VisitAddActivity.class);
        EngagementCheckInRequestDto request = new EngagementCheckInRequestDto();
        if (distributorCode != null) {
            DistributorDTO distributor = new DistributorDao(this).getByCode(distributorCode);
            if (distributor == null) {
                resultText.setText(UiHelper.formatResourceWithRef(this, R.string.barcode_party_not_found, distributorCode));
                return false;
            }
            intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
            intent.putExtra("VISIT_FOR", VisitType.VISIT_FOR_DISTRIBUTOR.getName());
            request.setDistributorId(distributor.getId());
        } else if (customerCode != null) {
            CustomerDTO customer = new CustomerDao(this).findByCode(customerCode);
            if (customer == null) {
                resultText.setText(UiHelper.formatResourceWithRef(this, R.string.barcode_party_not_found, customerCode));
                return false;
            }
            intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
            intent.putExtra("VISIT_FOR", VisitType.VISIT_FOR_CUSTOMER.getName());
            request.setRetailerId(customer.getId());
        } else {
            resultText.setText(UiHelper.formatResourceWithRef(this, R.string.barcode_party_not_found, code));
            return false;
        }
        LatLng fix = LocationHolder.getLatLng();
        if (fix == null || AppUtils.isInvalidLatLng(fix.latitude, fix.longitude)) {
            resultText.setText(R.string.user_attendance_location_validation);
            return false;
        }
        request.setGuid(UUID.randomUUID().toString());
        request.setLatitude(fix.latitude);
        request.setLongitude(fix.longitude);
        pendingVisit = intent;
        pendingRequest = request;
        new CheckInSubmitter(this, this).submit(request);
        return true;
    }

    /**
     * An accepted check-in starts the visit and opens its form; a refused one offers another scan.
     */
    @Override
    public void onResult(ResultEvent event) {
        if (event == null || pendingVisit == null || !AppUtils.isIntegerEqual(event.getRequestId(), CheckInSubmitter.requestCode)) return;
        if (!(event.getData() instanceof BaseMicroServiceAddResponse)) {
            scanAgainButton.setVisibility(View.VISIBLE);
            return;
        }
        Long partyId = pendingRequest.getRetailerId() != null ? pendingRequest.getRetailerId() : pendingRequest.getDistributorId();
        EngagementHelper.startVisit(this, pendingVisit.getStringExtra("VISIT_FOR"), partyId,
                ((BaseMicroServiceAddResponse) event.getData()).getData().getId(), pendingRequest.getLatitude(), pendingRequest.getLongitude());
        startActivity(pendingVisit);
        finish();
    }

    /**
     * The text after the prefix, or null when the code lacks the prefix or nothing follows it.
     */
    private static String codeAfter(String code, String prefix) {
        if (code == null) return null;
        int index = code.indexOf(prefix);
        if (index < 0) return null;
        String value = code.substring(index + prefix.length()).trim();
        return value.isEmpty() ? null : value;
    }
}
