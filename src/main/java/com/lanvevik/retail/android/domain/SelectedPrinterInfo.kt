/*
 * Holds one printer selection as a plain mutable record of connection details and print-layout
 * settings, with no logic of its own.
 */
package com.lanvevik.retail.android.domain

/**
 * Every property is a defaulted-free var, so callers must pass all of them; generated equals and
 * hashCode cover every field, so mutating an instance used as a hash key breaks lookups.
 */
data class SelectedPrinterInfo(
    var isFromPrintService: Boolean,
    var selectedManufacturer: String,
    var selectedModel: String,
    var isBluetooth: Boolean,
    var isConnected: Boolean,
    var macAddress: String,
    var ipAddress: String,
    var port: String,
    var selectedFileExt: String,
    var headerMargin: Int,
    var footerMargin: Int,
    var dpi: Int,
    var pageSize: String,
    var maxPageSize: String,
    var isResize: Boolean,
    var isInvertImage: Boolean,
    var isReversePrint: Boolean,
    var numberOfcopies: Int,
    var injectingZplCode: String,
    var rotation: Int,
    var removingMargin: Int,
    var removingBottomMargin: Int,
    var isFixedLabel: Boolean,
    var fixedLabelWidth: Int,
    var fixedLabelHeight: Int,
    var isNoWhiteSpace: Boolean,
    var isPdfPageSelectionEnabled: Boolean,
    var pdfPageSelection: String
)
