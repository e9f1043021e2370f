package com.lanvevik.retail.android.view.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import androidx.appcompat.widget.AppCompatSpinner
import androidx.preference.PreferenceManager

/**
 * Base of the Brother custom paper dialogs (roll, mark roll, die cut). Every size is a whole number
 * of millimetres picked from a spinner, so no value leaves its range; each spinner starts at the
 * stored value. Save checks that the sizes fit together: a size that does not fit is told through
 * onDialogToastEvent and the dialog stays open; otherwise the paper type and sizes go to the default
 * SharedPreferences (read by the Brother print job) and the paper's name to onDialogSaveEvent.
 */
abstract class BrotherCustomPaperDialog(_context: Context, private val mListener: Listener, private val paperType: String) :
    AlertDialog(_context) {

    interface Listener {
        fun onDialogSaveEvent(newDeviceName: String)
        fun onDialogCloseEvent()
        fun onDialogToastEvent(message: String)
    }

    /** One spinner of the dialog: the preference [key] it is stored under and its millimetre [range]. */
    protected class Size(val spinner: AppCompatSpinner, val key: String, val range: IntRange, val default: Int)

    companion object {
        const val TYPE = "customPaperType"
        const val WIDTH = "customPaperTapeWidth"
        const val LENGTH = "customPaperTapeLength"
        const val LEFT = "customPaperLeftMargin"
        const val RIGHT = "customPaperRightMargin"
        const val TOP = "customPaperTopMargin"
        const val BOTTOM = "customPaperBottomMargin"
        const val PITCH = "customPaperLabelPitch"
        const val MARK_POSITION = "customPaperMarkPosition"
        const val MARK_HEIGHT = "customPaperMarkHeight"

        // Paper from 10 mm up to the 118 mm of the widest Brother mobile printers; margins up to 20 mm.
        val WIDTHS = 10..118
        val LENGTHS = 10..300
        val MARGINS = 0..20
    }

    /** The paper's name, shown on the custom setting button. */
    protected abstract fun name(v: Map<String, Int>): String

    /** The margins must leave room on the paper; null when the sizes fit. */
    protected open fun check(v: Map<String, Int>): String? = when {
        v.getValue(LEFT) + v.getValue(RIGHT) >= v.getValue(WIDTH) -> "The left and right margins must be narrower than the paper width."
        LENGTH in v && v.getValue(TOP) + v.getValue(BOTTOM) >= v.getValue(LENGTH) ->
            "The top and bottom margins must be shorter than the paper height."
        else -> null
    }

    /** The width and margin spinners every paper has, and the height and bottom margin of a paper with labels. */
    protected fun sizes(width: AppCompatSpinner, height: AppCompatSpinner?, left: AppCompatSpinner, right: AppCompatSpinner,
                        top: AppCompatSpinner, bottom: AppCompatSpinner?) = listOfNotNull(
        Size(width, WIDTH, WIDTHS, 58),
        height?.let { Size(it, LENGTH, LENGTHS, 40) },
        Size(left, LEFT, MARGINS, 0),
        Size(right, RIGHT, MARGINS, 0),
        Size(top, TOP, MARGINS, 0),
        bottom?.let { Size(it, BOTTOM, MARGINS, 0) })

    protected fun setUp(root: View, closeButton: Button, saveButton: Button, sizes: List<Size>) {
        setContentView(root)
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        for (size in sizes) {
            size.spinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, size.range.toList())
            val stored = sharedPreferences.getString(size.key, null)?.toIntOrNull() ?: size.default
            size.spinner.setSelection(stored.coerceIn(size.range) - size.range.first)
        }
        closeButton.setOnClickListener {
            mListener.onDialogCloseEvent()
            dismiss()
        }
        saveButton.setOnClickListener {
            val values = sizes.associate { it.key to it.range.first + it.spinner.selectedItemPosition }
            val problem = check(values)
            if (problem != null) {
                mListener.onDialogToastEvent(problem)
            } else {
                val editor = sharedPreferences.edit().putString(TYPE, paperType)
                values.forEach { (key, value) -> editor.putString(key, value.toString()) }
                editor.apply()
                mListener.onDialogSaveEvent(name(values))
                dismiss()
            }
        }
    }
}
