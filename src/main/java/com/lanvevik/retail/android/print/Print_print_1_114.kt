/*
 * Turns a captured exception into a failure report, and sends it to the callback when run as a
 * suspend block.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal class `Print_print_1_114`(
	private val printCallback: Print.PrintCallBack,
	private val e: Exception
) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope) {
		// The message is wrapped in fixed text, and a null message shows as "null" because of
		// string concatenation.
		printCallback.failure("Error message: " + e.message + " [#H125]");
	}
}
