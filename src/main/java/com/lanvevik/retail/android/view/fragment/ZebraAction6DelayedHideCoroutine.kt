/*
 * Moves the activity to page 0 first. Only after a 5000 ms pause does it let the window take
 * touches again, hide the progress layout and clear its message, so input stays blocked for about
 * five seconds after the page change.
 */
package com.lanvevik.retail.android.view.fragment

import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.view.activity.MainActivity

import kotlinx.coroutines.delay

internal class ZebraAction6DelayedHideCoroutine(private val fragment: SettingZebraFragment) {

    //0번 페이지로 이동하고, 잠시 후 프로그레스 안보이게 함
    suspend operator fun invoke() {
        (fragment.activity as MainActivity).movePageTo(0)

        // This wait is ten times the 500 ms the other hide coroutines use.
        delay(5000)

        //프로그레스 제거
        (fragment.activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        //progress layout 삭제
        fragment.view!!.findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout)!!.visibility = View.GONE
        //progress 메세지 삭제
        fragment.view!!.findViewById<TextView>(R.id.zebra_setting_progress_message)!!.text = ""

    }

}
