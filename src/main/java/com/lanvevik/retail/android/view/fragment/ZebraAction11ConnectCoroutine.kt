package com.lanvevik.retail.android.view.fragment

import android.util.Log

import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.view.activity.MainActivity
import com.zebra.sdk.comm.ConnectionException
import com.zebra.sdk.printer.SGD

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal class ZebraAction11ConnectCoroutine(private val fragment: SettingZebraFragment, private val item: UtilitiesEntity) {

    //open 을 한 번 시도하고 실패하면 종료하며, 명령 전송이 성공할 때까지 재연결하며 반복하고 재연결이 실패하면 종료
    suspend operator fun invoke(): Deferred<Unit> {

        // Open is tried once; if it fails, the progress overlay is hidden and this returns.
        if (!(fragment.activity as MainActivity).connZebra!!.isConnected) {
            do {
                try {
                    (fragment.activity as MainActivity).connZebra!!.open()
                    break
                } catch (e: ConnectionException) {
                    Log.e(fragment.TAG, "예외발생 #1 open connection: ${e.message}")
                    return GlobalScope.async(Dispatchers.Main) {
                        ZebraAction3HideProgressCoroutine(fragment)()
                    }
                }
            } while (true)
        }

        do {
            try {
                // Sends item.command with an empty value; on failure it reopens and resends, and
                // a failed reopen hides the progress overlay and returns.
                SGD.SET(item.command, "", (fragment.activity as MainActivity).connZebra!!)
                break
            } catch (e: ConnectionException) {
                Log.e(fragment.TAG, "예외발생 #2 open connection: ${e.message}")
                try {
                    (fragment.activity as MainActivity).connZebra!!.open()
                } catch (e1: ConnectionException) {
                    Log.e(fragment.TAG, "예외발생_sub ${e1.message}")
                    return GlobalScope.async(Dispatchers.Main) {
                        ZebraAction3HideProgressCoroutine(fragment)()
                    }
                }
            }
        } while (true)

        // GlobalScope keeps the follow-up running on the main thread regardless of the fragment's
        // lifecycle.
        return GlobalScope.async(Dispatchers.Main) {  //async 비동기 루틴
            ZebraAction3HideProgressCoroutine(fragment)()
        }
    }
}
