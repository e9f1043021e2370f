/*
 * Finds network label printers, keeps them in a shared list and lets the user connect to, test,
 * disconnect or remove them from a RecyclerView. A UDP multicast probe decoded with the Zebra SDK,
 * a Brother SDK network scan and an Epson label discovery all run on IO coroutines and append rows
 * to one LiveData-wrapped ArrayList. The adapter holds that same ArrayList instance, so each
 * change shows only after notifyDataSetChanged, run on Main directly or through the LiveData
 * observer after postValue. A broadcast receiver registered in onCreate and removed in onDestroy
 * reacts to page, connection and Wi-Fi events from the hosting MainActivity. The Wi-Fi on/off
 * icons double as the state that gates scanning and manual adding.
 */
package com.lanvevik.retail.android.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.brother.ptouch.sdk.NetPrinter
import com.brother.ptouch.sdk.Printer
import com.brother.ptouch.sdk.PrinterInfo
import com.brother.ptouch.sdk.TimeoutSetting
import com.epson.ijprinter.esclabelsdk.EPSLabelPrinterDiscovery
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.domain.CustomWifiDevice
import com.lanvevik.retail.android.room.entity.PrintersEntity
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.view.activity.MainActivity
import com.lanvevik.retail.android.view.adapter.WifiAdapter
import com.lanvevik.retail.android.view.dialog.ManualConnectDialog
import com.lanvevik.retail.android.view.dialog.WifiManualAddDialog
import com.lanvevik.retail.android.viewmodel.MainViewModel
import com.zebra.sdk.printer.discovery.DiscoveredPrinter
import com.zebra.sdk.printer.discovery.DiscoveredPrinterNetwork
import com.zebra.sdk.printer.discovery.DiscoveryException
import com.zebra.sdk.printer.discovery.DiscoveryPacketDecodeException
import com.zebra.sdk.printer.discovery.internal.DiscoveryPacketDecoderAdvanced
import com.zebra.sdk.printer.discovery.internal.DiscoveryPacketDecoderLegacy

import io.reactivex.disposables.CompositeDisposable

import java.io.IOException
import java.net.DatagramPacket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.MulticastSocket
import java.net.PortUnreachableException
import java.net.SocketTimeoutException
import java.nio.channels.IllegalBlockingModeException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

/**
 * Fragment that owns the printer list and acts as both the adapter's row-click listener and the
 * swipe-refresh listener; it assumes its host activity is MainActivity, since every host call
 * casts to it.
 */
class WifiFragment : Fragment()
    , WifiAdapter.ListBtnClickListener
    , SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Attaches an empty arguments Bundle, so the fragment reads no launch parameters.
         */
        fun newInstance(): WifiFragment {
            val fragment = WifiFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    // Callback contract for the multicast probes: one call per new printer, one when the run ends
    // and one per caught error with its message.
    interface DiscoveryHandler {
        fun foundPrinter(printer: DiscoveredPrinter)
        fun discoveryFinished()
        fun discoveryError(message: String)
    }

    val TAG = this.javaClass.simpleName
    // Created in onViewCreated and used by the full scan; the scan's non-null assertion relies on
    // the view having been created first.
    private var mDiscovery: EPSLabelPrinterDiscovery? = null

    lateinit var wifiRecyclerView: RecyclerView
    internal lateinit var wifiAdapter: WifiAdapter

    lateinit var viewModel: MainViewModel

    // The single list every path reads and writes; onCreate creates it if null, and every other
    // use asserts both the LiveData and its value are non-null, so nothing may touch it before
    // onCreate.
    var arrayListWifiPrinter: MutableLiveData<ArrayList<CustomWifiDevice>>? = null

    private var isPageOn = true

    var rxDisposable = CompositeDisposable()

    // Runs on the main thread, as receivers registered without a handler do, so the direct view
    // and list updates here happen on the UI thread; requireView() throws if an event arrives
    // while the view does not exist.
    private val mBLEEventReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            when (intent.action) {
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_1", "com.arrowheadcorp.mobiprint.ACTION_PAGE_2", "com.arrowheadcorp.mobiprint.ACTION_PAGE_3" -> {
                    // The three page actions only raise isPageOn; the list and views stay as they
                    // are.
                    isPageOn = true
                }
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_1" -> {
                    // Ends a pending connection: hides the progress overlay, clears its message
                    // and clears FLAG_NOT_TOUCHABLE so the window takes touches again.
                    isPageOn = true
                    Log.e(TAG, object {}.javaClass.enclosingMethod!!.name + "() - 페어드 디바이스 -> autoConnect()")
                    requireView().findViewById<RelativeLayout>(R.id.connection_progress_layout).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.connection_progress_message).text = ""
                    (activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_ZEBRA", "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER", "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_HONEYWELL" -> {
                    Log.e(TAG, object {}.javaClass.enclosingMethod!!.name + "() - ACTION_CONNECTED -> 진입")

                    // The activity's current Wi-Fi printer decides which row is marked connected;
                    // null means none is.
                    val connectedWifiPrinter = (activity as MainActivity).connectedWifiPrinter

                    if (connectedWifiPrinter != null) {
                        Log.e(TAG, object {}.javaClass.enclosingMethod!!.name + "() - connectedWifi is not null")
                        // The list update is posted to Main as a coroutine, so the overlay below
                        // is hidden before this block runs.
                        GlobalScope.async(Dispatchers.Main) {
                            for (item in arrayListWifiPrinter!!.value!!) {
                                item.connState = item.ipAddress == connectedWifiPrinter.ipAddress && item.port == connectedWifiPrinter.port
                            }
                            wifiAdapter.notifyDataSetChanged()
                            wifiRecyclerView.scrollToPosition(0)
                            updateViewVisibility()
                        }
                    } else {
                        Log.e(TAG, object {}.javaClass.enclosingMethod!!.name + "() - connectedWifi is null")

                        // No connected printer, so every row is cleared and the view refreshed at
                        // once on the receiver thread.
                        for(item in arrayListWifiPrinter!!.value!!) {
                            item.connState = false
                        }

                        wifiAdapter.notifyDataSetChanged()
                        wifiRecyclerView.scrollToPosition(0)

                        updateViewVisibility()
                    }

                    // Both branches end by hiding the overlay and clearing the touch block, so the
                    // UI unlocks whether or not a printer is connected.
                    requireView().findViewById<RelativeLayout>(R.id.connection_progress_layout).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.connection_progress_message).text = ""
                    (activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
                "com.arrowheadcorp.mobiprint.ACTION_DISCONNECTED" -> {
                    // A disconnect clears every row's flag without scrolling or touching the
                    // empty-state view.
                    for(item in arrayListWifiPrinter!!.value!!) {
                        item.connState = false
                    }
                    wifiAdapter.notifyDataSetChanged()

                    (activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
                "com.arrowheadcorp.mobiprint.ACTION_WIFI_CONNECTED" -> {
                    // The icons set here are what discoverWifiPrintersRaw and dialogManualAdd read
                    // to decide whether Wi-Fi is on.
                    requireView().findViewById<ImageView>(R.id.image_view_wifi_on).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.image_view_wifi_off).visibility = View.GONE

                }
                "com.arrowheadcorp.mobiprint.ACTION_WIFI_DISCONNECTED" -> {
                    requireView().findViewById<ImageView>(R.id.image_view_wifi_on).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.image_view_wifi_off).visibility = View.VISIBLE
                }
            }
        }
    }

    // Shared by the full scan and the single-address probe; foundPrinter and discoveryFinished
    // post their list work to Main, while discoveryError only logs.
    private val discoveryHandler: DiscoveryHandler = object : DiscoveryHandler {
        override fun foundPrinter(discoveredPrinter: DiscoveredPrinter) {
            Log.e(
                TAG, "foundPrinter: "
                        + discoveredPrinter.address + ", " + "discoveredPrinter.connection.simpleConnectionName: " + discoveredPrinter.connection.simpleConnectionName + ", " + "discoveredPrinter.discoveryDataMap: " + discoveredPrinter.discoveryDataMap.toList().toString()
            )

            // The discovery calls this on its own thread: the list changes on Main, where the
            // adapter reads it.
            GlobalScope.async(Dispatchers.Main) {
                // Dedupes against the whole list by the ADDRESS entry, so a printer already added
                // by any path, not only this scan, is skipped.
                var isExist = false
                for (printer in arrayListWifiPrinter!!.value!!) {
                    if (printer.ipAddress == discoveredPrinter.discoveryDataMap["ADDRESS"]!!) {
                        isExist = true
                    }
                }

                if (!isExist) {
                    // Keeps the part of PRODUCT_NAME before the first hyphen as model and
                    // nickname; for example "ZQ520-R" gives "ZQ520", and a name with no hyphen is
                    // kept whole.
                    val modelName =
                        (discoveredPrinter.discoveryDataMap["PRODUCT_NAME"] as String).replace(
                            "",
                            ""
                        ).split("-")[0]
                    // The cast throws if HARDWARE_ADDRESS is missing, since a null cannot become a
                    // String.
                    val mac = discoveredPrinter.discoveryDataMap["HARDWARE_ADDRESS"] as String

                    // Inserts a colon after every two characters of the first twelve;
                    // "0012AB34CD56" becomes "00:12:AB:34:CD:56". A string shorter than twelve
                    // characters throws inside this coroutine and the row is not added.
                    val macAddress =
                        (mac[0].toString() + mac[1] + ":" + mac[2] + mac[3] + ":" + mac[4] + mac[5] + ":" + mac[6] + mac[7] + ":" + mac[8] + mac[9] + ":" + mac[10] + mac[11])

                    // Rows found here get the port from PORT_NUMBER and start with connState
                    // false.
                    arrayListWifiPrinter!!.value!!.add(
                        CustomWifiDevice(
                            "Zebra Technologies",
                            modelName,
                            modelName,
                            discoveredPrinter.discoveryDataMap["ADDRESS"] as String,
                            discoveredPrinter.discoveryDataMap["PORT_NUMBER"] as String,
                            macAddress,
                            true,
                            false,
                            System.currentTimeMillis()
                        )
                    )
                }

                // Refreshes even when nothing was added, so repeated replies from a known printer
                // still cost a redraw.
                wifiAdapter.notifyDataSetChanged()
                updateViewVisibility()
            }
        }

        // Called at the end of a scan or probe; it touches the view with requireView(), so the
        // fragment must still have a view at that moment.
        override fun discoveryFinished() {
            Log.e(TAG, "discoveryFinished")
            (activity as MainActivity).showSnackBar("Wifi printer discovery completed.")
            // Stops the indeterminate animation started when the scan or probe began.
            requireView().findViewById<ProgressBar>(R.id.progressbar_wifi).isIndeterminate =
                false

            GlobalScope.async(Dispatchers.Main) {
                wifiAdapter.notifyDataSetChanged()
                updateViewVisibility()
            }
        }

        override fun discoveryError(message: String) {
            Log.e(TAG, "discoveryError: $message")
        }
    }

    // Handles the manual-add dialog; each named brand skips an IP already in the list, and an
    // unknown brand string does nothing.
    private val manualAddDialogListener = object :WifiManualAddDialog.ManualAddDialogListener{
        override fun onDialogSaveEvent(brand: String, model: String, ipAddress: String, port: String) {
            // Shared by all branches; only one branch runs per call, so it never carries over
            // between brands.
            var isExist = false
            when (brand) {
                "Zebra" -> {
                    for(item in arrayListWifiPrinter!!.value!!) {
                        if(item.ipAddress == ipAddress) {
                            isExist = true;
                        }
                    }

                    if(!isExist) {
                        // No row is added here; the probe adds one through
                        // discoveryHandler.foundPrinter only if the printer at this IP answers.
                        getMacAddressWifiPrinter(ipAddress)
                    }
                }
                "Brother" -> {
                    Log.e(TAG, "브라더 와이파이 진입")

                    for(item in arrayListWifiPrinter!!.value!!) {
                        if(item.ipAddress == ipAddress) {
                            isExist = true;
                            Log.e(TAG, "브라더 와이파이 진입 - 존재함")
                        }
                    }

                    if(!isExist) {
                        Log.e(TAG, "브라더 와이파이 진입 - 존재하지 않음")

                        // These SDK objects are set up with the typed IP, the NET port and a short
                        // timeout setting, but the row added below is built only from the dialog
                        // fields.
                        val printer = Printer()
                        val info = PrinterInfo()
                        val tempTimeout = TimeoutSetting()

                        Log.e(TAG, "브라더 와이파이 진입 - IP: ${ipAddress}, tempTimeout $tempTimeout, ")

                        tempTimeout.sendTimeoutSec = 2
                        tempTimeout.receiveTimeoutSec = 2
                        tempTimeout.connectionWaitMSec = 2
                        tempTimeout.processTimeoutSec = 2
                        tempTimeout.closeWaitMSec = 2
                        tempTimeout.closeWaitDisusingStatusCheckSec = 2

                        info.ipAddress = ipAddress

                        info.port = PrinterInfo.Port.NET

                        info.timeout = tempTimeout
                        printer.printerInfo = info

                        // The list grows on an IO thread and postValue hands the same list back,
                        // so the observer in onCreate refreshes the adapter on Main.
                        GlobalScope.async(Dispatchers.IO) {
                            val macAddress = ""
                            val modelName =""
                            arrayListWifiPrinter!!.value!!.add(
                                CustomWifiDevice(
                                    "Brother",
                                    modelName,
                                    modelName,
                                    ipAddress,
                                    port,
                                    macAddress,
                                    true,
                                    false,
                                    System.currentTimeMillis()
                                )
                            )
                            arrayListWifiPrinter!!.postValue(arrayListWifiPrinter!!.value)
                        }

                    }
                }
                "Epson" -> {
                    for(item in arrayListWifiPrinter!!.value!!) {
                        if(item.ipAddress == ipAddress) {
                            isExist = true;
                        }
                    }

                    if(!isExist) {
                        // Probes the typed address on the calling thread and stores the result's
                        // location as the IP and its printerID as the port, the same layout the
                        // full scan uses for Epson rows.
                        val epsonPrinter = EPSLabelPrinterDiscovery(requireContext()).probeByAddress(ipAddress)
                        arrayListWifiPrinter!!.value!!.add(
                            CustomWifiDevice(
                                "Epson",
                                epsonPrinter.modelName,
                                epsonPrinter.modelName,
                                epsonPrinter.location,
                                epsonPrinter.printerID,
                                "",
                                true,
                                false,
                                System.currentTimeMillis()
                            )
                        )
                        arrayListWifiPrinter!!.postValue(arrayListWifiPrinter!!.value)
                    }
                }
                "Honeywell" -> {
                    for(item in arrayListWifiPrinter!!.value!!) {
                        if(item.ipAddress == ipAddress) {
                            isExist = true;
                        }
                    }

                    // This brand needs no probe: the row is built straight from the dialog's
                    // model, IP and port with a fixed nickname.
                    if(!isExist) {
                        arrayListWifiPrinter!!.value!!.add(
                            CustomWifiDevice(
                                "Honeywell",
                                model,
                                "Honeywell",
                                ipAddress,
                                port,
                                "",
                                true,
                                false,
                                System.currentTimeMillis()
                            )
                        )
                        arrayListWifiPrinter!!.postValue(arrayListWifiPrinter!!.value)
                    }
                }
                else -> {
                }
            }
        }

        // Lets the dialog show its messages through the activity's snackbar.
        override fun onDialogMessageEvent(message: String) {
            (activity as MainActivity).showSnackBar(message)
        }
    }

    // Listener for the manual-connect dialog; saving or closing only redraws the list, on Main
    // because the callbacks may come from any thread.
    private val manualConnectDialogListener = object :
        ManualConnectDialog.ManualConnectDialogListener {
        override fun onStepperTouched(
            position: Int,
            title: String?,
            value: String,
            utilities: UtilitiesEntity?
        ) {
        }

        override fun onDialogSaveEvent() {
            GlobalScope.async(Dispatchers.Main) {
                wifiAdapter.notifyDataSetChanged()
            }
        }

        override fun onDialogCloseEvent() {
            GlobalScope.async(Dispatchers.Main) {
                wifiAdapter.notifyDataSetChanged()
            }
        }
    }

    // Shows the empty-state text instead of the list when the shared list is empty; it uses
    // requireView(), so call it only on Main while a view exists.
    fun updateViewVisibility() {
        if (arrayListWifiPrinter!!.value!!.size == 0) {
            requireView().findViewById<RecyclerView>(R.id.recycler_view_wifi).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.text_view_empty).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.recycler_view_wifi).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.text_view_empty).visibility = View.GONE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    // Order matters: the view model and receiver are set up first, then the list is created before
    // onCreateView hands it to the adapter.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.e(TAG, object {}.javaClass.enclosingMethod!!.name + "() - WifiFragment - onCreate() 진입")

        initViewModel()

        // Covers every action the receiver handles; an action left out here is never delivered to
        // it.
        val filter = IntentFilter()
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_1")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_2")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_3")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_1")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_ZEBRA")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_HONEYWELL")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_DISCONNECTED")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_WIFI_CONNECTED")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_WIFI_DISCONNECTED")
        // Registered on the activity, so it outlives the view; onDestroy unregisters it to match.
        requireActivity().registerReceiver(mBLEEventReceiver, filter)

        // Guards against replacing a list already in place, which would cut the adapter off from
        // the rows it shows.
        if (arrayListWifiPrinter == null) {
            arrayListWifiPrinter = MutableLiveData<ArrayList<CustomWifiDevice>>()
            arrayListWifiPrinter!!.value = ArrayList()
        }

        // LiveData calls this only once the fragment is at least started, which is after
        // onCreateView has set wifiAdapter, so the lateinit is ready; every postValue on the list
        // ends up here.
        arrayListWifiPrinter!!.observe(this) {
            Log.e(TAG, "")
            wifiAdapter.notifyDataSetChanged()
            Log.e(TAG, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_wifi_connection, container, false)

        wifiRecyclerView = view.findViewById(R.id.recycler_view_wifi)
        // The adapter gets the very ArrayList inside the LiveData, not a copy of it, so rows added
        // anywhere appear once the adapter is notified.
        wifiAdapter = WifiAdapter(requireContext(), arrayListWifiPrinter!!.value!!, this)
        wifiRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        wifiRecyclerView.setHasFixedSize(true)
        wifiRecyclerView.adapter = wifiAdapter

        return view
    }

    // Wires the buttons and swipe listener, restores the last Wi-Fi printer from the activity's
    // app control data and sets the Wi-Fi icon from the current adapter state.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout_wifi).setOnRefreshListener(this)

        // Uses the fragment's context, so the discovery object belongs to this fragment instance.
        mDiscovery = EPSLabelPrinterDiscovery(requireContext())

        GlobalScope.async(Dispatchers.IO) {
            Log.e(TAG, "쓰레드 진입!! - (activity as MainActivity).appControlRx: ${(activity as MainActivity).appControlRx}")
            // Polls every 200 ms until the activity has loaded appControlRx; if the activity never
            // sets it, this loop keeps running.
            while ((activity as MainActivity).appControlRx == null) {
                Log.e(TAG, "(activity as MainActivity).appControlRx == null")
                delay(200)
            }

            // Only a saved connection that is over Wi-Fi and marked connected is restored, as a
            // row built from the saved manufacturer, model, nickname, IP, port and MAC.
            if (!(activity as MainActivity).appControlRx!!.isBluetooth && (activity as MainActivity).appControlRx!!.isConnected) {
                var isExist = false
                for (printer in arrayListWifiPrinter!!.value!!) {
                    if (printer.ipAddress == (activity as MainActivity).appControlRx!!.ip) {
                        isExist = true
                    }
                }

                if (!isExist) {
                    arrayListWifiPrinter!!.value!!.add(
                        CustomWifiDevice(
                            (activity as MainActivity).appControlRx!!.printerManufacturer,
                            (activity as MainActivity).appControlRx!!.printerModel,
                            (activity as MainActivity).appControlRx!!.printerNickName,
                            (activity as MainActivity).appControlRx!!.ip,
                            (activity as MainActivity).appControlRx!!.port,
                            (activity as MainActivity).appControlRx!!.macAddress,
                            true,
                            true,
                            System.currentTimeMillis()
                        )
                    )
                }

                // The row was added on IO, so the redraw and empty-state update are posted to
                // Main.
                GlobalScope.async(Dispatchers.Main) {
                    wifiAdapter.notifyDataSetChanged()
                    updateViewVisibility()
                }
            }
        }

        requireView().findViewById<Button>(R.id.button_wifi_close).setOnClickListener {
            // The device's ANDROID_ID is read on the click thread and passed to registerPrinters
            // on IO; the page switch below does not wait for that work.
            val androidId = Settings.Secure.getString(
                (activity as MainActivity).contentResolver,
                Settings.Secure.ANDROID_ID
            )

            Log.e(TAG, "")

            GlobalScope.async(Dispatchers.IO) {
                Log.e(TAG, "androidId: $androidId")
                registerPrinters(androidId)
            }

            (activity as MainActivity).movePageFromSubToMain(999)
        }

        // Starts the full multi-brand scan; it returns at once if the Wi-Fi icon shows off.
        requireView().findViewById<Button>(R.id.button_wifi_start_discovery).setOnClickListener {
            discoverWifiPrintersRaw()
        }

        requireView().findViewById<Button>(R.id.button_wifi_manual_add).setOnClickListener {
            dialogManualAdd()
        }

        // Sets the starting icon state from WifiManager; later changes arrive through the Wi-Fi
        // actions in the receiver.
        val wifiManager: WifiManager = requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if(wifiManager.isWifiEnabled) {
            requireView().findViewById<ImageView>(R.id.image_view_wifi_on).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.image_view_wifi_off).visibility = View.GONE
        }
        else {
            requireView().findViewById<ImageView>(R.id.image_view_wifi_on).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.image_view_wifi_off).visibility = View.VISIBLE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroy() {
        // Pairs with the registerReceiver call in onCreate; it uses requireActivity(), which
        // throws once the fragment is detached.
        requireActivity().unregisterReceiver(mBLEEventReceiver)
        super.onDestroy()
    }

    // Runs three scans in turn on one IO coroutine: a multicast probe decoded with the Zebra SDK,
    // a Brother SDK network search, then an Epson discovery, with new rows deduped by IP against
    // the shared list.
    private fun discoverWifiPrintersRaw() {
        // The icon's visibility stands in for the Wi-Fi state here, so it must be kept in step by
        // the receiver.
        if(requireView().findViewById<ImageView>(R.id.image_view_wifi_on).visibility == View.GONE) {
            (activity as MainActivity).showSnackBar("Please turn on Wifi.")
            return
        }

        (activity as MainActivity).showSnackBar("Discover Zebra / Brother / Elrono / Epson wifi printer.")

        // The progress bar spins until discoveryHandler.discoveryFinished turns it off.
        requireView().findViewById<ProgressBar>(R.id.progressbar_wifi).isIndeterminate = true

        GlobalScope.async(Dispatchers.IO) {
            // Per-run record of answered addresses, so a printer that replies several times is
            // reported once.
            val discoveredByAddress = HashMap<String, Any?>()
            val handler: DiscoveryHandler = discoveryHandler

            try {
                val tempDiscoveryAddresses = InetAddress.getAllByName("")

                Log.e(
                    TAG, "discoverWifiPrintersRaw 진입, " + tempDiscoveryAddresses.toList()
                        .toString()
                )

                // A new socket on an ephemeral port; replies come back to it, and every receive
                // below waits at most 500 ms.
                val multicastSocket = MulticastSocket()
                val discoveryQueryArray = byteArrayOf()

                val DISCOVERY_TIMEOUT_MILLISECONDS = 500

                multicastSocket.timeToLive = 100
                multicastSocket.soTimeout = DISCOVERY_TIMEOUT_MILLISECONDS
                val DISCOVERY_PORT = 4201
                val discoveryQuery = DatagramPacket(discoveryQueryArray, discoveryQueryArray.size)

                val discoveryResultsPacket = DatagramPacket(ByteArray(600), 600)

                // One query goes out to each resolved address on port 4201 before any reply is
                // read.
                for (discoveryAddress in tempDiscoveryAddresses) {
                    discoveryQuery.socketAddress = InetSocketAddress(discoveryAddress, DISCOVERY_PORT)
                    multicastSocket.send(discoveryQuery)
                }
                // Waits 900 ms so replies can queue before the receive loop starts.
                delay(900)

                var exceptionCount = 0

                // Reads at most 100 replies; the failure counter is never reset, so the loop ends
                // after the sixth failure in total, not the sixth in a row.
                for (i in 1..100) {
                    Log.e(TAG, "discoverWifiPrintersRaw 진입")
                    try {
                        Log.e(TAG, "discoverWifiPrintersRaw try 진입")
                        multicastSocket.receive(discoveryResultsPacket)
                        Log.e(TAG, "discoverWifiPrintersRaw #5")

                        var discoveredPrinterNetwork: DiscoveredPrinterNetwork? = null


                        val ZEBRA_DISCOVERY_PACKET_HEADER_SIZE = 3
                        // The version byte sits at index 3, so packets of four bytes or fewer are
                        // rejected as too short.
                        if (discoveryResultsPacket != null && discoveryResultsPacket.data != null && discoveryResultsPacket.data.size > ZEBRA_DISCOVERY_PACKET_HEADER_SIZE) {
                            // A version byte of 0x84 reads as -124 and becomes 132, which matches
                            // neither decoder and throws.
                            var packetVersion = discoveryResultsPacket.data[3].toInt()
                            // Bytes are signed; turn the packet version back into an unsigned value.
                            if (packetVersion < 0) {
                                packetVersion += 256
                            }
                            // Version 3 uses the legacy decoder and version 4 the advanced one;
                            // the resulting object carries the address and discovery data map used
                            // below.
                            discoveredPrinterNetwork = if (packetVersion == 3) {
                                DiscoveryPacketDecoderLegacy(discoveryResultsPacket.data)
                                    .discoveredPrinterNetwork
                            } else if (packetVersion == 4) {
                                DiscoveryPacketDecoderAdvanced(discoveryResultsPacket.data)
                                    .discoveredPrinterNetworkAdvanced
                            } else {
                                Log.e(
                                    TAG,
                                    "to parse the supplied discovery packet due to an invalid discovery packet version"
                                )
                                throw DiscoveryPacketDecodeException(
                                    "Unable to parse the supplied discovery packet due to an invalid discovery packet version"
                                )
                            }
                        } else {
                            Log.e(
                                TAG,
                                "Unable to parse the supplied discovery packet due to an invalid discovery packet length"
                            )
                            throw DiscoveryPacketDecodeException(
                                "Unable to parse the supplied discovery packet due to an invalid discovery packet length"
                            )
                        }

                        // Add each address only once.
                        if (!discoveredByAddress.containsKey(discoveredPrinterNetwork!!.address)
                            && discoveredPrinterNetwork.address != "0.0.0.0"
                        ) {
                            handler.foundPrinter(discoveredPrinterNetwork)
                            // Records the address with its DNS_NAME entry; the non-null assertion
                            // throws if that entry is missing, and that exception is not one the
                            // catches here handle.
                            discoveredByAddress[discoveredPrinterNetwork.address] =
                                discoveredPrinterNetwork.discoveryDataMap["DNS_NAME"]!!
                        }
                    } catch (e: SocketTimeoutException) {
                        // A receive that waits past 500 ms lands here; each such timeout counts
                        // toward the limit of five.
                        handler.discoveryError(e.message!!)
                        exceptionCount++
                        Log.e(TAG, "SocketTimeoutException - pollingFailedCount: ${exceptionCount}")
                        if (exceptionCount > 5) {
                            break
                        }
                    } catch (e: PortUnreachableException) {
                        handler.discoveryError(e.message!!)
                        exceptionCount++
                        Log.e(TAG, "PortUnreachableException - pollingFailedCount: ${exceptionCount}")

                        if (exceptionCount > 5) {
                            break
                        }
                    } catch (e: IllegalBlockingModeException) {
                        handler.discoveryError(e.message!!)
                        exceptionCount++
                        Log.e(TAG, "IllegalBlockingModeException - pollingFailedCount: ${exceptionCount}")

                        if (exceptionCount > 5) {
                            break
                        }
                    } catch (e: IOException) {
                        handler.discoveryError(e.message!!)
                        exceptionCount++
                        Log.e(TAG, "IOException - pollingFailedCount: ${exceptionCount}")

                        if (exceptionCount > 5) {
                            break
                        }
                    }
                }

                // Only reached when the loop ends normally; an exception that leaves the loop for
                // the outer catch skips this close.
                multicastSocket.close()

            } catch (e: IOException) {
                // Errors in setup or decoding end only this first stage; the Brother and Epson
                // stages below still run.
                handler.discoveryError(e.message!!)
            } catch (e: DiscoveryException) {
                handler.discoveryError(e.message!!)
            } catch (e: DiscoveryPacketDecodeException) {
                handler.discoveryError(e.message!!)
            }


            try {
                val netPrinterArray = arrayOf(
                    "", "",
                    "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "",
                    "", "", "", "", "", ""
                )

                val netPrinters: Array<NetPrinter>

                val printer = Printer()

                Log.e(TAG, "getNetPrinters 전")
                // Brother SDK search over the array above; each result is checked against the list
                // by IP.
                netPrinters = printer.getNetPrinters(netPrinterArray)
                Log.e(TAG, "getNetPrinters 후")

                for (netPrinter in netPrinters) {
                    Log.e(TAG, netPrinter.nodeName + ", " + netPrinter.macAddress + ", " + netPrinter.ipAddress)

                    var isExist = false
                    for (printer in arrayListWifiPrinter!!.value!!) {
                        if (netPrinter.ipAddress == printer.ipAddress) {
                            isExist = true
                        }
                    }

                    if (!isExist) {
                        // Strips the brand prefix and swaps hyphens for underscores; "Brother
                        // QL-820NWB" becomes "QL_820NWB".
                        val modelName =
                            netPrinter.modelName.replace("Brother ", "").replace("-", "_")

                        // Brother rows always get the fixed port string "9101", whatever the
                        // printer reports.
                        arrayListWifiPrinter!!.value!!.add(
                            CustomWifiDevice(
                                "Brother",
                                modelName,
                                modelName,
                                netPrinter.ipAddress,
                                "9101",
                                netPrinter.macAddress,
                                true,
                                false,
                                System.currentTimeMillis()
                            )
                        )
                    }
                }

                val conn = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // On Android 6.0 and later, if no network is bound for the process, requests a
                // Wi-Fi network without the internet capability and binds the process to it when
                // it becomes available, so later sockets use Wi-Fi.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val boundNetwork = conn.boundNetworkForProcess
                    if (boundNetwork == null) {
                        val builder = NetworkRequest.Builder()
                        builder.removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        try {
                            conn.requestNetwork(builder.build(), object : ConnectivityManager.NetworkCallback() {
                                override fun onAvailable(network: Network) {
                                    // The bind happens asynchronously, possibly after the Epson
                                    // discovery below has already started.
                                    conn.bindProcessToNetwork(network)
                                }
                            })
                        } catch (e: SecurityException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // Each batch the Epson discovery delivers is merged into the list; like the manual
                // Epson path, location is stored as the IP and printerID as the port.
                mDiscovery!!.start(3, { eposList ->
                    for (printer in eposList) {
                        var isExist = false
                        for (printer2 in arrayListWifiPrinter!!.value!!) {
                            // A printer whose location equals an existing row's IP is skipped.
                            if (printer.location == printer2.ipAddress) {
                                isExist = true
                            }
                        }

                        if (!isExist) {
                            arrayListWifiPrinter!!.value!!.add(
                                CustomWifiDevice(
                                    "Epson",
                                    printer.modelName,
                                    printer.modelName,
                                    printer.location,
                                    printer.printerID,
                                    "",
                                    true,
                                    false,
                                    System.currentTimeMillis()
                                )
                            )
                        }
                    }
                }, 10000)

                // postValue makes the observer redraw on Main; the Main coroutine below also
                // updates the empty-state view, which the observer does not.
                arrayListWifiPrinter!!.postValue(arrayListWifiPrinter!!.value)

                GlobalScope.async(Dispatchers.Main) {
                    wifiAdapter.notifyDataSetChanged()
                    updateViewVisibility()
                }

                // Only reached if the Brother and Epson stages throw nothing; otherwise the catch
                // below logs and the progress bar keeps spinning.
                handler.discoveryFinished()

            } catch (e: Exception) {
                // Any exception from the Brother or Epson stage ends the scan here with a log line
                // only.
                Log.e(TAG, "getNetPrinters 예외 - ${e.message}");
            }
        }
    }

    // Probes one typed IP with the same multicast query as the full scan and adds a row only if
    // that IP answers.
    private fun getMacAddressWifiPrinter(ipAddress: String) {

        (activity as MainActivity).showSnackBar("Try to discover wifi printer($ipAddress)")

        requireView().findViewById<ProgressBar>(R.id.progressbar_wifi).isIndeterminate = true

        GlobalScope.async(Dispatchers.IO) {
            // A new map for each call, so the containsKey check below always passes here.
            val discoveredByAddress = HashMap<String, Any?>()
            val handler: DiscoveryHandler = discoveryHandler

            try {
                val tempDiscoveryAddresses = InetAddress.getAllByName("")

                Log.e(TAG,"discoverWifiPrintersRaw 진입, " + tempDiscoveryAddresses.toList().toString())

                val multicastSocket = MulticastSocket()
                val discoveryQueryArray = byteArrayOf()

                // Waits up to 3000 ms for a reply, longer than the full scan's 500 ms, and sends
                // with a time-to-live of 5.
                val DISCOVERY_TIMEOUT_MILLISECONDS = 3000

                multicastSocket.timeToLive = 5
                multicastSocket.soTimeout = DISCOVERY_TIMEOUT_MILLISECONDS
                val DISCOVERY_PORT = 4201
                val discoveryQuery = DatagramPacket(discoveryQueryArray, discoveryQueryArray.size)

                val discoveryResultsPacket = DatagramPacket(ByteArray(600), 600)

                for (discoveryAddress in tempDiscoveryAddresses) {
                    discoveryQuery.setSocketAddress(
                        InetSocketAddress(
                            discoveryAddress,
                            DISCOVERY_PORT
                        )
                    )

                    multicastSocket.send(discoveryQuery)
                }


                // Gives replies one second to arrive before the single read.
                delay(1000)

                Log.e(TAG, "discoverWifiPrintersRaw 진입")
                try {
                    Log.e(TAG, "discoverWifiPrintersRaw try 진입")

                    // Reads exactly one reply; if the first packet to arrive comes from another
                    // printer, nothing is added and no second read happens.
                    multicastSocket.receive(discoveryResultsPacket);
                    Log.e(TAG, "discoverWifiPrintersRaw #5");

                    var discoveredPrinterNetwork: DiscoveredPrinterNetwork? = null

                    val ZEBRA_DISCOVERY_PACKET_HEADER_SIZE = 3
                    if ((discoveryResultsPacket != null) && (discoveryResultsPacket.data != null) && (discoveryResultsPacket.data.size > ZEBRA_DISCOVERY_PACKET_HEADER_SIZE)) {
                        var packetVersion = discoveryResultsPacket.data[3].toInt()
                        // Bytes are signed; turn the packet version back into an unsigned value.
                        if (packetVersion < 0) {
                            packetVersion += 256
                        }
                        discoveredPrinterNetwork = if (packetVersion == 3) {
                            DiscoveryPacketDecoderLegacy(discoveryResultsPacket.data)
                                .discoveredPrinterNetwork
                        } else if (packetVersion == 4) {
                            DiscoveryPacketDecoderAdvanced(discoveryResultsPacket.data)
                                .discoveredPrinterNetworkAdvanced
                        } else {
                            Log.e(TAG, "to parse the supplied discovery packet due to an invalid discovery packet version");
                            throw DiscoveryPacketDecodeException(
                                "Unable to parse the supplied discovery packet due to an invalid discovery packet version"
                            )
                        }
                    } else {
                        Log.e(TAG, "Unable to parse the supplied discovery packet due to an invalid discovery packet length");
                        throw DiscoveryPacketDecodeException(
                            "Unable to parse the supplied discovery packet due to an invalid discovery packet length"
                        )
                    }

                    // Add each address only once, and only the requested one.
                    if (!(discoveredByAddress.containsKey(discoveredPrinterNetwork.address))
                        && discoveredPrinterNetwork.address == ipAddress
                    ) {
                        // Adds the row through discoveryHandler, whose foundPrinter still skips an
                        // IP already in the list.
                        handler.foundPrinter(discoveredPrinterNetwork)
                        discoveredByAddress[discoveredPrinterNetwork.address] =
                            discoveredPrinterNetwork.discoveryDataMap["DNS_NAME"]!!
                    }

                } catch (e: SocketTimeoutException) {
                    // A timeout or socket error here ends the probe with no row; discoveryFinished
                    // still runs below.
                    handler.discoveryError(e.message!!)
                } catch (e: PortUnreachableException) {
                    handler.discoveryError(e.message!!)
                } catch (e: IllegalBlockingModeException) {
                    handler.discoveryError(e.message!!)
                } catch (e: IOException) {
                    handler.discoveryError(e.message!!)
                }

                multicastSocket.close()

            } catch (e:IOException) {
                handler.discoveryError(e.message!!)
            } catch (e: DiscoveryException) {
                handler.discoveryError(e.message!!)
            } catch (e: DiscoveryPacketDecodeException) {
                handler.discoveryError(e.message!!)
            }

            // Runs after every outcome that the catches handle, so the progress bar stops even
            // when the probe found nothing.
            handler.discoveryFinished()
        }
    }

    private fun discoverWifiPrintersRaw2() {
        GlobalScope.async(Dispatchers.IO) {
        }
    }

    // Opens the manual-add dialog near the top of the screen; the Wi-Fi icon gate is the same as
    // in discoverWifiPrintersRaw.
    private fun dialogManualAdd() {
        if(requireView().findViewById<ImageView>(R.id.image_view_wifi_on).visibility == View.GONE) {
            (activity as MainActivity).showSnackBar("Please turn on Wifi.")
            return
        }

        try {
            val displayMetrics = DisplayMetrics()
            (activity as MainActivity).windowManager.defaultDisplay.getMetrics(displayMetrics)
            val height = displayMetrics.heightPixels

            val dialog = WifiManualAddDialog(requireContext(), manualAddDialogListener)
            val window = dialog.window
            val layoutParams: WindowManager.LayoutParams? = window!!.attributes
            layoutParams!!.gravity = Gravity.TOP
            // Offsets the dialog down by a tenth of the display height; on a 1920-pixel-high
            // screen that is 192 pixels.
            layoutParams.y = height / 10
            window!!.attributes = layoutParams
            window!!.attributes.windowAnimations = R.style.DialogAnimation
            // The dialog can close only through its own buttons, which report back through
            // manualAddDialogListener.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        } catch(e: Exception) {
            // Any failure building or showing the dialog is only logged.
            Log.e(TAG, "" + e.message)
        }
    }

    // Swiping stops the spinner at once and starts no scan.
    override fun onRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout_wifi).isRefreshing = false
    }

    // Asks before printing a test page through the activity with the row's manufacturer and model;
    // the dialog is shown in a Main coroutine.
    override fun onTestClick(position: Int, device: CustomWifiDevice) {
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle("Test Print")
            .setIcon(R.drawable.ic_launcher)
            .setMessage("Would you like to test print?")
            .setCancelable(false)
            .setPositiveButton("Yes") { _, _ ->
                (activity as MainActivity).testPrint(device.manufacturer, device.printerModel)
            }
            .setNegativeButton("") { dialog, _ ->
            }
            .create()

        val window = dialog.window
        window!!.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_circle_bg))

        GlobalScope.async(Dispatchers.Main) {
            dialog.show()
        }
    }

    // On confirm, every row is marked not connected, the disconnect update runs on IO, the list is
    // redrawn on Main and the activity drops the Wi-Fi connection.
    override fun onDisconnectClick(position: Int, device: CustomWifiDevice) {
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle("Disconnect Printer")
            .setIcon(R.drawable.ic_launcher)
            .setMessage("Would you like to disconnect?")
            .setCancelable(false)
            .setPositiveButton("Yes") { _, _ ->
                for(item in arrayListWifiPrinter!!.value!!) {
                    if(item.ipAddress == device.ipAddress && item.port == device.port) {
                        item.connState = false
                    }
                    else {
                        item.connState = false
                    }
                }

                // Runs the update on IO, so it does not block the dialog's click thread.
                GlobalScope.async(Dispatchers.IO) { DisconnectAppControlUpdate(this@WifiFragment, device)() }

                GlobalScope.async(Dispatchers.Main) {
                    wifiAdapter.notifyDataSetChanged()
                }

                (activity as MainActivity).disconnectWifi()
            }
            .setNegativeButton("") { dialog, _ ->
            }
            .create()

        val window = dialog.window
        window!!.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_circle_bg))

        GlobalScope.async(Dispatchers.Main) {
            dialog.show()
        }
    }

    override fun onManualConnectClick(position: Int, device: CustomWifiDevice) {

    }

    // Marks the tapped row connected by IP and port and all others not connected before any
    // connection work starts.
    override fun onListClick(position: Int, device: CustomWifiDevice) {
        for(item in arrayListWifiPrinter!!.value!!) {
            if(item.ipAddress == device.ipAddress && item.port == device.port) {
                item.connState = true
            }
            else {
                item.connState = false
            }
        }

        GlobalScope.async(Dispatchers.IO) {
            // The stored-printer lookup uses MAC, manufacturer and model, so a row with the same
            // IP but a different MAC counts as a new printer.
            val utilPrinter = viewModel.getPrinterPlain(device.macAddress, device.manufacturer, device.printerModel)

            Log.e(TAG, "" + device.manufacturer + ", " + device.printerModel + ", " + device.ipAddress + ":" + device.port)

            // Inserts a new printer entity built from the row's fields only when the lookup found
            // none, so repeated taps do not duplicate it.
            if(utilPrinter == null) {
                val printers = PrintersEntity(0, device.manufacturer, device.printerModel, device.macAddress, device.nickName, 1, "", "", device.ipAddress.toString(), device.port.toString())

                viewModel.insertPrinter(printers)
            }

            // Saves this printer as the current Wi-Fi connection before asking the activity to
            // connect, using the model for both the model and nickname fields.
            viewModel.updateAppControl_Wifi(
                false,
                true,
                device.manufacturer,
                device.printerModel,
                device.printerModel,
                device.ipAddress,
                device.port,
                device.macAddress
            )

            (activity as MainActivity).connectWifi(device)

            // The flags changed on the click thread, but the redraw waits until the IO work and
            // the connectWifi call return.
            GlobalScope.async(Dispatchers.Main) {
                wifiAdapter.notifyDataSetChanged()
            }
        }
    }

    // A connected printer cannot be removed; otherwise a confirm dialog removes the row.
    override fun onListLongClick(device: CustomWifiDevice) {
        if(device.connState) {
            (activity as MainActivity).showSnackBar("Please disconnect first, and try to remove.")
        }
        else {
            val dialog = AlertDialog.Builder(requireContext())
                .setTitle("Remove Printer")
                .setIcon(R.drawable.ic_launcher)
                .setMessage("Would you like to remove this printer?")
                .setCancelable(false)
                .setPositiveButton("Yes") { _, _ ->
                    GlobalScope.async(Dispatchers.IO) {
                        // Removes the row on IO and lets postValue drive the redraw through the
                        // observer.
                        arrayListWifiPrinter!!.value!!.remove(device)
                        arrayListWifiPrinter!!.postValue(arrayListWifiPrinter!!.value)
                    }
                }
                .setNegativeButton("") { dialog, _ ->
                }
                .create()

            val window = dialog.window
            window!!.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dialog_circle_bg
                )
            )

            GlobalScope.async(Dispatchers.Main) {
                dialog.show()
            }
        }
    }

    // With an empty model the dialog offers a model check, otherwise a connection; on confirm each
    // shows the progress overlay with its message, then logs the model on an IO coroutine.
    fun dialogPrinterManufacturer(device: CustomBluetoothDevice) {
        if (device.printerModel == "") {
            val dialog = AlertDialog.Builder(requireContext())
                .setTitle("Verify Printer Model")
                .setIcon(R.drawable.ic_launcher)
                .setMessage("Would you like to check the printer model?")
                .setCancelable(false)
                .setPositiveButton("Yes") { _, _ ->
                    requireView().findViewById<RelativeLayout>(R.id.connection_progress_layout).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.connection_progress_message).text = "Verifying Printer Manufacturer and Model...\nIf it failed, please try it again."

                    GlobalScope.async(Dispatchers.IO) {
                        Log.e(TAG, "dialogPrinterManufacturer() - verify - ${device.printerModel}")
                    }
                }
                .setNegativeButton("") { dialog, _ ->
                }
                .create()

            val window = dialog.window
            window!!.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dialog_circle_bg
                )
            )

            GlobalScope.async(Dispatchers.Main) {
                dialog.show()
            }
        }
        else {
            val dialog = AlertDialog.Builder(requireContext())
                .setTitle("Connect to Printer")
                .setIcon(R.drawable.ic_launcher)
                .setMessage("Would you like to connect to printer?")
                .setCancelable(false)
                .setPositiveButton("Yes") { _, _ ->
                    requireView().findViewById<RelativeLayout>(R.id.connection_progress_layout).visibility = View.VISIBLE
                    // This branch clears FLAG_NOT_TOUCHABLE right after showing the overlay, so
                    // the window stays touchable while it is visible.
                    requireView().findViewById<TextView>(R.id.connection_progress_message).text = "Connecting Wifi Printer..."

                    (activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                    GlobalScope.async(Dispatchers.IO) {
                        Log.e(TAG, "dialogPrinterManufacturer() - connect - ${device.printerModel}")
                    }
                }
                .setNegativeButton("") { dialog, _ ->
                }
                .create()

            val window = dialog.window
            window!!.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.dialog_circle_bg
                )
            )

            GlobalScope.async(Dispatchers.Main) {
                dialog.show()
            }
        }
    }

    private fun initViewModel() {
        // Scoped to this fragment, so the view model instance belongs to this fragment rather than
        // being shared with the activity.
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
    }
}
