package com.lanvevik.retail.android.imageprocessing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

class RemoveMargin {
    private val TAG = this::class.java.simpleName
    private lateinit var original: Bitmap

    /**
     * Function to remove margin from image
     * @param bitmap is the image bitmap where margin will be removed
     * @param removeLength is the number of pixels to cut off on each side
     * @return removed margin image to Bitmap
     */
    fun removeMargin(bitmap: Bitmap, removeLength: Int): Bitmap {
        original = bitmap

        // Each side loses removeLength pixels, so twice removeLength must be under both width and
        // height, or createBitmap throws. Example: 100x50 with 5 gives 90x40.
        val result = Bitmap.createBitmap(
            original.width - removeLength * 2,
            original.height - removeLength * 2,
            Bitmap.Config.ARGB_8888
        )
        for (x in 0 until original.width) {
            if (x >= removeLength && x <= original.width - removeLength - 1) {
                for (y in 0 until original.height) {
                    if (y >= removeLength && y <= original.height - removeLength - 1) {
                        // Subtracting removeLength moves the kept area to the origin. With
                        // removeLength 5, source pixel (5,5) lands at (0,0).
                        result.setPixel(x - removeLength, y - removeLength, original.getPixel(x, y))
                    }
                }
            }
        }
        return result
    }

    /**
     * Function to convert image to grayscale
     * @param bmpOriginal is the original image to be converted to grayscale
     * @return grayscale image
     */
    fun toGrayscale(bmpOriginal: Bitmap): Bitmap {
        val width: Int = bmpOriginal.width
        val height: Int = bmpOriginal.height
        val bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmpGrayscale)
        val paint = Paint()
        val cm = ColorMatrix()
        // Zero saturation maps each color to its gray equivalent, while alpha passes through
        // unchanged.
        cm.setSaturation(0f)
        val f = ColorMatrixColorFilter(cm)
        paint.setColorFilter(f)
        c.drawBitmap(bmpOriginal, 0f, 0f, paint)
        return bmpGrayscale
    }
}
