/*
 * Declares an empty class; an instance holds no data and does nothing.
 */
package com.lanvevik.retail.android.view.activity

class onCreate8OnPageFinished2
