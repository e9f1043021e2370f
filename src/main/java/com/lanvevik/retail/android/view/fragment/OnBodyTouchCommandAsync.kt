/*
 * Launches an async job that opens MainActivity's Zebra connection, runs one SGD DO using the item
 * title and the picked entry, and closes the connection. It then writes the printer's reply into
 * row id of the shared list, and on the main dispatcher refreshes the adapter and cancels the
 * dialog.
 */
package com.lanvevik.retail.android.view.fragment

import android.content.DialogInterface
import android.util.Log

import com.lanvevik.retail.android.room.entity.SendManualCommandsEntity
import com.lanvevik.retail.android.view.activity.MainActivity
import com.zebra.sdk.printer.SGD

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 선택한 값으로 SGD 명령을 실행하고 결과를 목록에 반영한 뒤 다이얼로그를 닫는다.
 */
internal inline fun CoroutineScope.OnBodyTouchCommandAsync(
    item: SendManualCommandsEntity, tempList: Array<String>, which: Int,
    fragment: SendManualCommandFragment, id: Int, dialog: DialogInterface
) = async {
    // An invalid which makes tempList[which] throw at this point, before any connection is opened.
    Log.e(
        "다이얼로그 선택",
        "item.title: ${item.title}, ${tempList[which]}"
    )

    /**
     * 1. 오픈
     */
    (fragment.activity as MainActivity).connZebra!!.open()

    /**
     * 2. 변경
     */
    val result = try {
        // Because close sits in finally, a failing DO still closes the connection, but the row and
        // dialog are then not updated.
        SGD.DO(item.title, tempList[which].toString(), (fragment.activity as MainActivity).connZebra!!)
    } finally {
        /**
         * 3. 끊기
         */
        (fragment.activity as MainActivity).connZebra!!.close()
    }

    /**
     * 결과
     */
    Log.e(fragment.TAG, "result: $result")

    /**
     * 4. 변경된 결과 반영
     */
    fragment.arrayListSendManualCommand[id].value = result

    /**
     * UI 업데이트를 위해 메인 스레드로 이동
     */
    async(Dispatchers.Main) {
        fragment.sendManualCommandAdapter.notifyDataSetChanged()

        dialog.cancel()
    }
}
