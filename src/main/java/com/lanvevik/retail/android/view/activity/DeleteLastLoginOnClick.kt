/*
 * Passes the call straight to the view model's deleteLastLogin on the caller's thread.
 */
package com.lanvevik.retail.android.view.activity

fun deleteLastLoginOnClick(activity: MainActivity) {
    activity.viewModel.deleteLastLogin()
}
