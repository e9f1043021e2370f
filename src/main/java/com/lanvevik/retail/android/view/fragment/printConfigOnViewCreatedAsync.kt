/*
 * Fills the printer configuration screen from a saved app-control record by setting the printer
 * button's label and icon, reapplying the record to the fragment, and setting the print target
 * label. Each update runs as its own GlobalScope coroutine on the main dispatcher, so none is
 * awaited or tied to the fragment's lifecycle.
 */
package com.lanvevik.retail.android.view.fragment

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.view.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * The model name appears in two cases: a Bluetooth record whose device the activity holds and
 * which is marked connected, or a non-Bluetooth record marked connected. Every other case shows N
 * / A.
 */
fun printConfigOnViewCreatedAsync(fragment: PrintConfigFragment, appControl : AppControlEntity)  = (if (appControl.isBluetooth) {
    GlobalScope.async(Dispatchers.Main) {
        (fragment.activity as MainActivity).connectedBluetooth?.let {
            fragment.binding.printerConfigSelectPrinterButton.text = appControl.printerModel
            if (appControl.isConnected) {
                fragment.binding.printerConfigSelectPrinterButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bluetooth_device, 0)
            } else {
                // This replaces the model set just above, so a disconnected Bluetooth record shows
                // N / A with no icon.
                fragment.binding.printerConfigSelectPrinterButton.text = "N / A"
                fragment.binding.printerConfigSelectPrinterButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        } ?: run {
            fragment.binding.printerConfigSelectPrinterButton.text = "N / A"
            fragment.binding.printerConfigSelectPrinterButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }
} else if (appControl.isConnected && !appControl.isBluetooth) {
    GlobalScope.async(Dispatchers.Main) {
        fragment.binding.printerConfigSelectPrinterButton.text = appControl.printerModel
    }
} else {
    GlobalScope.async(Dispatchers.Main) {
        fragment.binding.printerConfigSelectPrinterButton.text = "N / A"
    }
}).let {
    GlobalScope.async(Dispatchers.Main) {
        fragment.applyAppControl(appControl)
    }
    // The print target update is the result handed back to the caller
    if (appControl.targetName.isNotEmpty()) {
        GlobalScope.async(Dispatchers.Main) {
            fragment.binding.printerConfigSelectPrintTargetButton.text = appControl.targetName.toString()
        }
    } else {
        GlobalScope.async(Dispatchers.Main) {
            fragment.binding.printerConfigSelectPrintTargetButton.text = "N / A"
        }
    }
}
