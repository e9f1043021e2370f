package com.lanvevik.retail.android.view.dialog

import android.content.Context
import android.os.Bundle
import com.lanvevik.retail.android.databinding.DialogBrotherCustomDieCutPaperBinding

/**
 * Custom die-cut labels for Brother printers: label width and height, the four margins and the label
 * pitch (label height plus the gap to the next label), in mm. The pitch may not be below the height.
 */
class BrotherCustomDieCutPaperDialog(_context: Context, listener: BrotherCustomDieCutPaperDialogListener) :
    BrotherCustomPaperDialog(_context, listener, "DIE_CUT") {

    interface BrotherCustomDieCutPaperDialogListener : Listener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogBrotherCustomDieCutPaperBinding.inflate(layoutInflater)
        setUp(binding.root, binding.closeButton, binding.saveButton, sizes(binding.spinnerPaperWidth, binding.spinnerPaperHeight,
            binding.spinnerPaperLeftMargin, binding.spinnerPaperRightMargin, binding.spinnerPaperTopMargin,
            binding.spinnerPaperBottomMargin) + listOf(
            Size(binding.spinnerPaperPitch, PITCH, LENGTHS, 43)))
    }

    override fun check(v: Map<String, Int>) = super.check(v)
        ?: if (v.getValue(PITCH) < v.getValue(LENGTH)) "The label pitch must not be shorter than the label height." else null

    override fun name(v: Map<String, Int>) = "Die Cut ${v[WIDTH]} x ${v[LENGTH]} mm"
}
