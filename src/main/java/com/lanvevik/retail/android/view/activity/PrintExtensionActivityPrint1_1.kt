/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package com.lanvevik.retail.android.view.activity

class Print1_1
