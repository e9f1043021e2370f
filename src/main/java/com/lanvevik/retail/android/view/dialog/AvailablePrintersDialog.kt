/*
 * Shows a dialog listing printer models in a RecyclerView. onCreate builds the adapter over a list
 * the dialog owns, attaches it to the recycler view, then starts a coroutine that loads models
 * from the view model on an IO thread. The list is changed and the adapter refreshed only on the
 * main thread. The adapter reports the close click back to this dialog, which tells its own
 * listener before dismissing. Keyboard and Base64 helpers act on the dialog's window.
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

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.view.adapter.AvailablePrintersAdapter
import com.lanvevik.retail.android.viewmodel.MainViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Serves as its adapter's click listener; mListener is told whenever the user closes the dialog.
 */
class AvailablePrintersDialog(_context: Context, private val mListener : AvailablePrintersDialogListener, viewModel: MainViewModel) : AlertDialog(_context),
    AvailablePrintersAdapter.AvailablePrintersAdapterClickListener {

    val __context = _context
    val _viewModel = viewModel
    private val TAG : String = AvailablePrintersDialog::class.java.simpleName

    /**
     * Assigned only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var availablePrintersAdapter : AvailablePrintersAdapter

    var encapsulate = true

    /**
     * The adapter keeps this same list, so rows added here appear only after notifyDataSetChanged
     * runs.
     */
    private var arrayListAvailablePrinter = ArrayList<AvailablePrinter>()

    interface AvailablePrintersDialogListener {
        fun onDialogCloseEvent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_available_printers)

        availablePrintersAdapter =
            AvailablePrintersAdapter(
                __context,
                arrayListAvailablePrinter,
                this
            )

        findViewById<RecyclerView>(R.id.recycler_view_available_printers).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view_available_printers).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_view_available_printers).adapter = availablePrintersAdapter

        Log.e(TAG, "다이얼로그 진입!")
        encapsulate = false
        // Fetches the models on an IO thread, then fills the rows and refreshes the adapter on the main thread.
        GlobalScope.launch (Dispatchers.IO){
            val allPrinterModel = _viewModel.getAllPrinterModel()
            val result = async(Dispatchers.Main) {


                // With 11 models the list is cleared and rebuilt as a title row, 11 model rows and
                // a blank trailing row, 13 in all; with 10 or fewer a single message row is
                // appended without clearing.
                if (allPrinterModel.count() > 10) {

                    arrayListAvailablePrinter.clear()

                    async(Dispatchers.Main) {
                        availablePrintersAdapter.notifyDataSetChanged()
                    }

                    // The title row keeps its text in the model field with an empty manufacturer.
                    arrayListAvailablePrinter.add(AvailablePrinter(manufacturer = "", printerModel = "Available Printers"))

                    for(value in allPrinterModel) {
                        Log.e(TAG, "사용 가능한 프린터 목록: ${value.manufacturer}, ${value.printerModel}")
                        arrayListAvailablePrinter.add(value)
                    }

                    arrayListAvailablePrinter.add(AvailablePrinter(manufacturer = "", printerModel = ""))

                    true
                } else {
                    arrayListAvailablePrinter.add(AvailablePrinter(manufacturer = "", printerModel = "Please sign in to get available printer list."))
                }

            }.await()
            // Both branches yield true, because ArrayList.add returns true, so the refresh runs in
            // either case.
            if (result) {
                async(Dispatchers.Main) {
                    availablePrintersAdapter.notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * The listener is notified before dismiss, while the dialog is still showing.
     */
    override fun onCloseClick() {
        mListener.onDialogCloseEvent()
        dismiss()
    }

    /**
     * Acts only when a view has focus; window!! throws if the dialog has no window.
     */
    fun hideSoftKeyboard() {
        if (this.currentFocus != null) {
            val imm = window!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(this.currentFocus!!.windowToken ,0)
        }
    }

    fun showInputMethod(view: View) {
        // Clearing these flags lets the window take focus and show the input method.
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        val imm = window!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input.
     */
    private fun base64ToBitmap(b64: String): Bitmap {
        val imageAsBytes = Base64.decode(b64.toByteArray(), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
    }
}
