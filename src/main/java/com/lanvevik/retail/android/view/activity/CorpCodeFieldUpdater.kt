/*
 * Success callback that writes the entity's result string into the sign_in_corp_main_code_edittext
 * field of the sign-in screen.
 */
package com.lanvevik.retail.android.view.activity

import com.google.android.material.textfield.TextInputEditText
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.restful.ResultEntity

internal class CorpCodeFieldUpdater(
    private val activity: SignInActivity
) : (ResultEntity) -> Unit {
    override fun invoke(entity: ResultEntity) {
        activity.findViewById<TextInputEditText>(R.id.sign_in_corp_main_code_edittext)
            .setText(entity.result)
    }
}
