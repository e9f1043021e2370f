/*
 * Hides the connection progress panel and empties its message, without refreshing any list
 * afterward.
 */
package com.lanvevik.retail.android.view.activity

import android.view.View

/**
 * 手动连接关闭按钮的隐藏进度条处理
 */
fun BluetoothActivity.hideConnectionProgressOnClose() {
    binding.connectionProgressLayout.visibility = View.GONE
    binding.connectionProgressMessage.text = ""
}
