/*
 * Declares a top-level function with an empty body, so calling it has no effect.
 */
package com.lanvevik.retail.android.view.activity

fun wifiStateReceive1() {

}
