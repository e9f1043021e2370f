/*
 * Holds license rows. Passing id 0 lets Room assign the next key automatically.
 */
package com.lanvevik.retail.android.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "LICENSE"
)
data class LicenseEntity(
    @PrimaryKey (autoGenerate = true) var id : Int,
    var email : String,
    var licenseTimestamp: Long,
    var isTimePassed:Boolean
)
