/*
 * Declares a top-level function with an empty body, so calling it does nothing.
 */
package com.lanvevik.retail.android.view.activity

fun scanFailed1() {

}
