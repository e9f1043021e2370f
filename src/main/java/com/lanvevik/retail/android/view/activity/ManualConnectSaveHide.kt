/*
 * Hides the connection progress panel, clears its message, and then calls the activity's
 * onRefresh.
 */
package com.lanvevik.retail.android.view.activity

import android.view.View

/**
 * 手动连接保存按钮的隐藏进度条处理
 */
fun BluetoothActivity.hideConnectionProgressOnSave() {
    binding.connectionProgressLayout.visibility = View.GONE
    binding.connectionProgressMessage.text = ""
    onRefresh()
}
