/*
 * Matches the status against SpoolManagerInfo constants from two groups, AddJobErrorType and
 * OtherErrorType, to pick a text. INVALID_PAPER_SIZE and SHORT_MARGIN also raise a flag that swaps
 * their text for a fixed Honeywell message. In every outcome the raw status follows "#" in
 * brackets, so the exact value reaches the user.
 */
package com.lanvevik.retail.android.print

/**
 * Maps a finished-job status to a message and reports it through success() for SUCCESS, else
 * through failure().
 */
class PrintPrintLambda96 : (OnReceivePrintJobListener.OnJobFinishedData) -> Unit {
    override fun invoke(data: OnReceivePrintJobListener.OnJobFinishedData) {
        val status = data.jobStatus
        // isPrinting is cleared before the status is examined, so it ends false whether the job
        // succeeded or failed.
        printPdfInfo.isPrinting = false
        // msg stays null for a status that matches no branch, and the final else branch then shows
        // "null. [#" followed by the status.
        var msg: String? = null
        // Only INVALID_PAPER_SIZE and SHORT_MARGIN set this, and it makes their failure use the
        // fixed Honeywell text instead of msg.
        var pFlag = false
        // The branches are compared by equality in order and the first equal constant wins;
        // because this `when` is a statement, a value that matches none falls through with no
        // error.
        when (status) {
            SpoolManagerInfo.AddJobErrorType.INVALID_PAPER_SIZE -> {
                msg = "Paper Size"
                pFlag = true
            }
            SpoolManagerInfo.AddJobErrorType.PRINTER_OFFLINE -> {
                msg = "Printer offline"
            }
            SpoolManagerInfo.AddJobErrorType.MEMORY_FULL -> {
                msg = "Memory full"
            }
            SpoolManagerInfo.AddJobErrorType.SHORT_MARGIN -> {
                msg = "Margin"
                pFlag = true
            }
            SpoolManagerInfo.AddJobErrorType.DISALLOWED_PRINT_MODE -> {
                msg = "Print mode"
            }
            SpoolManagerInfo.AddJobErrorType.LOCATION_DOMAIN_DISALLOWED -> {
                msg = "Location/Domain"
            }
            SpoolManagerInfo.OtherErrorType.ERROR_AUTHENTICATION_FAILURE -> {
                msg = "The authentication failure"
            }
            SpoolManagerInfo.AddJobErrorType.MOBILE_PRINT_DISALLOWED -> {
                msg = "The mobile print disallowed"
            }
            SpoolManagerInfo.OtherErrorType.LICENSE_ERROR -> {
                msg = "This printer's license does not contain Advanced Mobility Software."
            }
            SpoolManagerInfo.OtherErrorType.APPLICATION_SETTINGS_ERROR -> {
                msg = "That application settings error!!"
            }
            SpoolManagerInfo.OtherErrorType.BACKGROUND_RESOURCE_ERROR -> {
                msg = "That background resource error!!"
            }
            SpoolManagerInfo.OtherErrorType.CANCEL_JOB -> {
                msg = "A problem occurred with the network connection!!"
            }
            SpoolManagerInfo.OtherErrorType.DOCUMENT_SPOOLING_FAILED -> {
                msg = "That document spooling failed!!"
            }
            SpoolManagerInfo.OtherErrorType.INTERNAL_ERROR -> {
                msg = "That internal error!!"
            }
            SpoolManagerInfo.OtherErrorType.PJL_AUTHENTICATION_FAILURE -> {
                msg = "The PJL authentication failure"
            }
            SpoolManagerInfo.OtherErrorType.PJL_ERROR -> {
                msg = "That PJL error!!"
            }
            SpoolManagerInfo.OtherErrorType.POSTSCRIPT_AUTHENTICATION_FAILURE -> {
                msg = "The PostScript authentication failure"
            }
            SpoolManagerInfo.OtherErrorType.POSTSCRIPT_ERROR -> {
                msg = "That PostScript error!!"
            }
            SpoolManagerInfo.OtherErrorType.PRINTER_ERROR -> {
                msg = "That printer error!!"
            }
            SpoolManagerInfo.OtherErrorType.SUCCESS -> {
                msg = "The print job is successful!!"
            }
            SpoolManagerInfo.OtherErrorType.TIMEOUT_ADDING_JOB -> {
                msg = "That timeout adding job error!!"
            }
            SpoolManagerInfo.OtherErrorType.UNSUPPORTED_FILE_TYPE -> {
                msg = "That unsupported file type error!!"
            }
            SpoolManagerInfo.OtherErrorType.UNKNOWN_ERROR -> {
                msg = "That unknown_error type error!!"
            }
        }
        when {
            // SUCCESS is checked first and pFlag second, so INVALID_PAPER_SIZE reports "Please
            // check Honeywell printer." and its "Paper Size" text is never shown.
            status == SpoolManagerInfo.OtherErrorType.SUCCESS -> printCallback.success("${msg}. [#${data.jobStatus}]")
            pFlag -> printCallback.failure("Please check Honeywell printer. [#${data.jobStatus}]")
            else -> {
                // For example, PRINTER_OFFLINE gives "Printer offline. [#" followed by the status
                // and "]".
                printCallback.failure("${msg}. [#${data.jobStatus}]")
            }
        }
    }
}
