/*
 * Holds one list of values per named setting, as a plain mutable record with no logic of its own.
 */
package com.lanvevik.retail.android.view.fragment

/**
 * Every property is a var, and the data-class equals, hashCode and copy cover all of them. Only
 * EPSMediaForm may be null, so readers must check it before use.
 */
data class SupportedPrintSettings(

    var EPSSaturation: List<Int>,
    var EPSMediaType: List<Int>,
    var EPSMediaSaving: List<Int>,
    var EPSBiDirection: List<Boolean>,
    var EPSColorAdjustment: List<Int>,
    var EPSContrast: List<Int>,
    var EPSActionMode: List<Int>,
    var EPSDryingTime: List<Int>,
    var EPSMagenta: List<Int>,
    var EPSCollate: List<Boolean>,
    var EPSBrightness: List<Int>,
    var EPSInkProfile: List<Int>,
    var EPSCutInterval: List<Int>,
    var EPSPaperSizeType: List<Int>,
    var EPSCyan: List<Int>,
    var EPSMediaForm: List<Int>?,
    var EPSYellow: List<Int>,
    var EPSBlackRatio: List<Int>,
    var EPSPause: List<Int>,
    var EPSBuzzer: List<Int>,
    var EPSPrintQuality: List<Int>
)
