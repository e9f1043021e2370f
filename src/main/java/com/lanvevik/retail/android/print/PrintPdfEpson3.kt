/*
 * Handles an Epson print-job notification: after logging job details, a page number above zero
 * advances `printPdfInfo.nCopyIdx`, while any other value starts raw-data spooling through
 * SpoolManager.
 */
package com.lanvevik.retail.android.print

import android.util.Log

class PrintPdfEpson3 : (OnReceivePrintJobListener.PrintJobInfo) -> Unit {
    override fun invoke(jobInfo: OnReceivePrintJobListener.PrintJobInfo) {
        if (Print.DEBUG) Log.i(Print.TAG, "jobId : " + jobInfo.jobId)
        if (Print.DEBUG) Log.i(Print.TAG, "userName : " + jobInfo.userName)
        if (Print.DEBUG) Log.i(Print.TAG, "totalPages : " + jobInfo.totalPages)
        if (Print.DEBUG) Log.i(Print.TAG, "jobId : " + jobInfo.mediaSize.mil_x)
        if (Print.DEBUG) Log.i(Print.TAG, "jobId : " + jobInfo.mediaSize.mil_y)

        if (jobInfo.page > 0) {
            if (Print.DEBUG) Log.i(Print.TAG, "jobInfo.page : " + jobInfo.page)
            printPdfInfo.nCopyIdx++;
        } else {
            // Reached for page 0 and for any negative page value alike.
            SpoolManager.startRawData()
        }
    }
}
