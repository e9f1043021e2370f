package com.brilavik.sdk.mobileprinter;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;

import com.brilavik.sdk.mobileprinter.connection.discovery.BluetoothDiscoverer;
import com.brilavik.sdk.mobileprinter.connection.discovery.Discoverer;
import com.brilavik.sdk.mobileprinter.connection.discovery.WiFiDiscoverer;
import com.brilavik.sdk.mobileprinter.utility.ConfigFileReader;
import com.brilavik.sdk.mobileprinter.utility.Logging;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Discovery class for printer discovery.
 * <p> The below is a sample code to discover Printer. </p>
 * <pre>
 * {@code
 * PrinterDiscovery pd = new PrinterDiscovery(this);
 * pd.startDiscoveryPrinter(this, PrinterInterface.PRN_IF_TCP, 1, 10);
 * }
 * </pre>
 *
 */
public class PrinterDiscovery {	
	public final static String TAG = "PrinterDiscovery";
	
	private final String NO_ADDRESS = "";
	
	private final PrinterModel printerModel = PrinterModel.PRN_MODEL_MP_A40;
	
	private Discoverer discoverer;
	
	private final Context context;
	
	/**
	 * Constructs a PrinterDiscovery object.
	 * <p> The constructor sets up the log file in the external files directory.</p>
	 * @param context
	 */
	public PrinterDiscovery(Context context)
	{
		this.context = context;
		Logging.setupLogFile(context.getExternalFilesDir(null).getAbsolutePath());
		Logging.i(TAG, NO_ADDRESS, "============ Discovery Log start ============");
	}
		
	/**
	 * Starts printer discovery on the specified interface.
	 * The end of discovery is notified to the {@link PrinterListener}.
	 * A discovery that is already running is cancelled first.
	 * @param pl A listener notified when discovery is finished.
	 * @param pi PrinterInterface specified for discovery.
	 * @param discoveryRetry Retry count for discovery(1-5). Ignored for Bluetooth.
	 * @param discoveryTimeout Timeout for the discovery(3-60[s]). Ignored for Bluetooth.
	 * @throws PrinterException if a parameter is invalid or discovery could not be started
	 */
	public void startDiscoveryPrinter(PrinterListener pl, PrinterInterface pi, int discoveryRetry, int discoveryTimeout) throws PrinterException
	{
		Logging.i(TAG, NO_ADDRESS, "Start discovery, interface: " + pi
				+ ", retry: " + discoveryRetry + ", timeout: " + discoveryTimeout);
		
		if (pl == null) {
			Logging.e(TAG, NO_ADDRESS, "Printerlistener is null!");
			throw new PrinterException(ErrorCode.ERR_PARAM, "Printerlistener is null!");
		}
		if (pi == null) {
			Logging.e(TAG, NO_ADDRESS, "Printerinterface is null!");
			throw new PrinterException(ErrorCode.ERR_PARAM, "Printerinterface is null!");
		}
		if (pi == PrinterInterface.PRN_IF_USB) {
			throw new PrinterException(ErrorCode.ERR_PARAM, "Can not discovery USB device!");
		}
		if(discoverer != null) {
			if(discoverer.isDiscovering()) {
				Logging.w(TAG, NO_ADDRESS, "Discovery is already running. Stop current discovery and restart a new one.");
				discoverer.cancelDiscovery();
			}
		}
		
		switch(pi) {
			default:
			case PRN_IF_USB:
				throw new PrinterException(ErrorCode.ERR_PARAM, "Unknown interface!");
			case PRN_IF_BT:
				Logging.w(TAG, NO_ADDRESS, "Interface is Bluetooth. Ignore retry and timeout parameter.");

				// Checks if bluetooth is supported and enabled
				BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
				if (adapter == null) {
					Logging.e(TAG, NO_ADDRESS, "Bluetooth is not supported!");
					throw new PrinterException(ErrorCode.ERR_INIT_FAILED, "Bluetooth is not supported!");
				}
				if (adapter.isEnabled() == false) {
					Logging.e(TAG, NO_ADDRESS, "Bluetooth is not enabled!");
					throw new PrinterException(ErrorCode.ERR_INIT_FAILED, "Bluetooth is not enabled!");
				}
				discoverer = new BluetoothDiscoverer(printerModel, pl, context);
				break;
			case PRN_IF_TCP:
				if (discoveryTimeout < 3) {
					Logging.w(TAG, NO_ADDRESS, "timeout < 3, set timeout to 3");
					discoveryTimeout = 3;
				} else if (discoveryTimeout > 60) {
					Logging.w(TAG, NO_ADDRESS, "timeout > 60, set timeout to 60");
					discoveryTimeout = 60;
				}
				
				if (discoveryRetry < 1) {
					Logging.w(TAG, NO_ADDRESS, "retry < 1, set retry to 1");
					discoveryRetry = 1;
				} else if (discoveryRetry > 5){
					Logging.w(TAG, NO_ADDRESS, "retry > 5, set retry to 5");
					discoveryRetry = 5;
				}

				// Checks if wifi is supported and enabled
				WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
				if (wifiManager == null) {
					Logging.e(TAG, NO_ADDRESS, "WiFi is not supported!");
					throw new PrinterException(ErrorCode.ERR_INIT_FAILED, "WiFi is not supported!");
				}
				if (wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
					Logging.e(TAG, NO_ADDRESS, "WiFi is not enabled!");
					throw new PrinterException(ErrorCode.ERR_INIT_FAILED, "WiFi is not enabled!");
				}
				discoverer = new WiFiDiscoverer(printerModel, pl, context, discoveryRetry, discoveryTimeout);
				break;
		}
		
		try {
			ConfigFileReader.setConfigFile(context.getExternalFilesDir(null).getAbsolutePath());
			discoverer.startDiscovery();
		} catch (IOException e) {
			Logging.e(TAG, NO_ADDRESS, "Failed to start discovery: " + e);
			throw new PrinterException(ErrorCode.ERR_INIT_FAILED, "Failed to start disocvery: " + e);
		}
	}
	
	/**
	 * Cancel to discover printer
	 * @throws PrinterException if discovery is not running
	 */
	public void cancelDiscoveryPrinter() throws PrinterException {
		if((discoverer == null) || (discoverer.isDiscovering() == false)) {
			throw new PrinterException(ErrorCode.ERR_INVALID_STATE, "Discovery is not yet started.");
		}
		discoverer.cancelDiscovery();
	}
	
	/**
	 * Get printer found by discovery 
	 * @return List of {@link DiscoveredPrinter}
	 */
	public ArrayList<DiscoveredPrinter> getFoundPrinter() throws PrinterException {		
		ArrayList<DiscoveredPrinter> al = new ArrayList<>();
		for (DiscoveredPrinter dp : discoverer.getDiscoveredPrinter()) {
			al.add(dp);
		}		
		return al;
	}
}
