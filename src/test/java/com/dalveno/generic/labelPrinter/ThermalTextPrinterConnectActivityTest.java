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
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.robiSfa.R;

import net.posprinter.service.PosprinterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashSet;

import app.selection.SelectionState;

@RunWith(RobolectricTestRunner.class)
public class ThermalTextPrinterConnectActivityTest {

    @Test
    public void aReceiptGoesToThePairedPrinterPickedFromTheList() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("Receipt printer");
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(printer)));
        PosprinterService service = Robolectric.setupService(PosprinterService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PosprinterService.class), service.onBind(null));

        // What the invoice screen hands over for a thermal receipt.
        SelectionState receipt = new SelectionState();
        receipt.setLabel("Order No: 2069877555\nTotal: 43600\n");
        Intent intent = new Intent(app, ThermalTextPrinterConnectActivity.class).putExtra("PRINT_DATA", receipt);
        ThermalTextPrinterConnectActivity screen =
                Robolectric.buildActivity(ThermalTextPrinterConnectActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView paired = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        assertEquals("Receipt printer\n00:11:22:33:44:55", paired.getAdapter().getItem(0));
        paired.performItemClick(paired.getAdapter().getView(0, null, paired), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        TextView printing = screen.findViewById(R.id.tv_printing);
        assertEquals(View.VISIBLE, printing.getVisibility());
        assertEquals("Successfully printed", printing.getText().toString());
        String printed = new String(service.received(), Charset.forName("GBK"));
        assertTrue(printed, printed.contains("Order No: 2069877555\nTotal: 43600\n"));
    }
}
