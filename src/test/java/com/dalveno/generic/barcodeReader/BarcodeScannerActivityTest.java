package com.dalveno.generic.barcodeReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalveno.robiSfa.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import scan.ui.ScannerFragment;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerActivityTest {

    @Test
    public void aScannedCodeOfNoKnownPartyIsReportedAndOffersAnotherScan() {
        BarcodeScannerActivity screen = Robolectric.buildActivity(BarcodeScannerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ScannerFragment scanner = (ScannerFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);

        // What the camera's scanner view hands its result handler when it decodes a label.
        scanner.handleResult(new Result("/visit/C-404", null, null, BarcodeFormat.QR_CODE));
        scanner.requireView().findViewById(R.id.btn_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("No customer or distributor has this code: C-404",
                ((TextView) screen.findViewById(R.id.tv_barcode_result)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_start_scan).getVisibility());
        assertFalse(screen.isFinishing());
        assertEquals(null, screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer));
    }

    /** Keeps each camera the scanner opens, to see whether it is released again. */
    @Implements(Camera.class)
    public static class KeptCameras extends ShadowCamera {
        static final List<Camera> opened = new CopyOnWriteArrayList<>();

        @Implementation
        protected static Camera open() {
            return open(0);
        }

        @Implementation
        protected static Camera open(int cameraId) {
            Camera camera = ShadowCamera.open(cameraId);
            opened.add(camera);
            return camera;
        }
    }

    @Test
    @Config(shadows = KeptCameras.class)
    public void leavingTheScannerReleasesTheCamera() {
        ActivityController<BarcodeScannerActivity> screen = Robolectric.buildActivity(BarcodeScannerActivity.class).setup();
        for (Looper looper : ShadowLooper.getAllLoopers()) shadowOf(looper).idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the scanner opens the camera", KeptCameras.opened.isEmpty());

        screen.pause();

        for (Camera camera : KeptCameras.opened) {
            assertTrue(KeptCameras.opened.size() + " cameras opened, each released", shadowOf(camera).isReleased());
        }
    }
}
