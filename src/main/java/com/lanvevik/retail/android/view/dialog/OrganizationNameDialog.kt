/*
 * A dialog that asks the user for an organization name and hands the result to a listener. On
 * creation it inflates its layout, focuses the text field and, each time that field gains focus,
 * asks for the soft keyboard twice on the main thread, 100 ms apart. The close and save buttons
 * share one click listener that first hides the keyboard. Close notifies the listener and
 * dismisses the dialog, while save passes the typed text and the dialog itself without dismissing,
 * so the listener decides when it closes.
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
import android.widget.EditText

import com.lanvevik.retail.android.R

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class OrganizationNameDialog(
    _context: Context, listener : OrganizationNameDialogListener
) : AlertDialog(_context) {
    private val TAG = javaClass.simpleName
    private var mListener: OrganizationNameDialogListener = listener
    var encapsulate = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_organization_name)

        // The focus listener is attached before requestFocus below, so the initial focus already
        // triggers the keyboard request.
        findViewById<EditText>(R.id.tenth_edit_text).setOnFocusChangeListener { view, hasFocus ->
            Log.e(TAG, "포커스 이벤트 진입")
            if(hasFocus){
                Log.e(TAG, "포커스 이벤트 hasFocus 진입")
                // Runs on the Main dispatcher because showInputMethod touches the dialog window
                // and the input method manager.
                GlobalScope.async(kotlinx.coroutines.Dispatchers.Main) {
                    // 키보드를 요청한 뒤 약간의 딜레이 후 한번 더 요청
                    showInputMethod(view)
                    delay(100)
                    showInputMethod(view)
                }
            }
        }

        findViewById<EditText>(R.id.tenth_edit_text).requestFocus()

        Log.e(TAG, "다이얼로그 진입!")
        try {
            findViewById<Button>(R.id.closeButton).setOnClickListener(mClickListener)
            findViewById<Button>(R.id.saveButton).setOnClickListener(mClickListener)
        } catch (e: NullPointerException) {
        }
        // The flag starts true at construction and turns false only once onCreate has finished
        // wiring the views.
        encapsulate = false
    }
    /**
     * Both buttons share this listener and are told apart by view id, and the keyboard is hidden
     * whichever one is pressed.
     */
    private val mClickListener = View.OnClickListener {
        hideSoftKeyboard()
        when (it.id) {
            R.id.closeButton -> {
                mListener.onDialogCloseEvent()
                dismiss()
            }
            R.id.saveButton -> {
                val editText = findViewById<EditText>(R.id.tenth_edit_text)
                val text = editText.text.toString()
                // The dialog stays open here, and passing this lets the listener dismiss it once
                // it is done with the name.
                mListener.onDialogSaveEvent(text, this)
            }
        }
    }
    // 키보드 내리기
    fun hideSoftKeyboard() {
        // Nothing happens unless some view has focus, because the window token used to hide the
        // keyboard comes from that focused view.
        if (currentFocus != null) {
            val inputMethodManager = window!!.context
                .getSystemService(Context.INPUT_METHOD_SERVICE)as InputMethodManager
            inputMethodManager!!.hideSoftInputFromWindow(
                currentFocus!!.windowToken, 0
            )
        }

    }
    // 키보드 올리기
    fun showInputMethod(view:View){
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) // 윈도우에 포커스가 비활성화 되어 있는 속성을 해제
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM) // 윈도우에 포커스가 비활성화 되어 있는 속성을 해제 2

        // 키보드 표시 요청
        val imm =
            window!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT is an implicit request that the system may ignore, which is why the focus
        // listener calls this twice.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Decodes the text as Base64 with the DEFAULT flags, then decodes the whole resulting byte
     * array as an image.
     */
    private fun base64ToBitmap(b64: String): Bitmap {
        val imageAsBytes = Base64.decode(b64.toByteArray(), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
    }

    /**
     * The save callback receives the dialog instance so the host can dismiss it, while close
     * carries no data.
     */
    interface OrganizationNameDialogListener {

        fun onDialogSaveEvent(organizationName: String, organizationNameDialog: OrganizationNameDialog)
        fun onDialogCloseEvent()
    }

}
