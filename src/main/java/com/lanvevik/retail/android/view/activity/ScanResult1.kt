/*
 * Declares a top-level function with no statements, so invoking it has no effect.
 */
package com.lanvevik.retail.android.view.activity

fun scanResult1() {

}
