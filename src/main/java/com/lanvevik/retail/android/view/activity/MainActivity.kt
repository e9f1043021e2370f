/*
 * Runs the main screen and keeps the state the pages share: the open printer links, the picked
 * document and a set of top-level globals (selected page, printer and manufacturer). Pages and the
 * activity talk mainly through the ACTION_* broadcasts that broadcastUpdate keeps inside the app's
 * package, so fragments react without holding a reference to the activity. Toolbar items, dialogs,
 * picked documents and Bluetooth events are routed to package-level helpers such as printTarget
 * and blReceiverOnReceive. Server calls (sign-out, device name, GPS) start on an IO coroutine and
 * finish in Rx subscribers. onCreate must run first, because it sets binding, viewModel and the
 * two receivers that onDestroy unregisters.
 */
package com.lanvevik.retail.android.view.activity

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Uri
import android.app.AlertDialog
import android.os.Bundle
import android.provider.OpenableColumns
import android.os.ParcelFileDescriptor
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.google.android.material.snackbar.Snackbar
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.databinding.ActivityMainBinding
import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.domain.CustomWifiDevice
import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.util.GPSTracker
import com.lanvevik.retail.android.view.fragment.PdfPageSelectionFragment
import com.lanvevik.retail.android.view.fragment.PrintConfigFragment
import com.lanvevik.retail.android.view.fragment.PrintFragment
import com.lanvevik.retail.android.view.dialog.BrotherCustomDieCutPaperDialog
import com.lanvevik.retail.android.view.dialog.BrotherCustomMarkRollPaperDialog
import com.lanvevik.retail.android.view.dialog.BrotherCustomRollPaperDialog
import com.lanvevik.retail.android.view.fragment.SendManualCommandFragment
import com.lanvevik.retail.android.view.fragment.SettingZebraFragment
import com.lanvevik.retail.android.view.fragment.SettingBrotherFragment
import com.lanvevik.retail.android.view.fragment.SettingSeikoFragment
import com.lanvevik.retail.android.view.fragment.SettingHoneywellFragment
import com.lanvevik.retail.android.view.fragment.SettingSewooFragment
import com.lanvevik.retail.android.view.fragment.BluetoothFragment
import com.lanvevik.retail.android.view.fragment.showMacAddressDialog
import com.lanvevik.retail.android.view.fragment.showMacAddressDialogDebug
import com.lanvevik.retail.android.view.fragment.WifiFragment
import com.lanvevik.retail.android.view.dialog.InjectingZplCodeDialog
import com.lanvevik.retail.android.view.dialog.DeviceNameDialog
import com.lanvevik.retail.android.viewmodel.MainViewModel
import com.lanvevik.retail.android.viewmodel.WorkViewModel
import com.lanvevik.retail.android.viewmodel.WorkViewModelFactory
import com.lanvevik.retail.android.view.fragment.SettingEpsonFragment
import com.lanvevik.retail.android.print.Print
import com.lanvevik.retail.android.printer.sewoo.BluetoothPortSewoo
import com.lanvevik.retail.android.printer.brother.BasePrintNoDialog2
import com.brilavik.sdk.thermalprinter.PrinterManager
import honeywell.connection.ConnectionBase
import com.zebra.sdk.comm.Connection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Broadcast actions used inside the app. Sender and receiver must use the exact same string,
 * because delivery is matched by action.
 */
const val ACTION_AUTO_CONNECTION_ENDED = "com.arrowheadcorp.mobiprint.ACTION_AUTO_CONNECTION_ENDED"
const val ACTION_AUTO_CONNECTION_STARTED = "com.arrowheadcorp.mobiprint.ACTION_AUTO_CONNECTION_STARTED"
const val ACTION_AUTO_SIGN_IN_START = "com.arrowheadcorp.mobiprint.ACTION_AUTO_SIGN_IN_START"
const val ACTION_BLUETOOTH_CLASSIC_CONNECTION_FAIL = "com.arrowheadcorp.mobiprint.ACTION_BLUETOOTH_CLASSIC_CONNECTION_FAIL"
const val ACTION_BLUETOOTH_CLASSIC_DISCOVERY_FINISHED = "com.arrowheadcorp.mobiprint.ACTION_BLUETOOTH_CLASSIC_DISCOVERY_FINISHED"
const val ACTION_BLUETOOTH_CLASSIC_DISCOVERY_STARTED = "com.arrowheadcorp.mobiprint.ACTION_BLUETOOTH_CLASSIC_DISCOVERY_STARTED"
const val ACTION_BLUETOOTH_SCAN_CALLBACK_NOT_PAIRED ="com.arrowheadcorp.mobiprint.ACTION_BLUETOOTH_SCAN_CALLBACK_NOT_PAIRED"
const val ACTION_BLUETOOTH_SCAN_CALLBACK_PAIRED = "com.arrowheadcorp.mobiprint.ACTION_BLUETOOTH_SCAN_CALLBACK_PAIRED"
const val ACTION_BROTHER_PRINTER_CUSTOM_SETTING_CHANGED = "com.arrowheadcorp.mobiprint.ACTION_BROTHER_PRINTER_CUSTOM_SETTING_CHANGED"
const val ACTION_CONNECTED_BROTHER = "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER"
const val ACTION_CONNECTED_BROTHER_TYPE_B = "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER_TYPE_B"
const val ACTION_CONNECTED_EPSON = "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_EPSON"
const val ACTION_CONNECTED_HONEYWELL = "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_HONEYWELL"
const val ACTION_CONNECTED_SEIKO = "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEIKO"
const val ACTION_CONNECTED_SEWOO = "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEWOO"
const val ACTION_CONNECTED_ZEBRA = "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_ZEBRA"
const val ACTION_CORP_SIGN_IN_START = "com.arrowheadcorp.mobiprint.ACTION_CORP_SIGN_IN_START"
const val ACTION_DISCONNECTED = "com.arrowheadcorp.mobiprint.ACTION_DISCONNECTED"
const val ACTION_GOOGLE_SIGN_IN_START = "com.arrowheadcorp.mobiprint.ACTION_GOOGLE_SIGN_IN_START"
const val ACTION_MODEL_CHECK_BROTHER_SUCCEED = "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_BROTHER_SUCCEED"
const val ACTION_MODEL_CHECK_BROTHER_TYPE_B_SUCCEED = "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_BROTHER_TYPE_B_SUCCEED"
const val ACTION_MODEL_CHECK_FAILED = "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_FAILED"
const val ACTION_MODEL_CHECK_HONEYWELL_SUCCEED = "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_HONEYWELL_SUCCEED"
const val ACTION_MODEL_CHECK_MESSAGE = "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_MESSAGE"
const val ACTION_MODEL_CHECK_SEIKO_SUCCEED = "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_SEIKO_SUCCEED"
const val ACTION_MODEL_CHECK_SEWOO_SUCCEED = "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_SEWOO_SUCCEED"
const val ACTION_MODEL_CHECK_START = "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_START"
const val ACTION_MODEL_CHECK_ZEBRA_SUCCEED = "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_ZEBRA_SUCCEED"
const val ACTION_NOT_CONNECTED_LE = "com.arrowheadcorp.mobiprint.ACTION_NOT_CONNECTED_LE"
const val ACTION_OPEN_INTERNAL_IMAGE = "com.arrowheadcorp.mobiprint.ACTION_OPEN_INTERNAL_IMAGE"
const val ACTION_OPEN_INTERNAL_PDF = "com.arrowheadcorp.mobiprint.ACTION_OPEN_INTERNAL_PDF"
const val ACTION_OPEN_INTERNAL_XML = "com.arrowheadcorp.mobiprint.ACTION_OPEN_INTERNAL_XML"
const val ACTION_OPEN_INTERNAL_ZPL = "com.arrowheadcorp.mobiprint.ACTION_OPEN_INTERNAL_ZPL"
const val ACTION_PAGE_1 = "com.arrowheadcorp.mobiprint.ACTION_PAGE_1"
const val ACTION_PAGE_2 = "com.arrowheadcorp.mobiprint.ACTION_PAGE_2"
const val ACTION_PAGE_3 = "com.arrowheadcorp.mobiprint.ACTION_PAGE_3"
const val ACTION_PAGE_4 = "com.arrowheadcorp.mobiprint.ACTION_PAGE_4"
const val ACTION_PAGE_5 = "com.arrowheadcorp.mobiprint.ACTION_PAGE_5"
const val ACTION_PAGE_6 = "com.arrowheadcorp.mobiprint.ACTION_PAGE_6"
const val ACTION_PAGE_7 = "com.arrowheadcorp.mobiprint.ACTION_PAGE_7"
const val ACTION_PAGE_8 = "com.arrowheadcorp.mobiprint.ACTION_PAGE_8"
const val ACTION_PAGE_9 = "com.arrowheadcorp.mobiprint.ACTION_PAGE_9"
const val ACTION_PAGE_SUB_1 = "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_1"
const val ACTION_PAGE_SUB_2 = "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_2"
const val ACTION_PAGE_SUB_3 = "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_3"
const val ACTION_PAGE_SUB_4 = "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_4"
const val ACTION_PAIRING = "com.arrowheadcorp.mobiprint.ACTION_PAIRING"
const val ACTION_PERSONAL_SIGN_IN_START = "com.arrowheadcorp.mobiprint.ACTION_PERSONAL_SIGN_IN_START"
const val ACTION_PRINT_FINISHED = "com.arrowheadcorp.mobiprint.ACTION_PRINT_FINISHED"
const val ACTION_SIGN_IN_END = "com.arrowheadcorp.mobiprint.ACTION_SIGN_IN_END"
const val ACTION_SIGN_OUT = "com.arrowheadcorp.mobiprint.ACTION_SIGN_OUT"
const val ACTION_SIGN_OUT_BY_REMOTE = "com.arrowheadcorp.mobiprint.ACTION_SIGN_OUT_BY_REMOTE"
const val ACTION_UNPAIRING = "com.arrowheadcorp.mobiprint.ACTION_UNPAIRING"
const val ACTION_WIFI_CONNECTED = "com.arrowheadcorp.mobiprint.ACTION_WIFI_CONNECTED"
const val ACTION_WIFI_DISCONNECTED = "com.arrowheadcorp.mobiprint.ACTION_WIFI_DISCONNECTED"

/**
 * Request codes for document picking. onActivityResult acts only on the PDF, image and ZPL codes.
 */
val RC_OPEN_DOCUMENT_PDF = 2
val RC_OPEN_DOCUMENT_IMAGE = 3
val RC_OPEN_DOCUMENT_ZPL = 4
val RC_OPEN_DOCUMENT_XML = 5

/**
 * Top-level mutable state that any code in the module can read and write. This activity writes
 * selectedPage, selectedSubPage, selectedPrinter, selectedManufacturer and density.
 */
var currentUserEmail : String = ""
/**
 * Shown as the subtitle of both toolbars, and reset to this text on every disconnect.
 */
var selectedPrinter : String = "No Printer Connected"
var selectedPage : String = "Print"
var selectedSubPage : String = ""
var selectedManufacturer : String = ""
var isUnlimitedPrints : Boolean = true
/**
 * Display density, set in onCreate. It stays 0 until the first MainActivity is created.
 */
var density : Float = 0f

// Toolbar menu items after the pages
private const val MENU_ZPL_TEMPLATE = 100
private const val MENU_SIGN_OUT = 101
private const val MENU_DEVICE_NAME = 102

/**
 * The main screen: a main pager (print, print configuration, printer settings, PDF page selection)
 * and a sub pager (Bluetooth, Wi-Fi, manual commands) shown one at a time, each under its own
 * toolbar. Pages tell their fragments they are shown through the ACTION_PAGE_* broadcasts.
 */
class MainActivity : BaseActivity() {
    val TAG = this.javaClass.simpleName

    lateinit var binding: ActivityMainBinding
    lateinit var viewModel: MainViewModel
    lateinit var cm: ConnectivityManager
    /**
     * Set in onCreate. brotherCustomSettingSaved asserts it is non-null, so it must not run
     * earlier.
     */
    var sharedPreferences: SharedPreferences? = null

    // The latest AppControl row, kept by the observer in onCreate.
    var appControlRx: AppControlEntity? = null

    /**
     * File URI of the cached copy of the picked document, or null after a failed pick.
     * openDocument writes it from an IO coroutine.
     */
    var _uri: Uri? = null
    /**
     * Read-only descriptor on the cached copy, opened only for PDF picks and null for images and
     * ZPL.
     */
    var parcelFileDescriptor: ParcelFileDescriptor? = null

    var mBluetoothAdapter: BluetoothAdapter? = null
    /**
     * Bonded devices, read once in onCreate. The set stays empty when there is no Bluetooth
     * adapter.
     */
    var pairedPrinters: Set<BluetoothDevice> = HashSet()
    /**
     * The device currently being paired or checked. connectBluetooth and checkModel set it;
     * bluetoothAutoConnect and rePairDevice read it.
     */
    var pairedCustomBluetoothDevice: CustomBluetoothDevice? = null
    var connectedBluetooth: CustomBluetoothDevice? = null
    var connectedBluetoothPrinter: CustomBluetoothDevice? = null
    var connectedWifiPrinter: CustomWifiDevice? = null
    // The open Zebra link (Bluetooth or TCP), kept between jobs.
    var connZebra: Connection? = null
    // The Sewoo Bluetooth port while a Sewoo printer is connected.
    var connSewoo: BluetoothPortSewoo? = null
    // The other brands' links, made by the first print to such a printer (MainActivityPrintTarget).
    var connBrother: BasePrintNoDialog2? = null
    var connHoneywell: ConnectionBase? = null
    var connHoneywellMac = ""
    var connSeiko: PrinterManager? = null
    var connSeiko_MPA40: com.brilavik.sdk.mobileprinter.PrinterManager? = null
    var connSeikoAddress = ""
    /**
     * Scan results. startClassicScan empties both lists before each discovery.
     */
    var arrayListDiscoveredNotPairedBluetooth = ArrayList<CustomBluetoothDevice>()
    var arrayListDiscoveredPairedBluetooth = ArrayList<CustomBluetoothDevice>()

    var bRebootRequired = false
    var bManualReset = false

    // Set by GpsPostSuccessHandler once the server has the device's location.
    var sentPostDevieGPS = false

    // One action per page, sent when the page is shown; ACTION_PAGE_n is main page n - 1.
    private val mainPageActions = arrayOf(ACTION_PAGE_1, ACTION_PAGE_2, ACTION_PAGE_3, ACTION_PAGE_4, ACTION_PAGE_5,
        ACTION_PAGE_6, ACTION_PAGE_7, ACTION_PAGE_8, ACTION_PAGE_9)
    // Bluetooth and Wi-Fi both belong to the printer selection (SUB_1); manual commands are SUB_2.
    private val subPageActions = arrayOf(ACTION_PAGE_SUB_1, ACTION_PAGE_SUB_1, ACTION_PAGE_SUB_2)
    /**
     * Indexed like mainPageActions. Each index is also the pager position and the toolbar menu
     * item id, so the three arrays must keep the same length and order.
     */
    private val mainPageTitles = arrayOf("Print", "Print Configuration", "Zebra Settings", "Brother Settings",
        "Seiko Settings", "Honeywell Settings", "PDF Page Selection", "Sewoo Settings", "Epson Settings")
    /**
     * Indexed like subPageActions and the sub pager. dialogSelectPrinterTypeBluetoothWifi relies
     * on Bluetooth being 0 and Wi-Fi being 1.
     */
    private val subPageTitles = arrayOf("Bluetooth", "Wi-Fi", "Send Manual Command")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        // The licence re-check every 24 hours (LicenseWorkManager); an already enqueued one is kept.
        ViewModelProvider(this, WorkViewModelFactory(application)).get(WorkViewModel::class.java).start()
        cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        density = resources.displayMetrics.density

        // When getAppControlRx returns null, appControlRx stays null, and print() then treats the
        // printer as not connected.
        viewModel.getAppControlRx()?.observe(this, Observer {
            appControlRx = it
        })

        mBluetoothAdapter = (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        // A missing adapter leaves an empty set instead of null.
        pairedPrinters = mBluetoothAdapter?.bondedDevices ?: HashSet()
        val filter = IntentFilter(BluetoothDevice.ACTION_FOUND)
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        // Device events go to blReceiver, which hands them to blReceiverOnReceive. onDestroy
        // undoes this registration.
        ContextCompat.registerReceiver(this, blReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // One fragment per main page.
        val mainPages = MutableList<() -> Fragment>(mainPageActions.size) { { Fragment() } }
        mainPages[0] = { PrintFragment.newInstance() }
        mainPages[1] = { PrintConfigFragment.newInstance() }
        mainPages[2] = { SettingZebraFragment.newInstance() }
        mainPages[3] = { SettingBrotherFragment.newInstance() }
        mainPages[4] = { SettingSeikoFragment.newInstance() }
        mainPages[5] = { SettingHoneywellFragment.newInstance() }
        mainPages[7] = { SettingSewooFragment.newInstance() }
        mainPages[6] = { PdfPageSelectionFragment.newInstance() }
        mainPages[8] = { SettingEpsonFragment.newInstance() }
        // Both pagers share supportFragmentManager. Each PagerAdapter creates its fragments only
        // when asked, through the factories.
        binding.mainContainer.adapter = PagerAdapter(supportFragmentManager, mainPages)
        // The limit equals the page count, so paging away from a main page never destroys its
        // fragment.
        binding.mainContainer.offscreenPageLimit = mainPageActions.size
        val subPages = MutableList<() -> Fragment>(subPageActions.size) { { Fragment() } }
        subPages[1] = { WifiFragment.newInstance() }
        subPages[2] = { SendManualCommandFragment.newInstance() }
        subPages[0] = { BluetoothFragment.newInstance() }
        binding.subContainer.adapter = PagerAdapter(supportFragmentManager, subPages)
        binding.subContainer.offscreenPageLimit = subPageActions.size

        // The toolbar menu reaches every main page; PDF page selection opens from the Print page.
        mainPageTitles.forEachIndexed { page, title -> if (page != 6) binding.mainToolbar.menu.add(0, page, page, title) }
        binding.mainToolbar.menu.add(0, MENU_ZPL_TEMPLATE, MENU_ZPL_TEMPLATE, "ZPL Template")
        binding.mainToolbar.menu.add(0, MENU_DEVICE_NAME, MENU_DEVICE_NAME, "Device Name")
        binding.mainToolbar.menu.add(0, MENU_SIGN_OUT, MENU_SIGN_OUT, "Sign Out")
        binding.mainToolbar.setOnMenuItemClickListener {
            // Ids 0 to 8 are page numbers and 100 to 102 are the extra items. Any other id goes to
            // movePageTo, which indexes mainPageTitles, so a new extra item needs its own branch
            // here.
            when (it.itemId) {
                MENU_ZPL_TEMPLATE -> startActivity(Intent(this, ScannerActivity::class.java))
                MENU_SIGN_OUT -> dialogSignOut()
                MENU_DEVICE_NAME -> DeviceNameDialog(this, deviceNameDialogListener, appControlRx?.deviceName ?: "").show()
                else -> movePageTo(it.itemId)
            }
            // Returning true marks the click as handled.
            true
        }

        // Registered for the whole life of the activity, so a remote sign-out notice can only show
        // while this activity exists.
        ContextCompat.registerReceiver(this, signOutByRemoteReceiver, IntentFilter(ACTION_SIGN_OUT_BY_REMOTE),
            ContextCompat.RECEIVER_NOT_EXPORTED)

        // Shows Print first and sends ACTION_PAGE_1. The GPS post runs only with location
        // permission.
        movePageTo(0)
        postDeviceGPS()
    }


    /**
     * Sign-out: the server un-assigns this device's licence (FACTORY_RESET); SignOutSuccess then
     * signs out of Firebase and Google, deletes the last login and opens sign-in.
     */
    private fun dialogSignOut() {
        AlertDialog.Builder(this, R.style.AlertDialogCustom)
            .setTitle("Sign Out")
            .setMessage("Do you want to sign out?")
            .setPositiveButton("Sign Out") { _, _ ->
                GlobalScope.async(Dispatchers.IO) {
                    // Needs an AppControl row: its signInType and deviceIndex go into the request
                    // together with the last login and ANDROID_ID.
                    val appControl = viewModel.getAppControlPlain()!!
                    RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java).postUnassignLicenseByFactoryReset(
                        viewModel.getLastLogin(), Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID),
                        "com.lanvevik.retail.android", appControl.signInType.toString(), appControl.deviceIndex
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(SignOutSuccess(this@MainActivity), SignOutFailure(this@MainActivity))
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Device name dialog: a saved name goes to the server (SET_DEVICE with device_name), then into AppControl.
     */
    private val deviceNameDialogListener = object : DeviceNameDialog.DeviceNameDialogListener {
        override fun onDialogSaveEvent(newDeviceName: String) {
            GlobalScope.async(Dispatchers.IO) {
                val appControl = viewModel.getAppControlPlain()!!
                // The server is updated first, and the local AppControl row gets the new name only
                // after the request succeeds. A failure therefore leaves the local name unchanged.
                RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java).postDevice(viewModel.getLastLogin(),
                    Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID), "com.lanvevik.retail.android", newDeviceName)
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        viewModel.updateAppControl_DeviceName(newDeviceName, appControl.deviceIndex, appControl.settingFlag)
                        runOnUiThread { showSnackBar("Device name saved: $newDeviceName") }
                    }, { runOnUiThread { showSnackBar("Device name not saved.") } })
            }
        }

        override fun onDialogCloseEvent() {}

        override fun onDialogToastEvent(message: String) = showSnackBar(message)
    }

    /**
     * Sign-out by the licence server (ACTION_SIGN_OUT_BY_REMOTE from LicenseWorkManager or
     * MobiReceiver): after the notice, the last login is deleted and sign-in opens.
     */
    private val signOutByRemoteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Not cancelable, so the dialog can only be closed with OK, which always finishes this
            // activity.
            AlertDialog.Builder(this@MainActivity, R.style.AlertDialogCustom)
                .setTitle("Sign Out")
                .setMessage("You have been signed out. Please sign in again.")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    GlobalScope.async(Dispatchers.IO) { deleteLastLoginOnClick(this@MainActivity) }
                    movePageTo(0)
                    startActivity(Intent(baseContext, SignInActivity::class.java))
                    finish()
                }
                .show()
        }
    }

    /**
     * Sends the device's last known location to the server once, when location permission was
     * given.
     */
    private fun postDeviceGPS() {
        // sentPostDevieGPS is set only by the success handler, so a failed post is tried again the
        // next time this runs. In this file that happens on each onCreate.
        if (sentPostDevieGPS || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) return
        val gps = GPSTracker(this)
        // When the tracker cannot give a location, or gives null, nothing is sent.
        val location = (if (gps.canGetLocation) gps.getLocation() else null) ?: return
        GlobalScope.async(Dispatchers.IO) {
            // Without a stored login email there is no account to post for, so nothing is sent.
            val email = viewModel.getLastLoginEntity()?.email ?: return@async
            RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java).postDeviceGPS(
                email, Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID),
                "com.lanvevik.retail.android", location.latitude, location.longitude
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GpsPostSuccessHandler(this@MainActivity), GpsErrorHandler(this@MainActivity))
        }
    }

    /**
     * Makes each page's fragment from [pages]; only the page on screen is resumed.
     */
    inner class PagerAdapter(fm: FragmentManager, private val pages: List<() -> Fragment>) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Called when the pager needs this position's fragment. Each call builds a new instance
         * from the factory.
         */
        override fun getItem(position: Int): Fragment = pages[position]()

        override fun getCount(): Int = pages.size
    }

    fun broadcastUpdate(action: String) {
        // setPackage keeps the broadcast inside this app's package, so it reaches the receivers
        // registered here.
        sendBroadcast(Intent(action).setPackage(packageName))
    }

    fun showSnackBar(message: String) {
        showSnackBar(binding.mainCoordinatorLayout, message)
    }

    fun showProgressBar() {
        // A view change, so it must be called on the main thread.
        findViewById<ProgressBar>(R.id.main_progress_bar).visibility = View.VISIBLE
    }

    fun hideProgressBar() {
        findViewById<ProgressBar>(R.id.main_progress_bar).visibility = View.GONE
    }

    fun hideSoftKeyboard() {
        // With no focused view there is no window token and no keyboard to hide.
        val view = currentFocus ?: return
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Both toolbars show selectedPrinter, so callers refresh both after changing it.
     */
    fun setMainToolbarSubTitle() {
        binding.mainToolbar.subtitle = selectedPrinter
    }

    fun setSubToolbarSubTitle() {
        binding.subToolbar.subtitle = selectedPrinter
    }

    /**
     * Shows main page [page] (the sub pager is hidden) and tells the fragments which page is on.
     */
    fun movePageTo(page: Int) {
        // page must be 0 to 8: mainPageTitles[page] throws for anything else. Out-of-range values
        // go through movePageFromSubToMain instead.
        selectedPage = mainPageTitles[page]
        showPage(true, page)
    }

    /**
     * Covers the main pager with sub page [page].
     */
    fun movePageFromMainToSub(page: Int) {
        // page must be 0 to 2.
        selectedSubPage = subPageTitles[page]
        showPage(false, page)
    }

    /**
     * Goes back to main page [page]; a page number out of range (999) returns to the main page
     * that was shown before.
     */
    fun movePageFromSubToMain(page: Int) {
        // The hidden main pager keeps its current item, which is why currentItem is the page to
        // return to.
        movePageTo(if (page in mainPageActions.indices) page else binding.mainContainer.currentItem)
    }

    private fun showPage(main: Boolean, page: Int) {
        Log.e(TAG, "showPage(main = $main, page = $page)")
        hideSoftKeyboard()
        // Exactly one toolbar-and-pager pair is visible, and each container copies its toolbar's
        // visibility.
        binding.mainToolbar.visibility = if (main) View.VISIBLE else View.GONE
        binding.mainContainer.visibility = binding.mainToolbar.visibility
        binding.subToolbar.visibility = if (main) View.GONE else View.VISIBLE
        binding.subContainer.visibility = binding.subToolbar.visibility
        (if (main) binding.mainContainer else binding.subContainer).setCurrentItem(page, false)
        // Both titles are set on every call, so the hidden toolbar already shows the right title
        // when it appears next.
        binding.mainToolbar.title = selectedPage
        binding.subToolbar.title = selectedSubPage
        setMainToolbarSubTitle()
        setSubToolbarSubTitle()
        // Sent on every call, even for the page already on screen, so receivers may get the same
        // page action twice.
        broadcastUpdate(if (main) mainPageActions[page] else subPageActions[page])
    }

    /**
     * Auto-connect from the stored AppControl: the Bluetooth printer becomes the selected one.
     */
    fun connectBluetooth() {
        // Builds a MainActivityAutoConnect2_4 and calls its invoke operator at once.
        MainActivityAutoConnect2_4(this)()
    }

    /**
     * Pairs a printer that is not paired yet; a paired one becomes the connected printer.
     */
    fun connectBluetooth(device: CustomBluetoothDevice) {
        // An unbonded device starts pairing and is remembered in pairedCustomBluetoothDevice. A
        // bonded one connects on an IO coroutine, off the main thread.
        if (device.bluetoothDevice.bondState != BluetoothDevice.BOND_BONDED) {
            pairedCustomBluetoothDevice = device
            device.bluetoothDevice.createBond()
        } else {
            GlobalScope.launch(Dispatchers.IO) { connectBondedBluetooth(device) }
        }
    }

    /**
     * Reconnects [device] when it is the Bluetooth printer AppControl keeps.
     */
    suspend fun autoConnect(device: CustomBluetoothDevice, index: Int): Boolean {
        // Returns false without connecting when there is no AppControl row, the setup is not
        // Bluetooth, the address differs or the manufacturer is empty. index is used only in the
        // log.
        val appControl = viewModel.getAppControlPlain() ?: return false
        if (!appControl.isBluetooth || appControl.macAddress != device.bluetoothDevice.address || device.manufacturer == "") return false
        Log.e(TAG, "autoConnect($index) - ${device.bluetoothDevice.address}")
        connectBondedBluetooth(device)
        return true
    }

    fun autoConnect() {
        bluetoothAutoConnect()
    }

    /**
     * Connects the printer that was just paired or checked, with the model its printers row now holds.
     */
    fun bluetoothAutoConnect() {
        // Does nothing unless connectBluetooth or checkModel has stored a device.
        val device = pairedCustomBluetoothDevice ?: return
        // When a printers row is found, it overrides the device's manufacturer and model; without
        // one the device keeps what it had.
        viewModel.getPrinterPlain(device.bluetoothDevice.address)?.let {
            device.manufacturer = it.manufacturer
            device.printerModel = it.printerModel
        }
        // A device that is still not bonded starts pairing again here instead of connecting.
        connectBluetooth(device)
    }

    /**
     * 0 when [device] is the connected Bluetooth printer, 1 when it is not.
     */
    fun bluetoothConnectCheck(device: CustomBluetoothDevice): Int {
        // A missing AppControl row counts as not connected and gives 1.
        val appControl = viewModel.getAppControlPlain()
        return if (appControl != null && appControl.isBluetooth && appControl.isConnected && appControl.macAddress == device.bluetoothDevice.address) 0 else 1
    }

    fun checkModel(device: CustomBluetoothDevice) {
        // START is broadcast before the check begins, and the device is stored so that later steps
        // such as bluetoothAutoConnect can find it.
        broadcastUpdate(ACTION_MODEL_CHECK_START)
        pairedCustomBluetoothDevice = device
        checkAndUpdateModelAndManufacturer(device)
    }

    fun checkPermissionAndTurnOnBluetooth() {
        val permissions = arrayOf(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT)
        // When either permission is missing, both are requested with code 1 and Bluetooth is not
        // turned on in this call. The caller has to trigger it again after the grant.
        if (permissions.any { ContextCompat.checkSelfPermission(this, it) != android.content.pm.PackageManager.PERMISSION_GRANTED }) {
            requestPermissions(permissions, 1)
        } else if (mBluetoothAdapter?.isEnabled == false) {
            startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        }
    }

    fun startClassicScan() {
        // Clearing first keeps the previous scan's devices from mixing with the ACTION_FOUND
        // results of the new discovery, which reach blReceiver.
        arrayListDiscoveredNotPairedBluetooth.clear()
        arrayListDiscoveredPairedBluetooth.clear()
        mBluetoothAdapter?.startDiscovery()
    }

    /**
     * Pairs again the printer whose connection failed.
     */
    fun rePairDevice() {
        val device = pairedCustomBluetoothDevice ?: return
        // Unpairing comes first, so createBond starts over from the unbonded state.
        unpairingSelectedDevice(device)
        device.bluetoothDevice.createBond()
    }

    fun unpairingSelectedDevice(device: CustomBluetoothDevice) {
        // removeBond is not public API, so it is called by reflection. getMethod throws
        // NoSuchMethodException when the platform lacks it.
        device.bluetoothDevice.javaClass.getMethod("removeBond").invoke(device.bluetoothDevice)
    }

    /**
     * Registers every listed printer, paired or discovered, with the server under this device's id.
     */
    fun sendBluetoothList(paired: ArrayList<CustomBluetoothDevice>, discovered: ArrayList<CustomBluetoothDevice>, androidId: String) {
        // Paired devices come first in the combined list. plus builds a new list and leaves both
        // inputs unchanged.
        postBluetoothList(paired + discovered, androidId)
    }

    /**
     * Opens the MAC address dialog of the Bluetooth page, where a scanned MAC address is typed in.
     */
    fun barcodeScan(origin: Int) {
        // Searches the fragments attached to supportFragmentManager; with no BluetoothFragment
        // attached, nothing opens. origin 0 opens the normal dialog and any other value the debug
        // one.
        val fragment = supportFragmentManager.fragments.filterIsInstance<BluetoothFragment>().firstOrNull() ?: return
        if (origin == 0) fragment.showMacAddressDialog() else fragment.showMacAddressDialogDebug()
    }

    fun connectIp() {
        // checkNotNull throws IllegalStateException when the observer has not delivered an
        // AppControl row yet. Otherwise the stored manufacturer and model become the globals shown
        // in both toolbars.
        selectedManufacturer = checkNotNull(appControlRx).printerManufacturer
        selectedPrinter = checkNotNull(appControlRx).printerModel
        setMainToolbarSubTitle()
        setSubToolbarSubTitle()
    }

    /**
     * Prints the print target on the connected printer. Without a connected printer only the
     * notice is shown, and the print-finished broadcast gives the Print button back.
     */
    fun print() {
        // Covers both a null AppControl and a disconnected one, since null != true is true.
        if (appControlRx?.isConnected != true) {
            printCancelConnectNotice2(this)
            broadcastUpdate(ACTION_PRINT_FINISHED)
            return
        }
        Log.e(TAG, "print() - " + appControlRx!!.printerManufacturer + " " + appControlRx!!.targetName)
        // appControlRx is read several times with !!. Its observer runs on the main thread, so it
        // cannot change between these reads when print() is also called there.
        printTarget(appControlRx!!)
    }

    // Test print from the printer lists (Zebra, Honeywell RP/MF4te and Seiko printers). Honeywell PR
    // printers print through the LinePrintService app: without it, the snackbar says so.
    fun testPrint(manufacturer: String, model: String) {
        // The PR branch must stay ahead of the general Honeywell branch, or PR models would go to
        // honeywellTestPrint. Any other manufacturer does nothing.
        if (manufacturer == "Zebra Technologies") zebraTestPrint(model)
        else if (manufacturer == "Honeywell" && model.startsWith("PR")) { if (!Print.installAPK(this)) runOnUiThread(SendTestHoneywellPrBlock3(this)) }
        else if (manufacturer == "Honeywell") honeywellTestPrint(model)
        else if (manufacturer == "Seiko") seikoTestPrint(model)
    }

    fun printConfiguration() {
        // Always prints zebraConfigurationLabel, whichever printer is connected.
        zebraConfigurationLabel()
    }

    fun disconnect() {
        // The teardown runs on an IO coroutine while the globals and toolbars reset immediately.
        // ACTION_DISCONNECTED can therefore arrive before the teardown has finished.
        GlobalScope.async(Dispatchers.IO) { bleUpdateReceiverOnReceive18() }
        selectedManufacturer = ""
        selectedPrinter = "No Printer Connected"
        setMainToolbarSubTitle()
        setSubToolbarSubTitle()
        broadcastUpdate(ACTION_DISCONNECTED)
    }

    /**
     * A Wi-Fi printer becomes the connected one: the brand's step keeps it in the AppControl row, then the pages
     * hear of it (Epson and other brands take the last step).
     */
    fun connectWifi(customWifi: CustomWifiDevice) {
        GlobalScope.async(Dispatchers.IO) {
            // Each brand's job reports whether it connected and is paired with the action to
            // announce. Any unmatched manufacturer takes the last job and announces
            // ACTION_CONNECTED_EPSON.
            val (connected, action) = when (customWifi.manufacturer) {
                "Zebra Technologies" -> mainActivityConnectWifi2Job(customWifi) to ACTION_CONNECTED_ZEBRA
                "Brother" -> mainActivityConnectWifi3Job(customWifi) to ACTION_CONNECTED_BROTHER
                "Honeywell" -> mainActivityConnectWifi4Job(customWifi) to ACTION_CONNECTED_HONEYWELL
                else -> mainActivityConnectWifi5Job(customWifi) to ACTION_CONNECTED_EPSON
            }
            // On failure nothing is announced and connectedWifiPrinter keeps its previous value.
            // The broadcast is sent from the IO thread, which sendBroadcast allows.
            if (connected) {
                connectedWifiPrinter = customWifi
                broadcastUpdate(action)
            }
        }
    }

    // The Wi-Fi page has already marked the AppControl row disconnected.
    fun disconnectWifi() {
        // Resets the same globals as disconnect(), but starts no teardown coroutine.
        connectedWifiPrinter = null
        selectedManufacturer = ""
        selectedPrinter = "No Printer Connected"
        setMainToolbarSubTitle()
        setSubToolbarSubTitle()
        broadcastUpdate(ACTION_DISCONNECTED)
    }

    /**
     * Bluetooth leads to sub page 0, Wi-Fi to sub page 1.
     */
    fun dialogSelectPrinterTypeBluetoothWifi() {
        AlertDialog.Builder(this, R.style.AlertDialogCustom)
            .setTitle("Select Printer")
            .setItems(arrayOf("Bluetooth", "Wi-Fi")) { _, which -> movePageFromMainToSub(which) }
            .show()
    }

    fun dialogSelectFile() {
        val requestCodes = arrayOf(RC_OPEN_DOCUMENT_PDF, RC_OPEN_DOCUMENT_IMAGE, RC_OPEN_DOCUMENT_ZPL)
        val mimeTypes = arrayOf("application/pdf", "image/*", "*/*")
        AlertDialog.Builder(this, R.style.AlertDialogCustom)
            .setTitle("Select File")
            .setItems(arrayOf("PDF", "Image", "ZPL")) { _, which ->
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType(mimeTypes[which])
                // The result returns to onActivityResult, and its request code tells which kind of
                // document was picked.
                startActivityForResult(intent, requestCodes[which])
            }
            .show()
    }

    /**
     * Edits the ZPL code sent ahead of every label; a saved code goes straight to AppControl.
     */
    fun dialogInjectingZplCode(injectingZplCode: String) {
        InjectingZplCodeDialog(this, object : InjectingZplCodeDialog.InjectingZplCodeDialogListener {
            override fun onDialogSaveEvent(newZplCode: String) {
                // Saving runs on an IO coroutine and closing on the main dispatcher. The toast
                // event shows immediately on the listener's thread.
                GlobalScope.async(Dispatchers.IO) { dialogListener1OnDialogSaveEvent1(newZplCode) }
            }

            override fun onDialogCloseEvent() {
                GlobalScope.async(Dispatchers.Main) { dialogListener1OnDialogCloseEvent1() }
            }

            override fun onDialogToastEvent(message: String) {
                showToast(this@MainActivity, message)
            }
        }, injectingZplCode).show()
    }

    /**
     * Picks the kind of Brother custom paper and opens its dialog.
     */
    fun dialogBrotherCustomPaper() {
        AlertDialog.Builder(this, R.style.AlertDialogCustom)
            .setTitle("Custom Paper")
            .setItems(arrayOf("Roll", "Mark Roll", "Die Cut")) { _, which ->
                when (which) {
                    // 0 opens roll paper, 1 mark roll, and any other choice die cut. Each listener
                    // gets this activity.
                    0 -> BrotherCustomRollPaperDialog(this, MainActivityBrotherCustomRollPaperDialogListener(this)).show()
                    1 -> BrotherCustomMarkRollPaperDialog(this, MainActivityBrotherCustomMarkRollPaperDialogListener(this)).show()
                    else -> BrotherCustomDieCutPaperDialog(this, MainActivityBrotherCustomDieCutPaperDialogListener(this)).show()
                }
            }
            .show()
    }

    /**
     * The saved custom paper's name is the "customSetting" the Print configuration page shows.
     */
    fun brotherCustomSettingSaved(name: String) {
        // apply writes to disk asynchronously, but the in-memory preferences already hold the new
        // name when the broadcast goes out, so receivers read it.
        sharedPreferences!!.edit().putString("customSetting", name).apply()
        broadcastUpdate(ACTION_BROTHER_PRINTER_CUSTOM_SETTING_CHANGED)
    }

    fun showRawPopup(label: String) {
        // OK only closes the dialog.
        ShowRawPopupDialog(AlertDialog.Builder(this).setMessage(label).setPositiveButton(android.R.string.ok, null), this).show()
    }

    override fun onDestroy() {
        // Both receivers were registered in onCreate. Unregistering a receiver that is not
        // registered throws, so these calls must stay paired with those registrations.
        unregisterReceiver(blReceiver)
        unregisterReceiver(signOutByRemoteReceiver)
        super.onDestroy()
    }

    /**
     * Declared after onCreate, but property initializers run at construction, before onCreate, so
     * the receiver exists when it is registered.
     */
    private val blReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            blReceiverOnReceive(intent)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Cancelled picks and results without a URI are ignored. Only the three codes that
        // dialogSelectFile uses reach openDocument.
        if (resultCode == RESULT_OK && uri != null &&
            requestCode in arrayOf(RC_OPEN_DOCUMENT_PDF, RC_OPEN_DOCUMENT_IMAGE, RC_OPEN_DOCUMENT_ZPL)) {
            openDocument(requestCode, uri)
        }
    }

    /**
     * Copies the picked document into cacheDir under its own name, makes it the print target and
     * tells the Print page to preview it. A document that cannot be read clears the target.
     */
    private fun openDocument(requestCode: Int, uri: Uri) {
        // A mutable holder, so the pick blocks receive the same name holder as this function.
        val tempFileName = Ref.ObjectRef<String>()
        // The name comes from the provider's DISPLAY_NAME, cut after the last '/'. When the query
        // fails or returns no row, the URI's last path segment is used instead; for example, a
        // segment "primary:Download/a.pdf" gives "a.pdf".
        tempFileName.element = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0)?.substringAfterLast('/') else null } ?: uri.lastPathSegment!!.split("/").last()
        GlobalScope.async(Dispatchers.IO) {
            try {
                // A file of the same name already in cacheDir is overwritten by the copy.
                val file = File(cacheDir, tempFileName.element)
                contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                _uri = Uri.fromFile(file)
                parcelFileDescriptor = if (requestCode == RC_OPEN_DOCUMENT_PDF) {
                    ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                } else null
                when (requestCode) {
                    // call() runs on this IO coroutine, and it finishes before the broadcast
                    // below.
                    RC_OPEN_DOCUMENT_PDF -> PdfPickBlock1(this@MainActivity, tempFileName).call()
                    RC_OPEN_DOCUMENT_IMAGE -> ImagePickBlock1(this@MainActivity, tempFileName).call()
                    else -> ZplPickBlock1(this@MainActivity, tempFileName).call()
                }
                // Broadcast on the main thread only after the copy and the pick step, so the Print
                // page receives it once _uri is set.
                withContext(Dispatchers.Main) {
                    broadcastUpdate(when (requestCode) {
                        RC_OPEN_DOCUMENT_PDF -> ACTION_OPEN_INTERNAL_PDF
                        RC_OPEN_DOCUMENT_IMAGE -> ACTION_OPEN_INTERNAL_IMAGE
                        else -> ACTION_OPEN_INTERNAL_ZPL
                    })
                }
            } catch (e: Exception) {
                Log.e(TAG, "openDocument() - " + e.message)
                _uri = null
                parcelFileDescriptor = null
                PdfPickBlock2(this@MainActivity).call()
                withContext(Dispatchers.Main) { showSnackBar("Please select target file.") }
            }
        }
    }

    /**
     * Back leaves a sub page, then any main page other than Print; on the Print page the app goes
     * to the background instead of closing the main screen.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.subContainer.visibility == View.VISIBLE) {
            // 999 is outside 0 to 8, so movePageFromSubToMain returns to the main page left
            // behind.
            movePageFromSubToMain(999)
        } else if (binding.mainContainer.currentItem != 0) {
            movePageTo(0)
        } else {
            // nonRoot true moves the task back whether or not this activity is its root. The
            // activity stays alive.
            moveTaskToBack(true)
        }
    }
}
