/*
 * Holds settings in mutable fields: eight Int values that default to zero, and a nullable selected
 * file name that defaults to null.
 */
package com.lanvevik.retail.android.domain

data class SettingsModel(
        var mAutoDiscovery: Int = 0,
        var mAutoPrint: Int = 0,
        var mNumberOfCopies: Int = 0,
        var mAutoReturnToSourceApp: Int = 0,
        var mResizeImage: Int = 0,
        var mMediaContinousPrint: Int = 0,
        var mSelectedFileName: String? = null,
        var mInvertedZpl: Int = 0,
        var mPageSize: Int = 0
)
