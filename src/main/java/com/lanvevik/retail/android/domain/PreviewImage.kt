package com.lanvevik.retail.android.domain

/**
 * Preview Image Data
 */
data class PreviewImage(
    var imageString: String
)
