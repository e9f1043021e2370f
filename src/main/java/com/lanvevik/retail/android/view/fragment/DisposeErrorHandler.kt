/*
 * Logs any Throwable it receives as an HTTP error under the fragment's tag.
 */
package com.lanvevik.retail.android.view.fragment

import android.util.Log

class DisposeErrorHandler(private val fragment: WifiFragment) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        Log.e(fragment.TAG, "http error: " + error.message)
    }
}
