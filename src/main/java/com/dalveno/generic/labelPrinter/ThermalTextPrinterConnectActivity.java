/*
 * Builds a QR label image for the customer passed in the launch intent, lets the user pick a
 * Bluetooth printer, connects to it through a bound printer service and prints the label text.
 * onCreate binds the service, which sets the static printerBinder. It then binds views, starts the
 * permission and Bluetooth-enable flow, and registers listeners. Once Bluetooth is on and
 * permissions are held, a dialog lists paired and discovered devices. Picking a paired device
 * stores address, sets printAfterConnect and calls connectPrinter, whose success callback prints.
 * The static connected flag and printerBinder are shared across instances, and every printer call
 * needs the service binding to have completed first.
 */
package com.dalveno.generic.labelPrinter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.base.ToolbarActivity;
import app.binding.CommonItemBinding;
import app.selection.SelectionState;
import app.support.QrCodeGenerator;
import net.posprinter.utils.StringUtils;
import app.util2.AppUtils;
import app.util2.UiHelper;
import receiver.BluetoothScanReceiver;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.robiSfa.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.WriterException;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.posprinter.utils.DataForSendToPrinterPos80;
import net.posprinter.service.PosprinterService;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;

/**
 * controller class to connect the bluetooth printer and print text in thermal printer
 */
@SuppressLint({"MissingPermission", "NotifyDataSetChanged"})
public class ThermalTextPrinterConnectActivity extends ToolbarActivity implements View.OnClickListener {

    // Print request read from the "PRINT_DATA" extra in initStageBase. Its customer feeds the QR
    // label, and its getLabel() text is what printLabel sends. It is null when the activity starts
    // without extras.
    private SelectionState printData;
    // Image of the QR label layout built by buildQrLabel. It is shown in the preview after a
    // connection and passed to TscActivity. It stays null if there is no customer, QR encoding
    // throws, or captureViewBitmap returns null.
    private Bitmap layoutBitmap;

    // Assigned in requestBluetoothEnable from the system default adapter. The device dialog and
    // the list click handlers use it for discovery and bonded devices.
    BluetoothAdapter bluetoothAdapter;
    protected ProgressDialog progressDialog;

    // Static like connected, so it outlives the activity. It is assigned only in
    // onServiceConnected, so connect, write, print and disconnect calls depend on that binding
    // having completed.
    public static IMyBinder printerBinder;

    Button connectButton, disconnectButton, posButton, button76Button, tscButton, sbButton, refreshButton;
    EditText addressEdit;
    Spinner portSpinner;
    // Position last chosen in portSpinner. onClick connects only when it is 1, the position whose
    // hint asks for a Bluetooth selection.
    int portIndex;

    LinearLayout container;
    TextView printingText;
    ImageView previewImage;

    // This flag is static, so it is shared by every instance and outlives this activity. It is set
    // by the connect callbacks and cleared by a successful disconnect and at destroy.
    public static boolean connected = false;

    boolean hasBluetoothPermission;
    boolean hasScanPermission;
    boolean hasConnectPermission;
    boolean hasAdvertisePermission;
    boolean hasAdminPermission;

    AlertDialog listDialog;
    // MAC address cut from the chosen device-list entry and read by connectPrinter. It is null or
    // empty until a device is picked.
    String address;
    // Set only by a click in the paired list, so that the connect success callback prints once.
    // Both connect callbacks clear it.
    boolean printAfterConnect;

    private LinearLayout listContainer;
    private ListView pairedListView, scanListView;
    // Entries have the form name + "\n" + MAC address, so the click handlers can cut the address
    // from the end. The same list instance backs pairedAdapter, so it is cleared and refilled,
    // never replaced.
    private ArrayList<String> pairedDevices = new ArrayList<>();
    // Handed to BluetoothScanReceiver together with scanAdapter. The scan click handler assumes
    // the same name, newline, address form.
    private ArrayList<String> scanDevices = new ArrayList<>();
    private ArrayAdapter<String> pairedAdapter, scanAdapter;
    private View dialogView;
    private BluetoothScanReceiver deviceScanner;

    // Passed to bindService in onCreate and to unbindService in onDestroy. The binder delivered
    // here is the printer API used everywhere else.
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            printerBinder = (IMyBinder) iBinder;
            Log.e("binder", "connected");
            Log.d("asdServiceConnected", "Service connected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("disbinder", "disconnected");
        }
    };

    private void connectPrinter() {
        // The progress dialog opens before the address check. Both connect callbacks close it.
        showConnectionProgress();
        String content = address;
        if (content != null && !content.equals("")) {
            printerBinder.connectBtPort(content, new UiExecute() {
                @Override
                public void onsucess() {
                    ThermalTextPrinterConnectActivity.this.dismissProgress();
                    previewImage.setImageBitmap(layoutBitmap);
                    connected = true;
                    showSnackbar(getString(R.string.con_success));
                    connectButton.setText(getString(R.string.con_success));
                    // The flag is cleared before printLabel, so a later successful connect does
                    // not print again unless another paired device is picked.
                    if (printAfterConnect) {
                        printAfterConnect = false;
                        printLabel();
                    }
                    // After the address is accepted, a mode command and then acceptdatafromprinter follow. Only
                    // an acceptdatafromprinter failure clears connected. A failure of the mode command changes
                    // nothing.
                    printerBinder.write(DataForSendToPrinterPos80.openOrCloseAutoReturnPrintState(31), new UiExecute() {
                        @Override
                        public void onsucess() {
                            printerBinder.acceptdatafromprinter(new UiExecute() {
                                @Override
                                public void onsucess() {

                                }

                                @Override
                                public void onfailed() {
                                    connected = false;
                                    showSnackbar(getString(R.string.con_has_discon));
                                }
                            });
                        }

                        @Override
                        public void onfailed() {

                        }
                    });
                }

                @Override
                public void onfailed() {
                    ThermalTextPrinterConnectActivity.this.dismissProgress();
                    connected = false;
                    printAfterConnect = false;
                    showSnackbar(getString(R.string.con_failed));
                }

            });
        } else {
            // Reached when no device has been picked, so address is still null or empty.
            showSnackbar(getString(R.string.bleselect));
        }
    }

    // Refresh handler. It requests a missing scan or admin permission, or asks to enable
    // Bluetooth, without waiting for the result. It then rebuilds the paired list in place in the
    // same call.
    private void loadPairedDevices() {
        if (ContextCompat.checkSelfPermission(ThermalTextPrinterConnectActivity.this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ActivityCompat.requestPermissions(ThermalTextPrinterConnectActivity.this, new String[]{Manifest.permission.BLUETOOTH_SCAN}, 200);
            } else {
                if (ContextCompat.checkSelfPermission(ThermalTextPrinterConnectActivity.this, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ThermalTextPrinterConnectActivity.this, new String[]{Manifest.permission.BLUETOOTH_ADMIN}, 2058);
                } else {
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 456);
                }
            }
        }

        if (pairedDevices == null) {
            pairedDevices = new ArrayList<>();
        }

        // The list is cleared even when the adapter is missing, so before the dialog first opens a
        // refresh only empties it.
        pairedDevices.clear();

        // pairedAdapter exists only after showDeviceListDialog has run, so before that nothing is
        // loaded here.
        if (bluetoothAdapter != null && pairedAdapter != null) {
            // This local Set shadows the field of the same name, which is why the field is reached
            // through this inside the block.
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            pairedAdapter.notifyDataSetChanged();

            if (pairedDevices.size() > 0) {
                // There are paired devices. Get the name and address of each paired device.
                for (BluetoothDevice device : pairedDevices) {
                    String deviceName = device.getName();
                    String deviceHardwareAddress = device.getAddress(); // MAC address
                    this.pairedDevices.add(deviceName + "\n" + deviceHardwareAddress);
                    pairedAdapter.notifyDataSetChanged();
                }
            } else {
                // Placeholder shown when nothing is bonded. The paired click handler compares
                // against this exact text and ignores it, because it has no address to cut out.
                this.pairedDevices.add("No can be matched to use bluetooth");
                pairedAdapter.notifyDataSetChanged();
            }
        }
    }

    // Must run before bindListeners and before any snackbar, since both dereference these fields;
    // showSnackbar anchors to container.
    private void bindViews() {
        connectButton = (Button) findViewById(R.id.buttonConnect);
        disconnectButton = (Button) findViewById(R.id.buttonDisconnect);
        posButton = (Button) findViewById(R.id.buttonpos);
        button76Button = (Button) findViewById(R.id.button76);
        tscButton = (Button) findViewById(R.id.buttonTsc);
        sbButton = (Button) findViewById(R.id.buttonSB);
        portSpinner = (Spinner) findViewById(R.id.connectport);
        addressEdit = (EditText) findViewById(R.id.showET);
        printingText = (TextView) findViewById(R.id.tv_printing);
        container = (LinearLayout) findViewById(R.id.container);
        previewImage = (ImageView) findViewById(R.id.iv_preview);
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        // Without extras, printData and layoutBitmap stay null, and a later print reports an empty
        // label.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            printData = (SelectionState) b.getSerializable("PRINT_DATA");
            buildQrLabel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 7000 is the request code requestBluetoothEnable uses when asking to turn Bluetooth on.
        // The device dialog opens whatever resultCode comes back, and showDeviceListDialog
        // rechecks permissions itself.
        if (requestCode == 7000) {
            showDeviceListDialog();

        }
    }

    private void onRefreshClicked(View view) {
        loadPairedDevices();
    }

    // Entry point to device selection, called from onCreate and from the Bluetooth case of the
    // search button. If the adapter is already enabled, the dialog opens directly. Otherwise, once
    // the permissions for this API level are held, it requests enabling with code 7000 so that
    // onActivityResult opens the dialog. When permissions are missing they are requested and the
    // method ends, so the user has to trigger it again after granting.
    public void requestBluetoothEnable() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            // A missing BLUETOOTH permission is requested, but the flow does not stop; the
            // branches below still run.
            hasBluetoothPermission = ContextCompat.checkSelfPermission(ThermalTextPrinterConnectActivity.this, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED;

            if (!hasBluetoothPermission) {
                ActivityCompat.requestPermissions(ThermalTextPrinterConnectActivity.this, new String[]{Manifest.permission.BLUETOOTH}, 9000);
            }

            // From API level S on, all three runtime Bluetooth permissions must be held before the
            // enable request. Each missing one is requested in its own call with its own code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                hasScanPermission = ContextCompat.checkSelfPermission(ThermalTextPrinterConnectActivity.this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
                hasConnectPermission = ContextCompat.checkSelfPermission(ThermalTextPrinterConnectActivity.this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
                hasAdvertisePermission = ContextCompat.checkSelfPermission(ThermalTextPrinterConnectActivity.this, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED;

                if (!hasScanPermission || !hasConnectPermission || !hasAdvertisePermission) {
                    if (ContextCompat.checkSelfPermission(ThermalTextPrinterConnectActivity.this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ThermalTextPrinterConnectActivity.this, new String[]{Manifest.permission.BLUETOOTH_SCAN}, 9001);
                    }
                    if (ContextCompat.checkSelfPermission(ThermalTextPrinterConnectActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ThermalTextPrinterConnectActivity.this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 9002);
                    }
                    if (ContextCompat.checkSelfPermission(ThermalTextPrinterConnectActivity.this, Manifest.permission.BLUETOOTH_ADVERTISE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ThermalTextPrinterConnectActivity.this, new String[]{Manifest.permission.BLUETOOTH_ADVERTISE}, 9003);
                    }
                } else {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent, 7000);
                }

            } else {
                // Below S, BLUETOOTH_ADMIN alone gates the enable request.
                hasAdminPermission = ContextCompat.checkSelfPermission(ThermalTextPrinterConnectActivity.this, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED;
                if (!hasAdminPermission) {
                    ActivityCompat.requestPermissions(ThermalTextPrinterConnectActivity.this, new String[]{Manifest.permission.BLUETOOTH_ADMIN}, 9004);
                } else {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent, 7000);
                }
            }
        } else {
            showDeviceListDialog();
        }
    }

    protected void showConnectionProgress() {
        // The dialog is indeterminate and not cancelable (the arguments true and false), so only
        // dismissProgress closes it.
        progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.connection_waiting_progress_dialog), true, false);
    }

    protected void dismissProgress() {
        // progressDialog exists only after showConnectionProgress has run.
        if (null != progressDialog) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.buttonConnect) {
            // Connect acts only for Bluetooth (portIndex 1). It uses the address chosen from the
            // device list, not text typed into addressEdit.
            switch (portIndex) {
                case 1:
                    connectPrinter();
                    break;
                case 2:
                    break;
                default:
                    break;
            }
        }

        // For Bluetooth this restarts the permission and enable flow that ends in the device
        // dialog. Each listed position resets the Connect label, which a successful connect had
        // changed.
        if (id == R.id.buttonSB) {
            switch (portIndex) {
                case 2:

                    connectButton.setText(getString(R.string.connect));
                    break;
                case 1:
                    requestBluetoothEnable();
                    connectButton.setText(getString(R.string.connect));
                    break;
                case 0:
                    connectButton.setText(getString(R.string.connect));
                    break;
                default:
                    break;
            }
        }

        if (id == R.id.buttonDisconnect) {
            if (connected) {
                // Disconnect goes through disconnectCurrentPort. Its success clears the address field, the
                // Connect label and connected.
                printerBinder.disconnectCurrentPort(new UiExecute() {
                    @Override
                    public void onsucess() {
                        connected = false;
                        showSnackbar(getString(R.string.toast_discon_success));
                        addressEdit.setText("");
                        connectButton.setText(getString(R.string.connect));
                    }

                    @Override
                    public void onfailed() {
                        showSnackbar(getString(R.string.toast_discon_faile));
                    }
                });
            } else {
                showSnackbar(getString(R.string.toast_present_con));
            }
        }


        if (id == R.id.buttonTsc) {
            if (connected) {
                // TscActivity receives the label bitmap and the connection flag as extras; a
                // Bitmap is Parcelable, so it can travel in the intent.
                Intent intent = new Intent(this, TscActivity.class);
                intent.putExtra("LAYOUT_BITMAP", layoutBitmap);
                intent.putExtra("isconnect", connected);
                startActivity(intent);
            } else {
                showSnackbar(getString(R.string.connect_first));
            }
        }
    }

    // Renders a view that has not been measured into a new ARGB_8888 bitmap sized by its
    // wrap-content measurement. It measures, allocates, lays the view out at the origin, then
    // draws. If the view already has a positive measured height, nothing is drawn and null is
    // returned.
    public static Bitmap captureViewBitmap(View view) {
        Bitmap bitmap = null;
        if (view.getMeasuredHeight() <= 0) {
            view.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(canvas);
        }
        return bitmap;
    }

    private void buildQrLabel() {
        try {
            if (printData != null) {
                CustomerDTO customer = printData.getCustomer();
                if (customer != null) {
                    // The first code encodes a path built from the customer code; code C12, for
                    // example, gives "/visit/C12". The second encodes a fixed string. Both use the
                    // same 180 and 160 size arguments.
                    Bitmap qRBitmap1 = QrCodeGenerator.generateQrBitmap("/visit/" + customer.getCustomerCode(), 180, 160);
                    Bitmap qRBitmap2 = QrCodeGenerator.generateQrBitmap("company.example", 180, 160);

                    // The binding is inflated with no parent and never attached. Its measured
                    // height is therefore still zero, so captureViewBitmap takes its
                    // measure-and-draw branch.
                    CommonItemBinding d = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.qr_print_layout, null, false);

                    d.imageViewSecond.setImageBitmap(qRBitmap1);
                    d.imageViewThird.setImageBitmap(qRBitmap2);
                    Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_anh_print);
                    d.imageViewFirst.setImageBitmap(logoBitmap);

                    // All views are filled before the capture below. Only their state at capture
                    // time reaches layoutBitmap.
                    d.textViewThird.setText(UiHelper.nullToResourceString(this, customer.getCustomerName()));
                    d.textViewFirst.setText(UiHelper.formatResourceWithRef(this, R.string.common_id_tv, customer.getCustomerCode()));
                    d.textViewSecond.setText(UiHelper.nullToResourceString(this, customer.getMobile()));
                    d.textViewFourth.setText(UiHelper.nullToResourceString(this, "company.example"));

                    // Captured once here, so later changes to the binding do not affect the
                    // bitmap.
                    layoutBitmap = captureViewBitmap(d.layoutContainer);
                }
            }
        } catch (WriterException e) {
            // A QR encoding failure is only logged. layoutBitmap keeps its previous value, which
            // is null on a first run.
            e.printStackTrace();
        }

    }

    // Called only from connect success when printAfterConnect is set. The ProcessData passed here
    // builds the byte chunks to send, and the UiExecute reports the outcome. On success a
    // non-cancelable dialog appears, and its OK button finishes the activity.
    private void printLabel() {
        printerBinder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
                printingText.setVisibility(View.VISIBLE);
                printingText.setText("Successfully printed");
                showSuccessDialog(R.string.printed_successfully, (dialogInterface, i) -> onDismissFinish(dialogInterface));
            }

            @Override
            public void onfailed() {

            }

            private void onDismissFinish(DialogInterface dialog) {
                finish();
            }
        }, new ProcessData() {
            @Override
            public List<byte[]> processDataBeforeSend() {
                List<byte[]> list = new ArrayList<>();
                String data = "";
                if (printData != null) {
                    data = printData.getLabel();
                }
                // An empty or missing label shows a snackbar and returns null instead of a command
                // list.
                if (AppUtils.isEmpty(data)) {
                    showSnackbar(getString(R.string.print_error_empty_string));
                    return null;
                }
                // Chunks go in this order: initialize the printer, then the label text bytes, then
                // print-and-feed, then the cut command with the arguments shown.
                list.add(DataForSendToPrinterPos80.initializePrinter());
                list.add(StringUtils.strTobytes(data));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                list.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(66, 1));
                return list;
            }
        });
    }

    // Called at the end of showDeviceListDialog, after the list views exist. Each time the dialog
    // opens, listeners are attached to its newly inflated views.
    private void setListListeners() {
        pairedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // These are the same permission and enable requests as in loadPairedDevices.
                    // They are issued without waiting, and the selection below continues in the
                    // same call.
                    if (ContextCompat.checkSelfPermission(ThermalTextPrinterConnectActivity.this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            ActivityCompat.requestPermissions(ThermalTextPrinterConnectActivity.this, new String[]{Manifest.permission.BLUETOOTH_SCAN}, 200);
                        } else {
                            if (ContextCompat.checkSelfPermission(ThermalTextPrinterConnectActivity.this, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(ThermalTextPrinterConnectActivity.this, new String[]{Manifest.permission.BLUETOOTH_ADMIN}, 2058);
                            } else {
                                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                startActivityForResult(enableIntent, 456);
                            }
                        }
                    }

                    // Stops a scan started by the dialog before the connection attempt.
                    if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
                        bluetoothAdapter.cancelDiscovery();
                    }

                    String deviceInfo = pairedDevices.get(position
                    );
                    if (deviceInfo.equals("No can be matched to use bluetooth")) {
                        return;
                    }
                    // For "Printer\n00:11:22:33:44:55", 25 characters long, 25-17=8 gives the
                    // 17-character address and 25-18=7 drops the newline, leaving "Printer". An
                    // entry shorter than 18 characters throws, and the catch below absorbs it.
                    address = deviceInfo.substring(deviceInfo.length() - 17);
                    String name = deviceInfo.substring(0, deviceInfo.length() - 18);
                    listDialog.cancel();
                    // The print request is issued from the connect success callback.
                    printAfterConnect = true;
                    connectPrinter();
                    // connectPrinter reads the address field, not addressEdit, so setting the text
                    // after the call does not affect the connect.
                    addressEdit.setText(address);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });


        // Picking a discovered device only stores and shows its address. It neither connects nor
        // sets printAfterConnect, so the Connect button is needed afterwards.
        scanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (ContextCompat.checkSelfPermission(ThermalTextPrinterConnectActivity.this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            ActivityCompat.requestPermissions(ThermalTextPrinterConnectActivity.this, new String[]{Manifest.permission.BLUETOOTH_SCAN}, 200);
                        } else {
                            if (ContextCompat.checkSelfPermission(ThermalTextPrinterConnectActivity.this, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(ThermalTextPrinterConnectActivity.this, new String[]{Manifest.permission.BLUETOOTH_ADMIN}, 2058);
                            } else {
                                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                startActivityForResult(enableIntent, 456);
                            }
                        }
                    }

                    if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
                        bluetoothAdapter.cancelDiscovery();
                    }

                    String deviceInfo = scanDevices.get(position
                    );
                    // Uses the same 17-character cut as the paired list, with no placeholder
                    // check.
                    address = deviceInfo.substring(deviceInfo.length() - 17);
                    String name = deviceInfo.substring(0, deviceInfo.length() - 18);
                    listDialog.cancel();
                    addressEdit.setText(address);
                    Log.i("TAG", "mac=" + address);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }
        });
    }

    // The activity handles all six buttons in onClick; a button with no branch there does nothing
    // when clicked.
    private void bindListeners() {
        connectButton.setOnClickListener(this);
        disconnectButton.setOnClickListener(this);
        posButton.setOnClickListener(this);
        button76Button.setOnClickListener(this);
        tscButton.setOnClickListener(this);
        sbButton.setOnClickListener(this);

        portSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(
                    AdapterView<?> adapterView,
                    View view,
                    int position,
                    long id) {
                // portIndex is stored first so onClick sees the new mode. Every listed mode clears
                // addressEdit, and only position 0 keeps it editable and hides the search button.
                portIndex = position;
                switch (position) {
                    case 0:
                        addressEdit.setText("");
                        addressEdit.setEnabled(true);
                        sbButton.setVisibility(View.GONE);
                        addressEdit.setHint(getString(R.string.hint));
                        break;
                    case 1:
                        addressEdit.setText("");
                        sbButton.setVisibility(View.VISIBLE);
                        addressEdit.setHint(getString(R.string.bleselect));
                        addressEdit.setEnabled(false);
                        break;
                    case 2:
                        addressEdit.setText("");
                        sbButton.setVisibility(View.VISIBLE);
                        addressEdit.setHint(getString(R.string.usbselect));
                        addressEdit.setEnabled(false);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // refreshButton lives in the device dialog and is null until showDeviceListDialog has run.
        // That method also sets its own listener.
        if (refreshButton != null) {
            refreshButton.setOnClickListener(view -> onRefreshClicked(view));
        }
    }

    // The dialog is not cancelable, so the positive button's listener is the only way out of it.
    private void showSuccessDialog(int messageId, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_title_success)
                .setCancelable(false)
                .setMessage(messageId)
                .setPositiveButton(R.string.ok, listener)
                .create()
                .show();
    }

    private void showSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(container, message, Snackbar.LENGTH_LONG)
                .setActionTextColor(getResources().getColor(R.color.button_unable));
        snackbar.show();
    }

    // Rechecks permissions for the API level, requests any missing ones and returns. Otherwise it
    // starts discovery and builds a fresh dialog with new adapters over the shared lists. It then
    // creates the scan receiver, fills the paired list and attaches the click listeners.
    private void showDeviceListDialog() {
        boolean arePermissionsGranted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            hasScanPermission = ContextCompat.checkSelfPermission(ThermalTextPrinterConnectActivity.this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
            hasConnectPermission = ContextCompat.checkSelfPermission(ThermalTextPrinterConnectActivity.this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
            hasAdvertisePermission = ContextCompat.checkSelfPermission(ThermalTextPrinterConnectActivity.this, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED;

            if (!hasScanPermission || !hasConnectPermission || !hasAdvertisePermission) {
                if (ContextCompat.checkSelfPermission(ThermalTextPrinterConnectActivity.this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ThermalTextPrinterConnectActivity.this, new String[]{Manifest.permission.BLUETOOTH_SCAN}, 1);
                }
                if (ContextCompat.checkSelfPermission(ThermalTextPrinterConnectActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ThermalTextPrinterConnectActivity.this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 3);
                }
                if (ContextCompat.checkSelfPermission(ThermalTextPrinterConnectActivity.this, Manifest.permission.BLUETOOTH_ADVERTISE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ThermalTextPrinterConnectActivity.this, new String[]{Manifest.permission.BLUETOOTH_ADVERTISE}, 4);
                }
            } else {
                arePermissionsGranted = true;
            }
        } else {
            if (ContextCompat.checkSelfPermission(ThermalTextPrinterConnectActivity.this, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ThermalTextPrinterConnectActivity.this, new String[]{Manifest.permission.BLUETOOTH_ADMIN}, 2058);
            } else {
                arePermissionsGranted = true;
            }
        }

        if (!arePermissionsGranted) return;

        // Discovery starts only if it is not already running. Results reach scanDevices through
        // the receiver created below.
        if (!bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.startDiscovery();
        }

        dialogView = LayoutInflater.from(this).inflate(R.layout.printer_list, null);
        // The adapters wrap the field lists directly, so a later clear or add followed by
        // notifyDataSetChanged updates the open dialog.
        pairedAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, pairedDevices);
        pairedListView = (ListView) dialogView.findViewById(R.id.listView1);
        listContainer = (LinearLayout) dialogView.findViewById(R.id.ll1);
        scanListView = (ListView) dialogView.findViewById(R.id.listView2);

        refreshButton = (Button) dialogView.findViewById(R.id.btn_refresh_list);
        refreshButton.setOnClickListener(view -> onRefreshClicked(view));
        scanAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, scanDevices);

        pairedListView.setAdapter(pairedAdapter);
        scanListView.setAdapter(scanAdapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("Paired Devices").setView(dialogView);
        // Kept in a field so the item click handlers can cancel it.
        listDialog = builder.create();
        listDialog.show();

        deviceScanner = new BluetoothScanReceiver(this, this, scanDevices, scanAdapter, scanListView);

        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        this.pairedDevices.clear();

        // Unlike loadPairedDevices, no placeholder is added when nothing is bonded, so the paired
        // list stays empty.
        if (pairedDevices.size() > 0) {
            // There are paired devices. Get the name and address of each paired device.
            for (BluetoothDevice device : pairedDevices) {
                String deviceName = device.getName();
                String deviceHardwareAddress = device.getAddress(); // MAC address
                this.pairedDevices.add(deviceName + "\n" + deviceHardwareAddress);
                pairedAdapter.notifyDataSetChanged();
            }
        }
        setListListeners();
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_thermal_text_printer_connect);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding completes asynchronously. printerBinder stays unset until onServiceConnected
        // runs.
        bindService(new Intent(this, PosprinterService.class), serviceConnection, BIND_AUTO_CREATE);
        bindViews();
        // This may open the device dialog at once, which creates refreshButton. bindListeners then
        // sets that button's listener a second time through its null guard.
        requestBluetoothEnable();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A connected printer gets the same disconnectCurrentPort call as the Disconnect button before the
        // service is unbound. Its outcome is ignored.
        if (connected) {
            printerBinder.disconnectCurrentPort(new UiExecute() {
                @Override
                public void onsucess() {

                }

                @Override
                public void onfailed() {

                }
            });
        }
        connected = false;
        // Pairs with the bindService call in onCreate.
        unbindService(serviceConnection);
    }
}
