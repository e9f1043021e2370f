/*
 * Clears the busy state after a 500 ms pause. Touches are allowed again and printerSettingAdapter
 * is told its data changed. The progress layout is then hidden and its message cleared, in the
 * same order as the action-2 coroutine.
 */
package com.lanvevik.retail.android.view.fragment

import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.view.activity.MainActivity

import kotlinx.coroutines.delay

internal class ZebraAction4HideProgressCoroutine(private val fragment: SettingZebraFragment) {

    suspend operator fun invoke() {
        // Suspends for 500 ms, so the overlay stays visible at least that long.
        delay(500)

        //프로그레스 제거
        (fragment.activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        // This refresh comes before the overlay is hidden.
        fragment.printerSettingAdapter.notifyDataSetChanged()

        //progress layout 삭제
        fragment.view!!.findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout)!!.visibility = View.GONE
        //progress 메세지 삭제
        fragment.view!!.findViewById<TextView>(R.id.zebra_setting_progress_message)!!.text = ""
    }
}
