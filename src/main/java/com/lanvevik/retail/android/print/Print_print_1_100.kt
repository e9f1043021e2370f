/*
 * When run as a suspend coroutine block, sends a fixed "check the printer" message to the stored
 * callback's failure method.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal class `Print_print_1_100`(
	private val printCallback: Print.PrintCallBack
) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope) {
		printCallback.failure("Please check Honeywell printer. [#H120]")
	}
}
