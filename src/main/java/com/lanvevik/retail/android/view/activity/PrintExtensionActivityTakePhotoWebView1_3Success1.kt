/*
 * Declares an empty class that defines nothing beyond its own type.
 */
package com.lanvevik.retail.android.view.activity

class TakePhotoWebView1_3Success1
