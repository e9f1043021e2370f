package com.lanvevik.retail.android.view.activity

/**
 * Has no members or state; only code in this module can construct it.
 */
class SendTestSeikoBlock1 internal constructor()
