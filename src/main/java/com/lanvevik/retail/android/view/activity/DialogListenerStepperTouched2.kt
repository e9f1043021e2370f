/*
 * Declares DialogListenerStepperTouched2 as an empty class with no members.
 */
package com.lanvevik.retail.android.view.activity

class DialogListenerStepperTouched2
