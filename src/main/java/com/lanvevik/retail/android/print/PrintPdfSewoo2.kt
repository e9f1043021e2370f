/*
 * Turns the final GhostScript conversion status into one callback call: COMPLETED reports success,
 * and every other status reports failure with that status in brackets.
 */
package com.lanvevik.retail.android.print

import android.util.Log

class PrintPdfSewoo2 : (GhostScriptPdfToImage.JobStatus) -> Unit {
    override fun invoke(jobStatus: GhostScriptPdfToImage.JobStatus) {
        if (Print.DEBUG) Log.v(Print.TAG, "Job status = $jobStatus")
        if (jobStatus === GhostScriptPdfToImage.JobStatus.COMPLETED)
            printCallback.success("The print job has been completed successfully")
        else
            printCallback.failure("Print failed GhostScript is available to print. [$jobStatus]")
    }
}
