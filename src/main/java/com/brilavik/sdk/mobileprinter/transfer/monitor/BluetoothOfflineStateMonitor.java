/*
 * Tracks whether one Bluetooth device is linked by listening for system ACL broadcasts. init
 * registers the receiver and starts with the device assumed connected. The receiver sets or clears
 * deviceConnected for broadcasts naming this device. checkOfflineState turns that flag into an
 * ESTABLISHED or LOST callback plus a matching boolean, and clean unregisters the receiver, so it
 * must follow init.
 */
package com.brilavik.sdk.mobileprinter.transfer.monitor;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brilavik.sdk.mobileprinter.transfer.Transporter;
import com.brilavik.sdk.mobileprinter.utility.Logging;

public class BluetoothOfflineStateMonitor extends AbstractOfflineStateMonitor {
  public static final String TAG = BluetoothOfflineStateMonitor.class.getSimpleName();
  private final Context context;
  private final String address;
  private final BroadcastReceiver connectionStateReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      final String action = intent.getAction();
      final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
      // Broadcasts without a device extra, or for another device, are ignored, and the address
      // comparison ignores letter case.
      if (device == null || !device.getAddress().equalsIgnoreCase(address)) {
        return;
      }

      if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
        Logging.i(TAG, address, "Bluetooth is connected!");
        notifyOnlineStateChanged(true);
      } else if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action)) {
        // A disconnect request only logs; the flag changes when the actual disconnect broadcast
        // arrives.
        Logging.i(TAG, address, "Bluetooth is requested to disconnect!");
      } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
        Logging.i(TAG, address, "Bluetooth is disconnected!");
        notifyOnlineStateChanged(false);
      }
    }
  };

  public BluetoothOfflineStateMonitor(Context context, final OfflineStateListener offlineStateListener, final Transporter transporter) {
    super(offlineStateListener, transporter);
    this.context = context;
    // The address is read once here and used as the log tag and to match broadcast devices.
    address = transporter.getClientAddress();
  }

  @Override
  public void init() {
    Logging.i(TAG, address, "Init: register Bluetooth broadcast receiver.");
    final IntentFilter connectedFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
    final IntentFilter requestDisconnectedFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
    final IntentFilter disconnectedFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
    // One receiver instance is registered once for each action, and a single unregister in clean
    // removes all three registrations.
    context.registerReceiver(connectionStateReceiver, connectedFilter);
    context.registerReceiver(connectionStateReceiver, requestDisconnectedFilter);
    context.registerReceiver(connectionStateReceiver, disconnectedFilter);
    // Without this the flag starts false, and checks would report LOST until a connect broadcast
    // arrived for a link that may already exist.
    notifyOnlineStateChanged(true);
  }

  @Override
  public boolean checkOfflineState() {
    // The listener is called on every poll, not only when the state changes.
    if (!deviceConnected) {
      Logging.w(TAG, address, "State is changed to offline!");
      offlineStateListener.onStateChanged(OfflineStateListener.OnlineState.LOST);
      return false;
    } else {
      offlineStateListener.onStateChanged(OfflineStateListener.OnlineState.ESTABLISHED);
      return true;
    }
  }

  @Override
  public void clean() {
    Logging.i(TAG, address, "Unregister Bluetooth broadcast receiver.");
    // Android throws IllegalArgumentException when the receiver is not registered, so this must
    // run only after init and only once.
    context.unregisterReceiver(connectionStateReceiver);
  }
}
