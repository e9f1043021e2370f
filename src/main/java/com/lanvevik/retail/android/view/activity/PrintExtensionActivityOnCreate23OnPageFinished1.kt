/*
 * Declares an empty class with no constructor parameters, fields or methods.
 */
package com.lanvevik.retail.android.view.activity

class onCreate23OnPageFinished1
