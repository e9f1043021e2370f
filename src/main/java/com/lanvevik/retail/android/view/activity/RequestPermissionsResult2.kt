/*
 * Holds an internal class with a single check method whose empty body does nothing.
 */
package com.lanvevik.retail.android.view.activity

internal class RequestPermissionsResult2 {
    fun check() {

    }
}
