package com.lanvevik.retail.android.view.activity

/**
 * Holds nothing; its internal constructor limits creation to this module.
 */
class SendTestSeikoBlock2 internal constructor()
