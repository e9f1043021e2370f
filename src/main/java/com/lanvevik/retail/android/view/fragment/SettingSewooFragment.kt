/*
 * Shows one printer media-type setting in a list and saves the user's choice to the default shared
 * preferences. onCreate stores "journal" under "SewooMediaType" when that preference is empty,
 * then registers a broadcast receiver for page and connection actions. onCreateView connects the
 * shared arrayListPrinterSetting to the adapter. The receiver fills that list with a single row
 * when the page-8 or Sewoo-connected action arrives, and empties it on any other connect or on
 * disconnect, switching the placeholder views to match. An edited value comes back through
 * onAction10, which writes it into both the row and the preferences.
 */
package com.lanvevik.retail.android.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.databinding.FragmentSettingHoneywellBinding
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.view.activity.MainActivity
import com.lanvevik.retail.android.view.adapter.PrinterSettingAdapter
import com.lanvevik.retail.android.viewmodel.PrinterSettingFragmentViewModel
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Acts as the adapter's row-action listener and as the swipe-to-refresh listener, so the adapter
 * and layout call back into the overrides below.
 */
class SettingSewooFragment : Fragment(), PrinterSettingAdapter.ListBtnClickListener, SwipeRefreshLayout.OnRefreshListener{

    /**
     * Taken from the runtime class's simple name and used as the tag for every Log.e call in this
     * class.
     */
    val TAG = this::class.java.simpleName

    companion object{
        @JvmStatic
        fun newInstance(): SettingSewooFragment {
            // The Bundle is left empty, and nothing in this class reads arguments back from it.
            val args = Bundle()
            val fragment = SettingSewooFragment()
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var binding: FragmentSettingHoneywellBinding
    lateinit var printerSettingAdapter: PrinterSettingAdapter
    private var printerSettingRecyclerView: RecyclerView? = null
    lateinit var viewModel: PrinterSettingFragmentViewModel
    /**
     * The adapter holds this same list object, so the screen changes only when this list is
     * changed and notifyDataSetChanged is then called. onAction10 uses the row positions in this
     * list as ids.
     */
    var arrayListPrinterSetting: ArrayList<UtilitiesEntity> = arrayListOf()
    private var honeywellPrinterMacAddress = ""
    private lateinit var sharedPreferences : SharedPreferences

    /**
     * Set to true only by the page-8 broadcast; every other page action in the receiver sets it
     * back to false.
     */
    private var isPageOn = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())

        // The default here is "", so a missing key and a stored empty string are both replaced.
        // Later reads of this key, which fall back to "journal", therefore find a stored value
        // once onCreate has run.
        if(sharedPreferences.getString("SewooMediaType", "") == ""){
            val editor = sharedPreferences.edit()
            editor.putString("SewooMediaType", "journal")
            editor.apply()
        }

        initViewModel()

        // This filter must list every action the receiver's when handles. An action added only to
        // the when would never be delivered.
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_1")
        intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_2")
        intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_3")
        intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_4")
        intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_5")
        intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_8")
        intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_1")
        intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_2")
        intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_3")
        intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_ZEBRA")
        intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER")
        intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_HONEYWELL")
        intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER_TYPE_B")
        intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEIKO")
        intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEWOO")
        intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_EPSON")
        intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_DISCONNECTED")

        // Registered on the host activity rather than on the fragment, so onDestroy must
        // unregister it on that same activity. It stays active from onCreate to onDestroy,
        // including while no view exists.
        requireActivity().registerReceiver(mBLEEventReceiver, intentFilter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the Fragment attaches the returned root view itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_setting_honeywell,
            container,
            false
        )

        // Passes the shared list by reference and this fragment as the listener for row actions.
        printerSettingAdapter = PrinterSettingAdapter(arrayListPrinterSetting, this)

        binding.printerSettingRecyclerview.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.printerSettingRecyclerview.setHasFixedSize(true)
        binding.printerSettingRecyclerview.adapter = printerSettingAdapter

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener must be set after the binding is inflated in onCreateView.
        binding.swipeLayoutPaired.setOnRefreshListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, pairing with the registration made in onCreate.
        requireActivity().unregisterReceiver(mBLEEventReceiver)

        super.onDestroy()
    }

    override fun onRefresh() {
        // Only stops the spinner. The list is not reloaded here; it changes only through
        // broadcasts.
        binding.swipeLayoutPaired.isRefreshing = false
    }

    override fun onBodyTouch(id: Int, item: UtilitiesEntity) {
        Log.e(TAG, "${item.title}, onTemplateVarBodyTouch()")
    }

    /**
     * Logs entity.value, not the value parameter.
     */
    override fun onAction2(id: Int, entity: UtilitiesEntity, value: Int) {
        Log.e(TAG, "${entity.title} - value: ${entity.value}, onAction2()")
    }

    /**
     * Left empty, so this row action has no effect on this screen.
     */
    override fun onAction1(id: Int, item: UtilitiesEntity, isPlusTouched: Boolean) {}

    override fun onAction3(id: Int, isChecked: Boolean, item: UtilitiesEntity) {
        Log.e(TAG, "${item.title}, onAction3()")
    }

    override fun onAction4(id: Int, item: UtilitiesEntity) {
        Log.e(TAG, "${item.title}, onAction4()")
    }

    override fun onAction5(id: Int, item: UtilitiesEntity) {
        Log.e(TAG, "${item.title}, onAction5()")
    }

    override fun onAction6(id: Int, item: UtilitiesEntity) {
        Log.e(TAG, "${item.title}, ${item.command}, onAction6()")
    }

    override fun onAction7(id: Int, item: UtilitiesEntity) {
        Log.e(TAG, "${item.title}, onAction7()")
    }

    override fun onAction8(id: Int, item: UtilitiesEntity) {}

    override fun onAction9(id: Int, item: UtilitiesEntity) {}

    /**
     * id is used directly as an index into arrayListPrinterSetting, so it must be the row's
     * position. For example, with the single row at id 0 and value "label_bar", row 0 gets
     * "label_bar" and the preference under item.command.toString() gets the same value.
     */
    override fun onAction10(id: Int, title: String, value: String, item: UtilitiesEntity) {
        Log.e(TAG, "${id}, ${title}, ${value}, $item -----> onAction10()")
        arrayListPrinterSetting[id].value = value

        val editor = sharedPreferences.edit()
        editor.putString(item.command.toString(), value)
        // apply writes the preference asynchronously, so a read right after this call still sees
        // the new value in memory.
        editor.apply()

        // notifyDataSetChanged must run on the main thread, so it is posted to Dispatchers.Main.
        GlobalScope.async(Dispatchers.Main) {
            printerSettingAdapter.notifyDataSetChanged()
        }
    }

    override fun onAction11(id: Int, item: UtilitiesEntity) {

    }

    private fun initViewModel(){
        viewModel = ViewModelProvider(this).get(PrinterSettingFragmentViewModel::class.java)
    }

    /**
     * Routes page and connection broadcasts to changes in isPageOn, in the setting list and in the
     * two placeholder views.
     */
    private val mBLEEventReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // An action that is not listed below does nothing.
            when (intent.action) {
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_1" -> {
                    // Page actions other than page 8 only clear isPageOn.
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
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_8" -> {
                    isPageOn = true

                    // The list is cleared before the connection check, so if no connection is open
                    // the old row is dropped.
                    arrayListPrinterSetting.clear()
                    // Casts the host to MainActivity and rebuilds the row only when its connSewoo
                    // is non-null and reports isConnected.
                    if((activity as MainActivity).connSewoo != null && (activity as MainActivity).connSewoo!!.isConnected){
                        // The row's current value comes from the stored preference, falling back
                        // to "journal". Its options string is pipe-separated:
                        // "journal|label_bar|label_gap".
                        arrayListPrinterSetting.add(UtilitiesEntity(0, 1001, "Sewoo", "", "Printer Media", "Sewoo Printer Media Type", "journal / label", "", false, false, false, false, false, false, false, false, false, true, false, "SewooMediaType", sharedPreferences.getString("SewooMediaType", "journal").toString(), "journal|label_bar|label_gap"))
                        GlobalScope.async(Dispatchers.Main) {
                            printerSettingAdapter.notifyDataSetChanged()

                            // Just after the add, the size is 1, so the else branch runs and both
                            // placeholders are hidden.
                            if(arrayListPrinterSetting.size == 0){
                                binding.printerSettingNoConnection.visibility = View.GONE
                                binding.printerSettingNoItem.visibility = View.VISIBLE
                            }else{
                                binding.printerSettingNoConnection.visibility = View.GONE
                                binding.printerSettingNoItem.visibility = View.GONE
                            }
                        }
                    }
                }
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEWOO" -> {
                    // Unlike the page-8 branch, this rebuilds the row without checking connSewoo.
                    arrayListPrinterSetting.clear()
                    arrayListPrinterSetting.add(UtilitiesEntity(0, 1001, "Sewoo", "", "Printer Media", "Sewoo Printer Media Type", "journal / label", "", false, false, false, false, false, false, false, false, false, true, false, "SewooMediaType", sharedPreferences.getString("SewooMediaType", "journal").toString(), "journal|label_bar|label_gap"))
                    GlobalScope.async(Dispatchers.Main) {
                        printerSettingAdapter.notifyDataSetChanged()

                        // After the single add, the size is 1 here as well, so both placeholder
                        // views are hidden.
                        if(arrayListPrinterSetting.size == 0){
                            binding.printerSettingNoConnection.visibility = View.GONE
                            binding.printerSettingNoItem.visibility = View.VISIBLE
                        }else{
                            binding.printerSettingNoConnection.visibility = View.GONE
                            binding.printerSettingNoItem.visibility = View.GONE
                        }
                    }
                }
                // Another printer connecting or a disconnect clears the Sewoo settings
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEIKO",
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER_TYPE_B",
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_ZEBRA",
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER",
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_HONEYWELL",
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_EPSON",
                "com.arrowheadcorp.mobiprint.ACTION_DISCONNECTED" -> {
                    // The clear, the notify and the view changes all run together on the main
                    // thread, so the adapter never sees the list emptied without a refresh. The
                    // no-connection placeholder is shown instead of the empty-list one.
                    GlobalScope.async(Dispatchers.Main) {
                        Log.e(TAG, "ACTION_DISCONNECTED 진입!!" )
                        arrayListPrinterSetting.clear()
                        printerSettingAdapter.notifyDataSetChanged()
                        binding.printerSettingNoConnection.visibility = View.VISIBLE
                        binding.printerSettingNoItem.visibility = View.GONE
                    }
                }
            }
        }
    }
}
