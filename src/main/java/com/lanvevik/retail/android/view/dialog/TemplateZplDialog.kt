/*
 * Shows a dialog where the user edits one text value and reports the result through
 * TemplateZplDialogListener. The value is passed to the constructor and fills the dialog when it
 * is created. Both buttons share one click listener, and the edit field takes focus, which raises
 * the soft keyboard. Save reads the field back into _variable and passes it on with the
 * constructor id. Close reports false, and both buttons hide the keyboard and dismiss.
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

class TemplateZplDialog constructor(_context: Context,
                                    listener: TemplateZplDialogListener,
                                    id: Int,
                                    variable: String): AlertDialog(_context) {
    /**
     * Holds the starting text. The save button overwrites it with the field's contents before the
     * listener is called.
     */
    var _variable: String = variable
    private val TAG = javaClass.simpleName
    private var mListener: TemplateZplDialogListener = listener

    interface TemplateZplDialogListener {
        fun onDialogCloseEvent(isSaving: Boolean)
        fun onDialogSaveEvent(id: Int, variable: String)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_template_var)

        // One string fills both the edit field and the title, so the title keeps the starting
        // value while the field is edited.
        findViewById<EditText>(R.id.dialog_template_fifth)!!.setText(_variable)
        findViewById<TextView>(R.id.dialog_template_third_title)!!.text = _variable

        // If a button is missing from the layout, the !! throws NullPointerException and the
        // dialog still opens. A missing close button also leaves the save button unwired, because
        // its line is never reached.
        try {
            findViewById<Button>(R.id.dialog_template_seventh_close_button)!!.setOnClickListener(mClickListener)
            findViewById<Button>(R.id.dialog_template_seventh_save_button)!!.setOnClickListener(mClickListener)
        } catch (e: NullPointerException) {
            // 버튼을 찾지 못하면 무시
        }

        // This is set before requestFocus below, so the first focus already raises the keyboard.
        findViewById<EditText>(R.id.dialog_template_fifth)!!.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showInputMethod(v)
            }
        }

        findViewById<EditText>(R.id.dialog_template_fifth)!!.requestFocus()
    }

    /**
     * 키패드 내리기
     */
    fun hideSoftKeyboard() {
        if (currentFocus != null) {
            val window = window
            val wic: InputMethodManager = window!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            wic.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    /**
     * 받은 텍스트뷰, 에딧텍스트에 따라 키패드 띄우기
     */
    fun showInputMethod(view: View) {
        val window = window
        // Clearing these flags lets the window take focus and connect to the input method, so that
        // showSoftInput can take effect.
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        val wic = window.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        wic.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Dialog OnClick Listener
     */
    private var mClickListener = View.OnClickListener { view ->
        hideSoftKeyboard()
        // Property initializers run at construction, so this listener already exists when onCreate
        // attaches it. The keyboard is hidden for every click, and any other view id does nothing
        // more.
        when (view.id) {
            R.id.dialog_template_seventh_save_button -> {
                // The id here is the constructor argument, which this initializer captures.
                _variable = findViewById<EditText>(R.id.dialog_template_fifth)!!.text.toString()
                mListener.onDialogSaveEvent(id, _variable)
                dismiss()
            }
            R.id.dialog_template_seventh_close_button -> {
                // Close always reports false as isSaving.
                mListener.onDialogCloseEvent(false)
                dismiss()
            }
        }
    }

    /**
     * Base64를 Bitmap 으로 반환
     */
    private fun base64ToBitmap (b64: String): Bitmap {
        val imageAsBytes = Base64.decode(b64.toByteArray(), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
    }

}
