/*
 * When invoked from any coroutine, starts ShowTutorialDialogTask on the main dispatcher and
 * returns its Deferred without waiting for it.
 */
package com.lanvevik.retail.android.view.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class ShowTutorialDialogAsync (
    private val activity: SignInActivity
) : suspend (CoroutineScope) -> Deferred<Any> {
    override suspend fun invoke(p1: CoroutineScope) =
        GlobalScope.async(Dispatchers.Main, block = ShowTutorialDialogTask(activity))
}
