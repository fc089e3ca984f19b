// Stand-in for net.posprinter.service.PosprinterService (POS printer SDK, a vendor jar not served here): a
// device stand-in. Its binder takes any valid Bluetooth address as a connected printer, keeps the bytes
// written to it while connected (received()), and answers every call on the main thread as that printer
// would. Nothing is sent over Bluetooth.
package net.posprinter.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PosprinterService extends Service {

    private static final String TAG = "PosprinterService";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PrinterBinder binder = new PrinterBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The bytes the printer received on its current link, in the order written. */
    public byte[] received() {
        synchronized (binder) {
            return binder.received.toByteArray();
        }
    }

    @Override
    public void onDestroy() {
        binder.dropLink();
        super.onDestroy();
    }

    private void succeed(UiExecute execute) {
        if (execute != null) {
            main.post(execute::onsucess);
        }
    }

    private void fail(UiExecute execute) {
        if (execute != null) {
            main.post(execute::onfailed);
        }
    }

    private class PrinterBinder extends Binder implements IMyBinder {

        private String address;
        private final ByteArrayOutputStream received = new ByteArrayOutputStream();
        private final List<UiExecute> listeners = new ArrayList<>();

        @Override
        public synchronized void connectBtPort(String address, UiExecute execute) {
            if (address == null || !BluetoothAdapter.checkBluetoothAddress(address.trim().toUpperCase())) {
                fail(execute);
                return;
            }
            if (this.address != null && !this.address.equals(address.trim())) {
                dropLink();
            }
            this.address = address.trim();
            received.reset();
            succeed(execute);
        }

        @Override
        public synchronized void disconnectCurrentPort(UiExecute execute) {
            if (address == null) {
                fail(execute);
                return;
            }
            succeed(execute);
            dropLink();
        }

        @Override
        public synchronized void write(byte[] data, UiExecute execute) {
            if (address == null || data == null) {
                fail(execute);
                return;
            }
            receive(data);
            succeed(execute);
        }

        @Override
        public void writeDataByYouself(UiExecute execute, ProcessData processData) {
            main.post(() -> {
                synchronized (PrinterBinder.this) {
                    if (address == null || processData == null) {
                        fail(execute);
                        return;
                    }
                    List<byte[]> job = processData.processDataBeforeSend();
                    if (job == null) {
                        fail(execute);
                        return;
                    }
                    for (byte[] data : job) {
                        if (data != null) {
                            receive(data);
                        }
                    }
                    succeed(execute);
                }
            });
        }

        @Override
        public synchronized void acceptdatafromprinter(UiExecute execute) {
            if (address == null) {
                fail(execute);
                return;
            }
            if (execute != null) {
                listeners.add(execute);
            }
        }

        private void receive(byte[] data) {
            received.write(data, 0, data.length);
            Log.d(TAG, "printer " + address + " received " + data.length + " bytes (" + received.size() + " in all)");
        }

        /** Ends the link: every listener of acceptdatafromprinter is told it failed. */
        synchronized void dropLink() {
            address = null;
            for (UiExecute listener : listeners) {
                fail(listener);
            }
            listeners.clear();
        }
    }
}
