/*
 * Renders two QR images from two text inputs and saves them, with fixed text labels and a logo, to
 * a PDF in the public Downloads folder. The generate button validates both inputs, fills qrBitmap1
 * and qrBitmap2, and only then shows the download button. Saving reads those bitmaps, so
 * generation must come first. Saving checks storage permissions first; if they are missing, it
 * requests them with code 200, and onRequestPermissionsResult repeats the same export once both
 * are granted. The file name is fixed once per fragment creation, so repeated saves reuse it.
 */
package com.dalveno.generic.ui.qr;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.robiSfa.R;
import com.google.zxing.WriterException;

import app.binding.FormBaseBinding;
import app.model.ImageLabel;
import app.support.QrCodeGenerator;
import app.util2.AppUtils;
import app.util2.UiHelper;
import viewmodel.QrViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class QrCodeGeneratorFragment extends Fragment {

    /**
     * Context captured in onAttach and used for every toast, permission check, color lookup and
     * resource load below.
     */
    private Context context;
    private QrViewModel viewModel;
    private FormBaseBinding binding;
    /**
     * Set in onActivityCreated and shared by both export paths, savePdf and
     * onRequestPermissionsResult.
     */
    private String fileName;
    /**
     * Both bitmaps stay null until generateQrCodes succeeds; buildPdfElements places them as they
     * are at that moment.
     */
    private Bitmap qrBitmap1;
    private Bitmap qrBitmap2;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.qr_code_generator_fragment, container, false);
        binding.setLifecycleOwner(this);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Throws NullPointerException when the hosting activity has no support action bar; the
            // cast above also requires the host to be an AppCompatActivity.
            Objects.requireNonNull(actionBar);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(QrViewModel.class);
        // Uses whole seconds since the epoch, for example 12345678 ms gives 12345 and the name
        // "Test_12345.pdf".
        fileName = "Test_" + Long.toString(System.currentTimeMillis() / 1000) + ".pdf";
        // Listeners are attached here, after the binding was created in onCreateView.
        setClickListeners();
    }

    private void setClickListeners() {
        binding.positiveButton.setOnClickListener(this::onGenerateClick);
        // The negative button acts as the download action.
        binding.negativeButton.setOnClickListener(this::onDownloadClick);
    }

    private void onGenerateClick(View view) {
        generateQrCodes();
    }

    private void onDownloadClick(View view) {
        savePdf();
    }

    private void savePdf() {
        // Both permissions must be granted; if only one is held, the code falls through to a fresh
        // request.
        if (hasStoragePermissions()) {
            Toast.makeText(context, "Permission Granted", Toast.LENGTH_SHORT).show();
            String pdfPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()
                    + File.separator + fileName;
            // The element list is built at click time, so it uses whichever QR bitmaps were
            // generated last.
            UiHelper.exportPdf(context, pdfPath, 792, 1120, buildPdfElements());
        } else {
            requestStoragePermissions();
        }
    }

    private void requestStoragePermissions() {
        // Code 200 is the value onRequestPermissionsResult matches; the order here, write then
        // read, fixes the indices checked in grantResults.
        requestPermissions(
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                },
                200);
    }

    private boolean hasStoragePermissions() {
        int writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        return writePermission == PackageManager.PERMISSION_GRANTED &&
                readPermission == PackageManager.PERMISSION_GRANTED;
    }

    private void generateQrCodes() {
        try {
            // The checks stop at the first empty field, so only one toast is shown even when both
            // inputs are empty.
            if (binding.firstInput.getText() == null || AppUtils.isEmpty(binding.firstInput.getText().toString())) {
                UiHelper.showLongToastRes(context, R.string.qr_validation_empty_string);
                return;
            }
            if (binding.secondInput.getText() == null || AppUtils.isEmpty(binding.secondInput.getText().toString())) {
                UiHelper.showLongToastRes(context, R.string.qr_validation_empty_string);
                return;
            }

            String firstQrInput = binding.firstInput.getText().toString();
            String secondQrInput = binding.secondInput.getText().toString();
            int width = 300;
            int height = 400;
            // A WriterException from either call skips every remaining step, so the download
            // button is not made visible.
            qrBitmap1 = QrCodeGenerator.generateQrBitmap(firstQrInput, width, height);
            qrBitmap2 = QrCodeGenerator.generateQrBitmap(secondQrInput, width,height);

            binding.firstIcon.setImageBitmap(qrBitmap1);
            binding.secondIcon.setImageBitmap(qrBitmap2);

            // The button is revealed only after both bitmaps are set, so a download started from
            // it has both images.
            binding.negativeButton.setVisibility(View.VISIBLE);
        } catch (WriterException e) {
            Toast.makeText(context, "Could not generate QR code", Toast.LENGTH_LONG).show();
        }
    }

    private Paint createTextPaint(float textSize, int fontWeight) {

        Paint textPaint = new Paint();
        // Typeface and color are each set twice; the later setTypeface call wins, so the style
        // passed as fontWeight (Typeface.NORMAL or Typeface.BOLD in buildPdfElements) decides the
        // final face.
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 0));
        textPaint.setTextSize(textSize);
        textPaint.setColor(ContextCompat.getColor(context, R.color.colorBlack));
        textPaint.setTypeface(Typeface.defaultFromStyle(fontWeight));
        textPaint.setColor(ContextCompat.getColor(context, R.color.colorBlack));

        return textPaint;
    }
    /**
     * Image elements carry a default Paint and no name; text elements carry a name and a styled
     * Paint but no image.
     */
    private ImageLabel createImageElement(float x, float y, Bitmap bitmap) {
        ImageLabel label = new ImageLabel();
        label.setX(x);
        label.setY(y);
        label.setImage(bitmap);
        Paint paint = new Paint();
        label.setPaint(paint);
        return label;
    }
    private ImageLabel createTextElement(String textValue, float textSize, int fontWeight, float x, float y) {
        ImageLabel label = new ImageLabel();
        label.setName(textValue);
        label.setX(x);
        label.setY(y);
        Paint textPaint = createTextPaint(textSize, fontWeight);
        label.setPaint(textPaint);

        return label;
    }

    private List<ImageLabel> buildPdfElements() {
        // Elements are added in top-to-bottom order with absolute page coordinates.
        List<ImageLabel> elements = new ArrayList<>();

        //adding text label
        ImageLabel textLabel = createTextElement("Example Store", 25, Typeface.NORMAL, 200, 60);
        elements.add(textLabel);

        textLabel = createTextElement( "Code: ",20, Typeface.NORMAL, 200,  90);
        elements.add(textLabel);

        // Drawn on the same line as "Code: " (y 90) but 60 units to its right (x 260 against 200),
        // so the value follows the label.
        textLabel = createTextElement( "00286",  20, Typeface.BOLD, 260, 90 );
        elements.add(textLabel);

        //adding image label
        ImageLabel imageLabel = createImageElement( 150, 95, qrBitmap1);
        elements.add(imageLabel);

        //adding image label
        imageLabel = createImageElement( 150, 480, qrBitmap2);
        elements.add(imageLabel);

        //adding logo icon
        Bitmap logoIcon = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.logo_biz_motion)).getBitmap();
        imageLabel = createImageElement( 230, 830, logoIcon);
        elements.add(imageLabel);

        return elements;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 200:
                // An empty result array, as when the request is interrupted, does nothing and
                // shows no toast.
                if (grantResults.length > 0) {
                    // Index 0 is write and index 1 is read, matching the array passed in
                    // requestStoragePermissions.
                    boolean writePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean readPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (writePermission && readPermission) {
                        Toast.makeText(context, "Permission Granted..", Toast.LENGTH_SHORT).show();
                        // Repeats the export from savePdf so the save completes without a second
                        // tap.
                        String pdfPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()
                                + File.separator + fileName;
                        UiHelper.exportPdf(context, pdfPath, 792, 1120, buildPdfElements());
                    } else {
                        Toast.makeText(context, "Permission Denied.", Toast.LENGTH_SHORT).show();
                    }
                }
        }
    }

}
