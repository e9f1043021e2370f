/*
 * Hands the ZPL text field's current contents to the host MainActivity's injection dialog; the
 * cast throws if another activity hosts the fragment.
 */
package com.lanvevik.retail.android.view.fragment

import com.lanvevik.retail.android.view.activity.MainActivity

fun PrintConfigFragment.injectZplCode() {
    (activity as MainActivity).dialogInjectingZplCode(binding.printerConfigInjectingZplCode.text.toString())
}
