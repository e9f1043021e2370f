/*
 * Shows two lists of Bluetooth printers, those paired with the device and those found by a scan
 * but not paired, and keeps them in step with broadcasts that the hosting MainActivity sends while
 * it scans, pairs, connects and checks printer models. MainActivity owns that work and exposes its
 * results through pairedPrinters, arrayListDiscoveredNotPairedBluetooth,
 * arrayListDiscoveredPairedBluetooth and connectedBluetoothPrinter. The fragment merges those
 * results into its own two ArrayLists, which the adapters hold by reference, and calls
 * notifyDataSetChanged after each change. Taps on list rows or buttons open confirmation dialogs
 * whose Yes action calls back into MainActivity, and the outcome comes back later as another
 * broadcast. The receiver is registered in onCreate and removed in onDestroy, so broadcasts are
 * handled for the whole fragment lifetime, including times when no view exists.
 */
package com.lanvevik.retail.android.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.view.activity.MainActivity
import com.lanvevik.retail.android.view.adapter.BluetoothDiscoveredAdapter
import com.lanvevik.retail.android.view.adapter.BluetoothPairedAdapter
import com.lanvevik.retail.android.view.dialog.MacAddressDialog
import com.lanvevik.retail.android.view.dialog.ManualConnectDialog
import com.lanvevik.retail.android.viewmodel.MainViewModel
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import soup.neumorphism.NeumorphImageButton

/**
 * Acts as the click listener for both adapters, which are built with this, and as the refresh
 * listener for both swipe layouts, so every row callback and every pull-to-refresh lands in the
 * overrides below.
 */
class BluetoothFragment : Fragment(), BluetoothPairedAdapter.ListBtnClickListener, BluetoothDiscoveredAdapter.ListBtnClickListener, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * The Bundle is empty, and nothing shown here reads fragment arguments.
         */
        fun newInstance(): BluetoothFragment {
            return BluetoothFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Built from the runtime class name and used as the tag for every log line in this class.
     */
    val TAG = javaClass.simpleName

    /**
     * Only the page broadcasts assign this flag, and each of them sets it to true.
     */
    private var isPageOn = true

    /**
     * These adapter and view fields are assigned in onCreateView, so any code that touches them
     * needs onCreateView to have run first.
     */
    private lateinit var bluetoothDiscoveredAdapter: BluetoothDiscoveredAdapter
    private lateinit var bluetoothDiscoveredView: RecyclerView
    lateinit var bluetoothPairedAdapter: BluetoothPairedAdapter
    lateinit var bluetoothPairedView: RecyclerView

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it is a different instance from
     * one obtained with the activity as owner.
     */
    lateinit var viewModel: MainViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The anonymous object{} declared inside onCreate reports onCreate as its enclosing
        // method, which puts the current method name into the log line without a hard-coded
        // string.
        Log.e(TAG, "${object{}.javaClass.enclosingMethod!!.name}() - BluetoothFragment - onCreate() 진입" )
        initViewModel()
        // Every action handled in mBLEEventReceiver must also be added to this filter, because the
        // receiver is never called for an action the filter leaves out, even when the when block
        // has a branch for it.
        val filter = IntentFilter()
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_BLUETOOTH_SCAN_CALLBACK_NOT_PAIRED")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_BLUETOOTH_SCAN_CALLBACK_PAIRED")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAIRING")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_UNPAIRING")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_START")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_MESSAGE")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_ZEBRA_SUCCEED")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_BROTHER_SUCCEED")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_BROTHER_TYPE_B_SUCCEED")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_HONEYWELL_SUCCEED")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_SEWOO_SUCCEED")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_SEIKO_SUCCEED")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_FAILED")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_ZEBRA")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_HONEYWELL")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEWOO")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEIKO")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER_TYPE_B")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_DISCONNECTED")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_NOT_CONNECTED_LE")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_BLUETOOTH_CLASSIC_DISCOVERY_STARTED")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_BLUETOOTH_CLASSIC_DISCOVERY_FINISHED")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_BLUETOOTH_CLASSIC_CONNECTION_FAIL")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_1")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_2")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_3")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_1")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_AUTO_CONNECTION_STARTED")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_AUTO_CONNECTION_ENDED")

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app. The
        // receiver is registered on the activity context, so onDestroy has to unregister it on
        // that same activity.
        ContextCompat.registerReceiver(activity!!, mBLEEventReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_bluetooth, container, false)

        bluetoothPairedView = view.findViewById(R.id.paired_bluetooth_recyclerview)
        // The adapter keeps a reference to arrayListPairedBluetooth and does not get a copy. Any
        // later add, remove or sort on that list shows up in the RecyclerView after the next
        // notify call.
        bluetoothPairedAdapter =
            BluetoothPairedAdapter(context!!, arrayListPairedBluetooth, this)
        bluetoothPairedView.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
        // Tells the RecyclerView that adapter content changes do not change its own size, so it
        // can skip a full relayout on each notify.
        bluetoothPairedView.setHasFixedSize(true)
        bluetoothPairedView.adapter = bluetoothPairedAdapter

        bluetoothDiscoveredView = view.findViewById(R.id.discovered_bluetooth_recyclerview)
        bluetoothDiscoveredAdapter =
            BluetoothDiscoveredAdapter(
                context!!,
                arrayListDiscoveredBluetooth,
                this
            )
        bluetoothDiscoveredView.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
        bluetoothDiscoveredView.setHasFixedSize(true)
        bluetoothDiscoveredView.adapter = bluetoothDiscoveredAdapter

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both swipe layouts share the single onRefresh below, which resets the spinners of both.
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_layout_paired).setOnRefreshListener(this)
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_layout_discovered).setOnRefreshListener(this)

        // The cast requires the host activity to be MainActivity. The same cast is repeated
        // throughout the class.
        val pairedList = (activity as MainActivity).pairedPrinters
        Log.e(TAG, "${object{}.javaClass.enclosingMethod!!.name}() - 페어링된 장비 갯수: " + pairedList.size)
        // The outer coroutine runs on Main, and the async inside it inherits that dispatcher, so
        // the duplicate check reads arrayListPairedBluetooth on the main thread, where the
        // receiver also changes it.
        GlobalScope.launch(Dispatchers.Main) {
            val job = async {
                // Both branches end with true, so the await at 171 always resolves to true once
                // the loop finishes. A null or empty list skips the loop entirely.
                if(pairedList.isNullOrEmpty()) {
                    true
                }  else {
                    for(device in pairedList) {
                        var isOK = false
                        // Devices are matched by hardware address. The inner loop does not break,
                        // so every existing entry is compared before isOK is read.
                        for(btDevice in arrayListPairedBluetooth) {
                            if(btDevice.bluetoothDevice.address == device.address) {
                                isOK = true
                            }
                        }

                        if(!isOK) {
                            // Each paired printer that has no entry yet is handed to
                            // handlePairedDevice in its own coroutine on Main. That coroutine
                            // starts only after the current one yields.
                            GlobalScope.launch(Dispatchers.Main) {
                                handlePairedDevice(this@BluetoothFragment, device)
                            }
                        }
                    }
                    true
                }
            }
            if(job.await()) {
                async(Dispatchers.Main) {
                    // Bluetooth is switched on and a classic scan is started only when both lists
                    // are empty, as on a first visit. Otherwise the existing lists are just
                    // redrawn.
                    if(arrayListPairedBluetooth.size == 0 && arrayListDiscoveredBluetooth.size == 0) {
                        (activity as MainActivity).checkPermissionAndTurnOnBluetooth()
                        (activity as MainActivity).startClassicScan()
                    }
                    bluetoothPairedAdapter.notifyDataSetChanged()
                    bluetoothDiscoveredAdapter.notifyDataSetChanged()
                }
            }
        }

        view.findViewById<NeumorphImageButton>(R.id.bluetooth_close_button).setOnClickListener {
            // ANDROID_ID is read on the click thread and passed with both lists to
            // sendBluetoothList on the IO dispatcher. The lists are passed as the same objects,
            // not as copies.
            val myAndroidId = Settings.Secure.getString((activity as MainActivity).contentResolver, Settings.Secure.ANDROID_ID)
            // The send is fired without being awaited, so the page change on the next lines runs
            // right away and does not wait for it.
            GlobalScope.async(Dispatchers.IO) {
                (activity as MainActivity).sendBluetoothList(arrayListPairedBluetooth, arrayListDiscoveredBluetooth, myAndroidId)
            }
            (activity as MainActivity).movePageFromSubToMain(999)
        }

        // The two barcode buttons differ only in the integer passed to barcodeScan: 0 here and 1
        // for the pairing button below.
        view.findViewById<NeumorphImageButton>(R.id.bluetooth_barcode_scan).setOnClickListener {
            GlobalScope.async(Dispatchers.Main) {
                (activity as MainActivity).barcodeScan(0)
            }
        }

        view.findViewById<NeumorphImageButton>(R.id.bluetooth_pair_barcode_scan).setOnClickListener {
            GlobalScope.async(Dispatchers.Main) {
                (activity as MainActivity).barcodeScan(1)
            }
        }

        // beginDelayedTransition has to run before the visibility changes so that it records the
        // starting state. The paired panel then fades out over 1000 ms while the discovered panel
        // fades in.
        view.findViewById<NeumorphImageButton>(R.id.bluetooth_go_to_discovery).setOnClickListener {
            val fade = Fade()
            fade.duration = 1000
            TransitionManager.beginDelayedTransition(requireView().findViewById(R.id.bluetooth_main), fade)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout_paired).visibility = View.GONE
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout_discovered).visibility = View.VISIBLE
        }

        // This is the reverse of the discovery button: it brings the paired panel back with the
        // same 1000 ms fade.
        view.findViewById<NeumorphImageButton>(R.id.bluetooth_close_button2).setOnClickListener {
            val fade = Fade()
            fade.duration = 1000
            TransitionManager.beginDelayedTransition(requireView().findViewById(R.id.bluetooth_main), fade)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout_paired).visibility = View.VISIBLE
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout_discovered).visibility = View.GONE
        }

        // When paired entries exist, this button only clears each discoverState on IO and redraws
        // the paired list on Main, and no scan is started. When the list is empty, it switches
        // Bluetooth on and starts a classic scan.
        view.findViewById<NeumorphImageButton>(R.id.bluetooth_start_discovery).setOnClickListener {
            if(arrayListPairedBluetooth.size > 0) {
                GlobalScope.launch(Dispatchers.IO) {
                    for(device in arrayListPairedBluetooth) {
                        if(device.discoverState) {
                            device.discoverState = false
                        }
                    }

                    // Adapter notifications must run on the main thread, so the redraw is
                    // dispatched back to Main after the IO loop.
                    async(Dispatchers.Main) {
                        bluetoothPairedAdapter.notifyDataSetChanged()
                    }
                }
            } else {
                (activity as MainActivity).checkPermissionAndTurnOnBluetooth()
                (activity as MainActivity).startClassicScan()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroy() {
        // This mirrors the registration in onCreate. It must come before super.onDestroy while
        // activity is still non-null.
        activity!!.unregisterReceiver(mBLEEventReceiver)
        super.onDestroy()
    }

    private var rxDisposable = CompositeDisposable()

    /**
     * The backing list of bluetoothPairedAdapter. It is public, so other code can read it. Changes
     * made to it on the main thread must be followed by a notify call.
     */
    var arrayListPairedBluetooth = ArrayList<CustomBluetoothDevice>()
    /**
     * The backing list of bluetoothDiscoveredAdapter. The scan and pairing broadcasts fill it.
     */
    private var arrayListDiscoveredBluetooth = ArrayList<CustomBluetoothDevice>()

    /**
     * Called from broadcast handlers that can run while no view exists, so it returns early in
     * that case rather than letting requireView throw. For each list it shows the RecyclerView
     * when the list has entries and the empty-state text when it has none.
     */
    fun updateViewVisibility() {
        if(view == null) return
        if(arrayListDiscoveredBluetooth.size == 0) {
            requireView().findViewById<RecyclerView>(R.id.discovered_bluetooth_recyclerview).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.discovered_bluetooth_recyclerview_empty).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.discovered_bluetooth_recyclerview).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.discovered_bluetooth_recyclerview_empty).visibility = View.GONE
        }

        if(arrayListPairedBluetooth.size == 0) {
            requireView().findViewById<RecyclerView>(R.id.paired_bluetooth_recyclerview).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.paired_bluetooth_recyclerview_empty).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.paired_bluetooth_recyclerview).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.paired_bluetooth_recyclerview_empty).visibility = View.GONE
        }
    }

    override fun onRefresh() {

        // The refresh works on a copy, since broadcasts change the paired list on the main thread.
        val pairedDevices = ArrayList(arrayListPairedBluetooth)
        // The async blocks inherit the IO dispatcher, and each one is awaited before the next
        // starts. autoConnect therefore runs for one device at a time, in list order. For example,
        // with three paired devices, the third await brings finishedCount to 3 and only then does
        // the scan start.
        GlobalScope.launch(Dispatchers.IO) {
            // Counts finished auto-connect jobs; the scan starts once all paired devices are done
            var finishedCount = 0
            // withIndex passes each device's position in the copy to autoConnect as its second
            // argument.
            for((index, device) in pairedDevices.withIndex()) {
                val job = async {
                    (activity as MainActivity).autoConnect(device, index)
                    true
                }

                if(job.await()) {
                    finishedCount++
                    if(finishedCount == pairedDevices.size) {
                        (activity as MainActivity).checkPermissionAndTurnOnBluetooth()
                        (activity as MainActivity).startClassicScan()

                        // This block is not awaited, but as a child of the launched coroutine it
                        // still finishes before that coroutine completes. It clears discoverState
                        // on the live list, not on the copy, so entries added during the refresh
                        // are reset as well.
                        async(Dispatchers.Main) {
                            for(pairedDevice in arrayListPairedBluetooth) {
                                if(pairedDevice.discoverState) {
                                    pairedDevice.discoverState = false
                                }
                            }
                            bluetoothPairedAdapter.notifyDataSetChanged()
                            // view? is used here because the fragment may have lost its view by
                            // the time the IO work ends.
                            view?.findViewById<SwipeRefreshLayout>(R.id.swipe_layout_discovered)?.isRefreshing = false
                        }
                    }
                }
            }

            // With no paired devices the loop never runs and no scan starts, so this is the only
            // place the discovered spinner is stopped in that case.
            if(pairedDevices.size == 0) withContext(Dispatchers.Main) {
                view?.findViewById<SwipeRefreshLayout>(R.id.swipe_layout_discovered)?.isRefreshing = false
            }
        }
        // The paired spinner stops at once, before any of the IO work above has finished.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout_paired).isRefreshing = false
    }

    /**
     * The dialog cannot be dismissed by tapping outside. Yes passes the row's manufacturer and
     * printerModel to testPrint, and No only closes the dialog.
     */
    override fun onTestClick(type: Int, device: CustomBluetoothDevice) {
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle("Test Print")
            .setIcon(R.drawable.ic_launcher)
            .setMessage("Would you like to test print?").setCancelable(false)
            .setPositiveButton("Yes") { _, _ ->
                (activity as MainActivity).testPrint(device.manufacturer, device.printerModel)
            }.setNegativeButton("No") { _, _ ->

            }.create()

        // An AlertDialog has its window once create() has run, so the rounded background can be
        // set here, before the dialog is shown.
        val assign = dialog.window!!
        assign.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_circle_bg))
        // The show call is dispatched to Main through a coroutine, so the dialog appears after
        // this callback returns.
        GlobalScope.async(Dispatchers.Main) {
            dialog.show()
        }
    }

    /**
     * Yes calls disconnect() with no argument, so the tapped device is not passed on.
     */
    override fun onDisconnectClick(type: Int, device: CustomBluetoothDevice) {
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle("Disconnect Printer")
            .setIcon(R.drawable.ic_launcher)
            .setMessage("Would you like to disconnect?").setCancelable(false)
            .setPositiveButton("Yes") { _, _ ->
                (activity as MainActivity).disconnect()
            }.setNegativeButton("No") { _, _ ->

            }.create()

        val assign = dialog.window!!
        assign.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_circle_bg))
        GlobalScope.async(Dispatchers.Main) {
            dialog.show()
        }
    }

    override fun onManualConnectClick(type: Int, device: CustomBluetoothDevice) {
        // The dialog lists the brands and models of the utilities table; it is shown on the main
        // thread once they are loaded.
        GlobalScope.async(Dispatchers.IO) {
            loadUtilitiesAndShowManualConnect(Ref.ObjectRef(), device)
        }
    }

    /**
     * A tap on a paired row goes straight to dialogPrinterManufacturer. The type argument is not
     * used.
     */
    override fun onListClick(type: Int, device: CustomBluetoothDevice) {
        Log.e(TAG, "onListClick() 클릭됨")
        dialogPrinterManufacturer(device)
    }

    /**
     * An empty printerModel means the model has not been identified yet, so the user is offered a
     * model check instead of a connection. The progress overlay shown on Yes is hidden later by
     * the model-check or connection broadcasts, not by this method.
     */
    fun dialogPrinterManufacturer(device: CustomBluetoothDevice) {
        if(device.printerModel == "") {
            val dialog = AlertDialog.Builder(requireContext())
                .setTitle("Verify Printer Model")
                .setIcon(R.drawable.ic_launcher)
                .setMessage("Would you like to check the printer model?").setCancelable(false)
                .setPositiveButton("Yes") { _, _ ->
                    requireView().findViewById<RelativeLayout>(R.id.connection_progress_layout).visibility = View.VISIBLE
                    // The overlay text is set before checkModel starts on IO, so it is already on
                    // screen when MODEL_CHECK_START and MODEL_CHECK_MESSAGE arrive, and
                    // MODEL_CHECK_MESSAGE appends to it.
                    requireView().findViewById<TextView>(R.id.connection_progress_message).text = "Verifying Printer Manufacturer and Model...\n- For Zebra, Brother, Honeywell and Sewoo printers."
                    GlobalScope.async(Dispatchers.IO) {
                        (activity as MainActivity).checkModel(device)
                    }
                }.setNegativeButton("No") { _, _ ->

                }.create()

            val assign = dialog.window!!
            assign.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_circle_bg))
            GlobalScope.async(Dispatchers.Main) {
                dialog.show()
            }
        } else {
            // With a known model, Yes goes straight to connectBluetooth. The outcome arrives as
            // one of the CONNECTED actions, which hide this overlay.
            val dialog = AlertDialog.Builder(requireContext())
                .setTitle("Connect to Printer")
                .setIcon(R.drawable.ic_launcher)
                .setMessage("Would you like to connect to printer?").setCancelable(false)
                .setPositiveButton("Yes") { _, _ ->
                    requireView().findViewById<RelativeLayout>(R.id.connection_progress_layout).visibility = View.VISIBLE
                    // Along with the overlay, FLAG_NOT_TOUCHABLE is cleared from the activity
                    // window before the connection starts on IO.
                    requireView().findViewById<TextView>(R.id.connection_progress_message).text = "Connecting Bluetooth Printer..."
                    (activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    GlobalScope.async(Dispatchers.IO) {
                        (activity as MainActivity).connectBluetooth(device)
                    }
                }.setNegativeButton("No") { _, _ ->

                }.create()

            val assign = dialog.window!!
            assign.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_circle_bg))
            GlobalScope.async(Dispatchers.Main) {
                dialog.show()
            }
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
    }

    /**
     * Unlike paired rows, a tap on a discovered row connects at once without a confirmation
     * dialog. The !! requires the adapter to pass a non-null device.
     */
    override fun onListClickDiscovered(type: Int, device: CustomBluetoothDevice?) {
        Log.e(TAG, "${object{}.javaClass.enclosingMethod!!.name}() - onListClick")
        (activity as MainActivity).connectBluetooth(device!!)
    }

    override fun onListLongClickDiscovered(deviceName: String, address: String) {
        Log.e(TAG, "${object{}.javaClass.enclosingMethod!!.name}() - onListLongClick")
    }

    override fun onListLongClick(device: CustomBluetoothDevice) {
    }

    /**
     * Receives the result of MacAddressDialog. Only origins 0 and 1 are handled, and any other
     * origin leaves both lists unchanged.
     */
    val dialogListener = object: MacAddressDialog.MacAddressDialogListener {
        override fun onDialogSaveEvent(newDeviceName: String, origin: Int) {
            Log.e(TAG, "${object{}.javaClass.enclosingMethod!!.name}() - 스캔 -> origin: $origin")
            when(origin) {
                0, 1 -> {
                    // Each address has its colons removed and is lowercased before being compared
                    // with the lowercased input. For example, 00:11:22:AA:BB:CC becomes
                    // 001122aabbcc and matches the input 001122AABBCC. Every non-matching device
                    // has its flag cleared, so only the latest scan stays marked.
                    for(device in arrayListDiscoveredBluetooth) {
                        if(device.bluetoothDevice.address.replace(":", "").toLowerCase(Locale.getDefault()) == newDeviceName.toLowerCase(Locale.getDefault())) {
                            device.searchedByBarcode = true
                        } else {
                            device.searchedByBarcode = false
                        }
                    }

                    for(device in arrayListPairedBluetooth) {
                        if(device.bluetoothDevice.address.replace(":", "").toLowerCase(Locale.getDefault()) == newDeviceName.toLowerCase(Locale.getDefault())) {
                            device.searchedByBarcode = true
                        } else {
                            device.searchedByBarcode = false
                        }
                    }

                    if(arrayListDiscoveredBluetooth.size > 0) {
                        // The matched device sorts first, and the rest are then ordered by three
                        // fixed name prefixes in the order listed. A null name makes startsWith
                        // yield null, which compareValues ranks below false, so with descending
                        // order unnamed devices sort after named ones that don't match.
                        arrayListDiscoveredBluetooth.sortWith(compareByDescending<CustomBluetoothDevice> { it.searchedByBarcode }
                            .thenByDescending { device -> device.bluetoothDevice.name?.startsWith("Zebra") }
                            .thenByDescending { device -> device.bluetoothDevice.name?.startsWith("Brother") }
                            .thenByDescending { device -> device.bluetoothDevice.name?.startsWith("Honeywell") })
                    }

                    // The paired list gets the same ordering. Both adapters are notified
                    // afterwards because both lists may have been reordered.
                    if(arrayListPairedBluetooth.size > 0) {
                        arrayListPairedBluetooth.sortWith(compareByDescending<CustomBluetoothDevice> { it.searchedByBarcode }
                            .thenByDescending { device -> device.bluetoothDevice.name?.startsWith("Zebra") }
                            .thenByDescending { device -> device.bluetoothDevice.name?.startsWith("Brother") }
                            .thenByDescending { device -> device.bluetoothDevice.name?.startsWith("Honeywell") })
                    }

                    bluetoothPairedAdapter.notifyDataSetChanged()
                    bluetoothDiscoveredAdapter.notifyDataSetChanged()
                }
            }
        }

        override fun onDialogCloseEvent() {

        }

        override fun onDialogToastEvent(message: String) {

        }
    }

    val manualConnectDialogListener = object: ManualConnectDialog.ManualConnectDialogListener {
        override fun onDialogSaveEvent() {
            // The rows take the brand and model just saved, so the printer can be connected.
            GlobalScope.launch(Dispatchers.Main) { syncPairedDevices(this) }
        }

        // Closing the manual-connect dialog without saving only redraws the paired list, on the
        // main thread.
        override fun onDialogCloseEvent() {
            GlobalScope.async(Dispatchers.Main) {
                bluetoothPairedAdapter.notifyDataSetChanged()
            }
        }

        override fun onStepperTouched(type: Int, title: String?, value: String, obj: UtilitiesEntity?) {
        }
    }

    /**
     * A receiver registered without a handler runs onReceive on the main thread. So the handlers
     * below that change the lists directly do so on the same thread as the adapter notifications.
     */
    private val mBLEEventReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_ZEBRA",
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER_TYPE_B",
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER",
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_HONEYWELL",
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEIKO",
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEWOO" -> {
                    // A single branch covers all six CONNECTED actions. The connected device is
                    // read from MainActivity, so the broadcast carries no data this branch uses.
                    Log.e(TAG, "${object{}.javaClass.enclosingMethod!!.name}() - ACTION_CONNECTED -> 진입")
                    val connectedBluetooth = (activity as MainActivity).connectedBluetoothPrinter
                    // When a connected printer exists, the row with the matching address gets
                    // connState true and every other row gets false. This update is posted to
                    // Main, so it runs after the overlay is hidden below.
                    if((connectedBluetooth != null)) {
                        Log.e(TAG, "${object{}.javaClass.enclosingMethod!!.name}() - connectedBluetooth is not null")
                        GlobalScope.async(Dispatchers.Main) {
                            for(device in arrayListPairedBluetooth) {
                                device.connState = device.bluetoothDevice.address == connectedBluetooth.bluetoothDevice.address
                            }
                            bluetoothPairedAdapter.notifyDataSetChanged()
                            bluetoothPairedView.scrollToPosition(0)
                            updateViewVisibility()
                        }
                    } else {
                        // Without a connected printer, every row is marked disconnected at once,
                        // with no coroutine.
                        Log.e(TAG, "${object{}.javaClass.enclosingMethod!!.name}() - connectedBluetooth is null")
                        for(device in arrayListPairedBluetooth) {
                            device.connState = false
                        }
                        bluetoothPairedAdapter.notifyDataSetChanged()
                        bluetoothPairedView.scrollToPosition(0)
                        updateViewVisibility()
                    }
                    // The overlay is hidden whichever branch ran. view? keeps this from failing
                    // when the fragment has no view.
                    view?.findViewById<RelativeLayout>(R.id.connection_progress_layout)?.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.connection_progress_message)?.text = ""

                    (activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
                "com.arrowheadcorp.mobiprint.ACTION_NOT_CONNECTED_LE" -> {
                    // The overlay message is replaced, but the overlay stays visible, while the
                    // dialog below gives the same text with a single OK button.
                    view?.findViewById<TextView>(R.id.connection_progress_message)?.text =
                        "Failed.\nCurrent printer Bluetooth type is Bluetooth LE.\nPlease set it to Bluetooth Classic."
                    GlobalScope.async(Dispatchers.Main) {
                        AlertDialog.Builder(context, R.style.AlertDialogCustom).apply {
                            setPositiveButton("OK"
                            ) {_, _ ->
                            }

                            setCancelable(false)

                            setTitle("Bluetooth Connection")
                                .setMessage("Failed.\nCurrent printer Bluetooth type is Bluetooth LE.\nPlease set it to Bluetooth Classic.")
                            show()
                        }
                    }
                }
                "com.arrowheadcorp.mobiprint.ACTION_BLUETOOTH_CLASSIC_DISCOVERY_STARTED" -> {
                    // When the fragment has no view there is nothing to update, so the handler
                    // returns.
                    val root = view ?: return
                    // While discovery runs, the start button is disabled and greyed, and the
                    // progress bar spins indeterminately. The FINISHED branch reverses all three
                    // changes.
                    root.findViewById<NeumorphImageButton>(R.id.bluetooth_start_discovery).isEnabled = false
                    root.findViewById<NeumorphImageButton>(R.id.bluetooth_start_discovery).background = ContextCompat.getDrawable(context, R.drawable.button_background_grey)
                    root.findViewById<ProgressBar>(R.id.progressbar_bluetooth_discovery).isIndeterminate = true
                }
                "com.arrowheadcorp.mobiprint.ACTION_BLUETOOTH_CLASSIC_DISCOVERY_FINISHED" -> {
                    val root = view ?: return
                    root.findViewById<NeumorphImageButton>(R.id.bluetooth_start_discovery).isEnabled = true
                    root.findViewById<NeumorphImageButton>(R.id.bluetooth_start_discovery).background = ContextCompat.getDrawable(context, R.drawable.button_background_red)
                    root.findViewById<ProgressBar>(R.id.progressbar_bluetooth_discovery).isIndeterminate = false
                }
                "com.arrowheadcorp.mobiprint.ACTION_BLUETOOTH_CLASSIC_CONNECTION_FAIL" -> {
                    // The OK button of this non-cancelable dialog calls rePairDevice on
                    // MainActivity.
                    Log.e(TAG, "${object{}.javaClass.enclosingMethod!!.name}() - ACTION_BLUETOOTH_CLASSIC_CONNECTION_FAIL -> 진입")
                    GlobalScope.async(Dispatchers.Main) {
                        AlertDialog.Builder(context, R.style.AlertDialogCustom).apply {
                            setPositiveButton("OK"
                            ) {_, _ ->
                                (activity as MainActivity).rePairDevice()
                            }
                            setCancelable(false)

                            setTitle("페어링 실패")
                                .setMessage("장비 페어링 실패")
                            show()
                        }
                    }
                }
                "com.arrowheadcorp.mobiprint.ACTION_BLUETOOTH_SCAN_CALLBACK_NOT_PAIRED" -> {
                    // Merges the activity's scan results into the fragment list by address. A
                    // known device only gets its discoveredTime refreshed, and a new one is
                    // appended as the same object. Nothing is removed here. For example, a list of
                    // A,B merged with results B,C becomes A,B,C, with B's time updated.
                    val arrayListDiscovered = (activity as MainActivity).arrayListDiscoveredNotPairedBluetooth

                    if(arrayListDiscovered.lastIndex >= 0) {
                        var isOK: Boolean
                        for((arrIndex, arr) in arrayListDiscovered.withIndex()) {
                            isOK = false

                            if(arrayListDiscoveredBluetooth.lastIndex >= 0) {
                                for((index, device) in arrayListDiscoveredBluetooth.withIndex()) {
                                    if(arr.bluetoothDevice.address == device.bluetoothDevice.address) {
                                        isOK = true
                                        arrayListDiscoveredBluetooth[index].discoveredTime = arr.discoveredTime
                                    }
                                }
                            }

                            if(!isOK) {
                                arrayListDiscoveredBluetooth.add(arr)
                            }

                            if(arrIndex == arrayListDiscovered.lastIndex) {
                                break
                            }
                        }
                    }

                    bluetoothDiscoveredAdapter.notifyDataSetChanged()
                    updateViewVisibility()
                }
                "com.arrowheadcorp.mobiprint.ACTION_BLUETOOTH_SCAN_CALLBACK_PAIRED" -> {
                    // For each paired row whose address appears in the activity's scan results,
                    // discoverState is copied from the result and discoveredTime is set to the
                    // current clock, not to the result's own time. Rows missing from the results
                    // keep their previous state.
                    val codeViewArrayListPaired = (activity as MainActivity).arrayListDiscoveredPairedBluetooth
                    for(device in arrayListPairedBluetooth) {
                        for(discoveredPairedDevice in codeViewArrayListPaired) {
                            if(device.bluetoothDevice.address == discoveredPairedDevice.bluetoothDevice.address) {
                                device.discoverState = discoveredPairedDevice.discoverState
                                device.discoveredTime = System.currentTimeMillis()
                            }
                        }
                    }
                    bluetoothPairedAdapter.notifyDataSetChanged()
                    updateViewVisibility()
                }
                "com.arrowheadcorp.mobiprint.ACTION_PAIRING" -> {
                    // 페어링 된 기계 리스트 받아오기
                    requireView().findViewById<RelativeLayout>(R.id.connection_progress_layout).visibility = View.VISIBLE
                    // The overlay shown here is not hidden by this branch.
                    requireView().findViewById<TextView>(R.id.connection_progress_message).text = "Pairing Bluetooth Printer..."
                    // New paired devices are found with the same address check and
                    // handlePairedDevice coroutines used in onViewCreated.
                    val pairedList = (activity as MainActivity).pairedPrinters

                    for(device in pairedList) {
                        var isOK = false
                        for(btDevice in arrayListPairedBluetooth) {
                            if(btDevice.bluetoothDevice.address == device.address) {
                                isOK = true
                            }
                        }

                        if(!isOK) {
                            GlobalScope.launch(Dispatchers.Main) {
                                handlePairedDevice(this@BluetoothFragment, device)
                            }
                        }
                    }

                    // 장비 새로 찾기
                    val arrayListDiscovered = (activity as MainActivity).arrayListDiscoveredNotPairedBluetooth
                    // The discovered list is rebuilt from scratch, not merged. Each entry is a new
                    // CustomBluetoothDevice around the same BluetoothDevice, built with the fixed
                    // arguments shown and the current time as its last argument.
                    arrayListDiscoveredBluetooth.clear()
                    for(device in arrayListDiscovered) {
                        arrayListDiscoveredBluetooth.add(CustomBluetoothDevice(device.bluetoothDevice, "", "", "", true, false, false, System.currentTimeMillis()))
                    }
                    bluetoothDiscoveredAdapter.notifyDataSetChanged()
                    updateViewVisibility()
                }
                "com.arrowheadcorp.mobiprint.ACTION_UNPAIRING" -> {
                    // 페어링 된 기계 리스트 받아오기
                    val pairedPrinters = (activity as MainActivity).pairedPrinters
                    // Collects the positions of paired rows whose address is no longer among
                    // pairedPrinters, comparing every row against every printer.
                    val removeIndex = ArrayList<Int>()

                    if(arrayListPairedBluetooth.lastIndex >= 0) {
                        for((index, btDevice) in arrayListPairedBluetooth.withIndex()) {
                            var isOK = false
                            for(device in pairedPrinters) {
                                if(btDevice.bluetoothDevice.address == device.address) {
                                    isOK = true
                                }
                            }

                            if(!isOK) {
                                removeIndex.add(index)
                            }

                            if(index == arrayListPairedBluetooth.lastIndex) {
                                break
                            }
                        }
                    }

                    if(removeIndex.size > 0) {
                        // Rows are removed from the highest collected index down, so earlier
                        // removals don't shift the rows still to be removed. For example, with
                        // indexes 1 and 3 in a five-row list, removing 3 and then 1 hits the right
                        // rows, whereas removing 1 first would move the old row 3 to position 2.
                        for(index in removeIndex.lastIndex downTo 0) {
                            arrayListPairedBluetooth.removeAt(removeIndex[index])
                        }
                    }

                    bluetoothPairedAdapter.notifyDataSetChanged()

                    // 장비 새로 찾기
                    val arrayListDiscovered = (activity as MainActivity).arrayListDiscoveredNotPairedBluetooth
                    // The discovered list is rebuilt the same way as in the pairing branch, and
                    // then the window is made touchable again.
                    arrayListDiscoveredBluetooth.clear()
                    for(device in arrayListDiscovered) {
                        arrayListDiscoveredBluetooth.add(CustomBluetoothDevice(device.bluetoothDevice, "", "", "", true, false, false, System.currentTimeMillis()))
                    }
                    bluetoothDiscoveredAdapter.notifyDataSetChanged()
                    updateViewVisibility()

                    (activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
                "com.arrowheadcorp.mobiprint.ACTION_DISCONNECTED" -> {
                    // Every paired row is marked disconnected, with no address check.
                    for(device in arrayListPairedBluetooth) {
                        device.connState = false
                    }
                    bluetoothPairedAdapter.notifyDataSetChanged()
                    (activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
                "com.arrowheadcorp.mobiprint.ACTION_AUTO_CONNECTION_STARTED" -> {
                    // These two auto-connection branches use view?, so they do nothing while the
                    // fragment has no view.
                    view?.findViewById<RelativeLayout>(R.id.connection_progress_layout)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.connection_progress_message)?.text = "Connecting Bluetooth Printer..."
                }
                "com.arrowheadcorp.mobiprint.ACTION_AUTO_CONNECTION_ENDED" -> {
                    view?.findViewById<RelativeLayout>(R.id.connection_progress_layout)?.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.connection_progress_message)?.text = ""
                }
                "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_START" -> {
                    // This branch and the model-check branches below use requireView, so they need
                    // the fragment to have a view when the broadcast arrives.
                    requireView().findViewById<RelativeLayout>(R.id.connection_progress_layout).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.connection_progress_message).text = "Verifying Printer Manufacturer and Model...\nIf it failed, please try it again."
                }
                "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_MESSAGE" -> {
                    // Appends a new line with the message extra to the existing overlay text, so
                    // the steps build up in order. If the extra is missing, getStringExtra returns
                    // null and the template writes the word null.
                    requireView().findViewById<TextView>(R.id.connection_progress_message).text = "${requireView().findViewById<TextView>(R.id.connection_progress_message).text}\n${intent.getStringExtra("message")}"
                }
                "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_BROTHER_TYPE_B_SUCCEED",
                "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_BROTHER_SUCCEED",
                "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_HONEYWELL_SUCCEED",
                "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_SEWOO_SUCCEED",
                "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_SEIKO_SUCCEED",
                "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_ZEBRA_SUCCEED" -> {
                    // After a successful model check, bluetoothAutoConnect runs on IO, then
                    // syncPairedDevices runs on Main. The overlay is hidden right after the
                    // launch, before the auto-connect ends.
                    GlobalScope.launch(Dispatchers.IO) {
                        (activity as MainActivity).bluetoothAutoConnect()
                        withContext(Dispatchers.Main) { syncPairedDevices(this) }
                    }
                    requireView().findViewById<RelativeLayout>(R.id.connection_progress_layout).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.connection_progress_message).text = ""
                    (activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
                "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_FAILED" -> {
                    // The failure text includes the message extra and stays in the overlay. The
                    // dialog repeats the failure without the extra.
                    requireView().findViewById<TextView>(R.id.connection_progress_message).text = "Failed.\nPlease check the printer.\n${intent.getStringExtra("message")}"

                    GlobalScope.async(Dispatchers.Main) {
                        AlertDialog.Builder(context, R.style.AlertDialogCustom).apply {
                            setPositiveButton(android.R.string.ok
                            ) {_, _ ->
                            }

                            setCancelable(false)

                            setTitle("Printer Manufacturer Verification")
                                .setMessage("Failed.\nPlease check the printer.\n")
                            show()
                        }
                    }
                }
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_1",
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_2",
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_3" -> {
                    // The three page actions only set isPageOn.
                    isPageOn = true
                }
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_1" -> {
                    isPageOn = true

                    Log.e(TAG, "${object{}.javaClass.enclosingMethod!!.name}() - 페어드 디바이스 -> autoConnect()" )

                    // Each paired device gets its own autoConnect on IO, and none of these calls
                    // is awaited, so they run in parallel. onRefresh, by contrast, runs them one
                    // at a time.
                    for((index, device) in arrayListPairedBluetooth.withIndex()) {
                        GlobalScope.async(Dispatchers.IO) {
                            (activity as MainActivity).autoConnect(device, index)
                        }

                        if(index == arrayListPairedBluetooth.lastIndex) {
                            break
                        }
                    }

                    // This loop starts without waiting for the auto-connect calls above, and calls
                    // bluetoothConnectCheck for each row from the main thread. A result of 1 sets
                    // connState to false, and any other value sets it to true.
                    GlobalScope.launch(Dispatchers.Main) {
                        for(device in arrayListPairedBluetooth) {
                            val data = (activity as MainActivity).bluetoothConnectCheck(device)

                            async(Dispatchers.Main) {
                                device.connState = data != 1
                                bluetoothPairedAdapter.notifyDataSetChanged()
                            }
                        }
                    }

                    // The overlay is hidden and the window made touchable right away, before the
                    // connection checks above have finished.
                    requireView().findViewById<RelativeLayout>(R.id.connection_progress_layout).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.connection_progress_message).text = ""
                    (activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
            }
        }
    }
}
