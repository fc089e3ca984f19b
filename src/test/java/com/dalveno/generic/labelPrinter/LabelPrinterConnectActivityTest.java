package com.dalveno.generic.labelPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.customer.CustomerActions;
import com.dalveno.robiSfa.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import net.posprinter.service.PosprinterService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.binding.CustomerDetailsQrCodePdfPreviewFragmentBinding;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelPrinterConnectActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void aCustomerQrLabelGoesToThePairedLabelPrinter() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(printer).setName("Label printer");
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(printer)));
        PosprinterService service = Robolectric.setupService(PosprinterService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PosprinterService.class), service.onBind(null));

        // From the customer's details to its QR preview, whose menu prints the label.
        Intent preview = CustomerActions.open("Fresh Mart", R.string.customer_menu_generate_qr);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, preview).setup().visible().get();
        TestBackend.idleFor(1000);
        CustomerDetailsQrCodePdfPreviewFragmentBinding card = DataBindingUtil.getBinding(home.getSupportFragmentManager()
                .findFragmentById(R.id.my_nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment().getView());
        assertEquals("Fresh Mart", card.tvValue.getText().toString());
        MenuItem print = shadowOf(home).getOptionsMenu().findItem(R.id.action_pdf);
        assertTrue("the preview offers to print", print.isVisible());
        shadowOf(home).clearNextStartedActivities();
        shadowOf(home).clickMenuItem(R.id.action_pdf);
        Intent intent = TestBackend.nextStarted(home, 5);
        assertEquals(LabelPrinterConnectActivity.class.getName(), intent.getComponent().getClassName());
        LabelPrinterConnectActivity screen =
                Robolectric.buildActivity(LabelPrinterConnectActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.btn_connect).performClick();
        ListView paired = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        paired.performItemClick(paired.getAdapter().getView(0, null, paired), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> codes = new ArrayList<>();
        for (Result qr : new QRCodeMultiReader().decodeMultiple(printedLabel(service.received()))) {
            codes.add(qr.getText());
        }
        assertTrue(codes.toString(), codes.contains("/visit/C-002"));
    }

    /** The picture of the TSPL BITMAP command the printer received (a set bit is white). */
    private static BinaryBitmap printedLabel(byte[] job) {
        String text = new String(job, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("BITMAP ");
        assertTrue(text, start >= 0 && text.contains("PRINT 1"));
        int dataAt = start;
        for (int commas = 0; commas < 5; dataAt++) {
            if (text.charAt(dataAt) == ',') commas++;
        }
        String[] head = text.substring(start + 7, dataAt - 1).split(",");
        int rowBytes = Integer.parseInt(head[2]);
        int height = Integer.parseInt(head[3]);
        int width = rowBytes * 8;
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int row = i / width, col = i % width;
            boolean white = (job[dataAt + row * rowBytes + col / 8] & (0x80 >> (col % 8))) != 0;
            pixels[i] = white ? 0xFFFFFFFF : 0xFF000000;
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
    }
}
