/*
 * Opens the Zebra connection held by BluetoothActivity and shows the result in the connection
 * progress layout. If the open fails, the app control is marked as not connected, using its saved
 * printer details, and the saved pairing data is deleted. After a successful open, the selected
 * utilities are loaded on the IO dispatcher. Each utility with one of four media commands is
 * queried through SGD.GET, and its answer is saved through the view model.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log
import android.view.View
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.zebra.sdk.comm.ConnectionException
import com.zebra.sdk.printer.SGD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun BluetoothActivity.connectBluetoothRetrieve() {

    // Throws if appControl is null, as does every later appControl!! use.
    Log.e(TAG, "appControl: " + appControl!!.macAddress)

    // Only a ConnectionException from open() sets isFailed; any other exception propagates to the
    // caller.
    var isFailed = false
    try {
        connZebra!!.open()
    } catch (e: ConnectionException) {
        val funcName = object : Any() {}.javaClass.enclosingMethod!!.name
        Log.e(TAG, "$funcName() - ConnectionException: " + e.message)
        isFailed = true
    }

    // Sets and shows the success message, then starts a nested Main coroutine that hides the
    // layout; neither is awaited here.
    if (!isFailed) GlobalScope.async(Dispatchers.Main) {
        try {
            binding.connectionProgressMessage.text = getString(R.string.connect_bluetooth) + ": " + getString(
                R.string.connected
            )
            binding.connectionProgressLayout.visibility = View.VISIBLE
            GlobalScope.async(Dispatchers.Main) {
                binding.connectionProgressLayout.visibility = View.GONE
            }
        } catch (e: Exception) {
            val funcName = object : Any() {}.javaClass.enclosingMethod!!.name
            Log.e(TAG, "$funcName() - Exception: " + e.message)
        }
    }

    // 연결(or연결시도) 실패
    if (isFailed) {
        // Shows the failure message, updates the view model and hides the layout after 3000 ms,
        // all on Main. The return below leaves without waiting for these, so the later isConnected
        // check is skipped.
        GlobalScope.async(Dispatchers.Main) {
            // 연결 진행바 안내 UI
            binding.connectionProgressMessage.text = getString(R.string.connect_bluetooth)+": "+getString(R.string.connect_fail)
            binding.connectionProgressLayout.visibility = View.VISIBLE
            // 연결 불가 여부 갱신
            viewModel.updateAppControl_Bluetooth(false, false, appControl!!.bluetoothType, appControl!!.printerManufacturer, appControl!!.printerModel, appControl!!.printerNickName, appControl!!.macAddress)
            // 연결 바로 가능 블루투스 연결 데이터 삭제
            viewModel.deleteAppControl_BluetoothPairingInformation()
            GlobalScope.async(Dispatchers.Main) {
                delay(3000)
                binding.connectionProgressLayout.visibility = View.GONE
            }
        }
        return
    }
    // 연결 성공
    else if(connZebra!!.isConnected) {

        // 설정값 가져오기
        var isCompleted2 = false
        // The list is filled on IO while this coroutine polls isCompleted2 every 100 ms.
        // tempUtility is read only after the flag turns true.
        var tempUtility: List<UtilitiesEntity>? = null
        GlobalScope.async(Dispatchers.IO) {
            tempUtility = viewModel.getSelectedUtilityPlain()
            isCompleted2 = true
        }
        while(!isCompleted2) delay(100)
        Log.e(TAG, "tempUtility.size: "+tempUtility!!.size)

        // For an empty list, 0..lastIndex yields no indices, so nothing is queried. For three
        // entries it yields 0, 1 and 2.
        for(index in 0..tempUtility!!.lastIndex) {

            Log.e(TAG, "세팅 값 가져오기 진입 - index: "+index+", command: "+tempUtility!![index].command)
            // 데이터 세팅
            if(tempUtility!![index].command=="media.sense_mode" || tempUtility!![index].command=="ezpl.media_type"
                || tempUtility!![index].command=="media.status" || tempUtility!![index].command=="media.type") {
                // Only the four listed media commands are read from the printer. Other entries
                // keep their stored value but still reach the last-index check.
                var tempStr: String = SGD.GET(tempUtility!![index].command, connZebra!!)

                // 값이 비어 있으면 100ms씩 기다리다가 1초가 넘으면 다시 조회
                var accumulator = 0
                var requeries = 0
                // After 11 empty 100 ms waits (1100 ms) the query is sent again, at most three
                // times; a value still empty then is stored as it is.
                while(tempStr.isEmpty() && requeries < 3) {
                    delay(100)
                    accumulator += 100
                    if(accumulator > 1000) {
                        tempStr = SGD.GET(tempUtility!![index].command, connZebra!!)
                        accumulator = 0
                        requeries++
                    }
                }

                // 설정값 업데이트 1개
                val id = tempUtility!![index].id
                // The read value replaces that utility id's stored value, even when it is still
                // empty after three requeries. A 100 ms pause follows before the next entry.
                viewModel.updateUtilityValue(id, tempStr)
                delay(100)
            }

            // On the last index the selected utilities are loaded again on IO into a local list;
            // the loop continues without waiting for that load.
            if(index==tempUtility!!.lastIndex) {
                Log.e(TAG, "index == tempUtility!!.lastIndex 진입")
                val utilities1 = mutableListOf<UtilitiesEntity>()
                GlobalScope.launch(Dispatchers.IO) {
                    utilities1.addAll(viewModel.getSelectedUtilityPlain())
                }
            }
            Log.e(TAG, "딜레이 100 진입!!")
        }
    }

    // Runs only when open() did not throw but isConnected is false.
    if (!connZebra!!.isConnected) GlobalScope.async(Dispatchers.IO) {
        // 연결 바로 가능 블루투스 연결 데이터 삭제
        viewModel.deleteAppControl_BluetoothPairingInformation()
        // 연결 불가 여부 갱신
        viewModel.updateAppControl_Bluetooth(false, false, appControl!!.bluetoothType, appControl!!.printerManufacturer, appControl!!.printerModel, appControl!!.printerNickName, appControl!!.macAddress)
    }
}
