/*
 * Re-enables the company-code field and the company sign-in button, then shows the device index
 * from the response; it touches views, so the response handler launches it on the main dispatcher.
 */
package com.lanvevik.retail.android.view.activity

import android.widget.Button
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.restful.DeviceNameResponse

class AppleSignInEnableUiCoroutine(private val activity: SignInActivity,private val response: DeviceNameResponse) {
    suspend operator fun invoke() {
        val mainCode = activity.findViewById<TextInputEditText>(R.id.sign_in_corp_main_code_edittext)
        mainCode.isEnabled = true
        val button2 = activity.findViewById<Button>(R.id.corp_signin_button)
        button2.isEnabled = true
        val device_index_textview = activity.findViewById<TextView>(R.id.sign_in_device_index)
        device_index_textview.text = response.device_index
    }
}
