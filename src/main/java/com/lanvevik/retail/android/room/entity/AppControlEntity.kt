/*
 * Holds one flat record of app and printer settings: sign-in type, Bluetooth or network connection
 * details, print behaviour flags, page and label sizing, margins, rotation and PDF page selection,
 * all stored as plain values with no logic of their own.
 */
package com.lanvevik.retail.android.room.entity

/**
 * Every property is a var with no default, so callers must supply all of them when constructing
 * and may change any later. As a data class, equality, hashing and copy cover every property.
 */
data class AppControlEntity(
    var id: Int,
    var signInType: Int,
    var isConnected: Boolean,
    var isBluetooth: Boolean,
    var bluetoothType: Int,
    var printerManufacturer: String,
    var printerModel: String,
    var printerNickName: String,
    var macAddress: String,
    var ip: String,
    var port: String,
    var targetName: String,
    var targetPath: String,
    var isAutoPrint: Boolean,
    var isAutoReturn: Boolean,
    var numberOfcopies: Int,
    var isResize: Boolean,
    var pageSize: String,
    var dpi: Int,
    var pageSizeList: String,
    var isInvertImage: Boolean,
    var isReversePrint: Boolean,
    var headerMargin: Int,
    var footerMargin: Int,
    var isBrotherPrinterOn: Boolean,
    var openGlMaxTextureSize: Int,
    var injectingZplCode: String,
    var defaultPaperSizePrintService: String,
    var rotation: Int,
    var deviceName: String,
    var deviceIndex: String,
    var removingMargin: Int,
    var removingBottomMargin: Int,
    var settingFlag: String,
    var isFixedLabel: Boolean,
    var fixedLabelWidth: Int,
    var fixedLabelHeight: Int,
    var isNoWhiteSpace: Boolean,
    var pdfPageSelection: String,
    var isEnabledPageSelection: Boolean
)
