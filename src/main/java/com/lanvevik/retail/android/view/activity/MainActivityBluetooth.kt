/*
 * Connects to a paired printer by brand, probes an unknown device's brand and model, tracks
 * Android's discovery and bonding events, and posts the printer list to the server. The probe
 * tries Zebra, then Brother, then Brother type B, then Honeywell, and stops at the first brand
 * that answers. If none answers, it broadcasts ACTION_MODEL_CHECK_FAILED with the device's
 * address. Discovered devices go into the activity's paired and not-paired lists, keyed by MAC
 * address. These lists, connZebra and pairedPrinters are activity fields that other MainActivity
 * code also reads.
 */
package com.lanvevik.retail.android.view.activity

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.util.Log
import com.brother.ptouch.sdk.Printer
import com.brother.ptouch.sdk.PrinterInfo
import com.brother.ptouch.sdk.TimeoutSetting
import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3
import com.zebra.sdk.comm.BluetoothConnection
import com.zebra.sdk.comm.ConnectionException
import com.zebra.sdk.printer.SGD
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Makes the paired [device] the connected printer: AppControl, toolbar subtitles and the brand's
 * ACTION_CONNECTED_* broadcast.
 */
internal suspend fun MainActivity.connectBondedBluetooth(device: CustomBluetoothDevice) {
    // The started broadcast goes out before any state changes. In this function, only the two
    // Brother branches and the else branch send ACTION_AUTO_CONNECTION_ENDED.
    broadcastUpdate(ACTION_AUTO_CONNECTION_STARTED)
    // Both fields get the same device object.
    connectedBluetooth = device
    connectedBluetoothPrinter = device
    selectedManufacturer = device.manufacturer
    // For example, printerModel "RW 420" gives "RW 420 (Bluetooth)".
    selectedPrinter = device.printerModel + " (Bluetooth)"
    // The toolbar is updated on the main thread. This job is launched and not awaited, so the
    // brand connection below starts without waiting for it.
    GlobalScope.launch(Dispatchers.Main) {
        setMainToolbarSubTitle()
        setSubToolbarSubTitle()
    }
    // The manufacturer must match one of these strings exactly. Any other value, including an
    // empty one, goes to autoConnect2_7.
    when (device.manufacturer) {
        "Zebra Technologies" -> MainActivityAutoConnect2_5(this, device).invoke()
        "Brother", "Brother Type B" -> {
            MainActivityAutoConnect2_6(this, device)()
            // One branch serves both Brother kinds, and the manufacturer string picks which
            // connected broadcast is sent.
            broadcastUpdate(if (device.manufacturer == "Brother") ACTION_CONNECTED_BROTHER else ACTION_CONNECTED_BROTHER_TYPE_B)
            broadcastUpdate(ACTION_AUTO_CONNECTION_ENDED)
        }
        "Honeywell" -> autoConnect2_8(device)
        "Sewoo" -> autoConnect2_9(device)
        "Seiko" -> MainActivityAutoConnect2_10(this, device)()
        else -> {
            autoConnect2_7(device)
            broadcastUpdate(ACTION_AUTO_CONNECTION_ENDED)
        }
    }
}

/**
 * Asks the printer for its model over Bluetooth and stores it: Zebra (SGD device.product_name),
 * then Brother (status bytes 3 and 4), Brother type B (~!T), and a Honeywell by its device name.
 */
internal fun MainActivity.checkAndUpdateModelAndManufacturer(customDevice: CustomBluetoothDevice) {
    // Every probe does blocking Bluetooth I/O, so the whole chain runs on the IO dispatcher and
    // this function returns at once.
    GlobalScope.launch(Dispatchers.IO) {
        // A Ref holder lets checkZebraModel read the product name it is handed.
        val resultZebra = Ref.ObjectRef<String>()
        resultZebra.element = ""
        try {
            // Because open() runs inside apply, connZebra is assigned only after the open
            // succeeds.
            connZebra = BluetoothConnection(customDevice.bluetoothDevice.address).apply { open() }
            resultZebra.element = SGD.GET("device.product_name", connZebra)
        } catch (e: ConnectionException) {
            Log.e(TAG, "checkAndUpdateModelAndManufacturer() - Zebra: " + e.message)
        }
        // A non-empty product name means the device is a Zebra. The connection is left open for
        // checkZebraModel, and the later probes are skipped.
        if (resultZebra.element.isNotEmpty()) {
            checkZebraModel(this@checkAndUpdateModelAndManufacturer, Ref.BooleanRef(), customDevice, resultZebra)
            return@launch
        }
        // The Zebra link is closed only on this non-Zebra path, before the Brother SDK probe.
        connZebra?.close()
        val brotherModel = Ref.ObjectRef<String>().apply { element = brotherModelName(customDevice) }
        if (brotherModel.element.isNotEmpty()) {
            // Any Brother model ends the chain, but the success broadcast goes out only when the
            // job returns true.
            if (MainActivityCheckAndUpdateModelAndManufacturer10TempJob1(this@checkAndUpdateModelAndManufacturer, customDevice, brotherModel)()) {
                broadcastUpdate(ACTION_MODEL_CHECK_BROTHER_SUCCEED)
            }
            return@launch
        }
        // The three-argument overload reports through this flag. If it throws, the error is logged
        // and the flag is read as it was left.
        val isBrotherTypeB = Ref.BooleanRef()
        try {
            checkAndUpdateModelAndManufacturer(customDevice, isBrotherTypeB, Ref.BooleanRef())
        } catch (e: Exception) {
            Log.e(TAG, "checkAndUpdateModelAndManufacturer() - Brother Type B: " + e.message)
        }
        if (isBrotherTypeB.element) return@launch
        // For example, the name "Honeywell RP4" gives "RP4", and a null name gives "".
        val honeywellModel = Ref.ObjectRef<String>().apply { element = (customDevice.bluetoothDevice.name ?: "").removePrefix("Honeywell").trim() }
        // The name test comes first, so honeywellTempJob runs only for names that start with
        // "Honeywell".
        if (customDevice.bluetoothDevice.name?.startsWith("Honeywell") == true && honeywellTempJob(this@checkAndUpdateModelAndManufacturer, customDevice, honeywellModel)) {
            broadcastUpdate(ACTION_MODEL_CHECK_HONEYWELL_SUCCEED)
        } else {
            // Here sendBroadcast is used instead of broadcastUpdate so that the device's MAC
            // address can travel in the "message" extra.
            sendBroadcast(Intent(ACTION_MODEL_CHECK_FAILED).setPackage(packageName).putExtra("message", customDevice.bluetoothDevice.address))
        }
    }
}

/** The Brother printer's model from its status (BrotherModelCheck's decoding), e.g. "QL_810W"; "" when it gives no series. */
internal fun brotherModelName(customDevice: CustomBluetoothDevice): String {
    val printer = Printer()
    printer.printerInfo.port = PrinterInfo.Port.BLUETOOTH
    printer.printerInfo.macAddress = customDevice.bluetoothDevice.address
    // Two-second send and receive timeouts limit how long a device that is not a Brother can hold
    // up the probe chain.
    printer.printerInfo.timeout = TimeoutSetting().apply { sendTimeoutSec = 2; receiveTimeoutSec = 2 }
    val series = Ref.ObjectRef<String>().apply { element = "" }
    val model = Ref.ObjectRef<String>().apply { element = "" }
    // The decoder writes into the series and model refs. The lambda passed does nothing.
    brotherModelDecode(printer.printerStatus, series, model) {}
    // An empty series gives "" even when a model was decoded.
    return if (series.element.isEmpty()) "" else series.element + "_" + model.element
}

/**
 * Android's Bluetooth broadcasts: discovery start and end, found devices and bond changes.
 */
internal fun MainActivity.blReceiverOnReceive(intent: Intent) {
    when (intent.action) {
        BluetoothAdapter.ACTION_DISCOVERY_STARTED -> broadcastUpdate(ACTION_BLUETOOTH_CLASSIC_DISCOVERY_STARTED)
        BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> broadcastUpdate(ACTION_BLUETOOTH_CLASSIC_DISCOVERY_FINISHED)
        BluetoothDevice.ACTION_FOUND -> {
            // A broadcast without a device extra is ignored.
            val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
            val paired = device.bondState == BluetoothDevice.BOND_BONDED
            // The target list depends on the bond state when the device is found.
            val list = if (paired) arrayListDiscoveredPairedBluetooth else arrayListDiscoveredNotPairedBluetooth
            val found = list.firstOrNull { it.bluetoothDevice.address == device.address }
            // A device found again only has its discoveredTime refreshed, so each address appears
            // at most once in each list.
            if (found != null) {
                found.discoveredTime = System.currentTimeMillis()
            } else {
                list.add(CustomBluetoothDevice(device, "", "", "", true, false, false, System.currentTimeMillis()))
            }
            broadcastUpdate(if (paired) ACTION_BLUETOOTH_SCAN_CALLBACK_PAIRED else ACTION_BLUETOOTH_SCAN_CALLBACK_NOT_PAIRED)
        }
        BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
            val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
            // The default is ERROR. Any state other than BONDED or NONE, such as BONDING, does
            // nothing.
            when (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)) {
                BluetoothDevice.BOND_BONDED -> {
                    // The bonded set is read again from the adapter. With no adapter it becomes an
                    // empty set.
                    pairedPrinters = mBluetoothAdapter?.bondedDevices ?: HashSet()
                    // The new bond is removed from the not-paired list, but this code does not add
                    // it to the paired list.
                    arrayListDiscoveredNotPairedBluetooth.removeAll { it.bluetoothDevice.address == device.address }
                    broadcastUpdate(ACTION_PAIRING)
                    pairedCustomBluetoothDevice = CustomBluetoothDevice(device, "", "", "", true, false, false, System.currentTimeMillis())
                    // The job is started on IO and its result is not awaited.
                    GlobalScope.async(Dispatchers.IO) { bleUpdateReceiverOnReceive13() }
                }
                BluetoothDevice.BOND_NONE -> {
                    pairedPrinters = mBluetoothAdapter?.bondedDevices ?: HashSet()
                    broadcastUpdate(ACTION_UNPAIRING)
                    // The job gets a copy of the bonded set, so a later reassignment of
                    // pairedPrinters does not change what it checks.
                    GlobalScope.async(Dispatchers.IO) { checkPairedDevicesForDisconnect(this@blReceiverOnReceive, ArrayList(pairedPrinters)) }
                }
            }
        }
    }
}

/**
 * SET_PRINTER for each listed printer; a failed request is only logged.
 */
internal fun MainActivity.postBluetoothList(devices: List<CustomBluetoothDevice>, androidId: String) {
    // The email of the last login is used, falling back to currentUserEmail.
    val email = viewModel.getLastLoginEntity()?.email ?: currentUserEmail
    val rest = RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)
    for (device in devices) {
        try {
            // blockingFirst blocks this thread until the response arrives, so the devices are
            // posted one after another.
            rest.postPrinter(email, androidId, device.manufacturer, device.printerModel,
                device.nickName.ifEmpty { device.bluetoothDevice.name ?: "" }, device.bluetoothDevice.address).blockingFirst()
        } catch (e: Exception) {
            // A failed request does not stop the remaining devices from being posted.
            Log.e(TAG, "sendBluetoothList() - http error: " + e.message)
        }
    }
}
