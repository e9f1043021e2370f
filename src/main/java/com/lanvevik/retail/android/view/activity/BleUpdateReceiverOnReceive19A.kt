package com.lanvevik.retail.android.view.activity

/**
 * Removes the stored last-login record through the activity's view model.
 */
internal fun MainActivity.bleUpdateReceiverOnReceive19A() = viewModel.deleteLastLogin()
