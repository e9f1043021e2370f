/*
 * Lets the user edit a ZPL code snippet in a dialog. The current code fills an edit field and two
 * text views, and each change to the field is copied into one of those views as a preview.
 * onCreate gives the field focus, and focusing the field brings up the soft keyboard. Save checks
 * the text before passing it to the InjectingZplCodeDialogListener. Empty text, or text that
 * starts with ^ or ~, is saved and closes the dialog; any other text fires the toast callback and
 * leaves the dialog open for correction. Close reports the cancel and dismisses.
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

class InjectingZplCodeDialog(_context: Context, listener: InjectingZplCodeDialogListener, _injectingZplCode: String) : AlertDialog(_context) {

    private val TAG = javaClass.simpleName
    private var mListener: InjectingZplCodeDialogListener
    val injectingZplCode: String

    /**
     * Starts true and is set to false in onCreate, after the button handlers are attached. Nothing
     * in this class reads it.
     */
    var encapsulate: Boolean = true

    /**
     * onDialogToastEvent is the path for telling the user that a save was rejected. The dialog
     * does not show that message itself.
     */
    interface InjectingZplCodeDialogListener {
        fun onDialogSaveEvent(newZplCode: String)
        fun onDialogCloseEvent()
        fun onDialogToastEvent(message: String)
    }

    init {
        this.mListener = listener
        this.injectingZplCode = _injectingZplCode
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_injecting_zpl_code)

        // This handler is installed before the requestFocus call below, so the initial focus
        // already shows the keyboard. It asks once on the main thread and once more 100 ms later.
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

        // Copies each change into eighth_zpl. It is added before the final setText calls, so the
        // initial value goes through it as well.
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

        // A button missing from the layout causes an exception that is swallowed here, and then
        // neither button responds.
        try {
            findViewById<Button>(R.id.closeButton).setOnClickListener(mClickListener)
            findViewById<Button>(R.id.saveButton).setOnClickListener(mClickListener)
        } catch (e: NullPointerException) {

        }

        this.encapsulate = false

        findViewById<TextView>(R.id.fifth_zpl).setText(injectingZplCode)
        findViewById<TextView>(R.id.eighth_zpl).setText(injectingZplCode)
        findViewById<EditText>(R.id.tenth_edit_text).setText(injectingZplCode)
    }

    /**
     * Hides the keyboard before any other step, for both buttons. Other view ids are ignored.
     */
    private var mClickListener: View.OnClickListener = View.OnClickListener { v ->
        hideSoftKeyboard()
        when (v!!.id) {
            R.id.saveButton -> {
                val newInjectingZplCode = findViewById<EditText>(R.id.tenth_edit_text).text.toString()

                // Empty text skips the format check and is saved as it is, so the stored code can
                // be cleared.
                if (newInjectingZplCode != "") {
                    // Only the first character is checked. "^XA" and "~JA" pass, while "XA" or "
                    // ^XA" with a leading space fails. On failure only the toast callback runs:
                    // nothing is saved and the dialog stays open.
                    if (!newInjectingZplCode.startsWith("^") && !newInjectingZplCode.startsWith("~")) {
                        mListener.onDialogToastEvent("Please check the ZPL code format.")
                    } else {
                        mListener.onDialogSaveEvent(newInjectingZplCode)
                        dismiss()
                    }
                } else {
                    // This branch is reached only with empty text.
                    mListener.onDialogSaveEvent(newInjectingZplCode)
                    dismiss()
                }
            }
            R.id.closeButton -> {
                mListener.onDialogCloseEvent()
                dismiss()
            }
        }
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    fun hideSoftKeyboard() {
        if (currentFocus != null) {
            val inputMethodManager = window!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    /**
     * Clears the not-focusable and alternate-input flags so the dialog window can receive the
     * keyboard. SHOW_IMPLICIT marks the request as one the user did not ask for directly.
     */
    fun showInputMethod(view: View) {
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        val imm = window!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    // Base64 String을 Bitmap으로 변환!
    private fun base64ToBitmap(b64: String): Bitmap {
        // Invalid Base64 makes decode throw IllegalArgumentException. Decoded bytes that are not
        // an image give no bitmap.
        val imageAsBytes = Base64.decode(b64.toByteArray(), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
    }
}
