/*
 * Holds a class whose only method, check, has an empty body and does nothing.
 */
package com.lanvevik.retail.android.view.activity

class OnDestroy1 {
    fun check() {

    }
}
