/*
 * Renders every page of an open PDF into a label-sized bitmap, then runs it through flipping,
 * rotation, side and bottom margin trimming and, when needed, placement in a fixed width, using
 * Print's helpers and the image-processing classes. Label size comes from SelectedPrinterInfo:
 * either a fixed size, or a printable width looked up by page size and dpi, widened by the
 * removable margin, with the height following the page's aspect ratio. The copy loop repeats this
 * numberOfcopies times, but only the first pass stores results, one bitmap per page in page order.
 */
package com.lanvevik.retail.android.print

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.util.Log

import com.lanvevik.retail.android.domain.SelectedPrinterInfo
import com.lanvevik.retail.android.imageprocessing.RemoveBottomMargin
import com.lanvevik.retail.android.imageprocessing.RemoveMargin
import com.lanvevik.retail.android.printer.brother.BasePrintNoDialog2

/**
 * tempBitmapArray belongs to the caller and is only appended to, never cleared.
 */
internal class PrintPagesToBitmaps(//PDF page 화면 그리기
    private val selectedPrinterInfo: SelectedPrinterInfo,
    private val pdfRenderer: PdfRenderer,
    private val tempBitmapArray: ArrayList<Bitmap?>,
    private val connBrother: BasePrintNoDialog2
) {
    /**
     * With numberOfcopies at zero or below nothing is rendered; with zero pages each pass only
     * logs.
     */
    fun execute() {
        var i = 0
        val numberOfCopies = selectedPrinterInfo.numberOfcopies
        while (i < numberOfCopies) {
            var j = 0
            val pageCount = pdfRenderer.pageCount
            while (j < pageCount) {
                Log.e(Print.TAG, "PDF for loop 진입")
                // PdfRenderer allows one open page at a time, so this page must be closed before
                // the next openPage.
                val page = pdfRenderer.openPage(j)
                // page size in points (1/72 inch) scaled to 203 dpi
                val scaledHeight = 203 * page.height / 72
                // Multiplying before dividing keeps integer precision: a 288-point (4-inch) page
                // gives 203*288/72 = 812 pixels.
                val scaledWidth = 203 * page.width / 72
                var labelWidth = 0
                var labelHeight = 0
                // A fixed label ignores the page's aspect ratio and uses the configured size as
                // is.
                if (selectedPrinterInfo.isFixedLabel) {
                    labelWidth = selectedPrinterInfo.fixedLabelWidth
                    labelHeight = selectedPrinterInfo.fixedLabelHeight
                } else {
                    var printableWidth: Int
                    printableWidth = if (selectedPrinterInfo.isResize) {
                        // A dpi of 0 is treated as 203. pageSize is matched as an exact string, so
                        // "2.4" misses "2.40" and falls through to the maxPageSize table, then to
                        // the widest value.
                        if (selectedPrinterInfo.dpi == 203 || selectedPrinterInfo.dpi == 0) {
                            when (selectedPrinterInfo.pageSize) {
                                "1" -> 190
                                "2" -> 390
                                "3" -> 580
                                "4" -> 812
                                "1.5" -> 290
                                "2.5" -> 490
                                "3.5" -> 680
                                "2.25" -> 440
                                "2.40" -> 468
                                "2.44" -> 475
                                else -> when (selectedPrinterInfo.maxPageSize) {
                                    "1" -> 190
                                    "2" -> 390
                                    "3" -> 580
                                    "4" -> 812
                                    "1.5" -> 290
                                    "2.5" -> 490
                                    "3.5" -> 680
                                    "2.25" -> 440
                                    "2.40" -> 468
                                    "2.44" -> 475
                                    else -> 812
                                }
                            }
                        } else if (selectedPrinterInfo.dpi == 300) {
                            // The same page sizes at 300 dpi, with 1280 as the widest fallback.
                            when (selectedPrinterInfo.pageSize) {
                                "1" -> 320
                                "2" -> 640
                                "3" -> 960
                                "4" -> 1280
                                "1.5" -> 480
                                "2.5" -> 800
                                "3.5" -> 1120
                                "2.25" -> 720
                                "2.40" -> 768
                                "2.44" -> 781
                                else -> when (selectedPrinterInfo.maxPageSize) {
                                    "1" -> 320
                                    "2" -> 640
                                    "3" -> 960
                                    "4" -> 1280
                                    "1.5" -> 480
                                    "2.5" -> 800
                                    "3.5" -> 1120
                                    "2.25" -> 720
                                    "2.40" -> 768
                                    "2.44" -> 781
                                    else -> 1280
                                }
                            }
                        } else {
                            // Any other dpi uses the page's scaled width, as without resizing.
                            scaledWidth
                        }
                    } else {
                        scaledWidth
                    }
                    // The removable margin is added on both sides, and the same value is passed to
                    // RemoveMargin below; for example, pageSize "2" at 203 dpi with margin 10
                    // gives 390 + 20 = 410.
                    labelWidth = printableWidth + selectedPrinterInfo.removingMargin * 2
                    // This keeps the page's aspect ratio: a 812x1218 scaled page at width 410
                    // gives 1218*410/812 = 615.
                    labelHeight = scaledHeight * labelWidth / scaledWidth
                }

                Log.e(Print.TAG, "rotateBitmap 전 " + page.width + ", " + page.height + ", " + labelWidth + ", " + labelHeight)
                // Both sizes must be positive, because createBitmap rejects zero or negative
                // dimensions.
                var bitmap = Bitmap.createBitmap(labelWidth, labelHeight, Bitmap.Config.ARGB_8888)
                // The bitmap starts white, so any area the page does not paint stays white instead
                // of transparent.
                bitmap.eraseColor(Color.WHITE)
                val headerMargin = selectedPrinterInfo.headerMargin
                // Mode 2 is RENDER_MODE_FOR_PRINT. The target box starts headerMargin pixels down,
                // so the page is fitted into the remaining height.
                page.render(bitmap, Rect(0, headerMargin, labelWidth, labelHeight), null, 2)
                page.close()

                // The flip happens before rotation, so it acts on the unrotated image.
                if (selectedPrinterInfo.isInvertImage) {
                    bitmap = Print.verticalFlipImage(bitmap)
                }

                bitmap = Print.rotateBitmap(bitmap, selectedPrinterInfo.rotation, selectedPrinterInfo.isResize, labelWidth)
                val rotatedRemoveMargin = RemoveMargin()
                // The margin trims act on the rotated bitmap, so they depend on the rotation
                // chosen above.
                bitmap = rotatedRemoveMargin.removeMargin(bitmap, selectedPrinterInfo.removingMargin)
                val rotatedRemoveBottomMargin = RemoveBottomMargin()
                bitmap = rotatedRemoveBottomMargin.removeBottomMargin(bitmap, selectedPrinterInfo.removingBottomMargin)
                // toFloat compares sizes by value, so "2.40" and "2.4" count as equal; a
                // non-numeric size throws NumberFormatException.
                if (selectedPrinterInfo.isFixedLabel || selectedPrinterInfo.pageSize.toFloat() != selectedPrinterInfo.maxPageSize.toFloat()) {
                    bitmap = Print.insertBitmapInFixedWidth(bitmap, selectedPrinterInfo)
                }

                // Only the first copy pass stores bitmaps, so later passes repeat the rendering
                // without adding entries.
                if (i == 0) {
                    tempBitmapArray.add(bitmap)
                }

                ++j
            }

            Log.e(Print.TAG, "브라더 출력 전 오토컷 확인")
            // The !! operator throws NullPointerException here if mPrinterInfo is null, after this
            // pass's pages are already rendered.
            Log.e(Print.TAG, "브라더 출력 전 오토컷 확인: " + connBrother.mPrinterInfo!!.isAutoCut)
            Log.e(Print.TAG, "브라더 출력 전 엔드컷 확인: " + connBrother.mPrinterInfo!!.isCutAtEnd)
            ++i
        }
    }
}
