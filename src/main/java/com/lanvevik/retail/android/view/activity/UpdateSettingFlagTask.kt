/*
 * Saves only the response's setting flag through the activity's view model, and returns that
 * update's Int result as the coroutine's value.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.restful.DeviceNameResponse
import kotlinx.coroutines.CoroutineScope

class UpdateSettingFlagTask (
    private val activity: SignInActivity,
    private val response: DeviceNameResponse
) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(p1: CoroutineScope) : Int {
        return activity.viewModel.updateAppControl_SettingFlag(response.setting_flag)
    }
}
