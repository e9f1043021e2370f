package com.lanvevik.retail.android.view.activity

/**
 * Passes a fixed label text to setSelectedPrinter.
 */
class DisconnectPrinterTask { fun run() {setSelectedPrinter("No Printer Connected") } }
