/*
 * Lets the user pick a Bluetooth label printer, connect to it through a bound printer service and
 * print one QR label built from a customer or distributor passed in the intent. onCreate binds
 * PosprinterService, wires the views, checks Bluetooth permissions and adapter state, and
 * registers listeners; the binder arrives later in onServiceConnected and is kept in the static
 * printerService. The label is drawn once into layoutBitmap, and printBitmap turns it into TSC
 * command bytes for the service to send. The chooser dialog fills the paired-device list, and a
 * tap there stores the MAC and connects. The static isConnected flag gates printing, disconnecting
 * and the TSC screen.
 */
package com.dalveno.generic.labelPrinter;

import android.Manifest;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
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

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.base.ToolbarActivity;
import app.binding.CommonItemBinding;
import app.selection.SelectionState;
import app.support.QrCodeGenerator;
import app.util2.UiHelper;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.robiSfa.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.WriterException;

import net.posprinter.utils.DataForSendToPrinterPos80;
import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.DataForSendToPrinterTSC;

import net.posprinter.service.PosprinterService;

import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import receiver.BluetoothScanReceiver;

public class LabelPrinterConnectActivity extends ToolbarActivity implements View.OnClickListener {

    Button posButton, button76, tscButton, sbButton, connectButton, disconnectButton, printButton, btnConnect;
    Spinner portSpinner;
    /**
     * Read from the "PRINT_DATA" extra; its isSelected() flag decides whether the label is built
     * from the distributor or from the customer.
     */
    private SelectionState printData;
    EditText displayText;
    private ListView bondedListView, foundListView;
    Button refreshButton;
    protected ProgressDialog progressDialog;
    /**
     * Static, so it is shared by every instance of this activity and outlives one instance; set
     * true only by a successful connect callback, and cleared by connect failure, a failed
     * read-back, a disconnect and onDestroy.
     */
    public static boolean isConnected=false;
    BluetoothAdapter bluetoothAdapter;
    /**
     * Filled by a tap in either device list and read by connectToPrinter, which refuses to connect
     * while it is empty.
     */
    String macAddress = "";
    /**
     * Position last chosen in portSpinner; onClick only connects, or enables Bluetooth from
     * buttonSB, when it is 1.
     */
    int portIndex = 0;
    /**
     * Set only by a tap in the paired list so that the connect success callback prints the label
     * at once; both connect callbacks reset it so a later connect does not print by itself.
     */
    private boolean printOnConnect = false;
    LinearLayout rootLayout;
    /**
     * Rendered once by prepareQrLabel and reused for the preview, for every print and for the TSC
     * screen; it stays null when there were no extras.
     */
    private Bitmap layoutBitmap;
    ImageView previewImage;
    private View printerListLayout;
    private LinearLayout listLayout;

    /**
     * Static binder to the printer service, null until onServiceConnected runs, so each printer
     * call here depends on the bind in onCreate having completed.
     */
    public static IMyBinder printerService;
    AlertDialog deviceDialog;
    boolean hasBluetoothPermission, scanPermitted,connectPermitted,advertisePermitted,adminPermitted;
    /**
     * Backing lists for the two ArrayAdapters; entries have the form "name\nMAC", and the click
     * handlers parse them back by position.
     */
    private ArrayList<String> bondedDeviceNames = new ArrayList<>();
    private ArrayList<String> foundDeviceNames = new ArrayList<>();
    private ArrayAdapter<String> bondedAdapter;
    private ArrayAdapter<String> foundAdapter;
    private BluetoothScanReceiver deviceListController;

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to the library's IMyBinder; onServiceDisconnected only logs, so
            // the old reference stays in place.
            printerService = (IMyBinder) service;
            Log.e("binder", "connected");
            Log.d("asd" + "ServiceConnected", "Service connected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("disbinder", "disconnected");
        }
    };

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_label_printer_connect);
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            printData = (SelectionState) extras.getSerializable("PRINT_DATA");
            prepareQrLabel();
        }

    }

    private void bindViews(){
        connectButton = findViewById(R.id.buttonConnect);
        disconnectButton = findViewById(R.id.buttonDisconnect);
        posButton = findViewById(R.id.buttonpos);
        button76 = findViewById(R.id.button76);
        tscButton = findViewById(R.id.buttonTsc);
        sbButton = findViewById(R.id.buttonSB);
        portSpinner=findViewById(R.id.connectport);
        displayText = findViewById(R.id.showET);
        rootLayout = findViewById(R.id.container);
        previewImage  = findViewById(R.id.iv_preview);
        printButton = findViewById(R.id.btn_print);
        btnConnect = findViewById(R.id.btn_connect);
    }

    /**
     * Print button handler; it prints only while the static flag says a port is connected,
     * otherwise it shows a toast.
     */
    private void onPrintClick(View view){
        if(isConnected){
            printBitmap(layoutBitmap);
        }else{
            UiHelper.showLongToast(this,"Please Connect First");
        }
    }

    /**
     * Uses bluetoothAdapter, which is first assigned by enableBluetooth during onCreate; a
     * disabled adapter goes back through enableBluetooth and an enabled one opens the chooser.
     */
    private void onConnectClick(View view){
        if(!bluetoothAdapter.isEnabled()){
            enableBluetooth();
        }else{
            showDeviceChooser();
        }
    }

    private void onRefreshClick(View view){
        loadBondedDevices();
    }

    /**
     * Renders a view that has not been laid out into an ARGB_8888 bitmap by measuring it, laying
     * it out at its measured size and drawing it on a canvas over the bitmap.
     */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = null;
        // The drawing branch runs only when the view has no positive measured height; a view that
        // was already measured gets null back.
        if (view.getMeasuredHeight() <= 0) {
            view.measure(-2, -2);
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Builds the printable label: picks name, id and mobile from the distributor or customer,
     * makes two QR bitmaps, fills the qr_print_layout binding and renders it into layoutBitmap.
     */
    private void prepareQrLabel(){
        try {
            if(printData != null){
                // True selects the distributor branch and false the customer branch; when the
                // chosen DTO is null, the default name, id, mobile and path stay in place.
                boolean isDistributor = printData.isSelected();
                String customerPart = "";
                String name = "", id = "", mobile = " ";
                if(isDistributor){
                    DistributorDTO distributor = printData.getDistributor();
                    if(distributor != null){
                        name = distributor.getName();
                        id = distributor.getCode();
                        mobile = distributor.getMobile();
                        // The first QR encodes a path with the id appended, for example a customer
                        // with code C12 gives "/visit/C12" and a distributor with code D7 gives
                        // "/visitForDistributor/D7".
                        customerPart = "/visitForDistributor/" + id;
                    }
                }else {
                    CustomerDTO customer = printData.getCustomer();
                    if(customer != null){
                        name = customer.getCustomerName();
                        id = customer.getCustomerCode();
                        mobile = customer.getMobile();
                        customerPart = "/visit/" + id;
                    }
                }

                Bitmap qrBitmap = QrCodeGenerator.generateQrBitmap(customerPart,180,160);
                Bitmap qrBitmap2 = QrCodeGenerator.generateQrBitmap("company.example",180,160);

                CommonItemBinding commonItemBinding = null;
                // Inflated with a null parent and never attached, so its measured height is 0 and
                // viewToBitmap takes its drawing branch.
                commonItemBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                        R.layout.qr_print_layout,
                        null,
                        false);

                commonItemBinding.imageViewSecond.setImageBitmap(qrBitmap);
                commonItemBinding.imageViewThird.setImageBitmap(qrBitmap2);
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_anh_print);
                commonItemBinding.imageViewFirst.setImageBitmap(logo);
                commonItemBinding.textViewThird.setText(UiHelper.nullToResourceString(this,name));
                commonItemBinding.textViewFirst.setText(UiHelper.formatResourceWithRef(this,R.string.common_id_tv,id));
                commonItemBinding.textViewSecond.setText(UiHelper.nullToResourceString(this,mobile));
                commonItemBinding.textViewFourth.setText(UiHelper.nullToResourceString(this,"company.example"));

                // Only WriterException from QR generation is caught; on that exception
                // layoutBitmap is not assigned.
                layoutBitmap = viewToBitmap(commonItemBinding.layoutContainer);
            }

        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the label to the connected printer as one TSC job; the success and failure callbacks
     * are empty, so the UI gets no print result.
     */
    private void printBitmap(Bitmap b) {
        if (b == null) {
            showSnackbar("b is null");
        } else {
            // The byte list is not built here: the service calls processDataBeforeSend and writes
            // the returned commands in list order.
            printerService.writeDataByYouself(new UiExecute() {
                @Override
                public void onsucess() {
                }

                @Override
                public void onfailed() {
                }
            }, new ProcessData() {

                @Override
                public List<byte[]> processDataBeforeSend() {

                    // Command order: clear buffer, set label size and gap through the library's
                    // sizeBymm and gapBymm calls, clear again, place the bitmap dithered at the
                    // fixed offsets given, then print.
                    ArrayList<byte[]> list = new ArrayList<byte[]>();
                    list.add(DataForSendToPrinterTSC.cls());
                    list.add(DataForSendToPrinterTSC.sizeBymm(70.0, 40.0));
                    list.add(DataForSendToPrinterTSC.gapBymm(2.0, 0.0));
                    list.add(DataForSendToPrinterTSC.cls());
                    list.add(DataForSendToPrinterTSC.bitmap(
                            115,
                            1,
                            0,
                            b,
                            BitmapToByteData.BmpType.Dithering
                    ));
                    list.add(DataForSendToPrinterTSC.print(1));
                    return list;
                }
            });
        }
    }

    /**
     * Precondition: printerService must already be bound and macAddress set from a device list
     * tap; the progress dialog shown first is hidden by either connect callback.
     */
    private void connectToPrinter() {
        showProgressDialog();
        if (macAddress != null && !macAddress.equals("")) {
            // The MAC is sent through connectBtPort to open the connection; the UI switches to print
            // mode only in onsucess, which may arrive after this method returns.
            printerService.connectBtPort(macAddress, new UiExecute() {
                @Override
                public void onsucess() {
                    hideProgressDialog();
                    previewImage.setImageBitmap(layoutBitmap);
                    isConnected = true;
                    printButton.setVisibility(View.VISIBLE);
                    btnConnect.setVisibility(View.GONE);
                    showSnackbar(getString(R.string.con_success));
                    connectButton.setText(getString(R.string.con_success));
                    // Set by a tap in the paired list, so choosing a paired printer connects and
                    // prints in one step, and the flag is cleared before printing.
                    if (printOnConnect) {
                        printOnConnect = false;
                        printBitmap(layoutBitmap);
                    }
                    // After connecting, one POS80 setting command is written, and the printer
                    // read-back loop starts only if that write succeeds.
                    printerService.write(DataForSendToPrinterPos80.openOrCloseAutoReturnPrintState(31), new UiExecute() {
                        @Override
                        public void onsucess() {
                            // A failure of acceptdatafromprinter after a successful connect is treated as a
                            // dropped link, so isConnected is reset here.
                            printerService.acceptdatafromprinter(new UiExecute() {
                                @Override
                                public void onsucess() {
                                }

                                @Override
                                public void onfailed() {
                                    isConnected = false;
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
                    hideProgressDialog();
                    isConnected = false;
                    printOnConnect = false;
                    showSnackbar(getString(R.string.con_failed));
                }
            });
        } else {
            showSnackbar(getString(R.string.bleselect));
        }
    }

    /**
     * Refresh handler for the paired list: it asks for the missing scan or admin permission or
     * requests Bluetooth enabling, then refills bondedDeviceNames from the adapter's bonded
     * devices.
     */
    private void loadBondedDevices() {
        // On API 31 and up a missing BLUETOOTH_SCAN is requested; below that, BLUETOOTH_ADMIN is
        // requested, or when admin is granted an enable request is started; in every case the
        // refill below still runs.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= 31) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_SCAN}, 200);
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_ADMIN}, 2058);
            } else {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 456);
            }
        }
        if (bondedDeviceNames == null) {
            bondedDeviceNames = new ArrayList<>();
        }
        bondedDeviceNames.clear();

        if (bluetoothAdapter != null) {
            // bondedAdapter exists only after showDeviceChooser has run once, so a refresh before
            // the dialog leaves the list cleared but not refilled.
            if (bondedAdapter != null) {
                Set<BluetoothDevice> pairedDevices = (bluetoothAdapter.getBondedDevices());
                bondedAdapter.notifyDataSetChanged();
                if (pairedDevices.size() > 0) {
                    for (BluetoothDevice device : pairedDevices) {
                        bondedDeviceNames.add(device.getName() + "\n" + device.getAddress());
                        bondedAdapter.notifyDataSetChanged();
                    }
                } else {
                    // With no paired devices a single placeholder line is shown; the paired-list
                    // click handler recognises this exact text and ignores taps on it.
                    bondedDeviceNames.add(("No can be matched to use bluetooth"));

                    bondedAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Both list handlers cancel a running discovery, take the MAC from the tapped entry, store it
     * in macAddress and close the chooser; only the paired list also connects and prints.
     */
    private void setDeviceClickListeners() {

        bondedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                try {
                    if (ContextCompat.checkSelfPermission(LabelPrinterConnectActivity.this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= 31) {
                            ActivityCompat.requestPermissions(LabelPrinterConnectActivity.this, new String[]{Manifest.permission.BLUETOOTH_SCAN}, 200);
                        } else if (ContextCompat.checkSelfPermission(LabelPrinterConnectActivity.this, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(LabelPrinterConnectActivity.this, new String[]{Manifest.permission.BLUETOOTH_ADMIN}, 2058);
                        } else {
                            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(enableBtIntent, 456);
                        }
                    }
                    if (bluetoothAdapter != null) {
                        if (bluetoothAdapter.isDiscovering()) bluetoothAdapter.cancelDiscovery();
                    }
                    // Each entry is "name\nMAC"; the MAC address is the last 17 characters
                    String info = bondedDeviceNames.get(arg2);
                    // Must match the placeholder text added by loadBondedDevices exactly, or the
                    // substring calls below would parse it as a device entry.
                    if (info.equals("No can be matched to use bluetooth")) {
                        return;
                    }
                    macAddress = info.substring(info.length() - 17);
                    // Drops the newline as well: for "P1\n" followed by a 17-character MAC the
                    // length is 20, so the MAC starts at index 3 and the name is characters 0 to
                    // 1; the name is not used afterwards.
                    String name = info.substring(0, info.length() - 18);
                    deviceDialog.cancel();
                    // Set before connectToPrinter so the success callback, which may arrive later,
                    // sees it and prints straight away.
                    printOnConnect = true;
                    connectToPrinter();
                    printButton.setText(R.string.print_again);
                    displayText.setText(macAddress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Found-device taps only record the MAC and show it in displayText; connecting then needs
        // buttonConnect with port index 1. This handler has no placeholder check.
        foundListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
                try {
                    if (ContextCompat.checkSelfPermission(LabelPrinterConnectActivity.this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= 31) {
                            ActivityCompat.requestPermissions(LabelPrinterConnectActivity.this, new String[]{Manifest.permission.BLUETOOTH_SCAN}, 200);
                        } else if (ContextCompat.checkSelfPermission(LabelPrinterConnectActivity.this, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(LabelPrinterConnectActivity.this, new String[]{Manifest.permission.BLUETOOTH_ADMIN}, 2058);
                        } else {
                            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(enableBtIntent, 456);
                        }
                    }
                    if (bluetoothAdapter != null) {
                        if (bluetoothAdapter.isDiscovering()) bluetoothAdapter.cancelDiscovery();
                    }
                    // Entries come from foundDeviceNames, which is handed to BluetoothScanReceiver
                    // with its adapter, and are parsed with the same "name\nMAC" layout as the
                    // paired list.
                    String info = foundDeviceNames.get(arg2);
                    macAddress = info.substring(info.length() - 17);
                    String name = info.substring(0, info.length() - 18);
                    deviceDialog.cancel();

                    displayText.setText(macAddress);
                    Log.i("TAG", "mac=" + macAddress);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        );
    }

    /**
     * Must run after bindViews, since every button and the spinner it wires come from findViewById
     * there.
     */
    private void setupListeners(){
        connectButton.setOnClickListener(this);
        disconnectButton.setOnClickListener(this);
        posButton.setOnClickListener(this);
        button76.setOnClickListener(this);
        tscButton.setOnClickListener(this);
        sbButton.setOnClickListener(this);
        // Index 0 allows typing into displayText and hides sbButton; indexes 1 and 2 clear and
        // lock displayText, show sbButton and set the Bluetooth or USB hint.
        portSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                portIndex = arg2;
                switch (arg2){
                    case 0:

                        displayText.setText("");
                        displayText.setEnabled(true);
                        sbButton.setVisibility(View.GONE);
                        displayText.setHint(getString(R.string.hint));
                        break;
                    case 1:
                        displayText.setText("");
                        sbButton.setVisibility(View.VISIBLE);
                        displayText.setHint(getString(R.string.bleselect));
                        displayText.setEnabled(false);
                        break;
                    case 2:
                        displayText.setText("");
                        sbButton.setVisibility(View.VISIBLE);
                        displayText.setHint(getString(R.string.usbselect));
                        displayText.setEnabled(false);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        printButton.setOnClickListener(this::onPrintClick);
        btnConnect.setOnClickListener(this::onConnectClick);

        // refreshButton is assigned only when the chooser dialog is inflated, so at onCreate this
        // is skipped and showDeviceChooser wires the refresh click itself.
        if(refreshButton != null){
            refreshButton.setOnClickListener(this::onRefreshClick);
        }
    }

    private void showSnackbar(String msg){
        Snackbar snackbar = Snackbar.make(rootLayout, msg, Snackbar.LENGTH_LONG)
                .setActionTextColor(getResources().getColor(R.color.button_unable));
        snackbar.show();
    }

    /**
     * Opens the printer chooser only when the Bluetooth permissions for this API level are
     * granted; otherwise it requests them and returns without showing anything, and
     * onRequestPermissionsResult does not reopen it.
     */
    private void showDeviceChooser() {
        boolean hasPermission = false;
        // API 31 and up needs scan, connect and advertise together, each missing one requested
        // separately; lower levels need only BLUETOOTH_ADMIN.
        if (Build.VERSION.SDK_INT >= 31) {
            scanPermitted = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
            connectPermitted = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
            advertisePermitted= ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED;
            if (!scanPermitted || !connectPermitted || !advertisePermitted) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_SCAN}, 1);
                }

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 3);
                }

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_ADVERTISE}, 4);
                }
            } else {
                hasPermission = true;
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_ADMIN}, 2058);
            } else {
                hasPermission = true;
            }
        }
        if (hasPermission) {
            if (!bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.startDiscovery();
            }
            // The layout, both adapters and both list views are created anew on each call, but
            // they wrap the same name lists, so earlier entries show until the lists are cleared.
            printerListLayout = LayoutInflater.from(this).inflate(R.layout.printer_list, null);
            bondedAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, bondedDeviceNames);
            bondedListView = printerListLayout.findViewById(R.id.listView1);
            listLayout = printerListLayout.findViewById(R.id.ll1);
            foundListView = printerListLayout.findViewById(R.id.listView2);
            refreshButton = printerListLayout.findViewById(R.id.btn_refresh_list);
            refreshButton.setOnClickListener(this::onRefreshClick);

            foundAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, foundDeviceNames);
            bondedListView.setAdapter(bondedAdapter);
            foundListView.setAdapter(foundAdapter);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Paired Devices");
            deviceDialog = builder.setView(printerListLayout).create();
            deviceDialog.show();

            // The scan receiver gets the found-device list, its adapter and its view.
            deviceListController = new BluetoothScanReceiver(this, this, foundDeviceNames, foundAdapter, foundListView);
            Set<BluetoothDevice> pairedDevices = (bluetoothAdapter.getBondedDevices());
            // The paired list is cleared and refilled here without the placeholder line that
            // loadBondedDevices adds when there are no paired devices.
            bondedDeviceNames.clear();
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    bondedDeviceNames.add(device.getName() + "\n" + device.getAddress());
                    bondedAdapter.notifyDataSetChanged();
                }
            }
            setDeviceClickListeners();
        }
    }

    /**
     * Assigns bluetoothAdapter, which later handlers depend on; an enabled adapter goes straight
     * to the chooser.
     */
    public void enableBluetooth(){
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A disabled adapter first needs permissions; the enable request with code 7000 is started
        // only when they are already granted, and its result reopens the chooser through
        // onActivityResult.
        if (!bluetoothAdapter.isEnabled()) {

            // The legacy BLUETOOTH permission is checked and requested on every API level before
            // the level-specific checks below.
            hasBluetoothPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED;
            if (!hasBluetoothPermission) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH}, 9000);
            }

            if (Build.VERSION.SDK_INT >= 31) {
                scanPermitted = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
                connectPermitted = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
                advertisePermitted = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED;
                if (!scanPermitted || !connectPermitted || !advertisePermitted) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_SCAN}, 9001);
                    }

                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 9002);
                    }

                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_ADVERTISE}, 9003);
                    }
                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 7000);
                }
            } else {
                adminPermitted = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED;
                if (!adminPermitted) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_ADMIN}, 9004);
                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 7000);
                }
            }
        } else {
            showDeviceChooser();
        }
    }

    /**
     * Modal and not cancelable, so it stays until hideProgressDialog is called from a connect
     * callback.
     */
    protected void showProgressDialog() {
        progressDialog = ProgressDialog.show(this, "",
                getResources().getString(
                        R.string.connection_waiting_progress_dialog), true,
                false);
    }

    protected void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // The chooser opens whatever resultCode is, so a declined enable request still reaches
            // showDeviceChooser.
            case 7000://bluetooth enable request code
                showDeviceChooser();
                break;
            default:
                break;
        }

    }

    @Override
public void onClick(View v) {

        int i = v.getId();
    // buttonConnect connects only when the spinner is on index 1; the MAC must already have been
    // chosen from a device list.
    if(i==R.id.buttonConnect){
        switch (portIndex){
            case 1:
                connectToPrinter();
                break;
            default:

        }


    }

        // For every spinner index the connect button text is reset; only index 1 also runs the
        // Bluetooth enable and chooser flow.
        if(i==R.id.buttonSB){
            switch (portIndex){
                case 0:
                    connectButton.setText(getString(R.string.connect));


                    break;
                case 1:
                    enableBluetooth();
                    connectButton.setText(getString(R.string.connect));


                    break;
                case 2:
                    connectButton.setText(getString(R.string.connect));


                    break;
                default:

            }


        }

    // Disconnect is sent only while the static flag is set; on success the flag, the MAC field and
    // the connect button label are reset.
    if(i==R.id.buttonDisconnect){
        if(isConnected)
        printerService.disconnectCurrentPort(new UiExecute() {
            @Override
            public void onsucess() {
                isConnected = false;
                showSnackbar(getString(R.string.toast_discon_success));
                displayText.setText("");
                connectButton.setText(getString(R.string.connect));

            }

            @Override
            public void onfailed() {
                showSnackbar(getString(R.string.toast_discon_faile));

            }
        });
        else
            showSnackbar(getString(R.string.toast_present_con));
    }


    // TscActivity gets the label bitmap and the connection flag as extras, and is opened only
    // while connected.
    if(i==R.id.buttonTsc){
        if(isConnected){
            Intent intent = new Intent(this, TscActivity.class);
            intent.putExtra("LAYOUT_BITMAP", layoutBitmap);
            intent.putExtra("isconnect",isConnected);
            startActivity(intent);
        }else{
            showSnackbar(getString(R.string.connect_first));
        }


    }
}

    /**
     * Call order matters: the service bind is asynchronous, views must be bound before
     * enableBluetooth, which can open the chooser using them, and listeners are wired last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bind printer service
        Intent intent = new Intent(this, PosprinterService.class);
        // BIND_AUTO_CREATE creates the service if needed; printerService stays null until
        // onServiceConnected runs, so connecting before that has no binder.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        bindViews();
        enableBluetooth();
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(isConnected){
            printerService.disconnectCurrentPort(new UiExecute() {
                @Override
                public void onsucess() {

                }

                @Override
                public void onfailed() {

                }
            });
        }


        isConnected = false;
        unbindService(serviceConnection);
    }

    /**
     * Left empty, so a granted permission does not resume the chooser or the enable request; the
     * user has to tap connect again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
    }
}
