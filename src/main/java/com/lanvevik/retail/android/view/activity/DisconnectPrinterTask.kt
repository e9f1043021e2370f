package com.lanvevik.retail.android.view.activity

/**
 * Sets the fixed label text of no printer as the selected printer.
 */
class DisconnectPrinterTask { fun run() { selectedPrinter = "No Printer Connected" } }
