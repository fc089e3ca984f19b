/*
 * Scans product barcodes with the camera and collects the accepted ones into a survey result. Each
 * decoded text is parsed into a survey product, checked for six non-empty fields and matched by
 * code against the local product table. A match fills in id, name, code and price and shows
 * Add/Discard, while a failed check shows Scan again. Add records the serial under its product id
 * and in a serial-to-product map, then resumes the preview, and the Done menu item returns both
 * maps to the caller in a StockSurveyData extra. The camera is stopped in onPause and restarted in
 * onResume only when it had been stopped.
 */
package com.dalveno.generic.ui.fridge;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.ToolbarActivity;
import app.dao.ProductDao;
import app.model.StockSurveyData;
import app.support.FridgeStockParser;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.microservice.FridgeStockSurveyRequestDto;
import com.dalveno.robiSfa.R;
import com.google.zxing.Result;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class FridgeSurveyBarcodeScannerActivity extends ToolbarActivity implements ZXingScannerView.ResultHandler {

    private Button btnAdd, btnDiscard;
    private Button btnScanAgain;
    private LinearLayout llSerialAddOrDiscard;
    private TextView tvProductName, tvProductCode, tvTradePrice;
    /**
     * Serials grouped by product id; each group is a set, so scanning the same serial twice keeps
     * one entry.
     */
    private Map<Long, Set<String>> serialsByProductId = new HashMap<>();

    /**
     * Holds the last added product for each serial, so a repeated serial replaces the earlier
     * product object.
     */
    private Map<String, FridgeStockSurveyRequestDto.StockSurveyProduct> productsBySerial = new HashMap<>();

    private ZXingScannerView scannerView;
    /**
     * True only while onPause has stopped the camera, so onResume restarts it only in that case.
     */
    private boolean cameraPaused;

    /**
     * Hold the latest scan until Add or Discard; resetScan clears both, but Add leaves them in
     * place for the next scan to overwrite.
     */
    private FridgeStockSurveyRequestDto.StockSurveyProduct scannedProduct;
    private ProductDTO productDto;

    @Override
    protected void setupContent() {
        setContentView(R.layout.fridge_survey_barcode_scanner_activity);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        getIntent().getExtras();
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // The buttons are looked up in onInitLayout, so that hook must have run before this one.
        btnAdd.setOnClickListener(this::onAddClick);
        btnDiscard.setOnClickListener(this::onDiscardClick);
        btnScanAgain.setOnClickListener(this::onScanAgainClick);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        llSerialAddOrDiscard = findViewById(R.id.ll_serial_add_or_discard);
        tvProductName = findViewById(R.id.tvProductName);
        tvProductCode = findViewById(R.id.tvProductCode);
        tvTradePrice = findViewById(R.id.tvTradePrice);
        btnAdd = findViewById(R.id.btn_add);
        btnDiscard = findViewById(R.id.btn_discard);
        scannerView = findViewById(R.id.scannerView);
        btnScanAgain = findViewById(R.id.btnScanAgain);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        startScanner();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is how onOptionsItemSelected recognizes Done.
        MenuItem doneItem = menu.add(0, 0, 0, R.string.common_done);
        doneItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        doneItem.setTitle(
                coloredTitle(getString(R.string.common_done), Color.BLACK));
        return super.onCreateOptionsMenu(menu);
    }

    private SpannableString coloredTitle(String title, int color) {
        SpannableString spannable = new SpannableString(title);
        // The span covers the whole title, so all of the Done text is drawn black.
        spannable.setSpan(new ForegroundColorSpan(color), 0, title.length(), 0);
        return spannable;
    }

    private void onAddClick(View v) {
        addScannedProduct();
    }

    private void onDiscardClick(View v) {
        resetScan();
    }

    private void onScanAgainClick(View v) {
        discardAndScanAgain();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            finishWithResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void startScanner() {
        cameraPaused = false;
        scannerView.startLayoutAnimation();
        // The handler is set before the camera starts so that decoded codes reach handleResult.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraPaused && scannerView != null) {
            cameraPaused = false;
            scannerView.startCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (scannerView != null) {
            scannerView.stopCamera();
            cameraPaused = true;
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        // A null parse result or any empty field skips the lookup, and the scan counts as invalid.
        scannedProduct = FridgeStockParser.parseStockSurveyProduct(rawResult.getText());
        boolean isValid = false;
        if (scannedProduct != null
                && !AppUtils.isEmpty(scannedProduct.getProductCode())
                && !AppUtils.isEmpty(scannedProduct.getSerial())
                && !AppUtils.isEmpty(scannedProduct.getVolume())
                && !AppUtils.isEmpty(scannedProduct.getExpDate())
                && !AppUtils.isEmpty(scannedProduct.getMfDate())
                && !AppUtils.isEmpty(scannedProduct.getBatch())) {

            ProductDao dao = new ProductDao(this);
            // The code must match a stored product that has an id; otherwise the scan is invalid
            // and Scan again is offered.
            productDto = dao.findByCode(scannedProduct.getProductCode());
            if (productDto != null && productDto.getId() != null) {
                isValid = true;

                // Id, name, code and price are taken from the local product, replacing the code
                // the barcode carried.
                scannedProduct.setProductId(productDto.getId());
                scannedProduct.setProductName(productDto.getName());
                scannedProduct.setProductCode(productDto.getCode());
                scannedProduct.setTradePrice(productDto.getTradePrice());

                // UPDATE UI
                tvProductName.setText(UiHelper.blankToResourceString(this, productDto.getName()));
                tvProductCode.setText(UiHelper.formatResourceWithRef(this, R.string.common_code_tv, productDto.getCode()));
                tvTradePrice.setText(UiHelper.formatResource(this, R.string.common_amount_tv, productDto.getTradePrice()));

            }
        }

        // After every scan exactly one of the Add/Discard panel and the Scan again button is
        // visible.
        llSerialAddOrDiscard.setVisibility(isValid ? View.VISIBLE : View.GONE);
        btnScanAgain.setVisibility(isValid ? View.GONE : View.VISIBLE);
    }

    private void addScannedSerial() {
        if (productDto != null && scannedProduct != null) {
            // The set is looked up by the scanned product id and stored under productDto's id,
            // which are equal because handleResult copied one into the other. Example: serials A
            // then B for product 5 give {5: {A, B}} and two entries in productsBySerial.
            Set<String> set = serialsByProductId.get(scannedProduct.getProductId());
            if (set == null) {
                set = new HashSet<>();
            }
            set.add(scannedProduct.getSerial());
            serialsByProductId.put(productDto.getId(), set);
            productsBySerial.put(scannedProduct.getSerial(), scannedProduct);
        }
    }

    private void addScannedProduct() {
        if (null == scannerView) return;
        // Nothing is added unless the last scan matched a product.
        if (productDto == null) return;
        addScannedSerial();
        UiHelper.showShortToast(
                this, productDto.getName() + " Scanned");
        resumeScanning();
    }

    private void resumeScanning() {
        if (scannerView != null) {
            // The scanner pauses its preview after a result, and this resumes it with this
            // activity handed back as the handler.
            scannerView.resumeCameraPreview(this);
            // The panel is hidden here, so both Add and Discard close it.
            llSerialAddOrDiscard.setVisibility(View.GONE);
        }
    }

    private void resetScan() {
        scannedProduct = null;
        productDto = null;
        resumeScanning();
    }

    private void discardAndScanAgain() {
        resetScan();
        // Scan again is hidden here because resumeScanning only hides the Add/Discard panel.
        btnScanAgain.setVisibility(View.GONE);
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // Both maps are returned even when empty, so the caller gets RESULT_OK whenever Done is
        // tapped.
        intent.putExtra("DETAILS_KEY", new StockSurveyData(serialsByProductId, productsBySerial));
        setResult(RESULT_OK, intent);
        finish();
    }
}
