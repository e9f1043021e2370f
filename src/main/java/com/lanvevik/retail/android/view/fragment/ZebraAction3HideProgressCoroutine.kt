/*
 * Ends the busy state without refreshing the list. After 500 ms it clears FLAG_NOT_TOUCHABLE so
 * the window takes touches again, then hides the progress layout and clears its message.
 */
package com.lanvevik.retail.android.view.fragment

import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.view.activity.MainActivity

import kotlinx.coroutines.delay

internal class ZebraAction3HideProgressCoroutine(private val fragment: SettingZebraFragment) {

    //프로그레스 바 삭제
    suspend operator fun invoke() {
        // Unlike the other hide coroutines, nothing here calls notifyDataSetChanged.
        delay(500)
        (fragment.activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        //프로그레스 메세지 삭제
        fragment.view!!.findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout)!!.visibility = View.GONE
        // fragment.view is nullable, so these !! calls throw if the fragment has no view when the
        // wait ends.
        fragment.view!!.findViewById<TextView>(R.id.zebra_setting_progress_message)!!.text = ""
    }
}
