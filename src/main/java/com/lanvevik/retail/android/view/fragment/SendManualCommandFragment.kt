/*
 * Shows a list of printer settings and lets the user read and change them over the Zebra
 * connection owned by MainActivity. arrayListSendManualCommand backs the adapter and starts with a
 * single "Get All Commands" row. Tapping that row runs getAllCommands, which sends an SGD getvar
 * request, turns the reply lines into rows and swaps the list on the main thread. onAction6 writes
 * a value with SGD.SET and shows what SGD.GET reads back, and onBodyTouch fetches or removes dump
 * files, uploading fetched data through uploadHtml. Each printer exchange opens connZebra, talks
 * and closes it, while a broadcast receiver resets the list when the printer disconnects.
 */
package com.lanvevik.retail.android.view.fragment

import android.app.AlertDialog
import android.bluetooth.BluetoothDevice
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
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3
import com.lanvevik.retail.android.room.entity.SendManualCommandsEntity
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.view.activity.MainActivity
import com.lanvevik.retail.android.view.adapter.SendManualCommandAdapter
import com.lanvevik.retail.android.viewmodel.MainViewModel
import com.zebra.sdk.printer.SGD
import com.zebra.sdk.printer.internal.PrinterConnectionInputStream
import com.zebra.sdk.printer.internal.PrinterConnectionOutputStream
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileWriter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Serves as the adapter's click listener and the swipe refresh listener, so every row interaction
 * and pull-to-refresh is routed back into this class.
 */
class SendManualCommandFragment : Fragment(), SendManualCommandAdapter.ListBtnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned by initViewModel from onCreate; getAllCommands reads it on a background thread, so
     * it must not run before onCreate.
     */
    lateinit var viewModel: MainViewModel
    private lateinit var sendManualCommandRecyclerView: RecyclerView
    internal lateinit var sendManualCommandAdapter: SendManualCommandAdapter
    /**
     * Handed to the adapter in onCreateView; every change below edits this same list in place
     * (clear, add, addAll, value) and is followed by notifyDataSetChanged.
     */
    internal var arrayListSendManualCommand: ArrayList<SendManualCommandsEntity> = ArrayList()

    internal val TAG = "SendManualCommandFragment"

    /**
     * Set to true only by the ACTION_PAGE_SUB_2 broadcast and back to false by every other page
     * broadcast the receiver handles.
     */
    private var isPageOn = false
    /**
     * Names offered as choices in both dump-file dialogs; the chosen name is sent to the printer
     * with an R: prefix.
     */
    private val fileList = arrayListOf<String>()

    /**
     * Captured in onCreateView so background coroutines can reach cacheDir, the content resolver
     * and the error toast without calling requireContext.
     */
    private var _context:Context? = null

    /**
     * Holds the upload subscriptions created by uploadHtml.
     */
    private var rxDisposable = CompositeDisposable()

    companion object {
        // Creates the fragment with an empty arguments bundle.
        fun newInstance(): SendManualCommandFragment {
            val args = Bundle()

            val fragment = SendManualCommandFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViewModel()

        // The filter covers page changes, printer connect and disconnect broadcasts and the system
        // ACL disconnect; actions registered here without a branch in the receiver are received
        // and ignored.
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
        filter.addAction("com.arrowheadcorp.mobiprint.ACTION_DISCONNECTED")
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        // Registered on the activity rather than the fragment's context, and paired with the
        // unregister in onDestroy, so events arrive for the fragment's whole lifetime, including
        // while its view is gone.
        activity!!.registerReceiver(mBLEEventReceiver, filter)
    }

    /**
     * Builds a new adapter over the shared list each time the view is created, so rows fetched
     * earlier are shown again after the view is recreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_send_manual_command, container, false)

        sendManualCommandRecyclerView = view.findViewById(R.id.send_manual_command_recyclerview)
        sendManualCommandAdapter = SendManualCommandAdapter(arrayListSendManualCommand, this)
        sendManualCommandRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        sendManualCommandRecyclerView.setHasFixedSize(true)
        sendManualCommandRecyclerView.adapter = sendManualCommandAdapter

        // Stored here because the coroutines below run after this method returns and need a
        // context for files and toasts.
        _context = context

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout_paired).setOnRefreshListener(this)

        // The seed row is added only when the list is empty, so a list already filled by
        // getAllCommands survives view recreation.
        if (arrayListSendManualCommand.isEmpty()) {
            arrayListSendManualCommand.add(SendManualCommandsEntity(0, 1001, "Command List", "Get All Commands", "Get All Commands From Printer", "", false, false, false, false, false, false, true, false, false, false, false, "", ""))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroy() {
        // Unregisters before calling super, matching the registration made in onCreate; skipping
        // this would leak the receiver on the activity.
        activity!!.unregisterReceiver(mBLEEventReceiver)
        super.onDestroy()
    }

    override fun onRefresh() {
        //when pulled swipe layout
        sendManualCommandAdapter.notifyDataSetChanged()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout_paired).isRefreshing = false
    }

    /**
     * Acts only on rows titled "file.type" or "file.delete"; every other title falls through the
     * when with no effect.
     */
    override fun onBodyTouch(position: Int, item: SendManualCommandsEntity) {
        Log.e(TAG, "${item.title}, onTemplateVarBodyTouch()")

        when (item.title) {
            "file.type" -> { // Get dump file
                // Snapshot of fileList taken at tap time, so the dialog index which maps onto this
                // array even if fileList changes later.
                val files: Array<String> = fileList.toTypedArray()

                AlertDialog.Builder(this@SendManualCommandFragment.context)
                        .setTitle("Get dump file")
                        .setIcon(R.drawable.ic_launcher)
                        .setSingleChoiceItems(files, -1) { dialog, which: Int ->
                            GlobalScope.async(Dispatchers.IO) {
                                (activity as MainActivity).connZebra!!.open()
                                // Both streams wrap the shared connection opened just above; they
                                // are not closed separately, only the connection is.
                                val connOutputStream = PrinterConnectionOutputStream((activity as MainActivity).connZebra)
                                // 5000L is the read timeout in milliseconds, which is what lets
                                // the read loop below end once the printer goes quiet.
                                val connInputStream = PrinterConnectionInputStream((activity as MainActivity).connZebra, 5000L, null)

                                // Choosing "abc.txt" sends ! U1 do "filez", "getdata", "R:abc.txt"
                                // as raw bytes, with no line terminator.
                                connOutputStream.write("""! U1 do "filez", "getdata", "R:${files[which]}"""".toByteArray())
                                // Reading runs in an inner coroutine that is awaited below, so the
                                // connection is closed only after the whole reply has been read
                                // and written to disk.
                                val job1: Deferred<Unit> = GlobalScope.async {
                                    val baos = ByteArrayOutputStream()
                                    val str: String

                                    // Waits 300 ms for the reply, then reads until the stream
                                    // ends, once the printer has been silent for its 5 s timeout.
                                    delay(300)

                                    // Each read fills up to 8192 bytes, and only the len bytes
                                    // actually read are appended, so partial reads are kept whole.
                                    val read = ByteArray(8192)
                                    var len: Int
                                    while (connInputStream.read(read).also { len = it } != -1) {
                                        baos.write(read, 0, len)
                                    }

                                    // Decodes the bytes with the platform default charset, which
                                    // is UTF-8 on Android.
                                    str = String(baos.toByteArray())
                                    Log.e("mobiprint", "str.length: ${str.length}, str: $str")

                                    // Uses the context kept from onCreateView, which stays set
                                    // after the fragment is detached.
                                    val tempFile = File.createTempFile("Log", ".txt", _context!!.cacheDir)

                                    // The nested use blocks close the BufferedWriter first, which
                                    // flushes the appended text into the file before it is
                                    // uploaded.
                                    FileWriter(tempFile).use {fileWriter: FileWriter ->
                                        BufferedWriter(fileWriter).use {bufferedWriter: BufferedWriter ->
                                            bufferedWriter.append(str)
                                        }
                                    }

                                    // uploadHtml starts its own coroutine and returns at once, so
                                    // the await below waits only until the upload has been
                                    // started, not until it finishes.
                                    uploadHtml(tempFile)
                                }
                                // Awaiting here keeps the close below from cutting off the read
                                // still in progress.
                                job1.await()
                                (activity as MainActivity).connZebra!!.close()
                            }
                        }
                        .setNegativeButton("Cancel") { dialog, which -> }
                        .setCancelable(false)
                        .create()
                        .show()
            }

            "file.delete" -> { // remove dump file
                // Same tap-time snapshot as the fetch dialog, so which indexes this array.
                val files: Array<String> = fileList.toTypedArray()

                AlertDialog.Builder(this@SendManualCommandFragment.context)
                        .setTitle("Remove dump file")
                        .setIcon(R.drawable.ic_launcher)
                        .setSingleChoiceItems(files, -1) { dialog, which: Int ->
                            GlobalScope.async(Dispatchers.IO) {
                                (activity as MainActivity).connZebra!!.open()
                                val connOutputStream = PrinterConnectionOutputStream((activity as MainActivity).connZebra)

                                // Choosing "abc.txt" sends ! U1 do "filez", "dldir", "R:abc.txt"
                                // with a trailing space and no line terminator; no reply is read.
                                connOutputStream.write("""! U1 do "filez", "dldir", "R:${files[which]}" """.toByteArray())
                                // The 500 ms pause gives the printer time to take the command
                                // before the connection is closed.
                                val job1: Deferred<Unit> = GlobalScope.async {
                                    delay(500)
                                }
                                job1.await()
                                (activity as MainActivity).connZebra!!.close()
                                // Reloads the list after the connection is closed, because
                                // getAllCommands opens the same connection itself.
                                getAllCommands()
                            }
                        }
                        .setNegativeButton("Cancel") { dialog, which -> }
                        .setCancelable(false)
                        .create()
                        .show()
            }
        }
    }

    override fun onAction1(position: Int, title: String, isPlusTouched: Boolean) {
        Log.e(TAG, "$title - isPlusTouched: $isPlusTouched, onAction1()")
    }

    override fun onAction2(position: Int, title: String, value: Int) {
        Log.e(TAG, "$title - value: $value, onAction2()")
    }

    override fun onAction3(position: Int, isChecked: Boolean, item: SendManualCommandsEntity) {
        Log.e(TAG, "${item.title}, onAction3()")
    }

    override fun onAction4(position: Int, item: SendManualCommandsEntity) {
        Log.e(TAG, "${item.title}, onAction4()")

        // After a successful fetch the list holds a header plus the parsed rows, so a tap here
        // only redraws instead of fetching again; a reset by the disconnect broadcast brings it
        // back to a single row.
        when (arrayListSendManualCommand.size) {
            1 -> {
                getAllCommands()
            }

            else -> {
                // The redraw is posted to the main dispatcher, where RecyclerView updates must
                // happen.
                GlobalScope.async(Dispatchers.Main) {
                    sendManualCommandAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onAction5(position: Int, item: SendManualCommandsEntity) {
        Log.e(TAG, "${item.title}, onAction5()")
    }

    override fun onAction6(position: Int, item: SendManualCommandsEntity) { // show dialog
        Log.e(TAG, "${item.title}, onAction6()")

        // A comma in valueList selects a pick-one dialog; otherwise a text field is shown. For
        // example, "on,off" gives two choices, while "0-30" gives a text field with 0-30 shown as
        // the range.
        if (item.valueList.contains(",")) {
            // split does not trim, so "on, off" yields " off" with its leading space, and that
            // string is sent as is.
            val items = item.valueList.split(",").toTypedArray()

            AlertDialog.Builder(this@SendManualCommandFragment.context)
                    .setTitle("Manual Command")
                    .setIcon(R.drawable.ic_launcher)
                    .setSingleChoiceItems(items, -1) { dialog, which: Int ->
                        GlobalScope.async(Dispatchers.IO) {
                            (activity as MainActivity).connZebra!!.open()
                            // SET and the GET read-back use the same open connection, so the row
                            // shows what the printer reports after the change rather than what was
                            // chosen.
                            SGD.SET(item.title, items[which], (activity as MainActivity).connZebra!!)
                            val friendlyName = SGD.GET(item.title, (activity as MainActivity).connZebra!!)
                            (activity as MainActivity).connZebra!!.close()

                            Log.e(TAG, "friendlyName: $friendlyName")

                            // A read-back shorter than 20 characters is shown as the value; for
                            // example "on" (2 characters) is shown, while a 40-character reply is
                            // replaced by "Permission Denied".
                            if (friendlyName.length < 20) {
                                arrayListSendManualCommand[position].value = friendlyName
                            } else {
                                arrayListSendManualCommand[position].value = "Permission Denied"
                            }

                            GlobalScope.async(Dispatchers.Main) {
                                sendManualCommandAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                    .setNegativeButton("Cancel") { dialog, which -> }
                    .setCancelable(false)
                    .create()
                    .show()

        } else {
            // The wrapper layout exists only to give the EditText margins of 70 px at the sides
            // and 15 px above and below.
            val layout = LinearLayout(this@SendManualCommandFragment.context)
            layout.orientation = LinearLayout.VERTICAL

            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(70, 15, 70, 15)

            val input = EditText(this@SendManualCommandFragment.context)
            input.setSingleLine()
            input.setText(item.value)
            // Places the cursor after the current value so typing appends to it.
            input.setSelection(input.text.length)
            layout.addView(input, params)

            val builder = AlertDialog.Builder(this@SendManualCommandFragment.context)
            builder.setTitle("Manual Command")
            // Shows the setting name and valueList as the allowed range; the typed text is not
            // checked against it before sending.
            builder.setMessage("Please enter the value within the range.\n\n${item.title}\n\nRange: ${item.valueList}")
            builder.setIcon(R.drawable.ic_launcher)

            builder.setView(layout)

            // Open, SET, GET and close run on Dispatchers.IO, as in the list-choice branch, and
            // the row is updated on the main thread.
            builder.setPositiveButton("Ok") { dialog, which ->
                val typed = input.text.toString()
                GlobalScope.async(Dispatchers.IO) {
                    (activity as MainActivity).connZebra!!.open()
                    SGD.SET(item.title, typed, (activity as MainActivity).connZebra!!)
                    val friendlyName = SGD.GET(item.title, (activity as MainActivity).connZebra!!)
                    (activity as MainActivity).connZebra!!.close()

                    Log.e(TAG, "friendlyName: $friendlyName")

                    GlobalScope.async(Dispatchers.Main) {
                        // Unlike the list-choice branch, a read-back of 20 characters or more
                        // falls back to the typed value instead of "Permission Denied".
                        if (friendlyName.length < 20) {
                            arrayListSendManualCommand[position].value = friendlyName
                        } else {
                            arrayListSendManualCommand[position].value = typed
                        }

                        sendManualCommandAdapter.notifyDataSetChanged()
                    }
                }
            }

            builder.setNegativeButton("Cancel") { dialog, which -> }
            builder.setCancelable(false)

            builder.create().show()
        }
    }

    override fun onAction7(position: Int, item: SendManualCommandsEntity) {
        Log.e(TAG, "${item.title}, onAction7()")

        // Fetches only for the seed row; the header row built by getAllCommands is titled "Refresh
        // Command list" and does not match, so taps on it do nothing here.
        if (item.title == "Get All Commands" && arrayListSendManualCommand.size == 1) {
            getAllCommands()
        }
    }

    override fun onAction8(position: Int, item: SendManualCommandsEntity) {
        Log.e(TAG, "${item.title}, onAction8()")

        if (item.title == "Send Manual Command") {
        }
    }

    override fun onAction9(position: Int, item: SendManualCommandsEntity) {
        Log.e(TAG, "${item.title}, onAction9()")
    }

    override fun onAction10(position: Int, title: String, value: String, utilitiesEntity: UtilitiesEntity?) {
        Log.e(TAG, "$position, $title, $value onAction10()")
    }

    override fun onAction11(position: Int, item: SendManualCommandsEntity) {
        Log.e(TAG, "${item.title}, onAction11()")
    }


    /**
     * Attached only to the launch in getAllCommands, so any exception thrown there, including a
     * null login entity or a failed connection, is logged and reported as a short toast instead of
     * crashing; the toast is skipped if _context is null.
     */
    private val getAllCommandsErrorHandler = CoroutineExceptionHandler { _, e ->
        Log.e(TAG, "getAllCommands error: ${e.message}")
        GlobalScope.launch(Dispatchers.Main) {
            _context?.let { Toast.makeText(it, "Could not get the command list", Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * Runs the fetch on Dispatchers.IO: it sends the getvar request, reads reply lines until the
     * stream ends, appends each line to a cache file, builds rows from "Group:" and "Name:" lines,
     * and swaps them into the list when a "Groups" line appears.
     */
    private fun getAllCommands() {
        GlobalScope.launch(Dispatchers.IO + getAllCommandsErrorHandler) {
            viewModel.getAppControlPlain()
            // The last login supplies the email used in the cache file name; a null result throws
            // at item!! and is handled by getAllCommandsErrorHandler.
            val item = viewModel.getLastLoginEntity()

            // Redraws the current rows before the printer is queried; this does not wait for the
            // fetch.
            GlobalScope.async(Dispatchers.Main) {
                sendManualCommandAdapter.notifyDataSetChanged()
            }

            // The rows are collected here and replace the list on the main thread when the
            // "Groups" line arrives. They start with one header row whose flags differ from the
            // initial "Get All Commands" row. onAction4 and onAction7 fetch only while the list
            // has exactly one row.
            val commands = ArrayList<SendManualCommandsEntity>()
            // New rows are built in this local list and reach the shared list only through the
            // main-thread swap below.
            commands.add(SendManualCommandsEntity(0, 1001, "Command List", "Refresh Command list", "Refresh command list", "", false, false, false, true, false, false, false, false, false, false, false, "", ""))

            (activity as MainActivity).connZebra!!.open()
            var connOutputStream: PrinterConnectionOutputStream? = PrinterConnectionOutputStream((activity as MainActivity).connZebra)
            // With the 5000 ms timeout, the line loop ends once the printer has stopped sending
            // for that long.
            var connInputStream: PrinterConnectionInputStream? = PrinterConnectionInputStream((activity as MainActivity).connZebra, 5000L, null)

            // Reads the reply as text lines through the platform default charset.
            var reader: BufferedReader? = connInputStream!!.bufferedReader()

            // The request is sent, then sent again 2 s later; both replies arrive through the same
            // reader, and only lines up to the first "Groups" line are used.
            connOutputStream!!.write("! U1 getvar \"allcv\"\r\n".toByteArray())
            delay(2000)
            connOutputStream!!.write("! U1 getvar \"allcv\"\r\n".toByteArray())

            var index = 1002
            var start = 0
            var count = 0
            var isFinished = false
            // createTempFile adds random digits between this prefix and ".txt", so every fetch
            // writes a new file named with the login email and the device's ANDROID_ID.
            val tempFile = File.createTempFile("Commands_${item!!.email}_${Settings.Secure.getString(_context!!.contentResolver, Settings.Secure.ANDROID_ID)}_", ".txt", _context!!.cacheDir)
            // forEachLine reads until the stream ends and then closes the reader, so the loop
            // keeps running after isFinished until the printer goes quiet.
            reader!!.forEachLine { line: String ->
                count++
                Log.e(TAG, "$count: $line")

                // Lines after the end of the command list are ignored
                if (isFinished) {
                    return@forEachLine
                }

                // Reopens the file in append mode for each line and writes the line with no line
                // break, so consecutive lines run together in the file.
                FileWriter(tempFile, true).use {fileWriter: FileWriter -> BufferedWriter(fileWriter).use {bufferedWriter: BufferedWriter -> bufferedWriter.write(line) } }

                // A "Group:" line becomes a row whose title, name and description are the whole
                // raw line.
                if (line.contains("Group:")) {
                    commands.add(SendManualCommandsEntity(start, index, line, line, line, "", false, false, false, false, false, true, false, false, false, false, false, "", ""))
                }

                if (line.contains("Name:")) {
                    // substringAfter returns the whole line if "Name: " is missing (for example
                    // "Name:x"); otherwise "  Name: print.tone " gives "print.tone".
                    val name = line.substringAfter("Name: ").trim()
                    commands.add(SendManualCommandsEntity(start, index, name, name, name, "", false, false, false, false, false, true, false, false, false, false, false, "", ""))
                }

                // "Group:" never contains "Groups", so only the end line sets isFinished; after
                // that commands is no longer changed, so handing it to the main thread is
                // consistent.
                if (line.contains("Groups")) {
                    isFinished = true

                    // The clear, addAll and redraw run together on the main thread, so the adapter
                    // never sees a half-built list.
                    GlobalScope.async(Dispatchers.Main) {
                        arrayListSendManualCommand.clear()
                        arrayListSendManualCommand.addAll(commands)
                        sendManualCommandAdapter.notifyDataSetChanged()
                    }
                }

                // Skipped for ignored lines because the early return comes first.
                index++
                start++
            }
            (activity as MainActivity).connZebra!!.close()
        }
    }

    private fun initViewModel() {
        // Scoped to this fragment, so the view model lives as long as the fragment.
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
    }

    /**
     * Receives page change and printer connection broadcasts.
     */
    private val mBLEEventReceiver = object : BroadcastReceiver() {
        // Page broadcasts only toggle isPageOn, an ACL disconnect only redraws, and
        // ACTION_DISCONNECTED resets the list; the other registered actions change nothing.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action

            when (action) {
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
                    isPageOn = false
                }
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_1" -> {
                    isPageOn = false
                }
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_2" -> {
                    isPageOn = true
                }
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_3" -> {
                    isPageOn = false
                }
                "com.arrowheadcorp.mobiprint.ACTION_PAGE_8" -> {
                    isPageOn = false
                }
                "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_ZEBRA" -> {
                }
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> { // Bluetooth Connection Lost
                    sendManualCommandAdapter.notifyDataSetChanged()
                }
                "com.arrowheadcorp.mobiprint.ACTION_DISCONNECTED" -> {
                    // Resetting to the single seed row makes onAction4 and onAction7 fetch again
                    // after the next connection.
                    arrayListSendManualCommand.clear()
                    arrayListSendManualCommand.add(SendManualCommandsEntity(0, 1001, "Command List", "Get All Commands", "Get All Commands From Printer", "", false, false, false, false, false, false, true, false, false, false, false, "", ""))
                    sendManualCommandAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Builds a multipart part named "file" with content type text/plain from the given file and
     * subscribes to the upload; it returns immediately, success is ignored and failures are only
     * logged.
     */
    fun uploadHtml(file: File) {
        GlobalScope.async(Dispatchers.IO) {
            Log.e(TAG, "TXT 파일 전송 진입")

            val requestFile: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), file)
            val body: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.getName(), requestFile)

            // The subscription is kept in rxDisposable; the request runs on Schedulers.io and its
            // callbacks on the main thread.
            rxDisposable.add(RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)
                    .uploadAttachmentZebraCommands(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                    }, {
                        Log.e(TAG, "upload error: ${it.message}")
                    }))
        }
    }
}
