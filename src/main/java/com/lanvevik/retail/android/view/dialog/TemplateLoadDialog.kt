/*
 * A dialog that lists stored templates from ZplViewModel in a RecyclerView and lets the user pick
 * one to load. onCreate wires the buttons, binds an adapter to arrayListDb, and fetches all
 * templates on an IO coroutine. It then appends them and refreshes the adapter on Main. Tapping a
 * row reaches onTemplateZplDbBodyTouch through the adapter, which records selectedItem and flags
 * the row whose id matches. Load forwards selectedItem to the listener and close reports false,
 * and both then dismiss the dialog.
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

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.room.entity.ZplEntity
import com.lanvevik.retail.android.view.adapter.TemplateDbAdapter
import com.lanvevik.retail.android.viewmodel.ZplViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class TemplateLoadDialog(_context: Context, viewModel: ZplViewModel ,listener: TemplateLoadDialogListener)
    : AlertDialog(_context), TemplateDbAdapter.ListBtnClickListener {

    /**
     * Last touched template, which stays null until a row is touched; that null is what the load
     * button forwards.
     */
    var selectedItem: ZplEntity? = null
    private var mListener: TemplateLoadDialogListener = listener
    private val TAG = javaClass.simpleName
    lateinit var templateDbAdapter : TemplateDbAdapter
    private val __context = _context
    private val _viewModel = viewModel
    /**
     * Handed to the adapter when it is created but filled only later, after the IO load, which is
     * followed by notifyDataSetChanged.
     */
    val arrayListDb = ArrayList<ZplEntity>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_template_load)

        try {
            findViewById<Button>(R.id.dialog_template_seventh_close_button).setOnClickListener(mClickListener)
            findViewById<Button>(R.id.dialog_template_eighth_load_button).setOnClickListener(mClickListener)
        } catch (e: NullPointerException) {
        }

        val rvEmployee = findViewById<RecyclerView>(R.id.dialog_template_fifth_recycler_view)
        // The dialog passes itself as the adapter's ListBtnClickListener, so row touches arrive in
        // onTemplateZplDbBodyTouch.
        templateDbAdapter = TemplateDbAdapter(__context as Context, arrayListDb, this)

        findViewById<RecyclerView>(R.id.dialog_template_fifth_recycler_view).layoutManager =
            LinearLayoutManager(__context, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.dialog_template_fifth_recycler_view).adapter = templateDbAdapter

        // The templates are read on IO, off the main thread; the list and the adapter refresh
        // change together on Main.
        GlobalScope.async(Dispatchers.IO) {
            Log.e(TAG,"tempList 갯수 불러오기 전")
            val tempList = _viewModel.getAllZplPlain()!!
            Log.e(TAG,"tempList 갯수: ${tempList.size}")
            GlobalScope.async(Dispatchers.Main) {
                arrayListDb.addAll(tempList)
                templateDbAdapter.notifyDataSetChanged()
            }
        }

    }

    private val mClickListener = View.OnClickListener {
        hideSoftKeyboard()
        when (it.id) {
            R.id.dialog_template_seventh_close_button -> {
                // Close always reports isSaving as false to the listener.
                mListener.onDialogCloseEvent(false)
                dismiss()
            }
            R.id.dialog_template_eighth_load_button -> {
                // No check is made here, so the listener receives null when no row has been
                // touched.
                mListener.onDialogLoadEventWithId(selectedItem)
                dismiss()
            }

        }
    }

    override fun onTemplateZplDbBodyTouch(zplEntity: ZplEntity?) {
        this.selectedItem = zplEntity

        // Every row is revisited so that only rows whose id equals the touched entity's id end up
        // flagged. For example, rows with ids 3, 7 and 9 and a touch on 7 give false, true, false.
        for(i in 0 .. this.arrayListDb.lastIndex){
            this.arrayListDb[i].isSelected = arrayListDb[i].id == zplEntity!!.id
        }

        // The refresh is dispatched to Main so that all rows redraw on the UI thread with the new
        // flags.
        GlobalScope.async(kotlinx.coroutines.Dispatchers.Main) {
            templateDbAdapter.notifyDataSetChanged()
        }
    }

    // 키보드 내리기
    fun hideSoftKeyboard() {
        // Does nothing when no view in the dialog has focus; otherwise it closes the keyboard tied
        // to the focused view's window.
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
        // The keyboard is requested implicitly, so the system may decline to show it.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Uses standard Base64 decoding with DEFAULT flags, then decodes all the decoded bytes into a
     * Bitmap.
     */
    private fun base64ToBitmap(b64: String): Bitmap {
        val imageAsBytes = Base64.decode(b64.toByteArray(), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
    }

    /**
     * The host implements these callbacks. Load receives the chosen entity or null, and close
     * receives the isSaving flag.
     */
    interface TemplateLoadDialogListener {

        fun onDialogLoadEventWithId(selectedItem: ZplEntity?)
        fun onDialogCloseEvent(isSaving: Boolean)
    }
}
