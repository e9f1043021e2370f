/*
 * The list is filled by reloadSettings, which runs on a swipe refresh and can be called from
 * outside. It probes the printer on the IO dispatcher, builds UtilitiesEntity rows in a local
 * list, and swaps them into arrayListPrinterSetting on the main thread. Ink rows use action5,
 * whose handler only logs. Setting rows use action10 and carry their choices joined by |. A pick
 * comes back through onAction10, which updates the row and the preference. mBLEEventReceiver is
 * registered in onCreate for page, connect and disconnect broadcasts and removed in onDestroy.
 */
package com.lanvevik.retail.android.view.fragment

import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.epson.ijprinter.esclabelsdk.EPSLabelPrinterDiscovery
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.databinding.FragmentSettingHoneywellBinding
import com.lanvevik.retail.android.print.Print
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.view.activity.MainActivity
import com.lanvevik.retail.android.view.adapter.PrinterSettingEpsonAdapter
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Epson settings page (main page 8): the connected Epson printer's ink levels, and a choice for each
 * print setting its model supports. A choice is kept in the default preferences under the setting's
 * key (e.g. EPSMediaType = "Matte Paper"), where the Epson PDF job reads it.
 */
class SettingEpsonFragment : Fragment(), PrinterSettingEpsonAdapter.ListBtnClickListener, SwipeRefreshLayout.OnRefreshListener {

    val TAG = this::class.java.simpleName

    companion object {
        @JvmStatic
        fun newInstance(): SettingEpsonFragment {
            val args = Bundle()
            val fragment = SettingEpsonFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Indexed by supplyType in reloadSettings: type 0 shows as "Black Ink", type 4 as
         * "Maintenance Box".
         */
        private val INKS = arrayOf("Black Ink", "Cyan Ink", "Magenta Ink", "Yellow Ink", "Maintenance Box")
    }

    lateinit var binding: FragmentSettingHoneywellBinding
    lateinit var printerSettingAdapter: PrinterSettingEpsonAdapter
    /**
     * The backing list is shared with the adapter. It is cleared and refilled in place, so the
     * adapter keeps the same reference.
     */
    var arrayListPrinterSetting: ArrayList<UtilitiesEntity> = arrayListOf()
    private lateinit var sharedPreferences: SharedPreferences
    private val mBLEEventReceiver = BleEventReceiver(this)

    var isPageOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())

        val intentFilter = IntentFilter()
        // One filter collects ten page actions, seven brand connect actions and the disconnect
        // action, and all of them go to mBLEEventReceiver.
        for (page in arrayOf("1", "2", "3", "4", "5", "8", "9", "SUB_1", "SUB_2", "SUB_3")) {
            intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_$page")
        }
        for (brand in arrayOf("ZEBRA", "SEIKO", "SEWOO", "HONEYWELL", "BROTHER_TYPE_B", "BROTHER", "EPSON")) {
            intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_$brand")
        }
        intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_DISCONNECTED")
        requireActivity().registerReceiver(mBLEEventReceiver, intentFilter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting_honeywell, container, false)

        // The adapter receives the same list instance that reloadSettings later refills.
        printerSettingAdapter = PrinterSettingEpsonAdapter(arrayListPrinterSetting, this)
        binding.printerSettingRecyclerview.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The RecyclerView's own size does not depend on its items, so changes to the items do not
        // relayout the list itself.
        binding.printerSettingRecyclerview.setHasFixedSize(true)
        binding.printerSettingRecyclerview.adapter = printerSettingAdapter

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeLayoutPaired.setOnRefreshListener(this)
    }

    override fun onDestroy() {
        requireActivity().unregisterReceiver(mBLEEventReceiver)

        super.onDestroy()
    }

    override fun onRefresh() {
        // The refresh spinner is hidden at once. The reload runs in the background and replaces
        // the rows when it finishes.
        binding.swipeLayoutPaired.isRefreshing = false
        reloadSettings()
    }

    /**
     * Asks the connected Epson printer for its model and ink levels and rebuilds the rows; without
     * an Epson connection, or when the printer does not answer, the page shows no connection.
     */
    fun reloadSettings() {
        // The AppControl row and the context are captured here on the main thread, and the IO
        // block uses only these references.
        val appControl = (activity as MainActivity).appControlRx
        val context = requireContext()
        GlobalScope.async(Dispatchers.IO) {
            val rows = ArrayList<UtilitiesEntity>()
            val printer = try {
                // Only an Epson printer recorded as connected is probed, at its stored ip. Any
                // other case leaves printer null, and the page shows no connection.
                val printer = if (appControl != null && appControl.isConnected && appControl.printerManufacturer == "Epson") {
                    EPSLabelPrinterDiscovery(context).probeByAddress(appControl.ip)
                } else null
                if (printer != null) {
                    printer.requestStatus()?.supplyLevels?.forEach {
                        // Row ids start at 1001 and follow the row count, so ink rows come first
                        // and the settings continue the numbering. For example, five ink rows give
                        // the first setting id 1006.
                        rows.add(UtilitiesEntity(0, 1001 + rows.size, "Epson", printer.modelName, "EpsonSettings", INKS[it.supplyType],
                            "", printer.modelName, action5 = true, value = "${it.supplyLevel}"))
                    }
                    // A missing map of defaults yields no setting rows.
                    val defaults = printer.defaultPrintSettings ?: emptyMap<String, Any>()
                    // Sorting the keys keeps the row order the same from one reload to the next.
                    for (key in defaults.keys.sorted()) {
                        // A key with no label text is skipped. So is a setting for which the
                        // printer reports no supported values.
                        val label = Print.epsonSettingTexts["${key.lowercase()}_label"] ?: continue
                        val supported = printer.getSupportedPrintSettings(key) ?: continue
                        // Yes/no settings are named by 1 and 0, like the numbered choices.
                        val texts = supported.map { Print.epsonSettingTexts["${key.lowercase()}_${if (it is Boolean) (if (it) 1 else 0) else it}"] ?: "$it" }
                        // The printer's default value selects the default text. A default not
                        // found among the supported values falls back to the first choice. For
                        // example, supported [true, false] with default false gives texts[1].
                        val default = texts[supported.indexOf(defaults[key]).coerceAtLeast(0)]
                        // A stored choice takes precedence over the printer's default.
                        val value = sharedPreferences.getString(key, default).toString()
                        // The first load stores the default, so the PDF job finds a value for
                        // every listed setting before the user picks one.
                        if (!sharedPreferences.contains(key)) sharedPreferences.edit().putString(key, value).apply()
                        rows.add(UtilitiesEntity(0, 1001 + rows.size, "Epson", printer.modelName, "EpsonSettings", label,
                            "", key, action10 = true, command = key, value = value, itemValues = texts.joinToString("|")))
                    }
                }
                // The probed printer, or null, becomes the value of the try and decides which
                // empty-state view is shown.
                printer
            } catch (e: Exception) {
                Log.e(TAG, "Epson printer did not answer", e)
                // Rows added before the failure are dropped, so the page shows no connection
                // rather than a partial list.
                rows.clear()
                null
            }
            // The rows are swapped in on the main thread, where the adapter reads the list.
            withContext(Dispatchers.Main) {
                arrayListPrinterSetting.clear()
                arrayListPrinterSetting.addAll(rows)
                printerSettingAdapter.notifyDataSetChanged()
                binding.printerSettingNoConnection.visibility = if (printer == null) View.VISIBLE else View.GONE
                // "No item" shows only when a printer answered but reported neither ink levels nor
                // settings.
                binding.printerSettingNoItem.visibility = if (printer != null && rows.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onBodyTouch(id: Int, item: UtilitiesEntity) {
        Log.e(TAG, "${item.title}, onBodyTouch()")
    }

    override fun onAction1(id: Int, item: UtilitiesEntity, isPlusTouched: Boolean) {}

    override fun onAction2(id: Int, item: UtilitiesEntity, value: Int) {}

    override fun onAction3(id: Int, isChecked: Boolean, item: UtilitiesEntity) {}

    override fun onAction4(id: Int, item: UtilitiesEntity) {}

    override fun onAction5(id: Int, item: UtilitiesEntity) {
        Log.e(TAG, "${item.title} ${item.value}%, onAction5()")
    }

    override fun onAction6(id: Int, item: UtilitiesEntity) {}

    override fun onAction7(id: Int, item: UtilitiesEntity) {}

    override fun onAction8(id: Int, item: UtilitiesEntity) {}

    override fun onAction9(id: Int, item: UtilitiesEntity) {}

    override fun onAction10(id: Int, title: String, value: String, item: UtilitiesEntity) {
        Log.e(TAG, "${id}, ${title}, ${value} -----> onAction10()")
        // id serves as the index into the list. The row is updated in place before the adapter is
        // told to redraw.
        arrayListPrinterSetting[id].value = value
        // The key is the row's command, e.g. EPSMediaType = "Matte Paper".
        sharedPreferences.edit().putString(item.command, value).apply()
        // The redraw is posted to the main thread, so it runs there whichever thread this callback
        // arrives on.
        GlobalScope.async(Dispatchers.Main) {
            printerSettingAdapter.notifyDataSetChanged()
        }
    }

    override fun onAction11(id: Int, item: UtilitiesEntity) {}
}
