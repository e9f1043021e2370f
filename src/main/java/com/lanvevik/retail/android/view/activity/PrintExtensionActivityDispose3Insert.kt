/*
 * Builds a suspend block that inserts a last-login row for the account. The row's timestamp is the
 * current time in whole seconds since the epoch, for example 1700000000123 ms becomes 1700000000,
 * stored next to createdAt.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.room.entity.LastLoginEntity
import kotlinx.coroutines.CoroutineScope

internal fun insertLastLogin(
    activity: PrintExtensionActivity,
    email: String,
    companyCode: String,
    licenseType: Int,
    createdAt: Long
): suspend CoroutineScope.() -> Unit = {
    activity.viewModel.insertLastLogin(
        LastLoginEntity(email, companyCode, licenseType, System.currentTimeMillis() / 1000, createdAt)
    )
}
