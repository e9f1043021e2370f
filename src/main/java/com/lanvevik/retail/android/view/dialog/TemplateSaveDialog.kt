/*
 * Shows a dialog that saves a ZPL template in one of two modes, chosen by isLoadedFromFile: typing
 * a name, or picking an existing slot from a list. onCreate wires the buttons and attaches
 * TemplateDbAdapter to the shared arrayListDb. It also shows the widgets for the current mode and
 * fetches templates from the view model on the IO dispatcher, then appends them on Main. Row
 * touches come back through onTemplateZplDbBodyTouch, which records selectedItem. Save then
 * reports either the typed name or that item's id to TemplateSaveDialogListener and dismisses.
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
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.room.entity.ZplEntity
import com.lanvevik.retail.android.view.adapter.TemplateDbAdapter
import com.lanvevik.retail.android.viewmodel.ZplViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * isLoadedFromFile must be non-null by the time onCreate or a Save click runs, because both unwrap
 * it with !!. The dialog itself is handed to the adapter as its row click listener.
 */
class TemplateSaveDialog(
        private val __context: Context,
        private val isLoadedFromFile: Boolean?,
        private val _viewModel: ZplViewModel,
        private var mListener: TemplateSaveDialogListener)
    : AlertDialog(__context), TemplateDbAdapter.ListBtnClickListener {
    private val TAG = javaClass.simpleName
    /**
     * Created in onCreate. The touch callback and the coroutines launched there all use it, so
     * none of them may run before onCreate.
     */
    lateinit var templateDbAdapter: TemplateDbAdapter
    /**
     * Null until a row is touched. The slot-mode Save reads it.
     */
    var selectedItem: ZplEntity? = null
    /**
     * The adapter is built on this same list object, so filling it and calling
     * notifyDataSetChanged is how rows appear.
     */
    val arrayListDb = arrayListOf<ZplEntity>()

    /**
     * Slot saves go to onDialogSaveEventWithId and named saves go to onDialogSaveEvent. The close
     * button here only ever reports onDialogCloseEvent(false).
     */
    interface TemplateSaveDialogListener {
        fun onDialogSaveEventWithId(id: Int)
        fun onDialogSaveEvent(id: Int, variable: String?)
        fun onDialogCloseEvent(isSaving: Boolean)
    }

    /**
     * Records the touched row, then re-marks every row by id. With ids 3, 5 and 7 and a touch on
     * 5, only the middle row ends up selected. zplEntity must be non-null whenever the list has
     * rows, because of the !! in the loop. The redraw is posted to the main thread.
     */
    override fun onTemplateZplDbBodyTouch(zplEntity: ZplEntity?) {
        selectedItem = zplEntity
        // Only the touched slot stays marked as selected
        for(i in 0 .. arrayListDb.lastIndex)
            arrayListDb[i].isSelected = arrayListDb[i].id == zplEntity!!.id
        GlobalScope.async(Dispatchers.Main) {
            templateDbAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The keyboard is hidden first on every click, whichever button it was.
     */
    private val mClickListener = View.OnClickListener {
        hideSoftKeyboard()
        when (it.id) {
            R.id.dialog_template_eighth_close_button -> {
                mListener.onDialogCloseEvent(false)
                dismiss()
            }
            R.id.dialog_template_ninth_save_button -> {
                // A named save always passes id 0. A slot save needs a row to have been touched
                // first; until then Save does nothing.
                if (isLoadedFromFile!!) {
                    val name = findViewById<EditText>(R.id.dialog_template_sixth).text.toString()
                    mListener.onDialogSaveEvent(0, name)
                }
                else {
                    val item = selectedItem ?: return@OnClickListener
                    mListener.onDialogSaveEventWithId(item.id)
                }
                dismiss()
        } }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_template_save)

        // If either button is absent, the NullPointerException is swallowed, and any listener not
        // yet set stays unset.
        try {
            findViewById<Button>(R.id.dialog_template_eighth_close_button).setOnClickListener(mClickListener)
            findViewById<Button>(R.id.dialog_template_ninth_save_button).setOnClickListener(mClickListener)
        } catch (e: NullPointerException) {}

        templateDbAdapter = TemplateDbAdapter(__context, arrayListDb, this)

        findViewById<RecyclerView>(R.id.dialog_template_fifth_recycler_view).also {
            it.layoutManager = LinearLayoutManager(__context, RecyclerView.VERTICAL, false)
        }
        findViewById<RecyclerView>(R.id.dialog_template_fifth_recycler_view).adapter = templateDbAdapter

        // A file-loaded template asks for a name; otherwise an existing slot is picked
        GlobalScope.async(Dispatchers.Main) {
            // This block is posted through Dispatchers.Main, so the title and visibility switch
            // take effect after onCreate returns.
            if (isLoadedFromFile!!) {
                findViewById<TextView>(R.id.dialog_template_second_title).text = "Please enter the name of ZPL code."
                findViewById<RecyclerView>(R.id.dialog_template_fifth_recycler_view).visibility = View.GONE
                findViewById<EditText>(R.id.dialog_template_sixth).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.dialog_template_second_title).text = "Please select the slot to save."
                findViewById<RecyclerView>(R.id.dialog_template_fifth_recycler_view).visibility = View.VISIBLE
                findViewById<EditText>(R.id.dialog_template_sixth).visibility = View.GONE
            }
        }

        // Gaining focus opens the soft keyboard, and the requestFocus below fires this listener
        // straight away.
        findViewById<EditText>(R.id.dialog_template_sixth).onFocusChangeListener = View.OnFocusChangeListener { view, b -> if(b) showInputMethod(view) }
        findViewById<EditText>(R.id.dialog_template_sixth).requestFocus()

        // The stored templates are read off the main thread, and getAllZplPlain must not return
        // null. The list is filled and the adapter is notified back on Main.
        GlobalScope.async(Dispatchers.IO) {
            Log.e(TAG, "tempList 갯수 불러오기 전")
            val tempList = _viewModel.getAllZplPlain()!!

            Log.e(TAG, "tempList 갯수: ${tempList.size}")

            GlobalScope.async(Dispatchers.Main) {
                // Rows are appended to whatever the list already holds.
                arrayListDb.addAll(tempList)
                templateDbAdapter.notifyDataSetChanged()
            }
        }

    }
    /**
     * Decodes standard Base64 of the string's UTF-8 bytes into an image. Base64.decode throws
     * IllegalArgumentException on malformed input.
     */
    private fun base64ToBitmap(b64: String): Bitmap {
        val imageAsBytes = Base64.decode(b64.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
    }

    /**
     * Only acts when a view in the dialog has focus, and hides the keyboard for that view's window
     * token.
     */
    fun hideSoftKeyboard() {
        if (currentFocus != null) {
            (window!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    /**
     * Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the dialog window take focus and
     * host the soft keyboard for an EditText set through setContentView. SHOW_IMPLICIT then
     * requests the keyboard for the given view.
     */
    fun showInputMethod(view: View) {
        with(window!!) {
            clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
