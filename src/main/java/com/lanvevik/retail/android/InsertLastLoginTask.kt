/*
 * Saves a last-login row for the signed-in account through the activity's view model.
 */
package com.lanvevik.retail.android

import com.lanvevik.retail.android.room.entity.LastLoginEntity

internal class InsertLastLoginTask(
    private val activity: ActivitySend,
    private val email: String,
    private val company_code: String,
    private val licenseType: Int,
    private val createdAt: Long,
) {
    fun execute() {
        // The login time is stored in whole seconds, so 1700000000123 ms becomes 1700000000.
        activity.viewModel.insertLastLogin(
            LastLoginEntity(
                email,
                company_code,
                licenseType,
                System.currentTimeMillis()/1000,
                createdAt
            )
        )
    }
}
