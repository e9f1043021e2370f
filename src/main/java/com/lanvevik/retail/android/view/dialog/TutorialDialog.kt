/*
 * Shows a tutorial dialog with a single close button. The button notifies TutorialDialogListener
 * and then dismisses the dialog. onCreate inflates the layout, wires the button and clears
 * encapsulate. As a result, encapsulate reads true until onCreate has run and false afterwards.
 */
package com.lanvevik.retail.android.view.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button

import com.lanvevik.retail.android.R

class TutorialDialog constructor(_context: Context,
                                 listener: TutorialDialogListener) : AlertDialog(_context) {
    val __context = _context
    private val TAG = javaClass.simpleName
    private var mListener: TutorialDialogListener = listener
    var encapsulate = true

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_tutorial)

        Log.e(TAG, "다이얼로그 진입!")

        // If the layout has no close button, the exception is caught here and no button ever calls
        // the listener.
        try {
            findViewById<Button>(R.id.tutorial_close_button)!!.setOnClickListener(mClickListener)
        } catch (e: NullPointerException) {
            // 버튼을 찾지 못하면 무시
        }

        encapsulate = false
    }

    /**
     * Dialog OnClick Listener
     */
    private var mClickListener = View.OnClickListener { view ->
        hideSoftKeyboard()
        // The keyboard is hidden before the id is checked. Only the close button id leads to the
        // callback and dismissal.
        when (view.id) {
            R.id.tutorial_close_button -> {
                mListener.onDialogCloseEvent()
                dismiss()
            }
        }
    }

    interface TutorialDialogListener {
        fun onDialogCloseEvent()
    }

    /**
     * 키패드 내리기
     */
    fun hideSoftKeyboard() {
        // With no focused view there is no window token to pass, so the method does nothing.
        if (currentFocus != null) {
            val window = window
            val wic: InputMethodManager = window!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            wic.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }


}
