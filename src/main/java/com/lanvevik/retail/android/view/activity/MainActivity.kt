package com.lanvevik.retail.android.view.activity

/**
 * Each action is matched as the whole string, so renaming one breaks any sender or receiver still
 * using the old text.
 */
const val ACTION_AUTO_CONNECTION_ENDED = "com.arrowheadcorp.mobiprint.ACTION_AUTO_CONNECTION_ENDED"
const val ACTION_AUTO_CONNECTION_STARTED = "com.arrowheadcorp.mobiprint.ACTION_AUTO_CONNECTION_STARTED"
const val ACTION_AUTO_SIGN_IN_START = "com.arrowheadcorp.mobiprint.ACTION_AUTO_SIGN_IN_START"
const val ACTION_BLUETOOTH_CLASSIC_CONNECTION_FAIL = "com.arrowheadcorp.mobiprint.ACTION_BLUETOOTH_CLASSIC_CONNECTION_FAIL"
const val ACTION_BLUETOOTH_CLASSIC_DISCOVERY_FINISHED = "com.arrowheadcorp.mobiprint.ACTION_BLUETOOTH_CLASSIC_DISCOVERY_FINISHED"
const val ACTION_BLUETOOTH_CLASSIC_DISCOVERY_STARTED = "com.arrowheadcorp.mobiprint.ACTION_BLUETOOTH_CLASSIC_DISCOVERY_STARTED"
const val ACTION_BLUETOOTH_SCAN_CALLBACK_NOT_PAIRED ="com.arrowheadcorp.mobiprint.ACTION_BLUETOOTH_SCAN_CALLBACK_NOT_PAIRED"
const val ACTION_BLUETOOTH_SCAN_CALLBACK_PAIRED = "com.arrowheadcorp.mobiprint.ACTION_BLUETOOTH_SCAN_CALLBACK_PAIRED"
const val ACTION_BROTHER_PRINTER_CUSTOM_SETTING_CHANGED = "com.arrowheadcorp.mobiprint.ACTION_BROTHER_PRINTER_CUSTOM_SETTING_CHANGED"
const val ACTION_CONNECTED_BROTHER = "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER"
const val ACTION_CONNECTED_BROTHER_TYPE_B = "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER_TYPE_B"
const val ACTION_CONNECTED_EPSON = "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_EPSON"
const val ACTION_CONNECTED_HONEYWELL = "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_HONEYWELL"
const val ACTION_CONNECTED_SEIKO = "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEIKO"
const val ACTION_CONNECTED_SEWOO = "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEWOO"
const val ACTION_CONNECTED_ZEBRA = "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_ZEBRA"
const val ACTION_CORP_SIGN_IN_START = "com.arrowheadcorp.mobiprint.ACTION_CORP_SIGN_IN_START"
const val ACTION_DISCONNECTED = "com.arrowheadcorp.mobiprint.ACTION_DISCONNECTED"
const val ACTION_GOOGLE_SIGN_IN_START = "com.arrowheadcorp.mobiprint.ACTION_GOOGLE_SIGN_IN_START"
const val ACTION_MODEL_CHECK_BROTHER_SUCCEED = "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_BROTHER_SUCCEED"
const val ACTION_MODEL_CHECK_BROTHER_TYPE_B_SUCCEED = "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_BROTHER_TYPE_B_SUCCEED"
const val ACTION_MODEL_CHECK_FAILED = "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_FAILED"
const val ACTION_MODEL_CHECK_HONEYWELL_SUCCEED = "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_HONEYWELL_SUCCEED"
const val ACTION_MODEL_CHECK_MESSAGE = "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_MESSAGE"
const val ACTION_MODEL_CHECK_SEIKO_SUCCEED = "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_SEIKO_SUCCEED"
const val ACTION_MODEL_CHECK_SEWOO_SUCCEED = "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_SEWOO_SUCCEED"
const val ACTION_MODEL_CHECK_START = "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_START"
const val ACTION_MODEL_CHECK_ZEBRA_SUCCEED = "com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_ZEBRA_SUCCEED"
const val ACTION_NOT_CONNECTED_LE = "com.arrowheadcorp.mobiprint.ACTION_NOT_CONNECTED_LE"
const val ACTION_OPEN_INTERNAL_IMAGE = "com.arrowheadcorp.mobiprint.ACTION_OPEN_INTERNAL_IMAGE"
const val ACTION_OPEN_INTERNAL_PDF = "com.arrowheadcorp.mobiprint.ACTION_OPEN_INTERNAL_PDF"
const val ACTION_OPEN_INTERNAL_XML = "com.arrowheadcorp.mobiprint.ACTION_OPEN_INTERNAL_XML"
const val ACTION_OPEN_INTERNAL_ZPL = "com.arrowheadcorp.mobiprint.ACTION_OPEN_INTERNAL_ZPL"
const val ACTION_PAGE_1 = "com.arrowheadcorp.mobiprint.ACTION_PAGE_1"
const val ACTION_PAGE_2 = "com.arrowheadcorp.mobiprint.ACTION_PAGE_2"
const val ACTION_PAGE_3 = "com.arrowheadcorp.mobiprint.ACTION_PAGE_3"
const val ACTION_PAGE_4 = "com.arrowheadcorp.mobiprint.ACTION_PAGE_4"
const val ACTION_PAGE_5 = "com.arrowheadcorp.mobiprint.ACTION_PAGE_5"
const val ACTION_PAGE_6 = "com.arrowheadcorp.mobiprint.ACTION_PAGE_6"
const val ACTION_PAGE_7 = "com.arrowheadcorp.mobiprint.ACTION_PAGE_7"
const val ACTION_PAGE_8 = "com.arrowheadcorp.mobiprint.ACTION_PAGE_8"
const val ACTION_PAGE_9 = "com.arrowheadcorp.mobiprint.ACTION_PAGE_9"
const val ACTION_PAGE_SUB_1 = "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_1"
const val ACTION_PAGE_SUB_2 = "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_2"
const val ACTION_PAGE_SUB_3 = "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_3"
const val ACTION_PAGE_SUB_4 = "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_4"
const val ACTION_PAIRING = "com.arrowheadcorp.mobiprint.ACTION_PAIRING"
const val ACTION_PERSONAL_SIGN_IN_START = "com.arrowheadcorp.mobiprint.ACTION_PERSONAL_SIGN_IN_START"
const val ACTION_PRINT_FINISHED = "com.arrowheadcorp.mobiprint.ACTION_PRINT_FINISHED"
const val ACTION_SIGN_IN_END = "com.arrowheadcorp.mobiprint.ACTION_SIGN_IN_END"
const val ACTION_SIGN_OUT = "com.arrowheadcorp.mobiprint.ACTION_SIGN_OUT"
const val ACTION_SIGN_OUT_BY_REMOTE = "com.arrowheadcorp.mobiprint.ACTION_SIGN_OUT_BY_REMOTE"
const val ACTION_UNPAIRING = "com.arrowheadcorp.mobiprint.ACTION_UNPAIRING"
const val ACTION_WIFI_CONNECTED = "com.arrowheadcorp.mobiprint.ACTION_WIFI_CONNECTED"
const val ACTION_WIFI_DISCONNECTED = "com.arrowheadcorp.mobiprint.ACTION_WIFI_DISCONNECTED"

/**
 * Each document type has its own code, so a returned result can be matched to the picker that
 * asked for it.
 */
val RC_OPEN_DOCUMENT_PDF = 2
val RC_OPEN_DOCUMENT_IMAGE = 3
val RC_OPEN_DOCUMENT_ZPL = 4
val RC_OPEN_DOCUMENT_XML = 5

/**
 * These top-level vars are shared across the whole process and are not saved; after a process
 * restart they fall back to these defaults.
 */
var currentUserEmail : String = ""
/**
 * The default is display text, not a printer name.
 */
var selectedPrinter : String = "No Printer Connected"
var selectedPage : String = "Print"
var selectedSubPage : String = ""
var selectedManufacturer : String = ""
var isUnlimitedPrints : Boolean = true
/**
 * Stays 0 until assigned; dividing by it before then gives Infinity or NaN.
 */
var density : Float = 0f
