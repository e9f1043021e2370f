/*
 * Holds an internal class with one empty check method, no state and no effect.
 */
package com.lanvevik.retail.android.view.activity

internal class RequestPermissionsResult1 {
    fun check() {

    }
}
