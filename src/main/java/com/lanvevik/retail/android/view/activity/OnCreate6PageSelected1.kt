/*
 * Declares a top-level function with an empty body, so invoking it does nothing.
 */
package com.lanvevik.retail.android.view.activity

fun onCreate6PageSelected1() {

}
