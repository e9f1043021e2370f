package com.lanvevik.retail.android.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 아이디 정보
 */
@Entity(tableName = "ACCOUNTS")
data class AccountsEntity(
        @PrimaryKey
        var email: String,
        var account_type: Int,
        var device_longitude: Double,
        var device_latitude: Double,
        var created_at: Long,
        var updated_at: Long
)
