/*
 * Lets the user pick a manufacturer and model by hand for a Bluetooth device and saves that pair
 * as a printer record. onCreate sorts the given settings by brand and then model, builds
 * pipe-joined strings of the distinct brands and of the first brand's models, and loads them into
 * two StepperString controls. Each stepper change comes back through onStepperStringListener,
 * which passes it to the host listener first. A change of manufacturer also rebuilds the model
 * list for the new brand. The save button writes a PrintersEntity keyed by the device address on
 * an IO coroutine and then notifies the host.
 */
package com.lanvevik.retail.android.view.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.room.entity.PrintersEntity
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.ui.StepperString
import com.lanvevik.retail.android.viewmodel.MainViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * viewModel and customDevice are plain constructor parameters; only the initializer of
 * mClickListener captures them, while the rest of the class reads the device through
 * _customDevice.
 */
class ManualConnectDialog(
    _context: Context,
    listener: ManualConnectDialogListener,
    _arrayListSetting: ArrayList<UtilitiesEntity>,
    viewModel: MainViewModel,
    customDevice: CustomBluetoothDevice
) : AlertDialog(_context), StepperString.OnStepperStringListener {

    /**
     * Both hold distinct values joined by "|". An empty string means nothing has been added yet,
     * which is why the first value goes in without a separator.
     */
    var manufalturerStringList : String = ""
    var modelStringList : String = ""
    var _customDevice = customDevice

    private val TAG = javaClass.simpleName

    /**
     * Each read calls findViewById again, so these only resolve after setContentView has run in
     * onCreate.
     */
    private val selectedPrinterInfoTextView get() = findViewById<TextView>(R.id.selectedPrinterInfoTextView)
    private val selectedPrinterTextView get() = findViewById<TextView>(R.id.selectedPrinterTextView)
    private val manufacturerStepper get() = findViewById<StepperString>(R.id.manufacturerStepper)
    private val modelStepper get() = findViewById<StepperString>(R.id.modelStepper)
    private val closeButton get() = findViewById<Button>(R.id.closeButton)
    private val saveButton get() = findViewById<Button>(R.id.saveButton)

    private var mListener: ManualConnectDialogListener = listener

    private var arrayListSetting: ArrayList<UtilitiesEntity> = _arrayListSetting

    /**
     * onStepperTouched receives every stepper change before the dialog updates its own labels and
     * lists.
     */
    interface ManualConnectDialogListener {
        fun onStepperTouched(id: Int, title: String?, value: String, _object: UtilitiesEntity?)
        fun onDialogCloseEvent()
        fun onDialogSaveEvent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_manual_connect)

        Log.e(TAG, "arrayListSetting : ${arrayListSetting.size}")

        // Sorting groups each brand's rows and puts models in order. For example,
        // (B,x),(A,z),(A,y) becomes (A,y),(A,z),(B,x), which gives brands "A|B" and models "y|z".
        arrayListSetting.sortWith(
            compareBy<UtilitiesEntity> {it.brand}
                .thenBy { it.model }
        )

        // Only the models of the first manufacturer are listed initially
        var manufacturer = ""
        for (alSetting in arrayListSetting) {
            // Checking against the split pieces skips duplicate brands. Only the first brand seen
            // is stored in manufacturer.
            if (!manufalturerStringList.split("|").contains(alSetting.brand)) {
                if (manufalturerStringList == "") {
                    manufalturerStringList += alSetting.brand
                    manufacturer = alSetting.brand
                }
                else
                    manufalturerStringList += "|" + alSetting.brand
            }

            // Only models of that first brand are kept. With no settings at all, each split yields
            // a single empty element, so the [0] reads below still succeed.
            if (!modelStringList.split("|").contains(alSetting.model) && alSetting.brand == manufacturer) {
                if (modelStringList == "")
                    modelStringList += alSetting.model
                else
                    modelStringList += "|" + alSetting.model
            }
        }

        selectedPrinterInfoTextView.text = "${_customDevice.bluetoothDevice.name} - ${_customDevice.bluetoothDevice.address}"

        Log.e(TAG, "manufalturerStringList: $manufalturerStringList, modelStringList: $modelStringList")

        val manufacturerStringArrayList = ArrayList<String>(manufalturerStringList.split("|"))
        // The numbers 1 and 2 are what onStepperStringListener switches on. _toggleId is passed on
        // to the host as the title.
        manufacturerStepper._index = 1
        manufacturerStepper._toggleId = "manufacturer"
        manufacturerStepper._stringArrayList = manufacturerStringArrayList
        manufacturerStepper._value = manufacturerStringArrayList[0]
        val modelStringArrayList = ArrayList<String>(modelStringList.split("|"))
        modelStepper._index = 2
        modelStepper._toggleId = "model"
        modelStepper._stringArrayList = modelStringArrayList
        modelStepper._value = modelStringArrayList[0]

        selectedPrinterTextView.text = "${manufacturerStepper._value} - ${modelStepper._value}"

        Log.e(TAG, "다이얼로그 진입!")
        try {
            closeButton.setOnClickListener(mClickListener)
            saveButton.setOnClickListener(mClickListener)
        } catch (e: NullPointerException) {
        }

        // encapsulate starts true and is cleared only after the views and listeners are set up.
        encapsulate = false

        manufacturerStepper.setOnToggleButtonListener(this)
        modelStepper.setOnToggleButtonListener(this)
    }

    /**
     * This is a property initialized when the dialog is constructed, so it already exists when
     * onCreate assigns it to the buttons.
     */
    private val mClickListener = View.OnClickListener { view ->

        hideSoftKeyboard()

        when (view.id) {

            R.id.closeButton -> {
                mListener.onDialogCloseEvent()
                dismiss()
            }

            R.id.saveButton -> {
                // dismiss below runs right away and does not wait. The lookup, the write and
                // onDialogSaveEvent all run on an IO thread, and the stepper values are read at
                // that time.
                GlobalScope.async(Dispatchers.IO) {
                    // The lookup by address decides the id: an existing printer's id is reused,
                    // otherwise 0 is passed.
                    val utilitiesPrinter = viewModel.getPrinterPlain(customDevice.bluetoothDevice.address)
                    if (utilitiesPrinter != null) {
                        viewModel.insertPrinter(
                            PrintersEntity(
                                utilitiesPrinter.id,
                                manufacturerStepper._value,
                                modelStepper._value,
                                customDevice.bluetoothDevice.address,
                                customDevice.bluetoothDevice.name,
                                0, "", "", "", ""
                            ))
                    }
                    else {
                        viewModel.insertPrinter(
                            PrintersEntity(
                                0,
                                manufacturerStepper._value,
                                modelStepper._value,
                                customDevice.bluetoothDevice.address,
                                customDevice.bluetoothDevice.name,
                                0, "", "", "", ""
                            ))
                    }
                    // The host hears of the save once the row is written, and reloads its list from it.
                    mListener.onDialogSaveEvent()
                    true
                }
                dismiss()
            }
        }
    }

    var encapsulate = true

    override fun onStepperStringListener(
        stepperString: StepperString?,
        value: String?,
        _object: UtilitiesEntity?
    ) {
        // These non-null assertions throw if the stepper calls back with a null stepper or value.
        stepperString!!
        value!!
        // The host is told of the change before this dialog reacts to it.
        mListener.onStepperTouched(stepperString._index, stepperString._toggleId, value, _object)

        val index = stepperString._index
        val title = stepperString._toggleId
        when (index) {
            1 -> {
                manufacturerStepper._value = value
                // The model list is rebuilt from scratch for the chosen brand, and the model
                // stepper resets to its first entry. Picking "B" in the example above gives models
                // "x" and value "x".
                modelStringList = ""
                for (alSetting in arrayListSetting) {
                    if (!modelStringList.split("|").contains(alSetting.model) && alSetting.brand == value) {
                        if (modelStringList == "")
                            modelStringList += alSetting.model
                        else
                            modelStringList += "|" + alSetting.model
                    }
                }
                val modelStringArrayList = ArrayList<String>(modelStringList.split("|"))
                modelStepper._stringArrayList = modelStringArrayList
                modelStepper._value = modelStringArrayList[0]

                selectedPrinterTextView.text = "${manufacturerStepper._value} - ${modelStepper._value}"
            }
            2 -> {
                // A model change leaves the lists as they are and only refreshes the summary
                // label.
                modelStepper._value = value

                selectedPrinterTextView.text = "${manufacturerStepper._value} - ${modelStepper._value}"
            }
        }
        Log.e(TAG, "$index, $title, $value onAction10()")
    }

    fun hideSoftKeyboard() {
        // The keyboard is hidden only when a view has focus, because its window token is needed.
        if (currentFocus != null) {
            val inputMethodManager =
                window!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                currentFocus!!.windowToken,
                0
            )
        }
    }

    fun showInputMethod(view: View) {
        // Both flags are cleared so that the dialog window can take focus and show the input
        // method before the keyboard is requested for view.
        this.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        this.window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        val imm =
            this.window!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Decodes the Base64 text to raw bytes, then decodes those bytes as an image.
     */
    private fun base64ToBitmap(b64: String): Bitmap {
        val imageAsBytes = Base64.decode(b64.toByteArray(), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
    }
}
