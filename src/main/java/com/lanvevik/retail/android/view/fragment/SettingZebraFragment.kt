/*
 * Shows the settings of the Zebra printer held in MainActivity.connZebra as a list and writes user
 * changes back to it. reloadZebraSettings takes the setting rows from the view model, reads each
 * command's value with SGD.GET, then swaps the rows into arrayListPrinterSetting, the list
 * PrinterSettingAdapter displays. The adapter's onAction callbacks send SGD.SET or raw writes;
 * several read the value back and update the row at the given position. A receiver registered in
 * onCreate and removed in onDestroy reacts to page and printer broadcasts. Printer I/O runs in
 * GlobalScope IO coroutines, and view changes are sent to the main thread.
 */
package com.lanvevik.retail.android.view.fragment

import android.app.AlertDialog
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.view.activity.MainActivity
import com.lanvevik.retail.android.view.adapter.PrinterSettingAdapter
import com.lanvevik.retail.android.viewmodel.PrinterSettingFragmentViewModel
import com.zebra.sdk.comm.ConnectionException
import com.zebra.sdk.printer.SGD
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the adapter's listener for row taps and as the swipe layout's refresh listener. Every
 * printer call goes through `activity as MainActivity`, so the fragment must be attached to
 * MainActivity whenever a callback or one of its coroutines runs.
 */
class SettingZebraFragment : Fragment(), PrinterSettingAdapter.ListBtnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bound in onCreateView to the layout's list view, where the adapter and a vertical
     * LinearLayoutManager are set on it.
     */
    lateinit var printerSettingRecyclerView: RecyclerView
    /**
     * Created in onCreateView over arrayListPrinterSetting, with this fragment as listener. Any
     * change to that list shows only after a notify call on this adapter.
     */
    internal lateinit var printerSettingAdapter: PrinterSettingAdapter
    val TAG = SettingZebraFragment::class.java.simpleName
    /**
     * Assigned in onCreate by initViewModel. reloadZebraSettings reads the setting rows and the
     * AppControl row through it, and sends a numeric DPI reply back to it.
     */
    lateinit var viewModel: PrinterSettingFragmentViewModel
    /**
     * Backing list shared by reference with the adapter. Callbacks address rows by the adapter
     * position they receive, so the order here must match what is shown.
     */
    internal val arrayListPrinterSetting = arrayListOf<UtilitiesEntity>()
    /**
     * Set to true by ACTION_PAGE_3 and back to false when a later page action finds a connection
     * object. A page action closes the connection only while this is true.
     */
    private var isPageOn = false

    companion object {
        /**
         * The arguments are an empty Bundle, so the fragment takes no parameters.
         */
        fun newInstance() = SettingZebraFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }
    /**
     * The view model is created before the receiver is registered, because a broadcast can start
     * reloadZebraSettings, which reads from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViewModel()

        // Only actions listed here reach onReceive. An action must be both in this filter and in
        // the when of onReceive to have any effect.
        val intentFilter = IntentFilter().apply {
            addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_1")
            addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_2")
            addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_3")
            addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_4")
            addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_5")
            addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_6")
            addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_8")
            addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_1")
            addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_2")
            addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_3")

            addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_ZEBRA")
            addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER")
            addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_HONEYWELL")
            addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER_TYPE_B")
            addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEWOO")
            addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEIKO")
            addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_EPSON")
            addAction("com.arrowheadcorp.mobiprint.ACTION_DISCONNECTED")
            // The system sends this for any Bluetooth device; onReceive keeps only the one whose
            // address matches the stored printer.
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        }
        // Registered on the activity rather than on the view, so it stays active from onCreate
        // until onDestroy, including while no view exists.
        requireActivity().registerReceiver(mBLEEventReceiver, intentFilter)
    }

    /**
     * Inflates the layout and wires the list. The adapter is given the existing list instance, so
     * rows already in the field show again when the view is recreated for the same fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_setting_zebra, container, false)
        printerSettingRecyclerView = view.findViewById(R.id.printer_setting_recyclerview)
        printerSettingAdapter = PrinterSettingAdapter(arrayListPrinterSetting, this)
        printerSettingRecyclerView.adapter = printerSettingAdapter
        printerSettingRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // setHasFixedSize tells the RecyclerView that its own size does not change with the
        // adapter's contents.
        printerSettingRecyclerView.setHasFixedSize(true)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The swipe gesture on this layout calls onRefresh on this fragment.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout_paired).setOnRefreshListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroy() {
        // Unregistered on the same activity it was registered on in onCreate, before
        // super.onDestroy runs.
        requireActivity().unregisterReceiver(mBLEEventReceiver)

        super.onDestroy()
    }

    /**
     * Runs on the main thread because it is registered without a Handler. View work may be done
     * directly here, while printer I/O is moved into coroutines.
     */
    private val mBLEEventReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast with no action is ignored.
            val action = intent.action
            if (action != null) {
                when(action) {
                    "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_ZEBRA" -> {
                        // Only logs. The rows are not reloaded here; reloads come from
                        // ACTION_PAGE_3 and onRefresh.
                        Log.e(TAG, "ACTION_CONNECTED -> Reload Settings")
                    }
                    "com.arrowheadcorp.mobiprint.ACTION_PAGE_1", "com.arrowheadcorp.mobiprint.ACTION_PAGE_2",
                        "com.arrowheadcorp.mobiprint.ACTION_PAGE_4", "com.arrowheadcorp.mobiprint.ACTION_PAGE_5",
                        "com.arrowheadcorp.mobiprint.ACTION_PAGE_6", "com.arrowheadcorp.mobiprint.ACTION_PAGE_8",
                        "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_1", "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_2",
                        "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_3" -> {
                        // A page change while the page is not marked on leaves the connection as
                        // it is.
                        if (!isPageOn) return
                        // Leaving the settings page closes the Zebra connection
                        val printer = (activity as MainActivity).connZebra
                        if(printer != null) {
                            if (printer.isConnected) {
                                printer.close()
                            }
                            // isPageOn is cleared only when a connection object exists, whether or
                            // not it was open. With connZebra null it stays true.
                            isPageOn = false
                        }
                    }

                    BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                        // An ACL disconnect of the connected printer is handled only while the progress
                        // overlay is visible, meaning a printer operation from this page is waiting.
                        val lyLoading: RelativeLayout = requireView().findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout)
                        // The address comparison ignores case. If appControlRx is null, equals
                        // gets null and returns false, so the event is ignored.
                        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                        if (lyLoading.visibility == View.VISIBLE && device != null && device.address.equals((activity as MainActivity).appControlRx?.macAddress, true)) {

                            // Runs on Main because it clears window flags and hides views, which
                            // must happen on the UI thread.
                            GlobalScope.async(Dispatchers.Main) {
                                Log.e(TAG, "ACTION_ACL_DISCONNECTED 찾음")
                                val printer = (activity as MainActivity).connZebra
                                if(printer != null) {
                                    if (printer.isConnected) {
                                        printer.close()
                                        Log.e(TAG, "[반환] ACTION_ACL_DISCONNECTED. Zebra - Close Connection")
                                    }
                                }
                                (activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                                // Hiding the overlay and clearing FLAG_NOT_TOUCHABLE ends the wait
                                // started by the pending action. That action's IO coroutine is not
                                // cancelled here.
                                requireView().findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout).setVisibility(View.GONE)
                            }
                        }
                    }

                    "com.arrowheadcorp.mobiprint.ACTION_PAGE_3" -> {
                        // isPageOn is set before the manufacturer check, so it turns on for any
                        // printer type.
                        isPageOn = true
                        if ((activity as MainActivity).appControlRx != null) {
                            // Reloads only when the stored manufacturer equals "Zebra
                            // Technologies" exactly, case included. Other printers leave the list
                            // as it is.
                            if ((activity as MainActivity).appControlRx!!.printerManufacturer == "Zebra Technologies") {
                                reloadZebraSettings()
                            }
                        }
                    }

                    "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER" -> {
                        // When a printer of another type connects, or the printer disconnects, the
                        // Zebra rows are emptied so no stale values remain. The list is cleared
                        // and the adapter notified together on the main thread, where it reads them.
                        GlobalScope.async(Dispatchers.IO) {
                            // The outer IO coroutine only starts this Main one; all list and view
                            // work happens in the inner block.
                            GlobalScope.async(Dispatchers.Main) {
                                arrayListPrinterSetting.clear()
                                printerSettingAdapter.notifyDataSetChanged()
                                showNoConnection()
                            }
                        }
                    }

                    "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_HONEYWELL", "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER_TYPE_B", "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEWOO", "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEIKO", "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_EPSON" -> {
                        // Same handling as ACTION_CONNECTED_BROTHER for these printer types: the
                        // rows are cleared and the no-connection notice is shown.
                        GlobalScope.async(Dispatchers.IO) {
                            GlobalScope.async(Dispatchers.Main) {
                                arrayListPrinterSetting.clear()
                                printerSettingAdapter.notifyDataSetChanged()
                                showNoConnection()
                            }
                        }
                    }

                    "com.arrowheadcorp.mobiprint.ACTION_DISCONNECTED" -> {
                        // A printer disconnect empties the rows in the same way as a switch to
                        // another printer type.
                        GlobalScope.async(Dispatchers.IO) {
                            GlobalScope.async(Dispatchers.Main) {
                                arrayListPrinterSetting.clear()
                                printerSettingAdapter.notifyDataSetChanged()
                                showNoConnection()
                            }
                        }
                    }
                }
            }
        }
    }



    /**
     * Called by the swipe gesture. The reload runs in the background, so the spinner below is
     * stopped at once and the reload's overlay shows its progress instead.
     */
    override fun onRefresh() {
        // appControlRx is null until the printer settings row has loaded; then nothing reloads.
        if ((activity as MainActivity).appControlRx?.printerManufacturer == "Zebra Technologies") {
            reloadZebraSettings()
        }

        // 리스트의 값을 다시 로딩하고 스와이프 한 이후
        // 새로고침 아이콘 삭제.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout_paired).isRefreshing = false
    }

    /**
     * Only logs the tapped row; a body touch sends nothing to the printer.
     */
    override fun onBodyTouch(position: Int, item: UtilitiesEntity) {
        Log.e(TAG, item.title + ", onTemplateVarBodyTouch()")
    }

    /**
     * Steps a setting one way: isPlusTouched false sends "down", true sends "up", and then the
     * setting is read back into the row. A row whose action1 flag is false ignores the tap.
     */
    override fun onAction1(position: Int, item: UtilitiesEntity, isPlusTouched: Boolean) {
        if (item.action1) {
            Log.e(TAG, item.title + " command: " + item.command + ", isPlusTouched: " + isPlusTouched + ", onAction1()")
            val action: String = item.command

            // The overlay plus FLAG_NOT_TOUCHABLE block all input on the activity window. They are
            // lifted when the read-back returns a non-empty value, or when the printer does not
            // open or fails (or answers empty) three times, which ends the action.
            GlobalScope.async(Dispatchers.Main) {
                (activity as MainActivity).window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                requireView().findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout).setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(R.id.zebra_setting_progress_message).setText("Loading...")
            }

            // The overlay coroutine above and this IO coroutine are separate, so printer work can
            // begin before the overlay appears.
            GlobalScope.async(Dispatchers.IO) {
                // One counter serves both the SET and the GET loops. For example, two SET failures
                // followed by one GET failure already reach three and end the action.
                var failures = 0
                // connZebra!! throws if the activity holds no connection object. An already open
                // connection goes straight to the SET.
                if ((activity as MainActivity).connZebra!!.isConnected == false) {
                    // A failed open() ends the action; the IO coroutine continues to the SET only
                    // once the connection is open.
                    while (true) {
                        try {
                            (activity as MainActivity).connZebra!!.open()
                            break
                        } catch (ce: ConnectionException) {
                            Log.e(TAG, "예외발생 #1 open connection: " + ce.message)
                            hideProgress()
                            return@async
                        }
                    }
                }

                val valueStatus: String = if (!isPlusTouched) "down" else "up"
                // On a failed SET the connection is reopened and the SET is sent again. A failed
                // reopen is only logged, and the loop retries until failures reaches three.
                while (true) {
                    try {
                        // SGD.SET sends the value for the named setting over the connection. The
                        // loop leaves on the first call that does not throw.
                        SGD.SET(action, valueStatus, (activity as MainActivity).connZebra!!)
                        break
                    } catch (ce: ConnectionException){
                        Log.e(TAG, "예외발생 #2 open connection: " + ce.message)
                        // Worked trace: failure 1 waits 1 s, reopens and retries; failure 2 does
                        // the same; failure 3 hides the overlay and ends. That gives at most three
                        // SET attempts with two 1 s waits between them.
                        if (++failures == 3) { hideProgress(); return@async }
                        delay(1000L)
                        try {
                            (activity as MainActivity).connZebra!!.open()
                        } catch (ce: ConnectionException){
                            Log.e(TAG, "예외발생_sub " + ce.message)
                        }
                    }
                }

                // A 100 ms pause separates the write from the read-back of the same setting.
                delay(100)

                while (true) {
                    try {
                        val result = SGD.GET(action, (activity as MainActivity).connZebra!!)
                        // An empty GET reply is not accepted and counts as a failure. The loop
                        // asks until the printer returns text, then stores it at position and hides
                        // the overlay.
                        if (result.isNotEmpty()) {
                            // The row is changed from the IO thread, and the adapter is told about
                            // it on the main thread right after.
                            arrayListPrinterSetting[position].value = result

                            // Redraws only the row at position and releases the screen in the same
                            // main-thread step.
                            GlobalScope.async(Dispatchers.Main) {
                                printerSettingAdapter.notifyItemChanged(position)
                                (activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                                requireView().findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout).setVisibility(View.GONE)
                            }
                            break
                        }
                        if (++failures == 3) { hideProgress(); return@async }
                    } catch (ce: ConnectionException){
                        Log.e(TAG, "예외발생 #3 open connection: " + ce.message)
                        // A thrown GET and an empty GET both advance the shared counter. Only a
                        // thrown one waits 1 s and reopens before asking again.
                        if (++failures == 3) { hideProgress(); return@async }
                        delay(1000L)
                        try {
                            (activity as MainActivity).connZebra!!.open()
                        } catch (ce: ConnectionException){
                            Log.e(TAG, "예외발생_sub " + ce.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the integer chosen in the row and stores it without reading it back. A row whose
     * action2 flag is false does nothing.
     */
    override fun onAction2(position: Int, entity: UtilitiesEntity, value: Int) {
        if (entity.action2) {
            // Logs the old stored value next to the new one.
            Log.e(TAG, entity.title + " - command: " + entity.command + ", value: " + entity.value + ", new_value: " + value + " onAction2()")
            val action: String = entity.command

            GlobalScope.async(Dispatchers.Main) {
                (activity as MainActivity).window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                requireView().findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout).setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(R.id.zebra_setting_progress_message).setText("Loading...")
            }

            GlobalScope.async(Dispatchers.IO) {
                // Only the SET can fail here, so up to three SET attempts are made before the
                // action ends with the overlay hidden.
                var failures = 0
                if ((activity as MainActivity).connZebra!!.isConnected == false) {
                    while (true) {
                        try {
                            (activity as MainActivity).connZebra!!.open()
                            break
                        } catch (ce: ConnectionException) {
                            Log.e(TAG, "예외발생 #1 open connection: " + ce.message)
                            hideProgress()
                            return@async
                        }
                    }
                }

                while (true) {
                    try {
                        // This call passes the Int as the value for the named setting.
                        SGD.SET(action, value, (activity as MainActivity).connZebra!!)
                        break
                    } catch (ce: ConnectionException){
                        Log.e(TAG, "예외발생 #2 open connection: " + ce.message)
                        if (++failures == 3) { hideProgress(); return@async }
                        delay(1000L)
                        try {
                            (activity as MainActivity).connZebra!!.open()
                        } catch (ce: ConnectionException){
                            Log.e(TAG, "예외발생_sub " + ce.message)
                        }
                    }
                }

                // The stored text is built from the Int, so 12 becomes "12". This line runs only
                // after a SET returned without throwing.
                arrayListPrinterSetting[position].value = "" + value

                // Releases the overlay and touches once the value is stored.
                GlobalScope.async(Dispatchers.Main) {
                    (activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                    requireView().findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout).setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Sends a switch state: unchecked writes "off", checked writes "on". The read-back only ends
     * the wait; its text is not copied into the row. A row whose action3 flag is false ignores the
     * change.
     */
    override fun onAction3(position: Int, isChecked: Boolean, item: UtilitiesEntity) {
        if (item.action3) {
            Log.e(TAG, item.title + ", onAction3()")
            GlobalScope.async(Dispatchers.Main) {
                (activity as MainActivity).window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                requireView().findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout).setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(R.id.zebra_setting_progress_message).setText("Loading...")
            }
            GlobalScope.async(Dispatchers.IO) {
                // The counter is shared by the SET and GET loops, as in onAction1.
                var failures = 0
                if ((activity as MainActivity).connZebra!!.isConnected == false) {
                    while (true) {
                        try {
                            (activity as MainActivity).connZebra!!.open()
                            break
                        } catch (ce: ConnectionException) {
                            Log.e(TAG, "예외발생 #1 open connection: " + ce.message)
                            hideProgress()
                            return@async
                        }
                    }
                }

                val newState: String = if (!isChecked) "off" else "on"
                while (true) {
                    try {
                        // The command comes straight from the row, so each row drives its own
                        // setting.
                        SGD.SET(item.command, newState, (activity as MainActivity).connZebra!!)
                        break
                    } catch (ce: ConnectionException){
                        Log.e(TAG, "예외발생 #2 open connection: " + ce.message)
                        if (++failures == 3) { hideProgress(); return@async }
                        delay(1000L)
                        try {
                            (activity as MainActivity).connZebra!!.open()
                        } catch (ce: ConnectionException){
                            Log.e(TAG, "예외발생_sub " + ce.message)
                        }
                    }
                }

                // 100 ms pause between the write and the read-back.
                delay(100)

                while (true) {
                    try {
                        val result = SGD.GET(item.command, (activity as MainActivity).connZebra!!)
                        // A non-empty reply only ends the wait: the overlay goes and the coroutine
                        // stops.
                        if (result.isNotEmpty()) {
                            GlobalScope.async(Dispatchers.Main) {
                                (activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                                requireView().findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout).setVisibility(View.GONE)
                            }
                            break
                        }
                        // An empty reply counts as a failure without a pause or reopen, so the
                        // printer is asked again at once.
                        if (++failures == 3) { hideProgress(); return@async }
                    } catch (ce: ConnectionException){
                        Log.e(TAG, "예외발생 #3 open connection: " + ce.message)
                        if (++failures == 3) { hideProgress(); return@async }
                        delay(1000L)
                        try {
                            (activity as MainActivity).connZebra!!.open()
                        } catch (ce: ConnectionException){
                            Log.e(TAG, "예외발생_sub " + ce.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads one setting and shows it, sending no write. The title is logged before the action4
     * flag is checked.
     */
    override fun onAction4(position: Int, item: UtilitiesEntity) {
        Log.e(TAG, item.title + ", onAction4()")
        if (item.action4) {
            GlobalScope.async(Dispatchers.Main) {
                (activity as MainActivity).window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                requireView().findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout).setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(R.id.zebra_setting_progress_message).setText("Loading...")
            }
            GlobalScope.async(Dispatchers.IO) {
                // Only the GET loop can fail here, so the counter allows three attempts.
                var failures = 0
                if ((activity as MainActivity).connZebra!!.isConnected == false) {
                    while (true) {
                        try {
                            (activity as MainActivity).connZebra!!.open()
                            break
                        } catch (ce: ConnectionException) {
                            Log.e(TAG, "예외발생 #1 open connection: " + ce.message)
                            hideProgress()
                            return@async
                        }
                    }
                }

                while (true) {
                    try {
                        // The reply is stored only when it has text; an empty reply adds a failure
                        // and asks again at once.
                        val result = SGD.GET(item.command, (activity as MainActivity).connZebra!!)
                        if (result.isNotEmpty()) {
                            Log.e(TAG, item.title + ", " + result)

                            arrayListPrinterSetting[position].value = result

                            GlobalScope.async(Dispatchers.Main) {
                                // notifyItemChanged(position) redraws just this row before the
                                // screen is released.
                                printerSettingAdapter.notifyItemChanged(position)
                                (activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                                requireView().findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout)
                                    .setVisibility(View.GONE)
                            }
                            break
                        }
                        if (++failures == 3) { hideProgress(); return@async }
                    } catch (ce: ConnectionException){
                        Log.e(TAG, "예외발생 #3 open connection: " + ce.message)
                        if (++failures == 3) { hideProgress(); return@async }
                        delay(1000L)
                        try {
                            (activity as MainActivity).connZebra!!.open()
                        } catch (ce: ConnectionException){
                            Log.e(TAG, "예외발생_sub " + ce.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only logs; this action has no printer effect.
     */
    override fun onAction5(position: Int, item: UtilitiesEntity) {
        Log.e(TAG, item.title + ", onAction5()")
    }

    /**
     * Resets the printer after a confirmation dialog, for exactly two commands,
     * device.restore_defaults and device.reset. Any other command only logs.
     */
    override fun onAction6(position: Int, item: UtilitiesEntity) {
        Log.e(TAG, item.title + ", onAction6()")
        if (item.action6) {
            Log.e(TAG, item.title + ", command: " + item.command + ", onAction6()")

            // The command text decides the dialog's title and message. Both paths write "default"
            // to that command.
            if (item.command == "device.restore_defaults") {
                // Cancelable is off, so only Yes or No closes the dialog, and No does nothing.
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle("Factory Reset")
                        .setMessage("Would you like to factory reset your printer?")
                        .setCancelable(false)
                        .setPositiveButton("Yes") { _, _ ->
                            GlobalScope.async(Dispatchers.Main) {
                                (activity as MainActivity).window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                                // The message reads "Resetting..." instead of "Loading..." while
                                // the write runs.
                                requireView().findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout).setVisibility(View.VISIBLE)
                                requireView().findViewById<TextView>(R.id.zebra_setting_progress_message).setText("Resetting...")
                            }
                            GlobalScope.async(Dispatchers.IO) {
                                // Only the SET can fail here. Three failed writes end the reset
                                // with the overlay hidden and the page unchanged.
                                var failures = 0
                                if ((activity as MainActivity).connZebra!!.isConnected == false) {
                                    while (true) {
                                        try {
                                            (activity as MainActivity).connZebra!!.open()
                                            break
                                        } catch (ce: ConnectionException) {
                                            Log.e(TAG, "예외발생 #1 open connection: " + ce.message)
                                            hideProgress()
                                            return@async
                                        }
                                    }
                                }

                                while (true) {
                                    try {
                                        // The value "default" is written to the command named by
                                        // the row.
                                        SGD.SET(item.command, "default", (activity as MainActivity).connZebra!!)
                                        break
                                    } catch (ce: ConnectionException) {
                                        Log.e(TAG, "예외발생 #2 open connection: " + ce.message)
                                        if (++failures == 3) { hideProgress(); return@async }
                                        delay(1000L)
                                        try {
                                            (activity as MainActivity).connZebra!!.open()
                                        } catch (ce: ConnectionException) {
                                            Log.e(TAG, "예외발생_sub " + ce.message)
                                        }
                                    }
                                }

                                // Runs only after a SET that did not throw.
                                GlobalScope.async(Dispatchers.Main) {
                                    (activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                                    requireView().findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout)
                                        .setVisibility(View.GONE)

                                    // The save button is then disabled and hidden, bManualReset is
                                    // set on the activity, and the activity moves to sub page 2,
                                    // the same page "Send Manual Command" opens.
                                    val btnSave: Button =
                                        requireView().findViewById<Button>(R.id.btn_setting_save)
                                    btnSave.isEnabled = false
                                    btnSave.visibility = View.GONE

                                    (activity as MainActivity).bManualReset = true
                                    (activity as MainActivity).movePageFromMainToSub(2)
                                }
                            }
                        }
                        .setNegativeButton("No") { _, _ -> }
                val alertDialog = builder.create()
                // The window exists once create() has run. The rounded background replaces the
                // dialog's default one.
                alertDialog.getWindow()!!.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_circle_bg))
                alertDialog.show()
            } else if (item.command == "device.reset") {
                // Same flow as the factory reset, with its own title and message. The write and
                // the follow-up steps are identical.
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle("Reset")
                        .setMessage("Would you like to reset printer settings?")
                        .setCancelable(false)
                        .setPositiveButton("Yes") { _, _ ->
                            GlobalScope.async(Dispatchers.Main) {
                                (activity as MainActivity).window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                                requireView().findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout).setVisibility(View.VISIBLE)
                                requireView().findViewById<TextView>(R.id.zebra_setting_progress_message).setText("Resetting...")
                            }
                            GlobalScope.async(Dispatchers.IO) {
                                var failures = 0
                                if ((activity as MainActivity).connZebra!!.isConnected == false) {
                                    while (true) {
                                        try {
                                            (activity as MainActivity).connZebra!!.open()
                                            break
                                        } catch (ce: ConnectionException) {
                                            Log.e(TAG, "예외발생 #1 open connection: " + ce.message)
                                            hideProgress()
                                            return@async
                                        }
                                    }
                                }

                                while (true) {
                                    try {
                                        SGD.SET(item.command, "default", (activity as MainActivity).connZebra!!)
                                        break
                                    } catch (ce: ConnectionException) {
                                        Log.e(TAG, "예외발생 #2 open connection: " + ce.message)
                                        if (++failures == 3) { hideProgress(); return@async }
                                        delay(1000L)
                                        try {
                                            (activity as MainActivity).connZebra!!.open()
                                        } catch (ce: ConnectionException) {
                                            Log.e(TAG, "예외발생_sub " + ce.message)
                                        }
                                    }
                                }

                                // As after a factory reset, the save button goes, bManualReset is
                                // set, and the activity moves to sub page 2.
                                GlobalScope.async(Dispatchers.Main) {
                                    (activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                                    requireView().findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout)
                                        .setVisibility(View.GONE)

                                    val btnSave: Button =
                                        requireView().findViewById<Button>(R.id.btn_setting_save)
                                    btnSave.isEnabled = false
                                    btnSave.visibility = View.GONE

                                    (activity as MainActivity).bManualReset = true
                                    (activity as MainActivity).movePageFromMainToSub(2)
                                }
                            }
                        }
                        .setNegativeButton("No") { _, _ -> }
                val alertDialog = builder.create()
                alertDialog.getWindow()!!.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_circle_bg))
                alertDialog.show()
            }
        }
    }

    /**
     * Only logs; this action has no printer effect.
     */
    override fun onAction7(position: Int, item: UtilitiesEntity) {
        Log.e(TAG, item.title + ", onAction7()")
    }

    /**
     * Opens sub page 2 when the row's title is exactly "Send Manual Command". No printer I/O
     * happens here.
     */
    override fun onAction8(position: Int, item: UtilitiesEntity) {
        Log.e(TAG, item.title + ", onAction8()")

        if (item.title == "Send Manual Command")
            (activity as MainActivity).movePageFromMainToSub(2)
    }

    /**
     * Opens an editor chosen by the row title: a text box for three titles and a single-choice
     * list for three others. Any other title does nothing beyond the log.
     */
    override fun onAction9(position: Int, item: UtilitiesEntity) {
        Log.e(TAG, item.title + ", onAction9()")
        when (item.title) {
            "Friendly Name", "Label Length", "Label Top" -> {
                // The dialog content is built in code as a vertical box holding the text field and
                // two hint lines.
                val box: LinearLayout = LinearLayout(context)
                box.orientation = LinearLayout.VERTICAL
                val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // setMargins takes pixels, so the 70 and 15 margins cover a different physical
                // size on screens of different density.
                params.setMargins(70, 15, 70, 15)

                val input: EditText = EditText(context)
                input.setSingleLine()
                // The field starts with the current stored value, and the cursor is placed after
                // its last character.
                input.setText(item.value)
                input.setSelection(input.text.length)

                val sub_text1: TextView = TextView(context)
                val sub_text2: TextView = TextView(context)
                sub_text1.text = item.subTitle1
                sub_text2.text = item.subTitle2
                // Only the first hint line is shrunk to 10 sp.
                sub_text1.textSize = 10f

                box.addView(input, params)
                box.addView(sub_text1, params)
                box.addView(sub_text2, params)

                val builder = AlertDialog.Builder(context)
                builder.setTitle(item.title)
                builder.setIcon(R.drawable.ic_launcher)
                builder.setView(box)
                // The typed text is passed as it is, even when empty. All three titles go through
                // updateFriendlyName with the row's own command.
                builder.setPositiveButton("Ok") { _, _ ->
                    updateFriendlyName(position, item, input.getText().toString())
                }
                builder.setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }

                val alertDialog = builder.create()
                alertDialog.getWindow()!!.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_circle_bg))
                alertDialog.show()
            }

            "Bluetooth Type", "Printer Language", "Print Mode" -> {
                // itemValues holds the choices joined by "|", so "A|B|C" becomes the three choices
                // A, B and C.
                val valueList = item.itemValues.split("|").toTypedArray()
                var selected_item_index = 0

                val builder = AlertDialog.Builder(context)
                // The -1 passed to setSingleChoiceItems means nothing is preselected. Tapping a
                // choice applies it at once, since the dialog has no Ok button.
                builder.setTitle(item.title)
                        .setIcon(R.drawable.ic_launcher)
                        .setSingleChoiceItems(valueList, -1) { dialog, which ->
                            selected_item_index = which

                            // The chosen text is written as it is to the row's command.
                            updatePrinterLanguage(position, item, valueList[selected_item_index])

                            // Dismiss is posted to the main thread after the write has been
                            // started in the background.
                            GlobalScope.async(Dispatchers.Main) {
                                dialog.dismiss()
                            }
                        }
                        .setNegativeButton("Cancel") { _, _ -> }
                        .setCancelable(false)
                builder.create().show()
            }
        }
    }

    /**
     * Writes a text value, waits for a read-back, stores it, then marks a reboot as
     * required and opens sub page 2. No progress overlay is shown on this path. A printer that
     * does not open, or a write or read that fails three times, 500 ms apart, ends the update.
     */
    fun updateFriendlyName(position: Int, item: UtilitiesEntity, newName: String) {
        // Runs entirely in an IO coroutine. No overlay or FLAG_NOT_TOUCHABLE is set, so the screen
        // stays usable while it runs.
        GlobalScope.async(Dispatchers.IO) {
            // A failed first open ends the update with nothing written.
            if ((activity as MainActivity).connZebra!!.isConnected == false) {
                while (true) {
                    try {
                        (activity as MainActivity).connZebra!!.open()
                        break
                    } catch (ce: ConnectionException) {
                        Log.e(TAG, "예외발생 #1 open connection: " + ce.message)
                        return@async
                    }
                }
            }

            // SET failures are counted apart from GET failures, because the counter is reset
            // before the read-back.
            var failures = 0
            while (true) {
                try {
                    SGD.SET(item.command, newName, (activity as MainActivity).connZebra!!)
                    break
                } catch (ce: ConnectionException){
                    Log.e(TAG, "예외발생 #2 open connection: " + ce.message)
                    if (++failures == 3) return@async
                    // Retries here wait 500 ms, half the wait used in the onAction handlers.
                    delay(500)
                    try {
                        (activity as MainActivity).connZebra!!.open()
                    } catch (ce: ConnectionException){
                        Log.e(TAG, "예외발생_sub " + ce.message)
                    }
                }
            }

            // Thread.sleep blocks the IO worker thread for 100 ms, whereas delay would only
            // suspend the coroutine.
            Thread.sleep(100)

            // Reset so the GET loop gets its own three attempts. Even after two SET failures, the
            // read may still fail twice before the update ends.
            failures = 0
            while (true) {
                try {
                    val result = SGD.GET(item.command, (activity as MainActivity).connZebra!!)
                    // Any reply is stored, including an empty one; only a thrown GET is retried.
                    arrayListPrinterSetting[position].value = result

                    // These view and activity changes are made on the main thread, after the list
                    // row has been written from the IO thread.
                    GlobalScope.async(Dispatchers.Main) {
                        requireView().findViewById<Button>(R.id.btn_setting_save).setEnabled(false)
                        requireView().findViewById<Button>(R.id.btn_setting_save).setVisibility(View.GONE)

                        (activity as MainActivity).bRebootRequired = true
                        (activity as MainActivity).movePageFromMainToSub(2)
                    }
                    break
                } catch (ce: ConnectionException){
                    Log.e(TAG, "예외발생 #3 open connection: " + ce.message)
                    // A third thrown GET ends the update quietly. The list row keeps its old value
                    // and the page does not change.
                    if (++failures == 3) return@async
                    delay(500)
                    try {
                        (activity as MainActivity).connZebra!!.open()
                    } catch (ce: ConnectionException){
                        Log.e(TAG, "예외발생_sub " + ce.message)
                    }
                }
            }
        }
    }

    /**
     * Writes the chosen text to the row's command, reads it back and stores it, then hides the
     * save button, marks a reboot as required and opens sub page 2. It shows no overlay, and
     * unlike updateFriendlyName it counts an empty read-back as a failure.
     */
    fun updatePrinterLanguage(position: Int, item: UtilitiesEntity, selectedItem: String) {
        GlobalScope.async(Dispatchers.IO) {
            // If opening fails once, the update ends with nothing written.
            if ((activity as MainActivity).connZebra!!.isConnected == false) {
                while (true) {
                    try {
                        (activity as MainActivity).connZebra!!.open()
                        break
                    } catch (ce: ConnectionException) {
                        Log.e(TAG, "예외발생 #1 open connection: " + ce.message)
                        return@async
                    }
                }
            }

            // The SET loop allows three attempts; each retry comes after a 500 ms wait and a
            // reopen.
            var failures = 0
            while (true) {
                try {
                    SGD.SET(item.command, selectedItem, (activity as MainActivity).connZebra!!)
                    break
                } catch (ce: ConnectionException){
                    Log.e(TAG, "예외발생 #2 open connection: " + ce.message)
                    if (++failures == 3) return@async
                    delay(500)
                    try {
                        (activity as MainActivity).connZebra!!.open()
                    } catch (ce: ConnectionException){
                        Log.e(TAG, "예외발생_sub " + ce.message)
                    }
                }
            }

            // Blocks the IO thread for 100 ms between the write and the read.
            Thread.sleep(100)

            // Fresh count for the read-back: up to three GETs, thrown or empty, before giving up.
            failures = 0
            while (true) {
                try {
                    val result = SGD.GET(item.command, (activity as MainActivity).connZebra!!)
                    // Only a reply with text is stored and leads on to the page change.
                    if (result.isNotEmpty()) {
                        arrayListPrinterSetting[position].value = result

                        GlobalScope.async(Dispatchers.Main) {
                            requireView().findViewById<Button>(R.id.btn_setting_save).setEnabled(false)
                            requireView().findViewById<Button>(R.id.btn_setting_save).setVisibility(View.GONE)

                            (activity as MainActivity).bRebootRequired = true
                            (activity as MainActivity).movePageFromMainToSub(2)
                        }
                        break
                    }
                    // An empty reply is counted but asked again at once, without the 500 ms wait.
                    if (++failures == 3) return@async
                } catch (ce: ConnectionException){
                    Log.e(TAG, "예외발생 #3 open connection: " + ce.message)
                    if (++failures == 3) return@async
                    delay(500)
                    try {
                        (activity as MainActivity).connZebra!!.open()
                    } catch (ce: ConnectionException){
                        Log.e(TAG, "예외발생_sub " + ce.message)
                    }
                }
            }
        }
    }

    /**
     * Writes the text value supplied by the adapter for this row, then reads it back into the row.
     * A row whose action10 flag is false only logs.
     */
    override fun onAction10(position: Int, title: String, value: String, item: UtilitiesEntity) {
        Log.e(TAG, "" + position + ", " + title + ", " + value + " onAction10()")
        if (item.action10) {
            GlobalScope.async(Dispatchers.Main) {
                (activity as MainActivity).window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                requireView().findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout).setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(R.id.zebra_setting_progress_message).setText("Loading...")
            }
            GlobalScope.async(Dispatchers.IO) {
                // One counter covers both the SET and GET loops, as in onAction1.
                var failures = 0
                if ((activity as MainActivity).connZebra!!.isConnected == false) {
                    while (true) {
                        try {
                            (activity as MainActivity).connZebra!!.open()
                            break
                        } catch (ce: ConnectionException) {
                            Log.e(TAG, "예외발생 #1 open connection: " + ce.message)
                            hideProgress()
                            return@async
                        }
                    }
                }

                while (true) {
                    try {
                        // The value passed in by the adapter is sent unchanged.
                        SGD.SET(item.command, value, (activity as MainActivity).connZebra!!)
                        break
                    } catch (ce: ConnectionException){
                        Log.e(TAG, "예외발생 #2 open connection: " + ce.message)
                        if (++failures == 3) { hideProgress(); return@async }
                        delay(1000L)
                        try {
                            (activity as MainActivity).connZebra!!.open()
                        } catch (ce: ConnectionException){
                            Log.e(TAG, "예외발생_sub " + ce.message)
                        }
                    }
                }

                // 100 ms pause before reading back.
                delay(100)

                while (true) {
                    try {
                        val result = SGD.GET(item.command, (activity as MainActivity).connZebra!!)
                        if (result.isNotEmpty()) {
                            // The row takes the printer's reply rather than the value that was
                            // sent.
                            arrayListPrinterSetting[position].value = result

                            GlobalScope.async(Dispatchers.Main) {
                                (activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                                requireView().findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout)
                                    .setVisibility(View.GONE)
                            }
                            break
                        }
                        // An empty reply adds a failure and asks again without waiting.
                        if (++failures == 3) { hideProgress(); return@async }
                    } catch (ce: ConnectionException){
                        Log.e(TAG, "예외발생 #3 open connection: " + ce.message)
                        if (++failures == 3) { hideProgress(); return@async }
                        delay(1000L)
                        try {
                            (activity as MainActivity).connZebra!!.open()
                        } catch (ce: ConnectionException){
                            Log.e(TAG, "예외발생_sub " + ce.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs one of two printer jobs, chosen by row title, after a Yes in a dialog. Any other title
     * only logs.
     */
    override fun onAction11(position: Int, item: UtilitiesEntity) {
        Log.e(TAG, item.title + ", onAction11()")
        when (item.title) {
            "Calibration" -> {
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle("Print")
                    .setMessage("Would you like to calibrate?")
                    .setCancelable(false)
                    .setPositiveButton("Yes") { _, _ ->
                        if (item.action11) {
                            // The action11 flag is checked only after Yes, so a row with the flag
                            // off still shows the dialog but sends nothing.
                            GlobalScope.async(Dispatchers.Main) {
                                (activity as MainActivity).window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                                requireView().findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout).setVisibility(View.VISIBLE)
                                // The message reads "Printing..." while the command is sent.
                                requireView().findViewById<TextView>(R.id.zebra_setting_progress_message).setText("Printing...")
                            }
                            GlobalScope.async(Dispatchers.IO) {
                                // Only the write can fail here; three thrown writes end the job
                                // with the overlay hidden.
                                var failures = 0
                                if ((activity as MainActivity).connZebra!!.isConnected == false) {
                                    while (true) {
                                        try {
                                            (activity as MainActivity).connZebra!!.open()
                                            break
                                        } catch (ce: ConnectionException) {
                                            Log.e(TAG, "예외발생 #1 open connection: " + ce.message)
                                            hideProgress()
                                            return@async
                                        }
                                    }
                                }

                                // The fixed command string is sent as raw bytes with
                                // connZebra.write, not through SGD. Success here means only that
                                // the write returned without throwing.
                                while (true) {
                                    try {
                                        (activity as MainActivity).connZebra!!.write("~jc^xa~jus^xz".toByteArray())
                                        break
                                    } catch (ce: ConnectionException) {
                                        Log.e(TAG, "예외발생 #2 open connection: " + ce.message)
                                        if (++failures == 3) { hideProgress(); return@async }
                                        delay(1000L)
                                        try {
                                            (activity as MainActivity).connZebra!!.open()
                                        } catch (ce: ConnectionException) {
                                            Log.e(TAG, "예외발생_sub " + ce.message)
                                        }
                                    }
                                }

                                // The overlay goes once the bytes are written; no reply is read.
                                GlobalScope.async(Dispatchers.Main) {
                                    (activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                                    requireView().findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout).setVisibility(
                                        View.GONE)
                                }
                            }
                        }
                    }
                    .setNegativeButton("No") { _, _ -> }
                val alertDialog = builder.create()
                alertDialog.getWindow()!!.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_circle_bg))
                alertDialog.show()
            }
            "Print configuration" -> {
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle("Print")
                    .setMessage("Would you like to print current printer configurations?")
                    .setCancelable(false)
                    .setPositiveButton("Yes") { _, _ ->
                        GlobalScope.async(Dispatchers.IO) {
                            // No overlay is shown on this path, though each failure exit still
                            // calls hideProgress. One counter covers both steps below.
                            var failures = 0
                            if ((activity as MainActivity).connZebra!!.isConnected == false) {
                                while (true) {
                                    try {
                                        (activity as MainActivity).connZebra!!.open()
                                        break
                                    } catch (ce: ConnectionException) {
                                        Log.e(TAG, "예외발생 #1 open connection: " + ce.message)
                                        hideProgress()
                                        return@async
                                    }
                                }
                            }

                            while (true) {
                                try {
                                    // display.zpl_mode is set to "verbose" first. The raw write
                                    // below runs only after this SET has returned.
                                    SGD.SET("display.zpl_mode", "verbose", (activity as MainActivity).connZebra!!)
                                    break
                                } catch (ce: ConnectionException) {
                                    Log.e(TAG, "예외발생 #2 open connection: " + ce.message)
                                    if (++failures == 3) { hideProgress(); return@async }
                                    delay(1000L)
                                    try {
                                        (activity as MainActivity).connZebra!!.open()
                                    } catch (ce: ConnectionException) {
                                        Log.e(TAG, "예외발생_sub " + ce.message)
                                    }
                                }
                            }

                            // Shares the counter with the SET above, so one SET failure and two
                            // write failures end the job.
                            while (true) {
                                try {
                                    (activity as MainActivity).connZebra!!.write("~wc".toByteArray())
                                    break
                                } catch (ce: ConnectionException) {
                                    Log.e(TAG, "예외발생 #3 open connection: " + ce.message)
                                    if (++failures == 3) { hideProgress(); return@async }
                                    delay(1000L)
                                    try {
                                        (activity as MainActivity).connZebra!!.open()
                                    } catch (ce: ConnectionException) {
                                        Log.e(TAG, "예외발생_sub " + ce.message)
                                    }
                                }
                            }
                        }
                    }
                    .setNegativeButton("No") { _, _ -> }
                val alertDialog = builder.create()
                alertDialog.getWindow()!!.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_circle_bg))
                alertDialog.show()
            }
        }
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the instance lives as long as
     * this fragment's ViewModelStore.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(PrinterSettingFragmentViewModel::class.java)
    }

    // No Zebra is connected any more: the notice shows in place of the rows.
    private fun showNoConnection() {
        // Uses view?, so the call changes nothing when the fragment has no view.
        view?.findViewById<TextView>(R.id.printer_setting_no_items)?.visibility = View.GONE
        // The no-items text is hidden first, so this method leaves only the no-connection notice
        // visible.
        view?.findViewById<TextView>(R.id.printer_setting_no_connection)?.visibility = View.VISIBLE
    }

    // The printer did not answer: the overlay goes and touches come back.
    private fun hideProgress() = GlobalScope.async(Dispatchers.Main) { ZebraAction3HideProgressCoroutine(this@SettingZebraFragment)() }

    // Reads every setting value from the connected Zebra printer and fills the list
    fun reloadZebraSettings() {
        // Order of work: check the connection object and AppControl state, show the overlay, open
        // the connection, load the setting rows, read each value, swap the rows into the list,
        // then hide the overlay and clear bRebootRequired. All of it runs on IO, so the reads
        // never block the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            // The AppControl row is taken from the activity once here and used for the log below.
            val locateAppControl = (activity as MainActivity).appControlRx
            // With no connection object, the user is asked to turn the printer on and nothing else
            // changes.
            if ((activity as MainActivity).connZebra == null) {
                (activity as MainActivity).showSnackBar("Please turn on the Zebra printer.")
                return@launch
            }
            // A printer disconnected since (its AppControl row no longer connected) clears the rows
            // and shows "No printer connected." rather than reading the printer again.
            if (!viewModel.getAppControlPlain()!!.isConnected) {
                zebraReceiveCheckConnection()
                return@launch
            }

            GlobalScope.async(Dispatchers.Main) {
                // Only the overlay is shown here. This method does not add FLAG_NOT_TOUCHABLE,
                // though it clears it at the end.
                requireView().findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout).setVisibility(View.VISIBLE)
            }

            Log.e(TAG, "reloadZebraSettings() 진입")
            // Set by the loading coroutine below and polled by this one. Ref types are plain
            // mutable holders that both lambdas can share.
            val loaded = Ref.BooleanRef()
            // Becomes true when open() throws, and then selects the early exit below.
            var openConnection = false
            val appControl = locateAppControl
            // appControl!! throws when appControlRx was null at the start of this method.
            Log.e(TAG, "appControl: " + appControl!!.macAddress)
            // open() is called even if the connection may already be open; any ConnectionException
            // here counts as unreachable. The list is then emptied, the overlay hidden, and the
            // reload stops without reading any setting.
            try {
                (activity as MainActivity).connZebra!!.open()
            } catch (ce: ConnectionException) {
                // The log names the enclosing method, found through reflection on an anonymous
                // object.
                Log.e(TAG, object {}.javaClass.enclosingMethod!!.name + "() - ConnectionException: " + ce.message)
                openConnection = true
            }
            if (openConnection) {
                GlobalScope.async(Dispatchers.Main) {
                    arrayListPrinterSetting.clear()
                    printerSettingAdapter.notifyDataSetChanged()
                    showNoConnection()
                }
                // hideProgress is posted separately from the Main clear above; both come from this
                // IO coroutine.
                hideProgress()
                return@launch
            }

            // If the connection is still closed after open(), the reading block is skipped and
            // only the final overlay clear and flag reset below run.
            if ((activity as MainActivity).connZebra != null) {
                if ((activity as MainActivity).connZebra!!.isConnected) {
                    loaded.element = false
                    val tempUtility = Ref.ObjectRef<List<UtilitiesEntity>>()
                    // The rows are loaded in their own IO coroutine. This one waits on the loaded
                    // flag instead of awaiting the Deferred.
                    GlobalScope.async(Dispatchers.IO) {
                        tempUtility.element = viewModel.getSelectedUtilityPlain()
                        loaded.element = true
                    }

                    // Polls every 100 ms, so a load taking 250 ms is seen at the third check. The
                    // wait has no time limit.
                    while (!loaded.element) {
                        delay(100)
                    }
                    // A connected Zebra hides the notice; a model with no settings says so.
                    GlobalScope.launch(Dispatchers.Main) {
                        view?.findViewById<TextView>(R.id.printer_setting_no_connection)?.visibility = View.GONE
                        view?.findViewById<TextView>(R.id.printer_setting_no_items)?.visibility =
                            if (tempUtility.element.isEmpty()) View.VISIBLE else View.GONE
                    }

                    Log.e(TAG, "tempUtility.size: " + tempUtility!!.element.size)
                    // Settings are read one at a time in list order, with a 50 ms pause after
                    // each.
                    for (index in 0..tempUtility!!.element.lastIndex) {
                        // Each setting gets its own three attempts, because the counter starts at
                        // zero for every index.
                        var failures = 0
                        Log.e(TAG, "세팅 값 가져오기 진입 - index: " + index + ", command: " + tempUtility!!.element[index].command)
                        // The battery reply is cut down to a number. "85%" gives "85"; "Level
                        // 85.5%" keeps "Level 85.5" before the first %, and the regex leaves
                        // "85.5". A reply with no digits before the first % leaves "0".
                        if (tempUtility!!.element[index].command == "power.percent_full") {
                            var value = ""
                            while (true) {
                                try {
                                    value = SGD.GET(tempUtility!!.element[index].command, (activity as MainActivity).connZebra!!)
                                    break
                                } catch (ce: ConnectionException) {
                                    Log.e(TAG, "[power.percent_full] " + "예외발생 " + index + ": " + ce.message)
                                    if (++failures == 3) { hideProgress(); return@launch }
                                    delay(1000L)
                                    try {
                                        (activity as MainActivity).connZebra!!.open()
                                    } catch (ce: ConnectionException) {
                                        Log.e(TAG, "예외발생_sub " + index + ": " + ce.message)
                                    }
                                }
                            }
                            Log.e(TAG, "배터리 결과 - " + value)
                            // The pattern matches every character that is not a digit or a dot,
                            // and replace removes them.
                            val pattern = "[^0-9.]".toRegex()
                            if (value.isNotEmpty()) {
                                var percent = "0"
                                // Only the text before the first "%" is kept for parsing.
                                var replace = pattern.replace((value.split("%")[0]), "")
                                if (replace != "") {
                                    percent = replace
                                }
                                Log.e(TAG, "배터리 결과 - percent: " + percent)

                                // The parsed value is written into the entity from a separate IO
                                // coroutine.
                                GlobalScope.async(Dispatchers.IO) {
                                    tempUtility!!.element[index].value = percent
                                }
                            } else {
                                // An empty battery reply stores "" in the row.
                                GlobalScope.async(Dispatchers.IO) {
                                    tempUtility!!.element[index].value = ""
                                }
                            }
                        } else if (tempUtility!!.element[index].command.isNotEmpty() && tempUtility!!.element[index].command != "null") {
                            // Reached only for a command that is neither empty nor the text
                            // "null"; such rows get no printer call and keep their value.
                            var value = ""

                            // The three named commands retry with a 1 s wait and a reopen; any
                            // other command goes to the else branch.
                            when (tempUtility!!.element[index].command) {
                                "power.sleep.timeout" -> {
                                    while (true) {
                                        try {
                                            value = SGD.GET(tempUtility!!.element[index].command, (activity as MainActivity).connZebra!!)
                                            break
                                        } catch (ce: ConnectionException) {
                                            Log.e(TAG, "[power.sleep.timeout] " + "예외발생 " + index + ": " + ce.message)
                                            if (++failures == 3) { hideProgress(); return@launch }
                                            delay(1000L)
                                            try {
                                                (activity as MainActivity).connZebra!!.open()
                                            } catch (ce: ConnectionException) {
                                                Log.e(TAG, "예외발생_sub " + index + ": " + ce.message)
                                            }
                                        }
                                    }
                                }
                                "power.inactivity_timeout" -> {
                                    while (true) {
                                        try {
                                            value = SGD.GET(tempUtility!!.element[index].command, (activity as MainActivity).connZebra!!)
                                            break
                                        } catch (ce: ConnectionException) {
                                            Log.e(TAG, "[power.inactivity_timeout] " + "예외발생 " + index + ": " + ce.message)
                                            if (++failures == 3) { hideProgress(); return@launch }
                                            delay(1000L)
                                            try {
                                                (activity as MainActivity).connZebra!!.open()
                                            } catch (ce: ConnectionException) {
                                                Log.e(TAG, "예외발생_sub " + index + ": " + ce.message)
                                            }
                                        }
                                    }
                                }
                                "head.resolution.in_dpi" -> {
                                    while (true) {
                                        try {
                                            value = SGD.GET(tempUtility!!.element[index].command, (activity as MainActivity).connZebra!!)
                                            break
                                        } catch (ce: ConnectionException) {
                                            Log.e(TAG, "[head.resolution.in_dpi] " + "예외발생 " + index + ": " + ce.message)
                                            if (++failures == 3) { hideProgress(); return@launch }
                                            delay(1000L)
                                            try {
                                                (activity as MainActivity).connZebra!!.open()
                                            } catch (ce: ConnectionException) {
                                                Log.e(TAG, "예외발생_sub " + index + ": " + ce.message)
                                            }
                                        }
                                    }
                                    // Logged after the DPI read, whether or not the reply was a
                                    // number.
                                    Log.e(TAG, "SGD.GET(head.resolution.in_dpi) 진입")
                                    // Only a plain integer reply such as "203" updates the DPI;
                                    // any other text leaves it as it was.
                                    value.toIntOrNull()?.let { viewModel.updateAppControl_DPI(it) }

                                }
                                else -> {
                                    // In this branch a ConnectionException retries the GET without
                                    // calling open() again, unlike the named commands above; as
                                    // there, a third failure of one setting ends the reload with
                                    // the overlay hidden. Any other exception shows a snackbar and
                                    // leaves value as "".
                                    while (true) {
                                        try {
                                            // If the connection object is gone, the user is told,
                                            // and value stays "" and is then stored.
                                            if (tempUtility.element.get(index).command.isNotEmpty() && (activity as MainActivity).connZebra != null) {
                                                value = SGD.GET(tempUtility.element.get(index).command, (activity as MainActivity).connZebra!!)
                                                break
                                            } else {
                                                (activity as MainActivity).showSnackBar("Please check the connection to printer!")
                                                break
                                            }
                                        } catch (ce: ConnectionException) {
                                            Log.e(TAG, "[else] " + "예외발생 " + index + ": " + ce.message)
                                            // A third failed GET for this index stops the whole
                                            // reload, so rows read so far never reach the list.
                                            if (++failures == 3) { hideProgress(); return@launch }
                                            delay(1000L)
                                        } catch (e: Exception) {
                                            (activity as MainActivity).showSnackBar("Please try again.")
                                            // Any other exception ends the retry with a snackbar,
                                            // and the empty value is still stored.
                                            break
                                        }
                                    }
                                }
                            }

                            Log.e(TAG, tempUtility.element[index].command + ": " + value)
                            // Each value is written into its entity by a separate IO coroutine.
                            // The list copy happens later in the loop, at the last index.
                            GlobalScope.async(Dispatchers.IO) {
                                tempUtility.element[index].value = value
                            }
                        }

                        // The list is filled only once, while the last index is being handled, so
                        // an empty entity list from the view model leaves it untouched. Each reload
                        // replaces the rows rather than appending to them.
                        if (index == tempUtility!!.element.lastIndex) {
                            Log.e(TAG, "index == tempUtility!!.lastIndex 진입")
                            GlobalScope.launch(Dispatchers.IO) {
                                // The list and notifyDataSetChanged change together on the main
                                // thread, posted to the main looper from this IO coroutine.
                                val handler = Handler(Looper.getMainLooper())
                                handler.post {
                                    arrayListPrinterSetting.clear()
                                    // addAll copies the entity references, so later writes to
                                    // those entities show in the rows at the next redraw.
                                    arrayListPrinterSetting.addAll(tempUtility!!.element!!)
                                    printerSettingAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                        // Short pause before sending the next command
                        delay(50)
                    }
                }
            }

            // Runs after the loop, and also when the connection was found closed at the check
            // above. The overlay is hidden and touches are released.
            GlobalScope.async(Dispatchers.IO) {
                GlobalScope.async(Dispatchers.Main) {
                    (activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                    requireView().findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout).setVisibility(View.GONE)
                }
            }

            // The loop body runs once. bRebootRequired is set to false after every reload that
            // reaches this point, clearing a reboot mark left by an earlier update.
            GlobalScope.async(Dispatchers.IO) {
                while (true) {
                    (activity as MainActivity).bRebootRequired = false
                    break
                }
            }
        }
    }
}
