package com.dalveno.generic.barcodeReader;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.base.ToolbarActivity;
import app.dao.CustomerDao;
import app.dao.DistributorDao;
import app.permission.VisitType;
import app.util2.UiHelper;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.visit.VisitAddActivity;
import com.dalveno.robiSfa.R;

import scan.ui.ScannerFragment;

/**
 * Starts a visit from a party's QR label. The labels hold "/visit/" and the customer code, or
 * "/visitForDistributor/" and the distributor code; the party is looked up in the local tables
 * and the visit form opens for it. An unknown code is shown and the user may scan again.
 */
public class BarcodeScannerActivity extends ToolbarActivity {
    private static final String CUSTOMER_PREFIX = "/visit/";
    private static final String DISTRIBUTOR_PREFIX = "/visitForDistributor/";

    private TextView resultText;
    private Button scanAgainButton;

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
        if (distributorCode != null) {
            DistributorDTO distributor = new DistributorDao(this).getByCode(distributorCode);
            if (distributor == null) {
                resultText.setText(UiHelper.formatResourceWithRef(this, R.string.barcode_party_not_found, distributorCode));
                return false;
            }
            intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
            intent.putExtra("VISIT_FOR", VisitType.VISIT_FOR_DISTRIBUTOR.getName());
        } else if (customerCode != null) {
            CustomerDTO customer = new CustomerDao(this).findByCode(customerCode);
            if (customer == null) {
                resultText.setText(UiHelper.formatResourceWithRef(this, R.string.barcode_party_not_found, customerCode));
                return false;
            }
            intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
            intent.putExtra("VISIT_FOR", VisitType.VISIT_FOR_CUSTOMER.getName());
        } else {
            resultText.setText(UiHelper.formatResourceWithRef(this, R.string.barcode_party_not_found, code));
            return false;
        }
        startActivity(intent);
        finish();
        return true;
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
