/*
 * When run as a suspend coroutine block, sends a fixed "printing completed" message to the stored
 * callback's success method.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal class `Print_print_1_107`(
	private val printCallback: Print.PrintCallBack
) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope) {
		printCallback.success("Printing was completed.")
	}
}
