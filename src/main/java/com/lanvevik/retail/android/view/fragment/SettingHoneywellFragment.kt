/*
 * Shows a list of printer setting commands and sends a chosen command to a Bluetooth printer. A
 * broadcast receiver registered in onCreate listens for page and printer-connection actions. When
 * the matching printer connects, the receiver loads the app-control record through the view model,
 * stores its MAC address and fills the shared list with fixed command entries for some printer
 * models. Any other connection, or a disconnect, empties the list and shows the no-connection
 * view. The list is handed to PrinterSettingAdapter in onCreateView, so the receiver changes the
 * same list the adapter shows and then notifies it; tapping a row's sixth action writes that row's
 * command to the stored address.
 */
package com.lanvevik.retail.android.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.databinding.FragmentSettingHoneywellBinding
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.view.adapter.PrinterSettingAdapter
import com.lanvevik.retail.android.viewmodel.PrinterSettingFragmentViewModel
import honeywell.connection.Connection_Bluetooth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Takes the adapter's row callbacks and the swipe-refresh event; of the row callbacks only
 * onAction6 talks to the printer, while the others log or do nothing.
 */
class SettingHoneywellFragment : Fragment(),
    PrinterSettingAdapter.ListBtnClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    val TAG = javaClass.simpleName

    /**
     * Assigned in onCreateView; the receiver checks view for null before touching it, so
     * broadcasts that arrive while there is no view leave it alone.
     */
    lateinit var binding: FragmentSettingHoneywellBinding

    lateinit var printerSettingAdapter: PrinterSettingAdapter

    private var printerSettingRecyclerView: RecyclerView? = null

    /**
     * Set in onCreate by initViewModel before the receiver is registered, so it is ready by the
     * time any broadcast is handled.
     */
    lateinit var viewModel: PrinterSettingFragmentViewModel

    /**
     * The one list object every adapter is built on; the receiver clears and refills it in place
     * on the Main dispatcher, so the adapter always reads the current entries.
     */
    val arrayListPrinterSetting = ArrayList<UtilitiesEntity>()

    /**
     * Set from the app-control record when the matching connected action arrives; onAction6 reads
     * it again on every tap.
     */
    var honeywellPrinterMacAddress: String = ""

    private var isPageOn = false

    companion object {
        /**
         * Returns a new fragment with an empty arguments bundle.
         */
        fun newInstance(): SettingHoneywellFragment =
            SettingHoneywellFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }

    /**
     * Registered on the activity in onCreate and unregistered in onDestroy, so it lives as long as
     * the fragment rather than its view, which is why the branches check view before using
     * binding.
     */
    private val mBLEEventReceiver = object : BroadcastReceiver() {
        @SuppressWarnings("unused")
        override fun onReceive(context: Context, intent: Intent) {
            // Page actions only reset isPageOn and leave the list and views untouched.
            when (intent.action) {
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_8",
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_1",
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_2",
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_3",
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_1",
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_2",
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_3",
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_4",
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_5"-> {
                    isPageOn = false
                }

                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_HONEYWELL" -> {
                    // Three stages run in strict order, each awaited before the next: read the
                    // app-control record, build the list on Main, then refresh the views on Main.
                    // The adapter must not be notified before the list is built.
                    GlobalScope.launch(Dispatchers.IO) {
                        // Shared across the stages: written in job1 and read in job2, which starts
                        // only after job1 is awaited, so the record is loaded by then.
                        var tempAppControl: AppControlEntity ?= null
                        // Loads the record on IO, keeps its MAC address for onAction6 and returns
                        // true so the list stage runs.
                        val job1 = GlobalScope.async(Dispatchers.IO) {
                            tempAppControl = viewModel.getAppControlPlain()
                            Log.e(TAG, tempAppControl.toString())
                            honeywellPrinterMacAddress = tempAppControl!!.macAddress

                            true
                        }

                        if(job1.await()) {
                            val job2 = GlobalScope.async(Dispatchers.Main) {
                                // Clearing first means a repeated connected broadcast rebuilds the
                                // list instead of adding the same rows twice.
                                arrayListPrinterSetting.clear()
                                // Models of two characters or fewer leave the list empty; for
                                // example "RP2" has length 3 and goes on to the model check. A
                                // longer model not named below also leaves the list empty, and
                                // job3 then shows the no-item view.
                                if(tempAppControl!!.printerModel.length > 2) {

                                    when(tempAppControl!!.printerModel) {
                                        "RP2","RP4","MF4te"  -> {
                                            // For RP2, RP4 and MF4te six rows are added: five
                                            // input-mode rows numbered 1001 to 1005, then one
                                            // form-feed row numbered 2001. Each row's command is
                                            // what onAction6 writes to the printer when that row's
                                            // action fires.
                                            arrayListPrinterSetting.add(
                                                UtilitiesEntity(0,1001,
                                                    "Honeywell", "", "Printer Input Mode", "AUTO Mode",
                                                    "", "", false, false, false,
                                                    false, false, true, false,
                                                    false, false, false, false,
                                                    "\u0002KcEM9", "", ""))

                                            arrayListPrinterSetting.add(
                                                UtilitiesEntity(0,1002,
                                                    "Honeywell", "", "Printer Input Mode", "DPL Mode",
                                                    "", "", false, false, false,
                                                    false, false, true, false,
                                                    false, false, false, false,
                                                    "\u0002KcEM0", "", ""))

                                            arrayListPrinterSetting.add(
                                                UtilitiesEntity(0,1003,
                                                    "Honeywell", "", "Printer Input Mode", "EZ-Print Mode",
                                                    "", "", false, false, false,
                                                    false, false, true, false,
                                                    false, false, false, false,
                                                    "\u0002KcEM11", "", ""))

                                            arrayListPrinterSetting.add(
                                                UtilitiesEntity(0,1004,
                                                    "Honeywell", "", "Printer Input Mode", "ZPL Mode",
                                                    "", "", false, false, false,
                                                    false, false, true, false,
                                                    false, false, false, false,
                                                    "\u0002KcEM3", "", ""))

                                            arrayListPrinterSetting.add(
                                                UtilitiesEntity(0,1005,
                                                    "Honeywell", "", "Printer Input Mode", "Line Mode",
                                                    "", "", false, false, false,
                                                    false, false, true, false,
                                                    false, false, false, false,
                                                    "\u0002KcEM1", "", ""))

                                            // Added last, so it follows the five input-mode rows
                                            // in list order.
                                            arrayListPrinterSetting.add(
                                                UtilitiesEntity(0,2001,
                                                    "Honeywell", "", "Form Feed", "Form Feed",
                                                    "", "", false, false, false,
                                                    false, false, true, false,
                                                    false, false, false, false,
                                                    "\u0002F", "", ""))
                                        }
                                    }
                                }

                                // Always true, so the view stage runs once the list is built.
                                true
                            }

                            if(job2.await()) {
                                val job3 = GlobalScope.async(Dispatchers.Main) {
                                    // The fragment can outlive its view, so with no view this
                                    // stage stops early. The list stays filled, and a later
                                    // onCreateView builds a new adapter on it.
                                    if (view == null) return@async
                                    printerSettingAdapter!!.notifyDataSetChanged()

                                    // An empty list here means the model had no entries, so the
                                    // no-item view is shown rather than the no-connection view.
                                    if (arrayListPrinterSetting.size == 0) {
                                        binding.printerSettingNoConnection.visibility = View.GONE
                                        binding.printerSettingNoItem.visibility = View.VISIBLE
                                    } else {
                                        binding.printerSettingNoConnection.visibility = View.GONE
                                        binding.printerSettingNoItem.visibility = View.GONE
                                    }
                                }
                            }
                        }

                    }
                }
                // Any other printer connecting, or a disconnect, clears the Honeywell settings
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_ZEBRA",
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER",
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER_TYPE_B",
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEWOO",
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEIKO",
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_EPSON",
                "com.arrowheadcorp.mobiprint.ACTION_DISCONNECTED" -> {
                    // Runs on Main because the adapter reads the same list.
                    GlobalScope.async(Dispatchers.Main) {
                        Log.e(TAG, "ACTION_DISCONNECTED \uC9C4\uC785!!")

                        // The list is cleared before the view check, so a view created later
                        // starts without the old rows.
                        arrayListPrinterSetting!!.clear()
                        if (view == null) return@async


                        // Notifying after the clear makes the RecyclerView drop the rows it still
                        // shows.
                        printerSettingAdapter!!.notifyDataSetChanged()

                        binding.printerSettingNoConnection.visibility = View.VISIBLE
                        binding.printerSettingNoItem.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    /**
     * The receiver is registered here rather than in onCreateView so it keeps working across view
     * recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViewModel()

        // Covers every action the receiver's when handles: nine page actions, seven connected
        // actions and the disconnect action.
        val mBLEEventIntentFilter = IntentFilter()
        mBLEEventIntentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_1")
        mBLEEventIntentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_2")
        mBLEEventIntentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_3")
        mBLEEventIntentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_4")
        mBLEEventIntentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_5")
        mBLEEventIntentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_8")
        mBLEEventIntentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_1")
        mBLEEventIntentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_2")
        mBLEEventIntentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_3")
        mBLEEventIntentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_ZEBRA")
        mBLEEventIntentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER")
        mBLEEventIntentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_HONEYWELL")
        mBLEEventIntentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER_TYPE_B")
        mBLEEventIntentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEWOO")
        mBLEEventIntentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEIKO")
        mBLEEventIntentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_EPSON")
        mBLEEventIntentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_DISCONNECTED")

        requireActivity().registerReceiver(mBLEEventReceiver, mBLEEventIntentFilter)
    }

    /**
     * Builds a new adapter on the same list each time, so a recreated view shows whatever entries
     * the receiver last left there.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting_honeywell, container, false)

        printerSettingAdapter = PrinterSettingAdapter(arrayListPrinterSetting, this)

        binding.printerSettingRecyclerview.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        binding.printerSettingRecyclerview.setHasFixedSize(true)
        binding.printerSettingRecyclerview.adapter = printerSettingAdapter

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh reaches onRefresh through this listener.
        binding.swipeLayoutPaired.setOnRefreshListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Unregisters before calling super, matching the registration in onCreate on the same
     * activity.
     */
    override fun onDestroy() {
        requireActivity().unregisterReceiver(mBLEEventReceiver)
        super.onDestroy()
    }



    /**
     * No reload happens; clearing the flag just stops the refresh spinner straight away.
     */
    override fun onRefresh() {
        binding.swipeLayoutPaired.isRefreshing = false
    }

    override fun onBodyTouch(id: Int, item: UtilitiesEntity) {
        Log.e(TAG, item.title + ", onTemplateVarBodyTouch()")
    }

    override fun onAction1(id: Int, item: UtilitiesEntity, isPlusTouched: Boolean) {

    }

    override fun onAction2(id: Int, entity: UtilitiesEntity, value: Int) {
        Log.e(TAG, entity.title + " - value: " + entity.value + ", onAction2()")
    }

    override fun onAction3(id: Int, flag: Boolean, item: UtilitiesEntity) {
        Log.e(TAG, item.title + ", onAction3()")
    }

    override fun onAction4(id: Int, item: UtilitiesEntity) {
        Log.e(TAG, item.title + ", onAction4()")
    }

    override fun onAction5(id: Int, item: UtilitiesEntity) {
        Log.e(TAG, item.title + ", onAction5()")
    }

    override fun onAction6(id: Int, item: UtilitiesEntity) {
        // Each tap makes a new Bluetooth client for the stored MAC address, opens it if needed,
        // waits, writes the row's command, reads one reply and closes, all off the main thread.
        Log.e(TAG, item.title + ", " + item.command + ", onAction6()")

        GlobalScope.async(Dispatchers.IO) {
            try {
                // A null client throws here through the non-null assertion and ends in the outer
                // catch, so nothing is written.
                val myPrinter = Connection_Bluetooth.createClient(honeywellPrinterMacAddress, false)!!
                try {

                if (!myPrinter.isOpen) {
                    myPrinter.open() //Opens the connection to the printer
                }

                // Every tap waits a fixed 5000 ms between opening the connection and writing, so
                // the command goes out at least five seconds after the tap.
                delay(5000L)

                Log.e(TAG, "커맨드 보내기 전")
                myPrinter.write(item.command) //Sends the item's command to the printer
                Log.e(TAG, "커맨드 보내기 후")

                // Blocks on IO until the printer answers or the read fails. The connection is
                // closed either way before a failure reaches the catch block.
                val response: String = myPrinter.read() //Reads the response from printer
                Log.e(TAG, "read: $response")

                } finally {
                    // Closes the connection whether the write and read succeed or throw.
                    myPrinter.close()
                }
            }
            catch(e: Exception) {
                // Errors from creating, opening, writing or reading are logged and dropped;
                // nothing is shown to the user.
                Log.e(TAG, object{}.javaClass.enclosingMethod!!.name + "() - Exception: $e")
            }
        }

    }

    override fun onAction7(id: Int, item: UtilitiesEntity) {
        Log.e(TAG, item.title + ", onAction7()")
    }

    override fun onAction8(id: Int, item: UtilitiesEntity) {

    }

    override fun onAction9(id: Int, item: UtilitiesEntity) {

    }

    override fun onAction10(id: Int, title: String, value: String, item: UtilitiesEntity) {

    }

    override fun onAction11(id: Int, item: UtilitiesEntity) {
        
    }

    private fun initViewModel() {
        // Scoped to this fragment, so the view model lasts as long as the fragment does.
        viewModel = ViewModelProvider(this)[PrinterSettingFragmentViewModel::class.java]
    }
}
