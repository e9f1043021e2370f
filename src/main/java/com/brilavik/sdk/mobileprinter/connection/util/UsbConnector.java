/*
 * Finds an attached USB device by a fixed vendor and product id during construction and gives it
 * to a UsbController created at the same time. If the device is missing or permission has not been
 * granted, the constructor fails with ERR_ACCESS. In the permission case a request is sent first,
 * so a later construction can succeed once the user agrees. connect does no I/O and returns that
 * same controller every time.
 */
package com.brilavik.sdk.mobileprinter.connection.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.brilavik.sdk.mobileprinter.ErrorCode;
import com.brilavik.sdk.mobileprinter.PrinterException;
import com.brilavik.sdk.mobileprinter.PrinterModel;
import com.brilavik.sdk.mobileprinter.connection.Controller;
import com.brilavik.sdk.mobileprinter.utility.Logging;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

public class UsbConnector extends BaseConnector {

	/** TAG for class name (used for write log) */
	public static final String TAG = UsbConnector.class.getSimpleName();

	private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
	private static final int VENDOR_ID = 0x0619; //1561
	private static final int PRODUCT_ID = 0x0129; //297

	private UsbController usbController;
	/**
	 * This field hides the protected field of the same name in BaseConnector, and both hold the
	 * same value.
	 */
	private final PrinterModel printerModel;

	/**
	 * Construct method.
	 *
	 * @param context application context
	 * @throws PrinterException If the USB device is not found or not permitted
	 */
	public UsbConnector(Context context, PrinterModel printerModel) throws PrinterException {
		super(context, printerModel);

		// The controller must exist before the permission check, because checkUSBPermission stores
		// the found device in it.
		usbController = new UsbController(context, printerModel);
		this.printerModel = printerModel;

		try {
			checkUSBPermission(context);
		} catch (IOException e) {
			// Any failure to find the device or get permission turns into ERR_ACCESS, so no
			// connector is returned without a permitted device.
			throw new PrinterException(ErrorCode.ERR_ACCESS, e.toString());
		}
	}

	public void checkUSBPermission(Context context) throws IOException {
		// FLAG_MUTABLE lets the system add the device and the grant result to the broadcast
		// intent, and setPackage limits delivery to this app.
		PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0,
				new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE);
		UsbManager manager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
		HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
		Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
		UsbDevice usbDevice = null;
		// The first device matching both ids is taken, and any others are ignored.
		while (deviceIterator.hasNext()) {
			UsbDevice device = deviceIterator.next();
			int vid = device.getVendorId();
			int pid = device.getProductId();
			if(vid == VENDOR_ID && pid == PRODUCT_ID) {
				usbDevice = device;
				break;
			}
		}
		if (usbDevice == null) {
			throw new IOException("No USB device found!");
		}

		// requestPermission only asks. The answer arrives later as a broadcast, so this
		// construction still fails now.
		if (!manager.hasPermission(usbDevice)) {
			Logging.w(TAG, "USB device", "No USB permission. Request.");
			manager.requestPermission(usbDevice, permissionIntent);
			throw new IOException("Do not have USB permission!");
		} else {
			Logging.i(TAG, "USB device", "USB permission is granted. Set device info.");
			usbController.setDeviceInfo(usbDevice);
		}
	}

	/**
	 * @see Connector#connect()
	 */
	@Override
	public Controller connect() throws IOException, InterruptedException {
		// Returns the controller built in the constructor. No connection is opened here, and every
		// call returns the same instance.
		return usbController;
	}
}
