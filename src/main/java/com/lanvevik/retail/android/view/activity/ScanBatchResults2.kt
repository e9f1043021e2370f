/*
 * Declares a top-level function with no statements, so invoking it does nothing.
 */
package com.lanvevik.retail.android.view.activity

fun scanBatchResults2() {

}
