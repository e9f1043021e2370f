/*
 * Holds one AlertDialog and shows it whenever run is called.
 */
package com.lanvevik.retail.android.view.activity

import android.app.AlertDialog

class AlertShowSecond(private val alert: AlertDialog) { fun run() { alert.show() } }
