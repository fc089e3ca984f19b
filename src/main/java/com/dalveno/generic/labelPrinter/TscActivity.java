package com.dalveno.generic.labelPrinter;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.dalveno.robiSfa.R;
import com.google.android.material.snackbar.Snackbar;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.service.PosprinterService;
import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.DataForSendToPrinterTSC;

import java.util.ArrayList;
import java.util.List;

import app.base.ToolbarActivity;

/**
 * Prints the label bitmap it is given ("LAYOUT_BITMAP") on a TSC label printer. The printer was
 * connected on the screen that opened this one ("isconnect"); this screen binds the same printer
 * service, so it writes over that connection.
 */
public class TscActivity extends ToolbarActivity {

    private IMyBinder printerBinder;
    private Bitmap layoutBitmap;
    private boolean connected;
    private LinearLayout container;
    private ImageView previewImage;
    private Button printButton;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            printerBinder = (IMyBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            printerBinder = null;
        }
    };

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_tsc);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindService(new Intent(this, PosprinterService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        container = findViewById(R.id.container);
        previewImage = findViewById(R.id.iv_preview);
        printButton = findViewById(R.id.btn_print);
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            layoutBitmap = extras.getParcelable("LAYOUT_BITMAP");
            connected = extras.getBoolean("isconnect", false);
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        previewImage.setImageBitmap(layoutBitmap);
        printButton.setOnClickListener(this::onPrintClick);
    }

    private void onPrintClick(View view) {
        if (!connected || printerBinder == null) {
            showSnackbar(getString(R.string.connect_first));
            return;
        }
        if (layoutBitmap == null) {
            showSnackbar(getString(R.string.print_error_empty_string));
            return;
        }
        printerBinder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
                showSuccessDialog((dialog, which) -> finish());
            }

            @Override
            public void onfailed() {
                showSnackbar(getString(R.string.con_has_discon));
            }
        }, new ProcessData() {
            @Override
            public List<byte[]> processDataBeforeSend() {
                // The label is 70 by 40 mm with a 2 mm gap, the same label the connect screens
                // print.
                List<byte[]> list = new ArrayList<>();
                list.add(DataForSendToPrinterTSC.sizeBymm(70.0, 40.0));
                list.add(DataForSendToPrinterTSC.gapBymm(2.0, 0.0));
                list.add(DataForSendToPrinterTSC.cls());
                list.add(DataForSendToPrinterTSC.bitmap(115, 1, 0, layoutBitmap, BitmapToByteData.BmpType.Dithering));
                list.add(DataForSendToPrinterTSC.print(1));
                return list;
            }
        });
    }

    private void showSuccessDialog(DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_title_success)
                .setCancelable(false)
                .setMessage(R.string.printed_successfully)
                .setPositiveButton(R.string.ok, listener)
                .create()
                .show();
    }

    private void showSnackbar(String message) {
        Snackbar.make(container, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(serviceConnection);
    }
}
