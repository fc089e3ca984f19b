package com.dalveno.generic.barcodeReader;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.ToolbarActivity;

import com.dalveno.robiSfa.R;
import com.google.zxing.Result;

import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import app.util2.AppUtils;
import app.util2.UiHelper;

/**
 * Scans serials with the camera. Each scan is shown for review and added or discarded. With
 * "IS_SINGLE_SELECTION" the first added serial returns at once; otherwise Done returns the list.
 * "CAN_NOT_EDIT_BARCODE" hides the edit icon, so a serial is taken only as scanned. The result
 * carries the serials under "serial_list".
 */
public class BarcodeScannerNewActivity extends ToolbarActivity implements ZXingScannerView.ResultHandler {
    private LinearLayout cameraContainer;
    private ZXingScannerView scannerView;
    private LinearLayout addOrDiscardLayout;
    private TextView barcodeResultText;
    private Button addButton;
    private Button discardButton;
    private EditText serialEditText;
    private LinearLayout serialInfoLayout;
    private ImageView editImage;
    private boolean singleSelection;
    private boolean canNotEdit;
    private ArrayList<String> serialList = new ArrayList<>();

    @Override
    protected void setupContent() {
        setContentView(R.layout.barcode_scanner_new_activity);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        singleSelection = getIntent().getBooleanExtra("IS_SINGLE_SELECTION", false);
        canNotEdit = getIntent().getBooleanExtra("CAN_NOT_EDIT_BARCODE", false);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        cameraContainer = findViewById(R.id.ll_camera);
        addOrDiscardLayout = findViewById(R.id.ll_serial_add_or_discard);
        barcodeResultText = findViewById(R.id.tv_barcode_result);
        addButton = findViewById(R.id.btn_add);
        discardButton = findViewById(R.id.btn_discard);
        serialEditText = findViewById(R.id.et_serial);
        editImage = findViewById(R.id.iv_edit);
        serialInfoLayout = findViewById(R.id.ll_serial_info);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        addButton.setOnClickListener(this::onAddClick);
        discardButton.setOnClickListener(this::onDiscardClick);
        editImage.setOnClickListener(this::onEditClick);
        editImage.setVisibility(canNotEdit ? View.GONE : View.VISIBLE);
        addOrDiscardLayout.setVisibility(View.GONE);
        serialInfoLayout.setVisibility(View.GONE);
        serialEditText.setVisibility(View.GONE);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        startCamera();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Single selection returns on Add, so only the list mode has a Done item.
        if (!singleSelection) {
            MenuItem item = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, R.string.common_done);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Menu.NONE) {
            finishWithSerials();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void handleResult(Result result) {
        serialInfoLayout.setVisibility(View.VISIBLE);
        addOrDiscardLayout.setVisibility(View.VISIBLE);
        barcodeResultText.setText(UiHelper.formatResourceWithRef(this, R.string.serial_tv, result.getText()));
        serialEditText.setText(result.getText());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (scannerView != null) scannerView.stopCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (scannerView != null) scannerView.startCamera();
    }

    private void onAddClick(View view) {
        addSerial();
    }

    private void onDiscardClick(View view) {
        resumeScanning();
    }

    private void onEditClick(View view) {
        serialEditText.setVisibility(View.VISIBLE);
        serialEditText.requestFocus();
    }

    private void startCamera() {
        cameraContainer.removeAllViews();
        scannerView = new ZXingScannerView(this);
        cameraContainer.addView(scannerView);
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    private void resumeScanning() {
        if (scannerView != null) {
            scannerView.resumeCameraPreview(this);
        }
        addOrDiscardLayout.setVisibility(View.GONE);
        serialInfoLayout.setVisibility(View.GONE);
        serialEditText.setVisibility(View.GONE);
    }

    private void addSerial() {
        String serial = serialEditText.getText().toString().trim();
        if (AppUtils.isEmpty(serial)) {
            resumeScanning();
            return;
        }
        if (serialList.contains(serial)) {
            UiHelper.showLongToastRes(this, R.string.serial_already_exist);
            resumeScanning();
            return;
        }
        serialList.add(serial);
        if (singleSelection) {
            finishWithSerials();
            return;
        }
        UiHelper.showLongToast(this, serialList.size() + " Scanned");
        resumeScanning();
    }

    private void finishWithSerials() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("serial_list", serialList);
        setResult(RESULT_OK, intent);
        finish();
    }
}
