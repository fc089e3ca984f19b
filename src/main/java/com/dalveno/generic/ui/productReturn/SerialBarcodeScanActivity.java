/*
 * Collects a list of scanned serials from a full-screen camera view and returns it to the caller.
 * The scanner runs all the time. Each result is dropped and the preview resumed, until the
 * start-scan button turns on manual mode; the next scan is then held on screen so the user can add
 * or discard it. Adding checks the serial and stores it, and both add and discard go back to
 * continuous scanning through resumeScanning. The done menu item finishes the activity with the
 * collected list as its result.
 */
package com.dalveno.generic.ui.productReturn;

import android.content.Intent;
import android.util.Log;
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

import app.util2.UiHelper;

public class SerialBarcodeScanActivity extends ToolbarActivity implements ZXingScannerView.ResultHandler {
    private LinearLayout cameraContainer;
    private ZXingScannerView scannerView;
    private LinearLayout addOrDiscardLayout;
    private TextView barcodeResultText;
    private Button addButton;
    private Button discardButton;
    private EditText serialEditText;
    private LinearLayout serialInfoLayout;
    private ImageView editImage;
    private Button startScanButton;
    /**
     * When true, the next scan result is held on screen for add or discard instead of being
     * skipped. resumeScanning sets it back to false.
     */
    private boolean manualMode=false;
    /**
     * Set only by onPause, so onResume restarts only a camera that onPause stopped.
     */
    private boolean cameraStopped=false;
    /**
     * Serials accepted so far, in scan order. addSerial keeps duplicates out of it.
     */
    private ArrayList<String> serialList= new ArrayList<>();

    @Override
    protected void onInitData() {
        super.onInitData();
        addButton.setOnClickListener(this::onAddClick);
        discardButton.setOnClickListener(this::onDiscardClick);
        editImage.setOnClickListener(this::onEditClick);
        serialInfoLayout.setOnClickListener(this::onInfoClick);
        startScanButton.setOnClickListener(this::onStartScanClick);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        cameraContainer=findViewById(R.id.ll_camera);
        addOrDiscardLayout=findViewById(R.id.ll_serial_add_or_discard);
        barcodeResultText=findViewById(R.id.tv_barcode_result);
        addButton=findViewById(R.id.btn_add);
        discardButton=findViewById(R.id.btn_discard);
        serialEditText=findViewById(R.id.et_serial);
        editImage=findViewById(R.id.iv_edit);
        serialInfoLayout=findViewById(R.id.ll_serial_info);
        startScanButton=findViewById(R.id.btn_start_scan);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        // The scanner view is created at this stage rather than in onInitLayout, so scannerView is
        // null until now and the lifecycle methods check for that.
        startCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (scannerView != null && cameraStopped) {
            cameraStopped=false;
            scannerView.startCamera();
        }
    }

    @Override
    protected void onPause() {
        if (scannerView != null) {
            // Stopping releases the camera while the activity is paused. The flag tells onResume
            // to start it again.
            scannerView.stopCamera();
            cameraStopped=true;
        }
        super.onPause();
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_barcode_scanner_new);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is added with Menu.NONE as its id, which is why onOptionsItemSelected matches
        // on that value.
        MenuItem item=menu.add(Menu.NONE,Menu.NONE,Menu.NONE,R.string.common_done);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId=item.getItemId();
        if(itemId==Menu.NONE){
            finishWithSerials();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The scanner delivers no further results until resumeCameraPreview is called. Outside manual
     * mode the result is dropped and the preview resumed at once. In manual mode the preview stays
     * paused, and the text is shown and copied into the serial field until the user adds or
     * discards it.
     */
    @Override
    public void handleResult(Result result) {
        Log.d("asdImei", result.getText()); // Prints barcode text in Logcat
        if(!manualMode){
            scannerView.resumeCameraPreview(this);
        }else{
            serialInfoLayout.setVisibility(View.VISIBLE);
            addOrDiscardLayout.setVisibility(View.VISIBLE);
            barcodeResultText.setText(UiHelper.formatResourceWithRef(this,R.string.serial_tv,result.getText()));
            // The edit text receives the scan even while hidden, so addSerial checks this text
            // unless the user edits it after showSerialEntry.
            serialEditText.setText(result.getText());
        }
    }

    private void onAddClick(View view) {
        addSerial();
    }

    private void onDiscardClick(View view) {
        discardScan();
    }

    private void onEditClick(View view) {
        showSerialEntry();
    }

    private void onInfoClick(View view) {
        showSerialEntry();
    }

    private void onStartScanClick(View view) {
        enableManualEntry();
    }

    /**
     * Any earlier scanner view is removed from the container first, so calling this again replaces
     * the view instead of stacking a second one. The activity registers as result handler before
     * the camera starts.
     */
    private void startCamera() {
        cameraContainer.removeAllViews();
        scannerView = new ZXingScannerView(this);   // Programmatically initialize the scanner view
        cameraContainer.addView(scannerView);
        scannerView.startLayoutAnimation();
        scannerView.setResultHandler(this);         // Register ourselves as a handler for scan results.
        scannerView.startCamera();
    }

    /**
     * Leaves manual mode, hides the result controls and resumes the preview so the next scan is
     * picked up. Does nothing before the scanner view exists.
     */
    private void resumeScanning() {
        if (scannerView != null) {
            manualMode=false;
            scannerView.resumeCameraPreview(this);
            startScanButton.setVisibility(View.VISIBLE);
            addOrDiscardLayout.setVisibility(View.GONE);
            serialInfoLayout.setVisibility(View.GONE);
            serialEditText.setVisibility(View.GONE);
        }
    }

    private void addSerial(){
        if (scannerView != null) {
            // Duplicates are checked before length. A serial already in the list clears the field
            // and leaves the add and discard controls visible for another try.
            if(serialList.contains(serialEditText.getText().toString())){
                UiHelper.showLongToastRes(this,R.string.serial_already_exist);
                serialEditText.setText("");
                return;
            }
            // Only a 15-character entry is accepted. For example, a 12-character scan shows the
            // length message and keeps the text in place for editing.
            if(serialEditText.getText().toString().length()!=15){
                UiHelper.showLongToastRes(this,R.string.serial_length_validation);
                return;
            }

            serialList.add(serialEditText.getText().toString());
            // The toast shows the running total, for example "3 Products Scanned" after the third
            // accepted serial.
            UiHelper.showLongToast(this,serialList.size()+" Products Scanned");
            resumeScanning();
        }
    }

    private void discardScan(){
        resumeScanning();
    }

    /**
     * Returns the list under the "serial_list" key with RESULT_OK. If no serial was accepted, the
     * caller gets an empty list.
     */
    private void finishWithSerials() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("serial_list", serialList);
        setResult(RESULT_OK, intent); // Send result back
        finish(); // Close activity
    }

    /**
     * Replaces the read-only result line with the editable field so a scanned value can be
     * corrected before adding.
     */
    private void showSerialEntry(){
        serialEditText.setVisibility(View.VISIBLE);
        serialInfoLayout.setVisibility(View.GONE);
    }

    /**
     * Only turns manual mode on. The add and discard controls appear when the next scan arrives in
     * handleResult.
     */
    private void enableManualEntry(){
        startScanButton.setVisibility(View.GONE);
        manualMode=true;
    }
}
