/*
 * Shows a camera barcode scanner and lets the user confirm or discard each decoded code.
 * handleResult fills the result text and the editable field and shows the add/discard controls.
 * Add stores the field's text. With finishOnScan set, it passes the first stored code to the
 * listener and removes the fragment; otherwise it shows a count and resumes the preview for the
 * next code. The camera starts in onResume and stops in onPause.
 */
package scan.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import app.binding.BarcodeScanFragmentBinding;

public class ScannerFragment extends Fragment implements ZXingScannerView.ResultHandler {
    public interface ScanResultListener {
        void onCodeScanned(String code);
    }

    private ScanResultListener listener;
    private BarcodeScanFragmentBinding binding;
    private ZXingScannerView scannerView;
    /**
     * When true, the first confirmed code ends the fragment; when false, codes accumulate in
     * scannedCodes.
     */
    private Boolean finishOnScan = true;
    /**
     * While true, the edit icon stays hidden and showManualInput does nothing.
     */
    private boolean autoScan = true;
    private List<String> scannedCodes = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BarcodeScanFragmentBinding.inflate(inflater, container, false);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        // A fresh scanner view replaces whatever llCamera held, and decode results come back
        // through handleResult.
        scannerView = new ZXingScannerView(requireContext());

        binding.llCamera.removeAllViews();
        binding.llCamera.addView(scannerView);
        scannerView.setResultHandler(this);

        binding.ivEdit.setVisibility(autoScan ? View.GONE : View.VISIBLE);

        binding.btnAdd.setOnClickListener(this::onSubmitClicked);
        binding.btnDiscard.setOnClickListener(this::onStopClicked);
        binding.ivEdit.setOnClickListener(this::onEditClicked);
        binding.llSerialInfo.setOnClickListener(this::onRetryClicked);
    }

    private void onSubmitClicked(View v) {
        submitResult();
    }

    private void onStopClicked(View v) {
        stopScanning();
    }

    private void onEditClicked(View v) {
        showManualInput();
    }

    private void onRetryClicked(View v) {
        showManualInput();
    }


    private void closeScanner() {
        if (scannerView != null) {
            // Re-arms decoding for the next code and hides the result controls again.
            scannerView.resumeCameraPreview(this);
            binding.llSerialAddOrDiscard.setVisibility(View.GONE);
            binding.llSerialInfo.setVisibility(View.GONE);
            binding.etSerial.setVisibility(View.GONE);
        }
    }

    private void submitResult() {
        // Stores the field's current text, which the user may have edited after the scan.
        scannedCodes.add(binding.etSerial.getText().toString());
        if (finishOnScan) {
            deliverResult();
        } else {
            Toast.makeText(requireContext(), scannedCodes.size() + " Scanned", Toast.LENGTH_SHORT).show();
            closeScanner();
        }
    }

    private void stopScanning() {
        closeScanner();
    }

    private void deliverResult() {
        if (listener != null) {
            // Only the first stored code is delivered; an empty list yields an empty string.
            String result = scannedCodes.isEmpty() ? "" : scannedCodes.get(0);
            listener.onCodeScanned(result);
        }
        // The fragment removes itself even when no listener is set.
        requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
    }

    private void showManualInput() {
        if (!autoScan) {
            binding.etSerial.setVisibility(View.VISIBLE);
            binding.etSerial.requestFocus();
            binding.llSerialInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is opened in onResume and released while paused.
        if (scannerView != null) scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scannerView != null) scannerView.startCamera();
    }

    @Override
    public void handleResult(final Result result) {
        binding.llSerialInfo.setVisibility(View.VISIBLE);
        binding.llSerialAddOrDiscard.setVisibility(View.VISIBLE);
        binding.tvBarcodeResult.setText(result.getText());
        binding.etSerial.setText(result.getText());
    }

    public void setListener(ScanResultListener listener) {
        this.listener = listener;
    }
}
