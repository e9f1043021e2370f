/*
 * Clears the discovery and connection flags on every paired device and redraws the list. It then
 * hides and empties the progress panel and lets the window accept touches again.
 */
package com.lanvevik.retail.android.view.activity

import android.view.View
import android.view.WindowManager

/**
 * 重置所有设备的连接状态
 */
fun BluetoothActivity.resetConnectingState() {
    // 重置所有设备的发现状态和连接状态
    arrayListPairedBluetooth.indices.forEach { index ->
        arrayListPairedBluetooth[index].discoverState = false
        // Setting both flags to false at every index leaves no device marked as found or
        // connected.
        arrayListPairedBluetooth[index].connState = false
    }
    
    // 更新列表
    bluetoothPairedAdapter.notifyDataSetChanged()
    
    // 更新界面显示状态
    updateViewVisibility()
    
    // 隐藏连接进度条
    binding.connectionProgressLayout.visibility = View.GONE
    // Emptying the message along with hiding the panel leaves no text behind.
    binding.connectionProgressMessage.text = ""
    
    // 恢复窗口触摸响应
    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
}
