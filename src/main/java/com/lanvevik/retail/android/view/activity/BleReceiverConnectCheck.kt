/*
 * Checks the activity's connection and, when the check returns true, shows the connected UI on the
 * main dispatcher.
 */
package com.lanvevik.retail.android.view.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 连接检查辅助函数，在协程中检查连接状态
 * @param activity BluetoothActivity 实例
 */
suspend fun CoroutineScope.bleReceiverConnectCheck(activity: BluetoothActivity) {
    // 检查连接状态
    val isConnected = async {
        activity.connectCheckJob()
    }.await()
    
    if (isConnected) {
        // 在主线程中执行
        async(Dispatchers.Main) {
            activity.showConnectedUi()
        }
    }
}
