package com.lanvevik.retail.android.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 마지막 로그인한 아이디
 */
@Entity(tableName = "LAST_LOGIN")
data class LastLoginEntity(
        @PrimaryKey
        var email: String,
        var company_code: String,
        var license_type: Int,
        var updated_at: Long,
        var created_at: Long
)
