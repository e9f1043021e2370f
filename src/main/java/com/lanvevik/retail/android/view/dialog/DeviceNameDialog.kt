/*
 * Lets the user edit a device name in a dialog. The current name fills an edit field and two text
 * views, and each change to the field is copied into one of those views as a live preview.
 * onCreate gives the field focus, and focusing the field brings up the soft keyboard. Save and
 * close share one click handler: it hides the keyboard, passes the typed name or the cancel to the
 * DeviceNameDialogListener given at construction, and then dismisses the dialog. The button
 * handlers work only after onCreate has attached them.
 */
package com.lanvevik.retail.android.view.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.lanvevik.retail.android.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class DeviceNameDialog(_context: Context, listener: DeviceNameDialogListener, _deviceName: String) : AlertDialog(_context) {

    private val TAG = javaClass.simpleName
    private var mListener: DeviceNameDialogListener
    val deviceName: String

    /**
     * Starts true and is set to false near the end of onCreate, after the click handlers are
     * attached. Nothing in this class reads it.
     */
    var encapsulate: Boolean = true

    /**
     * Callbacks for the host. This class calls only the save and close methods, never
     * onDialogToastEvent.
     */
    interface DeviceNameDialogListener {
        fun onDialogSaveEvent(newDeviceName: String)
        fun onDialogCloseEvent()
        fun onDialogToastEvent(message: String)
    }

    init {
        this.mListener = listener
        this.deviceName = _deviceName
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_device_name)

        // This handler is installed before the requestFocus call below, so the focus gained there
        // already triggers it. On gaining focus it asks for the keyboard on the main thread, then
        // asks again 100 ms later. Losing focus does nothing.
        findViewById<EditText>(R.id.tenth_edit_text).setOnFocusChangeListener { view, hasFocus ->
            Log.e(TAG, "포커스 이벤트 진입")
            if (hasFocus) {
                Log.e(TAG, "포커스 이벤트 hasFocus 진입")
                GlobalScope.async(Dispatchers.Main) {
                    showInputMethod(view)
                    delay(100)
                    showInputMethod(view)
                }
            }
        }

        findViewById<EditText>(R.id.tenth_edit_text).requestFocus()

        // Copies every change in the field into eighth_zpl. It is added before the setText calls
        // at the end of onCreate, so the initial setText also passes through it.
        findViewById<EditText>(R.id.tenth_edit_text).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                findViewById<TextView>(R.id.eighth_zpl).text = p0.toString()
            }
        })

        Log.e(TAG, "다이얼로그 진입!")

        // If either button is missing from the layout, the exception is swallowed and neither
        // button gets a handler.
        try {
            findViewById<Button>(R.id.closeButton).setOnClickListener(mClickListener)
            findViewById<Button>(R.id.saveButton).setOnClickListener(mClickListener)
        } catch (e: NullPointerException) {

        }

        this.encapsulate = false

        findViewById<TextView>(R.id.fifth_zpl).setText(deviceName)
        findViewById<TextView>(R.id.eighth_zpl).setText(deviceName)
        findViewById<EditText>(R.id.tenth_edit_text).setText(deviceName)
    }

    /**
     * Hides the keyboard first, while a focused view still exists, and then reports to the
     * listener and dismisses. Save passes the field text as typed, even when it is empty. A view
     * with any other id does nothing.
     */
    private var mClickListener: View.OnClickListener = View.OnClickListener { v ->
        hideSoftKeyboard()
        when (v!!.id) {
            R.id.saveButton -> {
                val newDeviceName = findViewById<EditText>(R.id.tenth_edit_text).text.toString()
                mListener.onDialogSaveEvent(newDeviceName)
                dismiss()
            }
            R.id.closeButton -> {
                mListener.onDialogCloseEvent()
                dismiss()
            }
        }
    }

    /**
     * Does nothing when no view in the dialog has focus, because the window token comes from the
     * focused view.
     */
    fun hideSoftKeyboard() {
        if (currentFocus != null) {
            val inputMethodManager = window!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    /**
     * Clears both window flags so the dialog window can take focus and show the input method.
     * SHOW_IMPLICIT marks the request as one the user did not ask for directly.
     */
    fun showInputMethod(view: View) {
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        val imm = window!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    // Base64 String을 Bitmap으로 변환!
    private fun base64ToBitmap(b64: String): Bitmap {
        // Malformed Base64 makes decode throw IllegalArgumentException. Bytes that are not an
        // image give no bitmap from BitmapFactory.
        val imageAsBytes = Base64.decode(b64.toByteArray(), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
    }
}
