/*
 * Shows a fixed snackbar asking the user to connect the printer.
 */
package com.lanvevik.retail.android.view.activity

fun printCancelConnectNotice2(activity: MainActivity) {
    activity.showSnackBar("Please connect printer.")
}
