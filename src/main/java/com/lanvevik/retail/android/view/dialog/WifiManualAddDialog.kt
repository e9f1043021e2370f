/*
 * Shows a dialog for adding a network printer by hand, with a brand spinner, a model spinner used
 * only for Honeywell, an address field and a port field. Picking a brand changes which rows are
 * visible and records the choice in _brand, while the model spinner records _model. Both text
 * fields are read only when save() runs, from the Save button or the Done key on the port field.
 * save() checks what the chosen brand requires, then either hands all four values to the listener
 * and dismisses, or sends one prompt message and stays open.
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
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.view.adapter.CustomSpinnerAdapter
import com.lanvevik.retail.android.view.adapter.SpinnerObject

class WifiManualAddDialog(_context: Context, listener: ManualAddDialogListener): AlertDialog(_context){
    private val TAG = javaClass.simpleName

    /**
     * The spinner listeners write _brand and _model as the user picks. save() overwrites
     * _ipAddress and _port from the fields on every call.
     */
    var _brand = ""
    var _model = ""
    var _ipAddress = ""
    var _port = ""

    private var mListener: ManualAddDialogListener = listener

    /**
     * List order is spinner order, because the listeners look up listOfBrand[position]. Inserting
     * or reordering entries changes which brand a position means. The placeholder's value is
     * empty, which save() treats as no brand chosen.
     */
    val listOfBrand = listOf(
        SpinnerObject(0, "[Brand]", ""),
        SpinnerObject(1, "Zebra", "Zebra"),
        SpinnerObject(2, "Brother", "Brother"),
        SpinnerObject(3, "Honeywell", "Honeywell"),
        SpinnerObject(4, "Epson", "Epson")
    )

    /**
     * The same position-to-entry rule applies here. The placeholder's empty value leaves _model
     * empty, so save() asks for a model.
     */
    val listOfHoneywellModel = listOf(
        SpinnerObject(0, "[Honeywell Model]", ""),
        SpinnerObject(1, "MF4te", "MF4te"),
        SpinnerObject(2, "RP2", "RP2"),
        SpinnerObject(3, "RP3", "RP3"),
        SpinnerObject(4, "RP4", "RP4")
    )

    /**
     * onDialogSaveEvent receives the checked values just before the dialog closes.
     * onDialogMessageEvent receives a prompt when the check fails, and the dialog stays open.
     */
    interface ManualAddDialogListener {
        fun onDialogSaveEvent(brand: String, model: String, ipAddress: String, port: String)
        fun onDialogMessageEvent(message: String)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wifi_manual_add)
        // A missing button makes the call throw a NullPointerException, which is swallowed so
        // setup goes on. If the close button is the one missing, the save button is also left
        // unwired.
        try {
            findViewById<Button>(R.id.dialog_manual_add_eleventh_close_button).setOnClickListener(mClickListener)
            findViewById<Button>(R.id.dialog_manual_add_twelfth_save_button).setOnClickListener(mClickListener)
        } catch (e : NullPointerException) {
        }

        // The focus listeners are set before requestFocus below, so the address field's first
        // focus already opens the keyboard.
        findViewById<EditText>(R.id.dialog_manual_add_seventh_edit_text).onFocusChangeListener = findFocusListener
        findViewById<EditText>(R.id.dialog_manual_add_twelfth_edit_text).onFocusChangeListener = findFocusListener

        findViewById<EditText>(R.id.dialog_manual_add_seventh_edit_text).requestFocus()

        val brandSpinnerAdapter = CustomSpinnerAdapter (context, android.R.layout.simple_spinner_dropdown_item, 0, listOfBrand)
        findViewById<Spinner>(R.id.dialog_manual_add_spinner_brand_3).adapter = brandSpinnerAdapter
        findViewById<Spinner>(R.id.dialog_manual_add_spinner_brand_3).onItemSelectedListener = brandSpinnerListener

        val modelSpinnerAdapter = CustomSpinnerAdapter (context, android.R.layout.simple_spinner_dropdown_item, 0, listOfHoneywellModel)
        findViewById<Spinner>(R.id.dialog_manual_add_spinner_model_6).adapter = modelSpinnerAdapter
        findViewById<Spinner>(R.id.dialog_manual_add_spinner_model_6).onItemSelectedListener = modelSpinnerListener

        // 6 is the IME "done" action
        findViewById<EditText>(R.id.dialog_manual_add_twelfth_edit_text).setOnEditorActionListener { v, actionId, event ->
            if (actionId == 6) {
                // Done on the port field saves just like the button, but it skips
                // hideSoftKeyboard. Returning false leaves the action unconsumed, so the editor's
                // default handling still runs.
                save()
            }
            false
        }
    }

    /**
     * Both buttons share this listener and are told apart by view id. The keyboard is hidden
     * first. Close dismisses without calling the listener, while save may leave the dialog open.
     */
    private var mClickListener = View.OnClickListener {
        hideSoftKeyboard()
        when (it!!.id) {
            R.id.dialog_manual_add_eleventh_close_button -> {
                dismiss()
            }
            R.id.dialog_manual_add_twelfth_save_button -> {
                save()
            }
        }
    }

    private val findFocusListener = View.OnFocusChangeListener { v, hasFocus ->
        if(hasFocus) {
            showInputMethod(v)
        }
    }

    /**
     * Each branch sets visibility for the model row (title, spinner, divider) and for the group
     * holding the port field. It then records the brand and clears _model, so a model picked under
     * an earlier Honeywell choice never carries over.
     */
    private val brandSpinnerListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            Log.e(TAG,"onItemSelected brand 진입 - " + position + ", " + id + ", " + listOfBrand[position].displayName + ", " + listOfBrand[position].value)

            when (listOfBrand[position].value) {
                "[Brand]" -> {
                    findViewById<TextView>(R.id.dialog_manual_add_title_5).visibility = View.GONE
                    findViewById<Spinner>(R.id.dialog_manual_add_spinner_model_6).visibility = View.GONE
                    findViewById<View>(R.id.dialog_manual_add_view_7).visibility = View.GONE

                    findViewById<View>(R.id.dialog_manual_add_eighth_view).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.dialog_manual_add_ninth_title).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.dialog_manual_add_tenth_title).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.dialog_manual_add_twelfth_edit_text).visibility = View.VISIBLE

                    _brand = ""
                    _model = ""
                }
                "Zebra" -> {
                    findViewById<TextView>(R.id.dialog_manual_add_title_5).visibility = View.GONE
                    findViewById<Spinner>(R.id.dialog_manual_add_spinner_model_6).visibility = View.GONE
                    findViewById<View>(R.id.dialog_manual_add_view_7).visibility = View.GONE

                    findViewById<View>(R.id.dialog_manual_add_eighth_view).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.dialog_manual_add_ninth_title).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.dialog_manual_add_tenth_title).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.dialog_manual_add_twelfth_edit_text).visibility = View.VISIBLE

                    _brand = listOfBrand[position].value.toString()
                    _model = ""
                }
                "Brother" -> {
                    // Brother hides the port group. save() needs only an address for Brother, but
                    // it still passes along whatever text the hidden port field holds.
                    findViewById<TextView>(R.id.dialog_manual_add_title_5).visibility = View.GONE
                    findViewById<Spinner>(R.id.dialog_manual_add_spinner_model_6).visibility = View.GONE
                    findViewById<View>(R.id.dialog_manual_add_view_7).visibility = View.GONE

                    findViewById<View>(R.id.dialog_manual_add_eighth_view).visibility = View.GONE
                    findViewById<TextView>(R.id.dialog_manual_add_ninth_title).visibility = View.GONE
                    findViewById<TextView>(R.id.dialog_manual_add_tenth_title).visibility = View.GONE
                    findViewById<EditText>(R.id.dialog_manual_add_twelfth_edit_text).visibility = View.GONE

                    _brand = listOfBrand[position].value.toString()
                    _model = ""
                }
                "Honeywell" -> {
                    // Only Honeywell shows the model row. setSelection(0) moves the model spinner
                    // back to its placeholder, so it matches the cleared _model.
                    findViewById<TextView>(R.id.dialog_manual_add_title_5).visibility = View.VISIBLE
                    findViewById<Spinner>(R.id.dialog_manual_add_spinner_model_6).visibility = View.VISIBLE
                    findViewById<View>(R.id.dialog_manual_add_view_7).visibility = View.VISIBLE
                    findViewById<Spinner>(R.id.dialog_manual_add_spinner_model_6).setSelection(0)

                    findViewById<View>(R.id.dialog_manual_add_eighth_view).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.dialog_manual_add_ninth_title).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.dialog_manual_add_tenth_title).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.dialog_manual_add_twelfth_edit_text).visibility = View.VISIBLE

                    _brand = listOfBrand[position].value.toString()
                    _model = ""
                }
                else -> {
                    // Epson lands here, and so does the placeholder, whose value is empty. The
                    // model row is hidden, the port row is shown, and _brand takes the entry's
                    // value, so the placeholder leaves _brand empty. For Epson, save() sends an
                    // empty port even though the field is visible.
                    findViewById<TextView>(R.id.dialog_manual_add_title_5).visibility = View.GONE
                    findViewById<Spinner>(R.id.dialog_manual_add_spinner_model_6).visibility = View.GONE
                    findViewById<View>(R.id.dialog_manual_add_view_7).visibility = View.GONE

                    findViewById<View>(R.id.dialog_manual_add_eighth_view).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.dialog_manual_add_ninth_title).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.dialog_manual_add_tenth_title).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.dialog_manual_add_twelfth_edit_text).visibility = View.VISIBLE

                    _brand = listOfBrand[position].value.toString()
                    _model = ""
                }
            }
        }

        // Only _brand is cleared here. _model keeps its value, but save() looks at it only when
        // the brand is Honeywell.
        override fun onNothingSelected(parent: AdapterView<*>?) {
            Log.e(TAG,"onNothingSelected 진입")
            _brand = ""
        }
    }

    private val modelSpinnerListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        // Every branch sets _model to the entry's value, so picking the placeholder clears it.
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            Log.e(TAG,"onItemSelected model 진입 - " + position + ", " + id + ", " + listOfHoneywellModel[position].displayName + ", " + listOfHoneywellModel[position].value)

            when (listOfHoneywellModel[position].value) {
                "[Honeywell Model]" -> {
                    _model = ""
                }
                "MF4te", "RP2", "RP3", "RP4" -> {
                    _model = listOfHoneywellModel[position].value.toString()
                }
                else -> {
                    _model = listOfHoneywellModel[position].value.toString()
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            Log.e(TAG,"onNothingSelected 진입")
            _model = ""
        }
    }

    /**
     * Reads both fields, then tries the brand rules in order. Zebra needs an address and a port,
     * Brother and Epson need only an address, and Honeywell also needs a model. On a match it
     * calls onDialogSaveEvent and dismisses. Zebra and Brother are sent with an empty model.
     */
    fun save() {
        _ipAddress = findViewById<EditText>(R.id.dialog_manual_add_seventh_edit_text).text.toString()
        _port = findViewById<EditText>(R.id.dialog_manual_add_twelfth_edit_text).text.toString()

        if (_brand == "Zebra" && _ipAddress.isNotEmpty() && _port.isNotEmpty()) {
                mListener.onDialogSaveEvent(_brand, "", _ipAddress, _port)
                dismiss()
        }  else if (_brand == "Brother" && _ipAddress.isNotEmpty()) {
                mListener.onDialogSaveEvent(_brand, "", _ipAddress, _port)
                dismiss()
        } else if (_brand == "Honeywell" && _model.isNotEmpty() && _ipAddress.isNotEmpty() && _port.isNotEmpty()) {
                mListener.onDialogSaveEvent(_brand, _model, _ipAddress, _port)
                dismiss()
        } else if (_brand == "Epson" && _ipAddress.isNotEmpty()) {
                mListener.onDialogSaveEvent(_brand, "", _ipAddress, "")
                dismiss()
        } else {
            // When nothing matched, at most one prompt is sent, checked in this order: brand,
            // address, port, then Honeywell model. For example, Honeywell with address and port
            // filled but the placeholder model fails every rule above, passes the first three
            // checks, and gets the model prompt. Brother or Epson with an empty address gets the
            // address prompt.
            if (_brand.isEmpty()) {
                mListener.onDialogMessageEvent("Please choose printer brand.")
            } else {
                if (_ipAddress.isEmpty()) {
                    mListener.onDialogMessageEvent("Please enter the ip address.")
                } else {
                    if (_port.isEmpty()) {
                        mListener.onDialogMessageEvent("Please enter the port.")
                    } else {
                        if (_brand == "Honeywell" && _model.isEmpty()) {
                            mListener.onDialogMessageEvent("Please choose printer model.")
                        }
                    }
                }
            }
        }
    }

    fun hideSoftKeyboard() {
        // Does nothing when no view in the dialog has focus, since the window token comes from the
        // focused view.
        if(currentFocus != null) {
            val inputMethodManager = window!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    fun showInputMethod(view: View) {
        // Clears the two window flags that keep the dialog window from taking input-method focus,
        // so showSoftInput can attach the keyboard to the given view.
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        val inputMethodManager = window!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun base64ToBitmap(b64: String): Bitmap {
        val imageAsBytes = Base64.decode(b64.toByteArray(), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
    }
}
