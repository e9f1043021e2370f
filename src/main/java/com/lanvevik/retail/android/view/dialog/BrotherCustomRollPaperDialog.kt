/*
 * Passes null for the height and bottom margin, so sizes() leaves them out and no height is
 * stored. The base check then skips its top-and-bottom test because LENGTH is not in the map. Only
 * left plus right must stay below the width.
 */
package com.lanvevik.retail.android.view.dialog

import android.content.Context
import android.os.Bundle
import com.lanvevik.retail.android.databinding.DialogBrotherCustomRollPaperBinding

/**
 * Custom roll paper for Brother printers: width and left, right and top margins, in mm.
 */
class BrotherCustomRollPaperDialog(_context: Context, listener: BrotherCustomRollPaperDialogListener) :
    BrotherCustomPaperDialog(_context, listener, "ROLL") {

    interface BrotherCustomRollPaperDialogListener : Listener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogBrotherCustomRollPaperBinding.inflate(layoutInflater)
        setUp(binding.root, binding.closeButton, binding.saveButton, sizes(binding.spinnerPaperWidth, null,
            binding.spinnerPaperLeftMargin, binding.spinnerPaperRightMargin, binding.spinnerPaperTopMargin, null))
    }

    /**
     * A chosen width of 58 mm gives the button text "Roll 58 mm".
     */
    override fun name(v: Map<String, Int>) = "Roll ${v[WIDTH]} mm"
}
