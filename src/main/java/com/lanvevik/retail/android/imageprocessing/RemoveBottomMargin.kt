package com.lanvevik.retail.android.imageprocessing

import android.graphics.Bitmap

class RemoveBottomMargin {
    private val TAG = this::class.java.simpleName
    private lateinit var original: Bitmap

    /**
     * Function to remove bottom margin from image
     * @param bitmap is the image bitmap where bottom margin will be removed
     * @param removeBottomLength is the number of pixel rows to cut off at the bottom
     * @return removed bottom margin image to Bitmap
     */
    fun removeBottomMargin(
        bitmap: Bitmap,
        removeBottomLength: Int
    ): Bitmap {
        original = bitmap
        // removeBottomLength must be less than the bitmap height, or createBitmap throws. Example:
        // height 100 and length 10 give height 90.
        val result = Bitmap.createBitmap(
            original.width,
            original.height - removeBottomLength,
            Bitmap.Config.ARGB_8888
        )
        for (x in 0 until original.width) {
            if (x >= 0 && x <= original.width - 1) {
                for (y in 0 until original.height - removeBottomLength) {
                    if (y >= 0 && y <= original.height - removeBottomLength - 1) {
                        // Pixels keep their coordinates, so only rows from the new height downward
                        // are dropped.
                        result.setPixel(x, y, original.getPixel(x, y))
                    }
                }
            }
        }
        return result
    }
}
