/*
 * Turns print progress messages into dialog updates. Print code posts numeric codes: start,
 * transfer, cancel and failure codes show a fixed dialog message; the completion codes show
 * mResult, with mBattery appended when it is not empty; code 10001 carries an SDK status whose
 * text is set on the open dialog. setResult, setBattery, setFunction and setisPDF store state that
 * handleMessage reads later, so they must be called before the matching messages arrive. Because
 * the Handler is built with no looper argument, messages are handled on the looper of the thread
 * that created this object.
 */
package com.lanvevik.retail.android.printer.brother

import android.content.Context
import android.os.Handler
import android.os.Message
import com.brother.ptouch.sdk.PrinterInfo

/**
 * 메시지 처리
 */
class MsgHandle(private val mContext: Context, private val mDialog: MsgDialogNew) :
    Handler() {
    /**
     * Function ids passed to setFunction; only the FUNC_OTHER and FUNC_TRANSFER values change the
     * status text for code 10001.
     */
    companion object {
        val FUNC_SETTING = 2
        val FUNC_TRANSFER = 3
        private val FUNC_OTHER = 1
    }

    /**
     * Filled in by the print code before a completion code is posted; mResult is read with !! for
     * codes 10031, 10003 (when there is no battery text) and 10099, so it must be set by then.
     */
    private var mResult: String? = null
    private var mBattery: String? = null
    /**
     * Set to true by the cancel code 10004 and back to false by the completion codes.
     */
    private var isCancelled = false
    /**
     * Starts as FUNC_OTHER, so the end-of-send status reads as printing unless setFunction chose
     * another mode.
     */
    private var funcID = FUNC_OTHER
    private var isPDF = false

    fun setFunction(funcID: Int) {
        this.funcID = funcID
    }

    fun setisPDF(isPDF: Boolean) {
        this.isPDF = isPDF
    }

    fun setResult(results: String) {
        mResult = results
    }

    fun setBattery(battery: String) {
        mBattery = battery
    }

    override fun handleMessage(msg: Message) {
        // Message codes are the raw values sent by the print classes
        when (msg.what) {
            10030 -> mDialog.showStartMsgDialog("Start communication…")
            // Completion with battery text shows both, e.g. result "OK" and battery "80%" give
            // "OK" and then "Battery: 80%" on the next line.
            10031, 10003 -> {
                if (mBattery != "") {
                    mDialog.showPrintCompleteMsgDialog(mResult + "\nBattery: " + mBattery)
                } else {
                    if (true == isPDF) {
                        mDialog.showPrintCompleteMsgDialog(mResult!!)
                    } else {
                        mDialog.showPrintCompleteMsgDialog(mResult!!)
                    }
                }
                isCancelled = false
            }
            10002 -> mDialog.showStartMsgDialog("Start communication…")
            10005 -> mDialog.showStartMsgDialog("Transfer Start…")
            10006 -> mDialog.showPrintCompleteMsgDialog("Android OS is not supported")
            10007 -> mDialog.showPrintCompleteMsgDialog("USB device is not found")
            // Shows a waiting message and turns off the dialog's cancel control while the cancel
            // completes.
            10004 -> {
                mDialog.showStartMsgDialog("Is cancelling, please wait")
                mDialog.disableCancel()
                isCancelled = true
            }
            // The SDK status comes in msg.obj and is matched by its enum text; statuses not listed
            // leave the message as it is.
            10001 -> {
                val status = msg.obj.toString()
                if (status == PrinterInfo.Msg.MESSAGE_START_COMMUNICATION.toString()) {
                    mDialog.setMessage("Preparing the connection…")
                } else if (status == PrinterInfo.Msg.MESSAGE_START_CREATE_DATA.toString()) {
                    mDialog.setMessage("Creating the data")
                } else if (status == PrinterInfo.Msg.MESSAGE_START_SEND_DATA.toString()) {
                    if (funcID == FUNC_OTHER) {
                        mDialog.setMessage("Sending the data…")
                    } else {
                        mDialog.setMessage("Sending the data…")
                    }
                } else if (status == PrinterInfo.Msg.MESSAGE_END_SEND_DATA.toString()) {
                    // With FUNC_SETTING neither branch matches, so the end-of-send status keeps
                    // the earlier message.
                    if (funcID == FUNC_OTHER) {
                        mDialog.setMessage("Printing the data ")
                    } else if (funcID == FUNC_TRANSFER) {
                        mDialog.setMessage("The data was sent ")
                    }
                } else if (status == PrinterInfo.Msg.MESSAGE_END_SEND_TEMPLATE.toString()) {
                    mDialog.setMessage("The data was sent ")
                } else if (status == PrinterInfo.Msg.MESSAGE_PRINT_COMPLETE.toString()) {
                    mDialog.setMessage("The printing process was completed ")
                } else if (status == PrinterInfo.Msg.MESSAGE_PRINT_ERROR.toString()) {
                    mDialog.setMessage("Runtime error occurred ")
                } else if (status == PrinterInfo.Msg.MESSAGE_END_COMMUNICATION.toString()) {
                    mDialog.setMessage("Closing the connection")
                } else if (status == PrinterInfo.Msg.MESSAGE_PAPER_EMPTY.toString()) {
                    mDialog.setMessage("Please Set Paper")
                } else if (status == PrinterInfo.Msg.MESSAGE_START_COOLING.toString()) {
                    mDialog.setMessage("Printer cooling start")
                } else if (status == PrinterInfo.Msg.MESSAGE_END_COOLING.toString()) {
                    mDialog.setMessage("Printer cooling end")
                } else if (status == PrinterInfo.Msg.MESSAGE_WAIT_PEEL.toString()) {
                    mDialog.setMessage("Wait for peeling label")
                } else if (status == PrinterInfo.Msg.MESSAGE_START_SEND_TEMPLATE.toString()) {
                    mDialog.setMessage("File transferring")
                } else if (status == PrinterInfo.Msg.MESSAGE_START_UPDATE_BLUETOOTH_SETTING.toString()) {
                    mDialog.setMessage("Transferring Bluetooth settings ")
                } else if (status == PrinterInfo.Msg.MESSAGE_START_GET_BLUETOOTH_SETTING.toString()) {
                    mDialog.setMessage("Getting Bluetooth settings ")
                } else if (status == PrinterInfo.Msg.MESSAGE_START_GET_TEMPLATE_LIST.toString()) {
                    mDialog.setMessage("Getting template list ")
                } else if (status == PrinterInfo.Msg.MESSAGE_START_REMOVE_TEMPLATE_LIST.toString()) {
                    mDialog.setMessage("Removing templates ")
                }
            }
            // Shows the stored result with a "Result = " prefix.
            10099 -> mDialog.showPrintCompleteMsgDialog("Result = " + mResult!!)
            else -> {
            }
        }
    }
}
