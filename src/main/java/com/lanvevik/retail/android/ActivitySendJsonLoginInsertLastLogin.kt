/*
 * Saves a last-login row with the email, license type and creation time, the previous row's
 * company code, and the current epoch time in whole seconds.
 */
package com.lanvevik.retail.android

import com.lanvevik.retail.android.room.entity.LastLoginEntity

internal suspend fun ActivitySend.activitySendJsonLoginInsertLastLogin(
        email: String,
        lastLogin: LastLoginEntity?,
        licenseType: Int,
        createdAt: Long
) {
    // lastLogin must be non-null, otherwise the !! throws before the insert.
    viewModel.insertLastLogin(
            LastLoginEntity(
                    email,
                    lastLogin!!.company_code,
                    licenseType,
                    System.currentTimeMillis()/1000,
                    createdAt
            )
    )
}
