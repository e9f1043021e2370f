/*
 * A no-argument function object whose invoke does nothing at all.
 */
package com.lanvevik.retail.android.view.fragment

class OnCreateMarker : () -> Unit {

    override fun invoke() {
    }
}
