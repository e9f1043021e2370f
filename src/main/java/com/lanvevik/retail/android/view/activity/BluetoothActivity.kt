/*
 * Lists the phone's paired Bluetooth devices as printer rows and lets the user connect, check or
 * disconnect them. onCreate wires up the list, swipe refresh and buttons, then calls onRefresh.
 * onRefresh reads the bonded devices on an IO coroutine, rebuilds the list on the main thread,
 * then runs pairedScanJob. checkAndUpdateModelAndManufacturer probes a device with the Zebra SDK,
 * then the Brother SDK, then its name, and a printer it recognises leads to autoConnectBluetooth,
 * which reads AppControl and picks a connect path by manufacturer. The work runs in GlobalScope
 * coroutines that share mutable fields such as connectedBluetooth, appControl, connZebra and
 * printer.
 */
package com.lanvevik.retail.android.view.activity

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brother.ptouch.sdk.Printer
import com.brother.ptouch.sdk.PrinterInfo
import com.brother.ptouch.sdk.TimeoutSetting
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.databinding.ActivityBluetoothBinding
import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.view.adapter.BluetoothPairedAdapter
import com.lanvevik.retail.android.view.dialog.ManualConnectDialog
import com.lanvevik.retail.android.view.dialog.ZebraMediaSettingDialog
import com.lanvevik.retail.android.viewmodel.MainViewModel
import com.zebra.sdk.comm.BluetoothConnection
import com.zebra.sdk.comm.Connection
import com.zebra.sdk.comm.ConnectionException
import com.zebra.sdk.printer.SGD
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A Bluetooth screen of its own: the paired printers, a tap checks an unknown printer's model or
 * connects a known one, swipe reloads the list, and a connected Zebra printer's media settings
 * open in a dialog. The manual button of a row picks the model by hand.
 */
class BluetoothActivity : BaseActivity(), BluetoothPairedAdapter.ListBtnClickListener, SwipeRefreshLayout.OnRefreshListener {
    val TAG = this.javaClass.simpleName

    lateinit var binding: ActivityBluetoothBinding
    lateinit var viewModel: MainViewModel
    var appControl: AppControlEntity? = null

    /**
     * Backing list shared with bluetoothPairedAdapter. It is cleared and refilled in place on the
     * main thread, so the adapter keeps seeing the same object.
     */
    var arrayListPairedBluetooth = ArrayList<CustomBluetoothDevice>()
    lateinit var bluetoothPairedAdapter: BluetoothPairedAdapter
    /**
     * Set by autoConnectBluetooth and connectBluetooth and cleared by onDisconnectClick;
     * showConnectedUi reads its manufacturer to decide whether to open the media dialog.
     */
    var connectedBluetooth: CustomBluetoothDevice? = null
    var pairedCustomBluetoothDevice: CustomBluetoothDevice? = null
    var connZebra: Connection? = null
    var mBluetoothAdapter: BluetoothAdapter? = null
    var rxDisposable = CompositeDisposable()
    var printer: Printer? = null
    var currentUserEmail = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bluetooth)
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        // Null on a device without Bluetooth; onRefresh then shows an empty list, and
        // startClassicScan does nothing.
        mBluetoothAdapter = (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

        bluetoothPairedAdapter = BluetoothPairedAdapter(this, arrayListPairedBluetooth, this)
        binding.pairedBluetoothRecyclerview.layoutManager = LinearLayoutManager(this)
        binding.pairedBluetoothRecyclerview.adapter = bluetoothPairedAdapter
        binding.swipeLayoutPaired.setOnRefreshListener(this)
        binding.bluetoothCloseButton.setOnClickListener {
            // connectPrinters gets the connectivity service and the ANDROID_ID setting before
            // finish closes the screen.
            connectPrinters(getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
                Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: "")
            finish()
        }
        binding.bluetoothStartDiscovery.setOnClickListener { startClassicScan() }
        onRefresh()
    }

    /**
     * Reloads the paired printers with what the printers table and AppControl know of them, then
     * scans for printers.
     */
    override fun onRefresh() {
        GlobalScope.launch(Dispatchers.IO) {
            // Read on the IO thread; a null adapter or a null bonded set gives an empty list.
            val bonded = ArrayList(mBluetoothAdapter?.bondedDevices ?: emptySet())
            withContext(Dispatchers.Main) {
                // The list changes only on the main thread and is followed by
                // notifyDataSetChanged, so the RecyclerView never sees it half rebuilt.
                arrayListPairedBluetooth.clear()
                addPairedDevices(bonded)
                bluetoothPairedAdapter.notifyDataSetChanged()
                updateViewVisibility()
            }
            // Starts only after the main-thread update finishes, because withContext suspends
            // until its block returns.
            pairedScanJob(this@BluetoothActivity)
        }
    }

    fun updateViewVisibility() {
        val empty = arrayListPairedBluetooth.size == 0
        binding.pairedBluetoothRecyclerview.visibility = if (empty) View.GONE else View.VISIBLE
        binding.pairedBluetoothRecyclerviewEmpty.visibility = if (empty) View.VISIBLE else View.GONE
    }

    fun broadcastUpdate(action: String) {
        // setPackage limits delivery to receivers in this app.
        sendBroadcast(Intent(action).setPackage(packageName))
    }

    fun showToast(message: String) {
        GlobalScope.launch(Dispatchers.Main) { Toast.makeText(this@BluetoothActivity, message, Toast.LENGTH_SHORT).show() }
    }

    fun startClassicScan() {
        mBluetoothAdapter?.startDiscovery()
    }

    /**
     * Asks the printer for its Zebra model (SGD device.product_name), else for its Brother status,
     * else takes a Honeywell model from the device name; a found model is stored and connected.
     */
    fun checkAndUpdateModelAndManufacturer(device: CustomBluetoothDevice) {
        GlobalScope.launch(Dispatchers.IO) {
            // Stays empty when opening or querying throws a ConnectionException or the reply is
            // empty, and the Brother check then runs instead.
            var model = ""
            try {
                connZebra = BluetoothConnection(device.bluetoothDevice.address).apply { open() }
                model = SGD.GET("device.product_name", connZebra)
            } catch (e: ConnectionException) {
                Log.e(TAG, "checkAndUpdateModelAndManufacturer() - " + e.message)
            }
            // Closed before branching, so the Zebra link is no longer open when the Brother path
            // is set up for the same address.
            connZebra?.close()
            if (model.isNotEmpty()) {
                // The broadcast and connect happen only when saving the model returns true; either
                // way, a Zebra reply ends this coroutine.
                if (checkAndUpdateModelAndManufacturer7TempJob1(device, model)) {
                    broadcastUpdate(ACTION_MODEL_CHECK_ZEBRA_SUCCEED)
                    autoConnectBluetooth()
                }
                return@launch
            }
            printer = Printer().apply {
                printerInfo.port = PrinterInfo.Port.BLUETOOTH
                printerInfo.macAddress = device.bluetoothDevice.address
                // Two-second send and receive timeouts limit how long the Brother check can block.
                printerInfo.timeout = TimeoutSetting().apply { sendTimeoutSec = 2; receiveTimeoutSec = 2 }
                setBluetooth(mBluetoothAdapter)
            }
            // Ref holders let brotherModelCheck write its results back. A non-empty series
            // afterwards counts as a found printer and leads to a connect.
            val series = Ref.ObjectRef<String>().apply { element = "" }
            val model3 = Ref.ObjectRef<String>().apply { element = "" }
            brotherModelCheck(series, Ref.ObjectRef<String>().apply { element = "_" }, model3, device)
            val name = device.bluetoothDevice.name ?: ""
            if (series.element.isNotEmpty()) {
                autoConnectBluetooth()
            } else if (name.startsWith("Honeywell") && honeywellSave(device, name.removePrefix("Honeywell").trim())) {
                broadcastUpdate(ACTION_MODEL_CHECK_HONEYWELL_SUCCEED)
                autoConnectBluetooth()
            } else {
                showToast("Printer Manufacturer Verification Failed.")
            }
        }
    }

    /**
     * Connects the Bluetooth printer AppControl keeps, with its brand's connected broadcast.
     */
    fun autoConnectBluetooth() = GlobalScope.launch(Dispatchers.IO) {
        // Stops when no AppControl row exists; otherwise the stored MAC address becomes a device
        // on the local adapter.
        val control = viewModel.getAppControlPlain() ?: return@launch
        appControl = control
        val device = CustomBluetoothDevice(mBluetoothAdapter!!.getRemoteDevice(control.macAddress), control.printerManufacturer,
            control.printerModel, control.printerNickName, true, true, false, System.currentTimeMillis())
        // The manufacturer string picks the brand-specific connect; any other value only stores
        // the device through connectBluetooth.
        when (control.printerManufacturer) {
            "Zebra Technologies" -> autoConnectZebra(this@BluetoothActivity, device)
            "Brother" -> autoConnectBrother(this@BluetoothActivity, device)
            "Honeywell" -> autoConnectHoneywell(this@BluetoothActivity, device)
            else -> connectBluetooth(device)
        }
        // Set after the connect call returns, so showConnectedUi sees this device.
        connectedBluetooth = device
        withContext(Dispatchers.Main) { showConnectedUi() }
    }

    fun connectBluetooth(device: CustomBluetoothDevice): Boolean {
        // Records the device as the connected Bluetooth printer in AppControl. No link is opened
        // here, and the result is always true.
        viewModel.updateAppControl_Bluetooth(true, true, device.bluetoothDevice.type, device.manufacturer, device.printerModel,
            device.nickName, device.bluetoothDevice.address)
        connectedBluetooth = device
        return true
    }

    fun connectCheckJob(): Boolean {
        appControl = viewModel.getAppControlPlain()
        // False when no AppControl row exists or either flag is unset.
        return appControl?.isBluetooth == true && appControl?.isConnected == true
    }

    fun showConnectedUi() {
        refreshPairedList()
        if (connectedBluetooth?.manufacturer == "Zebra Technologies") {
            // The printer's media settings are read into the utilities, which leaves the printer stored as disconnected
            // (here at once, so the connected printer's rows that the dialog adds are none): the dialog lists the
            // model's settings, and the row shows the stored state.
            GlobalScope.launch(Dispatchers.IO) {
                connectBluetoothRetrieve()
                viewModel.updateAppControl_IsConnected(false)
                // Relies on appControl already being loaded, as autoConnectBluetooth does before
                // it shows this UI; the rows are copied into a new list.
                launchMediaDialog(ArrayList(viewModel.getUtilityByModelPlain(appControl!!.printerManufacturer, appControl!!.printerModel)))
                withContext(Dispatchers.Main) { onRefresh() }
            }
        }
    }

    /**
     * A printer with no model is checked first; a known one is connected.
     */
    override fun onListClick(id: Int, device: CustomBluetoothDevice) {
        pairedCustomBluetoothDevice = device
        GlobalScope.launch(Dispatchers.IO) {
            if (device.printerModel == "") {
                BleUpdateCheck(this@BluetoothActivity).run()
            } else {
                // run is called directly on this IO coroutine, and the connect check follows once
                // it returns.
                BluetoothConnectTask(this@BluetoothActivity, device).run()
                bleReceiverConnectCheck(this@BluetoothActivity)
            }
        }
    }

    override fun onListLongClick(device: CustomBluetoothDevice) {
    }

    override fun onTestClick(id: Int, device: CustomBluetoothDevice) {
    }

    override fun onDisconnectClick(id: Int, device: CustomBluetoothDevice) {
        GlobalScope.launch(Dispatchers.IO) {
            // Only the stored connected flag and the field are cleared; no printer connection is
            // closed here.
            viewModel.updateAppControl_IsConnected(false)
            connectedBluetooth = null
            withContext(Dispatchers.Main) { onRefresh() }
        }
    }

    override fun onManualConnectClick(id: Int, device: CustomBluetoothDevice) {
        // A new Ref holding null is passed in.
        GlobalScope.launch(Dispatchers.IO) { manualConnectLoadJob(Ref.ObjectRef<List<UtilitiesEntity>?>(), device) }
    }

    val manualConnectDialogListener = object : ManualConnectDialog.ManualConnectDialogListener {
        override fun onStepperTouched(id: Int, title: String?, value: String, _object: UtilitiesEntity?) {
        }

        override fun onDialogCloseEvent() {
        }

        override fun onDialogSaveEvent() {
            // A save in the manual dialog reloads the list, so the rows show the stored state.
            onRefresh()
        }
    }

    val dialogListener = object : ZebraMediaSettingDialog.ZebraMediaSettingDialogListener {
        override fun onDialogEvent() {
        }

        // A changed media setting is written to the printer at once.
        override fun onStepperTouched(id: Int, title: String?, value: String?, _object: UtilitiesEntity?) {
            // Launched on IO and not awaited. The dialog must pass a non-null setting and value,
            // which !! requires.
            GlobalScope.async(Dispatchers.IO) { ZebraSettingWriter(this@BluetoothActivity, _object!!, value!!).run() }
        }
    }
}
