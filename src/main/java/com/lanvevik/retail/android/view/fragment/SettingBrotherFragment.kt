/*
 * Shows an editable list of printer settings that is filled only when a broadcast reports that one
 * particular printer type has connected. The receiver registered in onCreate loads an app-control
 * row on an IO thread. Then, on the main thread, it appends one UtilitiesEntity per setting, reads
 * each current value from the default SharedPreferences, and picks extra rows by the first two
 * characters of the stored printer model. The receiver, the adapter built in onCreateView and the
 * onAction9/onAction10 callbacks all share arrayListPrinterSetting. Those callbacks write a new
 * value into a row and into SharedPreferences, while the other connect actions and the disconnect
 * action empty the list.
 */
package com.lanvevik.retail.android.view.fragment

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.view.adapter.BrotherSettingAdapter
import com.lanvevik.retail.android.viewmodel.MainViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Acts as the click listener for the adapter it creates, so every row event arrives in one of the
 * onBodyTouch/onActionN overrides below. Only onAction9 and onAction10 change any state; the
 * others log the event and return. The fragment reads no arguments and builds its whole content
 * from broadcasts and SharedPreferences.
 */
class SettingBrotherFragment : Fragment(), BrotherSettingAdapter.ListBtnClickListener {
    /**
     * Log tag taken from the runtime class, so a subclass would log under its own simple name.
     */
    val TAG = this.javaClass.simpleName
    /**
     * Assigned in onCreateView, not onCreate. The receiver branches and the edit callbacks call
     * notifyDataSetChanged on it, so they rely on onCreateView having run at least once before
     * they fire.
     */
    lateinit var printerSettingAdapter: BrotherSettingAdapter
    /**
     * Bound in onCreateView and used only there, to attach the layout manager and the adapter.
     */
    private lateinit var printerSettingRecyclerView: RecyclerView
    /**
     * The one list shared by the adapter, the receiver and the edit callbacks. The receiver clears
     * and refills it on the main thread. onAction9 and onAction10 index into it with the row id
     * they receive, so that id must equal the row's position. It is a fragment field, so its rows
     * outlive a destroyed and recreated view, and each new adapter is built over this same list.
     */
    var arrayListPrinterSetting = ArrayList<UtilitiesEntity>()
    /**
     * Scoped to this fragment by initViewModel. Only the connect branch of the receiver uses it,
     * to load the app-control row whose printerModel selects the model-specific rows.
     */
    lateinit var viewModel: MainViewModel
    /**
     * Default preferences of the app, set in onCreate. Every row's current value is read from here
     * with getString, and edits are written back with putString. The keys used below must
     * therefore always hold strings, because getString throws ClassCastException for a key stored
     * with another type.
     */
    var sharedPreferences: SharedPreferences? = null
    /**
     * Set to true by ACTION_PAGE_4 and to false by the other page actions listed in the receiver.
     */
    private var isPageOn = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Runs once per fragment instance, before any view exists. It prepares the preferences and the
     * view model, then registers the receiver. From then until onDestroy the receiver gets
     * broadcasts even while the view is destroyed, which is why the receiver looks up views with
     * view?.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context!! holds here because onCreate always follows onAttach. Every read in the
        // receiver and every write in the callbacks goes through this one instance.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context!!)
        // Must run before the receiver is registered, because the connect branch reads viewModel
        // as soon as a matching broadcast arrives.
        initViewModel()
        // One filter collects every action that the when in mBLEEventReceiver handles: page
        // changes, one connect action per printer type, and the disconnect action. An action left
        // out of this filter is never delivered, even if the when has a branch for it.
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
        // Each printer type has its own connect action. Only one of them fills this list; the
        // receiver handles the others together with the disconnect action.
        intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_ZEBRA")
        intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER")
        intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_HONEYWELL")
        intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER_TYPE_B")
        intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEWOO")
        intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEIKO")
        intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_EPSON")
        intentFilter.addAction("com.arrowheadcorp.mobiprint.ACTION_DISCONNECTED")
        // Registered on the hosting activity rather than the fragment, so onDestroy must
        // unregister the same receiver object from the same activity.
        requireActivity().registerReceiver(mBLEEventReceiver, intentFilter)
    }

    /**
     * Builds the list UI each time a view is created. The adapter wraps the existing
     * arrayListPrinterSetting, so rows loaded before a view recreation appear again without a new
     * broadcast. The no-connection label keeps the visibility given by the layout until a
     * broadcast changes it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_setting_brother, container, false)
        // inflate was called with attachToRoot false, so the lookup runs on the returned root
        // rather than on the container.
        printerSettingRecyclerView = view.findViewById(R.id.printer_setting_recyclerview)
        // Passing this as the listener routes row events to the overrides below. Each call
        // replaces any adapter from an earlier view, and the field always points to the adapter
        // that the receiver notifies.
        printerSettingAdapter = BrotherSettingAdapter(arrayListPrinterSetting, this)
        // Vertical and not reversed, so rows appear top to bottom in the order they were appended
        // to the list.
        printerSettingRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Declares that the RecyclerView's own size does not depend on its contents, so
        // notifyDataSetChanged rebinds rows without resizing the list view itself.
        printerSettingRecyclerView.setHasFixedSize(true)
        printerSettingRecyclerView.adapter = printerSettingAdapter
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }


    /**
     * Unregisters before super.onDestroy, while requireActivity() can still return the activity.
     * Without this step the activity would keep delivering broadcasts to a receiver that refers to
     * a destroyed fragment.
     */
    override fun onDestroy() {
        requireActivity().unregisterReceiver(mBLEEventReceiver)
        super.onDestroy()
    }


    /**
     * Row body taps are only logged; no setting or preference changes.
     */
    override fun onBodyTouch(id: Int, titleText: UtilitiesEntity) {
        Log.e(TAG, "${titleText.title}, onTemplateVarBodyTouch()")
    }

    /**
     * onAction1 through onAction8 and onAction11 only log the row title and their arguments. They
     * leave the list and the preferences untouched, so those controls have no lasting effect.
     */
    override fun onAction1(id: Int, title: String, isPlusTouched: Boolean) {
        Log.e(TAG, "$title - isPlusTouched: $isPlusTouched, onAction1()")
    }

    /**
     * The int value from the adapter is logged and then dropped.
     */
    override fun onAction2(id: Int, title: String, value: Int) {
        Log.e(TAG, "$title - value: $value, onAction2()")
    }

    /**
     * The isOn state is not logged or stored; only the row title reaches the log.
     */
    override fun onAction3(id: Int, isOn: Boolean, titleText: UtilitiesEntity) {
        Log.e(TAG, "${titleText.title}, onAction3()")
    }

    override fun onAction4(id: Int, titleText: UtilitiesEntity) {
        Log.e(TAG, "${titleText.title}, onAction4()")
    }

    override fun onAction5(id: Int, titleText: UtilitiesEntity) {
        Log.e(TAG, "${titleText.title}, onAction5()")
    }

    override fun onAction6(id: Int, titleText: UtilitiesEntity) {
        Log.e(TAG, "${titleText.title}, onAction6()")
    }

    override fun onAction7(id: Int, titleText: UtilitiesEntity) {
        Log.e(TAG, "${titleText.title}, onAction7()")
    }

    override fun onAction8(id: Int, titleText: UtilitiesEntity) {
        Log.e(TAG, "${titleText.title}, onAction8()")
    }

    /**
     * Opens a one-line text editor prefilled with the row's current value. On Ok, the typed text
     * replaces value and subTitle2 of the row at index id and is saved under the row's command
     * string. The next rebuild in the receiver shows the new text when that command matches the
     * preference key the row reads. The dialog has only a positive button, so leaving it with back
     * or an outside tap changes nothing.
     */
    override fun onAction9(id: Int, titleText: UtilitiesEntity) {
        Log.e(TAG, "${titleText.title}, onAction9()")
        // The dialog content is a vertical LinearLayout wrapping the EditText, so side margins can
        // be applied through LayoutParams.
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // setMargins takes raw pixels, so the 70-pixel side inset covers less physical width on
        // denser screens.
        params.setMargins(70, 15, 70, 15)
        val editText = EditText(context)
        // Single-line, so pressing Enter cannot put a line break into the stored value.
        editText.setSingleLine()
        editText.setText(titleText.value)
        // Places the cursor after the last character. For a current value of "90", the selection
        // index is 2.
        editText.setSelection(editText.text.length)
        layout.addView(editText, params)

        // A plain android.app.AlertDialog built from the fragment's context, titled with the row
        // title and showing the launcher drawable as its icon.
        val builder = AlertDialog.Builder(context)
        builder.setTitle(titleText.title)
        builder.setIcon(R.drawable.ic_launcher)
        builder.setView(layout)
        // Runs on the main thread when Ok is pressed and reads the EditText at that moment. An
        // emptied field therefore saves an empty string.
        builder.setPositiveButton("Ok") { _: DialogInterface?, _: Int ->
            val text = editText.text.toString()
            // id is used directly as a list index, so a wrong id changes a different row, and an
            // id at or beyond the list size throws IndexOutOfBoundsException.
            arrayListPrinterSetting[id].value = text
            // Both fields get the same text, so they stay equal after every edit made here.
            arrayListPrinterSetting[id].subTitle2 = text

            // The !! holds because onCreate sets sharedPreferences before any view or dialog
            // exists.
            val editor = sharedPreferences!!.edit()
            // The key is command.toString(). For a row whose command is "sendTimeout", typing 60
            // stores "60" under "sendTimeout", and the receiver reads that value back for the row
            // on the next connect.
            editor.putString(titleText.command.toString(), text)
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a rebuild that follows straight away already sees the new value.
            editor.apply()

            // Starts a new coroutine posted to the main thread, so the refresh runs after this
            // click handler returns. The Deferred is neither kept nor awaited.
            GlobalScope.async(Dispatchers.Main) {
                printerSettingAdapter.notifyDataSetChanged()
            }
        }
        // The window background is replaced between create() and show(), so the dialog appears
        // with the custom background from its first frame.
        val dialog = builder.create()
        val window = dialog.window
        // requireContext() throws if the fragment is no longer attached when this line runs.
        window!!.setBackgroundDrawable(
            ContextCompat.getDrawable(
                requireContext(), R.drawable.dialog_circle_bg
            )
        )
        dialog.show()
    }

    /**
     * Applies a value chosen inside the row itself, with no dialog. It performs the same three
     * steps as the Ok button of onAction9: update value and subTitle2 at index id, save under
     * titleText.command, and refresh the list. titleText is nullable in the signature but
     * dereferenced with !!, so callers must pass the row.
     */
    override fun onAction10(id: Int, title: String, value: String, titleText: UtilitiesEntity?) {
        Log.e(TAG, "$id, $title, $value, $titleText -----> onAction10()")
        arrayListPrinterSetting[id].value = value
        arrayListPrinterSetting[id].subTitle2 = value
        // The key comes from the titleText argument while the updated row comes from id, so both
        // arguments must refer to the same row.
        val editor = sharedPreferences!!.edit()
        editor.putString(titleText!!.command.toString(), value)
        editor.apply()
        // Posted as in onAction9. The list is already updated when this refresh runs.
        GlobalScope.async(Dispatchers.Main) {
            printerSettingAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Logged only.
     */
    override fun onAction11(id: Int, titleText: UtilitiesEntity) {
        Log.e(TAG, "${titleText.title}, onAction11()")
    }

    /**
     * ViewModelProvider(this) scopes the MainViewModel to this fragment, so it is a different
     * instance from one obtained with the activity as owner.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
    }

    /**
     * Gets every action registered in onCreate, with onReceive running on the main thread. Each
     * branch moves its list work into a GlobalScope coroutine on Dispatchers.Main, so onReceive
     * returns at once and the changes run later in posting order. These coroutines are not tied to
     * the fragment's lifecycle.
     */
    private val mBLEEventReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Matches on the exact action string; an action without a branch does nothing.
            when (intent.action) {
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER" -> {
                    // Rebuilds the whole list on the main thread. Clearing first means a repeated
                    // connect broadcast replaces the rows instead of appending a second copy.
                    GlobalScope.launch(Dispatchers.Main) {
                        arrayListPrinterSetting.clear()
                        // Empties the visible list at once while the IO load below is still
                        // running.
                        printerSettingAdapter.notifyDataSetChanged()
                        // Written on an IO thread inside job1 and read on the main thread only
                        // after job1.await(). The await makes the write visible to those reads.
                        var tempAppControl: AppControlEntity? = null
                        // The database read runs off the main thread. The block ends with true, so
                        // job1 completes with true unless the read throws; in that case await()
                        // rethrows and the rest of this coroutine does not run.
                        val job1 = GlobalScope.async(Dispatchers.IO) {
                            // job2 dereferences this value with !!, so the load must return a row;
                            // a null result throws NullPointerException in job2 before any row is
                            // added.
                            tempAppControl = viewModel.getAppControlPlain()
                            Log.e(TAG, tempAppControl.toString())
                            true
                        }
                        // job3 is job2 when job1 reports true, and null otherwise. job1 can only
                        // complete with true, so on every path that gets past this await, job3 is
                        // job2.
                        val job3 = if (job1.await()) {
                            // Common settings are built first, then the model-specific ones are added below
                            val job2 = GlobalScope.async(Dispatchers.Main) {
                                // Models of two characters or fewer get no paper-size row, and
                                // further down no model-specific rows either. Example:
                                // printerModel "QL" has length 2, so the list ends with only the
                                // 24 common rows. "QLA" has length 3, so it gets the QL paper-size
                                // row in front of them.
                                if (tempAppControl!!.printerModel.length > 2) {
                                    // substring(0..1) takes an IntRange and returns the first two
                                    // characters, so "QLX9" gives "QL". Only this prefix gets the
                                    // long paper-size list; any other model longer than two
                                    // characters gets the CUSTOM/LETTER row instead.
                                    if (tempAppControl!!.printerModel.substring(0..1) == "QL") {
                                        // Every row in this builder has the same shape: 0, a
                                        // number such as 1001, two fixed strings, a group label
                                        // such as "Basic Settings", a row label, a hint text, an
                                        // empty string, eleven flags, the preference key, the
                                        // value read under that key, and a pipe-separated list of
                                        // choices. Every row with a choice list sets the tenth
                                        // flag, and every row with an empty list sets the ninth
                                        // flag instead. New rows should keep that pairing.
                                        arrayListPrinterSetting.add(
                                            UtilitiesEntity(
                                                0,
                                                1001,
                                                "Brother",
                                                "",
                                                "Basic Settings",
                                                "Paper Size",
                                                "\n\n" + "W17H54(DK-1204) / W17H87(DK-1203) / W23H23(DK-1221) / W29H42 / W29H90(DK-1201) / W38H90(DK-1208) / W39H48 / W52H29 / W62H29(DF-1209) / W62H100(DK-1202) / W12 / W29 / W38 / W50 / W54 / W62 / W60H86 / W62RB / W54H29",
                                                "",
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                true,
                                                false,
                                                "paperSize",
                                                sharedPreferences!!.getString(
                                                    "paperSize",
                                                    "CUSTOM"
                                                ).toString(),
                                                "W17H54|W17H87|W23H23|W29H42|W29H90|W38H90|W39H48|W52H29|W62H29|W62H100|W12|W29|W38|W50|W54|W62|W60H86|W62RB|W54H29"
                                            )
                                        )
                                    } else {
                                        // Paper-size row for models longer than two characters
                                        // whose prefix is not "QL". It offers two choices, CUSTOM
                                        // and LETTER, and shows CUSTOM when nothing is stored.
                                        arrayListPrinterSetting.add(
                                            UtilitiesEntity(
                                                0,
                                                1001,
                                                "Brother",
                                                "",
                                                "Basic Settings",
                                                "Paper Size",
                                                "CUSTOM/LETTER",
                                                "",
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                true,
                                                false,
                                                "paperSize",
                                                sharedPreferences!!.getString(
                                                    "paperSize",
                                                    "CUSTOM"
                                                ).toString(),
                                                "CUSTOM|LETTER"
                                            )
                                        )
                                    }
                                }
                                // From here on, rows are added for every model, whatever the
                                // length check above decided. Orientation shows PORTRAIT when its
                                // key is absent.
                                arrayListPrinterSetting.add(
                                    UtilitiesEntity(
                                        0,
                                        1002,
                                        "Brother",
                                        "",
                                        "Basic Settings",
                                        "Printing orientation",
                                        "PORTRAIT/LANDSCAPE",
                                        "",
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        true,
                                        false,
                                        "orientation",
                                        sharedPreferences!!.getString(
                                            "orientation",
                                            "PORTRAIT"
                                        ).toString(),
                                        "PORTRAIT|LANDSCAPE"
                                    )
                                )
                                // Four choices; FIT_TO_PAGE is shown when no value is stored.
                                arrayListPrinterSetting.add(
                                    UtilitiesEntity(
                                        0,
                                        1003,
                                        "Brother",
                                        "",
                                        "Basic Settings",
                                        "Fit to page",
                                        "ORIGINAL/FIT_TO_PAGE/CUSTOM/FIT_TO_PAPER",
                                        "",
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        true,
                                        false,
                                        "printMode",
                                        sharedPreferences!!.getString(
                                            "printMode",
                                            "FIT_TO_PAGE"
                                        ).toString(),
                                        "ORIGINAL|FIT_TO_PAGE|CUSTOM|FIT_TO_PAPER"
                                    )
                                )
                                // The choices run from 0.1 to 2.0 in steps of 0.1, followed by
                                // 3.0, 4.0 and 5.0, which makes 23 entries; the hint summarises
                                // them with a dash. Values are kept as text, so "1.0" and "1" are
                                // different stored strings.
                                arrayListPrinterSetting.add(
                                    UtilitiesEntity(
                                        0,
                                        1003,
                                        "Brother",
                                        "",
                                        "Basic Settings",
                                        "Scale value",
                                        "0.1 - 2.0, 3.0, 4.0, 5.0",
                                        "",
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        true,
                                        false,
                                        "scaleValue",
                                        sharedPreferences!!.getString("scaleValue", "1.0").toString(),
                                        "0.1|0.2|0.3|0.4|0.5|0.6|0.7|0.8|0.9|1.0|1.1|1.2|1.3|1.4|1.5|1.6|1.7|1.8|1.9|2.0|3.0|4.0|5.0"
                                    )
                                )
                                // true/false settings such as this one are stored as the strings
                                // "true" and "false", not as booleans. The default here is
                                // "false".
                                arrayListPrinterSetting.add(
                                    UtilitiesEntity(
                                        0,
                                        1004,
                                        "Brother",
                                        "",
                                        "Basic Settings",
                                        "Skip status check",
                                        "true/false",
                                        "",
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        true,
                                        false,
                                        "skipStatusCheck",
                                        sharedPreferences!!.getString(
                                            "skipStatusCheck",
                                            "false"
                                        ).toString(),
                                        "true|false"
                                    )
                                )
                                // Three choices, with CPE_CHECK as the default.
                                arrayListPrinterSetting.add(
                                    UtilitiesEntity(
                                        0,
                                        1005,
                                        "Brother",
                                        "",
                                        "Basic Settings",
                                        "Check the print end",
                                        "CPE_NO_CHECK/CPE_SKIP_LAST/CPE_CHECK",
                                        "",
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        true,
                                        false,
                                        "checkPrintEnd",
                                        sharedPreferences!!.getString(
                                            "checkPrintEnd",
                                            "CPE_CHECK"
                                        ).toString(),
                                        "CPE_NO_CHECK|CPE_SKIP_LAST|CPE_CHECK"
                                    )
                                )
                                // Stored under the key trimTapeAfterData; reads and edits use that
                                // key, not the label text. Default "false".
                                arrayListPrinterSetting.add(
                                    UtilitiesEntity(
                                        0,
                                        1006,
                                        "Brother",
                                        "",
                                        "Basic Settings",
                                        "Cutting zero lines",
                                        "true/false",
                                        "",
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        true,
                                        false,
                                        "trimTapeAfterData",
                                        sharedPreferences!!.getString(
                                            "trimTapeAfterData",
                                            "false"
                                        ).toString(),
                                        "true|false"
                                    )
                                )
                                // Default "false".
                                arrayListPrinterSetting.add(
                                    UtilitiesEntity(
                                        0,
                                        1007,
                                        "Brother",
                                        "",
                                        "Basic Settings",
                                        "Raw mode",
                                        "true/false",
                                        "",
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        true,
                                        false,
                                        "rawMode",
                                        sharedPreferences!!.getString("rawMode", "false").toString(),
                                        "true|false"
                                    )
                                )
                                // Shown as Lighter but stored under softFocusing; default "false".
                                arrayListPrinterSetting.add(
                                    UtilitiesEntity(
                                        0,
                                        1008,
                                        "Brother",
                                        "",
                                        "Basic Settings",
                                        "Lighter",
                                        "true/false",
                                        "",
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        true,
                                        false,
                                        "softFocusing",
                                        sharedPreferences!!.getString(
                                            "softFocusing",
                                            "false"
                                        ).toString(),
                                        "true|false"
                                    )
                                )
                                // Default "false".
                                arrayListPrinterSetting.add(
                                    UtilitiesEntity(
                                        0,
                                        1009,
                                        "Brother",
                                        "",
                                        "Basic Settings",
                                        "Use legacy halftone engine",
                                        "true/false",
                                        "",
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        true,
                                        false,
                                        "useLegacyHalftoneEngine",
                                        sharedPreferences!!.getString(
                                            "useLegacyHalftoneEngine",
                                            "false"
                                        ).toString(),
                                        "true|false"
                                    )
                                )
                                // Last of the ten Basic Settings rows that follow the paper size.
                                // Stored under enabledTethering, default "false".
                                arrayListPrinterSetting.add(
                                    UtilitiesEntity(
                                        0,
                                        1010,
                                        "Brother",
                                        "",
                                        "Basic Settings",
                                        "Tethering",
                                        "true/false",
                                        "",
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        true,
                                        false,
                                        "enabledTethering",
                                        sharedPreferences!!.getString(
                                            "enabledTethering",
                                            "false"
                                        ).toString(),
                                        "true|false"
                                    )
                                )
                                // Opens the Half toning group: three choices with THRESHOLD as the
                                // default.
                                arrayListPrinterSetting.add(
                                    UtilitiesEntity(
                                        0,
                                        2001,
                                        "Brother",
                                        "",
                                        "Half toning",
                                        "Half toning",
                                        "THRESHOLD/PATTERNDITHER/ERRORDIFFUSION",
                                        "",
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        true,
                                        false,
                                        "halftone",
                                        sharedPreferences!!.getString(
                                            "halftone",
                                            "THRESHOLD"
                                        ).toString(),
                                        "THRESHOLD|PATTERNDITHER|ERRORDIFFUSION"
                                    )
                                )
                                // A typed-in value rather than a choice: the choice list is empty
                                // and the ninth flag is set. The default is "127" when nothing is
                                // stored, and any text entered through onAction9 is stored as it
                                // is.
                                arrayListPrinterSetting.add(
                                    UtilitiesEntity(
                                        0,
                                        2002,
                                        "Brother",
                                        "",
                                        "Half toning",
                                        "Threshold of simple binary",
                                        "",
                                        "",
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        true,
                                        false,
                                        false,
                                        "imageThresholding",
                                        sharedPreferences!!.getString(
                                            "imageThresholding",
                                            "127"
                                        ).toString(),
                                        ""
                                    )
                                )
                                // First of five typed-in timeout rows; the default when unset is
                                // "-1".
                                arrayListPrinterSetting.add(
                                    UtilitiesEntity(
                                        0,
                                        3001,
                                        "Brother",
                                        "",
                                        "Timeout Settings",
                                        "Overall timeout",
                                        "",
                                        "",
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        true,
                                        false,
                                        false,
                                        "processTimeout",
                                        sharedPreferences!!.getString("processTimeout", "-1")
                                            .toString(),
                                        ""
                                    )
                                )
                                // Default "90". This row and the next three share the number 3002
                                // and differ only in label, key and default.
                                arrayListPrinterSetting.add(
                                    UtilitiesEntity(
                                        0,
                                        3002,
                                        "Brother",
                                        "",
                                        "Timeout Settings",
                                        "Transmission waiting timeout",
                                        "",
                                        "",
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        true,
                                        false,
                                        false,
                                        "sendTimeout",
                                        sharedPreferences!!.getString("sendTimeout", "90").toString(),
                                        ""
                                    )
                                )
                                // Default "180".
                                arrayListPrinterSetting.add(
                                    UtilitiesEntity(
                                        0,
                                        3002,
                                        "Brother",
                                        "",
                                        "Timeout Settings",
                                        "Reception waiting timeout",
                                        "",
                                        "",
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        true,
                                        false,
                                        false,
                                        "receiveTimeout",
                                        sharedPreferences!!.getString(
                                            "receiveTimeout",
                                            "180"
                                        ).toString(),
                                        ""
                                    )
                                )
                                // Default "0".
                                arrayListPrinterSetting.add(
                                    UtilitiesEntity(
                                        0,
                                        3002,
                                        "Brother",
                                        "",
                                        "Timeout Settings",
                                        "Connect waiting timeout",
                                        "",
                                        "",
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        true,
                                        false,
                                        false,
                                        "connectionTimeout",
                                        sharedPreferences!!.getString(
                                            "connectionTimeout",
                                            "0"
                                        ).toString(),
                                        ""
                                    )
                                )
                                // Default "3"; this is the last of the timeout rows.
                                arrayListPrinterSetting.add(
                                    UtilitiesEntity(
                                        0,
                                        3002,
                                        "Brother",
                                        "",
                                        "Timeout Settings",
                                        "Close waiting timeout",
                                        "",
                                        "",
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        true,
                                        false,
                                        false,
                                        "closeWaitTime",
                                        sharedPreferences!!.getString("closeWaitTime", "3")
                                            .toString(),
                                        ""
                                    )
                                )
                                // Alignment group. Three choices, with LEFT as the default.
                                arrayListPrinterSetting.add(
                                    UtilitiesEntity(
                                        0,
                                        4001,
                                        "Brother",
                                        "",
                                        "Alignment Settings",
                                        "Align",
                                        "LEFT/CENTER/RIGHT",
                                        "",
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        true,
                                        false,
                                        "align",
                                        sharedPreferences!!.getString("align", "LEFT").toString(),
                                        "LEFT|CENTER|RIGHT"
                                    )
                                )
                                // Typed-in value, default "0".
                                arrayListPrinterSetting.add(
                                    UtilitiesEntity(
                                        0,
                                        4002,
                                        "Brother",
                                        "",
                                        "Alignment Settings",
                                        "Left margin",
                                        "",
                                        "",
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        true,
                                        false,
                                        false,
                                        "leftMargin",
                                        sharedPreferences!!.getString("leftMargin", "0").toString(),
                                        ""
                                    )
                                )
                                // Three choices, default TOP.
                                arrayListPrinterSetting.add(
                                    UtilitiesEntity(
                                        0,
                                        4003,
                                        "Brother",
                                        "",
                                        "Alignment Settings",
                                        "Valign",
                                        "TOP/MIDDLE/BOTTOM",
                                        "",
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        true,
                                        false,
                                        "valign",
                                        sharedPreferences!!.getString("valign", "TOP").toString(),
                                        "TOP|MIDDLE|BOTTOM"
                                    )
                                )
                                // Typed-in value, default "0"; this is the last alignment row.
                                arrayListPrinterSetting.add(
                                    UtilitiesEntity(
                                        0,
                                        4004,
                                        "Brother",
                                        "",
                                        "Alignment Settings",
                                        "Top margin",
                                        "",
                                        "",
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        true,
                                        false,
                                        false,
                                        "topMargin",
                                        sharedPreferences!!.getString("topMargin", "0").toString(),
                                        ""
                                    )
                                )
                                // Cut group for every model. Auto cut and End cut are added here,
                                // and the PT-only cut rows are appended later under the same group
                                // label.
                                arrayListPrinterSetting.add(
                                    UtilitiesEntity(
                                        0,
                                        5001,
                                        "Brother",
                                        "",
                                        "Cut Settings",
                                        "Auto cut",
                                        "true/false",
                                        "",
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        true,
                                        false,
                                        "autoCut",
                                        sharedPreferences!!.getString("autoCut", "false").toString(),
                                        "true|false"
                                    )
                                )
                                // Default "false".
                                arrayListPrinterSetting.add(
                                    UtilitiesEntity(
                                        0,
                                        5002,
                                        "Brother",
                                        "",
                                        "Cut Settings",
                                        "End cut",
                                        "true/false",
                                        "",
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        true,
                                        false,
                                        "endCut",
                                        sharedPreferences!!.getString("endCut", "false").toString(),
                                        "true|false"
                                    )
                                )
                                // Filed under the Cut Settings label and the last common row. Four
                                // choices, default NORMAL.
                                arrayListPrinterSetting.add(
                                    UtilitiesEntity(
                                        0,
                                        5005,
                                        "Brother",
                                        "",
                                        "Cut Settings",
                                        "Print Quality",
                                        "LOW_RESOLUTION/NORMAL/DOUBLE_SPEED/HIGH_RESOLUTION",
                                        "",
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false,
                                        true,
                                        false,
                                        "printQuality",
                                        sharedPreferences!!.getString(
                                            "printQuality",
                                            "NORMAL"
                                        ).toString(),
                                        "LOW_RESOLUTION|NORMAL|DOUBLE_SPEED|HIGH_RESOLUTION"
                                    )
                                )
                                // Whenever job2 reaches this line it completes with true; the
                                // value is used only by the job3 check below.
                                true
                            }
                            // Suspends until the common rows are in the list, so the model rows
                            // appended next always follow them.
                            job2.await()
                            // Same length guard as the one for the paper-size row, evaluated again
                            // on the same tempAppControl value.
                            if (tempAppControl!!.printerModel.length > 2) {
                                // Matches exact two-character prefixes: "PT", "PJ", and "TD" or
                                // "RJ", which share one branch. Any other prefix, "QL" included,
                                // adds nothing here. Final row counts: PT 29, PJ 37, TD or RJ 28,
                                // and any other model longer than two characters 25.
                                when (tempAppControl!!.printerModel.substring(0..1)) {
                                    "PT" -> {
                                        // The PT branch adds four rows: half cut and special tape
                                        // under Cut Settings, then cut mark and margin under their
                                        // own group label.
                                        arrayListPrinterSetting.add(
                                            UtilitiesEntity(
                                                0,
                                                5003,
                                                "Brother",
                                                "",
                                                "Cut Settings",
                                                "Half cut (PT only)",
                                                "",
                                                "",
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                true,
                                                false,
                                                "halfCut",
                                                sharedPreferences!!.getString(
                                                    "halfCut",
                                                    "false"
                                                ).toString(),
                                                "true|false"
                                            )
                                        )
                                        // A choice row even though its hint text is empty; default
                                        // "false".
                                        arrayListPrinterSetting.add(
                                            UtilitiesEntity(
                                                0,
                                                5004,
                                                "Brother",
                                                "",
                                                "Cut Settings",
                                                "Special tape paper (PT only)",
                                                "",
                                                "",
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                true,
                                                false,
                                                "specialType",
                                                sharedPreferences!!.getString(
                                                    "specialType",
                                                    "false"
                                                ).toString(),
                                                "true|false"
                                            )
                                        )
                                        // PT-P3
                                        arrayListPrinterSetting.add(
                                            UtilitiesEntity(
                                                0,
                                                8001,
                                                "Brother",
                                                "",
                                                "PT-P3 Cut Settings",
                                                "Cut Mark",
                                                "",
                                                "",
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                true,
                                                false,
                                                "cutMark",
                                                sharedPreferences!!.getString(
                                                    "cutMark",
                                                    "false"
                                                ).toString(),
                                                "true|false"
                                            )
                                        )
                                        // Typed-in value with hint 0-100 and default "0". It
                                        // shares the number 8001 with the row above it.
                                        arrayListPrinterSetting.add(
                                            UtilitiesEntity(
                                                0,
                                                8001,
                                                "Brother",
                                                "",
                                                "PT-P3 Cut Settings",
                                                "Margin",
                                                "0-100",
                                                "",
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                true,
                                                false,
                                                false,
                                                "labelMargin",
                                                sharedPreferences!!.getString(
                                                    "labelMargin",
                                                    "0"
                                                ).toString(),
                                                ""
                                            )
                                        )
                                    }
                                    "PJ" -> {
                                        // The PJ branch adds twelve rows, numbered 6001 to 6012,
                                        // all under PJ Settings.
                                        arrayListPrinterSetting.add(
                                            UtilitiesEntity(
                                                0,
                                                6001,
                                                "Brother",
                                                "",
                                                "PJ Settings",
                                                "Carbon",
                                                "true/false",
                                                "",
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                true,
                                                false,
                                                "pjCarbon",
                                                sharedPreferences!!.getString(
                                                    "pjCarbon",
                                                    "false"
                                                ).toString(),
                                                "true|false"
                                            )
                                        )
                                        // Eleven choices, 0 to 10, with "5" as the default.
                                        arrayListPrinterSetting.add(
                                            UtilitiesEntity(
                                                0,
                                                6002,
                                                "Brother",
                                                "",
                                                "PJ Settings",
                                                "PJ density",
                                                "0-10",
                                                "",
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                true,
                                                false,
                                                "pjDensity",
                                                sharedPreferences!!.getString(
                                                    "pjDensity",
                                                    "5"
                                                ).toString(),
                                                "0|1|2|3|4|5|6|7|8|9|10"
                                            )
                                        )
                                        // The hint uses readable wording, while the choices and
                                        // the default are the PJ_FEED_MODE_ constants. What gets
                                        // stored is the constant, not the hint wording.
                                        arrayListPrinterSetting.add(
                                            UtilitiesEntity(
                                                0,
                                                6003,
                                                "Brother",
                                                "",
                                                "PJ Settings",
                                                "Feed mode",
                                                "FREE(roll)/FIXED PAGE(roll)/END OF PAGE(cut paper)/END OF PAGE RETRACT(roll with mark)",
                                                "",
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                true,
                                                false,
                                                "pjFeedMode",
                                                sharedPreferences!!.getString(
                                                    "pjFeedMode",
                                                    "PJ_FEED_MODE_FREE"
                                                ).toString(),
                                                "PJ_FEED_MODE_FREE|PJ_FEED_MODE_FIXEDPAGE|PJ_FEED_MODE_ENDOFPAGE|PJ_FEED_MODE_ENDOFPAGERETRACT"
                                            )
                                        )
                                        // Typed-in value, default "0".
                                        arrayListPrinterSetting.add(
                                            UtilitiesEntity(
                                                0,
                                                6004,
                                                "Brother",
                                                "",
                                                "PJ Settings",
                                                "Custom paper width",
                                                "",
                                                "",
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                true,
                                                false,
                                                false,
                                                "customPaperWidth",
                                                sharedPreferences!!.getString(
                                                    "customPaperWidth",
                                                    "0"
                                                ).toString(),
                                                ""
                                            )
                                        )
                                        // Typed-in value, default "0".
                                        arrayListPrinterSetting.add(
                                            UtilitiesEntity(
                                                0,
                                                6005,
                                                "Brother",
                                                "",
                                                "PJ Settings",
                                                "Custom paper length",
                                                "",
                                                "",
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                true,
                                                false,
                                                false,
                                                "customPaperLength",
                                                sharedPreferences!!.getString(
                                                    "customPaperLength",
                                                    "0"
                                                ).toString(),
                                                ""
                                            )
                                        )
                                        // Typed-in value, default "0".
                                        arrayListPrinterSetting.add(
                                            UtilitiesEntity(
                                                0,
                                                6006,
                                                "Brother",
                                                "",
                                                "PJ Settings",
                                                "Feed paper setting",
                                                "",
                                                "",
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                true,
                                                false,
                                                false,
                                                "customFeed",
                                                sharedPreferences!!.getString(
                                                    "customFeed",
                                                    "0"
                                                ).toString(),
                                                ""
                                            )
                                        )
                                        // Two choices, default PJ_ROLL.
                                        arrayListPrinterSetting.add(
                                            UtilitiesEntity(
                                                0,
                                                6007,
                                                "Brother",
                                                "",
                                                "PJ Settings",
                                                "Paper kind",
                                                "PJ_ROLL/PJ_CUT_PAPER",
                                                "",
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                true,
                                                false,
                                                "pjPaperKind",
                                                sharedPreferences!!.getString(
                                                    "pjPaperKind",
                                                    "PJ_ROLL"
                                                ).toString(),
                                                "PJ_ROLL|PJ_CUT_PAPER"
                                            )
                                        )
                                        // Three choices, default LEFT.
                                        arrayListPrinterSetting.add(
                                            UtilitiesEntity(
                                                0,
                                                6008,
                                                "Brother",
                                                "",
                                                "PJ Settings",
                                                "Paper position",
                                                "LEFT/CENTER/RIGHT",
                                                "",
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                true,
                                                false,
                                                "paperPosition",
                                                sharedPreferences!!.getString(
                                                    "paperPosition",
                                                    "LEFT"
                                                ).toString(),
                                                "LEFT|CENTER|RIGHT"
                                            )
                                        )
                                        // Default "false".
                                        arrayListPrinterSetting.add(
                                            UtilitiesEntity(
                                                0,
                                                6009,
                                                "Brother",
                                                "",
                                                "PJ Settings",
                                                "Mode9",
                                                "true/false",
                                                "",
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                true,
                                                false,
                                                "mode9",
                                                sharedPreferences!!.getString(
                                                    "mode9",
                                                    "false"
                                                ).toString(),
                                                "true|false"
                                            )
                                        )
                                        // Default "false".
                                        arrayListPrinterSetting.add(
                                            UtilitiesEntity(
                                                0,
                                                6010,
                                                "Brother",
                                                "",
                                                "PJ Settings",
                                                "Dash line print",
                                                "true/false",
                                                "",
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                true,
                                                false,
                                                "dashLine",
                                                sharedPreferences!!.getString(
                                                    "dashLine",
                                                    "false"
                                                ).toString(),
                                                "true|false"
                                            )
                                        )
                                        // Four choices, 0 to 3, with "2" as the default.
                                        arrayListPrinterSetting.add(
                                            UtilitiesEntity(
                                                0,
                                                6011,
                                                "Brother",
                                                "",
                                                "PJ Settings",
                                                "PJ speed",
                                                "0 - 3",
                                                "",
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                true,
                                                false,
                                                "pjSpeed",
                                                sharedPreferences!!.getString(
                                                    "pjSpeed",
                                                    "2"
                                                ).toString(),
                                                "0|1|2|3"
                                            )
                                        )
                                        // The choices carry the PJ_ prefix that the hint leaves
                                        // out; the default is PJ_ROLLCASE_OFF.
                                        arrayListPrinterSetting.add(
                                            UtilitiesEntity(
                                                0,
                                                6012,
                                                "Brother",
                                                "",
                                                "PJ Settings",
                                                "Printer case",
                                                "ROLLCASE_OFF/ROLLCASE_ON/ROLLCASE_WITH_ANTICURL",
                                                "",
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                true,
                                                false,
                                                "printerCase",
                                                sharedPreferences!!.getString(
                                                    "printerCase",
                                                    "PJ_ROLLCASE_OFF"
                                                ).toString(),
                                                "PJ_ROLLCASE_OFF|PJ_ROLLCASE_ON|PJ_ROLLCASE_WITH_ANTICURL"
                                            )
                                        )
                                    }
                                    "TD", "RJ" -> {
                                        // The TD/RJ branch adds three rows. Density offers eleven
                                        // choices from -5 to 5 with "0" as the default, even
                                        // though its hint text is empty.
                                        arrayListPrinterSetting.add(
                                            UtilitiesEntity(
                                                0,
                                                7001,
                                                "Brother",
                                                "",
                                                "RJ/TD Settings",
                                                "Density",
                                                "",
                                                "",
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                true,
                                                false,
                                                "rjDensity",
                                                sharedPreferences!!.getString(
                                                    "rjDensity",
                                                    "0"
                                                ).toString(),
                                                "-5|-4|-3|-2|-1|0|1|2|3|4|5"
                                            )
                                        )
                                        // Default "false".
                                        arrayListPrinterSetting.add(
                                            UtilitiesEntity(
                                                0,
                                                7002,
                                                "Brother",
                                                "",
                                                "RJ/TD Settings",
                                                "Rotate 180",
                                                "",
                                                "",
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                true,
                                                false,
                                                "rotate180",
                                                sharedPreferences!!.getString(
                                                    "rotate180",
                                                    "false"
                                                ).toString(),
                                                "true|false"
                                            )
                                        )
                                        // Default "false"; this is the last row of any branch.
                                        arrayListPrinterSetting.add(
                                            UtilitiesEntity(
                                                0,
                                                7003,
                                                "Brother",
                                                "",
                                                "RJ/TD Settings",
                                                "Peel Mode",
                                                "",
                                                "",
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                false,
                                                true,
                                                false,
                                                "peelMode",
                                                sharedPreferences!!.getString(
                                                    "peelMode",
                                                    "false"
                                                ).toString(),
                                                "true|false"
                                            )
                                        )
                                    }
                                }
                            }
                            // The if-expression's value is job2, which has already completed, so
                            // job3.await() below returns true at once.
                            job2
                        } else null
                        // job3 is non-null on every path that reaches this line, because job1 can
                        // only complete with true.
                        if (job3!!.await()) {
                            // Posted as a separate main-thread coroutine. It runs after the
                            // current coroutine finishes and reads the list as it is at that
                            // moment, including any clear posted by another broadcast in between.
                            GlobalScope.async(Dispatchers.Main) {
                                printerSettingAdapter.notifyDataSetChanged()
                                // A full build leaves at least 24 rows in the list, so the label
                                // is hidden unless another broadcast emptied the list before this
                                // ran.
                                if (arrayListPrinterSetting.size == 0) {
                                    // view is null once the view has been destroyed while the
                                    // fragment lives on; the safe calls then skip the label
                                    // update.
                                    view?.findViewById<TextView>(R.id.printer_setting_no_connection)?.visibility =
                                        View.VISIBLE
                                } else {
                                    view?.findViewById<TextView>(R.id.printer_setting_no_connection)?.visibility =
                                        View.GONE
                                }
                            }
                        }
                    }
                }
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_1", "com.arrowheadcorp.mobiprint.ACTION_PAGE_2", "com.arrowheadcorp.mobiprint.ACTION_PAGE_3", "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_1", "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_2", "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_3", "com.arrowheadcorp.mobiprint.ACTION_PAGE_8", "com.arrowheadcorp.mobiprint.ACTION_PAGE_5" -> isPageOn = false
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_4" -> isPageOn = true
                // Any other printer connecting clears the Brother settings just like a disconnect
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_ZEBRA", "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER_TYPE_B", "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_HONEYWELL", "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEWOO", "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEIKO", "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_EPSON", "com.arrowheadcorp.mobiprint.ACTION_DISCONNECTED" -> {
                    // Posted to the main thread. It clears the rows and shows the no-connection
                    // label but leaves the preferences untouched, so a later connect rebuilds the
                    // same values.
                    GlobalScope.async(Dispatchers.Main) {
                        // This same log line is written for every action in this branch, not only
                        // the disconnect action.
                        Log.e(TAG, "ACTION_DISCONNECTED 진입!!")
                        arrayListPrinterSetting.clear()
                        printerSettingAdapter.notifyDataSetChanged()
                        // Null-safe for the same reason as in the connect branch.
                        view?.findViewById<TextView>(R.id.printer_setting_no_connection)?.visibility =
                            View.VISIBLE
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle. Nothing in the fragment reads
         * arguments, so all of its content comes from broadcasts and stored preferences.
         */
        fun newInstance(): SettingBrotherFragment {
            val fragment = SettingBrotherFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
