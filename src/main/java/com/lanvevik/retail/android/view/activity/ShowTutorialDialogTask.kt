/*
 * Builds and shows the tutorial dialog for the activity, and lets a back press or an outside tap
 * dismiss it.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log
import com.lanvevik.retail.android.view.dialog.TutorialDialog
import kotlinx.coroutines.CoroutineScope

class ShowTutorialDialogTask (
    private val activity: SignInActivity
) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(p1: CoroutineScope): Any {
        // The try expression's value is returned: Unit from show(), or Log.e's Int when building
        // or showing the dialog throws.
        return try {
            var tutorialDialog = TutorialDialog(activity, activity.dialogListenerTutorial)
            tutorialDialog.setCancelable(true)
            tutorialDialog.setCanceledOnTouchOutside(true)
            tutorialDialog.show()
        } catch (e: Exception) {
            Log.e(activity.TAG, "예외: ${e.message}")
        }
    }
}
