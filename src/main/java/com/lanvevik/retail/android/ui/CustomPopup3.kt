package com.lanvevik.retail.android.ui

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

/**
 * A popup that darkens the screen below a view (darkBelow) while it shows, in a colour and animation style of
 * its own.
 */
class CustomPopup3(contentView: View?, width: Int, height: Int) : PopupWindow(contentView, width, height) {
    private var darkStyle = -1
    private var darkColor = 0x80000000.toInt()
    private var darkTop = 0
    private var darkPopup: PopupWindow? = null

    fun setDarkStyle(style: Int) {
        darkStyle = style
    }

    fun setDarkColor(color: Int) {
        darkColor = color
    }

    fun resetDarkPosition() {
        darkTop = 0
    }

    // The dark area starts at the bottom edge of the view on the screen
    fun darkBelow(view: View) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        darkTop = location[1] + view.height
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        val root = parent.rootView
        darkPopup?.dismiss()
        darkPopup = PopupWindow(View(parent.context), root.width, maxOf(root.height - darkTop, 0)).apply {
            setBackgroundDrawable(ColorDrawable(darkColor))
            if (darkStyle != -1) animationStyle = darkStyle
            showAtLocation(parent, Gravity.TOP or Gravity.START, 0, darkTop)
        }
        super.showAtLocation(parent, gravity, x, y)
    }

    override fun dismiss() {
        darkPopup?.dismiss()
        darkPopup = null
        super.dismiss()
    }
}
