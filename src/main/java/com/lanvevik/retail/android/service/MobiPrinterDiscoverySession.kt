/*
 * Publishes printers to the Android print framework for a print service and answers the
 * framework's capability requests for them. When discovery starts, the session loads the stored
 * printer rows through the view model. It then lists bonded Bluetooth devices whose class marks
 * them as imaging devices and whose address matches a stored row of type 0, plus one Wi-Fi entry
 * built from the app settings. Each printer id is an address followed by "@@@bluetooth" or
 * "@@@wifi". When the framework starts tracking a printer, an IO coroutine builds its
 * capabilities, and a main-thread coroutine then either replaces that printer's entry with the
 * result or removes the printer.
 */
package com.lanvevik.retail.android.service

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.print.PrintAttributes
import android.print.PrintAttributes.Margins
import android.print.PrintAttributes.MediaSize
import android.print.PrintAttributes.Resolution
import android.print.PrinterCapabilitiesInfo
import android.print.PrinterId
import android.print.PrinterInfo
import android.printservice.PrintService
import android.printservice.PrinterDiscoverySession
import android.util.Log
import androidx.core.app.ActivityCompat
import com.lanvevik.retail.android.domain.CDPrinter
import com.lanvevik.retail.android.domain.PrinterTypes
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.room.entity.PrintersEntity
import com.lanvevik.retail.android.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.ArrayList

/**
 * Package-level list that lives for the whole process and is shared by every instance and file
 * that refers to it.
 */
var arrayListWifi = ArrayList<CDPrinter>()

/**
 * Built with the print service that creates the printer ids, the settings row that picks the
 * default paper size and the Wi-Fi entry, the view model that reads stored printers, and a context
 * used for permission checks.
 */
class MobiPrinterDiscoverySession(private val mPrintService: PrintService, val appControl: AppControlEntity, val viewModel: MainViewModel, val context: Context) : PrinterDiscoverySession() {


    // Reassigned at each Bluetooth search. When it is null, the bonded-device loops get an empty
    // set through orEmpty, so no Bluetooth entry is added.
    private var mBluetoothAdapter: BluetoothAdapter? = null
    // Stored rows loaded at discovery start. searchAllBluetooth runs its own query and does not
    // read this field.
    var printerListFromRoom: List<PrintersEntity>? = null

    companion object {
        private const val MM_IN_MILS = 39.3700787

        /**
         * Return a List of Wifi printers from a List of CDPrinter objects that have been
         * discovered.
         */
        fun getWifiPrinterList(allPrinters: ArrayList<CDPrinter>): ArrayList<CDPrinter> {
            val printersFromIps = ArrayList<CDPrinter>()
            for (currentPrinter in allPrinters) {
                // The !! throws a NullPointerException on a printer with no type, so every entry
                // passed in must carry one.
                if (currentPrinter.mPrinterType!! == PrinterTypes.WIFI) {
                    printersFromIps.add(currentPrinter)
                }
            }
            return printersFromIps
        }

    }

    internal val TAG = "MobiPrinterDiscoverySession"
    // The priority list is ignored. Every printer found reaches the framework in the single
    // addPrinters call at the end of searchAllBluetooth.
    override fun onStartPrinterDiscovery(priorityList: List<PrinterId>) {
        Log.e(TAG, "onStartPrinterDiscovery()")

        // The calling thread waits for this one query on IO, so printerListFromRoom is assigned
        // before the Bluetooth search starts.
        printerListFromRoom = runBlocking(Dispatchers.IO) { viewModel.getAllPrinterPlain() }

        searchAllBluetooth()

    }

    // Turns each CDPrinter into an idle PrinterInfo. The id is the address plus "@@@wifi" and the
    // shown name is the address itself, so the !! throws if any address is null.
    private fun onPrintersDiscovered_wifi(printers: List<CDPrinter>) {
        Log.e(TAG, "Wifi: ====size==>" + printers.size)
        // Tell system about new printers

        Log.e(TAG, "Wifi: onPrintersDiscovered(" + printers + ")")
        val discovery_printers = ArrayList<PrinterInfo>(printers.size)
        for (i in printers.indices) {
            val cdPrinter = printers[i]
            val id = mPrintService.generatePrinterId(
                cdPrinter.mAddress + "@@@wifi"
            )
            discovery_printers.add(
                PrinterInfo.Builder(id, cdPrinter.mAddress!!, PrinterInfo.STATUS_IDLE)
                    .build()
            )
        }
        addPrinters(discovery_printers)
    }

    // Works like the Wi-Fi variant but uses the "@@@bluetooth" suffix and the friendly name as the
    // shown name. One address therefore gets a different id for each transport.
    private fun onPrintersDiscovered_bluetooth(printers: List<CDPrinter>) {
        Log.e(TAG, "onPrintersDiscovered_bluetooth()")
        Log.e(TAG, "BLUETOOTH: ====size==>" + printers.size)
        // Tell system about new printers

        Log.e(TAG, "BLUETOOTH: onPrintersDiscovered(" + printers + ")")
        val discovery_printers = ArrayList<PrinterInfo>(printers.size)
        for (i in printers.indices) {
            val discoveredPrinter = printers[i]

            val id = mPrintService.generatePrinterId(
                discoveredPrinter.mAddress + "@@@bluetooth")
            discovery_printers.add(
                PrinterInfo.Builder(id, discoveredPrinter.mFriendlyName, PrinterInfo.STATUS_IDLE)
                    .build()
            )
        }
        addPrinters(discovery_printers)
    }

    // Builds the same capabilities for every printer, because the url is only logged. The size
    // named by appControl.defaultPaperSizePrintService is added first and marked as the default,
    // and any value not matched falls back to ISO A4. The full list of sizes is then added as
    // non-defaults.
    internal fun checkPrinter(url: String, printerId: PrinterId): PrinterCapabilitiesInfo {

        Log.e(TAG, "checkPrinter()")
        // Logs only the part before the first "@@@". For an id built here, such as X@@@wifi, that
        // part is X.
        Log.e("-----url------>","-----url------>"+url.split("@@@")[0])

        val b = PrinterCapabilitiesInfo.Builder(printerId)

        // Custom sizes take width and height in thousandths of an inch, so this one is 2000 by
        // 1000 mils, or 2 by 1 inches. The id and the label share one string, the same string the
        // when below compares with the stored setting.
        val size001 = MediaSize("C_200_100","C_200_100", 2000, 1000)
        val size002 = MediaSize("C_200_150","C_200_150", 2000, 1500)
        val size003 = MediaSize("C_200_200","C_200_200", 2000, 2000)
        val size004 = MediaSize("C_200_250","C_200_250", 2000, 2500)
        val size005 = MediaSize("C_200_300","C_200_300", 2000, 3000)
        val size006 = MediaSize("C_200_350","C_200_350", 2000, 3500)
        val size007 = MediaSize("C_200_400","C_200_400", 2000, 4000)

        // Sizes 3000 mils wide run from 1000 to 6000 mils tall, and the 4000-mil-wide sizes below
        // run up to 8000.
        val size008 = MediaSize("C_300_100","C_300_100", 3000, 1000)
        val size009 = MediaSize("C_300_200","C_300_200", 3000, 2000)
        val size010 = MediaSize("C_300_300","C_300_300", 3000, 3000)
        val size011 = MediaSize("C_300_400","C_300_400", 3000, 4000)
        val size012 = MediaSize("C_300_500","C_300_500", 3000, 5000)
        val size013 = MediaSize("C_300_600","C_300_600", 3000, 6000)

        val size014 = MediaSize("C_400_100","C_400_100", 4000, 1000)
        val size015 = MediaSize("C_400_200","C_400_200", 4000, 2000)
        val size016 = MediaSize("C_400_300","C_400_300", 4000, 3000)
        val size017 = MediaSize("C_400_400","C_400_400", 4000, 4000)
        val size018 = MediaSize("C_400_500","C_400_500", 4000, 5000)
        val size019 = MediaSize("C_400_600","C_400_600", 4000, 6000)
        val size020 = MediaSize("C_400_700","C_400_700", 4000, 7000)
        val size021 = MediaSize("C_400_800","C_400_800", 4000, 8000)


        Log.e(TAG,"defaultPaperSizePrintService, "+appControl.defaultPaperSizePrintService)
        // Only this when passes true, so exactly one size is marked as the default. That same size
        // appears again in the list below, added with false.
        when (appControl.defaultPaperSizePrintService) {
            "ISO_A0" -> b.addMediaSize(MediaSize.ISO_A0, true)
            "ISO_A1" -> b.addMediaSize(MediaSize.ISO_A1, true)
            "ISO_A2" -> b.addMediaSize(MediaSize.ISO_A2, true)
            "ISO_A3" -> b.addMediaSize(MediaSize.ISO_A3, true)
            "ISO_A4" -> b.addMediaSize(MediaSize.ISO_A4, true)
            "ISO_A5" -> b.addMediaSize(MediaSize.ISO_A5, true)
            "ISO_A6" -> b.addMediaSize(MediaSize.ISO_A6, true)
            "ISO_A7" -> b.addMediaSize(MediaSize.ISO_A7, true)
            "ISO_A8" -> b.addMediaSize(MediaSize.ISO_A8, true)
            "ISO_A9" -> b.addMediaSize(MediaSize.ISO_A9, true)

            "ISO_B0" -> b.addMediaSize(MediaSize.ISO_B0, true)
            "ISO_B1" -> b.addMediaSize(MediaSize.ISO_B1, true)
            "ISO_B2" -> b.addMediaSize(MediaSize.ISO_B2, true)
            "ISO_B3" -> b.addMediaSize(MediaSize.ISO_B3, true)
            "ISO_B4" -> b.addMediaSize(MediaSize.ISO_B4, true)
            "ISO_B5" -> b.addMediaSize(MediaSize.ISO_B5, true)
            "ISO_B6" -> b.addMediaSize(MediaSize.ISO_B6, true)
            "ISO_B7" -> b.addMediaSize(MediaSize.ISO_B7, true)
            "ISO_B8" -> b.addMediaSize(MediaSize.ISO_B8, true)
            "ISO_B9" -> b.addMediaSize(MediaSize.ISO_B9, true)

            "ISO_C0" -> b.addMediaSize(MediaSize.ISO_C0, true)
            "ISO_C1" -> b.addMediaSize(MediaSize.ISO_C1, true)
            "ISO_C2" -> b.addMediaSize(MediaSize.ISO_C2, true)
            "ISO_C3" -> b.addMediaSize(MediaSize.ISO_C3, true)
            "ISO_C4" -> b.addMediaSize(MediaSize.ISO_C4, true)
            "ISO_C5" -> b.addMediaSize(MediaSize.ISO_C5, true)
            "ISO_C6" -> b.addMediaSize(MediaSize.ISO_C6, true)
            "ISO_C7" -> b.addMediaSize(MediaSize.ISO_C7, true)
            "ISO_C8" -> b.addMediaSize(MediaSize.ISO_C8, true)
            "ISO_C9" -> b.addMediaSize(MediaSize.ISO_C9, true)

            "ISO_A10" -> b.addMediaSize(MediaSize.ISO_A10, true)
            "ISO_B10" -> b.addMediaSize(MediaSize.ISO_B10, true)
            "ISO_C10" -> b.addMediaSize(MediaSize.ISO_C10, true)

            "C_200_100" -> b.addMediaSize(size001, true)
            "C_200_150" -> b.addMediaSize(size002, true)
            "C_200_200" -> b.addMediaSize(size003, true)
            "C_200_250" -> b.addMediaSize(size004, true)
            "C_200_300" -> b.addMediaSize(size005, true)
            "C_200_350" -> b.addMediaSize(size006, true)
            "C_200_400" -> b.addMediaSize(size007, true)

            "C_300_100" -> b.addMediaSize(size008, true)
            "C_300_200" -> b.addMediaSize(size009, true)
            "C_300_300" -> b.addMediaSize(size010, true)
            "C_300_400" -> b.addMediaSize(size011, true)
            "C_300_500" -> b.addMediaSize(size012, true)
            "C_300_600" -> b.addMediaSize(size013, true)

            "C_400_100" -> b.addMediaSize(size014, true)
            "C_400_200" -> b.addMediaSize(size015, true)
            "C_400_300" -> b.addMediaSize(size016, true)
            "C_400_400" -> b.addMediaSize(size017, true)
            "C_400_500" -> b.addMediaSize(size018, true)
            "C_400_600" -> b.addMediaSize(size019, true)
            "C_400_700" -> b.addMediaSize(size020, true)
            "C_400_800" -> b.addMediaSize(size021, true)
            else -> b.addMediaSize(MediaSize.ISO_A4, true)
        }
        // Every size is added whatever the default is: the custom sizes first, then ISO A0 to A10,
        // B0 to B10 and C0 to C10.
        b.addMediaSize(size001, false)
        b.addMediaSize(size002, false)
        b.addMediaSize(size003, false)
        b.addMediaSize(size004, false)
        b.addMediaSize(size005, false)
        b.addMediaSize(size006, false)
        b.addMediaSize(size007, false)

        b.addMediaSize(size008, false)
        b.addMediaSize(size009, false)
        b.addMediaSize(size010, false)
        b.addMediaSize(size011, false)
        b.addMediaSize(size012, false)
        b.addMediaSize(size013, false)

        b.addMediaSize(size014, false)
        b.addMediaSize(size015, false)
        b.addMediaSize(size016, false)
        b.addMediaSize(size017, false)
        b.addMediaSize(size018, false)
        b.addMediaSize(size019, false)
        b.addMediaSize(size020, false)
        b.addMediaSize(size021, false)
        b.addMediaSize(MediaSize.ISO_A0, false)
        b.addMediaSize(MediaSize.ISO_A1, false)
        b.addMediaSize(MediaSize.ISO_A2, false)
        b.addMediaSize(MediaSize.ISO_A3, false)
        b.addMediaSize(MediaSize.ISO_A4, false)
        b.addMediaSize(MediaSize.ISO_A5, false)
        b.addMediaSize(MediaSize.ISO_A6, false)
        b.addMediaSize(MediaSize.ISO_A7, false)
        b.addMediaSize(MediaSize.ISO_A8, false)
        b.addMediaSize(MediaSize.ISO_A9, false)
        b.addMediaSize(MediaSize.ISO_A10, false)
        b.addMediaSize(MediaSize.ISO_B0, false)
        b.addMediaSize(MediaSize.ISO_B1, false)
        b.addMediaSize(MediaSize.ISO_B2, false)
        b.addMediaSize(MediaSize.ISO_B3, false)
        b.addMediaSize(MediaSize.ISO_B4, false)
        b.addMediaSize(MediaSize.ISO_B5, false)
        b.addMediaSize(MediaSize.ISO_B6, false)
        b.addMediaSize(MediaSize.ISO_B7, false)
        b.addMediaSize(MediaSize.ISO_B8, false)
        b.addMediaSize(MediaSize.ISO_B9, false)
        b.addMediaSize(MediaSize.ISO_B10, false)
        b.addMediaSize(MediaSize.ISO_C0, false)
        b.addMediaSize(MediaSize.ISO_C1, false)
        b.addMediaSize(MediaSize.ISO_C2, false)
        b.addMediaSize(MediaSize.ISO_C3, false)
        b.addMediaSize(MediaSize.ISO_C4, false)
        b.addMediaSize(MediaSize.ISO_C5, false)
        b.addMediaSize(MediaSize.ISO_C6, false)
        b.addMediaSize(MediaSize.ISO_C7, false)
        b.addMediaSize(MediaSize.ISO_C8, false)
        b.addMediaSize(MediaSize.ISO_C9, false)
        b.addMediaSize(MediaSize.ISO_C10, false)



        // Every printer reports a single resolution of 600 by 600 dpi, which is also the default.
        b.addResolution(Resolution("0", "MobiPrint", 600, 600), true)
        // The first argument is a bit mask of allowed modes, here colour and monochrome, and the
        // second argument makes colour the default.
        b.setColorModes(
            PrintAttributes.COLOR_MODE_COLOR or PrintAttributes.COLOR_MODE_MONOCHROME,
            PrintAttributes.COLOR_MODE_COLOR)

        // Zero minimum margins let content reach the edge of the paper.
        b.setMinMargins(Margins(0, 0, 0, 0))

        return b.build()
    }


    // Runs on the main thread because it changes the session's printer list. A null capabilities
    // value removes the printer. Otherwise every listed printer is passed to addPrinters again,
    // and only the matching one is rebuilt as idle with its old name and the new capabilities.
    private fun onPrinterChecked(printerId: PrinterId, printerCapabilitiesInfo: PrinterCapabilitiesInfo?) {
        Log.e(TAG, "onPrinterChecked()")
        GlobalScope.launch(Dispatchers.Main) {
            if(printerCapabilitiesInfo == null){
                val printerIds = ArrayList<PrinterId>()
                printerIds.add(printerId)
                removePrinters(printerIds)
                Log.e("------->","---removePrinters---->")
            } else {
                val updatedPrinterInfoArrayList: ArrayList<PrinterInfo> = ArrayList<PrinterInfo>()
                // printers is the session's current list. For example, with X and Y listed and X
                // checked, the new list holds a rebuilt X with capabilities and the unchanged Y.
                for (printerInfo in printers) {
                    if (printerInfo.id == printerId) {
                        val printerBuilder: PrinterInfo.Builder =
                            PrinterInfo.Builder(printerId, printerInfo.name, PrinterInfo.STATUS_IDLE)
                        updatedPrinterInfoArrayList.add(
                            printerBuilder.setCapabilities(printerCapabilitiesInfo).build()
                        )
                    } else {
                        updatedPrinterInfoArrayList.add(printerInfo)
                    }
                }
                addPrinters(updatedPrinterInfoArrayList)
            }
        }
    }

    /**
     * 블루투스 디바이스가 프린터임을 확인한다.
     * */
    private fun isBluetoothPrinter(bluetoothDevice: BluetoothDevice): Boolean {

        if (ActivityCompat.checkSelfPermission(context,Manifest.permission.BLUETOOTH_CONNECT)
            != PackageManager.PERMISSION_GRANTED) {
            if (bluetoothDevice.bluetoothClass.majorDeviceClass == BluetoothClass.Device.Major.IMAGING || bluetoothDevice.bluetoothClass.majorDeviceClass == BluetoothClass.Device.Major.UNCATEGORIZED) {
                return true
            }
        }
        return false
    }

    /**
     * 블루투스 프린터 검색
     * */
    private fun searchAllBluetooth(){
        Log.e(TAG, "searchAllBluetooth()")

        // The default adapter is looked up again on every search.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        // The caller waits for this one query on IO.
        val printers : List<PrintersEntity>? = runBlocking(Dispatchers.IO) { viewModel.getAllPrinterPlain() }
        // Collects both the Bluetooth and the Wi-Fi entries, so the framework receives them in one
        // addPrinters call.
        val list = java.util.ArrayList<PrinterInfo>()

        // 1664: imaging printer device class
        if (Build.VERSION.SDK_INT >= 31) {
            if (ActivityCompat.checkSelfPermission(context,Manifest.permission.BLUETOOTH_CONNECT)
                == PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "블루투스 활성화 됨")
                for (device in mBluetoothAdapter?.bondedDevices.orEmpty()) {
                    // A bonded device must match both the full class and the IMAGING major class.
                    // Its address must also appear in the stored rows.
                    if (device.bluetoothClass.getDeviceClass() == 1664 && device.bluetoothClass.getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {
                        Log.e(TAG, "프린터 리스트 추가 Bluetooth: " + device.name)
                        // The !! throws if the query returned null. Each stored row with this
                        // address and printer_type 0 adds its own entry, and rows of any other
                        // type add nothing.
                        printers!!.forEach { printerDatum ->
                            if(printerDatum.address == device.address){
                                when(printerDatum.printer_type){
                                    0 -> {
                                        val printerId = mPrintService.generatePrinterId(device.address + "@@@bluetooth")
                                        // The shown name gets a "[Bluetooth] " prefix. The id
                                        // keeps the raw address, so checkPrinter can split it at
                                        // "@@@".
                                        val builder = PrinterInfo.Builder(printerId,"[Bluetooth] " + device.name, PrinterInfo.STATUS_IDLE)
                                        list.add(builder.build())
                                        Log.e(TAG, "프린터 리스트 추가 Bluetooth: " + device.name+" 추가됨")
                                    }
                                    else -> {

                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                Log.e(TAG, "Android OS 12+, BLUETOOTH_CONNECT is not granted.")
            }

        } else {
            Log.e(TAG, "블루투스 활성화 됨")
            // Below API 31 the same filter runs without a runtime permission check.
            for (device in mBluetoothAdapter?.bondedDevices.orEmpty()) {
                if (device.bluetoothClass.getDeviceClass() == 1664 && device.bluetoothClass.getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {
                    Log.e(TAG, "프린터 리스트 추가 Bluetooth: " + device.name)
                    printers!!.forEach { printerDatum ->
                        if(printerDatum.address == device.address){
                            when(printerDatum.printer_type){
                                0 -> { // BLUETOOTH
                                    val printerId = mPrintService.generatePrinterId(device.address + "@@@bluetooth")
                                    val builder = PrinterInfo.Builder(printerId,"[Bluetooth] " + device.name, PrinterInfo.STATUS_IDLE)
                                    list.add(builder.build())
                                    Log.e(TAG, "프린터 리스트 추가 Bluetooth: " + device.name+" 추가됨")
                                }
                                else -> {

                                }
                            }
                        }
                    }
                }
            }
        }

        Log.e(TAG, "프린터 리스트 추가 Wifi: " + appControl.printerModel)
        // The Wi-Fi entry comes only from the app settings. It is added when the settings say the
        // printer is not Bluetooth and is connected, with the stored MAC address in the id and the
        // model as the name.
        if(!appControl.isBluetooth){
            if(appControl.isConnected){
                Log.e(TAG, "프린터 리스트 추가 Wifi: " + appControl.printerModel + ", "+appControl.macAddress+", "+appControl.printerNickName + " 추가 전 ")

                // An exception while building this entry is logged and skipped, and the Bluetooth
                // entries are still added below.
                try {
                    val printerId = mPrintService.generatePrinterId(appControl.macAddress + "@@@wifi") // mac
                    val builder = PrinterInfo.Builder(printerId,"[Wifi] "+appControl.printerModel, PrinterInfo.STATUS_IDLE)
                    list.add(builder.build())
                    Log.e(TAG, "프린터 리스트 추가 Wifi: " + appControl.printerModel+" 추가됨")
                } catch (cmdParseException: Exception) {
                    Log.e(TAG, "프린터 리스트 추가 Wifi: 예외 - "+cmdParseException.message)
                }
            }
        }

        // Called even when the list is empty.
        addPrinters(list)


    }



    override fun onStopPrinterDiscovery() {
       Log.e(TAG,"onStopPrinterDiscovery()")
    }

    // Only logs, so listed printers are not checked again at this point.
    override fun onValidatePrinters(printerIds: List<PrinterId>) {
        Log.e(TAG, "onValidatePrinters()")
    }

    // Capabilities are computed on an IO coroutine and then handed to onPrinterChecked, which
    // switches to the main thread before it changes the list.
    override fun onStartPrinterStateTracking(printerId: PrinterId) {
        Log.e(TAG, "onStartPrinterStateTracking() 진입")
        GlobalScope.launch(Dispatchers.IO) {
            var result = false
            var tempPrinterCapabilitiesInfo : PrinterCapabilitiesInfo ?= null
            // The block returns true even when checkPrinter throws. In that case the capabilities
            // stay null, and onPrinterChecked removes the printer.
            val job = async {
                try {
                    Log.e(TAG, "Checking printer status: $printerId")
                    val url = printerId.localId

                    // localId is the string that was passed to generatePrinterId, for example an
                    // address followed by "@@@wifi".
                    val checkPrinter = checkPrinter(url!!,printerId)

                    tempPrinterCapabilitiesInfo = checkPrinter

                } catch (e: Exception) {
                    Log.e(TAG, "Failed to check printer -  $printerId: $e")
                    // Ignore for now
                }
                true
            }

            result= job.await()

            if(result){
                onPrinterChecked(printerId,tempPrinterCapabilitiesInfo)
            }

        }
    }

    override fun onStopPrinterStateTracking(printerId: PrinterId) {
        Log.e(TAG, "onStopPrinterStateTracking()")
    }

    override fun onDestroy() {
    }

}
