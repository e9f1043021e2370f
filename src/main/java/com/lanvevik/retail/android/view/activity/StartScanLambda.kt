/*
 * Declares an empty class; its internal constructor restricts instantiation to this module.
 */
package com.lanvevik.retail.android.view.activity

class StartScanLambda internal constructor()
