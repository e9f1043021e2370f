/*
 * Finds label printers over USB and, through native code, over the network, and probes single
 * printers by address or by printer ID. start runs the USB scan on the caller's thread before
 * network search begins. Both Java reporting paths store a transport's list in
 * mDiscoveredPrinterMap and pass the listener the merged contents of every key. createUsbPrinter
 * reads the 1284 device ID and a serial number through EPSUsbConnectionManager, then builds the
 * printer ID that probeByPrinterID parses back.
 */
package com.epson.ijprinter.esclabelsdk;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EPSLabelPrinterDiscovery
{
    public static final int CONNECTION_TYPE_NETWORK = 0x01;  // ネットワークで検出する
    public static final int CONNECTION_TYPE_USB     = 0x02;  // USB接続で検出する

    private static final int EPSON_VENDER_ID = 0x04b8;

    /**
     * Both bits set (0x03), so start runs the USB scan and the native network search.
     */
    public static final int CONNECTION_TYPE_ALL = (CONNECTION_TYPE_NETWORK | CONNECTION_TYPE_USB);

    // 正常な結果
    public static final int RESULT_SUCCESS = 0;
    // 通信に問題があった場合
    public static final int RESULT_CONNECTION_ERROR = -1;
    // アプリケーションからの API 呼び出しが無効だった場合
    public static final int RESULT_INVALID_PARAMETER_ERROR = -2;
    // その他のエラーだった場合
    public static final int RESULT_OTHER_ERROR = -100;

    private Context mContext;
    private UsbManager mUsbManager;

    /**
     * Keyed by CONNECTION_TYPE_USB or CONNECTION_TYPE_NETWORK; each put replaces that transport's
     * whole list, and stop clears every key.
     */
    private Map<Integer, List<EPSLabelPrinter>> mDiscoveredPrinterMap;

    /**
     * Set to RESULT_SUCCESS by the constructor and at the end of each USB scan; getResult returns
     * it.
     */
    private int mResult;

    private long mCurrentNativeObj;

    public interface PrinterListUpdateListener
    {
        void onUpdatePrinterList(List<EPSLabelPrinter> printerList);
    }

    native private void nativeStart(PrinterListUpdateListener listener, int searchTimeout);
    native private void nativeStop();
    native private boolean nativeIsBusy();
    native private EPSLabelPrinter nativeProbeByAddress(String address);
    native private EPSLabelPrinter nativeProbeByPrinterID(String printerID);
    static native private void nativeInit();

    public EPSLabelPrinterDiscovery(Context context)
    {
        mResult = RESULT_SUCCESS;

        mDiscoveredPrinterMap = new HashMap<Integer, List<EPSLabelPrinter>>();
        mContext = context;
        mUsbManager = (UsbManager)mContext.getSystemService(Context.USB_SERVICE);
    }

    /**
     * connectionType is a bit mask, and the USB scan, callbacks included, finishes before
     * nativeStart is called. Locking on the class object serializes start across all instances,
     * and any Throwable is printed and swallowed.
     */
    public void start(int connectionType, PrinterListUpdateListener listener, int searchTimeout)
    {
        try
        {
            synchronized (EPSLabelPrinterDiscovery.class)
            {
                if ((connectionType & CONNECTION_TYPE_USB) != 0)
                {
                    startUSBPrinterSearch(listener, searchTimeout);
                }
                if ((connectionType & CONNECTION_TYPE_NETWORK) != 0)
                {
                    nativeStart(listener, searchTimeout);
                }
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only devices with the vendor ID whose permission is already granted; none is requested
     * here. The same list grows across the loop and is re-put before each callback, so every hit
     * reports the USB list so far merged with stored network results. With a null listener nothing
     * is stored or reported.
     */
    private void startUSBPrinterSearch(PrinterListUpdateListener listener, int searchTimeout)
    {
        List<EPSLabelPrinter> list = new ArrayList<EPSLabelPrinter>();
        HashMap<String, UsbDevice> usbDeviceList = mUsbManager.getDeviceList();
        for (UsbDevice usbDevice : usbDeviceList.values())
        {
            if (usbDevice.getVendorId() == EPSON_VENDER_ID)
            {
                if (mUsbManager.hasPermission(usbDevice))
                {
                    EPSLabelPrinter printer = createUsbPrinter(usbDevice);
                    if (printer != null)
                    {
                        list.add(printer);
                        if (listener != null)
                        {
                            mDiscoveredPrinterMap.put(CONNECTION_TYPE_USB, list);
                            listener.onUpdatePrinterList(mergedPrinterList());
                        }
                    }
                }
            }
        }
        mResult = RESULT_SUCCESS;
    }

    /**
     * Returns null if prepareEndpoints fails, the device ID is unreadable, the manufacturer is not
     * one of two exact spellings, or no command-set entry contains the required token. Short 1284
     * keys (MFG, CMD, MDL) are tried before the long forms.
     */
    private EPSLabelPrinter createUsbPrinter(UsbDevice usbDevice)
    {
        EPSLabelPrinter printer = null;

        EPSUsbConnectionManager cm = new EPSUsbConnectionManager();
        cm.prepareUsbManager(mContext);
        cm.setUsbDevice(usbDevice);

        if (cm.prepareEndpoints())
        {
            Map<String, String> deviceIdMap = cm.request1284DeviceId();
            if (deviceIdMap == null)
            {
                return null;
            }

            // Epson以外は弾く
            String manufacturerName = deviceIdMap.get("MFG");
            if (manufacturerName == null)
            {
                manufacturerName = deviceIdMap.get("MANUFACTURER");
            }
            if (!TextUtils.equals(manufacturerName, "EPSON") && !TextUtils.equals(manufacturerName, "Epson"))
            {
                return null;
            }

            // コマンド系はLabel（英字大文字でESCLABEL）であることが条件
            String commandSet = deviceIdMap.get("CMD");
            if (commandSet == null)
            {
                commandSet = deviceIdMap.get("COMMAND SET");
            }
            if (commandSet != null)
            {
                String[] commands = commandSet.split(",");
                boolean found = false;
                for (String command : commands)
                {
                    if (command.contains("ESCLABEL"))
                    {
                        found = true;
                        break;
                    }
                }
                if (!found)
                {
                    return null;
                }
            }
            else
            {
                return null;
            }

            printer = new EPSLabelPrinter();
            printer.setLocation("USB");
            printer.setUsbConnectionManager(cm);
            String modelName = deviceIdMap.get("MDL");
            if (modelName == null)
            {
                modelName = deviceIdMap.get("MODEL");
            }
            printer.setModelName(modelName);

            // ここでシリアルNoも読み出しておく。
            if (cm.openDevice())
            {
                String statusRequestCmd = "~H(IMP,S";

                also:
                if (cm.writePort(statusRequestCmd.getBytes(), statusRequestCmd.length()) == statusRequestCmd.length())
                {
                    byte[] response = cm.readPort();
                    cm.closeDevice();
                    if (response == null)
                    {
                        break also;
                    }

                    // Drops the reply's first 10 and last 3 bytes: a 25-byte reply gives the 12
                    // bytes at offsets 10 to 21.
                    printer.setSerialNumber(new String(response, 10, response.length - 10 - 3));
                }
            }

            // Printer IDの生成
            // MDL名に PID とシリアルNumberを加えています。
            printer.setPrinterID(String.format("%s%s?%04x.%s", "P#0010#D#", printer.getModelName(),
                    usbDevice.getProductId(), printer.getSerialNumber()));

            // The ID set above is prefix, model, '?', product ID as four zero-padded lowercase hex
            // digits, '.', serial; product ID 0x1a gives "001a". probeByPrinterID parses this
            // layout.
            printer.prepareModelInfo(mContext);
        }
        return printer;
    }

    /**
     * If nativeStop throws, the stored results are kept.
     */
    public void stop()
    {
        try
        {
            nativeStop();
            mDiscoveredPrinterMap.clear();
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Any Throwable from the native probe yields null.
     */
    public EPSLabelPrinter probeByAddress(String address)
    {
        EPSLabelPrinter printer = null;
        try
        {
            printer = nativeProbeByAddress(address);
            if (printer != null)
            {
                printer.prepareModelInfo(mContext);
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        return printer;
    }

    private static final String USB_PRINTER_ID_PREFIX = "P#0010#D#";

    /**
     * For the prefix followed by "M1?0a1b.S9", the model is "M1", the product ID is
     * parseInt("0a1b", 16) = 2587 and the serial is "S9". A missing '?' or '.' returns null, and
     * bad hex throws into the catch, also giving null. A null ID goes to the native probe.
     */
    public EPSLabelPrinter probeByPrinterID(String printerID)
    {
        EPSLabelPrinter printer = null;
        try
        {
            if (printerID != null && printerID.startsWith(USB_PRINTER_ID_PREFIX))
            {
                // USB PID + Serial No を含む形式
                int separatorIndexPID = printerID.indexOf("?");
                if (separatorIndexPID < 0)
                {
                    return null;
                }
                String modelName = printerID.substring(USB_PRINTER_ID_PREFIX.length(), separatorIndexPID);

                int separatorIndexSerialNo = printerID.indexOf(".", separatorIndexPID);
                if (separatorIndexSerialNo < 0)
                {
                    return null;
                }

                int productId = Integer.parseInt(printerID.substring(separatorIndexPID + 1, separatorIndexSerialNo), 16);
                String serialNo = printerID.substring(separatorIndexSerialNo + 1);

                // 関連するUSBプリンタを検索
                final List<EPSLabelPrinter> printers = new ArrayList<EPSLabelPrinter>();
                // Each callback replaces the local list, so afterwards it holds the last merged
                // list, stored network entries included; the scan also rewrites the USB entry of
                // mDiscoveredPrinterMap.
                startUSBPrinterSearch(new PrinterListUpdateListener() {
                    @Override
                    public void onUpdatePrinterList(List<EPSLabelPrinter> printerList) {
                        printers.clear();
                        printers.addAll(printerList);
                    }
                }, 5000);

                // The first entry matching product ID, model and serial wins; no match leaves
                // printer null.
                for (EPSLabelPrinter probed : printers)
                {
                    if (probed.getUsbProductId() == productId)
                    {
                        if (TextUtils.equals(probed.getModelName(), modelName))
                        {
                            if (TextUtils.equals(probed.getSerialNumber(), serialNo))
                            {
                                printer = probed;
                                break;
                            }
                        }
                    }
                }
            }
            else
            {
                printer = nativeProbeByPrinterID(printerID);
            }

            if (printer != null)
            {
                printer.prepareModelInfo(mContext);
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        return printer;
    }

    /**
     * Asks the native side only; a Throwable reads as not busy.
     */
    public boolean isBusy()
    {
        boolean busy = false;
        try
        {
            busy = nativeIsBusy();
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        return busy;
    }

    public int getResult()
    {
        return mResult;
    }

    /**
     * Runs prepareModelInfo on each printer, stores the array, wrapped by Arrays.asList without
     * copying, as the network entry, and reports the merged list. With a null listener nothing is
     * stored.
     */
    private void callUpdatePrinterListListener(PrinterListUpdateListener listener, EPSLabelPrinter[] printers)
    {
        if (listener != null)
        {
            for (EPSLabelPrinter printer : printers)
            {
                printer.prepareModelInfo(mContext);
            }

            mDiscoveredPrinterMap.put(CONNECTION_TYPE_NETWORK, Arrays.asList(printers));
            listener.onUpdatePrinterList(mergedPrinterList());
        }
    }

    /**
     * Order follows HashMap iteration, so USB and network entries have no fixed relative order.
     */
    private List<EPSLabelPrinter> mergedPrinterList()
    {
        List<EPSLabelPrinter> list = new ArrayList<>();
        for (List<EPSLabelPrinter> e : mDiscoveredPrinterMap.values())
        {
            list.addAll(e);
        }
        return list;
    }

    /**
     * The library must load before the native init of this class and of EPSLabelPrinter; a failure
     * here makes the class unusable.
     */
    static
    {
        System.loadLibrary("EpsonESCLabelSDK");
        nativeInit();
        EPSLabelPrinter.nativeInit();
    }
}
