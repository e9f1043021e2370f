/*
 * A callback that makes the fragment's adapter rebind its whole data set.
 */
package com.lanvevik.retail.android.view.fragment

class NotifyAdapterOnViewCreated(private val fragment: WifiFragment) : () -> Unit {

    override fun invoke() {
        fragment.wifiAdapter.notifyDataSetChanged()
    }
}
