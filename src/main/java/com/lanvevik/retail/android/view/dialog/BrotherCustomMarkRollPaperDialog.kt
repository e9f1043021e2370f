package com.lanvevik.retail.android.view.dialog

import android.content.Context
import android.os.Bundle
import com.lanvevik.retail.android.databinding.DialogBrotherCustomMarkRollPaperBinding

/**
 * Custom roll paper with black marks for Brother printers: width, height between marks, the four
 * margins, and where the mark starts and how high it is, in mm. The mark must lie within the height.
 */
class BrotherCustomMarkRollPaperDialog(_context: Context, listener: BrotherCustomMarkRollPaperDialogListener) :
    BrotherCustomPaperDialog(_context, listener, "MARK_ROLL") {

    interface BrotherCustomMarkRollPaperDialogListener : Listener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogBrotherCustomMarkRollPaperBinding.inflate(layoutInflater)
        setUp(binding.root, binding.closeButton, binding.saveButton, sizes(binding.spinnerPaperWidth, binding.spinnerPaperHeight,
            binding.spinnerPaperLeftMargin, binding.spinnerPaperRightMargin, binding.spinnerPaperTopMargin,
            binding.spinnerPaperBottomMargin) + listOf(
            Size(binding.spinnerPaperMarkPosition, MARK_POSITION, MARGINS, 0),
            Size(binding.spinnerPaperMarkHeight, MARK_HEIGHT, 1..10, 3)))
    }

    override fun check(v: Map<String, Int>) = super.check(v)
        ?: if (v.getValue(MARK_POSITION) + v.getValue(MARK_HEIGHT) > v.getValue(LENGTH)) "The mark must lie within the paper height." else null

    override fun name(v: Map<String, Int>) = "Mark Roll ${v[WIDTH]} x ${v[LENGTH]} mm"
}
