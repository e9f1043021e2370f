/*
 * Sets the app control connection flag to false and returns the view model's result.
 */
package com.lanvevik.retail.android.view.activity

private suspend fun BluetoothActivity.updateAppControlDisconnected():Int
{
    return viewModel.updateAppControl_IsConnected(false)
}
