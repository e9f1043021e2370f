/*
 * Holds one printer model's settings as Gson reads them from JSON, with the keys ModelName,
 * DefaultPrintSettings and SupportedPrintSettings filling the matching properties.
 */
package com.lanvevik.retail.android.view.fragment

import com.google.gson.annotations.SerializedName

data class EpsonModelSetting (
    @SerializedName("ModelName")
    var ModelName: String,
    @SerializedName("DefaultPrintSettings")
    var DefaultPrintSettings: DefaultPrintSettings,
    @SerializedName("SupportedPrintSettings")
    var SupportedPrintSettings: SupportedPrintSettings
)
