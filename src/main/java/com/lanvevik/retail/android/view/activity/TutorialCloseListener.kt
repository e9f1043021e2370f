/*
 * Listener for the tutorial dialog's close event whose handler does nothing when it is called.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.view.dialog.TutorialDialog

class TutorialCloseListener : TutorialDialog.TutorialDialogListener
{
    override fun onDialogCloseEvent()
    {

    }
}
