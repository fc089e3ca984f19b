/*
 * Fills a device list during Bluetooth discovery and asks for the permissions that discovery
 * needs. The activity, list, adapter and list view come in through the constructor and are shared
 * with the caller. This receiver adds entries to the list and then refreshes the adapter. Each
 * broadcast first checks the scan and connect permissions and requests them from the activity
 * without waiting. It then handles ACTION_FOUND by adding new unbonded devices, and
 * ACTION_DISCOVERY_FINISHED by adding a placeholder entry when the view shows nothing.
 */
package receiver;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalveno.robiSfa.R;

import java.util.List;

/**
 * Receiver for the BluetoothScan events
 *
 */
public class BluetoothScanReceiver extends BroadcastReceiver {

    /**
     * context is used for the permission checks, and activity for the permission requests and the
     * enable-Bluetooth prompt.
     */
    private Context context;
    private Activity activity;
    /**
     * Shared list of "name\naddress" strings; entries are only ever added here, never removed.
     */
    private List<String> devices;
    private ListView listView;
    private ArrayAdapter<String> adapter;

    public BluetoothScanReceiver(Activity activity, Context context, List<String> devices, ArrayAdapter<String> adapter, ListView listView) {
        super();
        this.context = context;
        this.activity = activity;
        this.devices = devices;
        this.adapter = adapter;
        this.listView = listView;
    }

    @Override
    public void onReceive(Context paramContext, Intent intent) {
        // Without BLUETOOTH_SCAN, S and later request it. Earlier releases check BLUETOOTH_ADMIN
        // instead and, only when that is granted, ask the user to turn on an adapter that is off.
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ActivityCompat.requestPermissions(
                        this.activity,
                        new String[]{Manifest.permission.BLUETOOTH_SCAN},
                        200);
            } else {
                if (ContextCompat.checkSelfPermission(this.context,
                        Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            this.activity,
                            new String[]{Manifest.permission.BLUETOOTH_ADMIN},
                            2058);
            }else if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    this.activity.startActivityForResult(enableBtIntent, 456);
                }
            }
        }
        // Checked on every release, and requested with the same request code, 200, as the scan
        // request above.
        if (ContextCompat.checkSelfPermission(this.context,
                Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this.activity,
                    new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                    200);
        }
        // Permission requests do not block, so the broadcast is handled right after them, except
        // that found devices are skipped from S on while BLUETOOTH_CONNECT is not held.
        String action = intent.getAction();
        // When discovery finds a device
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            // Get the BluetoothDevice object from the Intent
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && ContextCompat.checkSelfPermission(this.context,
                    Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Entries are keyed as name, newline, address. Bonded devices and entries already in
            // the list are skipped, so a device reported twice appears once.
            if (device.getBondState() != BluetoothDevice.BOND_BONDED &&
                    !devices.contains(device.getName() + "\n" + device.getAddress())) {

                devices.add(device.getName() + "\n" + device.getAddress());

                try
                {
                    // A failed refresh is printed and swallowed, so onReceive returns normally and
                    // the new entry stays in the list.
                    adapter.notifyDataSetChanged();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            // if nothing is found
            if (listView.getCount() == 0) {
                // Runs only when the list view shows no rows at the end of discovery; the text
                // from the string resource is then added like a device entry.
                devices.add(paramContext.getString(R.string.none_ble_device));
                try
                {
                    adapter.notifyDataSetChanged();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
