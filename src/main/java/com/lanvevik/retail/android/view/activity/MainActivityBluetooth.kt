package com.lanvevik.retail.android.view.activity

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.util.Log
import com.brother.ptouch.sdk.Printer
import com.brother.ptouch.sdk.PrinterInfo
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
    broadcastUpdate(ACTION_AUTO_CONNECTION_STARTED)
    connectedBluetooth = device
    connectedBluetoothPrinter = device
    selectedManufacturer = device.manufacturer
    selectedPrinter = device.printerModel + " (Bluetooth)"
    GlobalScope.launch(Dispatchers.Main) {
        setMainToolbarSubTitle()
        setSubToolbarSubTitle()
    }
    when (device.manufacturer) {
        "Zebra Technologies" -> MainActivityAutoConnect2_5(this, device).invoke()
        "Brother", "Brother Type B" -> {
            MainActivityAutoConnect2_6(this, device)()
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
    GlobalScope.launch(Dispatchers.IO) {
        val resultZebra = Ref.ObjectRef<String>()
        resultZebra.element = ""
        try {
            connZebra = BluetoothConnection(customDevice.bluetoothDevice.address).apply { open() }
            resultZebra.element = SGD.GET("device.product_name", connZebra)
        } catch (e: ConnectionException) {
            Log.e(TAG, "checkAndUpdateModelAndManufacturer() - Zebra: " + e.message)
        }
        if (resultZebra.element.isNotEmpty()) {
            checkZebraModel(this@checkAndUpdateModelAndManufacturer, Ref.BooleanRef(), customDevice, resultZebra)
            return@launch
        }
        connZebra?.close()
        val brotherModel = Ref.ObjectRef<String>().apply { element = brotherModelName(customDevice) }
        if (brotherModel.element.isNotEmpty()) {
            if (MainActivityCheckAndUpdateModelAndManufacturer10TempJob1(this@checkAndUpdateModelAndManufacturer, customDevice, brotherModel)()) {
                broadcastUpdate(ACTION_MODEL_CHECK_BROTHER_SUCCEED)
            }
            return@launch
        }
        val isBrotherTypeB = Ref.BooleanRef()
        try {
            checkAndUpdateModelAndManufacturer(customDevice, isBrotherTypeB, Ref.BooleanRef())
        } catch (e: Exception) {
            Log.e(TAG, "checkAndUpdateModelAndManufacturer() - Brother Type B: " + e.message)
        }
        if (isBrotherTypeB.element) return@launch
        val honeywellModel = Ref.ObjectRef<String>().apply { element = (customDevice.bluetoothDevice.name ?: "").removePrefix("Honeywell").trim() }
        if (customDevice.bluetoothDevice.name?.startsWith("Honeywell") == true && honeywellTempJob(this@checkAndUpdateModelAndManufacturer, customDevice, honeywellModel)) {
            broadcastUpdate(ACTION_MODEL_CHECK_HONEYWELL_SUCCEED)
        } else {
            sendBroadcast(Intent(ACTION_MODEL_CHECK_FAILED).setPackage(packageName).putExtra("message", customDevice.bluetoothDevice.address))
        }
    }
}

/** Brother series (status byte 3) and their models (status byte 4), as the raster command reference's status table names them. */
private val brotherSeries = mapOf('0' to "PT", '2' to "MW", '4' to "QL", '5' to "TD", '6' to "PJ", '7' to "RJ")
private val brotherModels = mapOf(
    "PT" to "dH500 eE500 fE550W gP700 hP750W iP900W pP900NW qP900", "MW" to "1100 2120 3140BT 4260 5145BT",
    "QL" to "A820NWB C1100 D1110NWB E1115NWB O500 1560 2570 3580N 41060N 5700 6710W 7720NW P1050 8800 9810W Q650TD",
    "TD" to "32020 52120N 62130N", "PJ" to "A763MFi B773 1622 2623 3662 4663 5673 6722 7723 8762 9763",
    "RJ" to "14030 24040 33050 43150 C4230B 54030Ai 62030 72050 82140 92150")

/** The Brother printer's model from its status, e.g. "QL_810W"; "" when it gives none. */
internal fun brotherModelName(customDevice: CustomBluetoothDevice): String {
    val printer = Printer()
    printer.printerInfo.port = PrinterInfo.Port.BLUETOOTH
    printer.printerInfo.macAddress = customDevice.bluetoothDevice.address
    val status = printer.printerStatus.statusBytes
    val series = brotherSeries[status[3].toInt().toChar()] ?: return ""
    val model = brotherModels[series]!!.split(" ").firstOrNull { it[0] == status[4].toInt().toChar() } ?: return ""
    return series + "_" + model.substring(1)
}

/**
 * Android's Bluetooth broadcasts: discovery start and end, found devices and bond changes.
 */
internal fun MainActivity.blReceiverOnReceive(intent: Intent) {
    when (intent.action) {
        BluetoothAdapter.ACTION_DISCOVERY_STARTED -> broadcastUpdate(ACTION_BLUETOOTH_CLASSIC_DISCOVERY_STARTED)
        BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> broadcastUpdate(ACTION_BLUETOOTH_CLASSIC_DISCOVERY_FINISHED)
        BluetoothDevice.ACTION_FOUND -> {
            val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
            val paired = device.bondState == BluetoothDevice.BOND_BONDED
            val list = if (paired) arrayListDiscoveredPairedBluetooth else arrayListDiscoveredNotPairedBluetooth
            val found = list.firstOrNull { it.bluetoothDevice.address == device.address }
            if (found != null) {
                found.discoveredTime = System.currentTimeMillis()
            } else {
                list.add(CustomBluetoothDevice(device, "", "", "", true, false, false, System.currentTimeMillis()))
            }
            broadcastUpdate(if (paired) ACTION_BLUETOOTH_SCAN_CALLBACK_PAIRED else ACTION_BLUETOOTH_SCAN_CALLBACK_NOT_PAIRED)
        }
        BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
            val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
            when (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)) {
                BluetoothDevice.BOND_BONDED -> {
                    pairedPrinters = mBluetoothAdapter?.bondedDevices ?: HashSet()
                    arrayListDiscoveredNotPairedBluetooth.removeAll { it.bluetoothDevice.address == device.address }
                    broadcastUpdate(ACTION_PAIRING)
                    pairedCustomBluetoothDevice = CustomBluetoothDevice(device, "", "", "", true, false, false, System.currentTimeMillis())
                    GlobalScope.async(Dispatchers.IO) { bleUpdateReceiverOnReceive13() }
                }
                BluetoothDevice.BOND_NONE -> {
                    pairedPrinters = mBluetoothAdapter?.bondedDevices ?: HashSet()
                    broadcastUpdate(ACTION_UNPAIRING)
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
    val email = viewModel.getLastLoginEntity()?.email ?: currentUserEmail
    val rest = RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)
    for (device in devices) {
        try {
            rest.postPrinter(email, androidId, device.manufacturer, device.printerModel,
                device.nickName.ifEmpty { device.bluetoothDevice.name ?: "" }, device.bluetoothDevice.address).blockingFirst()
        } catch (e: Exception) {
            Log.e(TAG, "sendBluetoothList() - http error: " + e.message)
        }
    }
}
