package com.lanvevik.retail.android.view.fragment

import com.lanvevik.retail.android.view.activity.MainActivity

/**
 * Closes the activity's Zebra printer connection.
 */
fun SettingZebraFragment.closeZebraConnection() {
    (activity as MainActivity).connZebra!!.close()
}
