/*
 * Holds a class with one method, check, whose empty body has no effect.
 */
package com.lanvevik.retail.android.view.activity

class PrintCancel1 {
    fun check() {

    }
}
