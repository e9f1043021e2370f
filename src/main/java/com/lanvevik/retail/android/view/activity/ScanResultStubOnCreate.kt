/*
 * Declares the internal class OnCreate5PageSelected1, whose check method has an empty body.
 */
package com.lanvevik.retail.android.view.activity

internal class OnCreate5PageSelected1() {
    fun check() {

    }
}
