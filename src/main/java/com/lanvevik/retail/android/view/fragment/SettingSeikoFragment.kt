/*
 * Shows a printer-settings list in a RecyclerView and switches between a "no connection" and a "no
 * item" message as printer broadcasts arrive. onCreate gets a fragment-scoped view model and
 * registers a receiver on the host activity, and onDestroy unregisters it. The view is then built
 * in onCreateView and onViewCreated. The receiver's page actions only set isPageOn. A Seiko
 * connection refreshes the adapter and shows the no-item text. Any other connection, or a
 * disconnect, clears the list behind the adapter and shows the no-connection text. Of the adapter
 * callbacks, several only log the item title and the rest are empty.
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
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.view.adapter.PrinterSettingAdapter
import com.lanvevik.retail.android.viewmodel.PrinterSettingFragmentViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Acts as both the adapter's button listener and the swipe layout's refresh listener, passing
 * itself to each.
 */
class SettingSeikoFragment : Fragment(), PrinterSettingAdapter.ListBtnClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    companion object {
        /**
         * Attaches an empty Bundle, so the arguments are non-null but carry no keys.
         */
        fun newInstance(): SettingSeikoFragment {
            val fragment = SettingSeikoFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var viewModel: PrinterSettingFragmentViewModel
    lateinit var printerSettingAdapter : PrinterSettingAdapter
    /**
     * Written only by the receiver: true after ACTION_PAGE_5 and false after any other page
     * action.
     */
    private var isPageOn = false
    private lateinit var printerSettingRecyclerView: RecyclerView
    /**
     * Handed to the adapter in onCreateView; the disconnect branch of the receiver clears this
     * list and then notifies the adapter.
     */
    var arrayListPrinterSetting = ArrayList<UtilitiesEntity>()
    val TAG = this.javaClass.simpleName

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the receiver is registered, so viewModel is initialised by the time any
        // broadcast can arrive.
        initViewModel()

        // Every action the receiver's when handles must also be added here, or the receiver never
        // gets it.
        val filter = IntentFilter()
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_1")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_2")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_3")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_4")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_5")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_8")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_1")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_2")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_3")

        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_ZEBRA")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_HONEYWELL")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER_TYPE_B")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEWOO")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEIKO")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_EPSON")
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_DISCONNECTED")

        // Registered in onCreate rather than onCreateView, so the receiver outlives the view. A
        // broadcast can therefore arrive while no view exists.
        requireActivity().registerReceiver(mBLEEventReceiver, filter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_setting_seiko, container, false)
        printerSettingRecyclerView = view.findViewById(R.id.printer_setting_recyclerview)

        // A new adapter is built on each view creation, so the receiver always notifies the one
        // bound to the current RecyclerView.
        printerSettingAdapter = PrinterSettingAdapter(arrayListPrinterSetting, this)
        printerSettingRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        printerSettingRecyclerView.setHasFixedSize(true)
        printerSettingRecyclerView.adapter = printerSettingAdapter
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wired here rather than in onCreateView because requireView() only returns the view once
        // onCreateView has returned it.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout_paired).setOnRefreshListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy() while the activity is still reachable, matching
        // the registration in onCreate.
        requireActivity().unregisterReceiver(mBLEEventReceiver)
        super.onDestroy()
    }

    override fun onRefresh() {
        // Stops the spinner at once; a pull-to-refresh reloads nothing.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout_paired).isRefreshing = false
    }

    override fun onBodyTouch(position: Int, item: UtilitiesEntity) {
        // Only logs the tapped item's title; no navigation or state change happens.
        Log.e(TAG, item.title + ", onTemplateVarBodyTouch()")
    }

    override fun onAction1(position: Int, item: UtilitiesEntity, isPlusTouched: Boolean) {

    }

    override fun onAction2(position: Int, entity: UtilitiesEntity, value: Int) {
        // Logs the title and the value stored on the entity.
        Log.e(TAG, entity.title + " - value: " + entity.value + ", onAction2()")
    }

    override fun onAction3(position: Int, isChecked: Boolean, item: UtilitiesEntity) {
        Log.e(TAG, item.title + ", onAction3()")
    }

    override fun onAction4(position: Int, item: UtilitiesEntity) {
        Log.e(TAG, item.title + ", onAction4()")
    }

    override fun onAction5(position: Int, item: UtilitiesEntity) {
        Log.e(TAG, item.title + ", onAction5()")
    }

    override fun onAction6(position: Int, item: UtilitiesEntity) {

    }

    override fun onAction7(position: Int, item: UtilitiesEntity) {
        Log.e(TAG, item.title + ", onAction7()")
    }

    override fun onAction8(position: Int, item: UtilitiesEntity) {

    }

    override fun onAction9(position: Int, item: UtilitiesEntity) {

    }

    override fun onAction10(position: Int, title: String, value: String, item: UtilitiesEntity) {
    }

    override fun onAction11(position: Int, item: UtilitiesEntity) {

    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(PrinterSettingFragmentViewModel::class.java)
    }

    private val mBLEEventReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Matches on the action string. The nine page actions only set isPageOn; the printer
            // actions update the list and the two message views.
            when (intent.action) {
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_1" -> {
                    isPageOn = false
                }
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_2" -> {
                    isPageOn = false
                }
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_3" -> {
                    isPageOn = false
                }
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_4" -> {
                    isPageOn = false
                }
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_5" -> {
                    // The only page action that sets isPageOn to true.
                    isPageOn = true
                }

                "com.arrowheadcorp.mobiprint.ACTION_PAGE_8" -> {
                    isPageOn = false
                }

                "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_1" -> {
                    isPageOn = false
                }
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_2" -> {
                    isPageOn = false
                }
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_3" -> {
                    isPageOn = false
                }

                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEIKO" -> {
                    // If no view exists, the broadcast is ignored. Without this check,
                    // requireView() would throw IllegalStateException, and the lateinit adapter
                    // may not yet be initialised.
                    if (view == null) return
                    // The list itself is not changed here; the adapter only redraws its current
                    // contents.
                    printerSettingAdapter.notifyDataSetChanged()

                    // Hides the no-connection message and shows the no-item message; the
                    // disconnect branch does the opposite.
                    requireView().findViewById<TextView>(R.id.printer_setting_no_connection).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.printer_setting_no_item).visibility =
                        View.VISIBLE
                }
                // Any other printer connecting, or a disconnect, clears the Seiko settings list
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_ZEBRA",
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER",
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_HONEYWELL",
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER_TYPE_B",
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEWOO",
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_EPSON",
                "com.arrowheadcorp.mobiprint.ACTION_DISCONNECTED" -> {
                    // Posts the update as a coroutine on the main dispatcher, so it runs after
                    // onReceive returns rather than inline.
                    GlobalScope.async (Dispatchers.Main) {
                        Log.e(TAG, "ACTION_DISCONNECTED 진입!!")
                        // Clearing comes before the notify, so the adapter redraws an empty list.
                        arrayListPrinterSetting.clear()
                        printerSettingAdapter.notifyDataSetChanged()
                        // Shows the no-connection message and hides the no-item message, the
                        // reverse of the Seiko branch.
                        requireView().findViewById<TextView>(R.id.printer_setting_no_connection).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.printer_setting_no_item).visibility =
                            View.GONE
                    }
                }
            }
        }
    }
}
