/*
 * Does the same as printCancelConnectNotice2 and shows the fixed connect-printer snackbar.
 */
package com.lanvevik.retail.android.view.activity

fun printCancelConnectNotice3(activity: MainActivity) {
    activity.showSnackBar("Please connect printer.")
}
