/*
 * Logs a received print job's id, user name, total pages and media size x and y when debugging is
 * on; it changes no state and makes no callback.
 */
package com.lanvevik.retail.android.print

import android.util.Log

class PrintPrintLambda94 : (OnReceivePrintJobListener.PrintJobInfo) -> Unit {
    override fun invoke(jobInfo: OnReceivePrintJobListener.PrintJobInfo) {
        if (Print.DEBUG) Log.i(Print.TAG, "jobId : " + jobInfo.jobId)
        if (Print.DEBUG) Log.i(Print.TAG, "userName : " + jobInfo.userName)
        if (Print.DEBUG) Log.i(Print.TAG, "totalPages : " + jobInfo.totalPages)
        if (Print.DEBUG) Log.i(Print.TAG, "mediaSize[x] : " + jobInfo.mediaSize.mil_x)
        if (Print.DEBUG) Log.i(Print.TAG, "mediaSize[y] : " + jobInfo.mediaSize.mil_y)
    }
}
