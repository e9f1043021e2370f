/*
 * Prints a range of pages of one PDF file through the printer set up by BasePrint and keeps the
 * last page's result in printResult.
 */
package com.lanvevik.retail.android.printer.brother

import android.content.Context
import com.brother.ptouch.sdk.PrinterInfo

class PdfPrint(context: Context, mHandle: MsgHandle, mDialog: MsgDialogNew) :
    BasePrint(context, mHandle, mDialog) {
    private var mPdfFile: String? = null  //필수
    /**
     * Both page numbers are inclusive and are set by setPrintPage before doPrint runs.
     */
    private var startIndex: Int = 0     //시작 페이지
    private var endIndex: Int = 0       //마지막 페이지

    fun setPrintPage(start: Int, end: Int) {
        startIndex = start
        endIndex = end
    }

    fun setFiles(file: String) {
        mPdfFile = file
    }

    /**
     * Prints one page per call from start to end and stops at the first error. With pages 1 to 3,
     * an error on page 2 means page 3 is never sent. If start is greater than end, nothing is
     * printed.
     */
    override fun doPrint() {
        val page = startIndex
        val endPage = endIndex
        var tempPage = page
        while (tempPage <= endPage) {
            printResult = mPrinter!!.printPdfFile(mPdfFile, tempPage)
            if (printResult.errorCode != PrinterInfo.ErrorCode.ERROR_NONE || tempPage == endPage) {
                break
            }
            tempPage++
        }
    }
}
