/*
 * Declares an empty class whose constructor is visible only within the module.
 */
package com.lanvevik.retail.android.view.activity

class PrintStepOne internal constructor()
