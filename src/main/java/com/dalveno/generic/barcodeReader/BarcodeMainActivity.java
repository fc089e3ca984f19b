package com.dalveno.generic.barcodeReader;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.base.ToolbarActivity;

import com.dalveno.robiSfa.R;

import scan.ui.ScannerFragment;

/**
 * Reads a barcode with the camera and shows its value; the user may read another.
 */
public class BarcodeMainActivity extends ToolbarActivity {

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
        scanAgainButton.setVisibility(View.GONE);
        ScannerFragment scannerFragment = new ScannerFragment();
        scannerFragment.setListener(this::onCodeScanned);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, scannerFragment)
                .commit();
    }

    private void onCodeScanned(String code) {
        resultText.setText(code);
        scanAgainButton.setVisibility(View.VISIBLE);
    }
}
