/*
 * When run as a suspend coroutine block, sends a fixed "select the correct file type" message to
 * the callback's failure method.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal class `Print_print_1_109`(
	private val printCallback: Print.PrintCallBack
) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope) {
		printCallback.failure("Please select correct file type. [#H123]")
	}
}
