/*
 * Shows the Auto Sign-in popup centred over the sign_in_main layout, building the CustomPopup3
 * around mTextView on first use and reusing it afterwards. Being a suspend function, it must run
 * inside a coroutine, and on the main thread because it touches views.
 */
package com.lanvevik.retail.android.view.activity

import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.ui.CustomPopup3
import kotlinx.coroutines.delay

internal suspend fun SignInActivity.showAutoSignInPopup() {
    delay(100)
    // Focus, background and animation are set only when the popup is created, while the text and
    // dark settings below are applied again on every call.
    if (customPopup == null) {
        customPopup = CustomPopup3(
            mTextView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        customPopup!!.isFocusable = true
        customPopup!!.setBackgroundDrawable(null)
        customPopup!!.animationStyle = android.R.style.Animation_Dialog
    }

    Log.e(TAG, "ACTION_AUTO_SIGN_IN_START")
    mTextView!!.text = "Auto Sign-in"
    customPopup!!.setDarkStyle(-1)
    customPopup!!.setDarkColor(Color.parseColor("#a0330000")) // red

    customPopup!!.resetDarkPosition()
    customPopup!!.darkBelow(findViewById<Guideline>(R.id.guideline_sign_in_000))
    customPopup!!.showAtLocation(
        findViewById<ConstraintLayout>(R.id.sign_in_main),
        Gravity.CENTER, 0, 0
    )
}
