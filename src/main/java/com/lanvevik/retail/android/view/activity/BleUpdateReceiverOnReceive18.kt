package com.lanvevik.retail.android.view.activity

/**
 * Marks app control as not connected through the activity's view model.
 */
internal fun MainActivity.bleUpdateReceiverOnReceive18() = viewModel.updateAppControl_IsConnected(false)
