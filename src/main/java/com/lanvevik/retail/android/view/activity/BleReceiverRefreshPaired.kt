/*
 * Marks the paired device whose address matches the connected device and moves it to the top. Then
 * it redraws the list, scrolls to the top and updates which views are visible.
 */
package com.lanvevik.retail.android.view.activity

/**
 * 刷新已配对蓝牙列表
 */
fun BluetoothActivity.refreshPairedList() {
    // 更新已配对列表中所有项的连接状态
    for (i in 0..arrayListPairedBluetooth.lastIndex) {
        // This throws if connectedBluetooth is null, so call it only after a connection is
        // recorded.
        arrayListPairedBluetooth[i].connState = arrayListPairedBluetooth[i].bluetoothDevice.address == connectedBluetooth!!.bluetoothDevice.address
    }
    
    // 对列表进行排序，连接成功的排在前面
    if (arrayListPairedBluetooth.size > 1) {
        arrayListPairedBluetooth.sortByDescending { it.connState }
    }
    
    // 更新列表
    bluetoothPairedAdapter.notifyDataSetChanged()
    
    // 滚动到列表顶部
    binding.pairedBluetoothRecyclerview.scrollToPosition(0)
    
    // 更新界面显示状态
    updateViewVisibility()
}
