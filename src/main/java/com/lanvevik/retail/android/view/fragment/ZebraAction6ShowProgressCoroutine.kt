/*
 * Puts the settings screen into its busy state. FLAG_NOT_TOUCHABLE stops the activity window from
 * taking touches, and the progress layout is shown with a "Loading..." message. The hide
 * coroutines undo these steps.
 */
package com.lanvevik.retail.android.view.fragment

import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.view.activity.MainActivity

internal class ZebraAction6ShowProgressCoroutine(private val fragment: SettingZebraFragment) {

    suspend operator fun invoke() {
        //프로그레스 바 표시
        (fragment.activity as MainActivity).window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        //progress 메세지 표시
        fragment.view!!.findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout)!!.visibility = View.VISIBLE
        // The hide coroutines reset this text to "".
        fragment.view!!.findViewById<TextView>(R.id.zebra_setting_progress_message)!!.text = "Loading..."
    }
}
