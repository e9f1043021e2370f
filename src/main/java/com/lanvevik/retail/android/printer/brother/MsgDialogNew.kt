/*
 * Keeps one shared print dialog. showStartMsgDialog, showPrintCompleteMsgDialog and
 * showMsgNoButton each dismiss any visible dialog before building, showing and storing a new one.
 * setMessage, close and disableCancel then act on whichever dialog was stored last. The start
 * dialog's Cancel button calls BasePrint.cancel and posts MSG_PRINT_CANCEL through the handle, so
 * setHandle must run before Cancel is pressed. showAlertDialog builds a separate dialog that is
 * not stored.
 */
package com.lanvevik.retail.android.printer.brother

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface

import com.lanvevik.retail.android.R

class MsgDialogNew(private val mContext: Context) {
    private var mHandle: MsgHandle? = null
    /**
     * Holds either kind of dialog, since ProgressDialog extends AlertDialog.
     */
    private var mProgressDialog: AlertDialog? = null

    fun setHandle(handle: MsgHandle) {
        this.mHandle = handle
    }


    fun showStartMsgDialog(message: String) {
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
            }
        }

        mProgressDialog = AlertDialog.Builder(mContext)
            .setTitle("Print")
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("Cancel") { di: DialogInterface?, aid: Int ->
                BasePrint.cancel()
                val msg = mHandle!!.obtainMessage(Common.MSG_PRINT_CANCEL)
                mHandle!!.sendMessage(msg)
            }
            .show()
    }


    fun showPrintCompleteMsgDialog(message: String) {
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
            }
        }
        mProgressDialog = AlertDialog.Builder(mContext)
            .setTitle("Print")
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("OK") { dialog: DialogInterface, which: Int ->
                dialog.cancel()
            }
            .show()
    }


    fun setMessage(msg: String) {
        if (mProgressDialog != null) {
            // A dialog that is hidden or already dismissed is left unchanged.
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.setMessage(msg)
            }
        }
    }


    fun showMsgNoButton(title: String, message: String) {
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
            }
        }
        mProgressDialog = ProgressDialog(mContext)
        mProgressDialog?.setTitle(title)
        mProgressDialog?.setMessage(message)
        mProgressDialog?.setCancelable(false)
        mProgressDialog?.show()
    }


    /**
     * The field is not cleared, so a later setMessage does nothing until another show call.
     */
    fun close() {
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
            }
        }
    }


    fun showAlertDialog(title: String, msg: String) {
        val dlg = AlertDialog.Builder(mContext)
        dlg.setTitle(title)
        dlg.setMessage(msg)
        dlg.setCancelable(false)
        // A null listener still lets OK close the dialog.
        dlg.setPositiveButton(R.string.ok, null)
        dlg.show()
    }


    fun disableCancel() {
        // Needs a stored dialog that has a positive button, such as the start dialog. A dialog
        // from showMsgNoButton has no such button.
        mProgressDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
    }
}
