/*
 * Holds one set of print options as mutable values: mostly integer codes, two boolean switches,
 * and a media form that may be null.
 */
package com.lanvevik.retail.android.view.fragment

data class DefaultPrintSettings(

    var EPSSaturation: Int,
    var EPSMediaType: Int,
    var EPSMediaSaving: Int,
    var EPSBiDirection: Boolean,
    var EPSColorAdjustment: Int,
    var EPSContrast: Int,
    var EPSActionMode: Int,
    var EPSMagenta: Int,
    var EPSBrightness: Int,
    var EPSCollate: Boolean,
    var EPSInkProfile: Int,
    var EPSDryingTime: Int,
    var EPSCutInterval: Int,

    var EPSPaperSizeType: Int,
    var EPSCyan: Int,
    var EPSMediaForm: Int?,

    var EPSYellow: Int,
    var EPSBlackRatio: Int,
    var EPSPause: Int,

    var EPSBuzzer: Int,
    var EPSPrintQuality: Int
)
