/*
 * Displays a selected customer's name, code, mobile and two QR codes: one encoding a visit path
 * built from the customer code, the other a configured URL. It also prepares the same data as a
 * captured layout bitmap and as positioned label elements. When the activity is created, it binds
 * PosprinterService, loads the customer from the arguments, then generates the QR bitmaps. The
 * menu action opens the label-printer connection screen for the customer. A granted permission
 * result with request code 200 exports a PDF to Downloads through UiHelper and hands it to the
 * external label app, and the file is deleted when that app returns.
 */
package com.dalveno.generic.ui.customer;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.model.ImageLabel;
import app.binding.CommonItemBinding;
import app.binding.CustomerDetailsQrCodePdfPreviewFragmentBinding;
import app.order.viewmodel.CustomerViewModel;
import app.selection.SelectionState;
import app.support.QrCodeGenerator;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.labelPrinter.LabelPrinterConnectActivity;
import com.dalveno.robiSfa.R;
import com.google.zxing.WriterException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.posprinter.service.PosprinterService;
import net.posprinter.posprinterface.IMyBinder;


/**
 * Shows a customer's QR codes and exports them as a printable label.
 */
public class CustomerDetailsQrCodePdfPreviewFragment
        extends Fragment {

    /**
     * Request code passed with the system enable-Bluetooth prompt.
     */
    static final int REQUEST_ENABLE_BT = 456;
    /**
     * Only onActivityResult checks this code, and there it leads to requestBluetoothPermissions
     * when the result is OK and carries data.
     */
    private static final int REQUEST_DISCOVER_BT = 220;

    private CustomerDetailsQrCodePdfPreviewFragmentBinding binding;
    private CustomerViewModel viewModel;

    /**
     * generateQrCodes sets pdfFileName, and the permission result that exports the document sets
     * pdfFilePath. openPdf rebuilds pdfFile from that path, and the file is deleted once the label
     * app returns with REQUEST_CODE_PDF.
     */
    private File pdfFile;
    private String pdfFilePath;
    private String pdfFileName;
    private Context context;
    /**
     * Set only after onActivityCreated has bound the printer service, so onDestroy unbinds only a
     * connection that was actually requested.
     */
    private boolean initialized = false;
    private static final int REQUEST_BLUETOOTH_PERMISSIONS = 2058;
    private static final int REQUEST_CODE_PDF = 390;
    /**
     * Package of the external label app that receives the exported PDF; whether it is installed
     * decides between opening the file and offering an install.
     */
    private static final String PACKAGE_LABEL_APP = "com.print.label";
    /**
     * Page dimensions handed to UiHelper.exportPdf, with the height argument passed before the
     * width.
     */
    int pageWidth = 140;
    int pageHeight = 312;
    /**
     * Produced by generateQrCodes and null until it succeeds; the preview image views and the
     * print elements reuse the same bitmap objects.
     */
    private Bitmap visitQrBitmap;
    private Bitmap websiteQrBitmap;
    /**
     * Snapshot of the detached print layout taken by buildPrintLayout.
     */
    private Bitmap layoutBitmap;

    /**
     * deviceNames and foundDeviceNames both receive the name of every named device the receiver
     * reports, and the adapter is notified after each addition.
     */
    private ArrayAdapter<String> deviceAdapter;
    private List<String> deviceNames = new ArrayList<>();
    private List<String> pendingDevices = new ArrayList<>();
    private List<String> foundDeviceNames = new ArrayList<>();

    private Map<String, String> extraParams = new HashMap<>();

    /**
     * Static, so the binder set on connection is shared by all instances and stays reachable after
     * this fragment is gone.
     */
    public static IMyBinder printerBinder;

    /**
     * Bound to PosprinterService in onActivityCreated and released in onDestroy.
     */
    ServiceConnection printerConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only logs; printerBinder keeps its last value after a disconnect.
            Log.e("disbinder", "disconnected");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes PosprinterService returns an IMyBinder binder.
            printerBinder = (IMyBinder) service;
            Log.d("asdServiceConnected", "Service Connected");
            Log.e("binder", "connected");
        }
    };

    /**
     * Builds an image element at (x, y) with a fresh default Paint.
     */
    private ImageLabel createImageElement(float x, float y, Bitmap imageBitmap) {
        ImageLabel element = new ImageLabel();
        element.setX(x);
        element.setY(y);
        element.setImage(imageBitmap);
        element.setPaint(new Paint());
        return element;
    }

    /**
     * The text is stored in the element's name, and the Paint from createTextPaint carries the
     * font size and a Typeface style constant such as Typeface.NORMAL.
     */
    private ImageLabel createTextElement(String value, float x, float y, float fontSize, int style) {
        ImageLabel element = new ImageLabel();
        element.setName(value);
        element.setX(x);
        element.setY(y);
        element.setPaint(createTextPaint(fontSize, style));
        return element;
    }

    /**
     * Lays out the PDF content. Two QR images sit side by side at y 5 (x 50 and 130), and code,
     * mobile and name go at x 65 on rows y 90, 100 and 110, with the configured URL at x 145, y
     * 90. It relies on a selected customer and on generateQrCodes having run first.
     */
    private List<ImageLabel> buildPrintElements() {
        List<ImageLabel> elements = new ArrayList<>();
        CustomerDTO customer = viewModel.getSelectedCustomer();

        // Visit QR
        elements.add(createImageElement(50f, 5f, visitQrBitmap));

        // Website QR
        elements.add(createImageElement(130f, 5f, websiteQrBitmap));

        // Left text column
        elements.add(createTextElement(UiHelper.formatResourceWithRef(context, R.string.common_id_tv, customer.getCustomerCode()),65,90, 8.0f, Typeface.NORMAL));
        elements.add(createTextElement(UiHelper.blankToResourceString(context, customer.getMobile()),65,100, 8.0f, Typeface.NORMAL));
        // Right text column
        elements.add(createTextElement(UiHelper.nullToResourceString(context, context.getString(R.string.qr_raylife_url)),145,90, 8.0f, Typeface.NORMAL));
        elements.add(createTextElement(UiHelper.blankToResourceString(context, customer.getCustomerName()),65,110, 8.0f, Typeface.NORMAL));

        ContextCompat.getDrawable(context, R.drawable.logo_biz_motion);
        return elements;
    }

    /**
     * Copies the serialized customer stored under "CUSTOMER_DETAILS_KEY" into the view model,
     * using an empty CustomerDTO when that key is absent; with no arguments at all the view model
     * is left as it was.
     */
    private void loadCustomerArguments() {
        Bundle args = getArguments();
        if (args != null) {
            CustomerDTO customerDTO = (CustomerDTO) args.getSerializable("CUSTOMER_DETAILS_KEY");
            if (customerDTO == null) {
                // Fallback to empty details if none are provided
                customerDTO = new CustomerDTO();
            }
            viewModel.setSelectedCustomer(customerDTO);
        }
    }

    private void initPlaceholder() {
        // empty placeholder
    }

    /**
     * A NameNotFoundException from the lookup means the package is absent; any successful lookup
     * counts as installed.
     */
    private boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void onInstallClicked(DialogInterface dialog, int which) {
        openPlayStoreListing(PACKAGE_LABEL_APP);
    }

    /**
     * Measures the view with UNSPECIFIED specs so it takes its natural size, lays it out at the
     * origin and draws it into an ARGB_8888 bitmap of that size. Only a view whose measured height
     * is still 0 is captured; one already measured yields null.
     */
    public static Bitmap captureViewBitmap(View view){
        // Measure the view
        if (view.getMeasuredHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            Bitmap b = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(c);
            return b;
        }

        return null;
    }

    /**
     * Hands the selected customer, wrapped in a SelectionState under "PRINT_DATA", to
     * LabelPrinterConnectActivity; this path does not involve the PDF.
     */
    private void printLabel() {
        Intent intent = new Intent(context, LabelPrinterConnectActivity.class);
        SelectionState state = new SelectionState();
        state.setCustomer(viewModel.getSelectedCustomer());
        intent.putExtra("PRINT_DATA", state);
        startActivity(intent);
    }

    private void openPlayStoreListing(String packageApp) {
        String url = "https://play.google.com/store/apps/details?id=" + packageApp;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Opens the exported PDF, expecting pdfFilePath to have been set by the permission result just
     * before.
     */
    private void openPdf() {
        pdfFile = new File(pdfFilePath);
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        Uri path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            path = FileProvider.getUriForFile(
                    context,
                    "com.dalveno.robiSfa.provider",
                    pdfFile);
        } else {
            path = Uri.fromFile(pdfFile);
        }
        // Grants the label app access to the URI directly, in addition to the grant flags set on
        // the intent below.
        context.grantUriPermission(PACKAGE_LABEL_APP, path, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        pdfIntent.setDataAndType(path, "application/pdf");

        // Pinning the package limits the chooser to the label app.
        pdfIntent.setPackage(PACKAGE_LABEL_APP);
        pdfIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent intent = Intent.createChooser(pdfIntent, "Open File");
        try {
            // Starting for a result with REQUEST_CODE_PDF lets onActivityResult delete the file
            // when the label app returns; without the app, the user is offered an install instead.
            if (isPackageInstalled(PACKAGE_LABEL_APP, context.getPackageManager()))
                startActivityForResult(intent, REQUEST_CODE_PDF);
            else promptInstallLabelApp();
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * The positive button opens the store listing for the label app; cancel has no listener, so it
     * only closes the dialog.
     */
    private void promptInstallLabelApp(){
        showInstallDialog(R.string.pdf_view_application_install_alert, (dialog, which) -> {
            onInstallClicked(dialog, which);
        }, null);
    }

    /**
     * Fills the on-screen name, code, mobile and website views, then generates the QR codes, which
     * also builds the print layout. It reads the selected customer, so loadCustomerArguments must
     * run first.
     */
    private void bindCustomerDetails(){
        // set customer name
        this.binding.tvValue.setText(UiHelper.blankToResourceString(context, viewModel.getSelectedCustomer().getCustomerName()));

        // set customer details
        this.binding.tvLabel.setText(UiHelper.formatResourceWithRef(context, R.string.common_id_tv, viewModel.getSelectedCustomer().getCustomerCode()));

        // set mobile
        this.binding.tvSubtitle.setText(UiHelper.blankToResourceString(context, viewModel.getSelectedCustomer().getMobile()));

        //set website
        this.binding.tvCount.setText(UiHelper.blankToResourceString(context,"customer-site.example"));

        // generate QR codes and the print layout
        generateQrCodes();
    }

    /**
     * BLUETOOTH_SCAN and BLUETOOTH_CONNECT are both requested with code 200, which
     * onRequestPermissionsResult treats as the trigger for the PDF export. Below Android S, a
     * missing BLUETOOTH_ADMIN is requested with REQUEST_BLUETOOTH_PERMISSIONS; if it is already
     * held, the enable-Bluetooth prompt starts instead. Both checks run, so one call can issue two
     * requests.
     */
    private void requestBluetoothPermissions() {
        // 1. Request BLUETOOTH_SCAN if not granted
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN)
                != PackageManager.PERMISSION_GRANTED) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ActivityCompat.requestPermissions(
                        requireActivity(),
                        new String[]{Manifest.permission.BLUETOOTH_SCAN},
                        200
                );
            } else {
                // Older Android versions: request BLUETOOTH_ADMIN if needed
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADMIN)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            requireActivity(),
                            new String[]{Manifest.permission.BLUETOOTH_ADMIN},
                            REQUEST_BLUETOOTH_PERMISSIONS
                    );
                } else {
                    // Enable Bluetooth if it's off
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                }
            }
        }

        // 2. Request BLUETOOTH_CONNECT if not granted
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(
                    requireActivity(),
                    new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                    200
            );
        }
    }

    /**
     * Builds a cancelable prompt with the given message; a null listener makes that button only
     * dismiss the dialog.
     */
    private void showInstallDialog(int messageRes, DialogInterface.OnClickListener onInstall, DialogInterface.OnClickListener onCancel) {
        new AlertDialog.Builder(context)
                .setMessage(messageRes)
                .setCancelable(true)
                .setPositiveButton(R.string.action_dialog_install, onInstall)
                .setNegativeButton(R.string.action_dialog_cancel, onCancel)
                .create()
                .show();
    }

    /**
     * For each found device that has a non-empty name, the receiver adds the name to both lists
     * and refreshes the adapter; when discovery finishes it only logs the collected names.
     */
    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // Check BLUETOOTH_CONNECT permission before any access
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                        ContextCompat.checkSelfPermission(CustomerDetailsQrCodePdfPreviewFragment.this.context,
                                Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {

                    // show message
                    UiHelper.showLongToast(CustomerDetailsQrCodePdfPreviewFragment.this.context,"Bluetooth connection permission required");
                    return;
                }
                if (device != null) {
                    String name = device.getName();
                    device.getAddress();
                    // Unnamed devices are ignored, and a device reported twice is added twice.
                    if(AppUtils.hasNonEmptyText(device.getName())){
                        deviceNames.add(device.getName());
                        foundDeviceNames.add(name);
                        // Any exception from refreshing the adapter is printed, and handling of
                        // the broadcast continues.
                        try{
                            deviceAdapter.notifyDataSetChanged();
                        }
                        catch(Exception ex){
                            ex.printStackTrace();
                        }

                        Log.d("asdDevice", name);
                        try {
                            // createRfcommSocketToServiceRecord only creates an unconnected
                            // socket; an IOException is printed and ignored.
                            device.createRfcommSocketToServiceRecord(UUID.fromString("d1c714ef-f119-437b-b8a2-a603eb3651d5"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Bluetooth discovery finished
                if(AppUtils.isNotEmpty(deviceNames)){
                    for (String deviceName : deviceNames) {
                        Log.d("asdDevice1", deviceName);

                    }

                }
            }
        }
    };

    /**
     * Returns a black Paint with the given text size and the default typeface in the given style,
     * for example Typeface.BOLD.
     */
    private Paint createTextPaint(float fontSize, int style) {
        Paint paint = new Paint();
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        paint.setTextSize(fontSize);
        paint.setColor(ContextCompat.getColor(context, R.color.colorBlack));
        paint.setTypeface(Typeface.defaultFromStyle(style));
        paint.setColor(ContextCompat.getColor(context, R.color.colorBlack));
        return paint;
    }

    /**
     * Inflates the print layout with no parent and fills it with the QR bitmaps and customer
     * texts. Being detached and unmeasured, it is captured by captureViewBitmap rather than
     * yielding null.
     */
    private void buildPrintLayout() {
        LayoutInflater inflater = LayoutInflater.from(context);
        CommonItemBinding binding = DataBindingUtil.inflate(inflater , R.layout.qr_print_layout, null, false);

        binding.imageViewSecond.setImageBitmap(visitQrBitmap);
        binding.imageViewThird.setImageBitmap(websiteQrBitmap);
        binding.textViewThird.setText(UiHelper.blankToResourceString(context,viewModel.getSelectedCustomer().getCustomerName()));
        binding.textViewFirst.setText(UiHelper.formatResourceWithRef(context, R.string.common_id_tv, viewModel.getSelectedCustomer().getCustomerCode()));
        binding.textViewSecond.setText(UiHelper.blankToResourceString(context,viewModel.getSelectedCustomer().getMobile()));
        binding.textViewFourth.setText(UiHelper.blankToResourceString(context, "customer-site.example"));

        layoutBitmap = captureViewBitmap(binding.layoutContainer);

    }

    /**
     * The PDF name is the customer name (or the blank-resource text), an underscore, then the
     * current Unix time in seconds, e.g. customer "Ana" at second 100 gives "Ana_100.pdf". The
     * name is set before validation, which stops here when the customer code is empty.
     */
    private void generateQrCodes() {
        try {
            long epoch = System.currentTimeMillis() / 1000;
            String time = Long.toString(epoch);
            pdfFileName = UiHelper.blankToResourceString(context, viewModel.getSelectedCustomer().getCustomerName()) + "_" + time
                    + ".pdf";
            // check that the customer code exists
            CustomerDTO listItem = viewModel.getSelectedCustomer();
            if (AppUtils.isEmpty(listItem.getCustomerCode())) {
                // validation failed
                UiHelper.showLongToastRes(context, R.string.qr_validation_no_customer_code);
                return;
            }
            // The visit QR encodes "/visit/" plus the customer code, so code "C12" encodes
            // "/visit/C12", and the second QR encodes the configured URL. A WriterException from
            // either one skips every later step, including the print layout.
            visitQrBitmap = QrCodeGenerator.generateQrBitmap("/visit/" + listItem.getCustomerCode(), 230, 160);
            websiteQrBitmap = QrCodeGenerator.generateQrBitmap(UiHelper.nullToResourceString(context, context.getString(R.string.qr_raylife_url)), 230, 160);
            this.binding.ivIconStart.setImageBitmap(visitQrBitmap);
            this.binding.ivIconEnd.setImageBitmap(websiteQrBitmap);

            buildPrintLayout();

        } catch (WriterException e) {

        }
    }

    /**
     * The view model must exist before arguments are loaded into it, and the customer must be
     * loaded before bindCustomerDetails reads it. The flag is set last, so onDestroy unbinds only
     * after this method has finished.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // init view model
        viewModel = new ViewModelProvider(this).get(CustomerViewModel.class);
        this.binding.setViewModel(viewModel);
        // init printer
        Intent intent=new Intent(context, PosprinterService.class);

        // Bound through the activity and released in onDestroy;
        // BIND_AUTO_CREATE starts the service if it is not running.
        this.requireActivity().bindService(intent,printerConnection,Context.BIND_AUTO_CREATE);

        // load customer details passed as arguments
        loadCustomerArguments();

        // initialize place holders
        initPlaceholder();

        // bind customer details
        bindCustomerDetails();

        initialized = true;

    }

    /**
     * Any REQUEST_CODE_PDF result, whatever its result code, deletes the exported file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DISCOVER_BT && resultCode == Activity.RESULT_OK && null != data) {
           requestBluetoothPermissions();
        }

        if(requestCode == REQUEST_CODE_PDF){
            // delete pdf
            if(this.pdfFile != null && this.pdfFile.exists()){
                this.pdfFile.delete();
            }
        }
    }

    /**
     * Keeps the attached context for the resources, dialogs and helpers used throughout the
     * fragment.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.customer_details_qr_code_pdf_preview_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * setHasOptionsMenu lets the fragment receive the menu callbacks, and requireNonNull throws if
     * the host activity has no support action bar.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        // inflate layout
        binding = DataBindingUtil.inflate(inflater , R.layout.customer_details_qr_code_pdf_preview_fragment, container, false);
        binding.setLifecycleOwner(this);

        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    /**
     * Resetting the flag means a repeated call does not unbind a second time.
     */
    @Override
    public void onDestroy(){
        if (initialized) {
            requireActivity().unbindService(printerConnection);
            initialized = false;
        }
        super.onDestroy();
    }



    /**
     * The PDF menu item opens the label printer screen; returning false for other items leaves
     * them to the host.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // get the item id
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.action_pdf:
                printLabel();
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The export runs only when request 200 returns a result and it is granted.
        if (requestCode == 200 && grantResults.length > 0) {

            boolean permissionGranted = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
            if (permissionGranted) {

                // Only grantResults[0] is checked. The file goes to the public Downloads folder
                // under the name set by generateQrCodes, its content comes from
                // buildPrintElements, and it is then opened in the label app.
                this.pdfFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + pdfFileName;

                // export pdf
                UiHelper.exportPdf(context, pdfFilePath, pageHeight, pageWidth, buildPrintElements());
                // open pdf
                openPdf();
            }
        }

        // Fires for any non-empty result, granted or not, and starts the system enable-Bluetooth
        // prompt.
        if (requestCode == REQUEST_BLUETOOTH_PERMISSIONS && grantResults.length > 0) {
            // enable bluetooth
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }


    }

}
