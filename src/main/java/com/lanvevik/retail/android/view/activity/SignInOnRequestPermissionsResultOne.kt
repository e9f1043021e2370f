/*
 * Declares an internal class with no members or body in this package.
 */
package com.lanvevik.retail.android.view.activity

internal class SignInOnRequestPermissionsResultOne
