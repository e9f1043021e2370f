/*
 * Shows a dialog with one text field and close and save buttons, and reports the user's choice to
 * a MacAddressDialogListener. When the field gains focus, the dialog asks for the soft keyboard
 * twice, once at once and once after a short delay. Both buttons share one click handler. It first
 * hides the keyboard, then either sends the close event or sends the field's text with the
 * constructor's origin value, and dismisses the dialog.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class MacAddressDialog(
        _context: Context,
        listener: MacAddressDialogListener,
        _origin: Int):
        AlertDialog(_context)
{

    /**
     * Returned unchanged with every save event, so the listener can tell which caller opened this
     * dialog.
     */
    val origin: Int = _origin
    private val TAG: String = this.javaClass.simpleName
    private var mListener: MacAddressDialogListener = listener
    /**
     * Starts true and is set to false only as the last step of onCreate, after the views and
     * listeners are set up.
     */
    var encapsulate: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_mac_address)

        // The focus listener is attached before the requestFocus call below, so the initial focus
        // already triggers the keyboard request.
        findViewById<EditText>(R.id.fourth_edit_text).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            Log.e(TAG, "포커스 이벤트 진입")
            if (hasFocus) {
                Log.e(TAG, "포커스 이벤트 hasFocus 진입")
                // 포커스 직후와 잠시 뒤에 한 번 더 키보드 표시 요청.
                GlobalScope.async(Dispatchers.Main) {
                    showInputMethod(v)
                    delay(100)
                    showInputMethod(v)
                }
            }
        }
        findViewById<EditText>(R.id.fourth_edit_text).requestFocus()

        // 각종 버튼들의 클릭 리스너 등록.
        Log.e(TAG, "다이얼로그 진입!")
        try {
            findViewById<Button>(R.id.closeButton).setOnClickListener(mClickListener)
            findViewById<Button>(R.id.saveButton).setOnClickListener(mClickListener)
        }catch (exception: NullPointerException) {
        }

        encapsulate = false
    }

    /**
     * 리스너, 버튼 클릭 핸들러
     */
    private val mClickListener = View.OnClickListener {
        // Runs for any clicked view, so the keyboard is hidden before the dialog is dismissed.
        hideSoftKeyboard()
        when (it.id) {

            // 닫기 버튼 클릭
            R.id.closeButton -> {
                mListener.onDialogCloseEvent()
                dismiss()
            }
            // 저장 버튼 클릭
            R.id.saveButton -> {
                // The text is passed on as typed, with no trimming or format check, so an empty
                // field yields an empty string.
                val fourthString = findViewById<EditText>(R.id.fourth_edit_text).text.toString()
                    mListener.onDialogSaveEvent(fourthString, origin)
                    dismiss()
            }
        }
    }


     /**
     * 키보드 가리기.
     */
     fun hideSoftKeyboard() {
            // Does nothing when no view in the dialog has focus.
            currentFocus?.let {
                val inputMethodManager = window!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
            }
    }

    fun showInputMethod(view: View)
    {
        // Clearing both flags lets the dialog window take keyboard focus, so the showSoftInput
        // call below can open the keyboard.
        this.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        this.window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)

        val manager: InputMethodManager = this.window!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The value 1 equals InputMethodManager.SHOW_IMPLICIT, a request that is not forced.
        manager.showSoftInput(view, 1)

    }




    /**
     * base64 문자열을 Bitmap 이미지로 디코딩.
     */
    private fun base64ToBitmap(b64: String): Bitmap
    {
        // Base64.decode throws IllegalArgumentException when the input is not valid Base64.
        val imageAsBytes: ByteArray = Base64.decode(b64.toByteArray(), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
    }


    /**
     * MAC 주소 다이얼로그 리스너.
     */
    interface MacAddressDialogListener {
        /**
         * newDeviceName receives the text field's content, and origin receives the value given to
         * the constructor.
         */
        fun onDialogSaveEvent(newDeviceName: String, origin: Int)
        fun onDialogCloseEvent()
        fun onDialogToastEvent(message: String)
    }
}
