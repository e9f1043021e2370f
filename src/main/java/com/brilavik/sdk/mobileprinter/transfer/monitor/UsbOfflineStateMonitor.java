/*
 * Tracks whether a USB printer is attached by listening for system attach and detach broadcasts,
 * with a scan of attached devices when the flag disagrees. init registers the receiver and assumes
 * the printer starts attached. checkOfflineState reports ESTABLISHED when the flag and the
 * transporter both say connected. It also reports ESTABLISHED when the transporter is connected
 * and a device with the fixed vendor and product IDs is present and permitted, restoring the flag.
 * Every other case reports LOST, and clean unregisters the receiver.
 */
package com.brilavik.sdk.mobileprinter.transfer.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.brilavik.sdk.mobileprinter.transfer.Transporter;
import com.brilavik.sdk.mobileprinter.utility.Logging;

import java.util.HashMap;
import java.util.Iterator;

public class UsbOfflineStateMonitor extends AbstractOfflineStateMonitor {
  public static final String TAG = UsbOfflineStateMonitor.class.getSimpleName();
  private static final int VENDOR_ID = 0x0619;
  private static final int PRODUCT_ID = 0x0129;
  private final Context context;
  private final String address;
  private final BroadcastReceiver connectionStateReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      final String action = intent.getAction();

      // The intent's device is not inspected, so attaching or detaching any USB device changes the
      // flag.
      if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
        Logging.i(TAG, address, "USB device is attached!");
        notifyOnlineStateChanged(true);
      } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
        Logging.i(TAG, address, "USB device is detached!");
        notifyOnlineStateChanged(false);
      }
    }
  };

  public UsbOfflineStateMonitor(final Context context, final OfflineStateListener offlineStateListener, final Transporter transporter) {
    super(offlineStateListener, transporter);
    this.context = context;
    address = transporter.getClientAddress();
  }

  @Override
  public void init() {
    Logging.i(TAG, address, "Init: register USB broadcast receiver.");
    final IntentFilter attachedFilter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
    final IntentFilter detachedFilter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED);
    context.registerReceiver(connectionStateReceiver, attachedFilter);
    context.registerReceiver(connectionStateReceiver, detachedFilter);
    // Starting true means the first check does not fail just because no attach broadcast has come
    // yet.
    notifyOnlineStateChanged(true);
  }

  @Override
  public boolean checkOfflineState() {
    final UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

    // check transporter state more than deviceConnected
    if (!deviceConnected || !transporter.isConnected()) {

      // Reached when the flag is false or the transporter is down. A down transporter goes
      // straight to LOST, and otherwise the attached-device list decides.
      if (transporter.isConnected()) {
        int vID;
        int pID;
        UsbDevice device = null;
        HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
        Iterator<UsbDevice> itr = deviceList.values().iterator();

        // Stops at the first device matching both IDs. device is cleared after each miss, so it
        // ends null when nothing matches, including for an empty list.
        while (itr.hasNext()) {
          device = itr.next();
          vID = device.getVendorId();
          pID = device.getProductId();

          if ((vID == VENDOR_ID)
                  && (pID == PRODUCT_ID)
                  ) {
            break;
          }
          device = null;
        }

        if (device != null) {
          // A matching printer that the app lacks permission for counts as LOST.
          if (manager.hasPermission(device)) {
            // printer is attached and accessible, so sync the connected flag
            if (!deviceConnected) {
              notifyOnlineStateChanged(true);
            }
            offlineStateListener.onStateChanged(OfflineStateListener.OnlineState.ESTABLISHED);
            return true;
          } else {
            Logging.w(TAG, address, "Usb state is changed to offline!");
            offlineStateListener.onStateChanged(OfflineStateListener.OnlineState.LOST);
            return false;
          }
        } else {
          Logging.w(TAG, address, "Usb state is changed to offline!");
          offlineStateListener.onStateChanged(OfflineStateListener.OnlineState.LOST);
          return false;
        }
      } else {
        Logging.w(TAG, address, "Usb state is changed to offline!");
        offlineStateListener.onStateChanged(OfflineStateListener.OnlineState.LOST);
        return false;
      }
    } else {
      offlineStateListener.onStateChanged(OfflineStateListener.OnlineState.ESTABLISHED);
      return true;
    }

  }

  @Override
  public void clean() {
    Logging.i(TAG, address, "Unregister USB broadcast receiver.");
    context.unregisterReceiver(connectionStateReceiver);
  }
}
