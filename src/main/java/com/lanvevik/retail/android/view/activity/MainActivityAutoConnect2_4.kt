/*
 * Copies the printer manufacturer and model from appControlRx into selectedManufacturer and
 * selectedPrinter, then redraws both toolbar subtitles. A model of "M" becomes "M (Bluetooth)". If
 * appControlRx is null, checkNotNull throws IllegalStateException before anything is assigned.
 */
package com.lanvevik.retail.android.view.activity

internal class MainActivityAutoConnect2_4(private val activity: MainActivity) {
    operator fun invoke() {
        selectedManufacturer = checkNotNull(activity.appControlRx).printerManufacturer
        selectedPrinter = checkNotNull(activity.appControlRx).printerModel + " (Bluetooth)"

        activity.setMainToolbarSubTitle()
        activity.setSubToolbarSubTitle()
    }
}
