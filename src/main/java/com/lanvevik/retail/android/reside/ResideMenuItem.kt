/*
 * A menu row view that inflates an icon-and-title layout into itself and exposes setters for both
 * parts. Every constructor calls initViews first, because the lateinit iv_icon and tv_title are
 * bound only there and would throw if set earlier.
 */
package com.lanvevik.retail.android.reside

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvevik.retail.android.R

class ResideMenuItem : LinearLayout {
    private lateinit var iv_icon: ImageView
    private lateinit var tv_title: TextView

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    /**
     * Here title is a string resource id handed to setText(int); the String overload below sets
     * text directly, and a null title shows as empty text.
     */
    constructor(context: Context, icon: Int, title: Int) : super(context) {
        initViews(context)
        iv_icon.setImageResource(icon)
        tv_title.setText(title)
    }

    constructor(context: Context, icon: Int, title: String?) : super(context) {
        initViews(context)
        iv_icon.setImageResource(icon)
        tv_title.text = title
    }

    private fun initViews(context: Context) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as root attaches the inflated views as children of this LinearLayout, which
        // is what lets the findViewById calls below find them.
        inflater.inflate(R.layout.residemenu_item, this)
        iv_icon = this.findViewById<View>(R.id.iv_icon) as ImageView
        tv_title = findViewById<View>(R.id.tv_title) as TextView
    }

    fun setIcon(icon: Int) {
        iv_icon.setImageResource(icon)
    }

    fun setTitle(title: Int) {
        tv_title.setText(title)
    }

    fun setTitle(title: String?) {
        tv_title.text = title
    }
}
