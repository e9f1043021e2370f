/*
 * Shows a dialog for editing one variable value: the title and the text field both start with the
 * given value. Save reads the field back and Close discards the edit. The i passed in is returned
 * unchanged, together with the new text, through onDialogSaveEvent, so the listener can tell which
 * variable was edited. Both buttons hide the keyboard first and end with dismiss.
 */
package com.lanvevik.retail.android.view.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.lanvevik.retail.android.R

/**
 * i is used only by mClickListener's initializer, which is how Save can hand it back even though
 * it is not a property.
 */
class TemplateVarDialog(_context: Context,
                        private var mListener: TemplateVarDialogListener,
                        i: Int,
                        variable: String)
    : AlertDialog(_context) {
    /**
     * Holds the starting value until Save overwrites it with the field's text.
     */
    var _variable = variable
    private val TAG = javaClass.simpleName

    interface TemplateVarDialogListener {
        fun onDialogSaveEvent(id: Int, variable: String)
        fun onDialogCloseEvent(isSaving: Boolean)
    }

    private val mClickListener = View.OnClickListener {
        hideSoftKeyboard()
        when (it.id) {
            R.id.dialog_template_seventh_close_button -> {
                // Close always reports false and leaves _variable as it was.
                mListener.onDialogCloseEvent(false)
                dismiss()
            }
            R.id.dialog_template_seventh_save_button -> {
                // The edited text, possibly empty, replaces _variable before the listener is told.
                _variable = findViewById<EditText>(R.id.dialog_template_fifth).text.toString()
                mListener.onDialogSaveEvent(i, _variable)
                dismiss()
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_template_var)

        findViewById<EditText>(R.id.dialog_template_fifth).setText(_variable)
        // The title keeps showing the value the dialog was opened with while the field is being
        // edited.
        findViewById<TextView>(R.id.dialog_template_third_title).text = _variable
        // If either button is missing, the NullPointerException is swallowed, and any listener not
        // yet set stays unset.
        try {
            findViewById<Button>(R.id.dialog_template_seventh_close_button).setOnClickListener(mClickListener)
            findViewById<Button>(R.id.dialog_template_seventh_save_button).setOnClickListener(mClickListener)
        } catch (e: NullPointerException) {}

        // Focus opens the soft keyboard, so the requestFocus below shows it as soon as the dialog
        // is created.
        findViewById<EditText>(R.id.dialog_template_fifth).onFocusChangeListener = View.OnFocusChangeListener { view, b -> if(b) showInputMethod(view) }
        findViewById<EditText>(R.id.dialog_template_fifth).requestFocus()
    }

    /**
     * Base64.decode reads the UTF-8 bytes in DEFAULT mode and throws IllegalArgumentException on
     * malformed input.
     */
    private fun base64ToBitmap(b64: String): Bitmap {
        val imageAsBytes = Base64.decode(b64.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
    }

    /**
     * Does nothing when no view in the dialog holds focus.
     */
    fun hideSoftKeyboard() {
        if (currentFocus != null) {
            (window!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    /**
     * Both window flags are cleared so the dialog window can receive focus and the soft keyboard
     * can attach to the field.
     */
    fun showInputMethod(view: View) {
        with(window!!) {
            clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

}
