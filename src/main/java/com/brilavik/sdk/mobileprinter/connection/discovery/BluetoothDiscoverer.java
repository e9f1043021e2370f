package com.brilavik.sdk.mobileprinter.connection.discovery;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brilavik.sdk.mobileprinter.DiscoveredPrinter;
import com.brilavik.sdk.mobileprinter.PrinterInterface;
import com.brilavik.sdk.mobileprinter.PrinterListener;
import com.brilavik.sdk.mobileprinter.PrinterModel;
import com.brilavik.sdk.mobileprinter.utility.Logging;

import java.util.HashSet;
import java.util.Set;

/**
 * This class is responsible to do printer discovery for the bluetooth
 * connection and create each {@link DiscoveredPrinter} instance
 * based on the information provided from the broadcast that bluetooth
 * discovery has found.
 */
public class BluetoothDiscoverer implements Discoverer {
    public static final String TAG = "BluetoothDiscoverer";
    /**
     * A device qualifies only when every bit of this mask is also set in its class hash code.
     */
    private static final int BLUETOOTH_BASEBAND_PRINTER = 0x00040680;

    private final BluetoothAdapter bluetoothAdapter;
    private final PrinterListener printerListener;
    private final Context context;
    private final PrinterModel printerModel;

    /**
     * Results are only ever added, never cleared, so printers from earlier runs stay in the set.
     * Duplicates are decided by DiscoveredPrinter equality.
     */
    private final Set<DiscoveredPrinter> discoveredPrinterList = new HashSet<DiscoveredPrinter>();
    private boolean isDiscovering = false;
    // Set once the started broadcast of the current scan has been received.
    private boolean isScanStarted = false;

    /**
     * The adapter is fetched once. Receivers are registered on the given context, so the same
     * context must be used to unregister them.
     */
    public BluetoothDiscoverer(PrinterModel model, PrinterListener listener, Context context) {
        this.printerModel = model;
        this.context = context;
        this.printerListener = listener;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * This method is responsible for initiating the Bluetooth discovery for the mobile device.
     *
     * If there is any preceding Bluetooth discovery in progress, the Bluetooth discovery will be cancelled and then a
     * new one will be initiated.
     *
     * The discovery runs asynchronously so the method will not return discovered device immediately. Discovered
     * devices can be retrieved by method {@link #getDiscoveredPrinter()}.
     */
    @Override
    public void startDiscovery() {
        Logging.i(TAG, "", "Start bluetooth discovery. Register bluetooth device broadcast receiver.");

        // If we're already discovering, cancel this discovery before start a new one.
        if (bluetoothAdapter.isDiscovering()) {
            Logging.w(TAG, "", "Bluetooth discovery is running. Stop it and restart.");
            // This must run before the receiver is registered below. It unregisters the receiver
            // and reports code 1 to the listener for the earlier run.
            cancelDiscovery();
        }

        // Set before scanning starts so the finished broadcast is reported as a completion.
        isDiscovering = true;
        isScanStarted = false;

        // Register for broadcasts when discovery has started
        context.registerReceiver(findBtDeviceReceiver, new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED));

        // Register for broadcasts when a device is discovered
        context.registerReceiver(findBtDeviceReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));

        // Register for broadcasts when discovery has finished
        context.registerReceiver(findBtDeviceReceiver, new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));

        // Start to find all device nearby.
        bluetoothAdapter.startDiscovery();
    }

    /**
     * This method is responsible for cancelling Bluetooth discovery for the mobile device.
     */
    @Override
    public void cancelDiscovery() {
        Logging.i(TAG, "", "Cancel bluetooth discovery. Unregister broadcast receiver.");

        // Cleared first so that a finished broadcast caused by this cancel does not also report
        // completion.
        isDiscovering = false;
        bluetoothAdapter.cancelDiscovery();
        try {
            // This throws IllegalArgumentException when the receiver is not registered, for
            // example after discovery already finished. The listener still gets code 1 in that
            // case.
            context.unregisterReceiver(findBtDeviceReceiver);
        } catch (IllegalArgumentException ex) {
            Logging.w(TAG, "", "Ignore: " + ex.getMessage());
        }
        // 1: discovery cancelled
        printerListener.onDiscoveryFinished(1);
    }

    /**
     * This method is used to check if the Bluetooth discovery is performing.
     *
     * @return The running status of Bluetooth discovery.
     */
    @Override
    public boolean isDiscovering() {
        return isDiscovering;
    }

    /**
     * This method is used to get a list containing all the detected Bluetooth related devices. The list returned is a
     * standard list of DiscoveredPrinter objects which should be used by the operator to reference the device.
     *
     * @return A set contains all of discovered printer.
     */
    @Override
    public Set<DiscoveredPrinter> getDiscoveredPrinter() {
        // The live set is returned, so callers see later additions.
        return discoveredPrinterList;
    }

    // Create a BroadcastReceiver for ACTION_FOUND
    private final BroadcastReceiver findBtDeviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // After bluetooth finish single device discovery.
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Get the BluetoothClass object from the Intent
                BluetoothClass deviceClass = intent.getParcelableExtra(BluetoothDevice.EXTRA_CLASS);

                Logging.i(TAG, "", "Found device: "
                        + device.getName() + "(" + device.getAddress() + ")");

                // When discovery finds a device
                if (device != null && deviceClass != null
                        && (deviceClass.hashCode() & BLUETOOTH_BASEBAND_PRINTER) == BLUETOOTH_BASEBAND_PRINTER) {
                    Logging.i(TAG, "", "Device is what we are looking for. Add to list.");
                    DiscoveredPrinter printer = new DiscoveredPrinter(
                            device.getName(),
                            PrinterInterface.PRN_IF_BT,
                            device.getAddress(),
                            null,
                            null
                    );
                    discoveredPrinterList.add(printer);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                isScanStarted = true;
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // A finished broadcast before this scan has started belongs to an earlier run.
                if (!isScanStarted) {
                    return;
                }
                // When bluetooth discovery has finished
                if (isDiscovering) {
                    isDiscovering = false;
                    // 0: discovery completed
                    printerListener.onDiscoveryFinished(0);
                }

                Logging.i(TAG, "", "Unregister bluetooth scanning broadcast receiver.");
                try {
                    // Unregistering here stops broadcasts from later scans by other apps from
                    // reaching this set.
                    context.unregisterReceiver(this);
                } catch (IllegalArgumentException ex) {
                    Logging.w(TAG, "", "Ignore: " + ex);
                }
            }
        }
    };
};
